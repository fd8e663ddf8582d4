/*
 * Binds the activity_main layout: a ConstraintLayout holding a ViewPagerSlide and a RadioGroup
 * with three RadioButtons. inflate builds and optionally attaches the tree, then bind resolves the
 * five ids from the app's R in order and either returns a fully filled holder or throws, naming
 * the first id with no view.
 */
package com.belnorex.tv.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennera.base_project.view.ViewPagerSlide;
import com.belnorex.tv.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerSlide mainPager;

  @NonNull
  public final RadioButton rbEdit;

  @NonNull
  public final RadioButton rbMe;

  @NonNull
  public final RadioButton rbSquare;

  @NonNull
  public final RadioGroup rgMainTab;

  /**
   * Takes the views found by bind; the root is stored only for getRoot and is not exposed as a
   * field.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPagerSlide mainPager,
      @NonNull RadioButton rbEdit, @NonNull RadioButton rbMe, @NonNull RadioButton rbSquare,
      @NonNull RadioGroup rgMainTab) {
    this.rootView = rootView;
    this.mainPager = mainPager;
    this.rbEdit = rbEdit;
    this.rbMe = rbMe;
    this.rbSquare = rbSquare;
    this.rgMainTab = rgMainTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and the parent only supplies layout
    // params. Attaching, if requested, is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.mainPager;
      // findViewById searches the whole subtree under the root. A view of another class under this
      // id throws ClassCastException here rather than being reported as missing.
      ViewPagerSlide mainPager = (ViewPagerSlide) rootView.findViewById(id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.rbEdit;
      RadioButton rbEdit = (RadioButton) rootView.findViewById(id);
      if (rbEdit == null) {
        break missingId;
      }

      id = R.id.rbMe;
      RadioButton rbMe = (RadioButton) rootView.findViewById(id);
      if (rbMe == null) {
        break missingId;
      }

      id = R.id.rbSquare;
      RadioButton rbSquare = (RadioButton) rootView.findViewById(id);
      if (rbSquare == null) {
        break missingId;
      }

      id = R.id.rgMainTab;
      RadioGroup rgMainTab = (RadioGroup) rootView.findViewById(id);
      if (rgMainTab == null) {
        break missingId;
      }

      // The root cast comes last in this binding, so a root that is not a ConstraintLayout is
      // caught only after all five children are found.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainPager, rbEdit, rbMe,
          rbSquare, rgMainTab);
    }
    // Only the first missing id is reported: if rbMe and rgMainTab are both absent, the message
    // names rbMe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
