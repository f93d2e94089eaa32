/*
 * Draws a product's badge area: a discount value when the goods carry a positive discount,
 * otherwise at most one label badge. Both setData overloads reduce their input to a discount bean
 * and a list of label type strings, then hand that list to showLabels. showLabels hides every
 * badge before showing the chosen one, so a reused view never keeps stale badges.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.GoodsZkBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsLeftView extends BaseXViewGroup {

    public GoodsLeftView(Context context) { super(context); }

    public GoodsLeftView(Context context, AttributeSet attrs) { super(context, attrs); }

    public GoodsLeftView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_zk;
    }

    //控件
    private RelativeLayout zkLayout;
    private TextView zkText;
    private ImageView baopinImg;
    private ImageView jiangliImg;
    private ImageView jingpinImg;
    private ImageView labelImg;

    @Override
    public void initViews(){
        super.initViews();
        zkLayout = findViewById(R.id.left_goods_zk);
        zkText = findViewById(R.id.view_zk_txt);
        baopinImg = findViewById(R.id.left_goods_baopin);
        jiangliImg = findViewById(R.id.left_goods_jiangli);
        jingpinImg = findViewById(R.id.left_goods_jingpin);
        labelImg = findViewById(R.id.left_goods_lable);
    }

    /**
     * A discount above 0 is shown multiplied by 100, e.g. 0.85 shows as "85"; the label images are
     * then hidden. Exceptions are swallowed, so the views may keep their earlier state.
     */
    public void setData(Goods goods){
        // If getLabel returns null, showLabels throws after hiding every badge, and the silent
        // catch leaves the area blank.
        try{
            //1.折扣
            GoodsZkBean goodsZkBean = goods.getLadanInfo();
            // The discount path still calls showLabels with an empty list, only to hide all label
            // badges before the discount layout is made visible again.
            if(goodsZkBean!=null && goodsZkBean.discount>0){
                showLabels(new ArrayList<String>());
                zkText.setText(CommonUtils.formatDecimal(goodsZkBean.discount*100));
                zkLayout.setVisibility(VISIBLE);
                return;
            }
            //2.其他标签
            showLabels(goods.getLabel());
        }catch (Exception e){
        }
    }

    /**
     * Follows the same rule as the Goods overload, but labels come from GoodsLabelsBean entries.
     * Their numeric types are turned into strings, so type 34 becomes "34" and matches in
     * showLabels.
     */
    public void setData(CartGoods goods){
        //1.预处理标签数据
        try{
            ArrayList<String> labelTypes = new ArrayList<>();
            // A null label list leaves an empty list, which keeps every badge hidden unless a
            // discount applies.
            if(goods.getGoodsLabels()!=null){
                for(CartGoods.GoodsLabelsBean goodsLabelsBean : goods.getGoodsLabels()){
                    labelTypes.add(""+goodsLabelsBean.getType());
                }
            }
            //1.折扣
            GoodsZkBean goodsZkBean = goods.getLadanInfo();
            if(goodsZkBean!=null && goodsZkBean.discount>0){
                showLabels(new ArrayList<String>());
                zkText.setText(CommonUtils.formatDecimal(goodsZkBean.discount*100));
                zkLayout.setVisibility(VISIBLE);
                return;
            }
            //2.其他标签
            showLabels(labelTypes);
        }catch (Exception e){
        }
    }

    /**
     * Every badge, including the discount layout, is hidden first; then only the first matching
     * label is shown, checked in the order 34, 39, 35, 100.
     */
    private void showLabels(List<String> labelTypes){
        zkLayout.setVisibility(GONE);
        baopinImg.setVisibility(GONE);
        jiangliImg.setVisibility(GONE);
        jingpinImg.setVisibility(GONE);
        labelImg.setVisibility(GONE);
        if(labelTypes.contains("34")){
            //34-爆品
            baopinImg.setVisibility(VISIBLE);
            // Badges from an earlier bind are hidden above, so a reused view shows only this one.
            return;
        }
        if(labelTypes.contains("39")){
            //39-奖励
            jiangliImg.setVisibility(VISIBLE);
            return;
        }
        if(labelTypes.contains("35")){
            //35-精品
            jingpinImg.setVisibility(VISIBLE);
            return;
        }
        // Type 100 is the only badge whose image is loaded at bind time; it is fetched into
        // labelImg without the disk cache.
        if(labelTypes.contains("100")){
            //100-标签
            labelImg.setVisibility(VISIBLE);
            ImageUtils.loadImageNoDiskCache(labelImg,"https://image.shop.example/lable.png");
            return;
        }
    }

}
