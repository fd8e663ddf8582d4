/*
 * Gives typed access to the layout_video_toolbar layout. Its ConstraintLayout root is exposed
 * twice, as the root and as icBack, alongside two ImageViews. bind takes icBack directly from the
 * root, looks up the two ImageViews by ID, and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galmeto.base.R;

public final class LayoutVideoToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivBack;

  private LayoutVideoToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout icBack, @NonNull ImageView icMore, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.icMore = icMore;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, so bind always receives the ConstraintLayout root
    // and never the parent.
    View root = inflater.inflate(com.belnorex.tv.app.R.layout.layout_video_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoToolbarBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // icBack needs no ID lookup because it is the root view itself. It is therefore the same
      // object that getRoot returns, and the cast fails with ClassCastException for any other root
      // type.
      ConstraintLayout icBack = (ConstraintLayout) rootView;

      // Only the two ImageViews can be reported as missing, so id is assigned first here.
      id = com.belnorex.tv.app.R.id.icMore;
      ImageView icMore = rootView.findViewById(id);
      if (icMore == null) {
        break missingId;
      }

      // ivBack's ID comes from com.galmeto.base.R, while icMore's comes from the app's R.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and it refers to the same object as
      // icBack.
      return new LayoutVideoToolbarBinding((ConstraintLayout) rootView, icBack, icMore, ivBack);
    }
    // id holds whichever of the two ImageView IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
