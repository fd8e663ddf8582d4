/*
 * Binds the activity_splash layout, a RelativeLayout with a CountDownNumberView, a cover ImageView
 * and a FrameLayout container, to typed fields. inflate builds the tree and optionally attaches it
 * before calling bind. bind looks up the three ids from the app's R in order and returns a holder
 * only when all three are present, otherwise it throws naming the first missing one.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galmeto.base.widget.CountDownNumberView;
import com.belnorex.tv.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownNumberView cdvTime;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownNumberView cdvTime, @NonNull ImageView ivCover,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.cdvTime = cdvTime;
    this.ivCover = ivCover;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; false keeps the inflated root as the return value, and
    // attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the code after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.cdvTime;
      // The cast throws ClassCastException if the view under cdvTime is not a CountDownNumberView;
      // an absent view leads to the break instead.
      CountDownNumberView cdvTime = (CountDownNumberView) rootView.findViewById(id);
      if (cdvTime == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.splashContainer;
      FrameLayout splashContainer = (FrameLayout) rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast here throws if the layout root
      // is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, cdvTime, ivCover,
          splashContainer);
    }
    // Lookups run in field order, so if ivCover and splashContainer are both absent, only ivCover
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
