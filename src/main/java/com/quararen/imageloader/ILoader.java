/*
 * Contract for the image-loading backend that ImageLoader calls into: loading from a SimpleConfig,
 * memory and disk cache control, pausing and resuming per target or for everything, downloads, and
 * one-time setup from a GlobalConfig.Builder. GlobalConfig.getLoader supplies the GlideLoader
 * implementation.
 */
package com.quararen.imageloader;

import android.content.Context;
import android.view.View;

import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.SimpleConfig;

public interface ILoader {

    void trimMemory(int level);

    void clearMemory();


    boolean isCached(String url);

    /**
     * 加载图片
     * @param simpleConfig 配置项
     */
    void load(SimpleConfig simpleConfig);

    /**
     * 清理view
     */
    void clear(View view);

    /**
     * 下载图片任务
     */
    void download(DownloadImageService task);

    /**
     * 恢复target的图片加载请求
     */
    <T> void resumeRequests(T target);


    /**
     * 初始化
     */
    void init(Context context, GlobalConfig.Builder builder);


    void clearDiskCache();

    /**
     * 暂停请求
     */
    <T> void pauseRequests(T target);

    /**
     * 停止所有的图片请求
     */
    void pause();

    /**
     * 恢复图片加载请求
     */
    void resume();
}
