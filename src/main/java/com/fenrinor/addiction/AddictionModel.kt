package com.fenrinor.addiction

/**
 * Real-name state of a user ("1"/"0" flags, as the server sends them) and the coins the
 * verification pays. uid is filled in locally to tell whose state is cached.
 */
class AddictionModel(
    var uid: String? = null,
    var is_auth: String? = null,
    var is_new: String? = null,
    var send_coin: String? = null
)
