/*
 * Draws a horizontal selector of count evenly spaced slots: small dots joined by bars, a thumb
 * bitmap at indicatorX, and optional float labels under each slot. Slot i is centered at
 * viewWidth*(2i+1)/(2*count), and the drawing, hit-testing and snapping code all share that
 * formula. A press that lands on the resting thumb lets ACTION_MOVE drag it and recolor the label
 * under the finger. A release without a swipe snaps indicatorX to the nearest slot, recolors,
 * notifies OnChooseItemListener and redraws. indicatorX, itemColors, thumbBitmap and items are the
 * shared state these paths read and write.
 */
package com.zennera.module_videoedit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zennera.module_videoedit.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedLevelControllerView extends View {
    /**
     * Replaced by getWidth and getHeight at the start of each onDraw; every center, bar and
     * hit-box formula reads these two fields.
     */
    private int viewWidth = 200;
    private int viewHeight = 80;
    /**
     * Built by createThumb from one drawable at rest and on release, and from another while the
     * thumb is held. initAttributes builds it before radius is read from attributes, so the first
     * bitmap is 80x80 from the default radius of 20.
     */
    private Bitmap thumbBitmap; //滑块bitmap

    private Context context;

    //背景颜色
    private int backgroundColor = 0xFFEFEFF4;
    // 边框颜色
    private int borderColor;

    private int defaultBorderColor = 0xFFFFFFFF;

    //默认文字颜色
    private int defaultTextColor = 0xCCFFFFFF;
    //选中时文字颜色
    private int selectTextColor = 0xCCFFFFFF;
    //文字大小
    private float textSize;
    //滑块半径
    private int radius = 20;
    //连接线粗细
    private int spacing = radius * 2 * (8) / 17;
    //滑块坐标
    private int indicatorX = 1;

    /**
     * Decided on each ACTION_DOWN: true only when the press landed on the resting thumb. When
     * true, ACTION_MOVE drags the thumb instead of measuring swipe distance.
     */
    private boolean isTouching = false;
    /**
     * Labels under each slot. setItems pads or trims the list to exactly count entries; the list
     * stays empty until then, which draws no text and passes null to the listener.
     */
    private List<Float> items = new ArrayList<>();

    /**
     * Added to every y coordinate and to the minimum measured height. It stays 0 until setItems
     * runs, which always sets it to 10.
     */
    private int topOffset = 0;

    // DOWN事件位置
    private float downX = 0;
    // 是否有滑动的动作
    private boolean hasMoved = false;

    private OnChooseItemListener listener;
    /**
     * Slot count, clamped to 2..8 in initAttributes. itemColors, the padded items list and every
     * position formula are sized by it.
     */
    private int count = 4;
    /**
     * The slot the thumb starts on. Only setSelectedIndex changes it; taps move indicatorX and the
     * colors but leave this field unchanged.
     */
    private int selectedIndex = 0;
    /**
     * A single Paint reused for dots, bars and text, so each drawing step sets its own color and
     * style first.
     */
    private Paint paint;

    // 每个字的颜色数组
    private int[] itemColors;

    public SpeedLevelControllerView(Context context) {
        super(context);
        this.context=context;
        initAttributes(null);
    }

    public SpeedLevelControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initAttributes(attrs);
    }

    public SpeedLevelControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initAttributes(attrs);
    }

    public SpeedLevelControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initAttributes(attrs);
    }

    /**
     * drawable转换成bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size. A drawable without one reports -1, and
        // Bitmap.createBitmap rejects a non-positive width or height.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        drawable.setBounds(0, 0, width, height);
        // Opaque drawables get 16-bit RGB_565, which has no alpha channel; any other opacity keeps
        // ARGB_8888 so transparent pixels survive.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * The content minimum is textSize + 6*radius + topOffset; with textSize 20, radius 20 and
     * topOffset 10 that gives 150. An EXACTLY spec below it is raised to it, and AT_MOST always
     * uses it even above the limit. UNSPECIFIED keeps the suggested minimum.
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                if(specSize < textSize+radius*6+topOffset) {
                    result = (int)(textSize+radius*6+topOffset);
                } else {
                    result = specSize;
                }
                break;
            case MeasureSpec.AT_MOST:

                result = (int)(textSize+radius*6+topOffset);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        return result;
    }

    /**
     * Takes the parent's size for both EXACTLY and AT_MOST, so wrap_content fills the available
     * width; UNSPECIFIED falls back to the suggested minimum.
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        return result;
    }

    // 初始化属性
    private void initAttributes(AttributeSet attrs) {
        paint = new Paint();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.slc);
        this.thumbBitmap = createThumb(getResources().getDrawable(R.drawable.shape_a282ff_oval));

        backgroundColor = attributes.getColor(R.styleable.slc_slc_background_color, backgroundColor);

        borderColor = attributes.getColor(R.styleable.slc_slc_border_color, defaultBorderColor);
        defaultTextColor = attributes.getColor(R.styleable.slc_slc_text_default_color, defaultTextColor);
        selectTextColor = attributes.getColor(R.styleable.slc_slc_text_select_color, selectTextColor);
        textSize = attributes.getDimension(R.styleable.slc_slc_text_size, 20);
        radius = attributes.getInt(R.styleable.slc_slc_radius, radius);

        // Clamped so slot spacing and the per-slot arrays stay within 2 to 8 entries.
        count = attributes.getInt(R.styleable.slc_slc_counts, count);
        if (count < 2) {
            count = 2;
        }
        if (count > 8) {
            count = 8;
        }

        // Recomputed because radius may have changed. With radius 20 this is 20*2*8/17 = 320/17,
        // which integer division truncates to 18. Bars are drawn spacing/3 above and below the
        // center line, giving 6+6 pixels.
        spacing = radius * 2 * (8) / 17;

        // Marks the initial selectedIndex, 0 during construction, with the selected color.
        itemColors = new int[count];
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                itemColors[i] = selectTextColor;
            } else {
                itemColors[i] = defaultTextColor;
            }
        }

        // Must come after all attribute reads, since the TypedArray may not be used once recycled.
        attributes.recycle();
    }

    /**
     * An index outside 0..count-1 throws ArrayIndexOutOfBoundsException. Both callers pass results
     * of xToIndex or positionToIndex, which are always in range.
     */
    private void updateSelectedColor(int selectedIndex){
        for (int i = 0; i < itemColors.length; i++) {
            itemColors[i] = defaultTextColor;
        }
        itemColors[selectedIndex] = selectTextColor;
    }

    // 绘制圆点
    private void drawDots(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            // Dot i is centered in the i-th of count equal columns; with viewWidth 400 and count 4
            // the centers are 50, 150, 250 and 350. Dots are drawn at radius-6, smaller than the
            // thumb.
            canvas.drawCircle(viewWidth * (2 * i + 1) / (2 * count), viewHeight / 2 + topOffset, radius-6, paint);
        }
    }


    //绘制分割线
    private void drawDividers(Canvas canvas,long co) {

        // Draws count-1 bars, each joining two neighboring dot centers, shortened by co at both
        // ends; onDraw computes co.
        for (int i = 0; i < count - 1; i++) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            float left= viewWidth * (2 * i + 1) / (2 * count)+co;
            canvas.drawRect(
                    left,
                    viewHeight / 2 + topOffset - spacing / 3,
                    (viewWidth * (2 * i + 3) / (2 * count))-co,
                    viewHeight / 2 + topOffset + spacing / 3,
                    paint
            );
        }
    }

    //检查是否按在圆的滑块上
    private int findTouchedItem(float x, float y) {
        // A hit needs the touch inside a square as wide as the thumb bitmap, centered on slot i,
        // with the thumb resting exactly on that slot (indicatorX equal to its center). The square
        // uses the radius*4 bitmap width, not the radius*3 drawn size. Returns -1 when no slot
        // matches.
        for (int i = 0; i < count; i++) {

            if (x >= viewWidth * (2 * i + 1) / (2 * count) - thumbBitmap.getWidth() / 2 && x <= viewWidth * (2 * i + 1) / (2 * count) + thumbBitmap.getWidth() / 2
                    && y <= viewHeight / 2 + topOffset + thumbBitmap.getWidth() / 2 && y >= viewHeight / 2 + topOffset - thumbBitmap.getWidth() / 2
                    && indicatorX == viewWidth * (2 * i + 1) / (2 * count)
                    ) {
                return i;
            }
        }
        return -1;
    }

    // 通过位置获得所在区域
    private int positionToIndex(int x) {
        // Column i covers (viewWidth*i/count, viewWidth*(i+1)/count]. With 400 pixels and 4 slots,
        // x=120 lands in (100,200] and gives 1. An x at or below 0, or past viewWidth, matches
        // nothing and falls back to 0.
        int selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            if (x > viewWidth * i / count && x <= viewWidth * (i + 1) / count) {
                selectedIndex = i;
            }
        }

        return selectedIndex;
    }

    /**
     * Same column test as positionToIndex, but on the raw float. A value exactly on a boundary,
     * such as 100.0, belongs to the left column (0).
     */
    private int xToIndex(float x) {
        int selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            if (x > viewWidth * i / count && x <= viewWidth * (i + 1) / count) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }


    public void setOnChooseItemListener(OnChooseItemListener l) {
        this.listener = l;
    }

    /**
     * Renders the drawable into a radius*4 square, so the thumb size and findTouchedItem's hit box
     * follow whatever radius is current at call time.
     */
    public Bitmap createThumb(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 4, radius * 4,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, radius * 4, radius * 4);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Copies the array, then appends nulls or drops trailing values until the list has exactly
     * count entries. With count 4, {0.5f, 1f} becomes [0.5, 1.0, null, null], and six values lose
     * the last two. The view is not invalidated here.
     */
    public void setItems(Float[] array) {
        List<Float> items = new ArrayList<Float>();
        for (int i = 0; i < array.length; i++) {
            items.add(array[i]);
        }


        int itemCount = items.size();
        if (items.size() < count) {
            for (int i = 0; i < count - itemCount; i++) {
                items.add(null);
            }
        } else {
            for (int i = 0; i < itemCount - count; i++) {
                items.remove(items.size() - 1);
            }
        }


        // After padding, the size equals count, which is at least 2, so this branch is always
        // taken.
        if (items.size() != 0) {
            topOffset = 10;
        }
        this.items = items;
    }

    /**
     * An out-of-range index keeps the previous selection, but the color array is rebuilt either
     * way. The thumb moves to this index only while indicatorX still holds its initial 1, which is
     * before the first onDraw. No redraw is requested.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < count) {
            selectedIndex = index;
        }

        itemColors = new int[count];
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                itemColors[i] = selectTextColor;
            } else {
                itemColors[i] = defaultTextColor;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();

        // 1 marks a thumb that has not been placed yet; the first draw moves it to the center of
        // the selected slot.
        if (indicatorX == 1) {
            indicatorX = viewWidth * (2 * selectedIndex + 1) / (2 * count);
        }

        // co = round(sqrt(radius² - (spacing/2)²)) - 6 is the x-offset where a line spacing/2 from
        // the center crosses a circle of the given radius, pulled in by 6. With radius 20 and
        // spacing 18: sqrt(400-81) ≈ 17.86, rounded to 18, minus 6 gives 12.
        drawDividers(canvas, Math.round(Math.sqrt(Math.pow(radius,2.)-Math.pow(spacing/2,2.)))-6);
        drawDots(canvas);

        // Scales the radius*4 thumb to radius*3 square, allocating a new bitmap on every frame.
        Bitmap bitmap = Bitmap.createScaledBitmap(this.thumbBitmap, radius * 3, radius * 3, true);

        // Centered on indicatorX horizontally and on the dot row vertically. Width is used for
        // both offsets because the bitmap is square.
        canvas.drawBitmap(bitmap, indicatorX - bitmap.getWidth() / 2, viewHeight / 2 + topOffset - bitmap.getWidth() / 2, null);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        // Labels use the dot x-centers and sit radius/2 above the bottom edge. itemColors[i] stays
        // in range because items never holds more than count entries.
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(itemColors[i]);
            canvas.drawText(items.get(i) + "", viewWidth * (2 * i + 1) / (2 * count), viewHeight - radius / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(getSuggestedMinimumWidth(), widthMeasureSpec),
                measureHeight(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x and currentX hold the same reading; downX is compared against currentX to detect a
        // swipe.
        float x = event.getX(), y = event.getY(), currentX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                // Only a press on the thumb at its resting slot starts a drag; any other press
                // records downX so ACTION_MOVE can tell a swipe from a tap.
                int index = findTouchedItem(x, y);
                if(index < 0) {
                    isTouching = false;
                    downX = currentX;
                } else {
                    isTouching = true;
                    indicatorX = (int) x;

                    // Switches to the pressed-thumb drawable without invalidating, so it appears
                    // on the next redraw, which is the first move inside the valid span.
                    this.thumbBitmap = createThumb(getResources().getDrawable(R.drawable.shape_2f2f2f_oval));
                }
                break;
            case MotionEvent.ACTION_UP:
                // A swipe that began off the thumb ends without snapping or notifying. Thumb drags
                // never set hasMoved, so they always snap here.
                if(hasMoved) return true;
                this.thumbBitmap = createThumb(getResources().getDrawable(R.drawable.shape_a282ff_oval));
                // A release right of the view picks the last slot; one at or left of 0 falls to
                // slot 0 through xToIndex. With 400 pixels and 4 slots, a release at 230 gives
                // index 2, and the thumb snaps to 250.
                int tappedIndex = x > viewWidth ? count - 1 : xToIndex(x);

                indicatorX = viewWidth * (2 * tappedIndex + 1) / (2 * count);
                updateSelectedColor(tappedIndex);

                if(listener != null) {
                    // items is empty only before setItems. After that it holds exactly count
                    // entries, so get(tappedIndex) is in range, though padded entries return null.
                    if(items.size() == 0) {
                        listener.onItemChosen(tappedIndex, null);
                    } else {
                        listener.onItemChosen(tappedIndex, items.get(tappedIndex));
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if(isTouching) {
                    indicatorX = (int) x;

                    // Colors update and the view redraws only while the finger lies between the
                    // first and last slot centers. Outside that span indicatorX still changes but
                    // is drawn only at the next invalidate.
                    if(indicatorX >= viewWidth / (2 * count) && indicatorX <= viewWidth * (2 * count-1) / (2 * count)) {
                        updateSelectedColor(positionToIndex(indicatorX));
                        invalidate();
                    }
                } else if(Math.abs(downX - currentX) > radius*2+25) {
                    hasMoved = true;
                }
                break;
            default:
                break;
        }

        return true;
    }

    // 选中item监听接口
    public interface OnChooseItemListener {
        /**
         * value is the label at index, or null when setItems was never called or that entry is
         * padding.
         */
        void onItemChosen(int index, Float value);
    }
}
