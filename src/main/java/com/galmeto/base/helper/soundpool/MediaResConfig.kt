/*
 * Central list of raw sound resource ids that MediaManager preloads.
 */
package com.galmeto.base.helper.soundpool

import com.galmeto.base.R

/**
 * 描述：待添加音效资源集中配置类
 */


class MediaResConfig {

    companion object {
        val EFFECT_COIN_REWORD=R.raw.reword_coin
    }

}
