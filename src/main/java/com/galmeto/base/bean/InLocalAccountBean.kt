/*
 * Open base class holding one account string that defaults to empty.
 */
package com.galmeto.base.bean

open class InLocalAccountBean {
    var account = ""
}
