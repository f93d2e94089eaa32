package ui.adapter.study;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.study_bean.StudyTabBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.GoodsItemBinder;

/**
 * Study tab row showing an icon loaded from the item's URL and a name.
 */
public class StudyTabAdapter extends BaseQuickAdapter<StudyTabBean, GoodsItemBinder> {

    public StudyTabAdapter(List<StudyTabBean> list) {
        super(R.layout.re_study_tab, list);
    }

    @Override
    protected void convert(GoodsItemBinder helper, StudyTabBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.re_tab_img), item.icon);
        helper.setText(R.id.re_tab_txt, item.name);
    }
}
