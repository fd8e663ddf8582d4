/*
 * Gives typed access to the views of the fragment_me layout: a root ConstraintLayout holding a
 * banner CardView, a second ConstraintLayout, an avatar CircleImageView, two TextViews, four
 * RelativeLayouts and four ImageViews. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by ID in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names it. When every view is found, bind
 * creates the binding through the private constructor, and callers then use its final fields and
 * getRoot.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ibanner.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind calls the constructor, and it does so only after every lookup has returned a view, so
 * no field of a finished instance is null.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerContainer;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView iconCache;

  @NonNull
  public final ImageView iconSecurity;

  @NonNull
  public final ImageView iconService;

  @NonNull
  public final ImageView iconSetting;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlCache;

  @NonNull
  public final RelativeLayout rlSecurity;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvUsername;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bannerContainer,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView iconCache,
      @NonNull ImageView iconSecurity, @NonNull ImageView iconService,
      @NonNull ImageView iconSetting, @NonNull CircleImageView ivAvatar,
      @NonNull RelativeLayout rlCache, @NonNull RelativeLayout rlSecurity,
      @NonNull RelativeLayout rlService, @NonNull RelativeLayout rlSetting, @NonNull TextView tvId,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clUserInfo = clUserInfo;
    this.iconCache = iconCache;
    this.iconSecurity = iconSecurity;
    this.iconService = iconService;
    this.iconSetting = iconSetting;
    this.ivAvatar = ivAvatar;
    this.rlCache = rlCache;
    this.rlSecurity = rlSecurity;
    this.rlService = rlService;
    this.rlSetting = rlSetting;
    this.tvId = tvId;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it. Attaching
    // happens below instead, because inflating with attachToRoot set to true returns the parent
    // rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(com.belnorex.tv.app.R.layout.fragment_me, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // This ID comes from com.ibanner.R while all the others come from com.belnorex.tv.app.R. Both
      // must resolve to IDs that appear in the inflated fragment_me layout.
      id = R.id.bannerContainer;
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the ID.
      CardView bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.clUserInfo;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.icon_cache;
      ImageView iconCache = rootView.findViewById(id);
      if (iconCache == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.icon_security;
      ImageView iconSecurity = rootView.findViewById(id);
      if (iconSecurity == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.icon_service;
      ImageView iconService = rootView.findViewById(id);
      if (iconService == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.icon_setting;
      ImageView iconSetting = rootView.findViewById(id);
      if (iconSetting == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rl_cache;
      RelativeLayout rlCache = rootView.findViewById(id);
      if (rlCache == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rl_security;
      RelativeLayout rlSecurity = rootView.findViewById(id);
      if (rlSecurity == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rl_service;
      RelativeLayout rlService = rootView.findViewById(id);
      if (rlService == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rl_setting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a child view instead of the layout root.
      return new FragmentMeBinding((ConstraintLayout) rootView, bannerContainer, clUserInfo,
          iconCache, iconSecurity, iconService, iconSetting, ivAvatar, rlCache, rlSecurity,
          rlService, rlSetting, tvId, tvUsername);
    }
    // Control reaches this line only through a break, so id holds the first ID that was not found.
    // For example, if only tvUsername is missing, every earlier lookup succeeds and the message
    // ends with that ID's full name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
