/*
 * Binds one study entry with its cover image, its name and its creation time.
 */
package ui.adapter.study;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudyAdapter extends BaseQuickAdapter<StudyBean, BaseViewHolder> {

    public StudyAdapter(List<StudyBean> list) {
        super(R.layout.re_study_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.stydy_img), item.cover);
        helper.setText(R.id.stydy_name, item.name);
        // The raw create_time is passed through TimeUtils.formatTime before it is displayed.
        helper.setText(R.id.stydy_time, TimeUtils.formatTime(item.create_time));
    }
}
