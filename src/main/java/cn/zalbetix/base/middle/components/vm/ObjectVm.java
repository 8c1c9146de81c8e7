/*
 * Model for plain objects whose rows are empty SpaceViewHolder views, with no layout resource.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.ViewGroup;

public class ObjectVm extends ViewModel<Object> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpaceViewHolder(parent);
    }

    @Override
    public int getLayoutId(int viewType) {
        return 0;
    }
}
