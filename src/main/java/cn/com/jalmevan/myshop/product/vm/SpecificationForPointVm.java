/*
 * Binds one specification row, an attribute type name with a flow of value chips, and keeps chip
 * states consistent with SKU stock. Chip state alone picks the styling: 0 is pickable, 1 ignores
 * clicks, and 2 marks the row's current pick. Clicking a state 0 chip moves the row's pick to it,
 * notifies the listener, then re-evaluates every other row by summing, for each value, the stock
 * of map SKUs that fit the select items of all rows except the one being evaluated. Values with no
 * stock become state 1, and the list is pushed back with setDataList. With the default empty map,
 * every value in the other rows ends in state 1 after a click.
 */
package cn.com.jalmevan.myshop.product.vm;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.product.bean.AttributeListBean;
import cn.com.jalmevan.myshop.product.bean.AttributeValueBean;
import cn.com.jalmevan.myshop.product.bean.SkuListBean;
import cn.com.jalmevan.myshop.product.bean.SpecificationBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.flowviewgroup.FlowSimpleAdapter;
import cn.zalbetix.base.common.widget.flowviewgroup.FlowViewGroup;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecificationForPointVm extends SingleViewModel<AttributeListBean> {

    private OnSelectListener onSelectListener;
    /**
     * Keys are SKU combination strings. Values and select items are matched against each SKU's
     * exact spec values, never against the keys.
     */
    private Map<String, SkuListBean> map = new HashMap<>();


    /**
     * Stores the caller's map reference rather than a copy, so later changes to that map are seen
     * on the next click.
     */
    public void setMap(Map<String, SkuListBean> map) {
        this.map = map;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void bindData(BaseViewHolder<AttributeListBean> holder, AttributeListBean attributeListBean, int dataPosition, int layoutPosition) {

        holder.setText(R.id.tvName, attributeListBean.getGdAttributeTypeName());
        FlowViewGroup flowViewGroup = holder.getView(R.id.flowViewGroup);
        flowViewGroup.setAdapter(new FlowSimpleAdapter<AttributeValueBean>(attributeListBean.getValues(), context, R.layout.myshop_item_goods_size) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, AttributeValueBean data,
                    final int pos) {
                final TextView view = itemView.findViewById(R.id.text);
                final LinearLayout layout = itemView.findViewById(R.id.layout);
                view.setText(data.getGdAttributeName());
                ImageView img = itemView.findViewById(R.id.img);
                if (TextUtils.isEmpty(data.getSmallThumbnail())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    ImageLoader.getLoader().loadImage(img, data.getSmallThumbnail());
                }


                // Styling follows state alone; a state outside 0 to 2 leaves background and text
                // color untouched.
                switch (data.getState()) {
                    case 0:
                        layout.setBackgroundResource(R.drawable.myshop_bg_ebebeb_radius_5);
                        view.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        layout.setBackgroundResource(R.drawable.myshop_bg_ebebeb_radius_5);
                        view.setTextColor(Color.parseColor("#C0C0C0"));
                        break;
                    case 2:
                        layout.setBackgroundResource(R.drawable.myshop_bg_4dfed400_radius_5);
                        view.setTextColor(Color.parseColor("#333333"));
                        break;
                }

                itemView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Only a state 0 chip goes on; unavailable chips and the current pick
                        // return before the listener and the recalculation, so a pick is not
                        // undone by clicking it again.
                        switch (data.getState()) {
                            case 0:
                                data.setState(2);
                                // mDatas is this row's value list: other state 2 chips drop to 0,
                                // while any chip sharing the clicked chip's name is skipped,
                                // leaving one pick per row by name.
                                for (AttributeValueBean bean : mDatas) {
                                    if (TextUtils.equals(bean.getGdAttributeName(), data.getGdAttributeName())) {
                                        continue;
                                    }
                                    if (bean.getState() == 2) {
                                        bean.setState(0);
                                    }

                                }
                                SpecificationForPointVm.this.notifyDataSetChanged();
                                break;
                            case 1:
                                return;
                            case 2:
                                return;


                        }

                        // Fires after the pick is set and before the other rows are re-evaluated;
                        // the pass below reads each row's select item, which this method never
                        // sets itself.
                        if (onSelectListener != null) {
                            onSelectListener.onSelected(pos, data);
                        }

                        List<AttributeListBean> dataList = SpecificationForPointVm.this.getDataList();
                        // The clicked row is skipped, so its chips keep the states just set.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataPosition == i) {
                                continue;
                            }
                            List<AttributeValueBean> values = dataList.get(i).getValues();
                            for (AttributeValueBean bean : values) {
                                // The filtered set depends only on row i: an SKU stays when it
                                // holds the select items of every row but i, so row i's own pick
                                // never narrows its alternatives.
                                Map<String, SkuListBean> tempMap = new HashMap<>();
                                for(Map.Entry<String, SkuListBean> entry : map.entrySet()) {
                                    if (isContainsValue(dataList, i, entry.getValue())){
                                        tempMap.put(entry.getKey(),entry.getValue());
                                    }
                                }
                                // Example: with Red picked in the color row, the size row keeps
                                // Red/M at stock 3 and Red/L at stock 0, so M totals 3 and L
                                // totals 0.
                                int count = 0;
                                for(Map.Entry<String, SkuListBean> entry : tempMap.entrySet()) {
                                    if (hasValue(entry.getValue(), bean.getValue())) {
                                        count = count + entry.getValue().getStock();
                                    }
                                }
                                // A positive total restores state 1 to 0 and keeps 0 and 2;
                                // otherwise the value becomes 1, even the row's current pick, so L
                                // above turns unavailable.
                                if (count > 0) {
                                    switch (bean.getState()) {
                                        case 0:
                                            bean.setState(0);
                                            break;
                                        case 1:
                                            bean.setState(0);
                                            break;
                                        case 2:
                                            bean.setState(2);
                                            break;
                                    }
                                } else {
                                    bean.setState(1);
                                }
                            }
                        }
                        // The beans were mutated in place; setDataList pushes the updated list
                        // back to the view model.
                        SpecificationForPointVm.this.setDataList(dataList);
                    }
                });
            }
        });


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_specification_vm;
    }


    public interface OnSelectListener {
        void onSelected(int position, AttributeValueBean aliGdAttribute);
    }

    /**
     * True when sku has the select item of every row other than position as a spec value; rows with nothing
     * selected impose no constraint. With a single row, or no selections, it is always true.
     */
    private boolean isContainsValue(List<AttributeListBean> data, int position, SkuListBean sku) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                continue;
            }
            if (TextUtils.isEmpty(data.get(i).getSelectItem())) {
                continue;
            }
            if (!hasValue(sku, data.get(i).getSelectItem())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loops over the SKU's spec list, which must be non-null, comparing getValue strings; a null
     * value never matches because concatenation never yields null.
     */
    private static boolean hasValue(SkuListBean sku, String value) {
        for (SpecificationBean spec : sku.getSpecificationBeanList()) {
            if (TextUtils.equals(spec.getValue(), value)) {
                return true;
            }
        }
        return false;
    }


}
