package com.galmeto.base.bean

/**
 * The data of ConfigService.getBootImg (q101/bootimg). The splash shows img as its cover.
 */
class BootImg {
    var img: String = ""
}
