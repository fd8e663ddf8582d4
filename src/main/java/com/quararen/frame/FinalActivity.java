/*
 * Builds the screen around an inflated layout. When isToolBarEnable is true, it stacks a generated
 * Toolbar and the layout in a vertical LinearLayout, and the toolbar's title TextView follows the
 * activity title through onTitleChanged. Subclasses must supply requestLayoutId and setViewData,
 * and may override the other hooks. getViewModel and getSupportFM give access to per-activity view
 * models and the support fragment manager.
 */
package com.quararen.frame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base screen. onCreate: checkData (false finishes), onActivityCreateStart, then the layout of
 * requestLayoutId under an optional toolbar, initView and setViewData.
 */
public abstract class FinalActivity extends AppCompatActivity implements IActivityHandler {

    /** The inflated layout of requestLayoutId. */
    protected View mRootView;
    /**
     * Both stay null when the toolbar is disabled, so getToolbar then returns null and the title
     * setters do nothing.
     */
    private Toolbar toolbar;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning false finishes before anything is inflated; preDestroy still runs later, with
        // mRootView and the toolbar null.
        if (!checkData(savedInstanceState)) {
            finish();
            return;
        }
        onActivityCreateStart();
        // Inflating with no parent drops the layout_ attributes of the layout's root; under the
        // toolbar the container gives it MATCH_PARENT instead.
        mRootView = getLayoutInflater().inflate(requestLayoutId(), null);
        if (isToolBarEnable()) {
            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(createToolbar());
            container.addView(mRootView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(container);
        } else {
            setContentView(mRootView);
        }
        initView(mRootView);
        setViewData(savedInstanceState);
    }

    private Toolbar createToolbar() {
        toolbar = new Toolbar(this);
        Drawable background = requestToolBarBackground();
        if (background != null) {
            toolbar.setBackground(background);
        }
        // requestNavigationIcon is read twice here; 0 means no back button and no click handler.
        if (requestNavigationIcon() != 0) {
            toolbar.setNavigationIcon(requestNavigationIcon());
            // The back button goes through onBackPressed, so any back handling a subclass adds
            // applies to it too.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        titleView = new TextView(this);
        titleView.setTextSize(18);
        // Takes the title at build time; later changes arrive through onTitleChanged.
        titleView.setText(getTitle());
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = isTitleCenter() ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        toolbar.addView(titleView, params);
        return toolbar;
    }

    protected abstract int requestLayoutId();

    protected abstract void setViewData(Bundle savedInstanceState);

    /**
     * Checks the incoming data before anything is built; false finishes the screen.
     */
    protected boolean checkData(Bundle savedInstanceState) {
        return true;
    }

    /**
     * First step of onCreate, before the layout is set.
     */
    protected void onActivityCreateStart() {
    }

    /**
     * The layout is set; rootView is the inflated requestLayoutId.
     */
    protected void initView(View rootView) {
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    protected boolean isTitleCenter() {
        return false;
    }

    protected Drawable requestToolBarBackground() {
        return null;
    }

    /**
     * Drawable of the toolbar's back button, 0 for none.
     */
    protected int requestNavigationIcon() {
        return 0;
    }

    /**
     * Runs at the start of onDestroy.
     */
    protected void preDestroy() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is null when the toolbar is disabled or not built yet, and the title is then
        // ignored here.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleTextColorRes(int colorRes) {
        setTitleTextColor(ContextCompat.getColor(this, colorRes));
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Uses the activity's default factory, not ViewModelFactory, so the model gets no intent
        // extras this way; repeated calls for one class return the same instance while the
        // activity's ViewModelStore lives.
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        preDestroy();
        super.onDestroy();
    }
}
