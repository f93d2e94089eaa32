/*
 * Builds a profile page from three custom views: a top user panel, an order menu and a button
 * menu. initViews looks up the views, loadData refreshes and binds the user panel, and
 * initListeners turns menu taps into activity launches by matching the tapped item's menu name.
 * The view fields stay null until initViews runs, so the base fragment must call it before
 * loadData and initListeners.
 */
package ui.mine;

import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.min_bean.MenuItem;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka.DakaActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_history.DakaHisActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.help_qual.DaikeActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.huiyuanxl_ywy.HuiyuanXliangActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy.OrderYwyActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.pass_ywy.UpPassActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.rank_ywy.RankActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.statistics_ywy.StatisticsActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.ticheng_ywy.TichengActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.XliangActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view.MinyButView;
import com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view.MinyOrderView;
import com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view.MinyTopView;
import com.ralvotro.ytt.tools.EventListener;

public class MineFragment extends BaseFragment {
    private MinyTopView topView;
    private MinyOrderView orderView;
    private MinyButView butView;

    /**
     * Uses an empty argument bundle; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
        topView.refreshUserInfo();
        topView.bindUserView();
    }

    @Override
    protected void initListeners() {
        // Each event carries the tapped MenuItem as args[0]. The event code is ignored, and args
        // must hold a MenuItem or the cast fails.
        orderView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {
                String title = ( (MenuItem)args[0] ).menuName;
                // The order labels map to an order-list filter: 全部订单 (all orders) passes 全部, and
                // 待付款, 待完成 and 已完成 pass their own label; any other name does nothing.
                switch (title) {
                    case "全部订单":
                        OrderYwyActivity.start(getContext(), "全部");
                        break;
                    case "待付款":
                        OrderYwyActivity.start(getContext(), "待付款");
                        break;
                    case "待完成":
                        OrderYwyActivity.start(getContext(), "待完成");
                        break;
                    case "已完成":
                        OrderYwyActivity.start(getContext(), "已完成");
                        break;
                }
            }
        });

        butView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {
                String title = ( (MenuItem)args[0] ).menuName;
                // Each button label opens its own screen; for example, 位置上报 opens DakaActivity
                // through launch and 修改密码 (change password) opens UpPassActivity. Labels must
                // match the menu names exactly, and unmatched ones are ignored.
                switch (title) {
                    case "位置上报":
                        DakaActivity.launch(getContext());
                        break;
                    case "会员销量":
                        HuiyuanXliangActivity.start(getContext());
                        break;
                    case "商品提成":
                        TichengActivity.start(getContext());
                        break;
                    case "商品销量":
                        XliangActivity.start(getContext());
                        break;
                    case "上报记录":
                        DakaHisActivity.start(getContext());
                        break;
                    case "销售榜":
                        RankActivity.start(getContext());
                        break;
                    case "业务员统计":
                        StatisticsActivity.start(getContext());
                        break;
                    case "代客上传资质":
                        DaikeActivity.start(getContext());
                        break;
                    case "修改密码":
                        UpPassActivity.start(getContext());
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The casts assume the layout's views are these custom types.
        topView = (MinyTopView) findView(R.id.miny_top_view);
        orderView = (MinyOrderView) findView(R.id.miny_order_view);
        butView = (MinyButView) findView(R.id.miny_but_view);
        topView.setSignVisible(true);
        topView.setFragment(this);
    }

    @Override
    protected int getLayoutId() {
        // fragment_ywymy must contain miny_top_view, miny_order_view and miny_but_view for
        // initViews to find them.
        return R.layout.fragment_ywymy;
    }
}
