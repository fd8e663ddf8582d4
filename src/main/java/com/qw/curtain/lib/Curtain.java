package com.qw.curtain.lib;

/**
 * Guide overlay entry point; the dialog reports to its CallBack.
 */
public class Curtain {

    public interface CallBack {

        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }
}
