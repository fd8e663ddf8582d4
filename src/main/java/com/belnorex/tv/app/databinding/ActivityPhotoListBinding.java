/*
 * Binds the activity_photo_list layout, a LinearLayout holding a back ImageView and a ViewPager.
 * inflate builds and optionally attaches the tree, then bind finds both views by their snake_case
 * ids from the app's R and stores them in camelCase fields, or throws naming the first id it could
 * not find.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.tv.app.R;

public final class ActivityPhotoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager vpPager;

  private ActivityPhotoListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; the parent only supplies layout params until the
    // optional addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the block can name it.
    int id;
    missingId: {
      // This layout uses the app's iv_back id, not the ivBack id that other screens take from
      // com.galmeto.base.R.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The id vp_pager maps to the field vpPager. A view under it that is not a ViewPager throws
      // ClassCastException rather than being reported as missing.
      id = R.id.vp_pager;
      ViewPager vpPager = (ViewPager) rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // Reached only if both views exist; the root must also be a LinearLayout or this cast
      // throws.
      return new ActivityPhotoListBinding((LinearLayout) rootView, ivBack, vpPager);
    }
    // If both views are absent, only iv_back is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
