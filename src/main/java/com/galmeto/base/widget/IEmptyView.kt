package com.galmeto.base.widget

/**
 * A list's empty state: 1 no network, 2 no data (or a failed load), 3 hidden (the list has rows).
 */
interface IEmptyView {
    fun setErrorType(type: Int)
}
