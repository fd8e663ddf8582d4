// Stand-in for the MSA OAID SDK (a device vendor service; not served): only the members this app calls.
package com.bun.miitmdid.interfaces;

/** The device's ids. */
public interface IdSupplier {
    String getOAID();
}
