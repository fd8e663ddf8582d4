/*
 * Declares eight abstract callbacks with no default bodies, so an implementer must supply all of
 * them. The gift id is an int in showDanmu but a String in pinganfu.
 */
package com.galmeto.base;

import com.galmeto.base.bean.GiftAnimationModel;

public interface BackpackListener {
    void showCountdown();
    void goldFree();
    void showTransfer();
    void loadupToAnim();
    void fortifieFree();
    void showDanmu(int gift_id, String num);
    void pinganfu(String gift_id, String num);
    void showGiftAnim(GiftAnimationModel animationModel);
}
