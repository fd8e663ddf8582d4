/*
 * Computes a video view's measured size from the parent's measure specs, the video's pixel size,
 * its sample aspect ratio, a rotation and a scaling mode. Setters store the inputs, measure()
 * derives a width and height, and the getters return them. measure() must therefore run after the
 * inputs change and before the getters are read. The view itself is held only weakly.
 */
package com.zennera.module_videoedit.player;

import android.view.View;

import java.lang.ref.WeakReference;

public class MeasureHelper {

    /**
     * Held weakly so the helper does not keep its view alive; getView() returns null once the view
     * is collected.
     */
    private WeakReference<View> viewRef;

    /**
     * 视频宽度
     */
    private int videoWidth;

    /**
     * 视频高度
     */
    private int videoHeight;

    /**
     * 方向
     */
    private int orientation = 0;

    /**
     * 视频样本宽高比
     */
    private int videoSarNum;

    /**
     * Denominator paired with videoSarNum; the correction applies only when both are positive.
     */
    private int videoSarDen;

    /**
     * 视图测量宽度
     */
    private int measuredWidth;

    /**
     * 视图测量高度
     */
    private int measuredHeight;


    /**
     * 拉伸类型
     */
    private int aspectRatio = IRenderView.ASPECT_WRAP_CONTENT;

    public MeasureHelper(View viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
    }

    /**
     * Fills measuredWidth and measuredHeight. Until both video sides are positive, the result is
     * View.getDefaultSize of the video size against each spec.
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // 旋转 90/270 度时交换宽高
        if (orientation == 90 || orientation == 270) {
            // Swapping lets the rest of the method size the unrotated frame: a 1080x1920 spec at
            // 90 degrees is treated as 1920 wide by 1080 tall.
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        int width = View.getDefaultSize(videoWidth, widthMeasureSpec); // 获取当前视图的默认大小
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        /**
         * MATCH_PARENT 模式直接使用测量规格
         */
        if (aspectRatio != IRenderView.ASPECT_MATCH_PARENT) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSizeInner_ = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSizeInner_ = View.MeasureSpec.getSize(heightMeasureSpec);

                // Starts from the spec sizes; the branch chosen by the two spec modes then
                // overrides them.
                width = widthSpecSizeInner_;
                height = heightSpecSizeInner_;

                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    // 最大范围内的模式
                    float specAspectRatio = (float) widthSpecSizeInner_ / (float) heightSpecSizeInner_;
                    float displayAspectRatio;
                    switch (aspectRatio) {
                        case IRenderView.ASPECT_16_9_FIT_PARENT:
                            //16 : 9
                            displayAspectRatio = 16.0f / 9.0f;
                            if (orientation == 90 || orientation == 270) {
                                displayAspectRatio = 9.0f / 16.0f;
                            }
                            break;
                        case IRenderView.ASPECT_4_3_FIT_PARENT:
                            //4 : 3
                            displayAspectRatio = 4.0f / 3.0f;
                            if (orientation == 90 || orientation == 270) {
                                displayAspectRatio = 3.0f / 4.0f;
                            }
                            break;
                        default:
                            //非以上拉伸模式，默认为原始比例
                            displayAspectRatio = (float) videoWidth / (float) videoHeight;
                            if (videoSarNum > 0 && videoSarDen > 0) {
                                displayAspectRatio = displayAspectRatio * videoSarNum / videoSarDen;
                            }
                            break;
                    }

                    // True when the target ratio is wider than the available space, so the width
                    // is the limiting side.
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    // 根据不同的模式，测量最终视图
                    switch (aspectRatio) {
                        // Fit modes keep the whole frame inside the spec: spec 1080x1920 with a
                        // 1920x1080 video (1.778 > 0.5625) gives 1080 wide and 1080 / 1.778 = 607
                        // high.
                        case IRenderView.ASPECT_FIT_PARENT:
                        case IRenderView.ASPECT_16_9_FIT_PARENT:
                        case IRenderView.ASPECT_4_3_FIT_PARENT:
                            if (shouldBeWider) {
                                // 宽度不变，高度由比例计算得出
                                width = widthSpecSizeInner_;
                                height = (int)((float) width / displayAspectRatio);
                            } else {
                                // 高度不变，宽度由比例计算得出
                                height = heightSpecSizeInner_;
                                width = (int)((float) height * displayAspectRatio);
                            }
                            break;
                        // Fill covers the spec and overflows on one side: the same spec and video
                        // give height 1920 and width 1920 * 1.778 = 3413.
                        case IRenderView.ASPECT_FILL_PARENT:
                            if (shouldBeWider){
                                // 高度不变，宽度由比例计算得出
                                height = heightSpecSizeInner_;
                                width = (int)((float) height * displayAspectRatio);
                            } else {
                                // 宽度不变，高度由比例计算得出
                                width = widthSpecSizeInner_;
                                height = (int)((float) width / displayAspectRatio);
                            }
                            break;
                        // Wrap never grows past the video's own size on the limiting side: a
                        // 640x360 video in a 1920x1080 spec stays at about 640x360 instead of
                        // filling the spec.
                        case IRenderView.ASPECT_WRAP_CONTENT:
                        default:
                            if (shouldBeWider){
                                // 尽可能的宽
                                width = Math.min(videoWidth, widthSpecSizeInner_);
                                height = (int)((float) width / displayAspectRatio);
                            } else {
                                // 尽可能的高
                                height = Math.min(videoHeight, heightSpecSizeInner_);
                                width = (int)((float) height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // 完全确定模式(确定宽高)
                    int specAspectRatio = widthSpecSizeInner_ * videoHeight;
                    int videoAspectRatio = videoWidth * heightSpecSizeInner_;
                    if (videoAspectRatio < specAspectRatio) {
                        width = heightSpecSizeInner_ * videoWidth / videoHeight;
                    } else if (videoAspectRatio > specAspectRatio) {
                        height = widthSpecSizeInner_ * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // 宽度固定
                    width = widthSpecSizeInner_;
                    height = width * videoHeight / videoWidth;

                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSizeInner_) {
                        height = heightSpecSizeInner_;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // 高度固定
                    height = heightSpecSizeInner_;
                    width = height * videoWidth / videoHeight;

                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSizeInner_) {
                        width = widthSpecSizeInner_;
                    }
                } else {
                    // Neither side is fixed: start from the video's own size and shrink to each
                    // AT_MOST bound in turn, height first, keeping the ratio each time.
                    width = videoWidth;
                    height = videoHeight;

                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSizeInner_) {
                        height = heightSpecSizeInner_;
                        width = height * videoWidth / videoHeight;
                    }

                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSizeInner_) {
                        width = widthSpecSizeInner_;
                        height = width * videoHeight / videoWidth;
                    }
                }
            }
        } else {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        // The results are only stored here; the owning view reads them through the getters to set
        // its own measured size.
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public View getView() {
        if (null == viewRef){
            return null;
        } else {
            return viewRef.get();
        }
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }


    /**
     * Only 90 and 270 change measurement; any other value, including 180, leaves the axes
     * unswapped.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * A zero or negative part turns off the sample-aspect correction in measure().
     */
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    /**
     * A zero or negative side makes measure() fall back to default or spec sizes instead of
     * computing from the ratio.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }


}
