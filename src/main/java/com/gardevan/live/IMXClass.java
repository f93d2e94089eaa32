/*
 * Wraps the Tencent IM V2 SDK as a single shared instance that reports every SDK event to one
 * state listener as a numeric code plus optional arguments. The expected order is createIM to
 * initialise the SDK, then addIMLogin, then addIMJoinRoom. A successful join registers a group
 * message receiver that parses custom JSON messages by their businessID and forwards typed beans.
 * The sendGroupMsg overloads send text or JSON messages to a group, and getGroupMenbear reports a
 * member's mute state. IMClear and IMOrLoagin log out, uninitialise the SDK, remove the receiver
 * and null config, so that createIM can run again.
 */
package com.gardevan.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.OnLine;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.tools.JSONTools;
import com.gardevan.live.tools.OnIMListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Every SDK callback reports through getListener(), so events that arrive before a listener is set
 * are dropped.
 */
public class IMXClass {

    private Context context;
    /**
     * A non-null value is the guard that makes createIM a no-op. Only the logout paths in IMClear
     * and IMOrLoagin reset it to null.
     */
    private V2TIMSDKConfig config;// 腾讯云的配置参数 实例 方便调用 （保存）
    private boolean isConfig;// 是否已经设置过配置项

    /**
     * Set by OnIMStateListener and read through getListener, which substitutes a no-op listener
     * while this is null.
     */
    public OnIMListener.OnIMStateListener l;

    /**
     * Built once and reused, so the removeSimpleMsgListener calls in the logout paths remove the
     * same object that getIMMsg registered.
     */
    private V2TIMSimpleMsgListener simpleMsgListener;

    private static IMXClass instance;

    /**
     * Lazily builds the group message receiver and then registers it with the SDK on every call,
     * including each successful or already-member join.
     */
    private void getIMMsg() {

        if (simpleMsgListener == null) {
            simpleMsgListener = new V2TIMSimpleMsgListener() {

                @Override
                public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData);

                }

                @Override
                public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                    super.onRecvC2CTextMessage(msgID, sender, text);
                }

