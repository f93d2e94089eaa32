/*
 * Binds each CateBean to a category content row, showing its name, its count as "(N种)" and an icon
 * image when the bean has one.
 */
package app.cate;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CateContentAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateContentAdapter(List<CateBean> data) {
        super(R.layout.item_cate_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_num, "(" + item.count + "种)");

        // An empty or null icon hides the image. The other branch makes it visible again because a
        // reused row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(item.icon)) {
            helper.setVisible(R.id.iv_pic, false);
        }else {
            helper.setVisible(R.id.iv_pic, true);
            ImageUtils.loadImage((ImageView)helper.getView(R.id.iv_pic), item.icon);
        }

    }
}
