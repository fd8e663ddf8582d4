/*
 * Creates view models by reflection, from the stored Application and optional Bundle, for use with
 * ViewModelProvider.
 */
package com.quararen.frame.mvvm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes view models through their (Application, Bundle) constructor, handing over the screen's
 * intent extras or arguments, or else their (Application) constructor.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final Bundle data;

    public ViewModelFactory(Application application, @Nullable Bundle data) {
        this.application = application;
        this.data = data;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            try {
                // The (Application, Bundle) constructor is used when it exists; data may be null
                // and is passed as it is.
                return modelClass.getConstructor(Application.class, Bundle.class).newInstance(application, data);
            } catch (NoSuchMethodException e) {
                // Reached only when the (Application, Bundle) constructor is missing; a class with
                // neither constructor fails here.
                return modelClass.getConstructor(Application.class).newInstance(application);
            }
        } catch (Exception e) {
            // Every reflection failure, including an exception thrown inside a constructor, comes
            // out as a RuntimeException naming the class.
            throw new RuntimeException("cannot create " + modelClass, e);
        }
    }
}
