/*
 * Holds one activity name in a var, so it can be reassigned after construction.
 */
package com.galmeto.base.bean

data class AliPayActivity(
        var activity_name: String
)
