/*
 * Shows search suggestions for the keyword given to setKeyword. Each non-empty keyword starts
 * three ApiRequests.searchSuggest calls, with types 0, 1 and 2. Each call fills its own list with
 * one title item (item type 1) followed by one hint item (item type 2) per result. Answers whose
 * keyword no longer matches the field are dropped. Each answer that counts raises
 * finishedRequests, and on the third answer mergeHints joins the lists in the order 0, 1, 2 and
 * shows or hides the container. Tapping a hint item hides the container and passes the item to
 * HuntNewActivity.
 */
package hunt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.hunt_bean.HuntHintData;
import com.ralvotro.ytt.bean.hunt_bean.HuntItemName;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import ui.adapter.hunt.HuntHintAdapter;

/**
 * 搜索提示
 */
public class HuntHintFragment extends BaseFragment {
    private RecyclerView hintRecyclerView;
    private HuntHintAdapter hintAdapter;
    /**
     * Each type list is cleared when its request starts and filled only by answers that match the
     * current keyword.
     */
    private List<HuntHintData> typeZeroHints;
    private List<HuntHintData> typeOneHints;
    private List<HuntHintData> typeTwoHints;
    /**
     * The list the adapter was built on. mergeHints refills it in place and then notifies the
     * adapter.
     */
    private List<HuntHintData> mergedHints;
    /**
     * Replaced by the content of the latest non-empty type 2 answer; no other code here reads it.
     */
    private List<HuntItemName> itemNames;
    /**
     * Counts the answers for the current keyword. setKeyword resets it to 0, and mergeHints resets
     * it when it reaches 3.
     */
    private int finishedRequests = 0;
    /**
     * The latest keyword, which each callback compares with the keyword it was sent for, to drop
     * late answers.
     */
    String keyword = "";


