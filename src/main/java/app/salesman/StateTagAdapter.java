/*
 * Binds ConStateBean entries into rounded text tags whose colors mark the checked entry.
 */
package app.salesman;

import com.evil.rlayout.RoundTextView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.ConStateBean;
import com.ralvotro.ytt.tools.ColorUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StateTagAdapter extends BaseQuickAdapter<ConStateBean, BaseViewHolder> {

    public StateTagAdapter(List<ConStateBean> data) {
        super(R.layout.re_state_com, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConStateBean item) {
        RoundTextView tv = (RoundTextView) helper.getView(R.id.state_txt);
        tv.setText(item.txt);

        // Checked tags use C1 text on a background of C1 passed through ColorUtils.withAlpha with
        // 20, and unchecked tags use C3 text on C7. Both branches set both colors because tags are
        // reused.
        if (item.isCheck) {
            tv.setBackgroundColor(ColorUtils.withAlpha(getContext().getColor(R.color.C1),20));
            tv.setTextColor(getContext().getColor(R.color.C1));
        }else {
            tv.setBackgroundColor(getContext().getColor(R.color.C7));
            tv.setTextColor(getContext().getColor(R.color.C3));
        }
    }
}
