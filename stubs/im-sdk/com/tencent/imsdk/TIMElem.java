// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

/** One part of a message. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
