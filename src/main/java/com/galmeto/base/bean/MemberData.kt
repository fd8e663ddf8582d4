/*
 * Pairs the caller's own AllListBean entry with the full list of entries.
 */
package com.galmeto.base.bean

import java.util.ArrayList

data class MemberData(
    val selfList: AllListBean,
    val allList: ArrayList<AllListBean>
)
