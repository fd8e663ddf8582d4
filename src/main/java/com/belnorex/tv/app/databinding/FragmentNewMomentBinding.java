/*
 * Gives typed access to the fragment_new_moment layout: a root LinearLayout holding a
 * CommonEmptyView, an ImageView, a SmartRefreshLayout, a RelativeLayout and a RecyclerView. The
 * inflate overloads build the tree and hand its root to bind. bind resolves the five children in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * ID.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galmeto.base.widget.CommonEmptyView;
import com.galmeto.bzupdate.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, so each field refers to a view found inside the same root.
 */
public final class FragmentNewMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvMomentList;

  private FragmentNewMomentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull ImageView ivPublic,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvMomentList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivPublic = ivPublic;
    this.refreshLayout = refreshLayout;
    this.rlTop = rlTop;
    this.rvMomentList = rvMomentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching happens afterwards. That way bind
    // receives the LinearLayout root and not the parent that attachToRoot would return.
    View root = inflater.inflate(com.belnorex.tv.app.R.layout.fragment_new_moment, parent, false);
    // If this flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMomentBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // The emptyView and refresh_layout IDs come from com.galmeto.bzupdate.R, and the other three
      // come from the app's own R.
      id = R.id.emptyView;
      // The first lookup that returns null ends the search, so views after it are never checked.
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.ivPublic;
      ImageView ivPublic = rootView.findViewById(id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = com.belnorex.tv.app.R.id.rvMomentList;
      RecyclerView rvMomentList = rootView.findViewById(id);
      if (rvMomentList == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentNewMomentBinding((LinearLayout) rootView, emptyView, ivPublic,
          refreshLayout, rlTop, rvMomentList);
    }
    // id still holds the ID that failed, and getResourceName expands it to a readable
    // package:id/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
