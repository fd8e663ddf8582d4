/*
 * Runs a pick-from-gallery or take-a-photo flow with an optional square crop, and turns the
 * outcome into a File. getPhotoLib and requestPermissionCamera check permissions and start system
 * activities under the 501–503 request codes. The host Activity must forward its results to
 * onActivityResult, which returns the file at once or starts the crop and returns null; the crop's
 * later result is then re-encoded into a new JPEG. isNeedCrop, takePicTureUri and cropUri are set
 * when a flow starts and read when its result arrives, so flows that overlap share these fields.
 */
package com.galmeto.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.ImagePemissionDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object PhotoUtil {

    /**
     * Set by both entry points and read in checkNeedCrop when the pick or capture result arrives,
     * so the value from the latest entry call decides whether a result is cropped.
     */
    private var isNeedCrop = false

    /**
     * When storage is not yet granted, an explanatory dialog comes first and the permission
     * request waits for its positive button. Otherwise the request runs at once. On grant, the
     * gallery opens with REQUESTCODECROUP.
     */
    @SuppressLint("CheckResult")
    fun getPhotoLib(activity: FragmentActivity, isCropNeed: Boolean = false) {
        PhotoUtil.isNeedCrop = isCropNeed
        // This check uses the application context from AppCache, not the passed activity.
        if (PermissionChecker.checkSelfPermission(
                AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val commonTipDialog = CommonTipDialog.newInstance(
                title = "", content = AppCache.getContext().resources.getString(R.string.upload_pic_storage),
                isNeedCancelBtn = true,
                positiveText = "确定"
            )
            commonTipDialog.setDefaultListener(object :
                BaseDialogFragment.SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    super.onDialogPositiveClick(dialog, any)
                    checkPermission(
                        activity,
                        arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSION_STORAGE
                    ) {
                        getSystemPhotoAlbum(activity)
                    }
                }

            })
            commonTipDialog.show(activity.supportFragmentManager)

        } else {
            checkPermission(
                activity,
                arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_STORAGE
            ) {
                getSystemPhotoAlbum(activity)
            }
        }

    }

    /**
     * 获取绝对路径：裁切后要读取new File
     * @param uri Uri
     * @return String?
     */
    private fun getRealFilePath(context: Context, uri: Uri?): String? {
        var data: String? = null
        if (uri == null) {
            return data
        }
        val scheme: String? = uri.scheme
        if (scheme == null) data = uri.path else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            // The path stays null if the query returns no cursor, has no rows, or lacks the DATA
            // column (index -1).
            val cursor: Cursor? = context.contentResolver.query(uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA), null,
                null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    /**
     * Returns null when cropping, because the cropped file only arrives later with the
     * REQUESTCODELOAD result. Otherwise this returns null if no path can be resolved.
     */
    private fun checkNeedCrop(context: Activity, uri: Uri): File? {

        if (isNeedCrop) {
            crop(uri, context)
            return null
        } else {
            // Without a crop, the picked Uri is mapped to a path, and a null path gives a null
            // File.
            val filePath = getRealFilePath(context, uri)
            return filePath?.let { File(it) }
        }
    }


    /**
     * Both permission-type constants are passed to checkPermission by callers.
     */
    const val PERMISSION_CAMERA = 0 //相机权限状态
    const val PERMISSION_STORAGE = 1 //相册&存储权限状态

    fun checkPermission(
        activity: FragmentActivity,
        permissionListsFile: ArrayList<String>,
        permissionType: Int,
        func: (() -> Unit)?
    ) {
        // On grant only func runs. On denial, a dialog appears only when the library's tip text
        // contains the settings-guidance phrase, and its button opens this app's settings page;
        // other denials show nothing here.
        PermissionHelper(activity).request(permissionListsFile.iterator(), object : PermissionCallback() {
            override fun onDenied(permission: String?, tips: String) {
                super.onDenied(permission, tips)
                if (tips.contains(
                        "需要权限，请在「设置」-「系统设置」"
                    )
                ) {
                    val commonTipDialog = CommonTipDialog.newInstance(title = "", content = tips,
                        isNeedCancelBtn = true,
                        positiveText = "去授权").setDefaultListener(object :
                        BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            gotoPermission(activity)
                        }
                    })
                    commonTipDialog.show(activity.supportFragmentManager)
                }
            }

            override fun onGranted() {
                func?.invoke()
            }
        })
    }

    /**
     * 去授权界面
     */
    fun gotoPermission(activity: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package: Uri holding this app's package name, which the app-details settings
        // screen uses to choose the app.
        val uri = Uri.fromParts("package", activity.applicationContext.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * 判断sdcard是否被挂载
     */
    private fun hasSdcard(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * 相机调用
     * @param activity Activity
     */
    private fun getSystemCamera(activity: FragmentActivity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        // On grant, the capture Uri is prepared before the camera starts, so onActivityResult can
        // read takePicTureUri when REQUESTCODESTORAGE returns.
        RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
            if (aBoolean) {
                setFilePath(activity)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, takePicTureUri)
                activity.startActivityForResult(intent, REQUESTCODESTORAGE)
            } else {
                //未授予权限
                Toast.makeText(
                    activity,
                    "开启存储权限",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    fun getSystemPhotoAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The chosen image comes back as REQUESTCODECROUP, handled by the first branch of
        // onActivityResult.
        activity.startActivityForResult(intent, REQUESTCODECROUP)
    }

    /**
     * The codes pair up with onActivityResult as follows: 501 for camera capture, 502 for a
     * gallery pick and 503 for the crop output.
     */
    val REQUESTCODESTORAGE = 501
    val REQUESTCODECROUP = 502
    val REQUESTCODELOAD = 503


    /**
     * 相机图片输出路径
     */
    private fun setFilePath(activity: Activity) {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The name is IMG_ plus the yyyyMMdd_HHmmss stamp plus .jpg, so two captures within the
        // same second get the same name.
        val imageFileName = "IMG_" + timeStamp + ".jpg"
        val imageFile = createImageFile(activity, imageFileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES) // 可选
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName) // 可选
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }
            takePicTureUri =
                activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            takePicTureUri = Uri.fromFile(imageFile!!)
        }
    }


    /**
     * Builds <app external Pictures>/capture/<fileName> and creates the directory if needed, but
     * not the file itself. Any exception is printed and gives null.
     */
    fun createImageFile(context: Context, fileName: String): File? {
        val storageDir: File
        var image: File? = null
        try {
            storageDir = File(
                "${
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absoluteFile
                }${File.separator}capture"
            )
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            image = File(storageDir.absolutePath + File.separator + fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    val PHOTO_FILE_NAME = "temp_photo" + System.currentTimeMillis() + ".jpg"
    /**
     * Written by crop and read when REQUESTCODELOAD returns, to find the cropped image.
     */
    var cropUri: Uri? = null

    /**
     * @param uri Uri
     */
    fun crop(uri: Uri, activity: Activity) {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imgFileName = "IMG_" + timeStamp + "_CROP.jpg"
        // The crop starts only if this File could be built, even on R, where the output goes to a
        // MediaStore Uri instead.
        val cropImageFile = createImageFile(activity, imgFileName)
        if (cropImageFile != null) {
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            // Assigning flags replaces any earlier flags; it grants the crop activity read access
            // to the source Uri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1)// 裁剪框比例
            intent.putExtra("aspectY", 1)
            // Together with aspect 1:1, these ask the crop activity for a 500×500 square.
            intent.putExtra("outputX", 500)// 输出图片大小
            intent.putExtra("outputY", 500)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            intent.putExtra("noFaceDetection", true) // no face detection
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES) // 可选
                    put(MediaStore.MediaColumns.DISPLAY_NAME, imgFileName) // 可选
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }
                cropUri =
                    activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // The output Uri also goes into clipData because Intent grant flags apply to the
                // data and clipData Uris. This lets the write grant added below reach the crop
                // activity.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
                cropUri?.let { intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, it) }
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                cropUri = Uri.fromFile(cropImageFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
            }
            // The crop activity writes into cropUri, and its completion arrives as
            // REQUESTCODELOAD.
            activity.startActivityForResult(intent, REQUESTCODELOAD)
        }
    }

    /**
     * Set by setFilePath just before capture, read when REQUESTCODESTORAGE returns, and cleared
     * when a crop result arrives.
     */
    @SuppressLint("CheckResult")
    var takePicTureUri: Uri? = null

    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        return try {
            // A null uri throws at the !!. That, like any open or decode failure, is caught and
            // gives null. The bitmap is decoded at full size.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            image
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 使用系统CAMERA拍摄并读取返回的图片
     */
    @SuppressLint("CheckResult")
    fun requestPermissionCamera(activity: FragmentActivity, isCropNeed: Boolean = false) {
        PhotoUtil.isNeedCrop = isCropNeed
        // The camera opens only when both CAMERA and storage are already granted; in that case the
        // RxPermissions request simply confirms the grant. Otherwise ImagePemissionDialog is shown
        // instead.
        if (PermissionChecker.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe { aBoolean ->
                if (aBoolean) {
                    getSystemCamera(activity)
                }
            }
        } else {
            val imagePemissionDialog = ImagePemissionDialog(activity)
            imagePemissionDialog.show(activity.supportFragmentManager)
        }
        return
    }

    /**
     * 拍照和相册点击后使用
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        context: Context,
        photoId: String = ""
    ): File? {
        // Returns a File for a pick or capture without crop, or for a finished crop. It returns
        // null after starting a crop, on cancel, or for other request codes.
        var path: File? = null
        if (requestCode == REQUESTCODECROUP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // The cast needs the caller to pass an Activity, since a crop may be started
                    // from here.
                    path = checkNeedCrop(context as Activity, uri)
                }
            }
        } else if (requestCode == REQUESTCODESTORAGE && resultCode == Activity.RESULT_OK) {
            //相机返回时，data可能为空，也可能不为空，即使有值，去拿值的时候，会报错
            if (data == null || null == data.data) {
                if (null != takePicTureUri) {
                    takePicTureUri?.let {
                        path = checkNeedCrop(context as Activity, it)
                    }
                }
            }
        } else if (requestCode == REQUESTCODELOAD && resultCode == Activity.RESULT_OK) {
            // Once the crop returns, the capture Uri is no longer needed.
            takePicTureUri = null
            cropUri?.let {
                val bitmap = getBitmapFromUri(context, cropUri)
                // The cropped image is re-encoded at JPEG quality 50 into
                // <Pictures>/Pic/<millis>.jpg. path is set only if compress reports success, so a
                // null bitmap leaves it null.
                val targetDir = File(
                    "${
                        context.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES
                        )?.absolutePath
                    }/Pic"
                )
                if (!targetDir.exists()) targetDir.mkdirs()
                val targetFile = File("$targetDir" + "/" + System.currentTimeMillis() + ".jpg")
                val fos = FileOutputStream(targetFile.path)
                if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, fos) == true) {
                    fos.close()
                    path = targetFile
                }else{
                    fos.close()
                }
            }
        }
        return path
    }

    /**
     * Runs the same StrictMode reset and storage request as the private overload, but on grant it
     * runs the caller's func instead of opening the camera.
     */
    @SuppressLint("CheckResult")
    fun getSystemCamera(activity: FragmentActivity, func: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
            if (aBoolean) {
                func.invoke()
            } else {
                //未授予权限
                Toast.makeText(
                    activity,
                    "开启存储权限",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestPermissionCamera(activity: FragmentActivity, func: () -> Unit) {
        // A denied camera permission does nothing. On grant, the storage request follows and func
        // runs only if that is granted too.
        RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe { aBoolean ->
            if (aBoolean) {
                getSystemCamera(activity, func)
            }
        }
    }

}
