/*
 * Shows live-room videos split across two views: rooms flagged as live go to VideoTopView and the
 * rest go to VideoCenterView. Views are looked up in initViews, and listeners are attached in
 * bindListeners, which reads the fields initViews fills. initData, pull-to-refresh and empty-view
 * taps all call loadZbVideos. Picking a room raises an event that loadPlayUrl answers by fetching
 * the room's details. It then stores them in the LivePlayManager singleton and starts
 * HorizontalPlayActivity.
 */
package app.live.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.live_bean.VideoDelBean;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_zb.HorizontalPlayActivity;
import com.ralvotro.ytt.main.page_home.live.live_list.view.VideoCenterView;
import com.ralvotro.ytt.main.page_home.live.live_list.view.VideoTopView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import app.api.ApiRequests;
import callback.ResponseCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ZbVideoFragment extends BaseFragment implements EventListener {

    private SmartRefreshLayout refreshLayout;

    private View emptyView;

    private VideoTopView videoTopView;

    private VideoCenterView videoCenterView;

    public static ZbVideoFragment newInstance() {
        Bundle args = new Bundle();

        ZbVideoFragment fragment = new ZbVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_zb_video;
    }

    @Override
    protected void initData() {
        super.initData();

        showLoading();
        loadZbVideos();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadZbVideos();
            }
        });

        emptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                showLoading();
                loadZbVideos();

            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();

        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh);
        // Only refresh is used; all rooms arrive in one request with no paging.
        refreshLayout.setEnableLoadMore(false);

        emptyView = findView(R.id.video_list_empty);

        videoTopView = (VideoTopView) findView(R.id.video_top_view);
        videoCenterView = (VideoCenterView) findView(R.id.video_center_view);

        // Both child views report clicks back through onEvent, so this fragment handles selections
        // from either list.
        videoTopView.setOnViewChangeListener(this);
        videoCenterView.setOnViewChangeListener(this);
    }

    private void loadZbVideos() {
        ApiRequests.getLiveRoomList().submit(new ResponseCallback<ResponseData<PageList<VideoListBean>>>() {
            @Override
            public void onError(ERR err) {
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.show(getContext(), err.msg);
                refreshLayout.finishRefresh();
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseData<PageList<VideoListBean>> pageListResponseData) {
                // Loading and the refresh animation are stopped before the code check, covering
                // every success outcome as well as onError.
                dismissLoading();
                refreshLayout.finishRefresh();
                if (pageListResponseData.getCode() == 200) {
                    // The empty view is hidden first and shown again just below when the list is
                    // empty. In that case neither child view is updated, so both keep whatever
                    // they were last given.
                    emptyView.setVisibility(View.GONE);

                    List<VideoListBean> data = pageListResponseData.getContent().getData();
                    List<VideoListBean> TOP = new ArrayList<>();
                    List<VideoListBean> Center = new ArrayList<>();


                    if (CollectionUtils.isEmpty(data)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // Order is kept within each group, and any is_live value other than 1
                        // counts as not live. For example, rooms with is_live 1, 0, 2 put the
                        // first room in TOP and the other two in Center. An empty TOP or Center is
                        // still set on its view.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).is_live == 1) {
                                TOP.add(data.get(i));
                            } else {
                                Center.add(data.get(i));
                            }
                        }

                        videoTopView.setData(TOP);
                        videoCenterView.setData(Center);
                    }


                } else {
                    // A non-200 code shows the server message and leaves both child views as they
                    // were.
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.show(getContext(), pageListResponseData.getMessage());
                }
            }
        });
    }

    @Override
    public void onEvent(final int eventCode, final Object... args) {
        switch (eventCode) {
            case 100:
                //点击直播列表的某一项，直接观看直播
                String id = (String) args[0];
                loadPlayUrl(id);
                break;
        }
    }

    private void loadPlayUrl(String id) {
        // The loading indicator stays up until the room details arrive or the request fails,
        // covering the wait before navigation.
        showLoading();
        ApiRequests.getLiveRoomInfo(id).submit(new ResponseCallback<ResponseData<VideoDelBean>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(getContext(), err.msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseData<VideoDelBean> data) {
                dismissLoading();
                if (data.getCode() == 200) {
                    VideoDelBean videoDel = data.getContent();

                    // Navigation needs all three conditions: content present, status 1 and a
                    // non-empty play_flv URL. A 200 response that fails any of them just dismisses
                    // loading, with no message.
                    if (videoDel != null && videoDel.status == 1 && !TextUtils.isEmpty(videoDel.url.play_flv)) {
                        // start2 is given only a context, so the room is handed over through
                        // LivePlayManager, with floating set to true before the activity starts.
                        LivePlayManager.getInstance().setVideoDel(videoDel);
                        LivePlayManager.getInstance().setFloating(true);
                        HorizontalPlayActivity.start2(getContext());
                    }

                } else {
                    ToastUtil.show(getContext(), data.getMessage());
                }
            }
        });

    }

}
