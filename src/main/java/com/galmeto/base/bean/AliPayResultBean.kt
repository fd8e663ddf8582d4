/*
 * Wraps a single read-only string, with data-class equality, hashing and copy.
 */
package com.galmeto.base.bean

data class AliPayResultBean(
        val mdata: String
)
