/*
 * Builds the header of the personal page: user name, identity label, VIP rank with icon, a
 * five-column grid of order shortcuts, and buttons for messages, account switching, settings and
 * VIP rights. initData loads the shortcut list and wraps it in an adapter, initView finds the
 * views and attaches that adapter, and initListener wires the buttons, so the three must run in
 * that order. Callers fill the header through setData for the user and refreshRank for the rank.
 * They reach the adapter, the message icon and the all-orders row through getters to add their own
 * handling.
 */
package com.ralvotro.ytt.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.min_bean.INIData;
import com.ralvotro.ytt.bean.min_bean.MinTopBean;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.main.page_min.msg.MsgActivity;
import com.ralvotro.ytt.main.page_min.set.SetActivity;
import com.ralvotro.ytt.main.page_min.switch_user.SwitchActivity;
import com.ralvotro.ytt.main.page_min.vip.VipQuanyiPop;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.ImageUtils;

import app.http.request.HomeDataLoader;
import app.update2.UserCache;

import java.util.List;

import menu.OrderAdapter;

public class MinTopView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private LinearLayout orderAll;
    /**
     * Shortcut items loaded in initData and handed to orderAdapter.
     */
    private List<MinTopBean> topList;
    private OrderAdapter orderAdapter;
    private TextView name;
    private ImageView level_icon;
    private TextView switchView;
    private ImageView msgView;
    private ImageView settingView;
    private TextView vipRights;
    private TextView level;
    private TextView identityView;
    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        // The shortcut items are read with the context, and the adapter built on the next line is
        // the one initView later attaches to the grid.
        topList = INIData.getMinTop(context);
        orderAdapter = new OrderAdapter(topList);

    }

    @Override
    public void initView() {
        super.initView();
        orderAll = findViewById(R.id.min_top_alldd);
        level=findViewById(R.id.min_top_level);
        level_icon=findViewById(R.id.min_top_level_icon);
        vipRights = findViewById(R.id.min_top_vipqy);
        vipRights.setBackground(ColorUtils.verticalGradient("#FFF6E4","#C8A97F"));;
        name = findViewById(R.id.min_top_name);
        identityView = findViewById(R.id.min_top_sf);
        identityView.setBackground(ColorUtils.horizontalGradient("#38497C","#A7B0CC"));
        switchView = findViewById(R.id.min_top_qh);
        msgView = findViewById(R.id.min_top_msg);
        settingView = findViewById(R.id.min_top_set);
        recyclerView = findViewById(R.id.min_top_re);
        // Needs initData to have run first; otherwise orderAdapter is still null and the grid
        // shows nothing.
        recyclerView.setAdapter(orderAdapter);
        // Five columns per row, so items wrap after every fifth entry; nested scrolling is
        // switched off on the next line so the grid moves with its enclosing page instead of
        // scrolling by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public OrderAdapter getOrderAdapter() {
        return orderAdapter;
    }

    public ImageView getMsgView() {
        return msgView;
    }

    public LinearLayout getOrderAll() {
        return orderAll;
    }

    @Override
    protected void initListener() {
        // Relies on initView having found the views; if this ran earlier, each setOnClickListener
        // call would hit a null field.
        super.initListener();

        msgView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        switchView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SwitchActivity.start(getContext());
            }
        });
        settingView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SetActivity.start(getContext());
            }
        });
        vipRights.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The popup is not shown straight away: the VIP config is fetched first, and only
                // when the callback fires does UserCache decide whether a rank is available; the
                // event code and args are ignored.
                HomeDataLoader.getInstance().getVipConfig(new EventListener() {
                    @Override
                    public void onEvent(int event, Object... args) {
                        if(UserCache.hasVipRank()){
                            new VipQuanyiPop(getContext()).showPopup();
                        }
                        else{
                            ErrorToast.showErrorText("暂未获取到vip信息,请稍后再试");
                        }
                    }
                });

            }
        });

    }
    /**
     * Shows the cached rank name at once, then asks for fresh VIP config and, in the callback,
     * rewrites the name and loads the rank icon from the updated cache.
     */
    public void refreshRank(){
        level.setText(UserCache.getVip().current_rank_name);
    HomeDataLoader.getInstance().getVipConfig(new EventListener() {
        @Override
        public void onEvent(int event, Object... args) {
            level.setText(UserCache.getVip().current_rank_name);
            ImageUtils.loadImage(level_icon,UserCache.getVip().current_rank_info.icon_url);
        }
    });
    }
    /**
     * Does nothing when the bean or its user_info is missing, so earlier text stays on screen.
     * Otherwise it sets the name and maps the numeric type 1 to 5 to a fixed identity label; any
     * other value, such as 0 or 6, falls to the default label.
     */
    public void setData(XUserBean b) {
        if (b == null || b.user_info == null) return;
        name.setText(b.user_info.username);
        switch (b.user_info.type) {
            case 1:
                identityView.setText("药店");
                break;
            case 2:
                identityView.setText("诊所");
                break;
            case 3:
                identityView.setText("连锁公司");
                break;
            case 4:
                identityView.setText("商业公司");
                break;
            case 5:
                identityView.setText("批零一体");
                break;
            default:
                identityView.setText("未知");
                break;
        }

    }
}
