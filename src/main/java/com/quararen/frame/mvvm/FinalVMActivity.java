package com.quararen.frame.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.FinalActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.renovace2.Util.Utils;

public abstract class FinalVMActivity<M extends BaseViewModel> extends FinalActivity {
    protected M viewModel = null;

    /**
     * 使用当前 Activity 对象作为 ViewModelStoreOwner ,获取指定的 ViewModel
     *
     * @param modelClass ViewModel class
     * @return View Model 对象
     */
    @Override
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Intent extras become the factory bundle and may be null.
        return getViewModel(modelClass, getIntent().getExtras());

    }

    /**
     * 主要用来为 Activity 做一些初始化操作
     */
    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        // The model type comes from the generic superclass argument. If it cannot be resolved,
        // viewModel stays null, but observeLiveData still runs.
        Class<M> modelClass = (Class<M>) Utils.getSuperclassTypeArgument(getClass());
        viewModel = getViewModel(modelClass);
        observeLiveData();
    }

    /**
     * 使用当前 Activity 对象作为 ViewModelStoreOwner ,获取指定的 ViewModel
     *
     * @param modelClass ViewModel class
     * @param bundle     intent provide params
     * @return View Model 对象
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass, Bundle bundle) {
        if (modelClass == null) {
            return null;
        }
        // Only BaseViewModel subclasses are supplied; other classes get null instead of an
        // exception.
        if (!BaseViewModel.class.isAssignableFrom(modelClass)) {
            return null;
        }
        // The factory is used only when this owner has no instance yet. Later calls return the
        // stored ViewModel and ignore a different bundle.
        return ViewModelProviders.of(this, new ViewModelFactory(getApplication(), bundle)).get(modelClass);
    }


    /**
     * 订阅 LiveData
     */
    protected abstract void observeLiveData();

}
