// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), which no reachable registry serves.
// No IM server is reached: a message sent to a joined group comes back to that group's listeners.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the IM SDK. This stand-in keeps the SDK, login and group state locally, so these calls
 * answer as the real SDK would, but no server is reached: the only messages that arrive are those
 * the app itself sends to a group it has joined, handed back to the message listeners. Callbacks
 * run on the main thread.
 */
public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private final CopyOnWriteArrayList<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private int sdkAppID;
    private V2TIMSDKListener sdkListener;
    private String loginUser;
    private final java.util.Set<String> groups = new java.util.HashSet<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /**
     * config is ignored here. The real SDK takes settings such as the log level from it.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        if (context == null || sdkAppID <= 0) {
            return false;
        }
        this.sdkAppID = sdkAppID;
        this.sdkListener = listener;
        this.initialized = true;
        if (listener != null) {
            // the connection to the (absent) server is made at once
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void unInitSDK() {
        initialized = false;
        sdkListener = null;
        loginUser = null;
        groups.clear();
    }

    public void login(String userID, String userSig, final V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid parameters");
        } else {
            // Any non-empty userSig is accepted here. The real SDK has the server verify it for
            // the sdkAppID and fails the login when it does not match.
            loginUser = userID;
            succeed(callback);
        }
    }

    public void logout(final V2TIMCallback callback) {
        loginUser = null;
        groups.clear();
        succeed(callback);
    }

    public void joinGroup(String groupID, String message, final V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupID == null || groupID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid parameters");
        } else {
            // message is ignored here. The real SDK sends it along with the join request.
            groups.add(groupID);
            succeed(callback);
        }
    }

    boolean isInGroup(String groupID) {
        return loginUser != null && groups.contains(groupID);
    }

    /** Hands a message sent to a joined group to the listeners, sent by the logged-in user. */
    void deliverGroupMessage(V2TIMMessage message, String groupID) {
        // The sender has no fields in this stub. In the real SDK it carries the sender's user ID,
        // nickname and profile.
        V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
        for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
            if (message.getCustomData() != null) {
                l.onRecvGroupCustomMessage(message.getMsgID(), groupID, sender, message.getCustomData());
            } else {
                l.onRecvGroupTextMessage(message.getMsgID(), groupID, sender, message.getText());
            }
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null) {
            simpleMsgListeners.addIfAbsent(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    private static void succeed(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
