// Stand-in for the MSA OAID SDK (a device vendor service; not served): only the members this app calls.
package com.bun.miitmdid.interfaces;

/** Told whether the device supports OAID, with the ids when it does. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
