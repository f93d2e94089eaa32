/*
 * Builds the state views for the xbase load framework. Every getter makes a new view from the
 * Context given at construction; nothing is cached, and the parent argument is never used.
 * LoadStyle creates one of these for each default view it needs.
 */
package load;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.xbase.ui.load.OnLoadMutualListener;
import com.ralvotro.ytt.base.loading.BaseLoadingView;

/**
 * The app's standard state views: the loading cover of the pages for loading and reloading, and a
 * centred grey text for the empty and the error state.
 */
public class LoadMutualListener implements OnLoadMutualListener {
    /**
     * The texts are public; LoadStyle uses TEXT_NET_ERROR for its retry view.
     */
    public static final String TEXT_EMPTY = "暂无数据";
    public static final String TEXT_ERROR = "加载失败，点击重试";
    public static final String TEXT_NET_ERROR = "网络连接失败，点击重试";

    private final Context context;

    public LoadMutualListener(Context context) {
        this.context = context;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        BaseLoadingView view = new BaseLoadingView(context);
        // The white background hides the content underneath while loading, unlike the transparent
        // refresh view.
        view.setBackgroundColor(Color.WHITE);
        // Swallows taps while loading.
        view.setDismissOnClick(true);
        return view;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return createTextView(TEXT_EMPTY);
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        // Delegates, so both methods return an identical new empty view.
        return getEmptyView(parent);
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return createTextView(TEXT_ERROR);
    }

    /**
     * Reloading keeps the content visible under a transparent loading cover.
     */
    @Override
    public View getRefreshView(ViewGroup parent) {
        BaseLoadingView view = new BaseLoadingView(context);
        // Transparent, so the old content stays visible under the loading animation.
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setDismissOnClick(true);
        return view;
    }

    /**
     * Also used directly by LoadStyle for the network-failure text; the white background covers
     * the content behind the state view.
     */
    public TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }
}
