/*
 * Binds activity_youth_mode: bind checks that the RelativeLayout root contains a Button and an
 * ImageView and stores both along with the root, and getRoot returns that root. inflate builds the
 * view tree first and then defers to bind.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class ActivityYouthModeBinding implements ViewBinding {
    @NonNull
    public final Button btnCloseYouth;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityYouthModeBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.btnCloseYouth = button;
        this.ivImage = imageView;
    }

    @NonNull
    public static ActivityYouthModeBinding bind(@NonNull View view) {
        // i is updated before each findViewById so that, when the button exists but the ImageView
        // does not, the error names R.id.ivImage instead of the button's ID.
        int i = 2131230860;
        Button button = (Button) view.findViewById(2131230860);
        if (button != null) {
            i = R.id.ivImage;
            ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
            if (imageView != null) {
                // Casting the root to RelativeLayout throws ClassCastException if the layout uses
                // another root type.
                return new ActivityYouthModeBinding((RelativeLayout) view, button, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityYouthModeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityYouthModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z false the parent supplies only layout parameters; with z true it also receives
        // the view through addView and must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_youth_mode, viewGroup, false);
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
