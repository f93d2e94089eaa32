/*
 * Shows one category of messages on a single screen: the int extra under KEY_COUNT picks the title
 * and the fragment placed in fragment_content, and any other value closes the screen. Callers
 * start it through startWithType, which writes that extra. ButterKnife binds the title and
 * buttons, and the back button finishes the activity.
 */
package com.ralvotro.ytt.main.page_min.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.main.page_min.msg.fragment.DemandMsgFragment;
import com.ralvotro.ytt.main.page_min.msg.fragment.FeedbackMsgFragment;
import com.ralvotro.ytt.main.page_min.msg.fragment.NoticeFragment;

public class MsgItemActivity extends BaseActivity {

    /**
     * 0：通知消息，1：求购消息，2：反馈消息
     */
    public static final String KEY_COUNT = "icount";

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;


    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_item);
        // Binding must follow setContentView so the views exist, and must come before
        // showFragmentByType, which writes to tvTitleCenter.
        ButterKnife.bind(this);

        showFragmentByType();
    }


    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        // Only the back id has a case; a click on the more button reaches this method but matches
        // nothing.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    /**
     * 进入页面中 只显示当前页面需要显示的差异化内容
     */
    private void showFragmentByType() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is absent, which matches no branch and so finishes the
            // activity, as does any value outside 0 to 2.
            int icount = intent.getIntExtra(KEY_COUNT, -1);
            if (icount == 0) {
                tvTitleCenter.setText("通知消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, NoticeFragment.newInstance()).commit();
            } else if (icount == 1) {
                tvTitleCenter.setText("求购消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, DemandMsgFragment.newInstance()).commit();
            } else if (icount == 2) {
                tvTitleCenter.setText("反馈消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, FeedbackMsgFragment.newInstance()).commit();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * type should be 0, 1 or 2, matching the branches in showFragmentByType.
     */
    public static void startWithType(Context context, int type) {
        Intent starter = new Intent(context, MsgItemActivity.class);
        starter.putExtra(KEY_COUNT, type);
        context.startActivity(starter);
    }
}
