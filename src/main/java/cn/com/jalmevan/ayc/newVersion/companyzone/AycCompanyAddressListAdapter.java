/*
 * Fills each company address row with the address name; a row whose bean is null or whose name is
 * empty gets no text set.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.main.AddressAddBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class AycCompanyAddressListAdapter extends CommonAdapter<AddressAddBean> {

    public AycCompanyAddressListAdapter(Context context, List<AddressAddBean> datas) {
        super(context, R.layout.ayc_adapter_item_company_address, datas);
    }

    @Override
    public void convert(ViewHolder holder, AddressAddBean addressAddBean) {
        // Both the bean and its name are checked before `setText` is called.
        if (addressAddBean != null && !TextUtils.isEmpty(addressAddBean.getName())) {
            holder.setText(R.id.tv_address, addressAddBean.getName());
        }
    }
}
