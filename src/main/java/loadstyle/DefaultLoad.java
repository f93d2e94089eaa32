/*
 * Points LoadAdapter at activity_loading_view and otherwise keeps LoadAdapter's behaviour.
 */
package loadstyle;

import com.lornelio.xbase.xui.load.LoadAdapter;
import com.ralvotro.ytt.R;

/**
 * 应用默认加载样式：the loading layout of the app's pages (activity_loading_view) and the standard
 * empty and fail views. Subclasses may change the layout or how a failure is shown.
 */
public class DefaultLoad extends LoadAdapter {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading_view;
    }
}
