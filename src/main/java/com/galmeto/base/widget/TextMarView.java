/*
 * A marquee text view from the marqueeview library that follows the skin-support library's theme
 * switching. applySkin recolours each current child TextView, white in dark mode and near-black
 * otherwise. initColor writes white into the superclass's textColor field through reflection, but
 * only in dark mode.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quararen.logger.LogUtil;
import com.galmeto.base.utils.DarkModeManager;
import com.sunfusheng.marqueeview.MarqueeView;

import java.lang.reflect.Field;

import skin.support.widget.SkinCompatSupportable;

public class TextMarView<T> extends MarqueeView implements SkinCompatSupportable {
    public TextMarView(Context context) {
        super(context);
    }

    public TextMarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
        LogUtil.debug("applySkinapplySkin");
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so a child of any other type would throw a
            // ClassCastException here.
            TextView tv = (TextView) getChildAt(i);
            if (DarkModeManager.isDarkMode()) {
                tv.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#ff191919"));
            }
        }
    }

    // 深色模式下通过反射把父类的文字颜色改为白色
    public void initColor() {
        if (DarkModeManager.isDarkMode()) {
            Class superclass = getClass().getSuperclass();
                try {
                    // The field is looked up by name on the immediate superclass of the runtime
                    // class. If that lookup or the write fails, the exception is caught and only
                    // logged, and the colour stays unchanged.
                    Field field = superclass.getDeclaredField("textColor");
                    field.setAccessible(true);
                    field.set(TextMarView.this, Color.WHITE);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.debug("error --- initColor");
                }
            }
        }

}
