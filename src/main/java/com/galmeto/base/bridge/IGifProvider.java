/*
 * Declares the provider contract through which other modules obtain the gift panel fragment and
 * then drive it. Callers use it to select tabs, lucky or luxurious gifts and backpack items, to
 * refresh lists, and to update the displayed coin balance and wealth view.
 */
package com.galmeto.base.bridge;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.galmeto.base.BackpackListener;
import com.galmeto.base.GiftModuleListener;
import com.galmeto.base.bean.MTSendGiftBean;

/**
 * Extends the ARouter IProvider so an implementation can be looked up by this interface; results
 * flow back through the GiftModuleListener and BackpackListener passed to requestGiftFragment.
 */
public interface IGifProvider extends IProvider {

    /**
     * 请求礼物fragment
     * @return
     */
    public Fragment requestGiftFragment(String LiveId,String giftLabel,String userType,String fromPage,String giftCode,boolean isB,boolean showDialog ,GiftModuleListener listener,BackpackListener backpackListener,int radio,boolean useDynamic, String orientation, int dialogWidth , int dialogHeight , int voiceClickWidth);

    /**
     * 销毁timer
     */
    public void release();

    /**
     * 刷新礼物列表
     */
    public void refreshGift();

    /**
     * 刷新选中的id
     * @param id
     */
    public void selectLuckyGift(int id);
    /**
     * 刷新选中的id
     * @param status
     */
    public void selectLuxurious(int status);

    /**
     * 选中背包
     */
    public void selectMaotai();
    /**
     * 刷新投石
     */
    public void refreshTs();


    public void selectBackPackMaoTai();

    public void resetTab(int index);

    public int get();

    public void resetData(String maidian,String falbulouid,String lableName,String fromPage, String gifTag);

    /**
     * 更新礼物送金币
     * @param hasGold
     */
    public void setGoldCoins(String hasGold);

    public void setWelPercent(int percent);
    /**
     * Overload of setGoldCoins that also takes a recharge amount and an int flag; implementations
     * must provide both overloads.
     */
    public void setGoldCoins(String hasGold,String rechargeGold,int showGift);

    public void refreshMaotai(MTSendGiftBean mtSendGiftBean);


    public void showSmallMaotaiAni();
    public void showWealthView(Boolean isShow);


}
