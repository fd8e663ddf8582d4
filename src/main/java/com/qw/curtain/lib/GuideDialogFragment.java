/*
 * Shows a guide overlay inside a DialogFragment. Call setGuideView before showGuide. showGuide
 * gives the guide view a fixed id, wraps it in a FrameLayout, can inflate a top layout over it,
 * and builds a transparent AlertDialog around that container before showing the fragment.
 * onCreateDialog then returns that prebuilt dialog. The container holds the guide view at index 0
 * with the top layout after it, which updateTopView and refreshLayout replace. Curtain.CallBack is
 * told when the guide is shown and when it is dismissed.
 */
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class GuideDialogFragment extends DialogFragment implements IGuide {

    /**
     * showGuide assigns this id to the guide view so updateHollows can find it in the container.
     */
    private static final int GUIDE_VIEW_ID = 3;
    /**
     * The guide view plus one inflated top layout.
     */
    private static final int CHILD_COUNT = 2;

    /**
     * Applied to the dialog window when showGuide builds it; a value of 0 leaves the window
     * animation unchanged.
     */
    private int windowAnimation = R.style.dialogWindowAnim;
    private Curtain.CallBack callBack;
    private GuideView guideView;
    private Dialog dialog;
    private FrameLayout container;
    /**
     * 0 means no top layout is inflated in showGuide.
     */
    private int topLayoutRes = 0;

    @Override
    public View getGuideView() {
        if (guideView == null) {
            return null;
        }
        return guideView;
    }

    @Override
    public void dismissGuide() {
        dismissAllowingStateLoss();
    }

    @Override
    public View findViewInContainer(int id) {
        if (container == null) {
            return null;
        }
        return container.findViewById(id);
    }

    @Override
    public void updateHollows(HollowInfo... hollowInfos) {
        // Looks the view up by its fixed id rather than using the guideView field, so it acts on
        // whatever view in the container has that id.
        GuideView view = container.findViewById(GUIDE_VIEW_ID);
        if (view != null) {
            view.setHollowInfos(hollowInfos);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // If the superclass throws, onShow is never called for this showing.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            return;
        }
        if (callBack != null) {
            callBack.onShow(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (dialog == null) {
            // Recreated without its guide: nothing to show, so the fragment goes away.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the dialog means a later recreation of the fragment takes the null branch in
        // onCreateDialog and dismisses itself.
        if (dialog != null) {
            dialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callBack != null) {
            callBack.onDismiss(this);
        }
    }

    @Override
    public void updateTopView(@LayoutRes int topLayoutRes) {
        if (container == null) {
            return;
        }
        // A missing activity means the fragment is detached, so no layout is inflated.
        if (getActivity() == null) {
            return;
        }
        setTopLayoutRes(topLayoutRes);
        inflateTopLayout();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the normal show throws, such as when the activity's state is already saved, the
        // fragment is added with commitAllowingStateLoss instead.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void setCallBack(Curtain.CallBack callBack) {
        this.callBack = callBack;
    }

    public void setGuideView(GuideView guideView) {
        this.guideView = guideView;
    }

    public void setTopLayoutRes(int topLayoutRes) {
        this.topLayoutRes = topLayoutRes;
    }

    public void setWindowAnimation(int animations) {
        windowAnimation = animations;
    }

    public void showGuide() {
        // The guide view's context must be a FragmentActivity, because its fragment manager is
        // used to show the dialog.
        FragmentActivity activity = (FragmentActivity) guideView.getContext();
        guideView.setId(GUIDE_VIEW_ID);
        container = new FrameLayout(activity);
        container.addView(guideView);
        if (topLayoutRes != 0) {
            // Inflated before the dialog is built, so the top layout is part of the dialog's
            // content from the start.
            inflateTopLayout();
        }
        dialog = new AlertDialog.Builder(activity, R.style.TransparentDialog).setView(container).create();
        applyWindowAnimation(dialog);
        show(activity.getSupportFragmentManager(), GuideDialogFragment.class.getSimpleName());
    }

    private void inflateTopLayout() {
        // With the guide view and an old top layout present, the count is 2 and index 1 is removed
        // before the new layout is inflated.
        if (container.getChildCount() == CHILD_COUNT) {
            container.removeViewAt(1);
        }
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Attaching to the root appends the inflated layout to the container above the guide view.
        inflater.inflate(topLayoutRes, container, true);
    }

    private void applyWindowAnimation(Dialog dialog) {
        if (windowAnimation != 0 && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(windowAnimation);
        }
    }

    void refreshLayout() {
        // Rebuilds the container from scratch: first the guide view, then the current top layout.
        container.removeAllViews();
        container.addView(guideView);
        inflateTopLayout();
    }
}
