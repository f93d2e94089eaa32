/*
 * Singleton that sends the home screen's GET and upload requests through HttpRequests, each with a
 * ContextResultCallback bound to the application context. Results are stored in UserCache (config,
 * user, assets, VIP, salesman info), broadcast through EventPoster, or handed to the caller's
 * EventListener as an integer code, sometimes with a payload. The homeLoading, ywyLoading and
 * unreadLoading flags are true while no matching request is pending. The fetch methods clear them
 * and their handleFinish sets them back, so the IfNeeded methods and loadUnreadCount skip a
 * duplicate request. getHomePage chains into getHomeZichan once the user has been saved.
 */
package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import app.badge.MessageCounts;
import app.event.EventPoster;
import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.update2.UserCache;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.invo_bean.InvoBean;
import com.ralvotro.ytt.bean.user_bean.AssetsBean;
import com.ralvotro.ytt.bean.user_bean.ConfigBean;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.bean.user_bean.YwyUserInfoBean;
import com.ralvotro.ytt.bean.vip_bean.VipBean;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.bean.ywy.GaikuangBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.YwyBangRoot;
import com.ralvotro.ytt.main.page_min.invoice_manage.InvoMsgPop;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 类说明：  主页数据管理器
 **/
public class HomeDataLoader {

    /**
     * Created lazily on the first getInstance call and never reset by the code here.
     */
    private static HomeDataLoader instance;

    /**
     * Optional screen-level listener set through setOnViewChangeListener and may be null.
     * getHomePage and getDorneNixPage also notify it with code 17 from handleFinish, in addition
     * to the per-call callback.
     */
    public EventListener viewChangeListener;

    /**
     * True means no unread-count request is pending. loadUnreadCount clears it before sending and
     * handleFinish restores it, so a call made while one is pending returns at once.
     */
    private boolean unreadLoading = true;//进度管理

    /**
     * Pending guard for getHomePage, checked by loadHomeIfNeeded. It starts true so the first load
     * goes through.
     */
    private boolean homeLoading = true;

    /**
     * Pending guard for getDorneNixPage, checked by both loadDorneNixIfNeeded and loadVipIfNeeded.
     */
    private boolean ywyLoading = true;

    private int pageLimit = 10000;


    // 获取单例实例
    public static HomeDataLoader getInstance() {
        if (instance == null) {
            instance = new HomeDataLoader();
        }
        return instance;
    }


