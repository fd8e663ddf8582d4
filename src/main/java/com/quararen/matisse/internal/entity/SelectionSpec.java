/*
 * Holds one process-wide settings object for a pick. getInstance makes it lazily under the class
 * lock, callers fill its public fields, and MatisseActivity reads them. clear drops the instance,
 * so the next getInstance starts over from the field defaults. The fields themselves have no
 * locking.
 */
package com.quararen.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.fenrinor.mediapicker.PickCallback;
import com.fenrinor.mediapicker.Size;
import com.quararen.matisse.MimeType;
import com.quararen.matisse.engine.ImageEngine;
import com.quararen.matisse.filter.Filter;
import com.quararen.matisse.listener.OnCheckedListener;

import java.util.List;
import java.util.Set;

/**
 * Settings of the pick in progress, written by SelectionCreator and read by MatisseActivity.
 */
public final class SelectionSpec {

    private static SelectionSpec instance;

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public int orientation;
    public boolean showCamera;
    /**
     * Columns of the picker grid; MatisseActivity divides the screen width by it, so 0 would throw
     * ArithmeticException.
     */
    public int spanCount = 3;
    public boolean singleSelection;
    public int themeId;
    public PickCallback pickCallback;
    public boolean capture;
    public List<Filter> filters;
    public int pageSize;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    /**
     * A value above 0 is one shared limit for all kinds; at 0 or below, maxImageSelectable and
     * maxVideoSelectable apply to each kind instead.
     */
    public int maxSelectable = 1;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public boolean previewable;
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean countable;
    public OnCheckedListener onCheckedListener;
    public Size overrideSize;
    public boolean hasFilter;
    public Class targetActivity;

    private SelectionSpec() {
    }

    public static synchronized SelectionSpec getInstance() {
        if (instance == null) {
            instance = new SelectionSpec();
        }
        return instance;
    }

    /**
     * Ends the pick: the next getInstance starts from the defaults.
     */
    public static synchronized void clear() {
        instance = null;
    }
}
