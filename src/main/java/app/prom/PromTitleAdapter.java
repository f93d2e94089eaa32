/*
 * Binds PromTitleBean titles into equal-width tabs, coloring the checked title C1 and the others
 * C2.
 */
package app.prom;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.PromTitleBean;
import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PromTitleAdapter extends BaseQuickAdapter<PromTitleBean, BaseViewHolder> {

    public PromTitleAdapter(List<PromTitleBean> data) {
        super(R.layout.re_prom_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromTitleBean item) {
        helper.setText(R.id.repr_title, item.name);

        if (item.isCheck) {
            helper.setTextColor(R.id.repr_title, mContext.getColor(R.color.C1));
        }else {
            helper.setTextColor(R.id.repr_title, mContext.getColor(R.color.C2));
        }

        //按标题个数平分屏幕宽度，最多按4个计算
        int b = 0;
        // Each title gets the screen width divided by the item count, counting at most four. On a
        // 1080-wide screen, three titles get 360 each, while six get 270 and run past the screen
        // edge. mContext must be an Activity for the cast to work.
        if (getData().size() <= 4) {
            b = ScreenUtils.getScreenWidth((Activity)mContext)/getData().size();
        }else {
            b = ScreenUtils.getScreenWidth((Activity)mContext)/4;
        }
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.repr_title).getLayoutParams();
        layoutParams.width = b;
        helper.getView(R.id.repr_title).setLayoutParams(layoutParams);
    }

}
