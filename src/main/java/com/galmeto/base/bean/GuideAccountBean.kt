/*
 * Extends InLocalAccountBean with a mutable Int step, initialised to 0.
 */
package com.galmeto.base.bean

class GuideAccountBean : InLocalAccountBean() {
    var step = 0
}
