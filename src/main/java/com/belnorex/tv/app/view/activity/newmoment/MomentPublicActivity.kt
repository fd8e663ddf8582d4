/*
 * Builds and publishes a moment made of required text plus either up to nine images or a single
 * video. Taps on the select icon open MomentPhotoDialog, whose callbacks check the current
 * selection and then open the media picker. Picked paths go into selectedPics, the same list the
 * adapter displays, and the grid switches between three and two columns. Publishing joins the
 * paths with commas, chooses a type code, hands everything to UploadMomentHelper, clears the
 * current user's draft and closes the screen.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.mediapicker.PickCallback
import com.fenrinor.player.utils.LogUtil
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.ComPlayAble
import com.galmeto.base.bean.ImgWatchWrap
import com.galmeto.base.bean.PublishPicBean
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.helper.UserInfoManager
import com.belnorex.tv.app.R
import kotlinx.android.synthetic.main.activity_moment_public.*
import java.io.File
import java.util.EnumSet

@Route(path = "/main/MomentPublicActivity")
class MomentPublicActivity : BaseActivity<DynamicVm>(), TextWatcher, MomentPhotoDialog.Callback {

    /**
     * Created in setViewData, so nothing may touch it before that runs.
     */
    lateinit var momentPhotoDialog: MomentPhotoDialog

    lateinit var publishPicAdapter: PublishPicAdapter
    /**
     * The picker callbacks swap rvPhoto's layout manager: three columns for images, two for a
     * video.
     */
    val imageLayoutManager = GridLayoutManager(this, 3)
    val videoLayoutManager = GridLayoutManager(this, 2)

    /**
     * Shared by reference with publishPicAdapter, so every change is followed by
     * notifyDataSetChanged. The entry checks keep it either all images or a single video, never a
     * mix.
     */
    var selectedPics = arrayListOf<PublishPicBean>()

    override fun observeLiveData() {

    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_moment_public
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        toolbar.visibility = View.GONE

        momentPhotoDialog = MomentPhotoDialog()

        // The adapter receives this exact list instance, so in-place adds, removals and clears
        // show up after a notify.
        publishPicAdapter = PublishPicAdapter(R.layout.item_publish_pic, selectedPics)
        rvPhoto.adapter = publishPicAdapter

        etContent.addTextChangedListener(this)
        ivSelect.setOnClickListener { showPhotoDialog(it) }
        ivBack.setOnClickListener { onBackClick(it) }
        tvPublic.setOnClickListener { publishMoment(it) }

        publishPicAdapter.setOnItemChildClickListener { adapter, view, position ->
            removePic(adapter, view, position)
        }
        publishPicAdapter.setOnItemClickListener { adapter, view, position ->
            onPicItemClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun showPhotoDialog(view: View) {
        // The isAdded check stops the same dialog fragment from being added twice on repeated
        // taps. The callback is set right after show.
        if (!momentPhotoDialog.isAdded) {
            momentPhotoDialog.show(supportFragmentManager)
            momentPhotoDialog.setCallback(this)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 发布动态
     */
    private fun publishMoment(view: View) {
        // Empty text blocks publishing even when media is selected.
        if (etContent.text.isEmpty()) {
            ToastUtil.makeShortText(this, "请输入您要发送的动态")
            return
        }
        val images = StringBuilder()
        // Joins the paths without a trailing comma, so [a.jpg, b.jpg] becomes "a.jpg,b.jpg". For
        // an empty list the range 0..-1 is empty and the result is "".
        for (i: Int in 0..selectedPics.size - 1) {
            if (i != selectedPics.size - 1) {
                images.append(selectedPics[i].picPath + ",")
            } else {
                images.append(selectedPics[i].picPath)
            }
        }


        // Type code 0 means text only, 1 means images and 2 means video. Only the first item is
        // checked, because the selection is never mixed.
        var type =
            if (selectedPics.isNotEmpty()) {
                if (selectedPics[0].isVideo) {
                    val fileLength = File(selectedPics[0].picPath).length()
                    LogUtil.log("文件大小：$fileLength")
                    // The limit is 52,428,800 bytes. A larger file stops here with a toast, before
                    // any upload or draft clearing.
                    if (fileLength > 50 * 1024 * 1024) {
                        ToastUtil.makeShortText(this, "上传视频请小于50M")
                        return
                    }
                    2
                } else {
                    1
                }
            } else {
                0
            }

        UploadMomentHelper.publishMoment(etContent.text.toString(), images.toString(), type)
        // Clears the saved draft stored under the current user's uid. The !! throws if no user
        // info is loaded.
        SpUtil.getInstance(SPConstant.User.MOMENT_DRAFT)
            .putString(UserInfoManager.getUserInfo()!!.uid, "")
        finish()
    }

    private fun removePic(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on the close icon remove an item. The position indexes selectedPics directly.
        if (view.id == R.id.ivClose) {
            selectedPics.removeAt(position)
            publishPicAdapter.notifyDataSetChanged()
        }
    }

    private fun onPicItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A video opens the video list with a single entry and an empty cover. Images open the
        // image viewer with every selected path, and its buttons are hidden.
        if (selectedPics[position].isVideo) {
            val lists = ArrayList<ComPlayAble>()
            val comPlayAble = ComPlayAble()
            comPlayAble.cover = ""
            comPlayAble.path = selectedPics[0].picPath
            lists.add(comPlayAble)
            PRouter.navigatePostcard(
                this,
                ARouter.getInstance().build("/main/VideoList").withParcelableArrayList("/main/video_lists", lists)
            )
        } else {
            val imgLists = ArrayList<ImgWatchWrap>()
            for (i: PublishPicBean in selectedPics) {
                val imgWatchWrap = ImgWatchWrap()
                imgWatchWrap.thumbnail = i.picPath
                imgWatchWrap.isNeedShowButton = false
                imgLists.add(imgWatchWrap)
            }
            PRouter.navigatePostcard(
                this,
                ARouter.getInstance().build("/main/ImgList").withParcelableArrayList("/main/img_lists", imgLists)
            )
        }
    }

    /**
     * 选择图片
     *
     * @param count 还可选择的图片数量
     */
    private fun pickPhotos(count: Int) {
        // Only these still-image types can be picked. The count passed in caps this pick, so the
        // total stays at nine or fewer.
        val mimeTypeSet = EnumSet.of(
            MimeType.JPEG,
            MimeType.PNG,
            MimeType.GIF,
            MimeType.BMP
        )
        KdMatisse(this)
            .createSelectionCreator(mimeTypeSet, true)
            .setTheme(R.style.Matisse_Zhihu)
            .setMaxSelectable(count)
            .setCountable(true)
            .setThumbnailScale(0.85f)
            .requestPick(object : PickCallback {
                // Denied permission and cancel leave the selection unchanged.
                override fun onPermissionDenied(source: String) {
                }

                override fun onCancel() {
                }

                // New paths are appended, so earlier picks stay. With four already selected, at
                // most five more can be added here.
                override fun onPathsSelected(paths: List<String>) {
                    rvPhoto.layoutManager = imageLayoutManager
                    paths.forEach {
                        val bean = PublishPicBean()
                        bean.picPath = it
                        bean.isVideo = false
                        selectedPics.add(bean)
                    }
                    publishPicAdapter.notifyDataSetChanged()
                }
            })
    }


    /**
     * 选择视频
     */
    private fun pickVideo() {
        val mimeTypeSet = EnumSet.of(
            MimeType.MP4
        )
        // Picks at most one MP4.
        KdMatisse(this)
            .createSelectionCreator(mimeTypeSet, true)
            .setTheme(R.style.Matisse_Zhihu)
            .setThumbnailScale(0.85f)
            .setMaxSelectable(1)
            .setCountable(true)
            .requestPick(object : PickCallback {
                override fun onPermissionDenied(source: String) {
                }

                override fun onCancel() {
                }

                // The list is cleared first, so a new video replaces the old one instead of adding
                // to it.
                override fun onPathsSelected(paths: List<String>) {
                    rvPhoto.layoutManager = videoLayoutManager
                    selectedPics.clear()
                    paths.forEach {
                        val bean = PublishPicBean()
                        bean.isVideo = true
                        bean.picPath = it
                        selectedPics.add(bean)
                    }
                    publishPicAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * A video can be picked when nothing is selected, or to replace an existing video. Selected
     * images block it with a toast.
     */
    override fun onVideoSelected() {
        if (selectedPics.isEmpty()) {
            pickVideo()
        } else {
            if (selectedPics[0].isVideo) {
                pickVideo()
            } else {
                ToastUtil.makeShortText(this, "视频不可与图片同时选择")
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Only the look of the publish button changes here. publishMoment checks for empty text again
     * on its own.
     */
    override fun afterTextChanged(s: Editable?) {
        if (etContent.text.isNotEmpty()) {
            tvPublic.setBackgroundResource(R.drawable.shape_moment_public_s)
        } else {
            tvPublic.setBackgroundResource(R.drawable.shape_moment_public_n)
        }
    }

    /**
     * Example: nine items shows the limit toast. Three images calls pickPhotos(6). A selected
     * video shows the no-mixing toast.
     */
    override fun onPhotoSelected() {
        //检查图片数量和类型
        if (selectedPics.isEmpty()) {
            pickPhotos(9)
        } else {
            if (selectedPics.size >= 9) {
                ToastUtil.makeShortText(this, "您最多可选择9张图片")
            } else {
                if (selectedPics[0].isVideo) {
                    ToastUtil.makeShortText(this, "视频不可与图片同时选择")
                } else {
                    pickPhotos(9 - selectedPics.size)
                }
            }
        }
    }
}
