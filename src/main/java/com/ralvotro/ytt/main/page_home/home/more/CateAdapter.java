/*
 * Binds each CateBean to a row: its name goes to the text view, and its icon, when present, is
 * loaded into the image view.
 */
package com.ralvotro.ytt.main.page_home.home.more;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.CateBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.ytt.tools.ImageUtils;

public class CateAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateAdapter(List<CateBean> list) {
        super(R.layout.re_more_top, list);
    }

    @Override
    protected void convert(BaseViewHolder conv, CateBean  item) {

        conv.setText(R.id.re_tname,item.name);

        // Visibility is set in both branches because row holders are reused, so an item without an
        // icon must not keep an earlier item's image.
        if (TextUtils.isEmpty(item.icon)){

            conv.setVisible(R.id.re_tpic,false);

        }else {

            conv.setVisible(R.id.re_tpic,true);

            ImageView iv=conv.getView(R.id.re_tpic);
            ImageUtils.loadImage(iv,item.icon);
        }


    }
}
