/*
 * Multi-type list for search hints. View type 1 is a group header showing the title. View type 2
 * is a content row that shows the hint's name with each occurrence of the search key painted in a
 * highlight colour, plus the first manufacturer when the row is of the kind that carries one.
 * Other view types bind nothing.
 */
package ui.adapter.hunt;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.hunt_bean.HuntHintData;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public class HuntHintAdapter extends BaseMultiItemQuickAdapter<HuntHintData, BaseViewHolder> {

    public HuntHintAdapter(List<HuntHintData> list) {
        super(list);
        addItemType(1, R.layout.item_hunt_hint_group);
        addItemType(2, R.layout.item_hunt_hint_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntHintData item) {

        switch (helper.getItemViewType()) {
            case 1: {
                helper.setText(R.id.tv_name, item.getTitle());
            }
            break;

            case 2: {

                String hunkKey = item.getHuntKey();
                // An empty key would match at every index with end = start + 0, so the loop would
                // never advance; turning it into null skips highlighting.
                if (hunkKey == null || hunkKey.length() == 0) {
                    hunkKey = null;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(item.getHuntMsg().getName());
                int end = 0;
                // Each match starts the next search at the end of the previous one. For name
                // "ABCAB" and key "AB", the spans are [0,2) and then [3,5), and the search from 5
                // returns −1 and stops.
                while (hunkKey != null) {
                    int start = item.getHuntMsg().getName().indexOf(item.getHuntKey(), end);
                    if (start < 0) {
                        break;
                    }
                    end = start + hunkKey.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E5626C"));
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                helper.setText(R.id.tv_content, builder);

                // Type 1 hints, or hints with an empty manufacturer, clear the company text so
                // recycled rows show nothing stale.
                if (item.getType() == 1 || TextUtils.isEmpty(item.getHuntMsg().getFirstManufacturer())) {
                    helper.setText(R.id.tv_company, "");
                } else {
                    helper.setText(R.id.tv_company, item.getHuntMsg().getFirstManufacturer());
                }
            }
            break;

        }
    }

}
