/*
 * View binding for activity_video_reverse. inflate builds the layout and passes it to bind, which
 * looks up six required children: two text buttons, two IJKPlayerImp players and two FrameLayout
 * holders. bind stops at the first one that is absent and throws with its resource name. Otherwise
 * it returns all six, plus the LinearLayout root, as fields.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;
import com.zennera.module_videoedit.player.IJKPlayerImp;

/**
 * Binding for activity_video_reverse: the source and result previews and their bar. The root
 * must be a LinearLayout.
 */
public final class ActivityVideoReverseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView export;

  /**
   * The field names follow the layout ids, palyer1 and palyer2 included, as the lookups in bind
   * show.
   */
  @NonNull
  public final IJKPlayerImp palyer1;

  @NonNull
  public final IJKPlayerImp palyer2;

  @NonNull
  public final FrameLayout root1;

  @NonNull
  public final FrameLayout root2;

  private ActivityVideoReverseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView export, @NonNull IJKPlayerImp palyer1, @NonNull IJKPlayerImp palyer2,
      @NonNull FrameLayout root1, @NonNull FrameLayout root2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.export = export;
    this.palyer1 = palyer1;
    this.palyer2 = palyer2;
    this.root1 = root1;
    this.root2 = root2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoReverseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while addView does
    // the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_reverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoReverseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first absent view breaks out. When several are missing,
    // only the first one, in the order cancel, export, palyer1, palyer2, root1, root2, is
    // reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.export;
      TextView export = (TextView) rootView.findViewById(id);
      if (export == null) {
        break missingId;
      }

      id = R.id.palyer1;
      // This cast throws ClassCastException when the layout puts a different view type under this
      // id. That case is separate from the null check below.
      IJKPlayerImp palyer1 = (IJKPlayerImp) rootView.findViewById(id);
      if (palyer1 == null) {
        break missingId;
      }

      id = R.id.palyer2;
      IJKPlayerImp palyer2 = (IJKPlayerImp) rootView.findViewById(id);
      if (palyer2 == null) {
        break missingId;
      }

      id = R.id.root1;
      FrameLayout root1 = (FrameLayout) rootView.findViewById(id);
      if (root1 == null) {
        break missingId;
      }

      id = R.id.root2;
      FrameLayout root2 = (FrameLayout) rootView.findViewById(id);
      if (root2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityVideoReverseBinding((LinearLayout) rootView, cancel, export, palyer1,
          palyer2, root1, root2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the id whose lookup failed, so the message names the missing view in its
    // package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
