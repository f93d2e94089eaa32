// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), which no reachable registry serves.
// No IM server is reached: a message sent to a joined group comes back to that group's listeners.
package com.tencent.imsdk.v2;

/**
 * Full information on a group member.
 */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    private long muteUntil;

    /**
     * Time (seconds) until which the member is muted; 0 when not muted.
     */
    public long getMuteUntil() {
        // Nothing sets this field here, so it is always 0. The real SDK fills it from the server.
        return muteUntil;
    }
}
