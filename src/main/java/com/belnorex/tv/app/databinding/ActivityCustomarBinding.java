/*
 * Wraps the activity_customar layout, whose root must be a LinearLayout; the binding keeps only
 * that root, because bind looks up no child views.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class ActivityCustomarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCustomarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params but still return
    // the inflated view rather than parent. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_customar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a LinearLayout; any LinearLayout
    // is accepted, since no child ids are checked.
    return new ActivityCustomarBinding((LinearLayout) rootView);
  }
}
