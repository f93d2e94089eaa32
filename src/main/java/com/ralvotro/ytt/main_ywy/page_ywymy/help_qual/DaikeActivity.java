/*
 * Filters a list of customer qualification records by type, state, region and name, all held in
 * one FormData shared with DaikeListView. Each picker writes its choice into formData and calls
 * refreshList, which makes the list reload. onResume hands the same formData back through
 * setFormData, so the list refreshes with the current filters whenever the screen returns to the
 * front. The city and district labels forward taps to the province label, so one address dialog
 * sets all three ids.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.help_qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.dialog.addess.AddressChoiceDiaLog;
import com.ralvotro.ytt.main_ywy.page_ywymy.help_qual.qual.QualYwyAddActivity;
import com.ralvotro.ytt.module.order.fragment.ButListPop;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import loan.LoanInfo;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import loan.FormData;

public class DaikeActivity extends BaseXActivity {
    private DaikeListView listView;
    private TextView allTypeView;
    private TextView unsubmittedView;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private EditText nameEdit;
    private TextView okView;
    private FormData formData;

    /**
     * Returns an empty string if reading the field throws, so the name filter then falls back to
     * empty text.
     */
    private String getNameInput() {
        String text = "";
        try {
            text = nameEdit.getText().toString();
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Shows a four-entry list popup. The chosen label (objs[0]) goes to the header text, and its
     * int (objs[1]) goes to formData.typeId.
     */
    private void showTypePicker() {
        List<String> typeList = new ArrayList<>();
        typeList.add("");
        typeList.add("");
        typeList.add("");
        typeList.add("");

        BaseXPopup popup = new ButListPop(this, typeList);
        popup.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... objs) {
                // Events with this code are ignored and leave the filter unchanged.
                if (code == 12123) {
                    return;
                }
                // If a cast fails, the earlier filter stays and no refresh happens.
                try {
                    String textVal = (String) objs[0];
                    int typeVal = (int) objs[1];
                    formData.typeId = typeVal;
                    allTypeView.setText(textVal);
                    refreshList();
                } catch (Exception e) {
                }
            }
        });
        popup.showPopup();
    }

    /**
     * Works like showTypePicker but with two entries, and writes the choice to formData.stateId
     * instead.
     */
    private void showStatePicker() {
        List<String> typeList = new ArrayList<>();
        typeList.add("");
        typeList.add("");

        BaseXPopup popup = new ButListPop(this, typeList);
        popup.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... objs) {
                if (code == 12123) {
                    return;
                }
                try {
                    String textVal = (String) objs[0];
                    int typeVal = (int) objs[1];
                    formData.stateId = typeVal;
                    unsubmittedView.setText(textVal);
                    refreshList();
                } catch (Exception e) {
                }
            }
        });
        popup.showPopup();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DaikeActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("代客上传资质");
        setTopVisible(true);
        setTitleVisible(true);
        // Created once and then changed in place, so every call to the list passes this same
        // instance.
        formData = new FormData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daike;
    }


    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The loading state is shown before any data request completes.
        listView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, whose items are LoanInfo because
                // DaikeListView builds a LoanAdapter.
                LoanInfo info = (LoanInfo) listView.getAdapter().getData().get(position);
                if (view.getId() == R.id.re_dk_type_ok) {
                    QualYwyAddActivity.start(DaikeActivity.this, info);
                }
            }
        });
        allTypeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                showTypePicker();
            }
        });
        unsubmittedView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                showStatePicker();
            }
        });
        provinceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // The current ids are passed in so the dialog opens at the present selection.
                final int opProvince = formData.provinceId;
                final int opCity = formData.cityId;
                final int opDistrict = formData.districtId;
                BaseXPopup popup = new AddressChoiceDiaLog(DaikeActivity.this, opProvince, opCity, opDistrict);
                popup.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int code, Object... objs) {
                        // objs[0] to objs[2] carry the names and objs[3] to objs[5] carry the ids.
                        int pid = (int) objs[3];
                        int cid = (int) objs[4];
                        int did = (int) objs[5];

                        // A province name is shown for any id of 0 or more, but city and district
                        // names only for ids above 0. For example, pid 3, cid 0 and did 0 shows
                        // the province name and clears both other labels.
                        if (pid >= 0) {
                            provinceView.setText("" + objs[0]);
                        } else {
                            provinceView.setText("");
                        }
                        if (cid > 0) {
                            cityView.setText("" + objs[1]);
                        } else {
                            cityView.setText("");
                        }
                        if (did > 0) {
                            districtView.setText("" + objs[2]);
                        } else {
                            districtView.setText("");
                        }
                        // All three ids are stored whatever the labels show, then the list
                        // reloads.
                        formData.provinceId = pid;
                        formData.cityId = cid;
                        formData.districtId = did;
                        refreshList();
                    }
                });
                popup.showPopup();

            }
        });
        cityView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the same address dialog that covers all three levels.
                provinceView.performClick();
            }
        });
        districtView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                provinceView.performClick();
            }
        });
        okView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The name is read only when OK is tapped, so typing alone does not change the
                // filter.
                formData.name = getNameInput();
                refreshList();
            }
        });
    }
    /**
     * Goes through setFormDataAndRefresh, which calls reload, unlike onResume, which calls
     * onRefresh.
     */
    private void refreshList(){
        listView.setFormDataAndRefresh(formData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen first appears, so this triggers the first fetch. It
        // also reruns the fetch after returning from QualYwyAddActivity.
        listView.setFormData(formData);
    }

    @Override
    protected void initListeners() {
        // The view fields are assigned here; initData and afterViewCreated dereference them and so
        // depend on this having run.
        super.initListeners();
        listView = (DaikeListView) findViewById(R.id.daike_list_view);
        allTypeView = (TextView) findViewById(R.id.tv_sch_qb);
        unsubmittedView = (TextView) findViewById(R.id.tv_sch_wsc);
        provinceView = (TextView) findViewById(R.id.tv_adress_p);
        cityView = (TextView) findViewById(R.id.tv_adress_c);
        districtView = (TextView) findViewById(R.id.tv_adress_a);
        nameEdit=findViewById(R.id.et_name);
        okView=findViewById(R.id.tl_btn_ok);
    }
}
