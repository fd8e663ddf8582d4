/*
 * Shows one image from an ImgWatchWrap handed in through the fragment's arguments. newInstance
 * stores the wrap, initData reads it back into imgWatchWrap, setViewData loads its thumbnail into
 * picture_view, and initView wires two buttons. The first button swaps in the highQuality image on
 * demand. The second runs the save flow: it may show an explanatory dialog, then asks for
 * write-storage permission through RxPermissions, loads the image and writes it as a JPEG into the
 * shared image collection. initView and setViewData both read imgWatchWrap, so they rely on
 * initData having filled it first.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment

import com.quararen.imageloader.ImageLoadListener
import com.quararen.imageloader.ImageLoader
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.bean.ImgWatchWrap
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.belnorex.tv.app.R

class PhotoFragment : SimpleBaseFragment() {
    companion object {
        const val ARG_IMG_WRAP = "string"
        /**
         * Puts the wrap under ARG_IMG_WRAP, and initData reads it back with that same key, so the
         * key's value only has to match in those two places.
         */
        fun newInstance(img: ImgWatchWrap): PhotoFragment {
            val fragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_IMG_WRAP, img)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.item_photo_list
    }

    /**
     * Stays null when the arguments carry no parcelable under ARG_IMG_WRAP.
     */
    var imgWatchWrap: ImgWatchWrap? = null
    override fun initData(argments: Bundle?) {
        // Reads the fragment's own arguments, not the argments parameter. When nothing is found,
        // the field keeps its current value.
        arguments?.getParcelable<ImgWatchWrap>(ARG_IMG_WRAP)?.let { imgWatchWrap = it }
    }

    override fun initView(rootView: View?) {
        // The button shows only when a non-empty highQuality URL exists. A highQuality of "" or
        // null hides it.
        view!!.findViewById<Button>(R.id.btSeeBigImg).visibility =
            if (imgWatchWrap != null && !TextUtils.isEmpty(imgWatchWrap!!.highQuality)) View.VISIBLE else View.GONE
        // Loads the highQuality image into the same picture_view that setViewData filled with the
        // thumbnail, replacing it on success.
        view!!.findViewById<Button>(R.id.btSeeBigImg).setOnClickListener { v ->
            ImageLoader.withContext(context).setUrl(imgWatchWrap?.highQuality)
                .load(object : ImageLoadListener {
                    override fun onSuccess(bitmap: Bitmap?) {
                        view!!.findViewById<ImageView>(R.id.picture_view).setImageBitmap(bitmap)
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtil.makeShortText(context, "查看图失败")
                    }
                })
            // Hides the button as soon as the load starts, before its result is known, so the page
            // offers no second attempt even if the load fails.
            v.visibility = View.GONE
        }
        // isNeedShowButton alone decides whether saving is offered.
        view!!.findViewById<Button>(R.id.btnSaveImg).visibility =
            if (!imgWatchWrap!!.isNeedShowButton) View.GONE else View.VISIBLE
        // Save flow: without the permission, the tip dialog shows on every tap. With the
        // permission but no SAVE_PIC key stored, it shows once. Once the key is stored, the
        // permission request runs directly.
        view!!.findViewById<Button>(R.id.btnSaveImg).setOnClickListener {
            //判断是否有写权限
            if (PermissionChecker.checkSelfPermission(
                    AppCache.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                CommonTipDialog.newInstance(
                    "",
                    AppCache.getContext().resources.getString(R.string.save_pic_storage),
                    true,
                    "确定"
                ).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        // Stores the SAVE_PIC key so that, once the permission is held, later taps
                        // skip the tip dialog.
                        SpUtil.getInstance(SPConstant.Config.spName).putBoolean(SPConstant.Config.SAVE_PIC, true)
                        //弹框
                        requestStoragePermission()
                    }
                }).show(childFragmentManager)
            } else {
                // Checks only that the key exists, not its value, so any stored SAVE_PIC skips the
                // dialog.
                if (!SpUtil.getInstance(SPConstant.Config.spName).containsKey(SPConstant.Config.SAVE_PIC)) {
                    CommonTipDialog.newInstance(
                        "",
                        AppCache.getContext().resources.getString(R.string.save_pic_storage),
                        true,
                        "确定"
                    ).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)

                            SpUtil.getInstance(SPConstant.Config.spName).putBoolean(SPConstant.Config.SAVE_PIC, true)
                            requestStoragePermission()

                        }
                    }).show(childFragmentManager)
                } else {
                    requestStoragePermission()
                }
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The thumbnail is what the page first shows; a failed load leaves the view empty and
        // shows a toast.
        ImageLoader.withContext(context).setUrl(imgWatchWrap?.thumbnail)
            .load(object : ImageLoadListener {
                override fun onSuccess(bitmap: Bitmap?) {
                    view!!.findViewById<ImageView>(R.id.picture_view).setImageBitmap(bitmap)
                }

                override fun onError(e: Throwable?) {
                    ToastUtil.makeShortText(context, "查看图失败")
                }
            })
    }

    /**
     * Adds a new row to the shared image collection and streams the bitmap into it as a JPEG at
     * quality 100.
     */
    fun saveBitmapToAlbum(bitmap: Bitmap) {
        val contentResolver: ContentResolver = AppCache.getContext().contentResolver
        //准备打开一个输出流
        val values = ContentValues()
        // The display name is the current time in milliseconds as digits, with no extension, so
        // two saves in the same millisecond get the same name.
        val fileName: String = System.currentTimeMillis().toString()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // If insert returns null, nothing is written and no toast appears.
        val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            //打开输出流，将bitmap转为jpeg并且写入画廊文件夹
            contentResolver.openOutputStream(uri).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                //存入本地完成后提示框
                ToastUtil.makeShortText(context, "已保存到相册")
            }
        }
    }

    //申请写权限：获准后加载图片并保存到相册，否则弹框引导去设置页授权
    @SuppressLint("CheckResult")
    fun requestStoragePermission() {
        // The subscription is not stored, which is why the CheckResult lint warning is suppressed.
        RxPermissions(requireActivity())
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { isGranted ->
                if (isGranted) {
                    // highQuality is used whenever it is a non-empty string. The
                    // thumbnail is used when highQuality is null or empty.
                    ImageLoader.withContext(context).setUrl(imgWatchWrap?.highQuality?.takeIf { it.isNotEmpty() } ?: imgWatchWrap?.thumbnail)
                        .load(object : ImageLoadListener {
                            override fun onSuccess(bitmap: Bitmap?) {
                                // Saving starts only after the chosen image has loaded, so the
                                // saved file holds what the loader returned.
                                saveBitmapToAlbum(bitmap!!)
                            }

                            override fun onError(e: Throwable?) {
                                ToastUtil.makeShortText(context, "保存失败")
                            }
                        })
                } else {
                    // On denial, a dialog offers to open this app's system settings page, where
                    // the permission can be granted by hand.
                    CommonTipDialog.newInstance("", mContext.getString(R.string.need_permissiion_tip), true, "去授权")
                        .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                // Uses a "package" URI built from this app's package name, so the
                                // settings screen opens on this app's details page.
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                                        Uri.fromParts(
                                            "package",
                                            activity!!.applicationContext.packageName,
                                            null
                                        )
                                    )
                                startActivity(intent)
                            }
                        }).show(childFragmentManager)
                }
            }
    }
}
