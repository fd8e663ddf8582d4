package com.galmeto.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * A BaseActivity for screens without a view model of their own.
 */
public abstract class SimpleBaseActivity extends BaseActivity<BaseViewModel> {

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> modelClass, Bundle bundle) {
        // The abstract BaseViewModel named by the type argument is not made.
        return modelClass == BaseViewModel.class ? null : super.getViewModel(modelClass, bundle);
    }

    @Override
    protected void observeLiveData() {
    }
}
