/*
 * Immutable holder pairing a privilege's icon and level with its status code and status text.
 */
package com.galmeto.base.bean

data class PrivilegeBean(
    val icon: String,
    val level: Int,
    val prerogative: String,
    val status: Int,
    val statusWords: String
)
