/*
 * Binds the dialog_input_addtext_layout layout, giving typed access to its EditText, the
 * ConstraintLayout inputLayout and the ImageView tvSendBtn under a FrameLayout root. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the three children in order
 * and builds the binding only when all of them are found.
 */
package com.zennera.module_videoedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennera.module_videoedit.R;

public final class DialogInputAddtextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAddText;

  @NonNull
  public final ConstraintLayout inputLayout;

  /**
   * Declared as an ImageView, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView tvSendBtn;

  private DialogInputAddtextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etAddText, @NonNull ConstraintLayout inputLayout,
      @NonNull ImageView tvSendBtn) {
    this.rootView = rootView;
    this.etAddText = etAddText;
    this.inputLayout = inputLayout;
    this.tvSendBtn = tvSendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputAddtextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputAddtextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attachment happens below, so
    // the inflater returns the inflated root.
    View root = inflater.inflate(R.layout.dialog_input_addtext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputAddtextLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id looked up last, so the exception names the view whose absence broke out of the
    // block.
    int id;
    missingId: {
      id = R.id.et_add_text;
      EditText etAddText = (EditText) rootView.findViewById(id);
      if (etAddText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = (ConstraintLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tv_send_btn;
      ImageView tvSendBtn = (ImageView) rootView.findViewById(id);
      if (tvSendBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException, even after
      // all three children are found.
      return new DialogInputAddtextLayoutBinding((FrameLayout) rootView, etAddText, inputLayout,
          tvSendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
