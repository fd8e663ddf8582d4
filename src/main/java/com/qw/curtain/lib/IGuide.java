package com.qw.curtain.lib;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * What a shown guide offers to its callback: its overlay, its container and closing it.
 */
public interface IGuide {

    View getGuideView();

    void dismissGuide();

    View findViewInContainer(int id);

    void updateHollows(HollowInfo... hollowInfos);

    void updateTopView(@LayoutRes int topLayoutRes);
}
