/*
 * View contract: a view exposes its activity handler and its presenter.
 */
package com.quararen.frame.mvp;

import com.quararen.frame.IActivityHandler;

public interface IBaseView {
    IActivityHandler getActivityHandler();

    IBasePresenter getPresenter();
}
