/*
 * Shows content of three kinds inside a DialogFragment: a layout id, a ready View or a child
 * Fragment. A Builder sets the window's size, gravity, style and animation. build() packs the
 * options into arguments, onCreate reads them back into a fresh Builder, onCreateView inflates the
 * root layout that becomes container, and onStart sizes and places the window. The show* methods
 * start the fragment transaction and queue one task in invokerHandler. onViewCreated runs that
 * task after the container's first layout, so content is added only once a container exists.
 * Removing the shown view from container dismisses the dialog, and a configuration change keeps
 * the retained instance and moves the content into the new container.
 */
package com.quararen.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quararen.dialog.R;

public class CommonDialogFragment extends DialogFragment {

    /**
     * Given the window when the dialog is created and told before a dismiss(); set through
     * Builder.build or setDialogAction.
     */
    private DialogAction dialogAction;
    private Builder builder;
    private String logTag = CommonDialogFragment.class.getSimpleName();

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Root of the inflated rootLayout. All content goes here, and its hierarchy listener ties
     * removal of that content to dismissal.
     */
    private ViewGroup container;
    /**
     * Kept from onCreateView so showLayout's deferred task can inflate its layout later.
     */
    private LayoutInflater inflater;
    //用于做延时操作的帮助类,延时操作在DialogFragment加载到内存完毕后才能执行
    private InvokerHandler invokerHandler = new InvokerHandler();

    public static void dismissFragment(@NonNull Fragment fragment) {
        // Works from any fragment nested inside the dialog. The walk up the parents stops at the
        // first CommonDialogFragment, and nothing happens if there is none.
        Fragment showingDialogFragment = findOuterFragment(fragment);
        if (showingDialogFragment != null &&
                showingDialogFragment instanceof CommonDialogFragment) {
            CommonDialogFragment dialogFragment = (CommonDialogFragment) showingDialogFragment;
            // After state is saved, a normal dismiss would commit a transaction and throw
            // IllegalStateException, so the state-loss variant is used then.
            if (dialogFragment.isStateSaved()) {
                dialogFragment.dismissAllowingStateLoss();
            } else {
                dialogFragment.dismiss();
            }
        }
    }

    private static Fragment findOuterFragment(@NonNull Fragment fragment) {
        // Recurses through getParentFragment until the parent is null or a CommonDialogFragment;
        // only the ancestors are tested, never the fragment passed in.
        Fragment tempFragment = fragment.getParentFragment();
        if (tempFragment != null && !(tempFragment instanceof CommonDialogFragment)) {
            return findOuterFragment(tempFragment);
        }
        return tempFragment;
    }


