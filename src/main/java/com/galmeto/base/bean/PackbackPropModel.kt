package com.galmeto.base.bean

/**
 * One backpack prop cached by PackbackPropModelProvider, which sorts the list before saving it.
 * The app reads none of its fields, so all props compare equal and the sort keeps the server's
 * order.
 */
class PackbackPropModel : Comparable<PackbackPropModel> {
    override fun compareTo(other: PackbackPropModel): Int = 0
}
