/*
 * Binds rows of CartZhepBean items, each with a checkbox, name, manufacturer, specification,
 * selling price and two inputs for a number and a price. The checkbox and both inputs are
 * registered as child clicks for the adapter's listener. Each bind attaches fresh TextWatchers
 * that write the parsed input back into the bound item's zpEdtNum and zpEdtPrice. Each watcher is
 * kept in its EditText's tag so the next bind can detach it.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartZhepBean;
import com.ralvotro.ytt.tools.LastInputEditText;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class CartZhepAdapter extends BaseQuickAdapter<CartZhepBean, BaseViewHolder> {
    public CartZhepAdapter(List<CartZhepBean> data) {
        super(R.layout.re_zhp_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartZhepBean item) {
        helper.addOnClickListener(R.id.zhp_check, R.id.zhp_num_edt, R.id.zhp_prcie_edt);
        helper.setText(R.id.re_zhp_name, item.getName());
        helper.setText(R.id.re_zhp_cj, "生产厂家: " + item.getManufacturerName());
        helper.setText(R.id.re_zhp_gg, "生产规格: " + item.getSpecification());
        helper.setText(R.id.re_zhp_price, "商品售价: " + MoneyFormatter.formatYuanString(item.getSellingPrice()));
        helper.setImageResource(R.id.zhp_check, item.isCheck ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        // Both input groups are visible only while the item is checked.
        helper.setVisible(R.id.zhp_prcie_lyout, item.isCheck ? true : false);
        helper.setVisible(R.id.zhp_num_lyout, item.isCheck ? true : false);
        EditText edtNum = (LastInputEditText) helper.getView(R.id.zhp_num_edt);
        EditText edtPrice = (LastInputEditText) helper.getView(R.id.zhp_prcie_edt);
        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // EditText only updates the item it is currently bound to.
        Object oldNumWatcher = edtNum.getTag(R.id.zhp_num_edt);
        if (oldNumWatcher instanceof TextWatcher) {
            edtNum.removeTextChangedListener((TextWatcher) oldNumWatcher);
        }
        Object oldPriceWatcher = edtPrice.getTag(R.id.zhp_prcie_edt);
        if (oldPriceWatcher instanceof TextWatcher) {
            edtPrice.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        // Parses the text after every change into zpEdtNum. Empty or non-numeric text such as
        // "abc" throws and stores 0, while "12.5" stores 12.5.
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double a = Double.parseDouble(s.toString());
                    item.zpEdtNum = a;
                } catch (Exception e) {
                    item.zpEdtNum = 0;
                }
            }
        };
        edtNum.addTextChangedListener(numWatcher);
        // The tag key is the view's own id, which the next bind reads back to find and remove this
        // watcher.
        edtNum.setTag(R.id.zhp_num_edt, numWatcher);
        // Parses the price field the same way into zpEdtPrice, so "8" stores 8.0 and an emptied
        // field stores 0.
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double a = Double.parseDouble(s.toString());
                    item.zpEdtPrice = a;
                } catch (Exception e) {
                    item.zpEdtPrice = 0;
                }
            }
        };
        edtPrice.addTextChangedListener(priceWatcher);
        edtPrice.setTag(R.id.zhp_prcie_edt, priceWatcher);
    }
}
