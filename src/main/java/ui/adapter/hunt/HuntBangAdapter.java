/*
 * Builds the rows of a ranking list. Each row is a rounded card whose width, icon, gradient,
 * border, title and title colour depend on the item's isWitch flag and itemType. Types 1 to 4 also
 * fill a nested vertical goods list through bindGoodsList. Tapping a nested goods entry opens
 * GoodsDetailActivity with that goods id. The rhb_list_ok view is registered for child clicks,
 * which are handled by whoever owns this adapter.
 */
package ui.adapter.hunt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evil.rlayout.RoundRelativeLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.hunt_bean.HuntBangBean;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HuntBangAdapter extends BaseQuickAdapter<HuntBangBean, BaseViewHolder> {

    public HuntBangAdapter(List<HuntBangBean> list) {
        super(R.layout.re_hunt_bang, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntBangBean item) {

        // Registers this view so taps reach the adapter's item-child click listener, which is set
        // outside this class.
        helper.addOnClickListener(R.id.rhb_list_ok);
        // Toggles re_top according to whether this holder is the first position in the list.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);

        RoundRelativeLayout lyout = (RoundRelativeLayout) helper.getView(R.id.rhb_list_lyout);
        ImageView im = (ImageView) helper.getView(R.id.rhb_list_bg);
        // There are two candidate card widths. One is the full screen minus 30dp. The other is 70%
        // of the screen minus 20dp, truncated to an int. For example, on a 1080px screen with
        // dp2px giving 3px per dp, w = 1080 − 90 = 990 and w1 = (int)((1080 − 60) × 0.7) = 714.
        int w = ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(30);
        int w1 = (int) ((ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(20)) * 0.7);
        ViewGroup.LayoutParams params = lyout.getLayoutParams();

        // When isWitch is true the narrower w1 is used; otherwise the card takes the near-full
        // width w. Both branches write the width because recycled holders may carry the other
        // value.
        if (item.isWitch) {
            params.width = w1;
            lyout.setLayoutParams(params);
        } else {
            params.width = w;
            lyout.setLayoutParams(params);
        }

        // Each known type sets the icon, background, stroke, visibility, title, title colour and
        // rhb_list_right state on every bind, since recycled holders keep whatever the previous
        // item set. Types 3 and 4 match apart from icon and title, and also show the im background
        // image.
        switch (item.itemType) {

            //热销品种
            case 1: {
                ImageUtils.loadResource((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_cnxh);
                lyout.setBackground(ColorUtils.verticalGradient("#FFEFEF", "#FFFFFF"));
                lyout.setStrokeWidth(ScreenUtils.dp2px(2));
                lyout.setStrokeColor(Color.parseColor("#FFC5C5"));
                lyout.setVisibility(View.VISIBLE);
                im.setVisibility(View.GONE);
                helper.setText(R.id.rhb_list_name, "热销趋势");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#F24262"));

                // Types 1 and 2 pass false to setGone for rhb_list_right, while types 3 and 4 pass
                // true.
                helper.setGone(R.id.rhb_list_right, false);

                bindGoodsList(helper, item);
            }
            break;

            //爆款商品
            case 2: {
                ImageUtils.loadResource((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_bksp);
                lyout.setBackground(ColorUtils.verticalGradient("#FFF3E9", "#FFFFFF"));
                lyout.setStrokeWidth(ScreenUtils.dp2px(2));
                lyout.setStrokeColor(Color.parseColor("#FFD6AE"));
                lyout.setVisibility(View.VISIBLE);
                im.setVisibility(View.GONE);
                helper.setText(R.id.rhb_list_name, "爆款商品");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#F06F27"));
                helper.setGone(R.id.rhb_list_right, false);

                bindGoodsList(helper, item);
            }
            break;

            //限时拼团
            case 3: {

                ImageUtils.loadResource((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_xspt);
                ImageUtils.loadResource(im, R.drawable.icon_hunt_tbg);
                lyout.setBackground(ColorUtils.verticalGradient("#FFFFFF", "#FFFFFF"));
                lyout.setStrokeWidth(ScreenUtils.dp2px(2));
                lyout.setStrokeColor(Color.parseColor("#FFDBE0"));
                lyout.setVisibility(View.VISIBLE);
                im.setVisibility(View.VISIBLE);

                helper.setText(R.id.rhb_list_name, "限时拼团");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#FF402D"));
                helper.setGone(R.id.rhb_list_right, true);

                bindGoodsList(helper, item);
            }
            break;

            //限时秒杀
            case 4: {
                ImageUtils.loadResource((ImageView) helper.getView(R.id.rhb_list_img), R.drawable.icon_hunt_xsms);
                ImageUtils.loadResource(im, R.drawable.icon_hunt_tbg);
                lyout.setBackground(ColorUtils.verticalGradient("#FFFFFF", "#FFFFFF"));
                lyout.setStrokeWidth(ScreenUtils.dp2px(2));
                lyout.setStrokeColor(Color.parseColor("#FFDBE0"));
                lyout.setVisibility(View.VISIBLE);
                im.setVisibility(View.VISIBLE);

                helper.setText(R.id.rhb_list_name, "限时秒杀");
                helper.setTextColor(R.id.rhb_list_name, Color.parseColor("#FF402D"));
                helper.setGone(R.id.rhb_list_right, true);

                bindGoodsList(helper, item);
            }
            break;

            // An unknown type only hides im, so the card keeps the width set above and any styling
            // left from the holder's last bind.
            default: {
                im.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new HuntBangItemAdapter is created on every bind, fed with this item's goods list and laid
     * out vertically.
     */
    private void bindGoodsList(BaseViewHolder helper, HuntBangBean bang) {

        RecyclerView re = (RecyclerView) helper.getView(R.id.rhb_list_re);
        List<Goods> list = bang.goods;

        BaseQuickAdapter adapter = new HuntBangItemAdapter(list);
        re.setLayoutManager(new LinearLayoutManager(mContext));
        re.setAdapter(adapter);
        // Turning off nested scrolling keeps the inner list from scrolling on its own inside the
        // outer list.
        re.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list captured for this bind, which is the same list
                // given to the inner adapter.
                Goods goods = list.get(position);
                GoodsDetailActivity.start(mContext, goods.getId());
            }
        });
    }
}
