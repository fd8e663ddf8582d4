package com.quararen.matisse;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Entry to the media picker for one activity: createSelectionCreator, set it up, requestPick.
 */
public final class KdMatisse {

    private final WeakReference<FragmentActivity> activity;

    public KdMatisse(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * A picker for these types; with mediaTypeExclusive images and videos are not mixed.
     */
    public SelectionCreator createSelectionCreator(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    FragmentActivity getActivity() {
        return activity.get();
    }
}
