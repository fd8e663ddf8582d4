/*
 * Binds the activity_moment_public layout, a LinearLayout with an EditText, two ImageViews, a
 * RecyclerView and a TextView, to typed references. inflate builds the tree, optionally adds it to
 * a parent, and calls bind. bind looks up the five ids in order and throws at the first one with
 * no view. All ids are taken from the app's R except ivBack.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galmeto.base.R;

public final class ActivityMomentPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelect;

  /**
   * RecyclerView is taken as found; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvPublic;

  private ActivityMomentPublicBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivSelect, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvPublic) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.rvPhoto = rvPhoto;
    this.tvPublic = tvPublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root; the parent, if
    // given, only supplies layout params. Attaching with a null parent throws in addView.
    View root = inflater.inflate(com.belnorex.tv.app.R.layout.activity_moment_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPublicBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the block it still holds the missing view's
    // id.
    int id;
    missingId: {
      id = com.belnorex.tv.app.R.id.etContent;
      // A view of another type under this id throws ClassCastException here; only a missing view
      // reaches the break.
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // Unqualified R is com.galmeto.base.R, so this id is not the app's own, unlike the others in
      // this method.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.ivSelect;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rvPhoto;
      RecyclerView rvPhoto = (RecyclerView) rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.tvPublic;
      TextView tvPublic = (TextView) rootView.findViewById(id);
      if (tvPublic == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast is done here, so a root that is
      // not a LinearLayout fails only after the child lookups.
      return new ActivityMomentPublicBinding((LinearLayout) rootView, etContent, ivBack, ivSelect,
          rvPhoto, tvPublic);
    }
    // The message uses the resource name of the first failed lookup: if etContent is absent, it is
    // reported even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
