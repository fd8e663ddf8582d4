package com.tortenex.woodpeckerlib

/**
 * Holds a numeric code and a message, which default to zero and empty.
 */
class ResponseEntity {
    var code: Int = 0;
    var message: String = "";
    override fun toString(): String {
        return "ResponseEntity(code=$code, message='$message')"
    }
}
