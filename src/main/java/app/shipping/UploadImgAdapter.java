/*
 * Shows image slots for upload. A bean with no image path shows the re_prop_add view, and a bean
 * with a path shows its picture inside re_prop_img_lyout instead. Taps on the add view, the
 * re_prop_clear view and the picture layout go to the adapter's child-click listener.
 */
package app.shipping;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.UpImgsBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UploadImgAdapter extends BaseQuickAdapter<UpImgsBean, BaseViewHolder> {

    public UploadImgAdapter(List<UpImgsBean> data) {
        super(R.layout.re_ximg, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UpImgsBean  bean) {
        helper.addOnClickListener(R.id.re_prop_add);
        helper.addOnClickListener(R.id.re_prop_clear);
        helper.addOnClickListener(R.id.re_prop_img_lyout);

        // TextUtils.isEmpty treats both null and an empty path as no image, and each branch sets
        // both views, so exactly one of the two is visible per row.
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
