/*
 * Turns a recognition result into plain text: JSON dictation input is flattened into its words,
 * and then all punctuation and whitespace is stripped.
 */
package parser;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a speech-recognition result into plain text: the words of a dictation result in JSON
 * ({"ws":[{"cw":[{"w":"..."}]}]}) are joined, plain text is kept; punctuation is removed and the
 * text trimmed.
 */
public class TextCleaner {

    public static String clean(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        String text = result.trim();
        if (text.startsWith("{")) {
            // Malformed JSON ends in the empty catch, and the trimmed raw text is cleaned instead;
            // JSON without a "ws" array also stays as it is.
            try {
                JSONObject json = new JSONObject(text);
                JSONArray ws = json.optJSONArray("ws");
                if (ws != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < ws.length(); i++) {
                        JSONArray cw = ws.getJSONObject(i).optJSONArray("cw");
                        if (cw != null && cw.length() > 0) {
                            // Only the first candidate word of each segment is taken; segments
                            // without candidates add nothing.
                            sb.append(cw.getJSONObject(0).optString("w"));
                        }
                    }
                    text = sb.toString();
                }
            } catch (Exception ignored) {
            }
        }
        // Removes every Unicode punctuation and whitespace character, inner ones too: " 你好，世界。 "
        // becomes "你好世界".
        return text.replaceAll("[\\p{P}\\s]", "").trim();
    }
}