                @Override
                public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);

                    try {
                        // Decodes the payload as UTF-8, the same encoding the custom sendGroupMsg
                        // uses when it builds the bytes.
                        String str = new String(customData, "utf-8");

                        Log.e("萨达十大所大", str);
                        // This first untyped parse only reads businessID and checks that data
                        // exists. Each case below parses the string again with a TypeToken so that
                        // data gets its concrete bean type.
                        IMMsgBean data = JSONTools.fromJson(str, IMMsgBean.class);


                        // A payload that fails to parse, has no data, or has an empty businessID
                        // is dropped without any callback.
                        if (data == null) {
                            return;
                        }

                        if (data.data == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(data.businessID)) {
                            return;
                        }

                        // Each businessID maps to one callback code and bean type. For example,
                        // "updateOnline" becomes code 24 with IMMsgBean<OnLine>. Note that
                        // grabBuyGoods and grabLiveRoomRedPacket both parse as QgData but report
                        // different codes, 33 and 34.
                        switch (data.businessID) {


                            case "updateOnline":

                                IMMsgBean<OnLine> mData1 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<OnLine>>() {
                                }.getType());


                                getListener().onIMCallback(24, mData1);


                                break;


                            case "liveForbidden":

                                IMMsgBean<LanguageData> mData2 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<LanguageData>>() {
                                }.getType());

                                getListener().onIMCallback(25, mData2);


                                break;


                            case "TUIBarrage":  //弹幕消息  普通弹幕

                                IMMsgBean<MsgData> mData = JSONTools.fromJson(str, new TypeToken<IMMsgBean<MsgData>>() {
                                }.getType());

                                Log.e("普通弹幕消息", mData.data.message);


                                getListener().onIMCallback(22, mData);


                                break;


                            case "liveRoomGoodsShelf":
                                IMMsgBean<GoodsData> mData3 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<GoodsData>>() {
                                }.getType());

                                getListener().onIMCallback(32, mData3);
                                break;

                            case "grabBuyGoods":
                                IMMsgBean<QgData> mData4 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<QgData>>() {
                                }.getType());


                                getListener().onIMCallback(33, mData4);
                                break;


                            case "grabLiveRoomRedPacket":

                                IMMsgBean<QgData> mData5 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<QgData>>() {
                                }.getType());

                                getListener().onIMCallback(34, mData5);
                                break;


                            case "liveRoomRedPacket":

                                IMMsgBean<RedData> mData6 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<RedData>>() {
                                }.getType());

                                getListener().onIMCallback(23, mData6);


                                break;


                            case "liveRoomRedRain":

                                Log.e("红包雨消息", str);

                                IMMsgBean<RedYuData> mData8 = JSONTools.fromJson(str, new TypeToken<IMMsgBean<RedYuData>>() {
                                }.getType());

                                getListener().onIMCallback(37, mData8);


                                break;


                            // Unrecognised businessIDs are ignored without any callback.
                            default:
                                break;
                        }


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                    super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                }
            };
        }

        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
    }

    /**
     * 唯一实例
     */
    public static IMXClass getInstance() {
        // Created lazily on the first call, and the same object is returned afterwards.
        if (instance == null) {
            instance = new IMXClass();
        }

        return instance;
    }


    /**
     * 聊天 IM  退出登录 清除缓存
     */
    public void IMClear() {
        /**
         * 腾讯云，登出，清除 监听器和缓存配置
         */
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Teardown order on successful logout: uninitialise the SDK, remove the receiver,
                // clear config, then report 17 followed by 20 with a fixed text.
                V2TIMManager.getInstance().unInitSDK();
                V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);

                /**
                 * 缓存清空
                 */
                config = null;
                getListener().onIMCallback(17);
                getListener().onIMCallback(20, "清除关闭IM");
            }

            @Override
            public void onError(int code, String desc) {
                // The failed-logout path performs the same teardown, but first reports 18 with the
                // SDK's error description.
                getListener().onIMCallback(18, desc);
                V2TIMManager.getInstance().unInitSDK();
                V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
                /**
                 * 缓存清空
                 */
                config = null;
                getListener().onIMCallback(17);
                getListener().onIMCallback(20, "清除关闭IM");
            }
        });


    }


    /**
     * IM 聊天重新登录不同appid 需要清除之前登录
     *
     * @param im_appid
     */
    public void IMOrLoagin(int im_appid) {

        // Re-initialises under a new appid only after logout succeeds. Clearing config first lets
        // the createIM guard pass, and the call reuses the context stored by the earlier createIM.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMManager.getInstance().unInitSDK();
                V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);

                /**
                 * 缓存清空
                 */
                config = null;

                IMXClass.getInstance().createIM(context, im_appid);

            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * 监听 聊天 IM 接口回调
     *
     * @param l
     */

    public void OnIMStateListener(OnIMListener.OnIMStateListener l) {
        this.l = l;

    }

    /**
     * 加入房间群组
     *
     * @param rid
     */
    public void addIMJoinRoom(final String rid) {
        // Joins the group whose ID is rid, passing a fixed join message.
        V2TIMManager.getInstance().joinGroup(rid, "who care?", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                getListener().onIMCallback(7, rid);
                Log.e("群组", "加群成功");
                /**
                 * 获取信息
                 */

                getIMMsg();
            }

            @Override
            public void onError(int code, String desc) {


                // This error code is handled exactly like onSuccess: it reports 7 with the room ID
                // and registers the message receiver.
                if (code == 10013) {
                    //自己已经是该群成员

                    getListener().onIMCallback(7, rid);
                    Log.e("群组", "加群成功");
                    /**
                     * 获取信息
                     */

                    getIMMsg();
                    return;
                }
                // Every other error reports 8 with the text "code:   desc", for example "10010:
                // desc".
                getListener().onIMCallback(8, code + ":   " + desc);
                Log.e("群组", "加群失败");
            }
        });
    }

    /**
     * 登录 腾讯云 用户信息
     */
    public void addIMLogin(String identifier, String userSig) {
        V2TIMManager.getInstance().login(identifier, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("用户登录成功", "----");
                getListener().onIMCallback(9);

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("用户登录错误", code + "----" + desc);
                // A failed login reports two callbacks: 16 with the SDK description, then 19 with
                // a fixed text.
                getListener().onIMCallback(16, desc);
                getListener().onIMCallback(19, "用户登录错误");
            }
        });
    }


    //创建 IM 即时通讯
    public void createIM(Context context, int appid) {

        // While config is set, a repeat call returns before touching context or appid. Switching
        // to a different appid therefore has to go through IMOrLoagin.
        if (config != null) {
            Log.e("拦住", "拦住");
            return;
        }
        // Stored so that IMOrLoagin can call createIM again later without a caller-supplied
        // context.
        this.context = context;

        config = new V2TIMSDKConfig();
        config.setLogLevel(6);
        V2TIMManager.getInstance().initSDK(context, appid, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {

                getListener().onIMCallback(6);
            }

            @Override
            public void onConnectSuccess() {
                getListener().onIMCallback(3);
            }

            @Override
            public void onConnectFailed(int code, String error) {

                // A connect failure and an expired user signature both report 4. Only the text of
                // the following 19 callback tells them apart.
                getListener().onIMCallback(4);
                getListener().onIMCallback(19, "连接腾讯云服务器失败");
            }

            @Override
            public void onKickedOffline() {
                getListener().onIMCallback(5);
            }

            @Override
            public void onUserSigExpired() {
                getListener().onIMCallback(4);
                getListener().onIMCallback(19, "票据已过期");
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                // Reports 7 with no arguments, the same code that a group join reports with the
                // room ID attached.
                getListener().onIMCallback(7);
                getListener().onIMCallback(19, "当前用户的资料发生了更新");

            }
        });

    }


    /**
     * When no listener is set, each call returns a fresh no-op listener, so events are discarded
     * rather than queued.
     */
    public OnIMListener.OnIMStateListener getListener() {
        if (l == null) {
            return new OnIMListener.OnIMStateListener() {
                @Override
                public void onIMCallback(int state, Object... obj) {

                }
            };
        }
        return l;
    }


    /**
     * 是否设置了监听
     */
    public boolean isListener() {

        // True only after OnIMStateListener has been called with a non-null listener.
        if (l == null) {
            return false;
        }
        return true;
    }


    /**
     * 是否配置过配置项
     */
    public boolean isConFig() {

        return isConfig;

    }


    /**
     * 发送群组聊天消息
     */
    public void sendGroupMsg(String id, String msg) {

        // Sends to the group id, since the receiver argument is null. It uses priority 0,
        // onlineUserOnly false and no offline push info.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(msg);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, id, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Success reports 1 with a fixed text. Failure reports 2 with the SDK's
                // description.
                getListener().onIMCallback(1, "成功");
            }

            @Override
            public void onError(int code, String desc) {
                getListener().onIMCallback(2, desc);
            }
        });
    }


    /**
     * 发送群组聊天消息
     */
    public void sendGroupMsg(String id, IMMsgBean imMsgBean) {

        // A null bean returns immediately with no callback.
        if (imMsgBean == null) {
            return;
        }

        V2TIMMessage v2TIMMessage = null;
        try {
            // Serialises the bean to JSON and encodes it as UTF-8 bytes, the same form that
            // onRecvGroupCustomMessage decodes on the receiving side.
            v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(JSONTools.toJSON(imMsgBean).getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            getListener().onIMCallback(2, "模型转换失败");
        }
        // Sends to the group id with the same arguments as the text overload.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, id, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Unlike the text overload, success passes back the sent bean itself instead of a
                // fixed string.
                getListener().onIMCallback(1, imMsgBean);
            }

            @Override
            public void onError(int code, String desc) {
                getListener().onIMCallback(2, desc);
            }
        });
    }


    /**
     * 获取群成员信息（禁言信息）
     */
    public void getGroupMenbear(String id, List<String> list) {

        // Queries the members named in list, but only the first returned entry is examined.
        V2TIMManager.getGroupManager().getGroupMembersInfo(id, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {


                // A null or empty result produces no callback at all, so a caller waiting for 35
                // or 36 receives neither.
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                    // Reports 35 with "1" when the first member's mute-until value equals this
                    // constant, and with "0" otherwise.
                    if (v2TIMGroupMemberFullInfos.get(0).getMuteUntil() == 4294967295.0) {
                        getListener().onIMCallback(35, "1");

                    } else {
                        getListener().onIMCallback(35, "0");

                    }

                    Log.e("获取资料", "获取成员资料成功");
                }


            }

            @Override
            public void onError(int code, String desc) {

                // Failure reports 36 with the SDK's error description.
                getListener().onIMCallback(36, desc);
                Log.e("获取资料", "获取成员资料失败");
            }
        });

    }
}
