/*
 * Fragment base that, at creation start, obtains its view model from the fragment's own
 * ViewModelStore through ViewModelFactory and then lets the subclass subscribe to LiveData.
 */
package com.quararen.frame.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.FinalFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.renovace2.Util.Utils;

public abstract class FinalVMFragment<M extends BaseViewModel> extends FinalFragment {
    protected M viewModel = null;

    /**
     * 使用当前 Fragment 对象作为 ViewModelStoreOwner ,获取指定的 ViewModel
     * @param modelClass ViewModel class
     * @return View Model 对象
     */
    @Override
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Null or non-BaseViewModel classes give null instead of an exception, so viewModel can be
        // null when observeLiveData runs.
        if (modelClass == null) {
            return null;
        }
        if (!BaseViewModel.class.isAssignableFrom(modelClass)) {
            return null;
        }
        // Needs the fragment attached, since getActivity() supplies the Application; the arguments
        // bundle is handed to the factory.
        return ViewModelProviders.of(this, new ViewModelFactory(getActivity().getApplication(), getArguments())).get(modelClass);
    }


    /**
     * 主要用来为 Fragment 做一些初始化操作
     */
    @Override
    protected void onFragmentCreateStart() {
        super.onFragmentCreateStart();
        Class<M> modelClass = (Class<M>) Utils.getSuperclassTypeArgument(getClass());
        viewModel = getViewModel(modelClass);
        observeLiveData();
    }

    protected abstract void observeLiveData();

}
