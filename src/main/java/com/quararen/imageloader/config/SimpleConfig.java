/*
 * Collects the settings for one image request through a fluent builder and passes a fixed copy of
 * them to the global loader. ConfigBuilder setters record source addresses, sizes, animations,
 * cache and decode options. Several of those setters also update the gif flag from the ending of
 * the address given. The terminal calls are load, loadSized, into and setTargetView; each copies
 * the builder into a new SimpleConfig and hands it to GlobalConfig.getLoader().load. The loader
 * then reads the config through getters, and some of them fill in defaults from GlobalConfig on
 * first read and keep them.
 */
package com.quararen.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.quararen.imageloader.ImageLoadListener;

import java.io.File;

/**
 * 简单的配置信息
 *
 */
public class SimpleConfig {
    /**
     * 图片加载地址
     */
    private String url;
    /**
     * 缩略图比例
     */
    private float thumbnailScale;
    /**
     * 文件路径　一般是本地文件
     */
    private String filePath;
    /**
     * 文件
     */
    private File file;
    /**
     * 占位资源ID
     */
    private int placeholderResId;
    /**
     * 占位地址
     */
    private String placeholderUrl;
    /**
     * gif地址
     */
    private String gifUrl;
    /**
     * uri地址
     */
    private String contentUri;
    /**
     * 是否使用动画　默认全局动画
     */
    private boolean animate;

    /**
     * Set only through setTargetView or into; getWidth and getHeight also read it, to fall back to
     * the view's measured size.
     */
    private View targetView;
    /**
     * 显示图片的宽度
     */
    private int width = -1;
    /**
     * 显示图片的高度
     */
    private int height = -1;
    /**
     * 图片缩略宽度
     */
    private int thumbnailWidth = -1;
    /**
     * 图片缩略高度
     */
    private int thumbnailHeight = -1;
    /**
     * 压缩图片的格式
     */
    private Bitmap.CompressFormat compressFormat;
    /**
     * 图片的解码格式
     */
    private Bitmap.Config bitmapConfig;
    /**
     * 磁盘缓存策略
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
    /**
     * 图片缩放模式
     */
    private ScaleMode scaleMode;
    /**
     * 设置缩略图的展示策略
     */
    private ShowStrategy showStrategy;
    /**
     * 是否通过监听器加载（不绘制到视图）
     */
    private boolean shouldLoad;
    /**
     * 是否ＧＩＦ　加载动图需要使用
     */
    private boolean gif;
    /**
     * 图片转换
     */
    private BitmapTransformation transformation;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Stored and returned unchanged; per its interface it is handed the RequestOptions to adjust.
     */
    private OptionsApplyListener optionsListener;

    /**
     * Receives the result on the shouldLoad path that load and loadSized set.
     */
    private ImageLoadListener listener;
    /**
     * view 的动画
     */
    private ViewPropertyAnimator viewAnimator;
    /**
     * 控件加载的动画
     */
    private Animation animation;

    /**
     * 动画类型：1 资源ID，2 Animation，3 ViewPropertyAnimator
     */
    private int loadResType;
    /**
     * 动画资源ID
     */
    private int loadResId;
    /**
     * 加载优先级
     */
    private int priority;
    /**
     * 加载中资源ID
     */
    private int loadingRes;
    /**
     * 错误资源ID
     */
    private int errorRes;
    /**
     * 空资源ID
     */
    private int emptyRes;

