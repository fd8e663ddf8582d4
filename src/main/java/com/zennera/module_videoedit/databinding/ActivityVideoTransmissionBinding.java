/*
 * View binding for activity_video_transmission. inflate builds the layout and passes it to bind,
 * which looks up four required children: cancel, the player, save and the speed control. bind
 * stops at the first one that is absent and throws with its resource name. The root field is the
 * root view itself, taken without a lookup.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;
import com.zennera.module_videoedit.player.IJKPlayerImp;
import com.zennera.module_videoedit.widget.SpeedLevelControllerView;

/**
 * Binding for activity_video_transmission.
 * The root view carries the id root, so root and getRoot are the same view.
 */
public final class ActivityVideoTransmissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final IJKPlayerImp palyer;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final SpeedLevelControllerView slcView;

  private ActivityVideoTransmissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull IJKPlayerImp palyer, @NonNull RelativeLayout root,
      @NonNull TextView save, @NonNull SpeedLevelControllerView slcView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.palyer = palyer;
    this.root = root;
    this.save = save;
    this.slcView = slcView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTransmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTransmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while addView does
    // the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_transmission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTransmissionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds the id that was missing. The order is
    // cancel, palyer, save, slcView.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.palyer;
      IJKPlayerImp palyer = (IJKPlayerImp) rootView.findViewById(id);
      if (palyer == null) {
        break missingId;
      }

      // root comes from the root view itself, between two lookups, with no find or null check. id
      // is left unchanged here, so a later miss still reports its own id.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.save;
      TextView save = (TextView) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.slcView;
      // This cast throws ClassCastException when the view under slcView is not a
      // SpeedLevelControllerView. Only a missing view takes the null path.
      SpeedLevelControllerView slcView = (SpeedLevelControllerView) rootView.findViewById(id);
      if (slcView == null) {
        break missingId;
      }

      // rootView and root are the same object, and the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityVideoTransmissionBinding((RelativeLayout) rootView, cancel, palyer, root,
          save, slcView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the id whose lookup failed, so the message names the missing view in its
    // package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
