/*
 * Glide-backed ILoader. init builds a GlideBuilder whose disk, memory and bitmap-pool caches are
 * sized from the builder's megabyte values. load turns a SimpleConfig into RequestOptions and a
 * source, then either hands a Bitmap to the config's listener or loads into the target ImageView.
 * Pause, resume, clear and trim calls pick the Glide RequestManager that matches the target's
 * type, or fall back to GlobalConfig.appContext, so GlobalConfig.init must have set that context
 * first.
 */
package com.quararen.imageloader.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararen.imageloader.DownloadImageService;
import com.quararen.imageloader.ILoader;

/**
 * 实现ILoader接口
 */
class GlideLoader implements ILoader {


    /**
     * Prepends GlobalConfig.baseUrl to relative URLs with no separator added, e.g. baseUrl "base/"
     * and url "a.png" give "base/a.png". A URL containing http: or https: anywhere, an empty URL,
     * or an empty baseUrl is returned unchanged.
     */
    private static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        boolean isAbs = url.contains("http:") || url.contains("https:");
        return !isAbs && !TextUtils.isEmpty(GlobalConfig.baseUrl) ? GlobalConfig.baseUrl + url : url;
    }

    /**
     * RGB_565 and ARGB_4444 both map to PREFER_RGB_565, and any other config maps to DEFAULT; a
     * null config would throw NullPointerException at the switch.
     */
    private void applyDecodeFormat(SimpleConfig simpleConfig, RequestOptions options) {
        switch (simpleConfig.getBitmapConfig()) {
            case RGB_565:
            case ARGB_4444:
                options.format(DecodeFormat.PREFER_RGB_565);
                break;
            case ARGB_8888:
                options.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            default:
                options.format(DecodeFormat.DEFAULT);
                break;
        }
    }

    /**
     * Any value not listed falls back to DiskCacheStrategy.ALL.
     */
    private void applyDiskCacheStrategy(SimpleConfig simpleConfig, RequestOptions options) {
        switch (simpleConfig.getDiskCacheStrategy()) {
            case NONE:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                break;
            case RESOURCE:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                break;
            case DATA:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                break;
            case AUTOMATIC:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                break;
            default:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                break;
        }
    }

    /**
     * Any strategy not listed gets centerCrop.
     */
    private void applyScaleType(SimpleConfig simpleConfig, RequestOptions options) {
        switch (simpleConfig.getShowStrategy()) {
            case CENTER_INSIDE:
                options.centerInside();
                break;
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CIRCLE_CROP:
                options.circleCrop();
                break;
            default:
                options.centerCrop();
                break;
        }
    }

    /**
     * Sets only the encode format that Glide uses for cached bitmaps, taken from
     * getCompressFormat.
     */
    private void applySkipMemoryCache(SimpleConfig simpleConfig, RequestOptions options) {
        options.encodeFormat(simpleConfig.getCompressFormat());
    }

    /**
     * 1, 2 and 3 map to LOW, NORMAL and HIGH; 4 and every other value, including 0, map to
     * IMMEDIATE.
     */
    private void applyPriority(SimpleConfig simpleConfig, RequestOptions options) {
        switch (simpleConfig.getPriority()) {
            case 1:
                options.priority(Priority.LOW);
                break;
            case 2:
                options.priority(Priority.NORMAL);
                break;
            case 3:
                options.priority(Priority.HIGH);
                break;
            case 4:
            default:
                options.priority(Priority.IMMEDIATE);
                break;
        }

    }

    /**
     * Applied only when a transformation is set, and after applyScaleType, so it replaces the
     * scale transform chosen there.
     */
    private void applyTransformation(SimpleConfig simpleConfig, RequestOptions options) {
        if (simpleConfig.getTransformation() != null) {
            options.transform(simpleConfig.getTransformation());
        }
    }

    /**
     * Order matters: each scale call resets the bitmap transform, so applyScaleType replaces the
     * getScaleMode choice made above, a custom transformation replaces both, and the
     * OptionsApplyListener runs last so caller code can change anything set before it.
     */
    private void applyOptions(SimpleConfig simpleConfig, RequestOptions options) {
        applyDiskCacheStrategy(simpleConfig, options);
        // Uses getPlaceholderResId when it is non-zero and getLoadingRes otherwise.
        options.placeholder(simpleConfig.getPlaceholderResId() != 0 ? simpleConfig.getPlaceholderResId() : simpleConfig.getLoadingRes());
        options.fallback(simpleConfig.getEmptyRes());
        options.error(simpleConfig.getErrorRes());

        switch (simpleConfig.getScaleMode()) {
            case CENTER_INSIDE:
                options.centerInside();
                break;
            case FIT_CENTER:
                options.fitCenter();
                break;
            default:
                options.centerCrop();
                break;
        }
        // The size is overridden only when both dimensions are positive; e.g. 200 by 0 leaves
        // sizing to the target.
        if (simpleConfig.getWidth() > 0 && simpleConfig.getHeight() > 0) {
            options.override(simpleConfig.getWidth(), simpleConfig.getHeight());
        }
        applySkipMemoryCache(simpleConfig, options);
        applyDecodeFormat(simpleConfig, options);
        applyScaleType(simpleConfig, options);
        applyTransformation(simpleConfig, options);
        applyPriority(simpleConfig, options);
        SimpleConfig.OptionsApplyListener listener = simpleConfig.getOptionsListener();
        if (listener != null) {
            listener.apply(options);
        }
    }

    /**
     * Picks the first source present, in this order: URL (resolved against baseUrl), file path,
     * content URI, positive placeholder resource id, File, gif URL, placeholder URL. A positive
     * placeholderResId therefore wins over a File, gif URL or placeholder URL.
     */
    @Nullable
    private RequestBuilder applySource(SimpleConfig simpleConfig, RequestBuilder requestBuilder) {
        RequestBuilder simple = null;
        if (!TextUtils.isEmpty(simpleConfig.getUrl())) {
            simple = requestBuilder.load(resolveUrl(simpleConfig.getUrl()));
        } else if (!TextUtils.isEmpty(simpleConfig.getFilePath())) {
            // A file path is loaded as is; baseUrl is never prepended to it.
            simple = requestBuilder.load(simpleConfig.getFilePath());
        } else if (!TextUtils.isEmpty(simpleConfig.getContentUri())) {
            // The string is parsed into a Uri so Glide loads it as a content URI rather than as a
            // plain string.
            simple = requestBuilder.load(Uri.parse(simpleConfig.getContentUri()));
        } else if (simpleConfig.getPlaceholderResId() > 0) {
            simple = requestBuilder.load(simpleConfig.getPlaceholderResId());
        } else if (simpleConfig.getFile() != null) {
            simple = requestBuilder.load(simpleConfig.getFile());
        } else if (!TextUtils.isEmpty(simpleConfig.getGifUrl())) {
            simple = requestBuilder.load(simpleConfig.getGifUrl());
        } else if (!TextUtils.isEmpty(simpleConfig.getPlaceholderUrl())) {
            simple = requestBuilder.load(simpleConfig.getPlaceholderUrl());
        } else {
            // Reached only when getUrl is empty or null, so Glide receives that empty or null
            // model.
            simple = requestBuilder.load(simpleConfig.getUrl());
        }
        return simple;
    }

    @Override
    public void trimMemory(int level) {
        Glide.get(GlobalConfig.appContext).onTrimMemory(level);

    }

    @Override
    public void clearMemory() {
        Glide.get(GlobalConfig.appContext).clearMemory();
    }

    @Override
    public void load(SimpleConfig simpleConfig) {

        RequestOptions requestOptions = new RequestOptions();

        // The RequestManager comes from the config's context, so requests follow the lifecycle
        // that Glide ties to that context.
        RequestManager requestManager = Glide.with(simpleConfig.getContext());
        applyOptions(simpleConfig, requestOptions);
        // isShouldLoad selects the listener path: the image is decoded as a Bitmap and handed to
        // getListener().onSuccess instead of being set on a view.
        if (simpleConfig.isShouldLoad()) {
            SimpleTarget<Bitmap> target;
            // With both thumbnail dimensions positive the target asks for that size; otherwise the
            // no-argument SimpleTarget asks for the original size.
            if (simpleConfig.getThumbnailWidth() > 0 && simpleConfig.getThumbnailHeight() > 0) {
                target = new SimpleTarget<Bitmap>(simpleConfig.getThumbnailWidth(),
                        simpleConfig.getThumbnailHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // getListener must be non-null on this path; onLoadFailed is not
                        // overridden, so a failure never reaches the listener.
                        simpleConfig.getListener().onSuccess(resource);

                    }
                };
            } else {
                target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        simpleConfig.getListener().onSuccess(resource);
                    }
                };
            }
            applySource(simpleConfig, requestManager.asBitmap())
                    .apply(requestOptions)
                    .into(target);

        } else {
            RequestBuilder requestBuilder;
            if (simpleConfig.isGif()) {
                requestBuilder = applySource(simpleConfig, requestManager.asGif());
            } else {
                requestBuilder = applySource(simpleConfig, requestManager.asDrawable());
            }
            // thumbnail(scale) also loads a copy at that fraction of the size, e.g. 0.1 for a
            // tenth, shown until the full image arrives; 0 skips it.
            if (simpleConfig.getThumbnailScale() != 0) {
                requestBuilder.thumbnail(simpleConfig.getThumbnailScale());
            }
            // Without an ImageView target no request is started on this path.
            if (simpleConfig.getTargetView() instanceof ImageView) {
                requestBuilder
                        .apply(requestOptions)
                        .into((ImageView) simpleConfig.getTargetView());
            }

        }
    }


    @Override
    public void clear(View view) {
        Glide.with(view.getContext())
                .clear(view);
    }

    @Override
    public void download(DownloadImageService task) {
        // Each download runs on its own new Thread, because DownloadImageService blocks while
        // waiting on Glide.
        new Thread(task).start();
    }

    @Override
    public <T> void resumeRequests(T target) {

        // Picks the RequestManager for the target's type; any other object, including null,
        // resumes the application-level manager.
        if (target instanceof Activity) {
            Glide.with(((Activity) target)).resumeRequests();
        } else if (target instanceof FragmentActivity) {
            Glide.with(((FragmentActivity) target)).resumeRequests();
        } else if (target instanceof Fragment) {
            Glide.with(((Fragment) target)).resumeRequests();
        } else if (target instanceof androidx.fragment.app.Fragment) {
            Glide.with(((androidx.fragment.app.Fragment) target)).resumeRequests();
        } else if (target instanceof View) {
            Glide.with(((View) target)).resumeRequests();
        } else {
            Glide.with(GlobalConfig.appContext).resumeRequests();
        }
    }


    @Override
    public void init(Context context, GlobalConfig.Builder builder) {
        GlideBuilder glideBuilder = new GlideBuilder();
        // Sizes are MB times 1024*1024 in int arithmetic: 250 gives 262,144,000 bytes, and values
        // above 2047 overflow.
        if (builder.externalCache) {
            glideBuilder.setDiskCache(new ExternalCacheDiskCacheFactory
                    (context, builder.diskCacheSizeMb * 1024 * 1024));
        } else {
            glideBuilder.setDiskCache(new InternalCacheDiskCacheFactory
                    (context, builder.diskCacheSizeMb * 1024 * 1024));
        }
        // For memoryCacheSizeMb 100, the resource cache gets 104,857,600 bytes and the bitmap pool
        // a tenth of that, 10,485,760.
        glideBuilder.setMemoryCache(new LruResourceCache
                (builder.memoryCacheSizeMb * 1024 * 1024));
        glideBuilder.setBitmapPool(new LruBitmapPool
                (builder.memoryCacheSizeMb * 1024 * 1024 / 10));
        // isLowMemory returns true when available memory is above the threshold, so ARGB_8888 is
        // chosen when memory is plentiful and RGB_565 otherwise.
        boolean isLow = GlobalConfig.isLowMemory(context);
        glideBuilder.setDefaultRequestOptions(new RequestOptions()
                .format(isLow ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig());
        // Installs this builder as the configuration of the Glide singleton; the memory category
        // below is then set on that instance.
        Glide.init(context, glideBuilder);
        com.bumptech.glide.MemoryCategory memoryCategory;
        // Only LOW, NORMAL and HIGH are mapped, and anything else becomes NORMAL; a null category
        // would throw at the switch.
        switch (builder.memoryCategory) {
            case LOW:
                memoryCategory = com.bumptech.glide.MemoryCategory.LOW;
                break;
            case NORMAL:
                memoryCategory = com.bumptech.glide.MemoryCategory.NORMAL;
                break;
            case HIGH:
                memoryCategory = com.bumptech.glide.MemoryCategory.HIGH;
                break;
            default:
                memoryCategory = com.bumptech.glide.MemoryCategory.NORMAL;
        }
        Glide.get(context).setMemoryCategory(memoryCategory);
    }

    @Override
    public boolean isCached(String url) {
        // Always reports not cached; no cache is checked.
        return false;
    }


    @Override
    public void clearDiskCache() {
        Glide.get(GlobalConfig.appContext).clearDiskCache();
    }

    @Override
    public <T> void pauseRequests(T target) {
        // Same type dispatch as resumeRequests; an unmatched target pauses the application-level
        // manager.
        if (target instanceof Activity) {
            Glide.with(((Activity) target)).pauseRequests();
        } else if (target instanceof FragmentActivity) {
            Glide.with(((FragmentActivity) target)).pauseRequests();
        } else if (target instanceof Fragment) {
            Glide.with(((Fragment) target)).pauseRequests();
        } else if (target instanceof androidx.fragment.app.Fragment) {
            Glide.with(((androidx.fragment.app.Fragment) target)).pauseRequests();
        } else if (target instanceof View) {
            Glide.with(((View) target)).pauseRequests();
        } else {
            Glide.with(GlobalConfig.appContext).pauseRequests();
        }
    }

    @Override
    public void pause() {
        // Acts on the RequestManager for GlobalConfig.appContext; resume mirrors this with
        // resumeRequestsRecursive.
        Glide.with(GlobalConfig.appContext).pauseRequestsRecursive();

    }

    @Override
    public void resume() {
        Glide.with(GlobalConfig.appContext).resumeRequestsRecursive();
    }
}
