/*
 * Fragment offering video tools. Each tool button asks for storage permission, then opens a
 * single-MP4 picker and routes the chosen file, split into path pieces, to that tool's screen. The
 * route path passes through checkStoragePermission, requestStoragePermission and showVideoSelect,
 * and it also picks the picker filter. The tip bar llTip shows while permission is pending and
 * hides on grant or when the settings dialog is answered. A banner ad helper is built in
 * setViewData and reloads the banner whenever it reports the banner has become invisible.
 */
package com.belnorex.tv.app.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.mediapicker.PickCallback
import com.zennera.module_videoedit.util.ReverseVideoFilter
import com.zennera.module_videoedit.util.VideoFilter
import com.quararen.lib_viewbinding.viewbind.FragmentViewBinding
import com.quararen.logger.LogUtil
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import com.quararen.matisse.filter.Filter
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.prouter.PRouter
import com.quararen.readerAds.AdsHelper
import com.quararen.readerAds.banner.BannerAdHelper
import com.quararen.ut.AppCache
import com.quararen.ut.FileUtil
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.utils.Utility
import com.belnorex.tv.app.R
import com.belnorex.tv.app.databinding.FragmentEditVideoBinding
import com.belnorex.tv.app.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.fragment_edit_video.*
import java.io.File
import java.util.EnumSet

