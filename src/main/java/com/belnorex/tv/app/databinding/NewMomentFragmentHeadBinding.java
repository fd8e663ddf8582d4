/*
 * Gives typed access to the new_moment_fragment_head layout: a root LinearLayout containing a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds the RecyclerView
 * by ID and either wraps both views in a binding or throws a NullPointerException naming the
 * missing ID.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belnorex.tv.app.R;

public final class NewMomentFragmentHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHead;

  private NewMomentFragmentHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHead) {
    this.rootView = rootView;
    this.rvHead = rvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMomentFragmentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMomentFragmentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable LayoutParams without attaching it. addView below attaches
    // it only when the caller asks.
    View root = inflater.inflate(R.layout.new_moment_fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMomentFragmentHeadBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so a failure here always names this ID.
      id = R.id.rv_head;
      RecyclerView rvHead = rootView.findViewById(id);
      if (rvHead == null) {
        break missingId;
      }

      // The given view must be a LinearLayout, or the cast throws ClassCastException.
      return new NewMomentFragmentHeadBinding((LinearLayout) rootView, rvHead);
    }
    // getResourceName expands the failed id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
