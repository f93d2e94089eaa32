/*
 * Binds one study category tab, loading its icon image into re_tab_img and writing its name into
 * re_tab_txt.
 */
package ui.adapter.study;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.study_bean.StudyTabBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudyTabAdapter extends BaseQuickAdapter<StudyTabBean, BaseViewHolder> {

    public StudyTabAdapter(List<StudyTabBean> list) {
        super(R.layout.re_study_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTabBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.re_tab_img), item.icon);
        helper.setText(R.id.re_tab_txt, item.name);
    }
}
