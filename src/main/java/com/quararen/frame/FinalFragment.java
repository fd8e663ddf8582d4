package com.quararen.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment. Once the layout of requestLayoutId is made and its activity is created (for a fragment
 * in the activity's layout: after the activity's onCreate): initData with the fragment's arguments,
 * onFragmentCreateStart, initView and setViewData.
 */
public abstract class FinalFragment extends Fragment implements IActivityHandler {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(requestLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(getArguments());
        onFragmentCreateStart();
        initView(requireView());
        setViewData(savedInstanceState);
    }

    protected abstract int requestLayoutId();

    protected abstract void setViewData(Bundle savedInstanceState);

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onFragmentCreateStart() {
    }

    protected void initView(View rootView) {
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    public Activity getActivityContext() {
        return getActivity();
    }

    /**
     * The fragment manager dialogs and pagers inside this fragment use.
     */
    public FragmentManager getSupportFM() {
        return getChildFragmentManager();
    }
}
