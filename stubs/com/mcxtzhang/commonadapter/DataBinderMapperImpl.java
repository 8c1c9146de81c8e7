// Stand-in for mcxtzhang CommonAdapter: the library module's data-binding mapper. No layout of the
// library is used by the app, so it maps no layout; it names the library's binding variables.
package com.mcxtzhang.commonadapter;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        if (localId == BR._all) {
            return "_all";
        } else if (localId == BR.data) {
            return "data";
        } else if (localId == BR.itemP) {
            return "itemP";
        }
        return null;
    }
}
