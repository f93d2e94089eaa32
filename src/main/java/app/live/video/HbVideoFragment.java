/*
 * Shows a list of replay videos in a VideoButView and opens a playback screen when one is picked.
 * initViews looks up the refresh layout, empty view and list view, and registers this fragment as
 * the list's event listener. bindListeners then wires pull-to-refresh and taps on the empty view,
 * reading fields that initViews fills. initData, pull-to-refresh and empty-view taps all go
 * through loadHbVideos, which chooses between the empty view and the list. A picked item is handed
 * over through the LiveRoomManager singleton.
 */
package app.live.video;

import android.os.Bundle;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.live_bean.VideoListHBBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_hf.HBackPlayActivity;
import com.ralvotro.ytt.main.page_home.live.live_list.view.VideoButView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import app.api.ApiRequests;
import playback.LiveRoomManager;
import callback.ResponseCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HbVideoFragment extends BaseFragment implements EventListener {

    private SmartRefreshLayout refreshLayout;

    private View emptyView;

    private VideoButView videoButView;

    public static HbVideoFragment newInstance() {
        Bundle args = new Bundle();

        HbVideoFragment fragment = new HbVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_hb_video;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the first load and the empty-view retry show the loading indicator; a
        // pull-to-refresh relies on the refresh layout's own animation instead.
        showLoading();
        loadHbVideos();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHbVideos();
            }
        });

        emptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                showLoading();
                loadHbVideos();

            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();

        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh);
        // Only refresh is used; the replay list is fetched in one request with no paging.
        refreshLayout.setEnableLoadMore(false);

        emptyView = findView(R.id.video_but_empty);

        videoButView = (VideoButView) findView(R.id.video_but_view);
        videoButView.setOnViewChangeListener(this);
    }

    private void loadHbVideos() {
        ApiRequests.getReplayList().submit(new ResponseCallback<ResponseData<PageList<VideoListHBBean>>>() {
            @Override
            public void onError(ERR err) {
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.show(getContext(), err.msg);
                refreshLayout.finishRefresh();
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseData<PageList<VideoListHBBean>> pageListResponseData) {
                // Loading and the refresh animation are ended before the code check, so both stop
                // on every success outcome as well as in onError.
                dismissLoading();
                refreshLayout.finishRefresh();
                if (pageListResponseData.getCode() == 200) {

                    List<VideoListHBBean> data = pageListResponseData.getContent().getData();
                    if (CollectionUtils.isEmpty(data)) {
                        emptyView.setVisibility(View.VISIBLE);

                        // The view is still updated here, with a new empty list, unlike the
                        // non-200 branch below, which leaves its data untouched.
                        List<VideoListHBBean> fm = new ArrayList<>();

                        videoButView.setData(fm);

                    } else {
                        emptyView.setVisibility(View.GONE);

                        videoButView.setData(data);
                    }

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.show(getContext(), pageListResponseData.getMessage());
                }
            }
        });
    }

    @Override
    public void onEvent(final int eventCode, final Object... args) {
        switch (eventCode) {
            case 101:
          //点击回播列表的某一项
                VideoListHBBean videoListHBBean = (VideoListHBBean) args[0];
                // Event 101 carries the clicked VideoListHBBean in args[0].
                // HBackPlayActivity.start takes only a context, so the selection travels through
                // LiveRoomManager and is set before the activity starts.
                if (videoListHBBean != null) {
                    LiveRoomManager.getInstance().setCurrentRoom(videoListHBBean);
                    HBackPlayActivity.start(getContext());
                }
                break;
        }
    }
}
