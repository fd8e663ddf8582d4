/*
 * Static entry point for image loading. init passes a GlobalConfig.Builder to GlobalConfig.init,
 * which stores the settings and initialises the loader, and the other operations forward to the
 * ILoader returned by GlobalConfig.getLoader. The with methods start a SimpleConfig.ConfigBuilder
 * from a context taken from a fragment's activity, a view, or a context passed directly. init
 * should run before the cache, pause and trim calls, because GlideLoader reaches Glide through
 * GlobalConfig.appContext, which only init sets.
 */
package com.quararen.imageloader;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.SimpleConfig;

public class ImageLoader {

    /**
     * 默认缓存的大小
     */
    public    static int  defaultSize = 250;

    /**
     * 清理硬盘缓存
     */
    public static void clearDiskCache(){
        getLoader().clearDiskCache();
    }

    /**
     * 单独的清理内存缓存
     */
    public static void clearMemory(){
        getLoader().clearMemory();
    }

    /**
     * 清理view图片加载请求
     */
    public static void clearView(View view){
        getLoader().clear(view);
    }

    public static ILoader getLoader() {
        return GlobalConfig.getLoader();
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public static void initDefault(Context context) {
        // Passes the application context, so GlobalConfig.appContext holds a context that outlives
        // any single activity. setLowMemoryThreshold takes MB, so 1024 is stored as 1024*1024*1024
        // = 1,073,741,824 bytes.
        init(context.getApplicationContext(), new GlobalConfig.Builder()
                .setDiskCacheSizeMb(defaultSize)
                .setMemoryCacheSizeMb(100)
                .setLowMemoryThreshold(1024L));
    }

    /**
     * 初始化
     */
   public static void init(Context context, GlobalConfig.Builder builder) {
       GlobalConfig.init(context,builder);
    }

    /**
     * 单独的停止某个target的图片加载请求
     * @param target fragment页面或者 Context
     */
   public static <T> void pauseRequests(T target) {
       getLoader().pauseRequests(target);
    }

    /**
     * 停止所有的图片加载请求
     */
   public static void pauseAll() {
       getLoader().pause();
    }

    /**
     * 恢复某个target的图片加载请求
     */
   public static <T> void resumeRequests(T target) {
       getLoader().resumeRequests(target);
    }

    /**
     * 恢复所有图片的加载请求
     */
   public static void resumeAll() {
       getLoader().resume();
    }

    /**
     * 下载图片
     */
   public static void download(DownloadImageService service) {
       getLoader().download(service);
    }

    /**
     * 按级别释放内存
     */
   public static void trimMemory(int level) {
       getLoader().trimMemory(level);
    }


    /**
     * 借助fragment实现的builder模式
     */
    public static SimpleConfig.ConfigBuilder withFragment(Fragment fragment) {
        // getActivity() is null while the fragment is not attached, and in that case the builder
        // is given a null context.
        return new SimpleConfig.ConfigBuilder(fragment.getActivity());
    }

    /**
     * 借助Context实现的builder模式
     */
    public static SimpleConfig.ConfigBuilder withContext(Context context) {
        return new SimpleConfig.ConfigBuilder(context);
    }

    /**
     * 借助View实现的builder模式
     */
    public static SimpleConfig.ConfigBuilder withView(View view) {
        return new SimpleConfig.ConfigBuilder(view.getContext());
    }

    /**
     * 借助supportFragment实现的builder模式
     */
    public static SimpleConfig.ConfigBuilder withSupportFragment(androidx.fragment.app.Fragment fg) {

        // As with withFragment, a detached support fragment yields a null activity as the context.
        return new SimpleConfig.ConfigBuilder(fg.getActivity());
    }



}
