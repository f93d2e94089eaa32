package panel;

import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.NewCateBean;

/**
 * 筛选面板: implemented by the screen that hosts the filter drawer (GoodsListActivity); the panel
 * fragments reach it through screen.BaseFragment.getScreenPanel().
 */
public interface ScreenPanel {
    /**
     * 获取筛选条件
     */
    GoodsWords getGoodsWords();

    /**
     * 显示/隐藏分类面板
     */
    void showCatePanel(boolean open, NewCateBean newCateBean, boolean isB2B);

    /**
     * 关闭筛选
     */
    void closeScreen();

    /**
     * 显示/隐藏厂家面板
     */
    void showPtPanel(boolean isOwnSelect, boolean isRetail);

    /**
     * 重置
     */
    void resetScreen();

    /**
     * 刷新
     */
    void refreshScreen();
}
