/*
 * Presenter base that holds a view between attachView and detach; a null view counts as detached,
 * and getActivityHandler then hands back a fresh EmptyActivityHandlerImpl instead of the view's
 * handler.
 */
package com.quararen.frame.mvp;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.quararen.frame.IActivityHandler;
import com.quararen.logger.LogUtil;

public abstract class FinalMvpPresenter<V extends IBaseView> implements IBasePresenter<V> {
    protected V view;

    /**
     * With no view attached this reaches LifecycleUtil's fallback, which throws when
     * Constants.isDebug is set and otherwise returns null.
     */
    protected Lifecycle getLifecycle() {
        return LifecycleUtil.getViewLifecycle(view);
    }

    @Override
    public IActivityHandler getActivityHandler() {
        if (isViewDetached()) {
            //view 已经销毁,防止意外情况
            LogUtil.error("you must call attach first or ui has finish");
            return new EmptyActivityHandlerImpl();
        } else {
            return view.getActivityHandler();
        }
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    public boolean isViewDetached() {
        return this.view == null;
    }

    public abstract boolean checkIntent(Intent intent);
}
