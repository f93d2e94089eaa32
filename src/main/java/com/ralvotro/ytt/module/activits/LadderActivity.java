/*
 * Screen with an ad fragment above a LadderFragment, a back button, and a more button that opens a
 * shortcut menu and shows an unread badge. initPage inflates the layout and binds views with
 * ButterKnife. It then calls initView, which creates the fragments, before loadPoster fetches ads,
 * so posterFragment is set when the reply is handled. onDestroy unregisters the badge held in
 * task.
 */
package com.ralvotro.ytt.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.module.columncx.item.LadderFragment;

import app.home.adv.BaseAdvFragment;
import app.api.ApiRequests;
import app.badge.UnreadBadge;
import app.dialog.ShortcutMenuDialog;
import callback.ResponseCallback;
import toast.ToastUtil;

import java.util.HashMap;

public class LadderActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private ShortcutMenuDialog morePopup;
    private BaseAdvFragment posterFragment;

    /**
     * Fetches ads for page key "tiered" and passes the items of the "tieredPoster" unit to the
     * poster fragment. A non-200 reply shows its message as a toast. A failed request is ignored.
     */
    private void loadPoster() {
        ApiRequests.getAdsByPage("tiered").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200) {
                    posterFragment.setItems(data.getContent().get("tieredPoster").getItems());
                } else {
                    ToastUtil.show(LadderActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    private void initView() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        // The badge wraps the more button and is stored in task so that it can be unregistered
        // when the activity is destroyed.
        task = new UnreadBadge(this, findViewById(R.id.iv_btn_more));

        posterFragment = BaseAdvFragment.newInstance();

        // One transaction fills both the ad and content containers, replacing whatever each held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, posterFragment)
                .replace(R.id.fragment_content, LadderFragment.newInstance())
                .commit();
    }

    /**
     * Starts this activity from the given Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LadderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_ladder);
        // ButterKnife has to run after setContentView so that the annotated fields resolve against
        // this layout, because initView reads them next.
        ButterKnife.bind(this);
        initView();
        loadPoster();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The dialog is built lazily on the first tap and shown again on later taps.
                if (morePopup == null) {
                    morePopup = new ShortcutMenuDialog(this);
                }
                morePopup.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against task never having been assigned.
        if (task != null) task.unregister();
    }
}
