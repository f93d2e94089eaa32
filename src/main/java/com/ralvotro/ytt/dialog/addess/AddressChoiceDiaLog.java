/*
 * Shows a three-level address picker popup in which a province, then a city, then an area is
 * chosen from three lists filled by HTTP requests. The caller's initial ids arrive through
 * onParamsReceived, and onInitFinished binds the views and builds adapters around the shared
 * province, city and area lists. initListeners then triggers the first loads. loadAddressList
 * fills one list asynchronously and refreshes its adapter, label and scroll position, while each
 * click clears the lower levels and requests the next one. Picking an area reports the three names
 * and ids with event code 101 and closes the popup.
 */
package com.ralvotro.ytt.dialog.addess;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.address_bean.AddessItem;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ralvotro.ytt.tools.ScreenUtils;

import com.lzy.okgo.model.Response;

import app.http.request.HttpRequests;

import app.http.model.ApiResponse;

import app.http.ContextResultCallback;

import app.common.Identifiable;

public class AddressChoiceDiaLog extends BaseXPopup {

    /**
     * The adapters hold these exact list objects, so the lists are only cleared and refilled,
     * never reassigned once the adapters exist.
     */
    private List<Identifiable> provinces, cities, areas;
    /**
     * Ids of the current choice at each level, where -1 means nothing is chosen, as the adapters
     * and the area click guard treat it.
     */
    private int selectedProvinceId, selectedCityId, selectedAreaId;
    private TextView tvProvince, tvCity, tvArea;
    private ListView provinceListView, cityListView, areaListView;

    private AddressAdapter provinceAdapter, cityAdapter, areaAdapter;

    //构造函数
    public AddressChoiceDiaLog(Context context, Object... paramsMap) {
        super(context, 1, paramsMap);
    }

    @Override
    public void onParamsReceived(Object... paramsMap) {
        super.onParamsReceived(paramsMap);

        // Expects the first three varargs to be boxed Integers in province, city, area order; a
        // null or another type fails on the cast.
        selectedProvinceId = (int) paramsMap[0];
        selectedCityId = (int) paramsMap[1];
        selectedAreaId = (int) paramsMap[2];

        // These lists must exist before onInitFinished wraps them in adapters.
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();
    }

