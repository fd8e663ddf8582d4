package com.quararen.matisse.filter;

import android.content.Context;

import com.quararen.matisse.MimeType;
import com.quararen.matisse.internal.entity.IncapableCause;
import com.quararen.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Rule that may refuse items of its types in the picker.
 */
public abstract class Filter {

    /**
     * The types this filter looks at; others pass untested.
     */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * Null when the item may be picked, else the reason it may not.
     */
    public abstract IncapableCause filter(Context context, Item item);

    public boolean needFiltering(Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
