/*
 * Popup for picking exactly one gift from a PlaceGift group. Its select flags are edited in place
 * on the GiftList objects that the caller also holds. initViews builds the adapter, initData
 * snapshots the starting flags and wires the item and button clicks, and onInitFinished finds the
 * views and shows the group name. The OK button reports event 100 with the edited list. The close
 * button restores the snapshot, so cancelling undoes any taps.
 */
package com.ralvotro.ytt.module.place.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.place_bean.GiftList;
import com.ralvotro.ytt.bean.place_bean.PlaceGift;
import com.ralvotro.ytt.module.place.view.GiftListAdapter;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class SureGiftPop extends BaseXPopup {
    private ImageView clearButton;
    private TextView  titleText;
    private TextView okButton;
    private RecyclerView recyclerView;
    private PlaceGift placeGift;
    private List<GiftList> gifts;
    private GiftListAdapter adapter;
    /**
     * Select flags as they were when the popup opened, kept by index in step with gifts and used
     * to roll back on close.
     */
    private boolean[] openedSelect;
    public SureGiftPop(Context context,  Object... params) {
        super(context, 2,params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        try{
            placeGift= (PlaceGift) params[0];
            // If the parameter is missing or not a PlaceGift, the popup is dismissed and gifts
            // stays null; initViews then supplies an empty list.
            gifts=placeGift.gift;
        }catch (Exception e){
            dismissPopup();
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        // A null or empty gift list is replaced with a new empty list, so the adapter and the
        // index loops below always have a list to work on.
        if (CollectionUtils.isEmpty(gifts)){
            gifts=new ArrayList<>();
        }
        adapter=new GiftListAdapter(gifts);
    }

    @Override
    protected void initData() {
        super.initData();
        // Snapshot of the opening state, e.g. flags 0,1,0 become false,true,false.
        openedSelect=new boolean[gifts.size()];
        for (int i=0;i<gifts.size();i++){
            openedSelect[i]=gifts.get(i).select==1;
        }

        // Single choice: selecting one gift clears all others
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the gift that is already chosen is ignored, so taps can move the choice
                // but never clear it.
                if (gifts.get(position).select==1){
                    return;
                }

                for (int i=0;i<gifts.size();i++){
                    gifts.get(i).select=0;
                }
                gifts.get(position).select=1;

                // The outer field is named explicitly because the callback parameter shadows it;
                // the whole list is refreshed because two rows change, the old choice and the new
                // one.
                SureGiftPop.this.adapter.notifyDataSetChanged();
            }
        });
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The listener receives the same list objects whose flags have already been
                // changed, not a copy.
                getViewChangeListener().onEvent(100,gifts);
                dismissPopup();
            }
        });

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Cancel restores each flag from the snapshot; if the choice was moved from index
                // 1 to 2 (flags 0,0,1), they return to 0,1,0, and the caller's shared objects see
                // the undo.
                for (int i=0;i<gifts.size();i++){
                    gifts.get(i).select=openedSelect[i]?1:0;
                }
                dismissPopup();
            }
        });


    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        clearButton= (ImageView)findViewById(R.id.pop_gift_clear);
        titleText=(TextView)findViewById(R.id.pop_gift_title);
        okButton=(TextView)findViewById(R.id.pop_gift_ok);

        titleText.setText(placeGift.name);

        recyclerView=(RecyclerView)findViewById(R.id.pop_gift_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_gift;
    }
}
