// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    INVALID, TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, TIM_GROUP_SYSTEM_CUSTOM_INFO
}
