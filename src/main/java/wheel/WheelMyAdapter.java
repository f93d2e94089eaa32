/*
 * Fills each re_wheel_pop_item row from a WheMy: ImageUtils.loadImage gets the img value for
 * whe_my_img, and name, sys_des and get_time go into the text views whe_my_name, whe_my_msg and
 * whe_my_time.
 */
package wheel;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.wheel.WheMy;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WheelMyAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {

    public WheelMyAdapter( List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WheMy item) {

        ImageUtils.loadImage((ImageView) helper.getView(R.id.whe_my_img),item.img);
        helper.setText(R.id.whe_my_name,item.name);
        helper.setText(R.id.whe_my_msg,item.sys_des);
        helper.setText(R.id.whe_my_time,item.get_time);

    }
}
