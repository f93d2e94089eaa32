/*
 * Shows shortcut entries as an icon with a title, one per HomeEntry. The label badge is hidden on
 * every bind, so this adapter never displays it for any entry.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeEntry;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

/**
 * 快捷入口
 */
public class ShortcutAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {

    public ShortcutAdapter(List<HomeEntry> data) {
        super(R.layout.item_view_home_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntry item) {
        helper.setText(R.id.tv_title, item.name);


        helper.setVisible(R.id.iv_label, false);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_icon),item.img);
    }
}
