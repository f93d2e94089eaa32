/*
 * Shows a category screen: a horizontal strip of radio buttons, one per category fetched from the
 * server, above a vertical list whose adapter shows the chosen category. initPage binds views,
 * creates the adapter, sets listeners and only then loads. A successful load builds the buttons
 * and checks the first, which reaches the adapter through the group's listener. vLoad shows the
 * loading, error or content state, and its refresh action reruns the same request. cateItems is
 * the shared list that maps a button id back to its category.
 */
package com.ralvotro.ytt.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.OnLoadRefreshListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.CateItem;
import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

import app.category.CategoryAdapter;

import app.dialog.ShortcutMenuDialog;

import app.api.ApiRequests;

import callback.ResponseCallback;

import load.LoadMutualListener;

/**
 * 门诊分类
 */
public class ClinicCateActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView scrollviewH;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.rv_cate)
    RecyclerView rvContent;

    /**
     * Created in initViews before any load, because the checked-change listener calls it as soon
     * as buttons are added.
     */
    private CategoryAdapter cateAdapter;
    /**
     * Holds the categories currently shown; button id n maps to index n - 1 here.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private ShortcutMenuDialog moreMenu;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicCateActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clinic_cate);
        ButterKnife.bind(this);
        // Views first, then listeners, then the request. Reversing this would let a response
        // arrive before the adapter or the group listener exists.
        initViews();
        initListeners();
        loadInitial();

    }

    private void loadInitial() {
        loadCategories();
    }

    private void initListeners() {
        vLoad.setLoadMutual(new LoadMutualListener(this));
        // Retrying from the error state goes through the same loadCategories path, so it shows
        // loading again and rebuilds the buttons.
        vLoad.setLoadRefresh(new OnLoadRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio button ids are the 1-based positions in cateItems
                if (checkedId > 0 && checkedId <= cateItems.size()) {
                    // For example, with three categories the buttons carry ids 1, 2 and 3, and
                    // checking id 2 selects cateItems.get(1).
                    cateAdapter.setCategory(cateItems.get(checkedId - 1));
                }
            }
        });
    }

    private void initViews() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvContent.setLayoutManager(manager);
        cateAdapter = new CategoryAdapter(this);
        rvContent.setAdapter(cateAdapter);
    }

    private void loadCategories() {
        // Every request starts in the loading state; each callback below leaves it in either error
        // or content.
        vLoad.showLoading();
        ApiRequests.getClinicMenu()
                .submit(new ResponseCallback<ResponseData<List<CateItem>>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show(ClinicCateActivity.this,"");
                        vLoad.showError();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateItem>> data) {
                        // Only code 200 counts as success; any other code shows the server message
                        // as a toast plus the error state.
                        if (data.getCode() == 200) {
                            // A null content list is accepted by showCategories and yields no
                            // buttons, while the content state is still shown.
                            showCategories(data.getContent());
                            vLoad.showContent();
                        } else {
                            ToastUtil.show(ClinicCateActivity.this, data.getMessage());
                            vLoad.showError();
                        }
                    }
                });
    }

    public void showCategories(List<CateItem> cateItems) {
        // Copies the elements into this activity's own list, so the id-to-index mapping does not
        // depend on the caller's list.
        this.cateItems.clear();
        if (cateItems != null) {
            this.cateItems.addAll(cateItems);
        }

        // Old buttons are removed on every load, so a refresh rebuilds the strip instead of
        // appending to it.
        radioGroup.removeAllViews();
        for (int i = 0; i < this.cateItems.size(); i++) {
            RadioButton radioButton = new RadioButton(this);

            // Ids start at 1 to match the range check in the checked-change listener.
            radioButton.setId(i + 1);
            // Removing the button drawable leaves only the text and the background selector
            // visible.
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(this.cateItems.get(i).getCategoryName());
            radioButton.setTextColor(getResources().getColor(R.color.color_radio_goods_type));
            radioButton.setBackground(getResources().getDrawable(R.drawable.bg_radio_home_week));
            radioButton.setPadding(ScreenUtils.dpToPx(this, 2), 0, ScreenUtils.dpToPx(this, 2), 1);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = ScreenUtils.dpToPx(this, 5);
            layoutParams.rightMargin = ScreenUtils.dpToPx(this, 5);
            radioButton.setLayoutParams(layoutParams);


            // A button added to a RadioGroup while already checked becomes the group's selection
            // and fires its listener, so the first category is shown without a tap.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Same lazy, reused dialog as on the clinic area screen.
                if (moreMenu == null)
                    moreMenu = new ShortcutMenuDialog(this);
                moreMenu.show();
                break;
        }
    }
}
