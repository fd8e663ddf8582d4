package com.galmeto.base.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class VerificationUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean machPhoneNum(CharSequence phone) {
        return !TextUtils.isEmpty(phone) && phone.toString().matches("1\\d{10}");
    }
}