    /**
     * Detaches a view from its parent so it can be added elsewhere; a view with no parent is left
     * as is.
     */
    public static void removeFromParent(@NonNull View view) {
        if (view.getParent() == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
    }

    public CommonDialogFragment() {
        //保留实例,这样切换横竖屏时就不会重新生成,而是重新绑定activity
        setRetainInstance(true);
    }

    //是否立即加载,传入false是已经有生命周期的view,不能立即执行,需要延迟执行
    private void addViewOrDefer(boolean immediate, final View view) {
        // Immediate adds come only from inside a task already running after layout. A deferred add
        // replaces whatever task invokerHandler holds, since it keeps just one.
        if (immediate) {
            addViewToContainer(view);
        } else {
            if (invokerHandler == null) {
                invokerHandler = new InvokerHandler();
            }
            invokerHandler.setPending(new Invoker() {
                @Override
                public void invoke() {
                    addViewToContainer(view);
                }
            });
        }
    }

    private void addViewToContainer(View view) {
        //如果依附的fragment没有加载完成,直接退出
        if (!isAdded()) {
            return;
        }
        // A view can have only one parent and addView throws if it already has one, so the view is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);

        //当容器中的view被移除的时候,本窗口也dismiss
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {

            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Any child removed from container, by the caller or by the content itself, closes
                // the dialog.
                if (parent == container) {
                    if (isStateSaved()) {
                        dismissAllowingStateLoss();
                    } else {
                        dismiss();
                    }
                }
            }
        });
    }

    @StyleRes
    protected int getWindowAnimationRes() {
        // Maps the exact gravity value to an enter animation. CENTER, BOTTOM and any other value,
        // including combined flags such as TOP|CENTER_HORIZONTAL or Gravity.START, get
        // AnimBottomIn because they match no other case.
        switch (builder.gravity) {
            case Gravity.CENTER:
                return R.style.AnimBottomIn;
            case Gravity.LEFT:
                return R.style.AnimLeftIn;
            case Gravity.RIGHT:
                return R.style.AnimRightIn;
            case Gravity.TOP:
                return R.style.AnimTopIn;
            case Gravity.BOTTOM:
                return R.style.AnimBottomIn;
            default:
                return R.style.AnimBottomIn;
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDialogAction(DialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    public CommonDialogFragment showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "dialogfragment_" + getClass().getSimpleName());
        return this;
    }

    public CommonDialogFragment showFragment(FragmentManager fragmentManager, final Fragment childFragment) {
        // show() only schedules the transaction, so the child is added in a task that runs after
        // the container's first layout.
        show(fragmentManager, "dialogfragment_fragment_" + childFragment.getClass().getName());
        if (invokerHandler == null) {
            invokerHandler = new InvokerHandler();
        }
        invokerHandler.setPending(new Invoker() {
            @Override
            public void invoke() {
                if (!isAdded()) {
                    return;
                }
                //如果当前状态不允许展示,就退出
                if (isStateSaved()) {
                    return;
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // replace targets the container's own id, so the root of rootLayout needs an id
                // for the child fragment manager to place the child there.
                transaction.replace(container.getId(), childFragment, childFragment.getClass().getSimpleName());
                transaction.commit();
            }
        });
        return this;
    }

    public CommonDialogFragment showFragmentAllowingStateLoss(FragmentManager fragmentManager, final Fragment childFragment) {
        show(fragmentManager, "dialogfragment_fragment_" + childFragment.getClass().getName());
        if (invokerHandler == null) {
            invokerHandler = new InvokerHandler();
        }
        invokerHandler.setPending(new Invoker() {
            @Override
            public void invoke() {
                if (!isAdded()) {
                    return;
                }

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(container.getId(), childFragment, childFragment.getClass().getSimpleName());
                // Unlike showFragment, this commits even after state is saved, so the child
                // transaction can be lost if state is later restored.
                transaction.commitAllowingStateLoss();
            }
        });
        return this;
    }

    public CommonDialogFragment showLayout(FragmentManager fragmentManager, final @LayoutRes int layoutId) {
        // The tag carries the layout id: "dialogfragment_layoutid_" followed by its integer value.
        show(fragmentManager, "dialogfragment_layoutid_" + layoutId);

        if (invokerHandler == null) {
            invokerHandler = new InvokerHandler();
        }
        invokerHandler.setPending(new Invoker() {
            @Override
            public void invoke() {
                // Inflated without a parent, so layout params on the layout's root are dropped.
                // The task runs after layout, so container exists and the view is added at once.
                View layout = inflater.inflate(layoutId, null);
                addViewOrDefer(true, layout);
            }
        });
        return this;
    }

    public CommonDialogFragment showView(FragmentManager fragmentManager, View view) {
        // A view without an id gives the tag "dialogfragment_viewid_-1", since View.NO_ID is -1.
        show(fragmentManager, "dialogfragment_viewid_" + view.getId());
        // The add is deferred because the container exists only once the dialog's view is created
        // and laid out.
        addViewOrDefer(false, view);
        return this;
    }


    @Override
    public void dismiss() {
        // Clearing the hierarchy listener first stops the removal of content during teardown from
        // calling dismiss again.
        if (container != null) {
            container.setOnHierarchyChangeListener(null);
        }

        // Only this path calls onDialogDismissing; dismissAllowingStateLoss does not.
        if (dialogAction != null) {
            dialogAction.onDialogDismissing();
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (container != null) {
            container.setOnHierarchyChangeListener(null);
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected, as build() always sets them. Each read falls back to the Builder
        // default; for example, a missing "gravity" gives Gravity.CENTER.
        Bundle data = getArguments();
        builder = new Builder();
        builder.setStyle(data.getInt("style", builder.style));
        builder.setGravity(data.getInt("gravity", builder.gravity));
        builder.setFullScreen(data.getBoolean("isFullScreen", builder.fullScreen));
        builder.setRootLayout(data.getInt("rootLayout", builder.rootLayout));
        builder.setCancelOnTouchOutside(data.getBoolean("cancelOnTouchOutside", builder.cancelOnTouchOutside));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is builder.style, TranslucentDialog unless changed. dialogAction sees the
        // window before any content view exists.
        Dialog dialog = new Dialog(getActivity(), builder.style);
        if (dialogAction != null) {
            dialogAction.onDialogCreated(dialog.getWindow());
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without attaching. The root must be a ViewGroup because all content is added
        // into it; any other view throws here.
        View view = inflater.inflate(builder.rootLayout, container, false);
        if (view instanceof ViewGroup) {
            this.container = (ViewGroup) view;
        } else {
            throw new RuntimeException("the rootLayout must be viewGroup");
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(logTag, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(logTag, "onDetach");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i(logTag, "onDismiss");

        // During a configuration change the retained fragment's dialog is torn down and rebuilt.
        // The caller's listeners are not told, and the queued task survives.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            // The view is only being recreated, so the shown content moves into the new container.
            if (container != null) {
                // The listener comes off the old container first, because moving its child out
                // would otherwise fire onChildViewRemoved and dismiss the dialog.
                container.setOnHierarchyChangeListener(null);
                // Only the first child is carried over, and only when no child fragments exist,
                // since the child fragment manager restores those itself.
                if (container.getChildCount() > 0 && getChildFragmentManager().getFragments().isEmpty()) {
                    addViewOrDefer(false, container.getChildAt(0));
                }
            }
            return;
        }

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // A real dismissal drops any queued task and the handler; the show* methods create a new
        // one on the next use.
        if (invokerHandler != null) {
            invokerHandler.clear();
            invokerHandler = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full screen overrides gravity for the size. Otherwise the size follows the gravity:
            // CENTER wraps both ways, LEFT and RIGHT wrap the width and fill the height, and any
            // other value, such as BOTTOM, fills the width and wraps the height.
            if (builder.fullScreen) {
                window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
            } else {
                switch (builder.gravity) {
                    case Gravity.CENTER:
                        window.setLayout(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                        );
                        break;
                    case Gravity.LEFT:
                    case Gravity.RIGHT:
                        window.setLayout(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                        );
                        break;
                    default:
                        window.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                        );
                }
            }

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = builder.gravity;
            window.setAttributes(params);

            // The animation comes from the same gravity; for example, LEFT pairs a full-height
            // side panel with AnimLeftIn.
            window.setWindowAnimations(getWindowAnimationRes());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        // The wrapper reads showListener when the dialog shows, so setOnShowListener still works
        // after the view is created.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showListener != null) {
                    showListener.onShow(dialog);
                }
            }
        });
        if (container != null) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the pending task runs once per created view.
                    // A retained instance rebuilds its view after a configuration change and runs
                    // whatever task is pending then.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (invokerHandler != null) {
                        invokerHandler.runPending();
                    }
                }
            });
        }
    }

    public static class Builder {

        /**
         * Not stored in the arguments; build() hands it straight to the fragment.
         */
        DialogAction dialogAction;
        /**
         * The defaults give a centered, wrap-content, translucent dialog that closes on an outside
         * touch.
         */
        int style = R.style.TranslucentDialog;
        int gravity = Gravity.CENTER;
        boolean fullScreen = false;
        int rootLayout = R.layout.lib_dialog_layout_common;
        boolean cancelOnTouchOutside = true;

        public CommonDialogFragment build() {
            // These keys must match the ones onCreate reads.
            Bundle data = new Bundle();
            data.putInt("gravity", gravity);
            data.putInt("style", style);
            data.putBoolean("isFullScreen", fullScreen);
            data.putInt("rootLayout", rootLayout);
            data.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside);
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.setDialogAction(dialogAction);
            dialogFragment.setArguments(data);
            return dialogFragment;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setDialogAction(DialogAction dialogAction) {
            this.dialogAction = dialogAction;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setRootLayout(int rootLayout) {
            this.rootLayout = rootLayout;
            return this;
        }

        public Builder setStyle(@StyleRes int style) {
            this.style = style;
            return this;
        }
    }


    private interface Invoker {
        void invoke();
    }

    private static class InvokerHandler {
        /**
         * Holds at most one task: each setPending replaces the previous one, and runPending leaves
         * it in place until clear().
         */
        private Invoker pendingInvoker;

        void clear() {
            pendingInvoker = null;
        }

        void runPending() {
            if (pendingInvoker != null) {
                pendingInvoker.invoke();
            }
        }

        void setPending(Invoker pendingInvoker) {
            this.pendingInvoker = pendingInvoker;
        }

    }

    /**
     * onDialogCreated gets the window right after the Dialog is built; onDialogDismissing fires
     * before dismiss() goes on.
     */
    public interface DialogAction {

        void onDialogCreated(Window window);

        void onDialogDismissing();

    }
}
