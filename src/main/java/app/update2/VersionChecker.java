/*
 * Sends one request per checkVersion call and decides the outcome in the response callback. A bad
 * envelope or a network error goes to onFail. A good one is turned by compare() into an
 * UpdateResult, which is cached and then passed to onResult unless the quiet rule holds it back.
 * The singleton keeps only the last successful result in memory. The decline time lives in its own
 * SharedPreferences file, so the quiet period survives restarts. Both the installed version and
 * the preferences come from MyApp's instance; without it the version is unknown and no quiet
 * period applies.
 */
package app.update2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.LastVersion;

import app.api.ApiRequests;
import callback.ResponseCallback;
import logging.Logger;

/**
 * Asks the shop server for the latest Android version (GET /api/common/getAndroidAppInfo) and
 * compares it with the installed versionCode: a newer latestVersion means an update exists, an
 * installed version below minimumVersion means the update is forced. The last result is cached for
 * the update dialog.
 *
 * checkVersion(1, ...) is the automatic check: after the user declined an optional update
 * (setCheckInterval(now)), it stays quiet (no callback) for {@link #QUIET_PERIOD_MS}; a forced
 * update is always reported. checkVersion(2, ...) is the check the user asked for and always
 * reports.
 */
public class VersionChecker {

    public static final int TYPE_AUTO = 1;
    public static final int TYPE_MANUAL = 2;

    /** After an optional update is declined, automatic checks stay quiet this long. */
    public static final long QUIET_PERIOD_MS = 24L * 60 * 60 * 1000;

    private static final String PREFS = "version_checker";
    private static final String KEY_DECLINED_AT = "declined_at";

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile VersionChecker instance;

    /**
     * Replaced only on a good response; failures leave the previous result, and clearCache sets it
     * back to null.
     */
    private UpdateResult cachedResult;

    private VersionChecker() {
    }

    public static VersionChecker getInstance() {
        if (instance == null) {
            synchronized (VersionChecker.class) {
                if (instance == null) {
                    instance = new VersionChecker();
                }
            }
        }
        return instance;
    }

    public void checkVersion(final int type, final VersionCallback callback) {
        ApiRequests.getAndroidAppInfo().submit(new ResponseCallback<ResponseData<LastVersion>>() {
            @Override
            public void onSuccess(ResponseData<LastVersion> data) {
                // The envelope counts as good only with code 200 and a body. A null response
                // reports the generic data error; otherwise the server's own message is reported.
                if (data == null || data.getCode() != 200 || data.getContent() == null) {
                    if (callback != null) {
                        callback.onFail(data == null ? ERR.ERR_DATA.msg : data.getMessage());
                    }
                    return;
                }
                UpdateResult result = compare(data.getContent());
                // Cached before the callback checks, so the update dialog can read it even when
                // nothing is reported.
                cachedResult = result;
                if (callback == null) {
                    return;
                }
                // Only an automatic check that finds an optional update inside the quiet period is
                // held back, and then the callback gets neither onResult nor onFail. For example,
                // a decline 3 hours ago keeps it silent, while a decline 25 hours ago, a forced
                // update, a manual check or a "no update" result is reported.
                if (type == TYPE_AUTO && result.hasNewVersion && !result.forceUpdate && isQuiet()) {
                    return;
                }
                callback.onResult(result);
            }

            @Override
            public void onError(ERR err) {
                if (callback != null) {
                    // A null error falls back to the generic network message.
                    callback.onFail(err == null ? ERR.ERR_NET.msg : err.msg);
                }
            }
        });
    }

    public UpdateResult getCachedResult() {
        return cachedResult;
    }

    public void clearCache() {
        cachedResult = null;
    }

    /**
     * Records when the user declined an optional update (milliseconds).
     */
    public void setCheckInterval(long declinedAt) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(KEY_DECLINED_AT, declinedAt).apply();
        }
    }

    private boolean isQuiet() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return false;
        }
        long declinedAt = prefs.getLong(KEY_DECLINED_AT, 0);
        // A stored 0 means nothing was declined; otherwise checks stay quiet while under
        // 86,400,000 ms (24 hours) have passed since the decline.
        return declinedAt > 0 && System.currentTimeMillis() - declinedAt < QUIET_PERIOD_MS;
    }

    UpdateResult compare(LastVersion version) {
        long installed = installedVersionCode();
        UpdateResult result = new UpdateResult();
        result.latestVersionName = version.getLatestVersion();
        result.latestVersionCode = version.getNewVersion();
        result.description = version.getDescription();
        result.downloadUrl = version.getUrl();
        // An unknown installed version (-1) never counts as outdated, which also rules out
        // forcing. For example, with installed 10 and latest 12 there is a new version; a minimum
        // of 11 forces it, and a minimum of 10 does not.
        result.hasNewVersion = installed >= 0 && result.latestVersionCode > installed;
        result.forceUpdate = result.hasNewVersion && version.getMinVersion() > installed;
        return result;
    }

    private static long installedVersionCode() {
        Context context = MyApp.getInstance();
        if (context == null) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The long version code also includes versionCodeMajor on platforms that have it.
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            Logger.log(e);
            // -1 tells compare that the installed version is unknown.
            return -1;
        }
    }

    private static SharedPreferences prefs() {
        Context context = MyApp.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Result of a version check.
     */
    public static class UpdateResult {

        /**
         * True only when the installed code is known and below latestVersionCode.
         */
        public boolean hasNewVersion;

        /**
         * Never true without hasNewVersion.
         */
        public boolean forceUpdate;

        public String latestVersionName;

        public long latestVersionCode;

        public String description;

        public String downloadUrl;
    }

    public interface VersionCallback {

        /**
         * Called only for a good response that the quiet rule does not hold back.
         */
        void onResult(UpdateResult result);

        void onFail(String message);
    }
}
