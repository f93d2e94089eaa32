package ui.refresh;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Decides whether a pull-to-refresh or load-more gesture may start. A non-null delegate takes over
 * both checks; otherwise SmartUtil checks are used.
 */
public class ViewScrollChecker implements ScrollBoundaryDecider {

    public ScrollBoundaryDecider delegate;
    //启动Pointer
    public PointF startPoint;
    //是否加载更多打开状态
    public boolean enabled = true;

    //实现接口判断向上滚动边界
    @Override
    public boolean canRefresh(View contentView) {
        if (delegate != null) {
            return delegate.canRefresh(contentView);
        }
        return SmartUtil.canRefresh(contentView, startPoint);
    }

    //实现接口判断向下滚动边界
    @Override
    public boolean canLoadMore(View contentView) {
        if (delegate != null) {
            return delegate.canLoadMore(contentView);
        }
        // Without a delegate, load-more also depends on the enabled flag, which starts as true.
        return SmartUtil.canLoadMore(contentView, startPoint,enabled);
    }
}
