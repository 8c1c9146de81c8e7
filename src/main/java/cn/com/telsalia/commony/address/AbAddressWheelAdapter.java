/*
 * Presents a list of AddressBean objects to a wheel picker, showing each item by its name.
 */
package cn.com.telsalia.commony.address;

import cn.com.telsalia.commony.model.address.AddressBean;
import cn.com.telsalia.widget.datewheel.AbWheelAdapter;

import java.util.List;

public class AbAddressWheelAdapter implements AbWheelAdapter {
    private List<AddressBean> list;
    public AbAddressWheelAdapter(List<AddressBean> list) {
        this.list = list;
    }

    @Override
    public void setData(List data) {
        this.list = data;
    }

    @Override
    public List getData() {
        return list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        // An index at or past the end, a null list or a null entry all yield an empty string
        // instead of an exception.
        return (list != null && list.size() > index && list.get(index) != null) ? list.get(index).getName() : "";
    }

    @Override
    public int getMaximumLength() {
        // Returns 0 whatever the lengths of the names.
        return 0;
    }

}
