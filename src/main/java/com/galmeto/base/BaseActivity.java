/*
 * Base for view-model-driven activities. onActivityCreateStart builds an ActivityProxyImpl, and
 * the lifecycle hooks and interface methods (theme, event bus, lifecycle binding, permissions) are
 * then forwarded to it. The view model's toast and loading LiveData drive a short toast and a
 * lazily created LoadDialog. Dark toolbar colours and the dark back icon apply only when a
 * subclass opts in and DarkModeManager reports dark mode. Glide requests are paused and resumed
 * along with the activity.
 */
package com.galmeto.base;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.quararen.frame.mvvm.FinalVMActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionHelper;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.galmeto.base.utils.DarkModeManager;

public abstract class BaseActivity<M extends BaseViewModel> extends FinalVMActivity<M> implements IActivityProxy {


    /**
     * Assigned in onActivityCreateStart. onStart, onPause, onResume, onDestroy and every
     * forwarding method dereference it, so they rely on that hook having run first.
     */
    private ActivityProxyImpl activityProxy = null;

    /**
     * Created on the first showLoadDialog call and reused afterwards. While it is still null,
     * hideLoadDialog does nothing.
     */
    private LoadDialog loadDialog = null;


    /**
     * 标题是否居中
     *
     * @return
     */
    @Override
    protected boolean isTitleCenter() {
        return true;
    }


    /**
     * 是否支持暗黑
     *
     * @return
     */
    protected boolean isSupportDark() {
        // Defaults to false, so dark styling needs both a subclass override that returns true and
        // dark mode being on. initView and requestNavigationIcon check the same pair of
        // conditions.
        return false;
    }

    /**
     * 初始化正常模式
     */
    private void initNormalMode() {
        setTitleTextColorRes(R.color.color_title_text_normal);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(R.color.color_title_back_normal);
        }
    }

    /**
     * 初始化暗黑模式
     */
    private void initDarkMode() {
        setTitleTextColorRes(R.color.color_title_text_normal_n);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(R.color.color_title_back_normal_n);
        }
    }

    protected int requestToolBarBackgroundRes() {
        return R.drawable.base_shape_toolbar_bg;
    }

    @Override
    protected boolean checkData(Bundle extras) {
        return true;
    }

    @Override
    protected Drawable requestToolBarBackground() {
        // Resolves whatever id requestToolBarBackgroundRes returns, so a subclass can change the
        // toolbar background by overriding only that id.
        return ContextCompat.getDrawable(this, requestToolBarBackgroundRes());
    }

    /**
     * 初始化View控件
     */
    @Override
    protected void initView(View rootView) {
        // Example: dark mode on with the default isSupportDark of false still takes
        // initNormalMode.
        if (DarkModeManager.isDarkMode() && isSupportDark()) {
            initDarkMode();
        } else {
            initNormalMode();
        }
    }


    @Override
    protected void onActivityCreateStart() {
        // The proxy is built before the superclass step runs, so it exists from the earliest point
        // of this hook.
        activityProxy = new ActivityProxyImpl(BaseActivity.this);
        super.onActivityCreateStart();
        LogUtil.debug("onCreate--> " + BaseActivity.class.getName());
        // With no view model, neither observer is attached, and no toasts or loading dialogs come
        // from LiveData.
        if (viewModel != null) {
            viewModel.getShowToastLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String tips) {
                    ToastUtil.makeShortText(BaseActivity.this, tips);
                }
            });
            viewModel.getShowLoadingLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean loadingTips) {
                    // The Boolean is unboxed here, so the loading LiveData must never carry null.
                    if (loadingTips) {
                        showLoadDialog(null);
                    } else {
                        hideLoadDialog();
                    }
                }
            });
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE marks the window contents as secure, which blocks screenshots and
            // display on non-secure screens. The orientation is then locked to portrait.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int requestNavigationIcon() {
        if (DarkModeManager.isDarkMode() && isSupportDark()) {
            return R.drawable.nav_dark_arrow_night;
        }
        return R.drawable.btn_back_black;
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityProxy.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityProxy.onPause();
        // Glide is given the application context, so this pauses the application-level request
        // manager rather than one scoped to this activity. onResume resumes the same manager.
        Glide.with(AppCache.getContext()).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityProxy.onResume();
        Glide.with(AppCache.getContext()).resumeRequests();
    }

    @Override
    protected void onDestroy() {
        // The proxy is torn down before super.onDestroy, the reverse of the other hooks, where
        // super runs first.
        activityProxy.onDestroy();
        super.onDestroy();
    }


    @Override
    public void changeTheme() {
        activityProxy.changeTheme();
    }

    @Override
    public void registerEventBus(Object o) {
        activityProxy.registerEventBus(o);
    }

    @Override
    public void unregisterEventBus(Object o) {
        activityProxy.unregisterEventBus(o);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return activityProxy.bindUntilEvent(event);
    }

    @Override
    public PermissionHelper getPermissionHelper() {
        return activityProxy.getPermissionHelper();
    }

    /**
     * 将弹框提前dismiss
     */
    @Override
    protected void preDestroy() {
        // Dismisses the dialog before teardown so it is not left attached to a window that is
        // going away.
        hideLoadDialog();
    }

    protected void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Lazily creates the dialog with this activity as its context, then reuses that one instance
     * for every later call.
     */
    protected void showLoadDialog(@Nullable String tips) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(BaseActivity.this);
        }
        loadDialog.showOnce(tips);
    }

    /**
     * Returns null until showLoadDialog has been called at least once.
     */
    public LoadDialog getLoadDialog() {
        return loadDialog;
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Supplies the skin library's delegate in place of AppCompat's default, so the activity's
        // AppCompat behaviour goes through it.
        return SkinAppCompatDelegateImpl.get(this, this);
    }



}
