/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size and draws it with rounded corners, then makes square again the corners whose gravity
 * checks pass. transform works out the crop size and scales the radius from output pixels to crop
 * pixels. It draws through a BitmapShader shifted to the crop center and returns the bitmap
 * wrapped with Glide's bitmap pool. Radius and gravity also feed the disk cache key, so results
 * with different shapes are cached apart.
 */
package com.galmeto.base.glideSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角 with gravity
 */
public class CornerTransformTop implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;
    private float radius;
    private int gravity;

    public CornerTransformTop(Context context, float radius, int gravity) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.gravity = gravity;
    }

    /**
     * Each corner check needs both a horizontal and a vertical gravity bit set in the
     * constructor's value; a passing check makes that corner square.
     */
    private boolean isLeftTop() {
        return (gravity & Gravity.LEFT) != 0 && (gravity & Gravity.TOP) != 0;
    }

    private boolean isLeftBottom() {
        return (gravity & Gravity.LEFT) != 0 && (gravity & Gravity.BOTTOM) != 0;
    }

    private boolean isRightTop() {
        return (gravity & Gravity.RIGHT) != 0 && (gravity & Gravity.TOP) != 0;
    }

    private boolean isRightBottom() {
        return (gravity & Gravity.RIGHT) != 0 && (gravity & Gravity.BOTTOM) != 0;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width;
        int height;

        // Picks the largest crop of the source with the output's aspect ratio, falling back to the
        // other side as the limit when the first guess overflows. Example: a 1000x800 source for a
        // 200x100 output keeps width 1000 and gets height 1000*0.5=500, which fits under 800, so
        // the crop is 1000x500.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            width = height = Math.min(source.getWidth(), source.getHeight());
        }

        // The crop is not scaled down to the output size, so the radius is scaled by crop height
        // over output height; in the 1000x500 example rate is 5 and a radius of 10 becomes 50.
        float rate = height / (float) outHeight;
        float radius = this.radius * rate;

        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Offsets that center the crop in the source; in the example x is 0 and y is
        // (800-500)/2=150, so the shader is shifted up by 150 and the middle band is drawn.
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;

        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // All four corners are rounded first; each drawRect below repaints a radius-sized square
        // in one corner with the same shader, undoing the rounding there.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (isLeftTop()) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (isRightTop()) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (isLeftBottom()) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (isRightBottom()) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius + "_" + gravity).getBytes(CHARSET));
    }
}
