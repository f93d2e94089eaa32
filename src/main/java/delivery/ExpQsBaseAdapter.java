/*
 * Fixes the item layout to re_qsqu for any item type; subclasses supply convert to fill each item.
 */
package delivery;

import com.ralvotro.ytt.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Base of the row of package numbers on the signed-delivery screen; each item is one numbered
 * tab (re_qsqu_txt).
 */
public abstract class ExpQsBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ExpQsBaseAdapter(List<T> data) {
        super(R.layout.re_qsqu, data);
    }
}
