/*
 * View binding for activity_video_separation. inflate builds the layout and passes it to bind,
 * which looks up four required children: cancel, the two export buttons and the player. bind stops
 * at the first one that is absent and throws with its resource name. The root field needs no
 * lookup because the root view itself carries that id.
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

/**
 * Binding for activity_video_separation.
 * The root view carries the id root, so root and getRoot are the same view.
 */
public final class ActivityVideoSeparationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView exportAudio;

  @NonNull
  public final TextView exportVideo;

  @NonNull
  public final IJKPlayerImp palyer;

  @NonNull
  public final RelativeLayout root;

  private ActivityVideoSeparationBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView exportAudio, @NonNull TextView exportVideo, @NonNull IJKPlayerImp palyer,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exportAudio = exportAudio;
    this.exportVideo = exportVideo;
    this.palyer = palyer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSeparationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSeparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while addView does
    // the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_separation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSeparationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds the id that was missing. The order is
    // cancel, export_audio, export_video, palyer.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.export_audio;
      TextView exportAudio = (TextView) rootView.findViewById(id);
      if (exportAudio == null) {
        break missingId;
      }

      id = R.id.export_video;
      TextView exportVideo = (TextView) rootView.findViewById(id);
      if (exportVideo == null) {
        break missingId;
      }

      id = R.id.palyer;
      // This cast throws ClassCastException when the view under this id is not an IJKPlayerImp.
      // Only a missing view takes the null path.
      IJKPlayerImp palyer = (IJKPlayerImp) rootView.findViewById(id);
      if (palyer == null) {
        break missingId;
      }

      // root has no lookup or null check because the id belongs to the root view itself. This cast
      // and the one below apply to the same object.
      RelativeLayout root = (RelativeLayout) rootView;

      // Both root arguments are the same RelativeLayout, and the cast throws ClassCastException if
      // the layout's root is another type.
      return new ActivityVideoSeparationBinding((RelativeLayout) rootView, cancel, exportAudio,
          exportVideo, palyer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the id whose lookup failed, so the message names the missing view in its
    // package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
