/*
 * Binds dialog_moment_photo, whose LinearLayout root holds three TextViews: bind finds tvClose,
 * tvPhoto and tvVideo in that order and builds the binding only when all three exist, while
 * inflate creates the tree and delegates to bind. getRoot returns the root passed to bind.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class DialogMomentPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvPhoto;
    @NonNull
    public final TextView tvVideo;

    /**
     * The three TextView parameters share a type, so their order here must match bind's lookup
     * order or the fields are silently swapped.
     */
    private DialogMomentPhotoBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.tvClose = textView;
        this.tvPhoto = textView2;
        this.tvVideo = textView3;
    }

    @NonNull
    public static DialogMomentPhotoBinding bind(@NonNull View view) {
        // Each lookup stores its ID in i first; if tvClose and tvPhoto are found but tvVideo is
        // not, the exception message names the ID searched for third.
        int i = 2131231639;
        TextView textView = (TextView) view.findViewById(2131231639);
        if (textView != null) {
            i = 2131231715;
            TextView textView2 = (TextView) view.findViewById(2131231715);
            if (textView2 != null) {
                i = 2131231766;
                TextView textView3 = (TextView) view.findViewById(2131231766);
                if (textView3 != null) {
                    // The root must be a LinearLayout or this cast throws ClassCastException.
                    return new DialogMomentPhotoBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogMomentPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogMomentPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The root is inflated with the parent's layout parameters but not attached; addView adds
        // it only when z is true, which needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_moment_photo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
