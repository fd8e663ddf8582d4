package com.galmeto.base;

import androidx.lifecycle.ViewModel;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * A BaseFragment for screens without a view model of their own.
 */
public abstract class SimpleBaseFragment extends BaseFragment<BaseViewModel> {

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The abstract BaseViewModel named by the type argument is not made.
        return modelClass == BaseViewModel.class ? null : super.getViewModel(modelClass);
    }

    @Override
    protected void observeLiveData() {
    }
}
