/*
 * Builds a toast around a view the caller gives or a layout it inflates; whichever setter ran last
 * decides the view.
 */
package com.quararen.toast.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A toast showing a given view, or the layout resource inflated.
 */
public class ViewToastBuilder extends BaseToastBuilder<ViewToastBuilder> {

    private View view;

    public ViewToastBuilder(Context context) {
        super(context);
    }

    public ViewToastBuilder setLayout(int layoutResId) {
        // The layout is inflated at once with no parent, so the root's own layout_ attributes are
        // dropped.
        this.view = LayoutInflater.from(context).inflate(layoutResId, null);
        return this;
    }

    public ViewToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    protected View createView() {
        // Returns the same stored view on every build; it is null when neither setter ran.
        return view;
    }
}
