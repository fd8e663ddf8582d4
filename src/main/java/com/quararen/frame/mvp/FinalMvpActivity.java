/*
 * Activity base that creates a presenter by reflection, lets it validate the launching intent, and
 * ties it to the activity's lifetime. checkData creates or reuses the presenter and passes it the
 * intent; onActivityCreateStart attaches the activity as view and onDestroy detaches it before the
 * superclass teardown. Both hooks act only when presenter is non-null at that point.
 */
package com.quararen.frame.mvp;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.quararen.frame.FinalActivity;
import com.quararen.frame.IActivityHandler;

import java.lang.reflect.InvocationTargetException;

public abstract class FinalMvpActivity<P extends FinalMvpPresenter> extends FinalActivity implements IBaseView {
    protected P presenter;


    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        P p = initPresenter();
        // Stored even when null, so an absent or failed presenter leaves the field null and later
        // hooks skip it.
        presenter = p;

        if (p == null) {
            //p为空的时候 就不需要background数据 直接返回
            return true;
        } else {
            //区分可能含有bundle
            if (savedInstanceState != null) {
                // putExtras adds the saved state to the activity's own intent, so those extras
                // stay in getIntent afterwards and overwrite launch extras with the same keys.
                return p.checkIntent(getIntent().putExtras(savedInstanceState));
            } else {
                return p.checkIntent(getIntent());
            }

        }

    }

    /**
     * Uses the public no-argument constructor; if none exists or it throws, the stack trace is
     * printed and null is returned.
     */
    protected P initPresenter() {
        if (presenter == null) {
            Class cls = MvpTypeUtil.getPresenterClass(getClass());
            if (cls != null) {
                try {
                    presenter = (P) cls.getConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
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

    public void setPresenter(P presenter) {
        bindPresenter(presenter, false);
    }

    public void bindPresenter(P presenter, boolean autoAttach) {
        this.presenter = presenter;
        if (autoAttach && presenter != null) {
            presenter.attachView(this);
        }
    }


    @CallSuper
    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    @CallSuper
    @Override
    protected void onDestroy() {

        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public IActivityHandler getActivityHandler() {
        return this;
    }
}
