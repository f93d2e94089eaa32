/*
 * Binds navigation entries as icon and name cells. The checked entry gets color C1 and no icon
 * padding; the others get C3 and 2 dp of padding on each side.
 */
package app.ui.pager;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeNav;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NavAdapter extends BaseQuickAdapter<HomeNav, BaseViewHolder> {

    public NavAdapter(List<HomeNav> list) {
        super(R.layout.re_home_xtop, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeNav item) {
        ImageView iv = (ImageView) holder.getView(R.id.re_xh_img);
        ImageUtils.loadResource(iv, item.img);
        holder.setText(R.id.re_xh_name, item.name);
        // Context.getColor needs API level 23 or higher.
        holder.setTextColor(R.id.re_xh_name, item.check ? mContext.getColor(R.color.C1) : mContext.getColor(R.color.C3));
        if (item.check) {
            iv.setPadding(0, 0, 0, 0);
        } else {
            // Padding is set in both branches because recycled cells would otherwise keep the
            // previous state.
            iv.setPadding(ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(2.0F), ScreenUtils.dpToPx(2.0F));
        }
    }

}
