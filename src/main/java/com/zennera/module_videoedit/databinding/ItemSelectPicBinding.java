/*
 * Binds the item_select_pic layout: a RelativeLayout root holding one ImageView, ivTiezhi. inflate
 * creates the layout and bind looks up that ImageView. bind throws NullPointerException with the
 * view's resource name if it is absent.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;

public final class ItemSelectPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTiezhi;

  private ItemSelectPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTiezhi) {
    this.rootView = rootView;
    this.ivTiezhi = ivTiezhi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root. A parent, when present, supplies
    // layout params and is joined by addView only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so any failure names iv_tiezhi.
      id = R.id.iv_tiezhi;
      ImageView ivTiezhi = (ImageView) rootView.findViewById(id);
      if (ivTiezhi == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the ImageView
      // has been found.
      return new ItemSelectPicBinding((RelativeLayout) rootView, ivTiezhi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
