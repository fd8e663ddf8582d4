/*
 * Binds the activity_under_age_start layout to typed view references: inflate builds the view
 * tree, bind looks up a button, an image view and two linear layouts inside its RelativeLayout
 * root, and the private constructor stores them in final fields. The constructor is reached only
 * through bind, so every public field is non-null once bind or inflate returns.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class ActivityUnderAgeStartBinding implements ViewBinding {
    @NonNull
    public final Button btnStartYouth;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final LinearLayout llTwo;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityUnderAgeStartBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = relativeLayout;
        this.btnStartYouth = button;
        this.ivIcon = imageView;
        this.llOne = linearLayout;
        this.llTwo = linearLayout2;
    }

    @NonNull
    public static ActivityUnderAgeStartBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception below names the first
        // missing view; for example, if the button is found but ivIcon is not, i equals
        // R.id.ivIcon at the throw.
        int i = 2131230867;
        Button button = (Button) view.findViewById(2131230867);
        if (button != null) {
            i = R.id.ivIcon;
            ImageView imageView = (ImageView) view.findViewById(R.id.ivIcon);
            if (imageView != null) {
                i = R.id.llOne;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llOne);
                if (linearLayout != null) {
                    i = R.id.llTwo;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.llTwo);
                    if (linearLayout2 != null) {
                        // The cast assumes the layout's root is a RelativeLayout; any other root
                        // type makes this throw ClassCastException.
                        return new ActivityUnderAgeStartBinding((RelativeLayout) view, button, imageView, linearLayout, linearLayout2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityUnderAgeStartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityUnderAgeStartBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the inflater build the root's layout
        // parameters from that parent without adding it; the addView below attaches only when z is
        // true, so z true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_under_age_start, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