class EditVideoFragment :
    BaseFragment<MainViewModel>(), View.OnClickListener,
    AdsHelper.OnLoadAdSimpleHandler {
    /**
     * View binding resolved through a delegate tied to this fragment; initView and initData use
     * it, while llTip and banner_root come from synthetic view accessors.
     */
    val binding: FragmentEditVideoBinding by FragmentViewBinding(FragmentEditVideoBinding::class.java, this)



    override fun observeLiveData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_edit_video
    }

    /**
     * Assigned in setViewData; calling updateBannerAd before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBannerAdHelper: BannerAdHelper

    override fun initData(savedInstanceState: Bundle?) {
        // This card uses its own route, separate from the three tool buttons that initView wires
        // to onClick.
        binding.clVideoEdit.setOnClickListener { onVideoEditClick(it) }
    }

    private fun onVideoEditClick(it: View) {
        checkStoragePermission("/videoedit/VideoEditInfoActivity")
    }

    override fun initView(contentView: View?) {
        binding.videoTransmission.setOnClickListener(this)
        binding.videoReverse.setOnClickListener(this)
        binding.audioSeparation.setOnClickListener(this)
    }


    /**
     * 检查存储权限
     */
    private fun checkStoragePermission(path:String) {
        val permission: Int = PermissionChecker.checkSelfPermission(
            AppCache.getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Both branches still request permission, so an already granted state also goes through
        // PermissionHelper and reaches onGranted; the only difference is that the tip bar is shown
        // first.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            llTip.visibility = View.VISIBLE
            requestStoragePermission(path)
        }else{
            requestStoragePermission(path)
        }
    }





    @SuppressLint("CheckResult")
    private fun requestStoragePermission(path:String) {
        val permissionHelper = PermissionHelper(requireActivity())
        // Write and read storage are asked for together, and onGranted opens the picker for the
        // same route path.
        permissionHelper.request(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).iterator(),object : PermissionCallback() {
            override fun onDenied(permission: String, tips: String) {
                LogUtil.debug("$permission--$tips")
                // A tip containing this fixed phrase is handled as a denial that needs the system
                // settings, so a dialog with a settings button is shown. Any other denial only
                // shows a short toast.
                if (tips.contains("需要权限，请在「设置」-「系统设置」",false)){
                    val newInstance = CommonTipDialog.newInstance(
                        "",
                        tips,
                        true,
                        "去授权")
                        .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                gotoPermission()
                                llTip.visibility = View.GONE
                            }

                            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                                llTip.visibility=View.GONE

                            }
                        })
                    // activity!! requires the fragment to still be attached when the denial
                    // callback arrives.
                    newInstance.show(activity!!.supportFragmentManager)
                }else{
                    Toast.makeText(activity,"开启存储权限",Toast.LENGTH_SHORT).show()

                }

            }

            override fun onGranted() {

                showVideoSelect(path)
                llTip.visibility=View.GONE

            }

        } )
    }


    private fun showVideoSelect(routePath: String) {
        // Only the reverse route gets ReverseVideoFilter; the transmission, separation and video
        // edit routes use VideoFilter.
        val filter: Filter = if (routePath == "/video/video_reverse") ReverseVideoFilter() else VideoFilter()

        // Limits the pick to one MP4 file with thumbnails at 0.85 scale, so pathList normally
        // holds a single path.
        KdMatisse(requireActivity())
            .createSelectionCreator(EnumSet.of(MimeType.MP4),true)
            .setTheme(R.style.Matisse_Dracula)
            .setThumbnailScale(0.85f)
            .setMaxSelectable(1)
            .addFilter(filter)
            .showSingleMediaType(true)
            .requestPick(object : PickCallback {
                override fun onPermissionDenied(permission: String) {
                    super.onPermissionDenied(permission)
                }

                override fun onPathsSelected(pathList: List<String>) {
                    for (videoPath in pathList) {
                       val videoFile = File(videoPath)
                        // Paths whose file does not exist are skipped without any message.
                        if (videoFile.exists()){
                            FileUtil.checkFile(videoFile)
                            Utility.getPlayTime(videoPath)
                            //拿到原视频的路径
                            val path: String = videoPath.substring(0, videoPath.lastIndexOf("."))
                            //原视频的后缀名
                            val fType: String = videoPath.substring(videoPath.lastIndexOf("."))
                            // For /sdcard/DCIM/clip.mp4 this gives path /sdcard/DCIM/clip, fType
                            // .mp4 and fileName clip. A path with no dot makes lastIndexOf return
                            // -1, and substring then throws.
                            val fileName: String = path.substring(path.lastIndexOf("/") + 1)
                            // Builds the route chosen in onClick with the four string extras and
                            // passes null as the navigation callback.
                            val postcard = ARouter.getInstance().build(routePath)
                                .withString("videoPath", videoPath)
                                .withString("path", path)
                                .withString("fileName", fileName)
                                .withString("fileType", fType)
                            PRouter.navigatePostcardWithCallback(activity,postcard,null)
                        }
                    }

                }

                override fun onCancel() {
                    super.onCancel()
                }
            })
    }








    override fun setViewData(savedInstanceState: Bundle?) {
        mBannerAdHelper = BannerAdHelper(requireContext(), 30000, lifecycle, "YOUR_BANNER_AD_ID", true, this)
        // The banner is set up and loaded only when the global ad switch is on; otherwise the
        // helper exists but never loads.
        if (ConstantCacha.isAdShowTotal) {
            mBannerAdHelper.setInvisibleCallback { updateBannerAd() }

            updateBannerAd()
        }
    }

    /**
    更新或者显示广告
     */
    fun updateBannerAd() {
        // Width is the screen width in dp minus 20, so a 360 dp screen gives 340. It is followed
        // by 2.0 and by banner_root as the container.
        mBannerAdHelper.loadBannerAd(
                ViewUtil.px2dp(ScreenUtil.getScreenWidth()).toFloat() - 20, 2.0, banner_root, requireActivity()
        )
    }

    override fun onLoadSuccess() {
    }

    override fun onLoadFailed() {
    }

    override fun onAdStateChanged(state: Int) {
        super.onAdStateChanged(state)
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when(v?.id) {
            R.id.video_transmission -> {
                checkStoragePermission("/video/video_transmission")
            }
            R.id.video_reverse -> {
                checkStoragePermission("/video/video_reverse")
            }
            R.id.audio_separation -> {
                checkStoragePermission("/video/video_separation")
            }

        }
    }


    private fun gotoPermission() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the settings screen at this app's own details page, where the
        // user can grant storage permission.
        intent.data = Uri.fromParts("package", requireActivity().applicationContext.packageName, null)
        startActivity(intent)

    }
}
