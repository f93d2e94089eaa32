/*
 * Keeps five cached values in static fields. Each is loaded lazily from its SharedPreferences key
 * on the first get and rewritten on every save, so memory and storage move together. The read and
 * write helpers convert beans to and from JSON with Gson. When MyApp has no instance, reads yield
 * null and writes are dropped. Getters and savers synchronize on the class, and saveUser,
 * saveYwyUserInfo and clearUser keep the user bean and the salesman profile in step. The
 * user-level list is fixed in code and never stored.
 */
package app.update2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.bean.user_bean.AssetsBean;
import com.ralvotro.ytt.bean.user_bean.ConfigBean;
import com.ralvotro.ytt.bean.user_bean.UserLevelBean;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.bean.user_bean.YwyUserInfoBean;
import com.ralvotro.ytt.bean.vip_bean.VipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户缓存: the session token, the logged-in user, the salesman profile, VIP rank and the app config,
 * kept in memory and in SharedPreferences ("user_cache", beans as JSON). The getters never return
 * null: an empty bean stands for "not loaded yet".
 * <p>
 * A salesman is an account whose salesman profile (/api/salesman/salesman_msg, or ywy_user_info of
 * its user data) has an id. The profile stays while the salesman shops as a chosen customer (whose
 * token and user data replace the salesman's), until clearUser.
 */
public class UserCache {

    private static final String PREFS = "user_cache";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_YWY = "ywy_user_info";
    private static final String KEY_VIP = "vip";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_MSG_COUNT = "msg_count";

    private static final Gson gson = new Gson();

    /**
     * Null means not loaded yet; after the first get it holds "" or the stored token.
     */
    private static String token;
    private static XUserBean user;
    private static YwyUserInfoBean ywyUserInfo;
    private static VipBean vip;
    private static ConfigBean config;

    /**
     * Null when MyApp has no instance; every caller treats that as having no storage.
     */
    private static SharedPreferences prefs() {
        MyApp app = MyApp.getInstance();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> cls) {
        SharedPreferences sp = prefs();
        String json = sp == null ? null : sp.getString(key, null);
        // A missing or empty value and JSON that Gson cannot parse both come back as null, so the
        // getters fall back to an empty bean.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(String key, Object value) {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            // Strings such as the token are stored as they are, and beans as Gson JSON; a null
            // value removes the key instead.
            sp.edit().putString(key, value instanceof String ? (String) value : gson.toJson(value)).apply();
        }
    }

    // ------------------------------ token ------------------------------

    public static synchronized String getToken() {
        if (token == null) {
            SharedPreferences sp = prefs();
            // Without storage the token becomes "" and stays cached, so later calls don't retry
            // the preferences.
            token = sp == null ? "" : sp.getString(KEY_TOKEN, "");
        }
        return token;
    }

    public static synchronized void saveToken(String newToken) {
        // A null token is kept as "", which isLoggedIn reads as logged out.
        token = newToken == null ? "" : newToken;
        write(KEY_TOKEN, token);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 退出登录: drops the token, the user, the salesman profile and the VIP rank (the config stays).
     */
    public static synchronized void clearUser() {
        // Fields are set to empty beans rather than null, so the getters return them without
        // reading the just-cleared keys again. The unread message count is removed as well.
        token = "";
        user = new XUserBean();
        ywyUserInfo = new YwyUserInfoBean();
        vip = new VipBean();
        write(KEY_TOKEN, null);
        write(KEY_USER, null);
        write(KEY_YWY, null);
        write(KEY_VIP, null);
        write(KEY_MSG_COUNT, null);
    }

    // ------------------------------ user ------------------------------

    public static synchronized XUserBean getUser() {
        if (user == null) {
            user = read(KEY_USER, XUserBean.class);
            if (user == null) user = new XUserBean();
        }
        return user;
    }

    public static synchronized void saveUser(XUserBean bean) {
        user = bean == null ? new XUserBean() : bean;
        // A profile inside the user data replaces the stored salesman profile only when its id is
        // positive. User data without one, such as a chosen customer's, leaves the salesman
        // profile in place.
        if (user.ywy_user_info != null && user.ywy_user_info.id > 0) {
            ywyUserInfo = user.ywy_user_info;
            write(KEY_YWY, ywyUserInfo);
        }
        write(KEY_USER, user);
    }

    /**
     * 登录数据 (the logged-in user)
     */
    public static XUserBean getLoginData() {
        return getUser();
    }

    public static boolean hasUsername() {
        XUserBean u = getUser();
        return u.user_info != null && !TextUtils.isEmpty(u.user_info.username);
    }

    public static synchronized void saveAssets(AssetsBean assets) {
        // getUser() loads the user first, so the user field written next is never null.
        getUser().assets = assets == null ? new AssetsBean() : assets;
        write(KEY_USER, user);
    }

    // ------------------------------ salesman ------------------------------

    public static synchronized YwyUserInfoBean getYwyUserInfo() {
        if (ywyUserInfo == null) {
            ywyUserInfo = read(KEY_YWY, YwyUserInfoBean.class);
            if (ywyUserInfo == null) ywyUserInfo = new YwyUserInfoBean();
        }
        return ywyUserInfo;
    }

    public static synchronized void saveYwyUserInfo(YwyUserInfoBean bean) {
        ywyUserInfo = bean == null ? new YwyUserInfoBean() : bean;
        write(KEY_YWY, ywyUserInfo);
        // The profile is also copied into the user bean and the user is rewritten, so both stored
        // copies match.
        getUser().ywy_user_info = ywyUserInfo;
        write(KEY_USER, user);
    }

    public static boolean isSalesman() {
        // A profile id of 0 or below, including the empty bean's, means not a salesman.
        return getYwyUserInfo().id > 0;
    }

    /**
     * Whether back on the customer shell just goes back (a salesman came from the salesman shell)
     * instead of asking twice before leaving the app.
     */
    public static boolean allowDirectBack() {
        return isSalesman();
    }

    // ------------------------------ VIP ------------------------------

    public static synchronized VipBean getVip() {
        if (vip == null) {
            vip = read(KEY_VIP, VipBean.class);
            if (vip == null) vip = new VipBean();
        }
        return vip;
    }

    public static synchronized void saveVip(VipBean bean) {
        vip = bean == null ? new VipBean() : bean;
        write(KEY_VIP, vip);
    }

    public static boolean hasVipRank() {
        // False for the empty bean that clearUser leaves behind.
        return !TextUtils.isEmpty(getVip().current_rank_name);
    }

    // ------------------------------ config ------------------------------

    public static synchronized ConfigBean getConfig() {
        if (config == null) {
            config = read(KEY_CONFIG, ConfigBean.class);
            if (config == null) config = new ConfigBean();
        }
        return config;
    }

    public static synchronized void saveConfig(ConfigBean bean) {
        config = bean == null ? new ConfigBean() : bean;
        write(KEY_CONFIG, config);
    }

    // ------------------------------ messages ------------------------------

    public static int getMsgCount() {
        // Read straight from the preferences each time; nothing here caches or writes it, and
        // clearUser removes it.
        SharedPreferences sp = prefs();
        return sp == null ? 0 : sp.getInt(KEY_MSG_COUNT, 0);
    }

    // ------------------------------ user levels ------------------------------

    /**
     * 用户类型: the customer categories a qualification is filed under (the types QualManager knows).
     */
    public static List<UserLevelBean> getUserLevels() {
        // A fresh list is built on every call, so callers may change it without affecting later
        // calls.
        List<UserLevelBean> levels = new ArrayList<>();
        levels.add(new UserLevelBean("药店", 1));
        levels.add(new UserLevelBean("诊所", 2));
        levels.add(new UserLevelBean("连锁公司", 3));
        levels.add(new UserLevelBean("商业公司", 4));
        levels.add(new UserLevelBean("批零一体", 5));
        return levels;
    }

    /**
     * @return the type of the level with this name, 0 when none has it
     */
    public static int getLevelType(String name) {
        for (UserLevelBean level : getUserLevels()) {
            // Exact match on the name, e.g. "诊所" gives 2; a null name matches nothing and gives 0.
            if (level.level_name.equals(name)) return level.level_type;
        }
        return 0;
    }

    /**
     * @return the name of the level of this type, "" when none has it
     */
    public static String getLevelName(int type) {
        for (UserLevelBean level : getUserLevels()) {
            // For example, type 3 gives "连锁公司", and a type outside 1 to 5 gives "".
            if (level.level_type == type) return level.level_name;
        }
        return "";
    }
}
