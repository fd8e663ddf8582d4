/*
 * Collects toast settings through chained setters, and in build creates a Toast around the view a
 * subclass supplies, always applying the duration but applying the position only when a gravity
 * was set. The self-typed parameter lets each setter return the subclass type, so a chain such as
 * setDuration(...).setText(...) still compiles.
 */
package com.quararen.toast.builder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Common toast settings: duration, gravity and offsets. Subclasses give the content view.
 */
public abstract class BaseToastBuilder<T extends BaseToastBuilder<T>> {

    protected final Context context;
    private int duration = Toast.LENGTH_SHORT;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int xOffset;
    private int yOffset;
    /**
     * Set only by setGravity; until then build leaves the toast at the system position and ignores
     * the offsets, so setYOffset(100) on its own changes nothing.
     */
    private boolean gravitySet;

    protected BaseToastBuilder(Context context) {
        this.context = context;
    }

    /**
     * The unchecked cast holds because each subclass names itself as T.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        this.gravitySet = true;
        return self();
    }

    public T setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return self();
    }

    public T setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return self();
    }

    protected abstract View createView();

    /**
     * The toast, not yet shown. Gravity and offsets apply only when a gravity was set.
     */
    public Toast build() {
        Toast toast = new Toast(context);
        // createView runs on every build, so the text and icon builders make a new view for each
        // toast.
        toast.setView(createView());
        toast.setDuration(duration);
        if (gravitySet) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        return toast;
    }

    /**
     * A dark rounded box for text toasts.
     */
    protected static android.graphics.drawable.GradientDrawable background() {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        // Fill colour of the box, given as an ARGB int.
        drawable.setColor(0xCC333333);
        // The radius is in pixels, so the corners look smaller on denser screens.
        drawable.setCornerRadius(16);
        return drawable;
    }
}
