/*
 * Binds the activity_youth_set_password_one layout to typed fields: inflate builds the view tree
 * and bind finds a Button, an EditText and four TextViews under the LinearLayout root before
 * calling the private constructor. Any failed lookup throws instead of returning a binding, so
 * each public field is non-null on a returned object.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class ActivityYouthSetPasswordOneBinding implements ViewBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etInputPwd;
    @NonNull
    public final TextView tvPsFour;
    @NonNull
    public final TextView tvPsOne;
    @NonNull
    public final TextView tvPsThree;
    @NonNull
    public final TextView tvPsTwo;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four TextView arguments are passed as tvPsFour, tvPsOne, tvPsThree, tvPsTwo, matching
     * bind's lookup order; since they share a type, swapping any two would compile yet bind the
     * wrong views.
     */
    private ActivityYouthSetPasswordOneBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EditText editText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.btnNext = button;
        this.etInputPwd = editText;
        this.tvPsFour = textView;
        this.tvPsOne = textView2;
        this.tvPsThree = textView3;
        this.tvPsTwo = textView4;
    }

    @NonNull
    public static ActivityYouthSetPasswordOneBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so on failure getResourceName resolves the
        // ID of the view that was missing; e.g. with the Button and EditText present but the first
        // TextView absent, the message names that TextView's ID.
        int i = 2131230866;
        Button button = (Button) view.findViewById(2131230866);
        if (button != null) {
            i = 2131230974;
            EditText editText = (EditText) view.findViewById(2131230974);
            if (editText != null) {
                i = 2131231805;
                TextView textView = (TextView) view.findViewById(2131231805);
                if (textView != null) {
                    i = 2131231806;
                    TextView textView2 = (TextView) view.findViewById(2131231806);
                    if (textView2 != null) {
                        i = 2131231807;
                        TextView textView3 = (TextView) view.findViewById(2131231807);
                        if (textView3 != null) {
                            i = 2131231808;
                            TextView textView4 = (TextView) view.findViewById(2131231808);
                            if (textView4 != null) {
                                // The cast requires a LinearLayout root and throws
                                // ClassCastException for any other root type.
                                return new ActivityYouthSetPasswordOneBinding((LinearLayout) view, button, editText, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityYouthSetPasswordOneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityYouthSetPasswordOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only to size the root; attaching is left to addView when z is true,
        // so z true with a null viewGroup cannot work.
        View inflate = layoutInflater.inflate(R.layout.activity_youth_set_password_one, viewGroup, false);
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
