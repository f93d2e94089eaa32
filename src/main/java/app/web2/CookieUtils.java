/*
 * Replaces all WebView cookies with one token cookie for the given URL, then persists it through
 * CookieSyncManager below API 21 or flush on later levels.
 */
package app.web2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtils {
    public  static void  syncCookie(Context context, String url, String auth_token) {
        // An empty url returns before any cookie is removed.
        if (TextUtils.isEmpty(url))
            return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Must run before CookieSyncManager.getInstance at the end, which needs an existing
            // instance on these older levels.
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);//开启cookie功能
        cookieManager.removeSessionCookie(); // 移除
        // Both session and persistent cookies are wiped, so afterwards the token cookie is the
        // only one in the store.
        cookieManager.removeAllCookie();//清空cookies

        String values = "token=" + auth_token;//设置token
        cookieManager.setCookie(url, values);//指定要修改的cookies
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }
}
