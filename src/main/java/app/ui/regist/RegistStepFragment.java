/*
 * Builds one row per entry of a list of string maps passed in through the arguments. Each row
 * inflates item_regist_zz into the freg3_lyout container and shows the entry's "qualify_type_name"
 * value. onViewCreated reads the list, and initView fills the container with it.
 */
package app.ui.regist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RegistStepFragment extends BaseFragment {
    private LinearLayout layoutContainer;
    private List<HashMap<String,String>> itemList;

    public static RegistStepFragment newInstance(List<HashMap<String,String>> item) {
        Bundle args = new Bundle();
        // The cast needs a List that is also Serializable, such as ArrayList; otherwise it throws
        // ClassCastException.
        args.putSerializable("Item", (Serializable) item);
        RegistStepFragment fragment = new RegistStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle args = getArguments();
        if(args != null){
            // Unchecked cast; it holds as long as newInstance stored the list under "Item".
            itemList = (List<HashMap<String,String>>) args.getSerializable("Item");
        }
    }
    @Override
    protected void initView() {
        super.initView();
        layoutContainer = findView(R.id.freg3_lyout);
        fillItems(layoutContainer, itemList);
    }
    public void fillItems(LinearLayout layout, List<HashMap<String,String>> items) {
        // A null list adds no rows; an empty list also adds none.
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            // 加载Item布局xml并添加到布局中
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_regist_zz, layout, false);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            // A map without that key yields null, which the TextView shows as empty text.
            tvName.setText(items.get(i).get("qualify_type_name"));
            // Rows are appended, so calling fillItems again on the same layout adds duplicates.
            layout.addView(itemView);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg3;
    }
}
