/*
 * Binds the activity_dynamic_video_new layout, a ConstraintLayout screen that holds a
 * LifecycleVideoView and a SmallVideoCtroller along with header, like and report views. inflate
 * builds the tree, optionally attaches it, and hands the root to bind. bind resolves twelve child
 * ids in a fixed order and throws at the first one that has no view, so a returned binding has
 * every field set. Ids come from both the app's R and com.galmeto.base.R.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrinor.player.video.LifecycleVideoView;
import com.quararen.widget.GlideImageView;
import com.galmeto.base.R;
import com.galmeto.base.videolsit.SmallVideoCtroller;

public final class ActivityDynamicVideoNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind passes the root ConstraintLayout for both rootView and clRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final GlideImageView ivHead;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LifecycleVideoView mVideoPlayer;

  @NonNull
  public final SmallVideoCtroller smallVideoController;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideoContent;

  /**
   * Kept as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View viewStatus;

  private ActivityDynamicVideoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack, @NonNull GlideImageView ivHead,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llReport, @NonNull RelativeLayout llTop,
      @NonNull LifecycleVideoView mVideoPlayer, @NonNull SmallVideoCtroller smallVideoController,
      @NonNull TextView tvLike, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvVideoContent, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llLike = llLike;
    this.llReport = llReport;
    this.llTop = llTop;
    this.mVideoPlayer = mVideoPlayer;
    this.smallVideoController = smallVideoController;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvVideoContent = tvVideoContent;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the false flag makes inflate return the layout's own
    // root. It is then added to the parent when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(com.belnorex.tv.app.R.layout.activity_dynamic_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicVideoNewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labeled block knows which view was
    // not found.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails here with
      // ClassCastException, before any child is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Unqualified R is com.galmeto.base.R here, so ivBack and mVideoPlayer ids come from that
      // class.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.mVideoPlayer;
      // The cast throws ClassCastException if the view under this id is not a LifecycleVideoView;
      // a missing view instead leads to the break below.
      LifecycleVideoView mVideoPlayer = (LifecycleVideoView) rootView.findViewById(id);
      if (mVideoPlayer == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.smallVideoController;
      SmallVideoCtroller smallVideoController = (SmallVideoCtroller) rootView.findViewById(id);
      if (smallVideoController == null) {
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

      id = com.belnorex.tv.app.R.id.tvVideoContent;
      TextView tvVideoContent = (TextView) rootView.findViewById(id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.viewStatus;
      // No cast is needed because the field type is View, so this lookup can only fail by finding
      // nothing.
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed.
      return new ActivityDynamicVideoNewBinding((ConstraintLayout) rootView, rootView_, ivBack,
          ivHead, llLike, llReport, llTop, mVideoPlayer, smallVideoController, tvLike, tvLikeCount,
          tvName, tvVideoContent, viewStatus);
    }
    // The id still set is that of the first view found missing, in field order. For example, if
    // both mVideoPlayer and viewStatus are absent, only mVideoPlayer is named, as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
