/*
 * Contract for a panel that shows store words and a category, reflects the renting and review
 * state, and can be reset, hidden and shown.
 */
package shop;

import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.NewCateBean;

public interface ScreenPanel {
    /**
     * 获取店内词语
     */
    GoodsWords getGoodsWords();

    /**
     * 显示分类
     */
    void showCategory(boolean image, NewCateBean cateBean,boolean main);

    /**
     * 更新状态
     */
    void updateState(boolean renting, boolean review);

    /**
     * 重置
     */
    void reset();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 显示
     */
    void show();
}
