package com.fenrinor.mediapicker

/**
 * Request codes of the picking steps (gallery, camera, crop) and the log tag of the picker.
 */
object PicPickHelper {
    private const val REQUEST_CODE_CHOOSE_LOCAL = 0x2101
    private const val REQUEST_CODE_TAKE_PHOTO = 0x2102
    private const val REQUEST_CODE_CROP = 0x2103

    fun requestCodeChooseLocal() = REQUEST_CODE_CHOOSE_LOCAL

    fun requestCodeTakePhoto() = REQUEST_CODE_TAKE_PHOTO

    fun requestCodeCrop() = REQUEST_CODE_CROP

    fun logTag() = "PicPickHelper"
}
