/*
 * Binds the item_music_layout layout, exposing the RelativeLayout rlPic and three TextViews under
 * a ConstraintLayout root. The single-argument inflate creates the layout with no parent. The
 * three-argument form also takes a parent for layout params and optional attachment. bind finds
 * the four children in the order rl_pic, tv_time, tv_title, tv_use_music and reports the first one
 * that is missing.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;

public final class ItemMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlPic;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseMusic;

  private ItemMusicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlPic, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUseMusic) {
    this.rootView = rootView;
    this.rlPic = rlPic;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUseMusic = tvUseMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params are not resolved against a container.
    // Use the other overload with attachToParent false to get those params without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attachment, when requested, is
    // done separately by addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.item_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If both tv_time and tv_title are absent, only tv_time
    // appears in the exception.
    missingId: {
      id = R.id.rl_pic;
      RelativeLayout rlPic = (RelativeLayout) rootView.findViewById(id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_music;
      TextView tvUseMusic = (TextView) rootView.findViewById(id);
      if (tvUseMusic == null) {
        break missingId;
      }

      // Reached only after all four children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemMusicLayoutBinding((ConstraintLayout) rootView, rlPic, tvTime, tvTitle,
          tvUseMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