    public static HuntHintFragment newInstance() {
        Bundle bundle = new Bundle();
        HuntHintFragment fragment = new HuntHintFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hunt_new;

    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        typeZeroHints = new ArrayList<>();
        typeOneHints = new ArrayList<>();
        typeTwoHints = new ArrayList<>();
        itemNames = new ArrayList<>();
        mergedHints = new ArrayList<>();

        hintAdapter = new HuntHintAdapter(mergedHints);
        // Starts hidden; mergeHints shows it only once hints exist for a non-empty keyword.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        hintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HuntHintData hintData = hintAdapter.getData().get(position);
                // Only hint items react to a tap; title items, which have item type 1, are
                // ignored.
                if (hintData.getItemType() == 2) {
                    getHintContainer().setVisibility(View.GONE);
                    FragmentActivity activity = getActivity();
                    // Forwards the tap only when the host is HuntNewActivity; in any other
                    // activity the container is still hidden.
                    if (activity instanceof HuntNewActivity) {
                        ((HuntNewActivity) activity).onHintSelected(hintData);
                    }
                }
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        hintRecyclerView = (RecyclerView) findView(R.id.hunt_re);
        hintRecyclerView.setAdapter(hintAdapter);
        hintRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void loadHintsType0(String keyword) {
        typeZeroHints.clear();
        ApiRequests.searchSuggest(0, keyword)
                .submit(new ResponseCallback<ResponseData<List<HuntItemName>>>() {

                    @Override
                    public void onError(ERR err) {
                        // Example: if the keyword changed from ab to abc while this request was in
                        // flight, the answer for ab returns here without counting, so the counter
                        // only sees the three answers for abc.
                        if (!keyword.equals(HuntHintFragment.this.keyword)) return;// an earlier keyword's answer
                        // A failure still counts toward the three answers, so one failed type does
                        // not stop the others from being shown.
                        finishedRequests++;
                        mergeHints();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> data) {
                        if (!keyword.equals(HuntHintFragment.this.keyword)) return;// an earlier keyword's answer
                        finishedRequests++;
                        if (data.getCode() == 200) {
                            // An empty or missing result adds nothing, not even the title, so that
                            // type has no section in the merged list.
                            if (!CollectionUtils.isEmpty(data.getContent())) {
                                //添加标题项
                                HuntHintData cnTitleItem = new HuntHintData();
                                cnTitleItem.setItemType(1);
                                cnTitleItem.setTitle("");
                                typeZeroHints.add(cnTitleItem);
                                //提示项
                                for (int i = 0; i < data.getContent().size(); i++) {
                                    HuntHintData hintData = new HuntHintData();
                                    hintData.setItemType(2);
                                    hintData.setHuntKey(keyword);//搜索关键字
                                    hintData.setType(0);
                                    hintData.setHuntMsg(data.getContent().get(i));
                                    typeZeroHints.add(hintData);
                                }
                            }
                        }
                        // 检查是否所有的回调都完成了
                        mergeHints();
                    }
                });

    }

    /**
     * Same flow as loadHintsType0 with type 2, and it also stores the raw results in itemNames.
     */
    public void loadHintsType2(String keyword) {
        typeTwoHints.clear();
        ApiRequests.searchSuggest(2, keyword)
                .submit(new ResponseCallback<ResponseData<List<HuntItemName>>>() {
                    @Override
                    public void onError(ERR err) {
                        if (!keyword.equals(HuntHintFragment.this.keyword)) return;// an earlier keyword's answer
                        finishedRequests++;
                        mergeHints();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> data) {
                        if (!keyword.equals(HuntHintFragment.this.keyword)) return;// an earlier keyword's answer
                        finishedRequests++;
                        if (data.getCode() == 200) {
                            if (!CollectionUtils.isEmpty(data.getContent())) {
                                itemNames = data.getContent();
                                //添加标题项
                                HuntHintData cnTitleItem = new HuntHintData();
                                cnTitleItem.setItemType(1);
                                cnTitleItem.setTitle("");
                                typeTwoHints.add(cnTitleItem);
                                //提示项
                                for (int i = 0; i < data.getContent().size(); i++) {
                                    HuntHintData hintData = new HuntHintData();
                                    hintData.setItemType(2);
                                    hintData.setHuntKey(keyword);//搜索关键字
                                    hintData.setType(2);
                                    hintData.setHuntMsg(data.getContent().get(i));
                                    typeTwoHints.add(hintData);
                                }
                            }
                        }
                        // 检查是否所有的回调都完成了
                        mergeHints();
                    }
                });

    }

    /**
     * Same flow as loadHintsType0, but the hints are tagged with type 1, and mergeHints places
     * them between type 0 and type 2.
     */
    public void loadHintsType1(String keyword) {
        typeOneHints.clear();
        ApiRequests.searchSuggest(1, keyword)
                .submit(new ResponseCallback<ResponseData<List<HuntItemName>>>() {
                    @Override
                    public void onError(ERR err) {
                        if (!keyword.equals(HuntHintFragment.this.keyword)) return;// an earlier keyword's answer
                        finishedRequests++;
                        mergeHints();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<HuntItemName>> data) {
                        if (!keyword.equals(HuntHintFragment.this.keyword)) return;// an earlier keyword's answer
                        finishedRequests++;
                        if (data.getCode() == 200) {
                            if (!CollectionUtils.isEmpty(data.getContent())) {
                                //添加标题项
                                HuntHintData cnTitleItem = new HuntHintData();
                                cnTitleItem.setItemType(1);
                                cnTitleItem.setTitle("");
                                typeOneHints.add(cnTitleItem);
                                //提示项
                                for (int i = 0; i < data.getContent().size(); i++) {
                                    HuntHintData hintData = new HuntHintData();
                                    hintData.setItemType(2);
                                    hintData.setHuntKey(keyword);//搜索关键字
                                    hintData.setType(1);
                                    hintData.setHuntMsg(data.getContent().get(i));
                                    typeOneHints.add(hintData);
                                }
                            }
                        }
                        // 检查是否所有的回调都完成了
                        mergeHints();
                    }
                });
    }


    public void setKeyword(String content) {
        this.keyword = content;
        if (TextUtils.isEmpty(content)) {
            // An empty keyword clears every list and hides the container, and no requests are
            // sent; answers still in flight are then dropped, because their keyword differs.
            mergedHints.clear();
            typeZeroHints.clear();
            typeOneHints.clear();
            typeTwoHints.clear();
            hintAdapter.setNewData(mergedHints);
            getHintContainer().setVisibility(View.GONE);
        } else {
            // a new round of three answers
            finishedRequests = 0;
            // The calls are started in the order 0, 1, 2, but the answers may arrive in any order.
            // The merge order is fixed by mergeHints, not by arrival.
            loadHintsType0(content);
            loadHintsType1(content);
            loadHintsType2(content);
        }
    }

    public void mergeHints() {
        // Guards against calls made before initData has created the adapter.
        if (hintAdapter != null) {
            // 检查是否所有的回调都完成了
            if (finishedRequests == 3) {
                //重置为0 下次继续请求数据
                finishedRequests = 0;
                // 清除mergedHints列表，为新数据腾出空间
                mergedHints.clear();
                // 顺序合并，确保type为0的数据在前面
                mergedHints.addAll(typeZeroHints);
                // 接着添加type为1的数据
                mergedHints.addAll(typeOneHints);
                // 最后添加type为2的数据
                mergedHints.addAll(typeTwoHints);
                // Hides the container when all three types returned nothing or failed, or when the
                // keyword has been cleared.
                if (CollectionUtils.isEmpty(mergedHints) || TextUtils.isEmpty(keyword)) {//没查到内容
                    getHintContainer().setVisibility(View.GONE);
                } else {
                    getHintContainer().setVisibility(View.VISIBLE);
                }
                // 通知适配器数据集发生变化
                hintAdapter.notifyDataSetChanged();
            }
        }

    }



}
