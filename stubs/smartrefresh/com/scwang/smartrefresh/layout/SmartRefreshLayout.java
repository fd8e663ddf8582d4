// Stand-in for SmartRefreshLayout 1.1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container. Its children are an optional RefreshHeader view and the content view.
 * Pulling the content down past the header height (or autoRefresh) enters Refreshing and calls the
 * OnRefreshListener; finishRefresh ends it. Pulling up at the end of the content (with load-more
 * enabled) enters Loading and calls the OnLoadMoreListener; finishLoadMore ends it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshInitializer sDefaultInitializer;

    private RefreshHeader mRefreshHeader;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mHeaderHeight;
    private float mDragRate = 0.5f;
    private int mReboundDuration = 300;
    private Interpolator mReboundInterpolator = new DecelerateInterpolator();
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableHeaderTranslationContent = true;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private int mSpinner;
    private ValueAnimator mAnimator;

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sDefaultInitializer = initializer;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        if (sDefaultInitializer != null) {
            sDefaultInitializer.initialize(context, this);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundInterpolator(Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    // ---- refresh / load more ----

    /** Opens the header and refreshes, as if pulled. Returns false when busy or refresh is off. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        // Unlike the real SmartRefreshLayout, this stub does not first animate the header open
        // through PullDownToRefresh and ReleaseToRefresh. It goes straight to RefreshReleased and
        // Refreshing, and calls onRefresh in the same call, while the header is still sliding
        // open.
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, maxDrag());
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag());
        }
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    /** Ends a refresh and closes the header. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) return this;
        int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
        // The real library keeps the RefreshFinish state for the delay the header returns from
        // onFinish. This stub sets None at once and only delays the closing animation, so a new
        // drag or autoRefresh can start while the header is still showing its finish state.
        setState(RefreshState.RefreshFinish);
        setState(RefreshState.None);
        if (delay > 0) postDelayed(() -> animateSpinner(0), delay);
        else animateSpinner(0);
        return this;
    }

    /** Ends a load-more and slides the content back. */
    public SmartRefreshLayout finishLoadMore() {
        if (mState != RefreshState.Loading) return this;
        setState(RefreshState.None);
        animateSpinner(0);
        return this;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
    }

    private int maxDrag() {
        // The maximum drag here is a fixed 2 × header height; the real library defaults to a 2.5
        // header-height rate, which can be changed.
        return mHeaderHeight * 2;
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.setInterpolator(mReboundInterpolator);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        mAnimator.start();
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mRefreshHeader != null && spinner >= 0) {
            mRefreshHeader.getView().setTranslationY(spinner);
            mRefreshHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDrag());
        }
        if (mContent != null) {
            mContent.setTranslationY(spinner < 0 || mEnableHeaderTranslationContent ? spinner : 0);
        }
    }

    // ---- dragging ----

    private boolean canStartDrag(float dy) {
        if (mState != RefreshState.None || mContent == null) return false;
        if (dy > mTouchSlop) return mEnableRefresh && !mContent.canScrollVertically(-1);
        if (dy < -mTouchSlop) return mEnableLoadMore && !mContent.canScrollVertically(1);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev.getY() - mTouchY)) mDragging = true;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging && canStartDrag(dy)) mDragging = true;
                if (mDragging) onDrag((int) (dy * mDragRate));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(int spinner) {
        boolean down = mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh;
        boolean pullingUp = mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad;
        if (spinner > 0 && !pullingUp && mEnableRefresh) {
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(Math.min(spinner, maxDrag()), true);
        } else if (spinner < 0 && (pullingUp || mState == RefreshState.None) && mEnableLoadMore) {
            setState(-spinner >= mHeaderHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(Math.max(spinner, -maxDrag()), true);
        } else if (down || pullingUp) {
            setState(RefreshState.None);
            moveSpinner(0, true);
        }
    }

    private void onRelease() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                setState(RefreshState.Loading);
                // This stub has no footer, so load-more just slides the content up by the header
                // height; the real library shows a RefreshFooter at the footer's own height.
                animateSpinner(-mHeaderHeight);
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
                break;
            default:
                setState(RefreshState.None);
                animateSpinner(0);
                break;
        }
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
                // The kernel given to the header is empty here, so the header cannot move the
                // spinner or change the state through it as the real library's kernel allows.
                mRefreshHeader.onInitialized(new RefreshKernel() { }, mHeaderHeight, maxDrag());
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mContent != null) {
            int contentHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            mContent.measure(widthSpec, contentHeightSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = mContent.getMeasuredHeight();
            }
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(widthSpec,
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (mContent != null) {
            mContent.layout(0, 0, width, b - t);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().layout(0, -mHeaderHeight, width, 0);
        }
    }
}
