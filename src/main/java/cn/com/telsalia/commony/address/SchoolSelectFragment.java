/*
 * Shows the schools of one city as a tappable list that can be searched, and returns the tapped
 * school to the caller. requestAddress fetches the district dictionary with type 1 and takes the
 * first top-level entry as the province and that entry's first child as the city. It stores the
 * city's children in addressList as the full school list. Typing in the search box lists again
 * only the matching schools. A tap packs the province, city and school into a Bundle and finishes
 * with it as the result.
 */
package cn.com.telsalia.commony.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.commony.R;
import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.model.address.AddressBean;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.net.JavaRequestParem;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.request.RequestListner;

import java.util.ArrayList;
import java.util.List;

public class SchoolSelectFragment extends BaseFragment {
    /**
     * The province and city fields are set only by a successful requestAddress. Until then they
     * are null and are put into the result Bundle as null.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private CommonAdapter commonAdapter;
    /**
     * Unfiltered school list; search always filters from it, never from what the adapter currently
     * shows.
     */
    private List<AddressBean> addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_select;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("学校选择");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView schoolRV = findViewById(R.id.yjj_schoolRV);
        schoolRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with null data, so the list is empty until requestAddress fills it.
        schoolRV.setAdapter(commonAdapter = new CommonAdapter<AddressBean>(mActivity, R.layout.item_school_select, null) {
            @Override
            public void convert(ViewHolder holder, final AddressBean addressBean) {
                holder.setText(R.id.yjj_schoolNameTV, addressBean.getName());
                holder.setOnClickListener(R.id.yjj_schoolNameTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("provinceName", provinceName);
                        bundle.putString("cityId", cityId);
                        bundle.putString("cityName", cityName);
                        // The chosen school travels under the areaId and areaName keys, beside the
                        // province and city ids and names from requestAddress.
                        bundle.putString("areaId", addressBean.getId());
                        bundle.putString("areaName", addressBean.getName());
                        finishAllWithResult(bundle);
                    }
                });
            }
        });

        EditText searchET = findViewById(R.id.yjj_searchET);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, using the whole current text rather than the changed
                // range.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        requestAddress();

    }

    private void requestAddress() {
        RequestParem mRequest = JavaRequestParem.get(BaseUrlAddressYJJ.PURCHASE_JAVA_URL +
                "/pub/dictionary/district");
        mRequest.put("type", 1);
        IonNetInterface.get().doRequest(mRequest, new RequestListner<AddressBean>(AddressBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<AddressBean> list) throws Exception {
                // Every level of the path from the first entry, to its first child, to that
                // child's list is checked for emptiness or null. If any check fails, nothing is
                // shown and addressList stays null, so search does nothing.
                if (!list.isEmpty() && list.get(0) != null && list.get(0).getChildList() != null
                        && !list.get(0).getChildList().isEmpty() && list.get(0).getChildList().get(0) != null
                        && list.get(0).getChildList().get(0).getChildList() != null) {

                    provinceId = list.get(0).getId();
                    provinceName = list.get(0).getName();
                    cityId = list.get(0).getChildList().get(0).getId();
                    cityName = list.get(0).getChildList().get(0).getName();

                    addressList = list.get(0).getChildList().get(0).getChildList();
                    // The adapter gets a separate copy, so addressList never becomes the list the
                    // adapter holds.
                    List<AddressBean> adBeans = new ArrayList<>();
                    adBeans.addAll(addressList);
                    commonAdapter.setDatas(adBeans);

                }
                // The base listener's result is returned whether or not the data had the expected
                // shape.
                return super.onSuccess(list);
            }
        });
    }

    private void search(String key) {
        // the school list has not been loaded yet
        if (addressList == null) {
            return;
        }
        List<AddressBean> dataList = new ArrayList<>();
        for (AddressBean addressBean : addressList) {
            // String.contains is a case-sensitive substring test, and an empty key matches every
            // name. For example, "中" keeps only names containing it, and clearing the box restores
            // the full list.
            if (addressBean.getName().contains(key)) {
                dataList.add(addressBean);
            }
        }
        commonAdapter.setDatas(dataList);
    }
}
