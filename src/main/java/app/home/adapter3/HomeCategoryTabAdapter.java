/*
 * Draws category tabs from HomeBanner entries, where each entry's isCheck flag marks the selected
 * tab. The adapter only reflects that flag. The click handler must update isCheck on the entries
 * and refresh the adapter for the highlight to move.
 */
package app.home.adapter3;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;

import java.util.List;

public class HomeCategoryTabAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {


    public HomeCategoryTabAdapter(List<HomeBanner> data) {
        super(R.layout.re_home_comm_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        helper.setText(R.id.re_hcm_title, item.name);
        TextView tvTitle = helper.getView(R.id.re_hcm_title);
        TextView reBut = helper.getView(R.id.re_hcm_but);
        // A selected tab gets color C2, a 16sp title and a visible indicator. Otherwise the tab
        // gets C4 and 13sp, and the indicator is set to GONE so it takes no space.
        if (item.isCheck) {
            tvTitle.setTextColor(mContext.getColor(R.color.C2));
            tvTitle.setTextSize(16f);
            reBut.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(mContext.getColor(R.color.C4));
            tvTitle.setTextSize(13f);
            reBut.setVisibility(View.GONE);
        }
    }
}
