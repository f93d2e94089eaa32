/*
 * Makes four state views for a LoadView, wires their clicks and passes them in with setStateViews.
 * LoadView later calls onShowEmpty and onShowFail so the text can change before display.
 * Subclasses override getLayoutId, the create methods or the show hooks; the public on entries
 * always delegate to those hooks. attach stores the LoadView that the click handlers read when a
 * click happens.
 */
package loadstyle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvotro.ytt.base.load.LoadView;

import load.LoadMutualListener;

/**
 * 加载样式：builds the state views of a LoadView (loading, empty, error and retry) when attached,
 * and fills the empty and fail views when they are shown. Tapping the empty, error or retry view
 * shows the loading view and calls the LoadView's refresh listener.
 */
public abstract class LoadStyle {
    /**
     * Null until attach runs; the click handlers read it at click time.
     */
    private LoadView view;

    /**
     * Builds the views and hands them to the LoadView.
     */
    public void attach(LoadView view) {
        this.view = view;
        // The LoadView serves as the parent for inflating and for its Context, so it must be a
        // ViewGroup; where the views go is left to setStateViews.
        View load = createLoadView(view);
        View empty = createEmptyView(view);
        View error = createErrorView(view);
        View retry = createRetryView(view);
        // The loading view gets no click handler; only the empty, error and retry views refresh.
        setRefreshOnClick(empty);
        setRefreshOnClick(error);
        setRefreshOnClick(retry);
        view.setStateViews(load, empty, error, retry);
    }

    public LoadView getView() {
        return view;
    }

    /**
     * Layout of the loading view; 0 uses the standard loading cover.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected View createLoadView(ViewGroup parent) {
        if (getLayoutId() != 0) {
            // attachToRoot is false: the parent only supplies layout params, and setStateViews
            // places the view.
            return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        // A new LoadMutualListener each time is cheap, because it holds only a Context.
        return new LoadMutualListener(parent.getContext()).getLoadingView(parent);
    }

    protected View createEmptyView(ViewGroup parent) {
        return new LoadMutualListener(parent.getContext()).getEmptyView(parent);
    }

    protected View createErrorView(ViewGroup parent) {
        return new LoadMutualListener(parent.getContext()).getErrorView(parent);
    }

    /**
     * The fail view for a missing network.
     */
    protected View createRetryView(ViewGroup parent) {
        // The network text has no getter of its own, so the view is built with createTextView.
        return new LoadMutualListener(parent.getContext()).createTextView(LoadMutualListener.TEXT_NET_ERROR);
    }

    /**
     * Called before the empty view is shown; a CharSequence reason replaces its text.
     */
    protected void showEmptyView(View emptyView, Object reason) {
        // A custom non-TextView empty view, or a reason that is not text, leaves the view
        // unchanged. A reason of "No orders" would replace the default empty text.
        if (emptyView instanceof TextView && reason instanceof CharSequence) {
            ((TextView) emptyView).setText((CharSequence) reason);
        }
    }

    /**
     * Called before a fail view is shown: the retry view when there is no network, else the error
     * view. A CharSequence reason replaces the error text.
     */
    protected void showFailView(View loadFailView, boolean isNetwork, Object reason) {
        // When isNetwork is true, the reason is ignored, so the retry view keeps its network text;
        // only the error view takes a reason.
        if (!isNetwork && loadFailView instanceof TextView && reason instanceof CharSequence) {
            ((TextView) loadFailView).setText((CharSequence) reason);
        }
    }

    /**
     * Whether the failure is for want of a network: true when no connected network is found.
     */
    public boolean isNetworkFailure(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the failure is not treated as a network failure.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, both count as a network failure.
        return info == null || !info.isConnected();
    }

    /**
     * Entry used by LoadView.showEmpty.
     */
    public void onShowEmpty(View emptyView, Object reason) {
        showEmptyView(emptyView, reason);
    }

    /**
     * Entry used by LoadView.showError.
     */
    public void onShowFail(View loadFailView, boolean isNetwork, Object reason) {
        showFailView(loadFailView, isNetwork, reason);
    }

    private void setRefreshOnClick(View stateView) {
        if (stateView == null) {
            return;
        }
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click reaching here before attach.
                if (view == null) {
                    return;
                }
                // The loading view is shown before the listener runs, so the reload happens under
                // the cover; a null listener leaves the loading view showing.
                view.showLoading();
                if (view.refreshListener != null) {
                    view.refreshListener.onRefresh();
                }
            }
        });
    }
}
