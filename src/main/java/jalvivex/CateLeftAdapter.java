package jalvivex;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.NewCateBean;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

import logging.Logger;

public class CateLeftAdapter extends b_2<NewCateBean, c_2> {

    public CateLeftAdapter(List<NewCateBean> op) {
        super(R.layout.item_cate_left, op);
    }

    @Override
    protected void r(c_2 holder, NewCateBean item) {
        // Both states are set on every bind because rows are reused for other items.
        holder.m(R.id.cal_name, item.isClick ? x.getColor(R.color.C1) : x.getColor(R.color.C4));
        holder.g(R.id.cal_lyout, item.isClick ? x.getColor(R.color.C7) : x.getColor(R.color.C6));
        holder.l(R.id.cal_name, item.name);
        // Typeface failures are logged rather than failing the bind.
        try {
            TextView cal_name = holder.e(R.id.cal_name);
            Typeface normalTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
            Typeface defaultTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);

            // Rows with isClick set get a bold medium font, and others fall back to the normal
            // default.
            Typeface typeface = item.isClick ? normalTypeface : defaultTypeface;
            cal_name.setTypeface(typeface);
            cal_name.postInvalidate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
