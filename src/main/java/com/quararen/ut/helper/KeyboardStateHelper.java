package com.quararen.ut.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quararen.ut.ScreenUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘状态监听
 * keyboardVisible初始值，如果当前页面打开软键 盘的话，需要设置为true,表示默认打开。
 */

public class KeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener{

    public interface SoftKeyboardStateListener{
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }

    /**
     * Static, so it is shared by every helper; release() on one helper clears listeners added for
     * all of them.
     */
    private static final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View view;
    private boolean keyboardVisible;
    private int keyboardHeight;

    public KeyboardStateHelper(View view) {
        this(view, false);
    }

    /**
     * Pass true if the keyboard is already open. Otherwise the first layout reports it as opening.
     */
    public KeyboardStateHelper(View view, boolean keyboardVisible) {
        this.view = view;
        this.keyboardVisible = keyboardVisible;
        // Registered for the life of the view; call release() to detach this helper.
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addSoftKeyboardStateListener(SoftKeyboardStateListener listener){
        listeners.add(listener);
    }

    private void notifyKeyboardClosed() {
        for(SoftKeyboardStateListener listener : new LinkedList<SoftKeyboardStateListener>(listeners)){
            if(listener != null){
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifyKeyboardOpened(int keyboardHeightInPx) {
        // Stored only on opening, so after closing getKeyboardHeight still returns the last open
        // height.
        keyboardHeight = keyboardHeightInPx;
        for(SoftKeyboardStateListener listener : new LinkedList<SoftKeyboardStateListener>(listeners)){
            if(listener != null){
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    /**
     * 移除软键盘监听
     * @param listener
     */
    public static void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener){
        listeners.remove(listener);
    }

    /**
     * 移除所有软键盘监听
     */
    public void release(){
        if (view != null) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        listeners.clear();
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        final int screenHeight = view.getRootView().getHeight();
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top)
                - ScreenUtil.getStatusBarHeight(view.getContext());

        // Only a change of state notifies, so repeated layouts with the keyboard up report once.
        // Example: root 1920 px, visible frame 1000 px, 60 subtracted by ScreenUtil.getStatusBarHeight gives 860 >
        // 100, so opened. Exactly 100 changes nothing.
        if (!keyboardVisible && keypadHeight > 100) {
            // keyboard is opened
            keyboardVisible = true;
            notifyKeyboardOpened(keypadHeight);
        }
        else if (keyboardVisible && keypadHeight < 100) {
            // keyboard is closed
            keyboardVisible = false;
            notifyKeyboardClosed();
        }
    }
}
