/*
 * AndroidViewModel base offering shared repositories through ReposityManager and two lazily
 * created LiveData channels, one for loading state and one for toast text.
 */
package com.quararen.frame.mvvm.architecture;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public abstract class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The bundle is accepted but not kept, so a subclass must read it itself to use it.
     */
    public BaseViewModel(@NonNull Application application, @Nullable Bundle intentData){
        super(application);
    }

    protected <T> T getRepo(Class<T> cls){
        // Repositories are shared process-wide: the first request creates one and later requests
        // from any view model get the same instance.
        return  ReposityManager.getInstance().getRepository(cls);
    }

    private MutableLiveData<Boolean> showLoadingLiveData;

    private MutableLiveData<String> showToastLiveData;

    public MutableLiveData<Boolean> getShowLoadingLiveData() {
        if (showLoadingLiveData == null) {
            showLoadingLiveData = new MutableLiveData<>();
        }
        return showLoadingLiveData;
    }

    public MutableLiveData<String> getShowToastLiveData() {
        if (showToastLiveData == null) {
            showToastLiveData = new MutableLiveData<>();
        }
        return showToastLiveData;
    }
}
