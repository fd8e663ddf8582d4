/*
 * Binds the activity_youth_colse_password_one layout to typed fields: inflate builds the view
 * tree, then bind looks up a Button, an EditText and five TextViews under the LinearLayout root in
 * a fixed order and passes them to the private constructor. A binding exists only when every
 * lookup succeeded, so callers can read any public field without null checks.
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

public final class ActivityYouthColsePasswordOneBinding implements ViewBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etInputPwd;
    @NonNull
    public final TextView tvForgetPsd;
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
     * Arguments arrive in bind's lookup order, which puts tvForgetPsd first and tvPsFour ahead of
     * tvPsOne; the five TextView parameters share one type, so reordering either side still
     * compiles but stores the wrong view in a field.
     */
    private ActivityYouthColsePasswordOneBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EditText editText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = linearLayout;
        this.btnNext = button;
        this.etInputPwd = editText;
        this.tvForgetPsd = textView;
        this.tvPsFour = textView2;
        this.tvPsOne = textView3;
        this.tvPsThree = textView4;
        this.tvPsTwo = textView5;
    }

    @NonNull
    public static ActivityYouthColsePasswordOneBinding bind(@NonNull View view) {
        // Each step records its ID in i before searching, and the first null ends the chain; if
        // both the EditText and a later TextView were absent, only the EditText's ID would appear
        // in the message.
        int i = 2131230866;
        Button button = (Button) view.findViewById(2131230866);
        if (button != null) {
            i = 2131230974;
            EditText editText = (EditText) view.findViewById(2131230974);
            if (editText != null) {
                i = 2131231795;
                TextView textView = (TextView) view.findViewById(2131231795);
                if (textView != null) {
                    i = 2131231805;
                    TextView textView2 = (TextView) view.findViewById(2131231805);
                    if (textView2 != null) {
                        i = 2131231806;
                        TextView textView3 = (TextView) view.findViewById(2131231806);
                        if (textView3 != null) {
                            i = 2131231807;
                            TextView textView4 = (TextView) view.findViewById(2131231807);
                            if (textView4 != null) {
                                i = 2131231808;
                                TextView textView5 = (TextView) view.findViewById(2131231808);
                                if (textView5 != null) {
                                    // The root cast throws ClassCastException if the layout's top
                                    // view is not a LinearLayout.
                                    return new ActivityYouthColsePasswordOneBinding((LinearLayout) view, button, editText, textView, textView2, textView3, textView4, textView5);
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
    public static ActivityYouthColsePasswordOneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent the root's layout attributes have no parent type to be turned into
        // layout parameters, and the view is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityYouthColsePasswordOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against the parent without attaching gives the root matching layout
        // parameters; the explicit addView only runs when z is true, which then requires viewGroup
        // to be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_youth_colse_password_one, viewGroup, false);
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
