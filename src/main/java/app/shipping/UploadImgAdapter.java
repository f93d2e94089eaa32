package app.shipping;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.UpImgsBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.GoodsItemBinder;

public class UploadImgAdapter extends BaseQuickAdapter<UpImgsBean, GoodsItemBinder> {

    public UploadImgAdapter(List<UpImgsBean> data) {
        super(R.layout.re_ximg, data);
    }
    @Override
    protected void convert(GoodsItemBinder helper, UpImgsBean  bean) {
        helper.addOnClickListener(R.id.re_prop_add);
        helper.addOnClickListener(R.id.re_prop_clear);
        helper.addOnClickListener(R.id.re_prop_img_lyout);

        if (TextUtils.isEmpty(bean.imgPath)){
            helper.setVisible(R.id.re_prop_add,true);
            helper.setVisible(R.id.re_prop_img_lyout, false);
        }else {
            helper.setVisible(R.id.re_prop_add,false);
            helper.setVisible(R.id.re_prop_img_lyout, true);
            ImageUtils.loadImage((ImageView) helper.getView(R.id.re_prop_img),bean.imgPath);
        }
    }
}
