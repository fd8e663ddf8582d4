/*
 * Shows three runtime permissions with their current grant state and sends taps either to the
 * system permission screen or to a web page explaining the permission. The fixed privacies list
 * goes into a lazily built adapter that has a header view. updatePermissionStatus overwrites each
 * row's isGet from PermissionChecker and redraws the list. It runs once after the data is loaded
 * and again on every resume, so changes made in system settings show up when the user comes back.
 */
package com.galmeto.moudule.user.setting

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zennera.base_project.web.WebActivity
import com.quararen.ut.AppCache
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_permisson_setting.*

/**
 * desc:权限相关
 */
class PermissonSettingActivity : SimpleBaseActivity() {
    // Each entry pairs a manifest permission with its label, description and web path. The false
    // passed here is only a start value; updatePermissionStatus replaces it before the list is
    // useful.
    private val privacies = listOf(
        Privacy(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            "允许使用文件存储和访问功能", false,
            "用于观看直播或浏览视频，缓存图片或视频功能\n[关闭存储权限，可能导致播放异常或退出]",
            "/privacyscFile"
        ),
        Privacy(
            Manifest.permission.CAMERA,
            "允许使用相机功能", false,
            "用于视频上麦、拍摄图片等",
            "/privacyscCamera"
        ),
        Privacy(
            Manifest.permission.RECORD_AUDIO,
            "允许使用麦克风功能", false,
            "用于语音聊天、视频上麦、录制音频等",
            "/privacyscMai"
        )
    )

    // Lazy, so the header view is inflated only once, on first access.
    private val adapter: PrivacyAdapter by lazy {
        PrivacyAdapter().apply {
            addHeaderView(
                LayoutInflater.from(this@PermissonSettingActivity)
                    .inflate(R.layout.header_pravice, null, false)
            )
        }
    }

    @SuppressLint("WrongConstant")
    private fun updatePermissionStatus() {
        // Iterates the adapter's current data rather than privacies. A result of
        // PERMISSION_GRANTED sets isGet true; any other result, such as a plain or app-op denial,
        // sets it false.
        adapter.data.forEach {
            it.isGet = PermissionChecker
                .checkSelfPermission(this@PermissonSettingActivity, it.permissionKey) ==
                    PermissionChecker.PERMISSION_GRANTED
        }
        // A full refresh, because any of the rows may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on each return to the screen, so a grant or revoke made in system settings is
        // reflected.
        updatePermissionStatus()
    }

    override fun requestLayoutId(): Int = R.layout.activity_permisson_setting

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("隐私权限设置")
        recyPer.layoutManager = LinearLayoutManager(this)
        recyPer.adapter = adapter
        adapter.setNewData(privacies)
        // Checks immediately after loading, so rows do not first appear with the initial false
        // status.
        updatePermissionStatus()

    }

    /**
     * 记录权限对象
     */
    class Privacy(
        val permissionKey: String,
        val title: String,
        var isGet: Boolean,
        var desc: String,
        var webUrl: String
    )

    /**
     * 列表适配器
     */
    class PrivacyAdapter : BaseQuickAdapter<Privacy, BaseViewHolder>(
        R.layout.item_permisson_setting,
        ArrayList<Privacy>()
    ) {
        override fun convert(helper: BaseViewHolder, item: Privacy) {
            helper.itemView.findViewById<TextView>(R.id.tvTittle).text = item.title
            helper.itemView.findViewById<TextView>(R.id.tvDesc).text = item.desc
            // Granted rows show the enabled label; all others show the prompt to go to settings.
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text =
                if (item.isGet) "已开启" else "去设置"
            // The whole row opens the permission settings screen, whatever the value of isGet.
            helper.itemView.setOnClickListener {
                PermissionGoUtil.gotoPermissionSetting(mContext)
            }
            helper.itemView.findViewById<TextView>(R.id.tvShowDetails).setOnClickListener {
                var model = WebTransportModel().apply {
                    title = "隐私权限设置"
                    // The URL is the host, the row's path and a fixed query ending in the channel.
                    // For the camera row this gives HOST_WEB_URL +
                    // "/privacyscCamera?app=203&tune=" + channel.
                    url = EnvironmentConfig.HOST_WEB_URL + item.webUrl + "?app=203&tune=" +
                            ChannelUtil.getChannel(AppCache.getContext())
                }
                WebActivity.start(mContext, model)
            }
        }

    }


}
