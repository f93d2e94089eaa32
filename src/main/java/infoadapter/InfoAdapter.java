/*
 * Binds each InfoBean to one re_info_item row; BaseQuickAdapter calls convert for every row it
 * shows, recycled rows included.
 */
package infoadapter;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.InfoBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Goods qualification documents: picture, company, licence number, serial number and applicant.
 */
public class InfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public InfoAdapter(List<InfoBean> data) {
        super(R.layout.re_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        // The picture URL comes from item.img and is loaded through ImageUtils.
        ImageUtils.loadImage((ImageView) helper.getView(R.id.re_info_img), item.img);
        // Each of the four text fields is written on every bind, and a null value becomes empty
        // text, so a recycled row shows nothing left over from the item it showed before.
        helper.setText(R.id.re_info_company, item.manufacturer_name == null ? "" : item.manufacturer_name);
        helper.setText(R.id.re_info_license, item.license_number == null ? "" : item.license_number);
        helper.setText(R.id.re_info_serial, item.serial_number == null ? "" : item.serial_number);
        helper.setText(R.id.re_info_name, item.name == null ? "" : item.name);
    }
}
