/*
 * Static holder for image-loader settings and the single ILoader. init records the application
 * context, the display size and the builder's cache, memory and animation settings, then
 * initialises the lazily created GlideLoader with the same builder. GlideLoader uses the stored
 * appContext for its global Glide calls, and the display size feeds getTargetWidth and
 * getTargetHeight. Builder carries defaults and converts the low-memory threshold from MB to
 * bytes.
 */
package com.quararen.imageloader.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.quararen.imageloader.ILoader;

public class GlobalConfig {



    public static int diskCacheSizeMb;
    public static int memoryCacheSizeMb;

    /**
     * 默认设定低内存的阈值是1G 这个不一定，适配时最好使用{@link GlobalConfig.Builder}进行配置
     */
    public static long lowMemoryThreshold = 1024 * 1024 * 1024;
    public static MemoryCategory memoryCategory;


    /**
     * Not set by init; when it is non-empty, GlideLoader.resolveUrl prefixes relative URLs with
     * it.
     */
    public static String baseUrl;
    public static boolean animate;
    public static boolean externalCache;

    public static Context appContext;


    /**
     * Created by the first getLoader call and reused by every later call.
     */
    private static ILoader loader;

    private static int screenHeight;
    private static int screenWidth;

    /**
     * Does nothing; all state here is static.
     */
    GlobalConfig(Context app) {

    }


    public static ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }

    /**
     * Gives the shorter display side in landscape and the longer one in portrait; e.g. a 1080 by
     * 1920 display gives 1080 in landscape and 1920 in portrait.
     */
    static int getTargetHeight() {
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return screenHeight < screenWidth ? screenHeight : screenWidth;
        } else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenHeight > screenWidth ? screenHeight : screenWidth;
        } else {
            // With an undefined orientation the raw height is returned, and getTargetWidth
            // returns the raw width.
            return screenHeight;
        }
    }

    /**
     * Mirror of getTargetHeight: the longer side in landscape, the shorter in portrait, e.g. 1920
     * and 1080 for a 1080 by 1920 display.
     */
    static int getTargetWidth() {
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return screenHeight > screenWidth ? screenHeight : screenWidth;
        } else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenHeight < screenWidth ? screenHeight : screenWidth;
        } else {
            return screenWidth;
        }
    }

    /**
     * Must run before getTargetHeight and getTargetWidth, which dereference appContext. The
     * display size is read only here, and those methods rely on min and max to follow later
     * rotation.
     */
    public static void init(Context app, Builder builder) {
        appContext = app;
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        diskCacheSizeMb = builder.diskCacheSizeMb;
        memoryCacheSizeMb = builder.memoryCacheSizeMb;
        memoryCategory = builder.memoryCategory;
        lowMemoryThreshold = builder.lowMemoryThreshold;
        externalCache = builder.externalCache;
        animate = builder.animate;
        // GlideLoader.init reads its sizes and category from the builder itself, not from these
        // static copies.
        getLoader().init(app, builder);
    }


    /**
     * 可用内存是否高于阈值
     * @param context 上下文
     * @return true表示可用内存高于{@link #lowMemoryThreshold}
     */
    public static boolean isLowMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem > lowMemoryThreshold;
    }

    /**
     * Mutable settings whose public fields GlideLoader.init and GlobalConfig.init read directly;
     * the setters return this for chaining.
     */
    public static class Builder {

        public int diskCacheSizeMb;
        public int memoryCacheSizeMb;
        public long lowMemoryThreshold;
        public MemoryCategory memoryCategory;
        public boolean externalCache;
        public boolean animate;

        public Builder() {
            this.diskCacheSizeMb = 250;
            this.memoryCacheSizeMb = 100;
            // This default is 1000 raw bytes, because assigning it here skips the MB-to-bytes
            // conversion in setLowMemoryThreshold.
            this.lowMemoryThreshold = (long)1000;
            this.animate = false;
            this.memoryCategory = MemoryCategory.NORMAL;
            this.externalCache = true;
        }

        public Builder setDiskCacheSizeMb(int diskCacheSizeMb) {
            this.diskCacheSizeMb = diskCacheSizeMb;
            return this;
        }

        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public Builder setMemoryCacheSizeMb(int memoryCacheSizeMb) {
            this.memoryCacheSizeMb = memoryCacheSizeMb;
            return this;
        }



        public Builder setLowMemoryThreshold(long lowMemoryThreshold) {
            // Converts MB to bytes: 1024 becomes 1,073,741,824. The long parameter keeps the
            // multiplication in long arithmetic, so large values don't wrap as they would in int.
            this.lowMemoryThreshold = lowMemoryThreshold * 1024 * 1024 ;
            return this;
        }

        public Builder setMemoryCategory(MemoryCategory memoryCategory) {
            this.memoryCategory = memoryCategory;
            return this;
        }

        public Builder setExternalCache(boolean externalCache) {
            this.externalCache = externalCache;
            return this;
        }


    }


}
