/*
 * Presents a three-field province/city/district address picker row whose three labels all open the
 * same AddressChoiceDiaLog. The dialog's result updates the labels and the cached ids, and the
 * listener receives event 100. The last chosen ids are kept in fields and handed back to the next
 * dialog, so each new dialog receives the previous choice.
 */
package com.ralvotro.ytt.main_ywy.page_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.dialog.addess.AddressChoiceDiaLog;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.EventListener;

import razerdp.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressYwyStateView extends BaseXViewGroup {


    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;


    /**
     * The three ids stay -1 until a choice arrives, and they are passed unchanged into the dialog
     * constructor.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int districtId = -1;


    /**
     * Created lazily on the first result and then reused, so every event carries the same list
     * instance.
     */
    private List<Integer> selectedIds;


    public AddressYwyStateView(Context context) {
        super(context);
    }

    public AddressYwyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressYwyStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_address_ywy_state;
    }

    @Override
    public void initView() {
        super.initView();
        tvProvince = (TextView) findViewById(R.id.addyw_sheng);
        tvCity = (TextView) findViewById(R.id.addyw_shi);
        tvDistrict = (TextView) findViewById(R.id.addyw_qu);

        setOnClick(tvProvince, tvCity, tvDistrict);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three labels share one action, so clicking any of them opens the full picker rather
        // than a single level.
        switch (v.getId()) {
            case R.id.addyw_sheng:
            case R.id.addyw_shi:
            case R.id.addyw_qu: {
                showChoiceDialog();
                break;
            }
        }
    }

    public void showChoiceDialog() {
        // The cast requires the view's Context to be an Activity; any other Context makes it throw
        // before the dialog is built.
        KeyboardUtils.close(((Activity) getContext()));
        BaseXPopup dialog = new AddressChoiceDiaLog(getContext(), provinceId, cityId, districtId);
        dialog.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int type, Object... objects) {
                // The result array is positional: indices 0 to 2 are the display names as
                // CharSequence, and 3 to 5 are the matching ids as Integer, which are unboxed
                // below.
                tvProvince.setText((CharSequence) objects[0]);
                tvCity.setText((CharSequence) objects[1]);
                tvDistrict.setText((CharSequence) objects[2]);
                // The display text joins the three names with single spaces, so "A", "B" and "C"
                // become "A B C".
                String str = objects[0] + " " + objects[1] + " " + objects[2];
                provinceId = (int) objects[3];
                cityId = (int) objects[4];
                districtId = (int) objects[5];

                if (selectedIds == null) {
                    selectedIds = new ArrayList<>();
                }
                // Clearing before adding keeps the list at exactly three ids in province, city,
                // district order, instead of growing with each choice.
                selectedIds.clear();
                selectedIds.add((int) objects[3]);
                selectedIds.add((int) objects[4]);
                selectedIds.add((int) objects[5]);


                if (!CollectionUtils.isEmpty(selectedIds)) {
                    // Listeners should copy the list if they keep it, because the next choice
                    // clears and refills the same instance.
                    getListener().onEvent(100, selectedIds, str);
                }

            }
        });
        dialog.showPopup();
    }
}
