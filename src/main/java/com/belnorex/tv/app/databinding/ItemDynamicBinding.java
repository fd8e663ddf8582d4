/*
 * Gives typed access to the item_dynamic layout: a root LinearLayout with a CardView, two
 * ImageViews, a CircleImageView and a TextView. inflate creates the tree from that layout and
 * passes the root to bind. bind looks up the five views by ID in order, builds the binding if all
 * are present, and otherwise throws a NullPointerException that names the first missing one.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDynamic;

  @NonNull
  public final ImageView ivDynamicCover;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final CircleImageView tvDynamicHead;

  @NonNull
  public final TextView tvDynamicName;

  private ItemDynamicBinding(@NonNull LinearLayout rootView, @NonNull CardView cvDynamic,
      @NonNull ImageView ivDynamicCover, @NonNull ImageView ivPlayIcon,
      @NonNull CircleImageView tvDynamicHead, @NonNull TextView tvDynamicName) {
    this.rootView = rootView;
    this.cvDynamic = cvDynamic;
    this.ivDynamicCover = ivDynamicCover;
    this.ivPlayIcon = ivPlayIcon;
    this.tvDynamicHead = tvDynamicHead;
    this.tvDynamicName = tvDynamicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view is inflated with LayoutParams from parent but left
    // unattached, so a container can add it later.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_dynamic;
      CardView cvDynamic = rootView.findViewById(id);
      if (cvDynamic == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_cover;
      ImageView ivDynamicCover = rootView.findViewById(id);
      if (ivDynamicCover == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_head;
      // Although it is named tvDynamicHead, the field is a CircleImageView, so code that sets text
      // on it will not compile.
      CircleImageView tvDynamicHead = rootView.findViewById(id);
      if (tvDynamicHead == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_name;
      TextView tvDynamicName = rootView.findViewById(id);
      if (tvDynamicName == null) {
        break missingId;
      }

      // Passing a view whose class is not LinearLayout makes this cast throw ClassCastException
      // even after all five lookups have succeeded.
      return new ItemDynamicBinding((LinearLayout) rootView, cvDynamic, ivDynamicCover, ivPlayIcon,
          tvDynamicHead, tvDynamicName);
    }
    // Only a break reaches this point, and id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
