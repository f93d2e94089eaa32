/*
 * Binds a ranking list with two row types. Type 1 rows show a section title, and type 2 rows show
 * one ranked entry's avatar, level icon, name and rank.
 */
package app.home.rank;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.BangRankBean;
import com.ralvotro.ytt.bean.ywy.DorneNixBangBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public class BangRankAdapter extends BaseMultiItemQuickAdapter<DorneNixBangBean, BaseViewHolder> {


    public BangRankAdapter(List<DorneNixBangBean> data) {
        super(data);
        addItemType(1, R.layout.re_home_bang_title);
        addItemType(2, R.layout.re_home_bang_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DorneNixBangBean item) {
        // The view type matches one of the layouts registered in the constructor, and any type
        // other than 1 or 2 binds nothing.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 1) {

            holder.setText(R.id.re_hbang_title, item.title);

        } else if (itemViewType == 2) {

            BangRankBean rankBean = item.item.rank_data;
            // A default head drawable is passed as the fallback for the avatar image.
            ImageUtils.loadOrResource((ImageView) holder.getView(R.id.re_hbang_img), rankBean.head, R.drawable.icon_head_ywy_tx);
            ImageUtils.loadImage((ImageView) holder.getView(R.id.re_hbang_level), rankBean.icon_url);
            holder.setText(R.id.re_hbang_name, rankBean.name);
            holder.setText(R.id.re_hbang_dj, rankBean.rank);

        }

    }


}
