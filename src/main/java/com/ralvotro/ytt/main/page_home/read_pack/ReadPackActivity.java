/*
 * Shows the red-packet page: a cover image, the user's points, a three-column grid of packets and
 * a list of rule texts. The base activity's hooks split the work. onInitBundle creates the lists
 * and adapters, initListeners finds the views and attaches those adapters, initData wires the
 * click handlers, and afterViewCreated starts the first load. Tapping a packet opens a
 * confirmation popup, and confirming exchanges that packet. A successful exchange reloads the
 * whole page, so the points and packets on screen match the server.
 */
package com.ralvotro.ytt.main.page_home.read_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.ReadPckBean;
import com.ralvotro.ytt.bean.home_bean.ReadPckTxtBean;
import com.ralvotro.ytt.bean.home_bean.ReadRoot;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;

import readpack.PacketAdapter;
import readpack.RuleAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

public class ReadPackActivity extends BaseXActivity {


    /**
     * Starts the activity without extras, because all of its data comes from the home-page
     * request.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, ReadPackActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView packetRecycler;
    private RecyclerView txtRecycler;
    private LinearLayout okLayout;
    private TextView priceText;
    private ImageView coverImage;

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitleVisible(true);
        setTitle("");
        // The lists and adapters are created here because initListeners attaches the adapters to
        // the RecyclerViews. Both must exist before that happens.
        packetList = new ArrayList<>();
        packetAdapter = new PacketAdapter(packetList);
        ruleList = new ArrayList<>();
        ruleAdapter = new RuleAdapter(ruleList);
    }


    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The loading indicator shown here is hidden by either callback of loadReadPackData.
        showLoading();
        loadReadPackData();

    }

    @Override
    protected void initData() {
        super.initData();
        okLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MeansActivity.start(ReadPackActivity.this, 2);
            }
        });


        // The position indexes packetList. loadReadPackData assigns the same list object to both
        // the field and the adapter, so positions stay aligned after each reload.
        packetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadPckBean productBean = packetList.get(position);
                // The popup's first listener confirms the exchange and the second does nothing,
                // which acts as a cancel. The prompt is built from the packet's points and amount.
                new XXPopup(ReadPackActivity.this, "是否确认使用" + productBean.points + "" + productBean.amount + "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        usePacket("" + productBean.id);
                    }
                }, new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {

                    }
                }).show();
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_pack;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        packetRecycler = findViewById(R.id.readp_pack_re);
        txtRecycler = findViewById(R.id.readp_txt_re);
        okLayout = findViewById(R.id.repac_ok);
        priceText = findViewById(R.id.repac_price);
        coverImage = findViewById(R.id.repac_img);

        packetRecycler.setAdapter(packetAdapter);
        // Packets are laid out three per row. Nested scrolling is turned off on both lists so that
        // they do not run nested scrolling with their parent layout.
        packetRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        packetRecycler.setNestedScrollingEnabled(false);

        txtRecycler.setAdapter(ruleAdapter);
        txtRecycler.setLayoutManager(new LinearLayoutManager(this));
        txtRecycler.setNestedScrollingEnabled(false);
    }

    private void loadReadPackData() {
        ApiRequests.getRedPacketHomePage().submit(new ResponseCallback<ResponseData<ReadRoot>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<ReadRoot> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    ImageUtils.loadImageSkipEmpty(coverImage, data.getContent().image);
                    priceText.setText("" + data.getContent().point);

                    // The fields are replaced with the server's lists rather than filled in, so
                    // later item clicks read the new data. setNewData then points each adapter at
                    // the same lists.
                    packetList = data.getContent().packet;
                    ruleList = data.getContent().rule;

                    packetAdapter.setNewData(packetList);
                    ruleAdapter.setNewData(ruleList);
                } else {
                    // A non-200 reply leaves the previous lists in place and only shows the server
                    // message.
                    ErrorToast.showErrorText(data.getMessage());
                }

            }
        });
    }

    /**
     * The id arrives as a string because the click handler concatenates the packet's id into one.
     */
    private void usePacket(String id) {
        showLoading();
        ApiRequests.exchangeRedPacket(id).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // On success the loading indicator stays up, because loadReadPackData hides it
                    // when the refreshed page arrives. Only the failure paths hide it here.
                    loadReadPackData();
                    ErrorToast.showErrorText("");
                } else {
                    hideLoading();
                    ErrorToast.showErrorText(data.getMessage());
                }
            }
        });
    }

    private List<ReadPckBean> packetList;
    private PacketAdapter packetAdapter;

    private List<ReadPckTxtBean> ruleList;
    private RuleAdapter ruleAdapter;
}
