package com.quararen.matisse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;

import com.fenrinor.mediapicker.PickCallback;
import com.fenrinor.mediapicker.Size;
import com.quararen.matisse.engine.ImageEngine;
import com.quararen.matisse.filter.Filter;
import com.quararen.matisse.internal.entity.SelectionSpec;
import com.quararen.matisse.listener.OnCheckedListener;
import com.quararen.matisse.ui.MatisseActivity;
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Set;

/**
 * Fluent API for building media select specification.
 */
public final class SelectionCreator {

  private final KdMatisse matisse;
  private final SelectionSpec spec;

  private RxPermissions permissions;

  /**
   * The constructor always overwrites the mime types, the exclusivity flag and the orientation.
   * Other spec fields keep whatever value the object from getInstance() already holds.
   */
  SelectionCreator(KdMatisse matisse, @NonNull Set<MimeType> mimeTypes,
      boolean mediaTypeExclusive) {
    this.matisse = matisse;
    spec = SelectionSpec.getInstance();
    spec.mimeTypeSet = mimeTypes;
    spec.mediaTypeExclusive = mediaTypeExclusive;
    // -1 is the default orientation until setOrientation is called.
    spec.orientation = -1;

    // permissions stays null without an activity. requestPick then neither asks for permission nor
    // opens the picker.
    FragmentActivity activity = matisse.getActivity();
    if (activity != null && activity instanceof FragmentActivity) {
      permissions = new RxPermissions(activity);
    }
  }

  /**
   * Whether to show a Camera on MatisseActivity
   *
   * @param showCamera true:show camera, false:not show camera.
   */
  public SelectionCreator setCamera(boolean showCamera) {
    spec.showCamera = showCamera;
    return this;
  }

  /**
   * Set a fixed span count for the media grid. Same for different screen orientations.
   *
   * @param spanCount Requested span count.
   */
  public SelectionCreator setSpanCount(int spanCount) {
    if (spanCount < 1) {
      throw new IllegalArgumentException("spanCount cannot be less than 1");
    }
    spec.spanCount = spanCount;
    return this;
  }

  /**
   * Set to pick items in single selection mode.
   *
   * @param singleSelection true:open single selection.
   */
  public SelectionCreator setSingleSelection(boolean singleSelection) {
    spec.singleSelection = singleSelection;
    return this;
  }

  /**
   * Kept for callers: the grid already lists only the types given to createSelectionCreator.
   */
  public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
    return this;
  }

  /**
   * Switch theme.
   */
  public SelectionCreator setTheme(@StyleRes int theme) {
    spec.themeId = theme;
    return this;
  }

  @SuppressLint("CheckResult")
  public void requestPick(final PickCallback callback) {
    // When permissions is null, nothing is launched and no callback fires. Only the callback is
    // stored.
    if (permissions != null) {
      permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(granted -> {
            onPermissionResult(callback, granted);
          }, throwable -> {
            callback.onPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
          });
    }

    // Assigned whether or not a permission request was made.
    spec.pickCallback = callback;
  }

  /**
   * If the activity is gone by the time permission is granted, this returns without calling the
   * callback.
   */
  private void onPermissionResult(PickCallback callback, Boolean granted)
      throws Exception {
    if (granted) {
      Activity activity = matisse.getActivity();
      if (activity == null) {
        return;
      }
      Intent intent = new Intent(activity,
          spec.targetActivity != null ? spec.targetActivity : MatisseActivity.class);
      activity.startActivity(intent);
    } else {
      callback.onPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }

  /**
   * Set it to true to enable capturing.
   *
   * @param enabled Whether to enable capturing
   */
  public SelectionCreator setCaptureEnabled(boolean enabled) {
    spec.capture = enabled;
    return this;
  }

  /**
   * Add filter implement to MatisseActivity
   *
   * @param filter Filter interface
   */
  public SelectionCreator addFilter(@NonNull Filter filter) {
    // The list is created before the null check, so passing null still leaves an empty list in
    // place.
    if (spec.filters == null) {
      spec.filters = new ArrayList<>();
    }

    if (filter == null) {
      throw new IllegalArgumentException("filter cannot be null");
    }

    spec.filters.add(filter);
    return this;
  }

  public SelectionCreator setPageSize(int pageSize) {
    spec.pageSize = pageSize;
    return this;
  }

  /**
   * Set the desired thumbnail size for the media grid. Decrease this will show more items in
   * each row.
   */
  public SelectionCreator setThumbnailScale(float scale) {
    // Valid range is (0, 1]. For example, 0.5 requests thumbnails at half size.
    if (scale <= 0f || scale > 1f) {
      throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
    }
    spec.thumbnailScale = scale;
    return this;
  }

  /**
   * Set the engine to load images in the list.
   */
  public SelectionCreator setImageEngine(ImageEngine engine) {
    spec.imageEngine = engine;
    return this;
  }

  /**
   * Set value to maximum selectable image and video count
   */
  public SelectionCreator setMaxSelectable(int maxSelectable) {
    if (maxSelectable < 1) {
      throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
    }
    // Order matters. After setMaxImageAndVideo this throws. Calling it first and then
    // setMaxImageAndVideo silently replaces the overall limit with -1.
    if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0) {
      throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
    }
    spec.maxSelectable = maxSelectable;
    return this;
  }

  public SelectionCreator setMaxImageAndVideo(int maxImage, int maxVideo) {
    if (maxImage < 1 || maxVideo < 1) {
      throw new IllegalArgumentException("max selectable must be greater than or equal to one");
    }
    // -1 marks the overall limit as unused while the per-type limits apply.
    spec.maxSelectable = -1;
    spec.maxImageSelectable = maxImage;
    spec.maxVideoSelectable = maxVideo;
    return this;
  }

  /**
   * Whether to enable the preview function for picked images.
   */
  public SelectionCreator setPreviewable(boolean enable) {
    spec.previewable = enable;
    return this;
  }

  /**
   * Set a fixed orientation for Matisse activity.
   */
  public SelectionCreator setOrientation(int orientation) {
    // Stored apart from screenOrientation; the two setters write different fields.
    spec.orientation = orientation;
    return this;
  }

  /**
   * Set screen orientation
   */
  public SelectionCreator setScreenOrientation(int screenOrientation) {
    spec.screenOrientation = screenOrientation;
    return this;
  }

  /**
   * Count this item obtained.
   *
   * @param countable true show number subscript.
   */
  public SelectionCreator setCountable(boolean countable) {
    spec.countable = countable;
    return this;
  }

  /**
   * Set listener for callback immediately when user select or unselect something.
   */
  public SelectionCreator setOnCheckedListener(@Nullable OnCheckedListener listener) {
    spec.onCheckedListener = listener;
    return this;
  }

  public SelectionCreator setOverrideSize(Size size) {
    spec.overrideSize = size;
    return this;
  }

  /**
   * 是否打开滤镜
   */
  public SelectionCreator setHasFilter(boolean hasFilter){
    spec.hasFilter = hasFilter;
    return this;
  }

  /**
   * 重写Matisse活动
   */
  public SelectionCreator setTargetActivity(Class cls) {
    spec.targetActivity = cls;
    return this;
  }
}
