package com.galmeto.base.bean;

/**
 * The data of ConfigService.myWealthBox: hasBox is false until a box password is set; coin_box is
 * the coins stored, coin_remain the coins that can still go in.
 */
public class WealthBoxBean {
    private boolean hasBox;
    private String cellphone;
    private int coin_box;
    private String coin_remain;

    public boolean isHasBox() {
        return hasBox;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getCoin_box() {
        return coin_box;
    }

    public String getCoin_remain() {
        return coin_remain;
    }
}
