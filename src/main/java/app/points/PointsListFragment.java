/*
 * Shows a paged list of NewMeans rows from ApiRequests.getAssetUseLog, with a header that shows
 * the cached user's point total. Unlike the other list screens, the header figure is read directly
 * from UserCache during reloadData instead of being requested. BaseListFragment drives the flow
 * through the content, header, holder and page overrides. The header's right button opens
 * CommonWebActivity through openWebPage.
 */
package app.points;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.NewMeans;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.web.CommonWebActivity;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import app.update2.UserCache;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import toast.ToastUtil;

public class PointsListFragment extends BaseListFragment {

    /**
     * Creates the fragment with an empty argument bundle, and no arguments are read later.
     */
    public static PointsListFragment newInstance() {
        Bundle args = new Bundle();
        PointsListFragment fragment = new PointsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Inflates the empty-state content layout without attaching it to parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    /**
     * The header's tv_num. reloadData writes to it directly, so createHeaderView must have run
     * before any reload.
     */
    private TextView pointsText;

    @Override
    protected void reloadData() {
        super.reloadData();
        // Reads UserCache.getUser().assets.point at reload time and formats it with
        // MoneyFormatter.normalizePrice. The figure only changes when the cache changes and the
        // list reloads.
        pointsText.setText(MoneyFormatter.normalizePrice(UserCache.getUser().assets.point));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createViewHolder returns a PointsViewHolder for every viewType.
        PointsViewHolder holder = (PointsViewHolder) viewHolder;
        holder.bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PointsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent,false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        // Sets the icon and title and keeps tv_num for the point figure. It shows the right button
        // and hides the unit label.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        ImageView imageView = view.findViewById(R.id.iv_img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        imageView.setImageResource(R.drawable.icon_means_top_img_3);
        pointsText = view.findViewById(R.id.tv_num);

        tv_title.setText("");
        TextView textView = view.findViewById(R.id.tv_btn_right);
        textView.setText("");
        textView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        // The lambda passes the clicked view to openWebPage, which does not use it.
        textView.setOnClickListener(v -> openWebPage(v));
        return view;
    }

    private void openWebPage(View view) {
        // Opens CommonWebActivity with this fragment's context.
        CommonWebActivity.start(getContext(),"");
    }

    @Override
    protected void loadPage(final int page) {
        // Builds the type list sent with every page request, holding the two codes 6 and -6.
        List<Integer> types = new ArrayList<>();
        types.add(6);
        types.add(-6);
        // On failure the page is reported with null items and a toast is shown, so the base always
        // gets a reply for the page.
        ApiRequests.getAssetUseLog(page,types).submit(new ResponseCallback<ResponseData<PageList<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<PageList<NewMeans>> data) {
                // Only code 200 hands PageList.getData to the base. Other codes report null and
                // show the server message.
                if (data.getCode() == 200){
                    PageList<NewMeans> pageResult = data.getContent();
                    onDataLoaded(page, pageResult.getData());
                }else {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(),data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Row holder that looks up the four text views of item_means_recharge once, for reuse on every
     * bind.
     */
    class PointsViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;
        public PointsViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans bean){
            if (!TextUtils.isEmpty(bean.getRemark())){
                titleView.setText(bean.getRemark());
            }else {
                titleView.setText("");
            }
            // Order numbers shorter than two characters, or empty, become blank: "X" shows
            // nothing, and "XY9" is shown as it is.
            if (!TextUtils.isEmpty(bean.getOrderNumber()) && bean.getOrderNumber().length() >= 2){
                infoView.setText(bean.getOrderNumber()+"");
            }else {
                infoView.setText("");
            }
            // With the two requested codes, a row of type 6 takes the first color branch and a row
            // of type -6 takes the second. Only the color differs.
            if (bean.getType() > 0){
                priceView.setText(""+bean.getNumerical_value());
                priceView.setTextColor(Color.parseColor("#FF1A0E"));
            }else {
                priceView.setTextColor(Color.parseColor("#26B03F"));
                priceView.setText(""+bean.getNumerical_value());
            }
            timeView.setText(bean.getCreate_time());
        }
    }
}
