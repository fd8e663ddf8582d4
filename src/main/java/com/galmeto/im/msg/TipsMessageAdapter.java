package com.galmeto.im.msg;

/**
 * A message shown as a tip line (not a bubble).
 */
public interface TipsMessageAdapter {
    CharSequence getShowTips();
}
