/*
 * Holds the ad display config and converts it in two ways. One is through a Parcel, so Android
 * components can pass it. The other is a pipe-joined string from toString, which factoryFromString
 * parses back and which falls back to all zeros on empty or bad input.
 */
package com.galmeto.base.bean.config

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * 广告展示逻辑配置
 */
data class ShowAdConf(
    //是否展示广告
    val isshow_adv: Int,
    //是否状态正常
    val isshow_adv_conf: Int,
    //广告点击下载引导主播分成比率
    val rate: Int
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    override fun toString(): String {
        // For example, ShowAdConf(1, 1, 30) gives "1|1|30", which is the form factoryFromString
        // reads.
        return "$isshow_adv|$isshow_adv_conf|$rate"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isshow_adv)
        parcel.writeInt(isshow_adv_conf)
        parcel.writeInt(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowAdConf> {
        fun factoryFromString(spString: String): ShowAdConf {
            if (TextUtils.isEmpty(spString)){
                return  ShowAdConf(0, 0, 0)
            }
            try {
                // every part must be an integer; fewer than three parts falls back to the default
                val split = spString.split("|").map { it.toInt() }
                // Parts past the third are ignored, so "1|0|5|9" still parses.
                return ShowAdConf(split[0], split[1], split[2])
            }catch (e:Exception){
                return ShowAdConf(0, 0, 0)
            }
        }

        override fun createFromParcel(parcel: Parcel): ShowAdConf {
            return ShowAdConf(parcel)
        }

        override fun newArray(size: Int): Array<ShowAdConf?> {
            return arrayOfNulls(size)
        }
    }

}
