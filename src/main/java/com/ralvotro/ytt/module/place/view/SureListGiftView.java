/*
 * Shows the gift groups offered with an order and works out, from the gifts' select flags, which
 * gifts count, the request payload and their price. A group whose discount_type is not 0
 * contributes only its first selected gift. A group with discount_type 0 contributes all of its
 * gifts. setData replaces the groups and fires event 100 on the owner's listener, and any change
 * reported by the adapter is forwarded as the same event, so the owner can recompute after each
 * change.
 */
package com.ralvotro.ytt.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.JsonUtils;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.place_bean.GiftList;
import com.ralvotro.ytt.bean.place_bean.GiftPost;
import com.ralvotro.ytt.bean.place_bean.PlaceGift;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.PreciseMath;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class SureListGiftView extends BaseXViewGroup {
    public RecyclerView recyclerView;
    public List<PlaceGift> gifts;
    public PlaceGiftAdapter adapter;
    public SureListGiftView(Context context) {
        super(context);
    }
    // Discount groups contribute only their selected gift, other groups all of their gifts
    public List<GiftList> getStateGiftList(){
        List<GiftList> list=new ArrayList<>();
        for (int i=0;i<gifts.size();i++){
            if (gifts.get(i).discount_type!=0){
                for (GiftList hh:gifts.get(i).gift){
                    // The break keeps at most one gift per discount group; a discount group with
                    // no selected gift adds nothing.
                    if (hh.select==1){
                        list.add(hh);
                        break;
                    }
                }
            }else {
                list.addAll(gifts.get(i).gift);
            }

        }
        return list;
    }


    /**
     * Builds one GiftPost per group, keyed by the group id; a discount group with nothing selected
     * still gets an entry, with an empty gift_id list. Example: group 7 with discount_type 0 and
     * gifts "3" and "5" gives id 7 with gift_id [3, 5].
     */
    public List<GiftPost> getStateList(){

        List<GiftPost> list=new ArrayList<>();
        for (int i=0;i<gifts.size();i++){
            GiftPost giftPost=new GiftPost();
            giftPost.full_combination_id=gifts.get(i).id;

            if (gifts.get(i).discount_type!=0){
                List<Integer> ids=new ArrayList<>();
                for (GiftList hh:gifts.get(i).gift){
                    if (hh.select==1){
                        // gift_id is held as text and parsed here, so a non-numeric id throws
                        // NumberFormatException.
                        ids.add(Integer.valueOf(hh.gift_id));
                        break;
                    }
                }
                giftPost.gift_id=ids;
            }else {
                List<Integer> ids=new ArrayList<>();
                for (GiftList hh:gifts.get(i).gift){
                    ids.add(Integer.valueOf(hh.gift_id));
                }
                giftPost.gift_id=ids;
            }

            list.add(giftPost);

        }
        // Logs the payload as JSON.
        Logger.log(JsonUtils.toJson(list));
        return list;
    }

    /**
     * Adds num times price over the counted gifts, but only for those with goods_type 1; e.g. num
     * 2 at price "9.90" adds 19.8. The per-line product goes through PreciseMath, while the
     * running sum is plain double addition.
     */
    public double getStatePrice(){
        double price=0;
        List<GiftList> list=getStateGiftList();


        for (int i=0;i<list.size();i++){
            if (list.get(i).goods_type==1){
                price+= PreciseMath.multiply(list.get(i).num,Double.parseDouble(list.get(i).price));
            }

        }

        return price;
    }




    @Override
    public void initData(Context context) {
        super.initData(context);
        gifts=new ArrayList<>();
        adapter=new PlaceGiftAdapter(gifts);
    }
    @Override
    public void initView() {
        super.initView();
        recyclerView=(RecyclerView)findViewById(R.id.view_gift_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        setVisibility(View.GONE);
    }
    @Override
    protected void initListener() {
        super.initListener();
        // Any change inside the adapter is reported as event 100 with no parameters, the same
        // signal setData sends.
        adapter.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int id, Object... params) {
                Logger.log("啥啥啥");
                getListener().onEvent(100);
            }
        });

    }

    /**
     * An empty list hides the view and clears the old gifts so the getState methods see none.
     */
    public void setData(List<PlaceGift> gifts){
       if (CollectionUtils.isEmpty(gifts)){
           setVisibility(View.GONE);
           this.gifts=new ArrayList<>();
           adapter.setNewData(this.gifts);
           getListener().onEvent(100);
           return;
       }
       // Both branches fire event 100 after the data changes, so the owner recomputes totals
       // whether gifts were set or cleared.
       setVisibility(View.VISIBLE);
        // The list is kept by reference, so select flags changed elsewhere on the same objects
        // show up in the getState methods.
        this.gifts=gifts;
        adapter.setNewData(gifts);
        getListener().onEvent(100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_list;
    }
    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
