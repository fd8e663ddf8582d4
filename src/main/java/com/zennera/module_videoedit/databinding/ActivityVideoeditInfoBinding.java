/*
 * Holds typed references to the views of the activity_videoedit_info layout, so callers reach them
 * without doing their own lookups. Either inflate overload creates the layout and passes its root
 * to bind. bind can also be given a root that was inflated elsewhere. It looks up each required
 * child by resource id in a fixed order and passes them all to the private constructor. A binding
 * is returned only when every lookup succeeds, so none of its fields is null; otherwise bind
 * throws.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;
import com.zennera.module_videoedit.player.IJKPlayerImp;
import com.zennera.module_videoedit.view.ThumbnailView;

public final class ActivityVideoeditInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the root view for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlayvideo;

  @NonNull
  public final LinearLayout llThumbnail;

  @NonNull
  public final IJKPlayerImp player;

  @NonNull
  public final RadioButton rbAddMusic;

  @NonNull
  public final RadioButton rbAddText;

  @NonNull
  public final RadioButton rbAddWatermark;

  @NonNull
  public final RadioButton rbCrop;

  @NonNull
  public final LinearLayout rgBottomTab;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlExpression;

  @NonNull
  public final RelativeLayout rlThumRoot;

  @NonNull
  public final RelativeLayout rlTopView;

  /**
   * The same view as the private root that getRoot returns; bind casts the root a second time to
   * fill this argument.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar sbVideoProcess;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView tvFinishEdit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Private, so every instance is built by bind, which has already checked each argument for null
   * before calling here.
   */
  private ActivityVideoeditInfoBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlayvideo, @NonNull LinearLayout llThumbnail,
      @NonNull IJKPlayerImp player, @NonNull RadioButton rbAddMusic, @NonNull RadioButton rbAddText,
      @NonNull RadioButton rbAddWatermark, @NonNull RadioButton rbCrop,
      @NonNull LinearLayout rgBottomTab, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlExpression, @NonNull RelativeLayout rlThumRoot,
      @NonNull RelativeLayout rlTopView, @NonNull ConstraintLayout rootView,
      @NonNull SeekBar sbVideoProcess, @NonNull ThumbnailView thumbnailView,
      @NonNull TextView tvFinishEdit, @NonNull TextView tvTag, @NonNull TextView tvVideoTime) {
    this.rootView_ = rootView_;
    this.ivClose = ivClose;
    this.ivPlayvideo = ivPlayvideo;
    this.llThumbnail = llThumbnail;
    this.player = player;
    this.rbAddMusic = rbAddMusic;
    this.rbAddText = rbAddText;
    this.rbAddWatermark = rbAddWatermark;
    this.rbCrop = rbCrop;
    this.rgBottomTab = rgBottomTab;
    this.rlBackground = rlBackground;
    this.rlExpression = rlExpression;
    this.rlThumRoot = rlThumRoot;
    this.rlTopView = rlTopView;
    this.rootView = rootView;
    this.sbVideoProcess = sbVideoProcess;
    this.thumbnailView = thumbnailView;
    this.tvFinishEdit = tvFinishEdit;
    this.tvTag = tvTag;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityVideoeditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoeditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent still supply layout params for the root. It also makes
    // the inflater return the inflated root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_videoedit_info, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoeditInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the exception below; falling through
    // to the return means every view was found.
    missingId: {
      id = R.id.iv_close;
      // findViewById searches the root and its descendants. A view that has this id but a
      // different type makes the cast throw ClassCastException instead of taking the missing-id
      // path.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_playvideo;
      ImageView ivPlayvideo = (ImageView) rootView.findViewById(id);
      if (ivPlayvideo == null) {
        break missingId;
      }

      id = R.id.ll_thumbnail;
      LinearLayout llThumbnail = (LinearLayout) rootView.findViewById(id);
      if (llThumbnail == null) {
        break missingId;
      }

      id = R.id.player;
      IJKPlayerImp player = (IJKPlayerImp) rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rb_add_music;
      RadioButton rbAddMusic = (RadioButton) rootView.findViewById(id);
      if (rbAddMusic == null) {
        break missingId;
      }

      id = R.id.rb_add_text;
      RadioButton rbAddText = (RadioButton) rootView.findViewById(id);
      if (rbAddText == null) {
        break missingId;
      }

      id = R.id.rb_add_watermark;
      RadioButton rbAddWatermark = (RadioButton) rootView.findViewById(id);
      if (rbAddWatermark == null) {
        break missingId;
      }

      id = R.id.rb_crop;
      RadioButton rbCrop = (RadioButton) rootView.findViewById(id);
      if (rbCrop == null) {
        break missingId;
      }

      id = R.id.rgBottomTab;
      LinearLayout rgBottomTab = (LinearLayout) rootView.findViewById(id);
      if (rgBottomTab == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = (RelativeLayout) rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_expression;
      RelativeLayout rlExpression = (RelativeLayout) rootView.findViewById(id);
      if (rlExpression == null) {
        break missingId;
      }

      id = R.id.rl_thum_root;
      RelativeLayout rlThumRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlThumRoot == null) {
        break missingId;
      }

      id = R.id.rl_top_view;
      RelativeLayout rlTopView = (RelativeLayout) rootView.findViewById(id);
      if (rlTopView == null) {
        break missingId;
      }

      // The root itself is cast here for the public rootView field, before the remaining lookups.
      // A root that is not a ConstraintLayout therefore fails with ClassCastException at this
      // point, even if all later views exist.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.sb_video_process;
      SeekBar sbVideoProcess = (SeekBar) rootView.findViewById(id);
      if (sbVideoProcess == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ThumbnailView thumbnailView = (ThumbnailView) rootView.findViewById(id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.tv_finish_edit;
      TextView tvFinishEdit = (TextView) rootView.findViewById(id);
      if (tvFinishEdit == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = (TextView) rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once as rootView2, so both fields refer to
      // the same view.
      return new ActivityVideoeditInfoBinding((ConstraintLayout) rootView, ivClose, ivPlayvideo,
          llThumbnail, player, rbAddMusic, rbAddText, rbAddWatermark, rbCrop, rgBottomTab,
          rlBackground, rlExpression, rlThumRoot, rlTopView, rootView2, sbVideoProcess,
          thumbnailView, tvFinishEdit, tvTag, tvVideoTime);
    }
    // Example: if every view up to rl_top_view is found but sb_video_process is not, id still
    // holds R.id.sb_video_process, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
