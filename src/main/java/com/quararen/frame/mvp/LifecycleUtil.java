/*
 * Finds the androidx Lifecycle behind a context or an MVP view. A view may be an activity, a
 * fragment, or a View whose context is checked in turn; anything else takes a fallback that throws
 * a RuntimeException when Constants.isDebug is set and otherwise logs and returns null, so callers
 * must then handle null.
 */
package com.quararen.frame.mvp;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.quararen.logger.LogUtil;
import com.quararen.ut.constans.Constants;

public class LifecycleUtil {

    /**
     * 通过context,获取传进来的上下文对象的 Lifecycle 对象
     */
    public static Lifecycle getContextLifecycle(Context context) {
        Lifecycle lifecycle = null;
        if (context instanceof FragmentActivity) {
            // Only a context that is itself a FragmentActivity qualifies; a View whose context
            // merely wraps an activity, such as a ContextThemeWrapper, falls to the fallback.
            lifecycle = ((FragmentActivity) context).getLifecycle();
        } else {
            if (Constants.isDebug) {
                throw new RuntimeException("lifecycle is null, check your Activity or Fragment");
            } else {
                LogUtil.error("lifecycle is null, check your Activity or Fragment");
            }
        }
        return lifecycle;
    }


    /**
     * 通过 IBaseView ,获取View 所在上下文的 Lifecycle 对象
     */
    public static Lifecycle getViewLifecycle(IBaseView baseView) {
        Lifecycle lifecycle = null;
        if (baseView instanceof FragmentActivity) {
            lifecycle = ((FragmentActivity) baseView).getLifecycle();
        } else if (baseView instanceof Fragment) {
            lifecycle = ((Fragment) baseView).getLifecycle();
        } else if (baseView instanceof View) {
            lifecycle = getContextLifecycle(((View) baseView).getContext());
        } else {
            if (Constants.isDebug) {
                throw new RuntimeException("lifecycle is null, check your Activity or Fragment");
            } else {
                LogUtil.error("lifecycle is null, check your Activity or Fragment");
            }
        }
        return lifecycle;
    }
}
