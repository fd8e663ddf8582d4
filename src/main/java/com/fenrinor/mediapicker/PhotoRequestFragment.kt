/*
 * Receives activity results for gallery picks, camera shots and crops, and turns each into
 * compressed file paths for callback. Host code sets size, callback and photoPath before launching
 * requests through this fragment. With a valid size, gallery and camera results first go to a crop
 * activity, whose result returns here under the crop request code. Without one, they go straight
 * to ImageCompression.
 */
package com.fenrinor.mediapicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * 用来传递 onActivityResult
 */
class PhotoRequestFragment: Fragment() {

    /**
     * A null size, or either aspect below 1, skips cropping.
     */
    var size: Size? = null
    /**
     * Gets the compressed paths from every successful branch; if null, results are dropped.
     */
    var callback: PickCallback? = null
    /**
     * File the camera writes to; the take-photo branch reads it, so set it before that request
     * starts.
     */
    var photoPath: String? = null
    // 用来标志拍照，相册，裁剪图像的路径
    var pickType: String? = null

    /**
     * Elvis binds tighter than <, so each side is (aspect ?: 0) < 1; e.g. Size(4, 3) gives true,
     * Size(4, 0) or a null size gives false.
     */
    private fun hasValidSize(): Boolean {
        return !(
                this.size?.aspectX ?: 0 < 1 ||
                this.size?.aspectY ?: 0 < 1
                )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled or failed results end here without any callback call, onCancel included.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PicPickHelper.requestCodeChooseLocal()) {
            if (data?.data != null) {
                if (!hasValidSize()) {
                    val path =
                        ContentUriUtil.getPath2(context!!, data.data, ContentUriUtil.ContentType.image)
                    // If the content URI can't be resolved to a path, nothing is delivered.
                    path?.let {
                        ImageCompression(context!!)
                            .setConfig(ImageChooseHelper.compressionConfig())
                            .setCallback(object : PickCallback {
                                override fun onPathsSelected(pathList: List<String>) {
                                    this@PhotoRequestFragment.callback?.onPathsSelected(pathList)
                                }
                            })
                            .execute(it)
                    }
                } else {
                    // Kept in the field because the crop result arrives in a later
                    // onActivityResult call that reads it.
                    pickType = ImageChooseHelper.defaultPickType()
                    val pathOrThumb =
                        ContentUriUtil.getPath2(context!!, data.data, ContentUriUtil.ContentType.image)
                    if (pathOrThumb == null) {
                        Log.e(PicPickHelper.logTag(), "REQUEST_CODE_CHOOSE_LOCAL path is null")
                        return
                    }
                    // The crop activity gets a FileProvider URI built from the resolved file, not
                    // the original content URI.
                    val imageUri = FileProvider.getUriForFile(
                        context!!,
                        ImageChooseHelper.authority(),
                        File(pathOrThumb!!)
                    )
                    val intent = ImageChooseHelper.buildIntent(
                        activity!!,
                        imageUri!!,
                        size!!,
                        pickType!!
                    )
                    // Started from the fragment so the crop result comes back to this method.
                    startActivityForResult(
                        intent,
                        PicPickHelper.requestCodeCrop()
                    )
                }
            } else {
                Log.e(PicPickHelper.logTag(), "REQUEST_CODE_CHOOSE_LOCAL data.getData() is null")
            }
        } else if (requestCode == PicPickHelper.requestCodeTakePhoto()) {
            if (!hasValidSize()) {
                ImageCompression(context!!)
                    .setConfig(ImageChooseHelper.compressionConfig())
                    .setCallback(object : PickCallback {
                        override fun onPathsSelected(pathList: List<String>) {
                            this@PhotoRequestFragment.callback?.onPathsSelected(pathList)
                        }
                    })
                    .execute(photoPath)
            } else {
                val imageUri = FileProvider.getUriForFile(
                    context!!,
                    ImageChooseHelper.authority(),
                    File(photoPath!!)
                )
                this.pickType = ImageChooseHelper.defaultPickType()

                val intent = ImageChooseHelper.buildIntent(
                    activity!!,
                    imageUri,
                    size!!,
                    pickType!!
                )
                startActivityForResult(
                    intent,
                    PicPickHelper.requestCodeCrop()
                )
            }
        } else if (requestCode == PicPickHelper.requestCodeCrop()) {
            // Compresses the file named by pickType, the value set before the crop started.
            ImageCompression(context!!)
                .setConfig(ImageChooseHelper.compressionConfig())
                .setCallback(object : PickCallback {
                    override fun onPathsSelected(pathList: List<String>) {
                        this@PhotoRequestFragment.callback?.onPathsSelected(pathList)
                    }
                })
                .execute(pickType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with size, callback, photoPath and pickType, when the host activity
        // is recreated.
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
