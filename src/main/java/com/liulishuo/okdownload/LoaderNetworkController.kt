/*
 * When the network reconnects, every Wi-Fi-requiring task in the download error list runs again
 * with its own listener; this code never removes tasks from that list.
 */
package com.liulishuo.okdownload

import com.dorridex.network.info.CommonNetworkStateController

// 网络状态管理
val controller = object : CommonNetworkStateController() {
    override fun onReconnected() {
        super.onReconnected()
        for (i in 0 until DownloadingStoreManager.downloadErrorTasks.size) {
            if (DownloadingStoreManager.downloadErrorTasks[i].isWifiRequired) {
                DownloadingStoreManager.downloadErrorTasks[i].execute(DownloadingStoreManager.downloadErrorTasks[i].listener)
            }
        }
    }
}