    /**
     * Copies each builder field one at a time, so a config keeps the values the builder had at the
     * terminal call even if the builder is later changed and reused. Objects such as the view,
     * listener and animations are shared by reference, not duplicated.
     */
    public SimpleConfig(ConfigBuilder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.thumbnailScale = builder.thumbnailScale;
        this.filePath = builder.filePath;
        this.file = builder.file;
        this.placeholderResId = builder.placeholderResId;
        this.placeholderUrl = builder.placeholderUrl;
        this.gifUrl = builder.gifUrl;
        this.contentUri = builder.contentUri;
        this.animate = builder.animate;
        this.targetView = builder.targetView;
        this.width = builder.width;
        this.height = builder.height;
        this.thumbnailWidth = builder.thumbnailWidth;
        this.thumbnailHeight = builder.thumbnailHeight;
        this.compressFormat = builder.compressFormat;
        this.bitmapConfig = builder.bitmapConfig;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.scaleMode = builder.scaleMode;
        this.showStrategy = builder.showStrategy;
        this.loadResId = builder.loadResId;
        this.loadResType = builder.loadResType;
        this.viewAnimator = builder.animator;
        this.animation = builder.animation;
        this.priority = builder.priority;
        this.loadingRes = builder.loadingRes;
        this.errorRes = builder.errorRes;
        this.emptyRes = builder.emptyRes;
        this.shouldLoad = builder.shouldLoad;
        this.gif = builder.gif;
        this.transformation = builder.transformation;
        this.listener = builder.listener;
        this.optionsListener = builder.optionsListener;
    }

