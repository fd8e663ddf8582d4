/*
 * Binds the dialog_select_tiezhi layout, whose one required child is the RecyclerView rvSelectPic
 * inside a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind
 * returns a binding only when that RecyclerView is found.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;

public final class DialogSelectTiezhiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelectPic;

  private DialogSelectTiezhiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectPic) {
    this.rootView = rootView;
    this.rvSelectPic = rvSelectPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTiezhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTiezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root comes back. A non-null parent supplies
    // layout params and, if requested, receives the root through addView.
    View root = inflater.inflate(R.layout.dialog_select_tiezhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTiezhiBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure always reports rv_select_pic.
    int id;
    missingId: {
      id = R.id.rv_select_pic;
      RecyclerView rvSelectPic = (RecyclerView) rootView.findViewById(id);
      if (rvSelectPic == null) {
        break missingId;
      }

      // Both lookups of type matter: a child with this id that is not a RecyclerView fails at the
      // cast above, and a root that is not a ConstraintLayout fails here.
      return new DialogSelectTiezhiBinding((ConstraintLayout) rootView, rvSelectPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
