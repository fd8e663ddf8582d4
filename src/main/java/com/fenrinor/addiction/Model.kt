package com.fenrinor.addiction

/**
 * Answer envelope of the real-name endpoints: code 200 is success, message says why not.
 */
class Model<T>(
    var code: Int,
    var message: String?,
    var data: T
)
