// Stand-in for AndroidPicker / WheelPicker (not served): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with a 取消 / title / 确定 bar over three wheels (year, month, day) kept inside
 * [rangeStart, rangeEnd]. Moving a wheel reports it to the OnWheelListener; OK hands the picked date
 * (month and day two-digit) to the OnDatePickListener and closes the dialog.
 */
public class DatePicker {
    private final Activity activity;
    private Dialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    private int textColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int labelTextColor = Color.BLACK;
    private int titleTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight = false;
    private int topPadding = 0;
    private boolean resetWhileWheel = true;
    private CharSequence titleText = "";
    private TextView titleView;

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int year = 2000, month = 1, day = 1;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public void setDividerColor(int dividerColor) { this.dividerColor = dividerColor; }

    public void setLabelTextColor(int labelTextColor) { this.labelTextColor = labelTextColor; }

    public void setTitleTextColor(int titleTextColor) { this.titleTextColor = titleTextColor; }

    public void setSubmitTextColor(int submitTextColor) { this.submitTextColor = submitTextColor; }

    public void setCancelTextColor(int cancelTextColor) { this.cancelTextColor = cancelTextColor; }

    public void setCanceledOnTouchOutside(boolean canceled) { this.canceledOnTouchOutside = canceled; }

    /** Wheels share the width equally instead of taking their own widths. */
    public void setUseWeight(boolean useWeight) { this.useWeight = useWeight; }

    /** Space (px) above the wheels. */
    public void setTopPadding(int topPadding) { this.topPadding = topPadding; }

    /** When true, moving the year (or month) wheel puts the wheels below it back to their first value. */
    public void setResetWhileWheel(boolean resetWhileWheel) { this.resetWhileWheel = resetWhileWheel; }

    public void setRangeStart(int year, int month, int day) {
        startYear = year; startMonth = month; startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year; endMonth = month; endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year; this.month = month; this.day = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) { this.onDatePickListener = listener; }

    public void setOnWheelListener(OnWheelListener listener) { this.onWheelListener = listener; }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (dialog != null) dialog.setOnDismissListener(listener);
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) titleView.setText(text);
    }

    public String getSelectedYear() { return String.valueOf(year); }

    public String getSelectedMonth() { return fillZero(month); }

    public String getSelectedDay() { return fillZero(day); }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void show() {
        if (dialog == null) dialog = makeDialog();
        clampSelection();
        refreshWheels();
        dialog.show();
    }

    private static String fillZero(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private Dialog makeDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelTextColor);
        cancel.setOnClickListener(v -> d.dismiss());
        titleView = barText(titleText, titleTextColor);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitTextColor);
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (onDatePickListener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) onDatePickListener)
                        .onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(activity);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, 0);
        yearWheel = wheel(wheels, "年");
        monthWheel = wheel(wheels, "月");
        dayWheel = wheel(wheels, "日");
        root.addView(wheels);

        yearWheel.setOnValueChangedListener((p, o, n) -> {
            year = n;
            if (resetWhileWheel) { month = 1; day = 1; }
            clampSelection();
            refreshWheels();
            if (onWheelListener != null) onWheelListener.onYearWheeled(n - startYear, getSelectedYear());
        });
        monthWheel.setOnValueChangedListener((p, o, n) -> {
            month = n;
            if (resetWhileWheel) day = 1;
            clampSelection();
            refreshWheels();
            if (onWheelListener != null) onWheelListener.onMonthWheeled(n - p.getMinValue(), getSelectedMonth());
        });
        dayWheel.setOnValueChangedListener((p, o, n) -> {
            day = n;
            if (onWheelListener != null) onWheelListener.onDayWheeled(n - p.getMinValue(), getSelectedDay());
        });

        d.setContentView(root);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        d.setOnDismissListener(onDismissListener);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView barText(CharSequence text, int color) {
        TextView tv = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setWrapSelectorWheel(false);
        picker.setFormatter(DatePicker::fillZero);
        // NumberPicker.setTextColor exists only from Android 10 (API 29), so on older versions
        // this stub leaves the wheel text in its default color. The library's own wheels draw
        // their text in the set color on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) picker.setTextColor(textColor);
        parent.addView(picker, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = new TextView(activity);
        tv.setText(label);
        tv.setTextColor(labelTextColor);
        parent.addView(tv);
        return picker;
    }

    private int minMonth() { return year == startYear ? startMonth : 1; }

    private int maxMonth() { return year == endYear ? endMonth : 12; }

    private int minDay() { return year == startYear && month == startMonth ? startDay : 1; }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, last) : last;
    }

    private void clampSelection() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(minMonth(), Math.min(maxMonth(), month));
        day = Math.max(minDay(), Math.min(maxDay(), day));
    }

    private void refreshWheels() {
        if (yearWheel == null) return;
        setRange(yearWheel, startYear, endYear, year);
        setRange(monthWheel, minMonth(), maxMonth(), month);
        setRange(dayWheel, minDay(), maxDay(), day);
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
    }
}
