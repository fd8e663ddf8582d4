/*
 * Fragment base that builds a presenter by reflection in initData, feeds it an intent made from
 * the saved state, and attaches the fragment as its view; onDestroy detaches it again before the
 * superclass teardown. setPresenter attaches right away, unlike bindPresenter with false.
 */
package com.quararen.frame.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quararen.frame.FinalFragment;
import com.quararen.frame.IActivityHandler;
import com.quararen.logger.LogUtil;

import java.lang.reflect.InvocationTargetException;

public abstract class FinalMvpFragment<P extends FinalMvpPresenter> extends FinalFragment implements IBaseView {
    protected P presenter;

    public void setPresenter(P presenter) {
        bindPresenter(presenter, true);
    }

    public void bindPresenter(P presenter, boolean autoAttach) {
        this.presenter = presenter;
        if (autoAttach && presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        P p = initPresenter();
        if (p != null) {
            presenter = p;
            if (savedInstanceState != null) {
                // The intent is new, not the activity's, so the presenter sees only the saved
                // state or nothing; checkIntent's result is not used here.
                presenter.checkIntent(new Intent().putExtras(savedInstanceState));
            } else {
                presenter.checkIntent(new Intent());
            }

            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {

        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    protected P initPresenter() {
        if (presenter == null) {
            Class cls = MvpTypeUtil.getPresenterClass(getClass());
            // Logged at error level on every creation attempt, including when the class is null.
            LogUtil.tag("createPresenter").error("cls:" + cls);
            if (cls != null) {
                try {
                    // Needs a public no-argument constructor; any caught failure prints a stack
                    // trace and leaves presenter null, so initData skips attaching.
                    presenter = (P) cls.getConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Fragment.InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public IActivityHandler getActivityHandler() {
        return this;
    }
}
