/*
 * Wraps the item_moment_ad layout, whose CardView root is also the single exposed view. bind does
 * no ID lookup; it casts the given view to CardView and stores it both as the root and as
 * adContainer.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class ItemMomentAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adContainer;

  private ItemMomentAdBinding(@NonNull CardView rootView, @NonNull CardView adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentAdBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently in Java, so this explicit check stops a binding from
    // being built that holds null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer and getRoot() are the same object, so anything set through one shows through the
    // other. The cast throws ClassCastException if the view is not a CardView.
    CardView adContainer = (CardView) rootView;

    return new ItemMomentAdBinding((CardView) rootView, adContainer);
  }
}
