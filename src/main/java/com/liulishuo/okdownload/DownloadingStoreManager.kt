/*
 * Keeps a process-wide registry of download tasks in three public mutable lists, which callers
 * change directly. Each lookup returns the first task whose URL exactly equals the argument, or
 * null. Access to the lists is not synchronized.
 */
package com.liulishuo.okdownload

object DownloadingStoreManager {
    val tasks: MutableList<DownloadTask> = mutableListOf()
    val downloadErrorTasks = arrayListOf<DownloadTask>()
    val errorTasks = arrayListOf<DownloadTask>()

    fun findTask(uri: String): DownloadTask? {
        for (task in tasks) {
            if (task.url == uri)
                return task
        }
        return null
    }

    fun findPendingTask(uri: String): DownloadTask? {
        for (task in downloadErrorTasks) {
            if (task.url == uri)
                return task
        }
        return null
    }

    fun findErrorTask(uri: String): DownloadTask? {
        for (task in errorTasks) {
            if (task.url == uri)
                return task
        }
        return null
    }
}
