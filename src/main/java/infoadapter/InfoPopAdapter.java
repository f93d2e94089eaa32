/*
 * Binds each InfoPopBean to one re_info_pop_item row, showing its name and nothing else.
 */
package infoadapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.InfoPopBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The downloadable files of one batch, by name.
 */
public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {

    public InfoPopAdapter(List<InfoPopBean> data) {
        super(R.layout.re_info_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPopBean item) {
        // A null name is written as empty text, so a recycled row never keeps the previous file
        // name.
        helper.setText(R.id.re_info_pop_name, item.name == null ? "" : item.name);
    }
}
