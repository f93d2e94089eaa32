// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), which no reachable registry serves.
// No IM server is reached: a message sent to a joined group comes back to that group's listeners.
package com.tencent.imsdk.v2;

/**
 * A message made by V2TIMMessageManager: either text or custom data.
 */
public class V2TIMMessage {
    private final String msgID;
    private final String text;
    private final byte[] customData;

    V2TIMMessage(String msgID, String text, byte[] customData) {
        this.msgID = msgID;
        this.text = text;
        this.customData = customData;
    }

    public String getMsgID() {
        return msgID;
    }

    String getText() {
        return text;
    }

    byte[] getCustomData() {
        return customData;
    }
}
