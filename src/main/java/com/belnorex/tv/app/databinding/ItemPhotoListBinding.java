/*
 * Gives typed access to the item_photo_list layout: a root RelativeLayout with two Buttons and an
 * ImageView. inflate builds the tree and passes it to bind. bind finds the three views by ID in
 * order, stops at the first one that is absent, and reports it through a NullPointerException.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class ItemPhotoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSeeBigImg;

  @NonNull
  public final Button btnSaveImg;

  @NonNull
  public final ImageView pictureView;

  private ItemPhotoListBinding(@NonNull RelativeLayout rootView, @NonNull Button btSeeBigImg,
      @NonNull Button btnSaveImg, @NonNull ImageView pictureView) {
    this.rootView = rootView;
    this.btSeeBigImg = btSeeBigImg;
    this.btnSaveImg = btnSaveImg;
    this.pictureView = pictureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only. Attaching is a separate step so that bind always
    // works on the layout's own root.
    View root = inflater.inflate(R.layout.item_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoListBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById covers rootView and all its descendants, and a null result sends control to
      // the throw below.
      id = R.id.btSeeBigImg;
      Button btSeeBigImg = rootView.findViewById(id);
      if (btSeeBigImg == null) {
        break missingId;
      }

      id = R.id.btnSaveImg;
      Button btnSaveImg = rootView.findViewById(id);
      if (btnSaveImg == null) {
        break missingId;
      }

      id = R.id.picture_view;
      ImageView pictureView = rootView.findViewById(id);
      if (pictureView == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's RelativeLayout root.
      return new ItemPhotoListBinding((RelativeLayout) rootView, btSeeBigImg, btnSaveImg,
          pictureView);
    }
    // id is the ID that failed; getResourceName turns it into its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