    /**
     * Called only from the builder's terminal methods, each of which builds a fresh config first.
     */
    private void register() {
        GlobalConfig.getLoader().load(this);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 48 dp gives
     * 96.5 and so 96; at density 1.5, 15 dp gives 23.0 and so 23. GlobalConfig.appContext must be
     * set before any dp-based setter runs.
     */
    private static int dpToPx(float dp) {
        final float scale = GlobalConfig.appContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public ShowStrategy getShowStrategy() {
        return showStrategy;
    }

    public View getTargetView() {
        return targetView;
    }

    public float getThumbnailScale() {
        return thumbnailScale;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Resolves the width lazily and stores it. Only an exact 0 falls back, first to the view's
     * measured width, then to GlobalConfig.getTargetWidth() if there is no view or it still
     * measures 0. The default -1 and any positive value are returned as they are. A view not yet
     * laid out measures 0, so it reaches the global fallback.
     */
    public int getWidth() {
        if (width == 0 && targetView != null) {
            width = targetView.getMeasuredWidth();
        }
        if (width == 0) {
            width = GlobalConfig.getTargetWidth();
        }
        return width;
    }

    public boolean isShouldLoad() {
        return shouldLoad;
    }

    public boolean isGif() {
        return gif;
    }

    public boolean isAnimate() {
        return animate;
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getLoadResId() {
        return loadResId;
    }

    public int getLoadResType() {
        return loadResType;
    }

    public ViewPropertyAnimator getViewAnimator() {
        return viewAnimator;
    }

    /**
     * Substitutes the application context when the builder was given null, and keeps it for later
     * calls.
     */
    public Context getContext() {
        if (context == null) {
            context = GlobalConfig.appContext;
        }
        return context;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public ImageLoadListener getListener() {
        return listener;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getContentUri() {
        return contentUri;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getEmptyRes() {
        return emptyRes;
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Same lazy chain as getWidth: an exact 0 becomes the view's measured height, then
     * GlobalConfig.getTargetHeight(); -1 passes through.
     */
    public int getHeight() {
        if (height == 0 && targetView != null) {
            height = targetView.getMeasuredHeight();
        }
        if (height == 0) {
            height = GlobalConfig.getTargetHeight();
        }
        return height;
    }

    public OptionsApplyListener getOptionsListener() {
        return optionsListener;
    }

    public int getLoadingRes() {
        return loadingRes;
    }

    public int getPriority() {
        return priority;
    }

    public String getPlaceholderUrl() {
        return placeholderUrl;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }


    /**
     * 图片应用属性监听器
     */
    public interface OptionsApplyListener {
        /**
         * 应用图片属性
         *
         * @param options 所需要应用的属性配置
         */
        void apply(RequestOptions options);
    }

    /**
     * 请求的构造器
     */
    public static class ConfigBuilder {
        /**
         * 加载的地址
         */
        private String url;
        /**
         * 缩略图比例
         */
        private float thumbnailScale;
        /**
         * 文件路径
         */
        private String filePath;
        /**
         * 文件对象
         */
        private File file;
        private int placeholderResId;
        private String placeholderUrl;
        private String gifUrl;
        private String contentUri;
        /**
         * Read from the global setting when the builder is created, so a later change to
         * GlobalConfig.animate does not reach builders that already exist.
         */
        private boolean animate = GlobalConfig.animate;
        private View targetView;
        private boolean shouldLoad;
        /**
         * Has no direct setter; updateGifFlag derives it from the address setters.
         */
        private boolean gif = false;
        /**
         * 显示图片的宽度
         */
        private int width = -1;
        /**
         * 显示图片的高度
         */
        private int height = -1;
        /**
         * 缩略图的宽度
         */
        private int thumbnailWidth = -1;
        /**
         * 缩略图的高度
         */
        private int thumbnailHeight = -1;
        /**
         * 图片压缩格式　默认为ＰＮＧ
         */
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        /**
         * 图片颜色格式
         */
        private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        /**
         * Defaults carried into every config unless a setter overrides them: cache everything, and
         * CENTER_CROP for both scale mode and show strategy.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        private BitmapTransformation transformation;
        private ScaleMode scaleMode = ScaleMode.CENTER_CROP;
        private ShowStrategy showStrategy = ShowStrategy.CENTER_CROP;
        private Context context;
        private OptionsApplyListener optionsListener;
        private ImageLoadListener listener;
        /**
         * loadResType records which of loadResId (1), animation (2) or animator (3) the most
         * recent setter chose. Values from earlier setters stay in their fields, but the type
         * points only to the latest.
         */
        public int loadResId;
        public int loadResType;
        public ViewPropertyAnimator animator;
        public Animation animation;
        private int priority;
        /**
         * 加载中
         */
        private int loadingRes;
        /**
         * 错误
         */
        private int errorRes;
        private int emptyRes;

        /**
         * The context may be null; SimpleConfig.getContext then uses the application context.
         */
        public ConfigBuilder(Context context) {
            this.context = context;
        }

        /**
         * Sets gif when the value ends in lowercase gif; no dot is needed, and "a.GIF" does not
         * match. Only null or empty input clears the flag. A later address without that ending
         * leaves it true, so once any gif address is set the flag stays on until an empty one is
         * given.
         */
        private void updateGifFlag(String flag) {
            if (TextUtils.isEmpty(flag)) {
                gif = false;
                return;
            }
            if (flag.endsWith("gif")) {
                gif = true;
            }
        }


        public ConfigBuilder setLoadResId(int loadResId) {
            this.loadResType = 1;
            this.loadResId = loadResId;
            return this;
        }

        public ConfigBuilder setAnimator(ViewPropertyAnimator animator) {
            this.loadResType = 3;
            this.animator = animator;
            return this;
        }

        public ConfigBuilder setAnimation(Animation animation) {
            this.loadResType = 2;
            this.animation = animation;
            return this;
        }

        /**
         * Terminal call for listener delivery with a size in dp. It converts the size into
         * thumbnailWidth and thumbnailHeight, not width and height, sets shouldLoad and registers
         * a new config at once.
         */
        public void loadSized(int width, int height, ImageLoadListener listener) {
            this.thumbnailWidth = SimpleConfig.dpToPx(width);
            this.thumbnailHeight = SimpleConfig.dpToPx(height);
            this.listener = listener;
            this.shouldLoad = true;
            SimpleConfig config = new SimpleConfig(this);
            config.register();
        }

        /**
         * Terminal call that delivers the result to the listener rather than drawing a view;
         * shouldLoad stays true on this builder for any later terminal call.
         */
        public void load(ImageLoadListener listener) {
            this.listener = listener;
            this.shouldLoad = true;
            SimpleConfig config = new SimpleConfig(this);
            config.register();
        }

        /**
         * Terminal call: draws the result into the view.
         */
        public void into(View targetView) {
            // Registers immediately through setTargetView, so nothing can be chained after it.
            setTargetView(targetView);
        }

        public ConfigBuilder setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
            updateGifFlag(gifUrl);
            return this;
        }

        /**
         * Accepted only with a content: prefix; any other string is dropped silently and the
         * earlier value is kept. The argument must not be null, because startsWith is called on
         * it.
         */
        public ConfigBuilder setContentUri(String contentUri) {
            if (contentUri.startsWith("content:")) {
                this.contentUri = contentUri;
                updateGifFlag(contentUri);
                return this;
            }
            return this;
        }

        public ConfigBuilder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public ConfigBuilder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public ConfigBuilder setEmptyRes(int emptyRes) {
            this.emptyRes = emptyRes;
            return this;
        }

        public ConfigBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        /**
         * Null or empty input stores "" and leaves the gif flag as it was. A value starting with
         * file: is stored as is, with no existence check and no gif update. A plain path must
         * exist on disk; if it does not, an error is logged and the earlier value is kept. Only an
         * existing plain path updates the gif flag.
         */
        public ConfigBuilder setFilePath(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                this.filePath = "";
                return this;
            }
            if (filePath.startsWith("file:")) {
                this.filePath = filePath;
                return this;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                Log.e("imageloader", "文件不存在");
                return this;
            }
            this.filePath = filePath;
            updateGifFlag(filePath);
            return this;
        }

        /**
         * 设置是否使用动画
         *
         * @param animate 是否使用动画
         */
        public ConfigBuilder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /**
         * 绘制到指定的视图
         *
         * @param targetView 目标视图
         */
        public void setTargetView(View targetView) {
            // Registers at once, so every other setter must run before this. The builder keeps the
            // view afterwards, so a later load() on the same builder carries it too.
            this.targetView = targetView;
            new SimpleConfig(this).register();
        }

        public ConfigBuilder setOptionsListener(OptionsApplyListener optionsListener) {
            this.optionsListener = optionsListener;
            return this;
        }

        /**
         * 设置图片尺寸（dp）
         *
         * @param width  宽度
         * @param height 高度
         */
        public ConfigBuilder setThumbnailSize(int width, int height) {
            // Stores pixels in width and height, which getWidth and getHeight return unchanged
            // when non-zero; 100 dp at density 3.0 gives 300 px.
            this.width = SimpleConfig.dpToPx(width);
            this.height = SimpleConfig.dpToPx(height);
            return this;
        }

        /**
         * 设置加载中显示的图片
         *
         * @param loadingRes 加载中资源ID
         */
        public ConfigBuilder setLoadingRes(int loadingRes) {
            this.loadingRes = loadingRes;
            return this;
        }

        /**
         * 设置优先级
         *
         * @param priority 优先级
         */
        public ConfigBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Also updates the gif flag, so a placeholder address ending in gif turns the request's
         * gif flag on.
         */
        public ConfigBuilder setPlaceholderUrl(String placeholderUrl) {
            this.placeholderUrl = placeholderUrl;
            updateGifFlag(placeholderUrl);
            return this;
        }

        /**
         * @param placeholderResId 占位图id
         */
        public ConfigBuilder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public ConfigBuilder setScaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        public ConfigBuilder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public ConfigBuilder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public ConfigBuilder setShowStrategy(ShowStrategy showStrategy) {
            this.showStrategy = showStrategy;
            return this;
        }

        public ConfigBuilder setThumbnailScale(float thumbnailScale) {
            this.thumbnailScale = thumbnailScale;
            return this;
        }

        public ConfigBuilder setTransformation(
                BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * 设置请求的地址
         *
         * @param url 请求地址
         */
        public ConfigBuilder setUrl(String url) {
            // The gif flag after several address setters depends on their call order, as
            // updateGifFlag describes.
            this.url = url;
            updateGifFlag(url);
            return this;
        }
    }
}
