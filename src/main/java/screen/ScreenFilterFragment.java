/*
 * Shows product specifications as selectable items in a filter panel. `refreshContent` sets the
 * expand icon, shows the current selection and loads the list from the server. Collapsed, at most
 * 12 items are shown; expanded, up to 200. Clicking an item stores its trimmed text as the
 * specification in the shared `GoodsWords` and shows it. The fragment-level `selectedHolder` lets
 * each newly selected holder reset the previous one's background.
 */
package screen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

public class ScreenFilterFragment extends ScreenBaseFragment {

    /**
     * Owned by this fragment; `setSpecifications` replaces its contents rather than the list
     * object.
     */
    private List<String> specifications = new ArrayList<>();

    /**
     * Expanded state. It decides both the arrow icon and the item cap in `getItemCount`.
     */
    private boolean open = false;

    /**
     * Flips the state: an open panel gets the down arrow and closes, a closed one gets the up
     * arrow and opens. The notify is needed because the item count depends on `open`.
     */
    private void collapsedSpecItem(View view) {
        if (open) {
            expandButton.setText("");
            Drawable iv3 = getContext().getResources().getDrawable(R.drawable.icon_down_2);
            expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iv3, null);
            open = false;
        } else {
            expandButton.setText("");
            Drawable iv3 = getContext().getResources().getDrawable(R.drawable.icon_up_2);
            expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iv3, null);
            open = true;
        }
        adapter.notifyDataSetChanged();
    }

    public static ScreenFilterFragment newInstance() {
        Bundle bundle = new Bundle();
        ScreenFilterFragment fragment = new ScreenFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadSpecifications() {
        // Nothing is requested until a `GoodsWords` filter exists. Network errors are ignored, and
        // non-200 codes only show the message.
        if (getGoodsWords() == null) return;
        ApiRequests.getSpecifications()
                .submit(new ResponseCallback<ResponseData<List<String>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<String>> content) {
                        if (200 == content.getCode()) {
                            setSpecifications(content.getContent());
                        } else {
                            ToastUtil.show(getContext(), content.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {

                    }
                });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false);
        SpecViewHolder holder = new SpecViewHolder(view);
        return holder;
    }

    public void setSpecifications(List<String> specifications) {
        // A null list leaves the panel empty instead of keeping stale items.
        this.specifications.clear();
        if (specifications != null)
            this.specifications.addAll(specifications);
        adapter.notifyDataSetChanged();
    }

    public void refreshSelection() {
        // Safe to call before the view is built; it does nothing until the adapter exists.
        if (adapter == null) return;
        GoodsWords param = getGoodsWords();
        if (param != null) {
            showSelection(param.getSpecificationString());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemCount() {
        // Caps at the list size, e.g. with 30 specs collapsed gives 12 and expanded gives 30; with
        // 5 specs both give 5.
        int maxCount = open ? 200 : 12;
        if (maxCount > specifications.size()) {
            maxCount = specifications.size();
        }
        return maxCount;
    }

    @Override
    protected void refreshContent() {
        if (open) {
            expandButton.setText("");
            Drawable iv3 = getContext().getResources().getDrawable(R.drawable.icon_up_2);
            expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iv3, null);
        } else {
            expandButton.setText("");
            Drawable iv3 = getContext().getResources().getDrawable(R.drawable.icon_down_2);
            expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, iv3, null);
        }
        //规格=specification
        GoodsWords param = getGoodsWords();
        if (param != null) {
            showSelection(param.getSpecificationString());
        }
        //规格 加载specifications
        loadSpecifications();
    }

    @Override
    protected void initListeners() {
        expandButton.setOnClickListener(this::collapsedSpecItem);
    }

    @Override
    public void onReset() {
        super.onReset();
        selectedView.setText("");
    }

    /**
     * Holder currently highlighted; `select` resets its background before taking its place.
     */
    private SpecViewHolder selectedHolder;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpecViewHolder holder = (SpecViewHolder) viewHolder;
        holder.bind(position);
    }

    public class SpecViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout container;
        private TextView contentText;
        /**
         * Remembered at bind time so `onClick` knows which specification the recycled holder
         * shows.
         */
        private int position = 0;

        public SpecViewHolder(View view) {
            super(view);
            container = (LinearLayout) view;
            contentText = view.findViewById(R.id.tv_content);
            container.setOnClickListener(this);
            contentText.setOnClickListener(this);
        }

        public void select(){
            if(selectedHolder != null){
                selectedHolder.deselect();
            }
            selectedHolder = this;
            container.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        }

        public void bind(int position) {
            this.position = position;
            String content = specifications.get(position).trim();
            contentText.setText(content);

            GoodsWords param = getGoodsWords();
            // Uses a substring test, so any specification whose trimmed text occurs inside the
            // selection string is highlighted.
            if(param != null && param.getSpecificationString().contains(specifications.get(position).trim())){
                select();
            }else{
                deselect();
            }

        }

        /**
         * Resets only the background; `selectedHolder` keeps pointing at this holder.
         */
        public void deselect(){
                container.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }

        @Override
        public void onClick(View view) {
            select();

            GoodsWords param = getGoodsWords();
            if(param != null){
                param.setSpecification(specifications.get(position).trim());
                showSelection(param.getSpecificationString());
            }
        }

    }
}
