/*
 * Binds one episode-selection row. The item's isCheck flag picks the selected or unselected icon
 * and text colour, the episode name is shown, and the time view is passed false through setGone.
 */
package ui.adapter.study;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.study_bean.StudyFenjiBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassSelectAdapter extends BaseQuickAdapter<StudyFenjiBean, BaseViewHolder> {

    public ClassSelectAdapter(List<StudyFenjiBean> list) {
        super(R.layout.re_stu_xuanji, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyFenjiBean item) {

        // Both branches set the icon and the colour, because recycled holders keep the previous
        // row's look.
        if (item.isCheck) {
            ImageUtils.loadResource((ImageView) helper.getView(R.id.stu_fj_img), R.drawable.icon_xuanji_ok);
            helper.setTextColor(R.id.stu_fj_txt, getContext().getColor(R.color.C1));
        } else {
            ImageUtils.loadResource((ImageView) helper.getView(R.id.stu_fj_img), R.drawable.icon_xuanji_no);
            helper.setTextColor(R.id.stu_fj_txt, getContext().getColor(R.color.C4));
        }

        helper.setText(R.id.stu_fj_txt, item.name);
        helper.setGone(R.id.stu_fj_time,false);

    }
}
