/*
 * Shows one level of child categories in a list and hands the pick back through shared state. The
 * goods words object from BaseFragment receives the chosen id and name, and the screen panel is
 * told to hide the category panel. setCateBean may come before or after the view exists; the list
 * loads in onCreateView and again on each later setCateBean. Loaded items are checked when their
 * id equals the one already in the goods words, so reopening shows the earlier pick.
 */
package app.zone.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.NewCateBean;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.cate.CateTitleAdapter;
import callback.ResponseCallback;
import panel.ScreenPanel;
import screen.BaseFragment;

/**
 * 筛选-分类: the categories under the given one (the top ones without); a pick is written into the
 * goods words and the panel closes.
 */
public class ZoneCateFragment extends BaseFragment {
    /**
     * Parent category whose children are listed; null asks for the top level.
     */
    private NewCateBean cateBean;
    private CateTitleAdapter adapter;

    public static ZoneCateFragment newInstance() {
        return new ZoneCateFragment();
    }

    public void setCateBean(NewCateBean cateBean) {
        this.cateBean = cateBean;
        // Before onCreateView the adapter is null, so the load waits for the view; afterwards a
        // new parent reloads the list at once.
        if (adapter != null) loadCates();
    }

    private void close() {
        ScreenPanel panel = getScreenPanel();
        // Without a screen panel, both back and a pick leave the panel as it is.
        if (panel != null) panel.showCatePanel(false, null, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zone_cate, container, false);
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> close());
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CateTitleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                CateBean item = adapter.getData().get(position);
                // Exactly one item ends up checked: the one tapped.
                for (CateBean bean : adapter.getData()) bean.isCheck = bean == item;
                adapter.notifyDataSetChanged();
                GoodsWords words = getGoodsWords();
                // Without goods words, a pick only moves the check and closes.
                if (words != null) {
                    words.newCategoryLabelId = item.id;
                    words.cateName = item.name;
                }
                close();
            }
        });
        loadCates();
        return rootView;
    }

    private void loadCates() {
        // The top level is id 0 at level 1; otherwise the request is for the parent's children one
        // level down. For example, a level-2 category with id 35 asks for (35, 3).
        int id = cateBean == null ? 0 : cateBean.id;
        int level = cateBean == null ? 1 : cateBean.level + 1;
        ApiRequests.getCateLabelChildren(id, level).submit(new ResponseCallback<ResponseData<List<CateBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateBean>> data) {
                // Any other code leaves the current list unchanged.
                if (data.getCode() == 200 && adapter != null) {
                    GoodsWords words = getGoodsWords();
                    // A missing body shows an empty list.
                    List<CateBean> list = data.getContent() == null ? new ArrayList<>() : data.getContent();
                    for (CateBean bean : list) bean.isCheck = words != null && words.newCategoryLabelId == bean.id;
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }
}
