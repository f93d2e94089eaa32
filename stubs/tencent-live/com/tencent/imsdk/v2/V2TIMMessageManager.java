// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), which no reachable registry serves.
// No IM server is reached: a message sent to a joined group comes back to that group's listeners.
package com.tencent.imsdk.v2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes and sends messages. With no IM server, a message sent to the group the user has joined is
 * handed back to the listeners of that group, as the group's members would receive it; any other
 * send is answered with an error.
 */
public class V2TIMMessageManager {
    /** Error code of a request that reached no server. */
    static final int ERR_NO_SERVER = 6012;

    private final AtomicLong nextId = new AtomicLong(1);

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(newId(), text, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(newId(), null, data);
    }

    /**
     * Here priority, onlineUserOnly and offlinePushInfo are ignored and onProgress is never
     * called, whereas the SDK sends the message with these settings to the IM server.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, final String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        final boolean valid = message != null && (receiver != null || groupID != null);
        final boolean delivered = valid && groupID != null && V2TIMManager.getInstance().isInGroup(groupID);
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (delivered) {
                    V2TIMManager.getInstance().deliverGroupMessage(message, groupID);
                }
                if (callback == null) {
                    return;
                }
                if (!valid) {
                    callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid parameters");
                } else if (delivered) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(ERR_NO_SERVER, "message not sent: no IM server");
                }
            }
        });
        return message == null ? null : message.getMsgID();
    }

    private String newId() {
        return "stub-" + nextId.getAndIncrement();
    }
}
