/*
 * Binds each XImgsBean to the re_ximg layout, switching between the add cell and a picture cell on
 * bean.type. All three click targets are registered on every row.
 */
package app.image;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.XImgsBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Picked pictures with an "add" cell: an item of type true shows the add button, the others show
 * their picture with a clear button (when isShowClear). Taps on add, clear and the picture go to
 * the item child click listener.
 */
public class ImageListAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {

    public ImageListAdapter(List<XImgsBean> data) {
        super(R.layout.re_ximg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XImgsBean bean) {
        // Listeners are added to every row whatever its type, since a row view can be reused for
        // either kind of cell.
        helper.addOnClickListener(R.id.re_prop_add);
        helper.addOnClickListener(R.id.re_prop_clear);
        helper.addOnClickListener(R.id.re_prop_img_lyout);

        // For an add cell the picture layout is hidden and imgPath is not loaded.
        if (bean.type) {
            helper.setVisible(R.id.re_prop_add, true);
            helper.setVisible(R.id.re_prop_img_lyout, false);
        } else {
            helper.setVisible(R.id.re_prop_add, false);
            helper.setVisible(R.id.re_prop_img_lyout, true);
            helper.setVisible(R.id.re_prop_clear, bean.isShowClear);
            // The picture is loaded again each time a picture row is bound.
            ImageUtils.loadImage((ImageView) helper.getView(R.id.re_prop_img), bean.imgPath);
        }
    }
}
