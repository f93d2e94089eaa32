/*
 * Binds one study title tab. The isCheck flag sets the text colour and the re_tab_but state, and
 * each tab is sized to half the screen width so that two tabs fill the row.
 */
package ui.adapter.study;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudyTitleAdapter extends BaseQuickAdapter<XXTabBean, BaseViewHolder> {

    public StudyTitleAdapter(List<XXTabBean> list) {
        super(R.layout.re_study_title, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, XXTabBean bean) {

        helper.setText(R.id.re_tab_txt, bean.name);

        if (bean.isCheck) helper.setTextColor(R.id.re_tab_txt, getContext().getColor(R.color.C1));
        else helper.setTextColor(R.id.re_tab_txt, getContext().getColor(R.color.C2));

        helper.setGone(R.id.re_tab_but, bean.isCheck);

        final RelativeLayout tem = (RelativeLayout) helper.getView(R.id.re_tab_lyout);
        // Integer division by 2; for example, a 1080px screen gives 540px per tab and a 1081px
        // screen gives 540px.
        int w = ScreenUtils.getScreenWidth((Activity) mContext) / 2;
        ViewGroup.LayoutParams params = tem.getLayoutParams();
        params.width = w;
        tem.setLayoutParams(params);
    }

}