    public void loadConfig() {
        // The fetched ConfigBean is written to UserCache and nothing is posted, so callers see the
        // result only by reading the cache. The error and finish handlers do nothing.
        HttpRequests.getJson("https://www.shop-api.example/api/common/getConfig", new ContextResultCallback<ApiResponse<ConfigBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {

            }

            @Override
            public void handleSuccess(Response<ApiResponse<ConfigBean>> response) {
                ConfigBean content = response.body().content;
                UserCache.saveConfig(content);
            }

            @Override
            public void handleError(Response<ApiResponse<ConfigBean>> response) {

            }
        });


    }


    /**
     * 优选客户拉榜
     */
    public void loadCustomerBuyList(PostSearchBean bean, EventListener callback) {
        // Query keys start, end, type and limit are taken from the PostSearchBean.
        // HttpRequests.getWithParams calls toString on each value, so none of these fields may be
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("start", bean.start_time);
        map.put("end", bean.end_time);
        map.put("type", bean.address_type);
        map.put("limit", bean.limit);

        // Sends code 24 with the YwyBangRoot from onSuccess and code 25 from handleFinish.
        // loadLangYaList and loadGoodsSaleList use the same two codes.
        HttpRequests.getWithParams(map, "https://www.shop-api.example/api/salesman/customer_buy_list", new ContextResultCallback<ApiResponse<YwyBangRoot>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                if (callback != null) {
                    callback.onEvent(25);
                }
            }

            @Override
            public void onSuccess(Response<ApiResponse<YwyBangRoot>> response) {
                if (callback != null) {
                    callback.onEvent(24, response.body().content);
                }
            }
        });
    }


    /**
     * 上传图片
     * @param params
     * @param callback
     */
    public void uploadPicture(HttpParams params, EventListener callback) {
        // Only the first URL in the returned list is used, so the list must hold at least one
        // entry or get(0) throws. On success, code 20 carrying that URL goes to both EventPoster
        // and the callback. Code 19 is emitted from both handleSuccess and handleFinish.
        HttpRequests.postWithHttpParams(params, "https://www.shop-api.example/api/common/uploadPicture", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                EventPoster.postCode(19);
                if (callback != null) {
                    callback.onEvent(19);
                }
            }

            @Override
            public void handleSuccess(Response<ApiResponse<List<String>>> response) {
                EventPoster.postCode(19);
                EventPoster.postWithArgs(20,response.body().content.get(0));
                if (callback != null) {
                    callback.onEvent(20, response.body().content.get(0));
                    callback.onEvent(19);
                }
            }

        });
    }

    public void getHomePage(EventListener callback) {
        // Marks a home request as pending, so loadHomeIfNeeded skips further calls until
        // handleFinish sets the flag back.
        homeLoading = false;
        HttpRequests.getJson("https://www.shop-api.example/api/user/info/myHomePage", new ContextResultCallback<ApiResponse<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                homeLoading = true;
                // Code 17 goes to three receivers: the event bus, the screen listener and the
                // caller's callback, each null-checked except the bus.
                EventPoster.postCode(17);
                if (viewChangeListener != null) {
                    viewChangeListener.onEvent(17);
                }
                if (callback != null) {
                    callback.onEvent(17);
                }



            }

            @Override
            public void handleSuccess(Response<ApiResponse<XUserBean>> response) {
                UserCache.saveUser(response.body().content);
                // The assets request starts only after the user is saved and has no callback, so
                // its result reaches the UI only through UserCache. Listeners notified with code
                // 17 by this request cannot rely on the assets already being cached.
                getHomeZichan(null);
            }

        });
    }

    public void getHomeZichan(EventListener callback) {
        // Stores the AssetsBean in UserCache. The callback, when given, gets only code 17 from
        // handleFinish, with no payload.
        HttpRequests.getJson("https://www.shop-api.example/api/user/assets/allAmount", new ContextResultCallback<ApiResponse<AssetsBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                if (callback != null) {
                    callback.onEvent(17);
                }

            }

            @Override
            public void handleSuccess(Response<ApiResponse<AssetsBean>> response) {
                UserCache.saveAssets(response.body().content);
            }

        });
    }

    public void getInvoHttp(EventListener callback) {
        // On success the callback gets code 18 with the InvoBean, then code 19. Code 19 is also
        // sent from handleFinish.
        HttpRequests.getJson("https://www.shop-api.example/api/user/invoicing", new ContextResultCallback<ApiResponse<InvoBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                if (callback != null) {
                    callback.onEvent(19);
                }
            }

            @Override
            public void handleSuccess(Response<ApiResponse<InvoBean>> response) {

                if (callback != null) {
                    callback.onEvent(18,response.body().content);
                    callback.onEvent(19);
                }
            }

        });
    }


    /**
     * 拉取vip信息
     */
    public void getVipConfig(EventListener callback) {
        // Saves the VipBean to UserCache. The callback hears only code 17 from handleFinish.
        HttpRequests.getJson("https://www.shop-api.example/api/user/info/userRank", new ContextResultCallback<ApiResponse<VipBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                if (callback != null) {
                    callback.onEvent(17);
                }

            }

            @Override
            public void onSuccess(Response<ApiResponse<VipBean>> response) {
                VipBean content = response.body().content;
                UserCache.saveVip(content);
            }

        });
    }


    public void getDorneNixPage(EventListener callback) {
        // Marks a salesman-info request as pending. loadDorneNixIfNeeded and loadVipIfNeeded both
        // return early until handleFinish sets the flag back.
        ywyLoading = false;
        HttpRequests.getJson("https://www.shop-api.example/api/salesman/salesman_msg", new ContextResultCallback<ApiResponse<YwyUserInfoBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                ywyLoading = true;
                EventPoster.postCode(17);
                if (viewChangeListener != null) {
                    viewChangeListener.onEvent(17);
                }
                if (callback != null) {
                    callback.onEvent(17);
                }
            }

            @Override
            public void handleSuccess(Response<ApiResponse<YwyUserInfoBean>> response) {
                UserCache.saveYwyUserInfo(response.body().content);
            }

        });
    }


    /**
     * 发票弹窗
     * @param context
     * @param listener
     */
    public void showInvoicePopup(Context context, EventListener listener) {
        // Fetches the invoicing data again on every call instead of reusing getInvoHttp's result.
        // On success it shows an InvoMsgPop built with the data and wired to listener. On error it
        // shows one built from the context alone, without the listener.
        HttpRequests.getJson("https://www.shop-api.example/api/user/invoicing", new ContextResultCallback<ApiResponse<InvoBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {

            }

            @Override
            public void handleSuccess(Response<ApiResponse<InvoBean>> response) {
                BaseXPopup popup = new InvoMsgPop(context, response.body().content);
                popup.setOnViewChangeListener(listener);
                popup.showPopup();
            }

            @Override
            public void handleError(Response<ApiResponse<InvoBean>> response) {
                BaseXPopup popup = new InvoMsgPop(context);
                popup.showPopup();
            }

        });
    }

    /**
     * 俩亚拉榜
     */
    public void loadLangYaList(PostSearchBean bean, EventListener callback) {
        // Builds the same query as loadCustomerBuyList and sends the same codes 24 and 25; only
        // the endpoint differs.
        Map<String, Object> map = new HashMap<>();
        map.put("start", bean.start_time);
        map.put("end", bean.end_time);
        map.put("type", bean.address_type);
        map.put("limit", bean.limit);

        HttpRequests.getWithParams(map, "https://www.shop-api.example/api/salesman/lang_ya_list", new ContextResultCallback<ApiResponse<YwyBangRoot>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                if (callback != null) {
                    callback.onEvent(25);
                }
            }

            @Override
            public void onSuccess(Response<ApiResponse<YwyBangRoot>> response) {
                if (callback != null) {
                    callback.onEvent(24, response.body().content);
                }
            }
        });
    }


    public void loadUnreadCount() {
        // Returns at once while an earlier unread-count request is pending, so repeated calls
        // collapse into one.
        if (!unreadLoading) {
            return;
        }
        unreadLoading = false;
        HttpRequests.getJson("https://www.shop-api.example/api/user/message/getUnreadMessageNumber", new ContextResultCallback<ApiResponse<MessageCounts>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                unreadLoading = true;
                EventPoster.postCode(19);
            }

            @Override
            public void handleSuccess(Response<ApiResponse<MessageCounts>> response) {
                // The MessageCounts payload goes out only through EventPoster under code 18; this
                // method takes no per-call listener.
                EventPoster.postWithArgs(18, response.body().content);
            }

            @Override
            public void handleError(Response<ApiResponse<MessageCounts>> response) {
                // Shows the exception message as a toast. handleFinish still posts code 19.
                ErrorToast.showErrorText(response.getException().getMessage());
            }

        });
    }


    /**
     * 拉取我的业绩
     */
    public void loadMyRecord(String start, String end, EventListener callback) {
        // Sends only start and end, and both must be non-null because getWithParams calls toString
        // on them. Only onSuccess is overridden, which passes the GaikuangBean under code 17.
        Map<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("end", end);
        HttpRequests.getWithParams(map, "https://www.shop-api.example/api/salesman/my_record", new ContextResultCallback<ApiResponse<GaikuangBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResponse<GaikuangBean>> response) {
                if (callback != null) {
                    callback.onEvent(17, response.body().content);
                }
            }
        });
    }


    /**
     * 拉取团队业绩
     */
    public void loadTeamRecord(String start, String end, EventListener callback) {
        Map<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("end", end);

        // Same query and reply shape as loadMyRecord but against the team endpoint, so both
        // results arrive under code 17.
        HttpRequests.getWithParams(map, "https://www.shop-api.example/api/salesman/team_record", new ContextResultCallback<ApiResponse<GaikuangBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResponse<GaikuangBean>> response) {
                if (callback != null) {
                    callback.onEvent(17, response.body().content);
                }
            }
        });
    }

    /**
     * 业务员拉取商品销售榜
     */
    public void loadGoodsSaleList(PostSearchBean bean, EventListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("start", bean.start_time);
        map.put("end", bean.end_time);
        map.put("type", bean.address_type);
        map.put("limit", bean.limit);

        // Uses the same PostSearchBean query and codes as the ranking calls. The payload under
        // code 24 is a List of BangItemBean rather than a YwyBangRoot, so a listener shared across
        // these calls must tell them apart.
        HttpRequests.getWithParams(map, "https://www.shop-api.example/api/salesman/goods_sale_list", new ContextResultCallback<ApiResponse<List<BangItemBean>>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                if (callback != null) {
                    callback.onEvent(25);
                }
            }

            @Override
            public void onSuccess(Response<ApiResponse<List<BangItemBean>>> response) {
                if (callback != null) {
                    callback.onEvent(24, response.body().content);
                }
            }
        });
    }


    /**
     * 设置动态监听
     * @param viewChangeListener
     */
    public void setOnViewChangeListener(EventListener viewChangeListener) {
        // Replaces any earlier listener; passing null stops screen notifications, since every use
        // is null-checked.
        this.viewChangeListener = viewChangeListener;
    }


    public HomeDataLoader loadHomeIfNeeded() {
        // Without a stored token nothing is requested. The method returns this, so calls can be
        // chained, for example loadHomeIfNeeded().loadDorneNixIfNeeded().
        if (TextUtils.isEmpty(UserCache.getToken())) {
            return this;
        }
        // Skips while a getHomePage request is still pending.
        if (!homeLoading) {
            return this;
        }
        getHomePage(null);
        return this;
    }



    public HomeDataLoader loadDorneNixIfNeeded() {
        if (TextUtils.isEmpty(UserCache.getToken())) {
            return this;
        }
        // Skips while a getDorneNixPage request is still pending.
        if (!ywyLoading) {
            return this;
        }
        getDorneNixPage(null);
        return this;
    }

    public HomeDataLoader loadVipIfNeeded() {
        if (TextUtils.isEmpty(UserCache.getToken())) {
            return this;
        }
        // The VIP fetch is gated on the same ywyLoading flag as the salesman page, and
        // getVipConfig itself never changes that flag.
        if (!ywyLoading) {
            return this;
        }
        getVipConfig(null);
        return this;
    }

}
