// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), which no reachable registry serves.
// No IM server is reached: a message sent to a joined group comes back to that group's listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Group queries. With no IM server, no member information is known.
 */
public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    final V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        if (callback == null) {
            return;
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ArrayList<V2TIMGroupMemberFullInfo>());
            }
        });
    }
}
