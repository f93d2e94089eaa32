/*
 * Fills each re_wheel_item row from a WheAward: name goes to re_whe_title, des to re_whe_name, and
 * the img value is passed to ImageUtils.loadImage for the re_whe_img view.
 */
package wheel;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.wheel.WheAward;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WheelAwardAdapter extends BaseQuickAdapter<WheAward, BaseViewHolder> {

    public WheelAwardAdapter(List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheAward item) {
        helper.setText(R.id.re_whe_title,item.name);
        helper.setText(R.id.re_whe_name,item.des);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.re_whe_img),item.img);

    }
}
