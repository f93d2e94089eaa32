/*
 * Acts as a process-wide singleton that a payment flow fills through putExtra with the "activity"
 * and "listener" entries. It then parses the bank's JSON answers, splits the merchant parameter
 * string, shows and hides a progress dialog on that activity, and passes the final result string
 * to the PayListener. The extras map and the dialog are shared state, so the entries must be put
 * before showLoading or sendResult. A missing or wrongly typed entry makes those calls do nothing.
 */
package common;

import android.app.Activity;
import android.app.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callback.PayListener;

/**
 * 建行支付管理: keeps the paying activity and listener (putExtra), reads the bank's answers, shows the
 * progress dialog and hands the result to the listener.
 */
public class PayManager {

    private static final PayManager instance = new PayManager();

    /**
     * Keeps its references, such as the activity, until they are replaced under the same key.
     */
    private final Map<String, Object> extras = new HashMap<>();

    private ProgressDialog loadingDialog;

    public static PayManager getInstance() {
        return instance;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * @return whether the answer's SUCCESS is true
     */
    public boolean isSuccess(JSONObject json) {
        String success = json.optString("SUCCESS");
        // Accepts "true" or "Y" in any letter case. A missing key gives an empty string and so
        // false.
        return "true".equalsIgnoreCase(success) || "Y".equalsIgnoreCase(success);
    }

    /**
     * @param params a=1&amp;b=2 merchant string
     * @param key    "THIRDAPPINFO=": the value of that pair; "": the string without it
     */
    public String extractParams(String params, String key) {
        if (params == null) return "";
        StringBuilder rest = new StringBuilder();
        for (String pair : params.split("&")) {
            if (pair.startsWith("THIRDAPPINFO=")) {
                // The cut uses the key's length, so with key "THIRDAPPINFO=" the pair
                // THIRDAPPINFO=abc yields abc.
                if (!key.isEmpty()) return pair.substring(key.length());
                continue;
            }
            if (rest.length() > 0) rest.append("&");
            rest.append(pair);
        }
        // For example, "a=1&THIRDAPPINFO=x&b=2" with key "" gives a=1&b=2. With a non-empty key
        // and no such pair, the result is empty.
        return key.isEmpty() ? rest.toString() : "";
    }

    public String buildErrorResult(String errCode, String errMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("SUCCESS", "false");
            json.put("ERRCODE", errCode);
            json.put("ERRMSG", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void sendResult(String result) {
        Object listener = extras.get("listener");
        if (listener instanceof PayListener) {
            ((PayListener) listener).onResult(result);
        }
    }

    public void showLoading() {
        Object activity = extras.get("activity");
        if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
            // Any previous dialog is closed first, so only one dialog is tracked at a time.
            dismissLoading();
            loadingDialog = ProgressDialog.show((Activity) activity, "", "");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
