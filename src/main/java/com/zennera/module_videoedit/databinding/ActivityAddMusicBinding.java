/*
 * View binding for activity_add_music. inflate builds the layout and hands it to bind, which looks
 * up each required child by id. If any child is absent, bind throws with that id's resource name.
 * The returned object keeps the root and both children as fields for the screen to use.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;

/**
 * Binding for activity_add_music: the close button and the song list. The root must be a
 * LinearLayout.
 */
public final class ActivityAddMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMusicList;

  private ActivityAddMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvMusicList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvMusicList = rvMusicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while addView does
    // any attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMusicBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out while id still holds the id that was
    // missing, so the error names the right view.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvMusicList;
      RecyclerView rvMusicList = (RecyclerView) rootView.findViewById(id);
      if (rvMusicList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new ActivityAddMusicBinding((LinearLayout) rootView, ivClose, rvMusicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the missing id in its full package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
