/*
 * Initializes the app process: the static block registers default refresh header and footer
 * factories for SmartRefreshLayout when the class loads, and onCreate then stores the instance and
 * runs initSdks. initSdks sets up payment, analytics pre-init, activity lifecycle tracking,
 * toasts, the database, the request callback, the platform manager, the local store, the update
 * checker, and finally the OkGo HTTP client. The lifecycle callbacks keep a static
 * started-activity counter, the last resumed activity and the AppManager activity list up to date.
 * Accessors expose that activity, an int status defaulting to -1, and the session token and login
 * state read from UserCache.
 */
package com.ralvotro.ytt.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import toast.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.fuiou.pay.sdk.FUPaySDK;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.dao.OKHttpUpdateHttpService;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.umeng.commonsdk.UMConfigure;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import com.xuexiang.xupdate.XUpdate;

import okhttp3.OkHttpClient;

import toast.ToastUtil;

import callback.RequestCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import database.DatabaseInitializer;
import localdb.LocalDb;
import com.lzy.okgo.OkGo;
import network.RequestConfig;
import platform.PlatformManager;
import app.hunt.HuntRecord;
import app.hunt.WordRecord;
import app.ssl.SslContexts;
import app.update2.UserCache;

public class MyApp extends Application {
    /**
     * Stays null until onCreate runs, so getInstance returns null to any caller reached before the
     * framework creates the Application.
     */
    private static MyApp instance;

    /**
     * Returns the object stored in onCreate; Android creates one Application per process, so this
     * is the process-wide instance.
     */
    public static MyApp getInstance() {
        return instance;
    }

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // SmartRefreshLayout calls this factory for each layout that has no header of its own;
            // the registration is static, so it happens when the class loads, before onCreate.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.C6, R.color.C2);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.C6, R.color.C2);//全局设置主题颜色
                // The footer gets the same two colors as the header, plus a drawable size of 20.
                return new ClassicsFooter(context).setDrawableSize(20.0F);//指定为经典Footer
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initSdks so that anything reached during SDK setup that calls
        // getInstance already gets this object.
        instance=this;
        initSdks();
    }

    /**
     * Counts activities between onActivityStarted and onActivityStopped; a value above zero means
     * at least one is started, zero means none.
     */
    private static int activityCounter = 0;

    /**
     * Runs from onCreate; where one step needs another the order is fixed, such as LocalDb.init
     * before LocalDb.getInstance().open(), and every builder setting before builder.build().
     */
    private void initSdks() {
        //初始化微信支付
        FUPaySDK.initWXApi("YOUR_WECHAT_APP_ID");

        //友盟
        // 预初始化，不采集设备信息
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "UMENG_" + getString(R.string.app_name));
        // Enables the analytics SDK's log output after the pre-initialization above.
        UMConfigure.setLogEnabled(true);

        // Registered inside Application.onCreate, which runs before any activity is created, so
        // the first activity's onActivityCreated is already observed.
        registerActivityCallbacks();

        //吐司
        ToastUtil.init(this);

        // 数据库
        DatabaseInitializer.init(this);
        // 网络请求回调
        RequestConfig.configure(null, new RequestCallback(), null);

        // 初始化吐司
        ToastUtil.init(this);
        // Shows toasts at the bottom, with no horizontal offset and a vertical offset of 120 dp
        // converted to pixels by ScreenUtils.
        ToastUtil.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dp2px(120.0F));
        //----------------------------------------------------------------------------------

        PlatformManager.getInstance().init(this);

        //----------------------------本地数据存储-------------------------------
        LocalDb.init(5, "usern", getExternalFilesDir("db")
                .getPath() + File.separator + "tt.db", WordRecord.class, HuntRecord.class);
        // Opens the store configured by the previous statement: version 5, name "usern", file
        // tt.db in the "db" folder of the app's external files directory, with WordRecord and
        // HuntRecord as its record classes.
        LocalDb.getInstance().open();
        //----------------------------------------------------------------------------------

        //版本更新
        XUpdate.get()
                .debug(false)
                .isWifiOnly(true)
                .isGet(false)
                         .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);


        //-----------------Http--------------------------------
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logs each request under the tag "HttpPost"; BODY prints headers and bodies of requests
        // and responses, and SEVERE is the java.util.logging level the lines are written at.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("HttpPost");
        //log等级(常用，打印请求/响应消息及响应状态码(200、404等))
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //打印级别
        loggingInterceptor.setColorLevel(Level.SEVERE);
        builder.addInterceptor(loggingInterceptor);
        //全局的超时时间，均为 60 秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        // Connect, read and write timeouts are all 60000 ms and apply to every request sent
        // through OkGo.
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        // Cookies go to a PersistentCookieStore bound to this context, so they are kept across app
        // restarts instead of only in memory.
        builder.cookieJar(new CookieJarImpl(new PersistentCookieStore(this)));

        SslContexts.SslConfig sslConfig = SslContexts.createDefaultContext();
        // The socket factory and trust manager come from one SslConfig and are passed together, as
        // OkHttp expects the two to match.
        builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        // The client is built once here; later changes to builder are not seen by OkGo.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(0);
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                System.out.println("onActivityCreated --> " + activity.getClass().getName());
                // 将当前的所有的activity添加到全局activity集合里
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //判断可见的activity数量，如果大于0说明程序在前台。
                activityCounter++;
                // Example: activity A starts (1), A opens B, B starts (2), then A stops (1); the
                // new activity starts before the old one stops, so the count stays above zero
                // during the switch.
                System.out.println("onActivityStarted --> " + activity.getClass().getName() + ",activityCounter=" + activityCounter);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Holds the most recently resumed activity; nothing here clears it on pause or
                // destroy, so it keeps pointing at the last one resumed.
                currentActivity = activity;
                System.out.println("onActivityResumed --> " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                System.out.println("onActivityPaused --> " + activity.getClass().getName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                //判断可见的activity数量，如果等于0说明程序在后台。
                activityCounter--;
                // Pressing Home with a single activity open takes the count from 1 to 0.
                System.out.println("onActivityStopped --> " + activity.getClass().getName() + ",activityCounter=" + activityCounter);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                System.out.println("onActivitySaveInstanceState --> " + activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with addActivity in onActivityCreated, so each activity is added to
                // AppManager at creation and removed at destruction.
                System.out.println("onActivityDestroyed --> " + activity.getClass().getName());
                //界面销毁后，移除全局管理的Activity
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * Starts at -1 and changes only through setStatus; nothing else in this class reads it.
     */
    private int status = -1;

    public int getStatus() {
        return status;
    }

    //保存当前位于前台的activity
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Delegates to UserCache on every call; this object keeps no copy of the token.
     */
    public String getSessionToken() {
        return UserCache.getToken();
    }

    /**
     * Login state is read from UserCache.isLoggedIn at call time, so it reflects any change made
     * there.
     */
    public boolean isSessionValid() {
        return UserCache.isLoggedIn();
    }


    public void setStatus(int status) {
        this.status = status;
    }

}