    /**
     * Uses the adapters built in onInitFinished, so that must have run first.
     */
    @Override
    protected void initListeners() {
        super.initListeners();

        provinces.clear();
        provinceAdapter.setSelectedId(selectedProvinceId);
        loadAddressList(0, 1);

        // A non-negative province id restores the city level, and a city id above -1 also restores
        // the area level.
        if (selectedProvinceId >= 0) {
            cities.clear();
            cityAdapter.setSelectedId(selectedCityId);
            loadAddressList(1, selectedProvinceId);
            // The requests are asynchronous, so these refreshes show the just-cleared lists; the
            // loaded items appear through the callback in loadAddressList.
            cityAdapter.notifyDataSetChanged();

            areas.clear();
            areaAdapter.setSelectedId(selectedAreaId);
            if (selectedCityId > -1) {
                loadAddressList(2, selectedCityId);
            }
            areaAdapter.notifyDataSetChanged();
        }
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * 加载地址
     *
     * @param type     地址类型
     * @param parentId 父地址Id
     */
    private void loadAddressList(int type, int parentId) {
        // type picks the level the response fills (0 provinces, 1 cities, 2 areas), and parentId
        // is sent as "pid" and checked again in the callback.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", parentId);


        HttpRequests.getWithParams(params, "", new ContextResultCallback<ApiResponse<List<AddessItem>>>(getContext()) {
            @Override
            public void onSuccess(Response<ApiResponse<List<AddessItem>>> response) {
                try {
                    List<AddessItem> addresses = response.body().content;

                    if (type == 0) {
                        provinces.clear();
                        provinces.addAll(addresses);
                        provinceAdapter.notifyDataSetChanged();
                        tvProvince.setText(findNameById(provinces, selectedProvinceId));
                        // findPositionById gives 0 when the id is absent, so an unmatched
                        // selection scrolls to the top.
                        provinceListView.smoothScrollToPosition(findPositionById(provinces, selectedProvinceId));
                    } else if (type == 1) {
                        // A city response is applied only if its province is still the selected
                        // one; picking province 5 and then 7 discards a late reply for pid 5.
                        if (parentId == selectedProvinceId) {
                            cities.clear();
                            cities.addAll(addresses);
                            cityAdapter.notifyDataSetChanged();
                            tvCity.setText(findNameById(cities, selectedCityId));
                            cityListView.smoothScrollToPosition(findPositionById(cities, selectedCityId));
                        }
                    } else if (type == 2) {
                        // The same staleness check applies to areas, against the selected city.
                        if (parentId == selectedCityId) {
                            areas.clear();
                            areas.addAll(addresses);
                            areaAdapter.notifyDataSetChanged();
                            tvArea.setText(findNameById(areas, selectedAreaId));
                            areaListView.smoothScrollToPosition(findPositionById(areas, selectedAreaId));
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while applying the response, such as a null body, closes the
                    // popup rather than leaving half-filled lists.
                    dismissPopup();
                }
            }

            @Override
            public void onError(Response<ApiResponse<List<AddessItem>>> response) {
                // A failed request closes the whole popup, whichever level it was for.
                dismissPopup();

            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_ctiy);
        tvArea = (TextView) findViewById(R.id.tv_area);

        provinceListView = (ListView) findViewById(R.id.lv_province);
        cityListView = (ListView) findViewById(R.id.lv_ctiy);
        areaListView = (ListView) findViewById(R.id.lv_area);

        provinceAdapter = new AddressAdapter(getContext(), provinces);
        cityAdapter = new AddressAdapter(getContext(), cities);
        areaAdapter = new AddressAdapter(getContext(), areas);

        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        areaListView.setAdapter(areaAdapter);

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Identifiable province = provinces.get(position);
                selectedProvinceId = province.getId();
                tvProvince.setText(findNameById(provinces, selectedProvinceId));
                provinceAdapter.setSelectedId(selectedProvinceId);
                provinceAdapter.notifyDataSetChanged();

                // 清空市
                tvCity.setText("");
                // Choosing a province empties the city list and reloads it for the new province;
                // the area list stays empty until a city is picked.
                cities.clear();
                cityAdapter.setSelectedId(-1);
                loadAddressList(1, selectedProvinceId);
                cityAdapter.notifyDataSetChanged();

                // 清空区县
                tvArea.setText("");
                areas.clear();
                areaAdapter.setSelectedId(-1);
                areaAdapter.notifyDataSetChanged();
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Identifiable city = cities.get(position);
                selectedCityId = city.getId();
                tvCity.setText(findNameById(cities, selectedCityId));
                cityAdapter.setSelectedId(selectedCityId);
                cityAdapter.notifyDataSetChanged();

                // 清空区县
                tvArea.setText("");
                // Choosing a city empties the area list and requests the areas of that city.
                areas.clear();
                areaAdapter.setSelectedId(-1);
                loadAddressList(2, selectedCityId);
                areaAdapter.notifyDataSetChanged();
            }
        });

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedCityId == -1) {
                    ErrorToast.showErrorText("还未选择市区");
                    return;
                }
                Identifiable area = areas.get(position);
                selectedAreaId = area.getId();
                tvArea.setText(area.getName());

                // Event 101 carries the three label texts and then the three ids, each in
                // province, city, area order.
                getViewChangeListener().onEvent(101, tvProvince.getText().toString(), tvCity.getText().toString(), tvArea.getText().toString(), selectedProvinceId, selectedCityId, selectedAreaId);
                dismissPopup();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.deft_address_choice;
    }

    /**
     * 地址适配器
     */
    class AddressAdapter extends BaseAdapter {
        private Context context;
        private List<Identifiable> items;
        /**
         * Id of the highlighted row, -1 until setSelectedId is called.
         */
        private int selectedId = -1;

        public AddressAdapter(Context context, List<Identifiable> items) {
            this.context = context;
            this.selectedId = -1;
            this.items = items;
        }

        public void setSelectedId(int id) {
            this.selectedId = id;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so the click handlers look items up by position in the shared
            // lists.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 28.0f)));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13.0f);
            } else {
                textView = (TextView) convertView;
            }

            Identifiable item = items.get(position);
            textView.setText(item.getName());
            // Both colour branches are needed because a recycled row keeps the colour it was last
            // given.
            if (item.getId() == selectedId) {
                textView.setTextColor(getContext().getColor(R.color.C1));
            } else {
                textView.setTextColor(getContext().getColor(R.color.C4));
            }

            return textView;
        }
    }


    /**
     * Returns the name of the first item with the id, or an empty string when none matches, which
     * blanks the label.
     */
    public String findNameById(List<Identifiable> items, int targetId) {
        for (Identifiable item : items) {
            if (item.getId() == targetId) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * Returns the index of the first match, or 0 when nothing matches or the list is empty, so a
     * miss looks like the first row.
     */
    public int findPositionById(List<Identifiable> items, int targetId) {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            Identifiable item = items.get(i);
            if (item.getId() == targetId) {
                position = i;
                break;
            }
        }
        return position;
    }


}
