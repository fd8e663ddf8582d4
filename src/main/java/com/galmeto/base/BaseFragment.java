/*
 * Fragment counterpart of BaseActivity. It maps the view model's toast and loading LiveData to a
 * toast and a lazily created LoadDialog, keeps the context it was attached to, and pauses or
 * resumes image loading with the fragment. It also offers event bus helpers that can be called
 * repeatedly without error.
 */
package com.galmeto.base;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.quararen.frame.mvvm.FinalVMFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.imageloader.ImageLoader;
import com.quararen.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<M extends BaseViewModel> extends FinalVMFragment<M> {

    /**
     * Set in onAttach, so it stays null until the fragment is attached.
     */
    protected Context mContext;

    private LoadDialog loadDialog = null;

    @Override
    protected void onFragmentCreateStart() {
        super.onFragmentCreateStart();
        if (viewModel != null) {
            viewModel.getShowToastLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String tips) {
                    ToastUtil.makeShortText(getActivity(), tips);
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
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the activity window, so it is dismissed once the fragment's view
        // is gone.
        hideLoadDialog();
    }

    @Override
    public void onPause() {
        // Requests are paused before super.onPause and resumed after super.onResume, so loading is
        // held for the whole paused period.
        ImageLoader.pauseRequests(this);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.resumeRequests(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    protected void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    protected void showLoadDialog(@Nullable String tips) {
        if (loadDialog == null) {
            // Built on getActivity(), so this must run only while the fragment is attached.
            loadDialog = new LoadDialog(getActivity());
        }
        loadDialog.showOnce(tips);
    }


    protected void registEventBus(Object object){
        // greenrobot EventBus throws if an already registered object registers again, so the
        // isRegistered check makes repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(object)){
            EventBus.getDefault().register(object);
        }
    }

    protected void unregisterEventBus(Object object){
        // The same guard makes unregistering an object that was never registered a no-op.
        if (EventBus.getDefault().isRegistered(object)){
            EventBus.getDefault().unregister(object);
        }
    }

}
