/*
 * Binds the activity_dynamic_new layout to typed view references. inflate builds the view tree,
 * adds it to a parent if asked, and passes the root to bind. bind finds each required child by id
 * and returns an immutable holder, or throws as soon as one view is absent, so callers never get a
 * partial binding. The ids come from three R classes (the app's, com.galmeto.base.R and
 * com.galmeto.bzupdate.R), and each must match a view in this layout.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quararen.widget.GlideImageView;
import com.galmeto.base.R;

public final class ActivityDynamicNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * clRoot is the root RelativeLayout itself, not a child: bind passes the same object for both
   * rootView and clRoot.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDynamicCover;

  @NonNull
  public final GlideImageView ivHead;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  private ActivityDynamicNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clRoot,
      @NonNull ImageView ivBack, @NonNull ImageView ivDynamicCover, @NonNull GlideImageView ivHead,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llReport, @NonNull RelativeLayout llTop,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivDynamicCover = ivDynamicCover;
    this.ivHead = ivHead;
    this.llLike = llLike;
    this.llReport = llReport;
    this.llTop = llTop;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, so the returned
    // view is always the inflated root. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(com.belnorex.tv.app.R.layout.activity_dynamic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicNewBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that found
    // nothing, and the message built below can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Unqualified R in this file is com.galmeto.base.R, unlike the ids named through
      // com.belnorex.tv.app.R.
      id = R.id.ivBack;
      // findViewById searches the root and all its descendants. A view of the wrong type under a
      // matching id throws ClassCastException here instead of being reported as missing.
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.ivDynamicCover;
      ImageView ivDynamicCover = (ImageView) rootView.findViewById(id);
      if (ivDynamicCover == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.ivHead;
      GlideImageView ivHead = (GlideImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.llLike;
      LinearLayout llLike = (LinearLayout) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.llReport;
      LinearLayout llReport = (LinearLayout) rootView.findViewById(id);
      if (llReport == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.ll_top;
      RelativeLayout llTop = (RelativeLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // Only this id is taken from com.galmeto.bzupdate.R.
      id = com.galmeto.bzupdate.R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.tvLike;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.tvLikeCount;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only if all ten lookups found a view, so every @NonNull field is really non-null.
      return new ActivityDynamicNewBinding((RelativeLayout) rootView, rootView_, ivBack,
          ivDynamicCover, ivHead, llLike, llReport, llTop, tvContent, tvLike, tvLikeCount, tvName);
    }
    // getResourceName gives the full package:type/name form of the id. Lookups run in field order,
    // so only the first absent view is reported: if ivHead and tvName are both absent, the message
    // names ivHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
