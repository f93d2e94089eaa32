/*
 * Fragment that hosts a MoreListView for one set of GoodsWords. newInstance stores the words in
 * the arguments under the key HomeNav, onCreate reads them back, and loadData hands them to the
 * list, which reloads. A tap on a child view of a goods row is passed, with that row's Goods, to
 * GoodsActions.
 */
package com.ralvotro.ytt.main.page_home.home.more;

import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsActions;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MoreListFragment extends BaseFragment {
    //===========================================================控件
    private MoreListView listView;
    //===========================================================数据
    private GoodsWords words;

    /**
     * onCreate reads the words back with the same HomeNav key, so the two must change together.
     */
    public static MoreListFragment newInstance(GoodsWords words){
        Bundle args = new Bundle();
        args.putSerializable("HomeNav",words);
        MoreListFragment fragment = new MoreListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frgament_more_new;
    }

    @Override
    protected void findViews() {
        super.findViews();

        listView=findView(R.id.more_list_view);

    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setWordsData(words);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the cast relies on every entry
                // being a Goods, as the list's GoodsAdapter holds.
                Goods item = (Goods) listView.getAdapter().getData().get(position);
                GoodsActions.onGoodsClick(getContext(), view, item);

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Without arguments words stays null, and loadData then passes null to the list.
        if (bundle!=null){
            words=(GoodsWords) bundle.getSerializable("HomeNav");
        }
    }
}
