/*
 * Lets a caller replace any of the state views by implementing only the methods it needs; each
 * method receives the DefaultLoadView itself as parent.
 */
package com.lornelio.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

/**
 * 加载视图定制：supplies the state views of a DefaultLoadView. Every method may return null (the
 * default), and the view then uses its standard view for that state.
 */
public interface OnLoadMutualListener {

    default View getLoadingView(ViewGroup parent) {
        return null;
    }

    default View getEmptyView(ViewGroup parent) {
        return null;
    }

    /**
     * Used for the empty state when getEmptyView returns null.
     */
    default View createEmptyView(ViewGroup parent) {
        return null;
    }

    default View getErrorView(ViewGroup parent) {
        return null;
    }

    /**
     * The view shown by showReload(): the content being loaded again.
     */
    default View getRefreshView(ViewGroup parent) {
        return null;
    }
}
