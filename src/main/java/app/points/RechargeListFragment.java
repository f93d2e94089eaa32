/*
 * Shows a paged list of NewMeans rows from ApiRequests.getVogueCoinItems, with a header that shows
 * a total from ApiRequests.getVogueCoin. BaseListFragment calls the overrides to build views, bind
 * rows and fetch pages. The header number view is kept in balanceText for the total request to
 * fill. The header's left button opens CommonWebActivity through startWithTitle. The total request
 * reacts only to code 200, while the page requests also handle other codes and failures.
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

import callback.ResponseCallback;

import toast.ToastUtil;

public class RechargeListFragment extends BaseListFragment {

    /**
     * Creates the fragment with an empty bundle, and no arguments are read back.
     */
    public static RechargeListFragment newInstance() {
        Bundle args = new Bundle();
        RechargeListFragment fragment = new RechargeListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createContentView(ViewGroup parent) {
        // Content view from layout_base_empty, inflated without attaching it to parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }


    /**
     * Assigned in createHeaderView and written by the total request, so the header must exist
     * before that response comes back.
     */
    private TextView balanceText;

    @Override
    protected void reloadData() {
        // The base reload runs first, and then the total is fetched independently of the list
        // pages.
        super.reloadData();
        ApiRequests.getVogueCoin().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code 200 changes the header, using the normalized content string. Any other
                // code leaves the old text and shows no message, unlike onError, which shows a
                // toast.
                if (data.getCode() == 200){
                    balanceText.setText(MoneyFormatter.normalizePrice(data.getContent()));
                }
            }
        });
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Safe to cast because createViewHolder returns a RechargeViewHolder for every viewType.
        RechargeViewHolder holder = (RechargeViewHolder) viewHolder;
        holder.bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        // Builds the shared top layout with this screen's icon and title, hides the unit label,
        // and shows the left button.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        balanceText = view.findViewById(R.id.tv_num);
        ImageView imageView = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBtnLeft = view.findViewById(R.id.tv_btn_left);
        imageView.setImageResource(R.drawable.icon_means_top_img_7);
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        tvTitle.setText("");
        tvBtnLeft.setText("");
        tvBtnLeft.setVisibility(View.VISIBLE);
        // Clicking the left button starts CommonWebActivity through startWithTitle with the
        // fragment's context.
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.startWithTitle(getContext(), "", "");
            }
        });
        return view;
    }

    @Override
    protected void loadPage(final int page) {
        // The captured page number ties each response to its request. A failure reports null items
        // for that page and shows a toast.
        ApiRequests.getVogueCoinItems(page).submit(new ResponseCallback<ResponseData<PageList<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<PageList<NewMeans>> data) {
                // On code 200 the page items go to the base. Any other code reports null and shows
                // the server message.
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
        // Load-more is on, so loadPage is asked for more pages as the base requires.
        return true;
    }

    /**
     * Row holder for item_means_recharge. The four text views are found once here and filled by
     * bind.
     */
    class RechargeViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;
        public RechargeViewHolder(@androidx.annotation.NonNull View itemView) {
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
            // Order numbers need at least two characters to be shown: "5" yields a blank, and "R5"
            // is displayed. Each branch sets the text so recycled rows are overwritten.
            if (!TextUtils.isEmpty(bean.getOrderNumber()) && bean.getOrderNumber().length() >= 2){
                infoView.setText(bean.getOrderNumber()+"");
            }else {
                infoView.setText("");
            }
            // Types above zero use the first color, and zero or below use the second. The amount
            // string is built the same way in both branches.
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
