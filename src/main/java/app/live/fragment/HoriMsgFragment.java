/*
 * Hosts the PlayMsgView from its layout, hands it to callers through getMsgView, and reloads it
 * each time the fragment is shown again.
 */
package app.live.fragment;

import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.main.page_home.live.hv_play.view.PlayMsgView;

public class HoriMsgFragment extends BaseFragment {
    private PlayMsgView msgView;

    public static HoriMsgFragment newInstance() {
        Bundle args = new Bundle();
        HoriMsgFragment fragment = new HoriMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        msgView = findView(R.id.view_play_msg);
    }

    public PlayMsgView getMsgView() {
        return msgView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs only on the change to visible, and relies on initView having already set
            // msgView.
            msgView.reload();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hori_msg;
    }
}
