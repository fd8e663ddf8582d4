package com.galmeto.base.bean

/**
 * The data of UserService.getMyWallet: the balances shown as text.
 */
data class MyWalletModel(
    val coin_remain: String,
    val shell_remain: String,
    val diamond_remain: String
)
