// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

import java.util.List;

/** Gets every message sent in this process, newest last. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
