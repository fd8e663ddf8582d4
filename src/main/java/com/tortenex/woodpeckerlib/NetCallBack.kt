package com.tortenex.woodpeckerlib

/**
 * Receives either a parsed ResponseEntity or an error code with its message.
 */
interface NetCallBack {
    fun onSuccess(result: ResponseEntity)
    fun onError(code: Int, msg: String)
}
