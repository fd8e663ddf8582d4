/*
 * Binds the fragment_edit_video layout to typed fields: bind looks up nine views (five ImageViews,
 * a CardView, a nested ConstraintLayout, a LinearLayout and a TextView) under a ConstraintLayout
 * root in a fixed order and passes them to the private constructor. inflate builds the tree and
 * then calls bind, and getRoot returns the root. A binding is returned only when all nine lookups
 * succeed, so each public field is non-null.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class FragmentEditVideoBinding implements ViewBinding {
    @NonNull
    public final ImageView audioSeparation;
    @NonNull
    public final CardView bannerRoot;
    @NonNull
    public final ConstraintLayout clVideoEdit;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final LinearLayout llTip;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final ImageView videoReverse;
    @NonNull
    public final ImageView videoTransmission;

    /**
     * Parameter names do not line up with fields: the field imageView receives the third argument
     * imageView3, while bind's local imageView, found under R.id.audio_separation, arrives as
     * imageView2 and goes to audioSeparation. The five ImageView parameters share a type, so any
     * change in order here or in bind still compiles but wires views to the wrong fields.
     */
    private FragmentEditVideoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView2, @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView5, @NonNull ImageView imageView6) {
        this.rootView = constraintLayout;
        this.audioSeparation = imageView2;
        this.bannerRoot = cardView;
        this.clVideoEdit = constraintLayout2;
        this.imageView = imageView3;
        this.ivAdd = imageView4;
        this.llTip = linearLayout;
        this.tvAdd = textView;
        this.videoReverse = imageView5;
        this.videoTransmission = imageView6;
    }

    @NonNull
    public static FragmentEditVideoBinding bind(@NonNull View view) {
        // The chain uses both R.id constants and plain integer IDs; either way i holds the ID of
        // the current lookup, so if cardView is found but the nested ConstraintLayout is not, the
        // exception names R.id.cl_video_edit.
        int i = R.id.audio_separation;
        ImageView imageView = (ImageView) view.findViewById(R.id.audio_separation);
        if (imageView != null) {
            i = 2131230824;
            CardView cardView = (CardView) view.findViewById(2131230824);
            if (cardView != null) {
                i = R.id.cl_video_edit;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_video_edit);
                if (constraintLayout != null) {
                    i = R.id.imageView;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView);
                    if (imageView2 != null) {
                        i = R.id.iv_add;
                        ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_add);
                        if (imageView3 != null) {
                            i = 2131231228;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(2131231228);
                            if (linearLayout != null) {
                                i = R.id.tv_add;
                                TextView textView = (TextView) view.findViewById(R.id.tv_add);
                                if (textView != null) {
                                    i = R.id.video_reverse;
                                    ImageView imageView4 = (ImageView) view.findViewById(R.id.video_reverse);
                                    if (imageView4 != null) {
                                        i = R.id.video_transmission;
                                        ImageView imageView5 = (ImageView) view.findViewById(R.id.video_transmission);
                                        if (imageView5 != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root cast throws ClassCastException if the layout's
                                            // top view is not a ConstraintLayout.
                                            return new FragmentEditVideoBinding((ConstraintLayout) view, imageView, cardView, constraintLayout, imageView2, imageView3, linearLayout, textView, imageView4, imageView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, leaving the root without parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so the inflater only borrows the parent for layout
        // parameters; the addView below attaches when z is true, which requires viewGroup to be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_video, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
