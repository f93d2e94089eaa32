/*
 * Binds each commission record into a list row with its time, amount and note, and turns the
 * numeric status into a labelled, coloured badge.
 */
package app.asse;

import android.graphics.Color;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.AsseRightList;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AssetRightListAdapter extends BaseQuickAdapter<AsseRightList, BaseViewHolder> {
    public AssetRightListAdapter(List<AsseRightList> data) {
        super(R.layout.re_asse_right_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AsseRightList item) {
        helper.setText(R.id.asse_right_time,item.create_time);
        helper.setText(R.id.asse_right_price,item.commission);
        helper.setText(R.id.asse_right_mark,item.mark);//备注

        // Status 0 reads "未提现" with its own text and background colours. Status 1 reads "已提现". Any
        // other value, such as -1 or 2, reads "失败". The last two cases share the same colour pair
        // and differ only in the label.
        int status = item.status;//0:未提现  1:已提现  其他:失败
        if(status == 0){
            helper.setTextColor(R.id.asse_right_state, Color.parseColor("#26B03F"));
            helper.setBackgroundColor(R.id.asse_right_state,Color.parseColor("#EBF9ED"));
            helper.setText(R.id.asse_right_state,"未提现");
        }else if (status == 1){
            helper.setTextColor(R.id.asse_right_state, Color.parseColor("#FF1A0E"));
            helper.setBackgroundColor(R.id.asse_right_state,Color.parseColor("#FFEBEB"));
            helper.setText(R.id.asse_right_state,"已提现");
        }else{
            helper.setTextColor(R.id.asse_right_state, Color.parseColor("#FF1A0E"));
            helper.setBackgroundColor(R.id.asse_right_state,Color.parseColor("#FFEBEB"));
            helper.setText(R.id.asse_right_state,"失败");
        }
    }
}
