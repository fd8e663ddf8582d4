package com.quararen.matisse.listener;

/**
 * Told each time the user checks or unchecks an item in the picker.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
