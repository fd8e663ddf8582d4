// Stand-in for the MSA OAID SDK (a device vendor service; not served): only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Asks the device for its advertising id (OAID). No vendor service is here: the device is not supported. */
public class MdidSdkHelper {
    /** Result code: this device does not support the OAID service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** Returns INIT_ERROR_DEVICE_NOSUPPORT; the listener is never called. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
