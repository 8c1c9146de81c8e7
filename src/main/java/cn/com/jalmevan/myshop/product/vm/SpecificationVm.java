/*
 * Renders one attribute row, its type name plus a flow of value chips, and after each pick
 * recomputes which values in the other rows still have stock. Chip state selects the drawable and
 * text color: 0 is pickable, 1 blocks clicks, and 2 marks the row's current pick. A click on a
 * state 0 chip moves the row's pick to it, refreshes the view model and calls the listener. It
 * then walks every other row, filtering the SKU map by the remaining rows' select items and
 * summing stock per value. The logic matches SpecificationForPointVm step for step; only the chip
 * drawables and colors differ.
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

public class SpecificationVm extends SingleViewModel<AttributeListBean> {

    private OnSelectListener onSelectListener;
    /**
     * Keys are SKU combination strings; SKUs are matched by their exact spec values. An unset map
     * greys every other-row value after a click.
     */
    private Map<String, SkuListBean> map = new HashMap<>();


    /**
     * Stores the given reference, not a copy; entries added to the caller's map later are used on
     * the next click, and no row states change until then.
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
                // An empty or null small thumbnail hides the image with GONE, so it takes no space
                // in the chip.
                if (TextUtils.isEmpty(data.getSmallThumbnail())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    ImageLoader.getLoader().loadImage(img, data.getSmallThumbnail());
                }


                // Only states 0, 1 and 2 are styled; any other value leaves background and text
                // color untouched.
                switch (data.getState()) {
                    case 0:
                        layout.setBackgroundResource(R.drawable.myshop_bg_f5f5f5_radius_46);
                        view.setTextColor(Color.parseColor("#4C4C4C"));
                        break;
                    case 1:
                        layout.setBackgroundResource(R.drawable.myshop_bg_f5f5f5_radius_46);
                        view.setTextColor(Color.parseColor("#C0C0C0"));
                        break;
                    case 2:
                        layout.setBackgroundResource(R.drawable.myshop_bg_0df93a2f_border_f93a2f_radius_46);
                        view.setTextColor(Color.parseColor("#F93A2F"));
                        break;
                }

                itemView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // States 1 and 2 return at once, so clicking an unavailable chip or the
                        // current pick changes nothing and fires no listener.
                        switch (data.getState()) {
                            case 0:
                                data.setState(2);
                                // Clears any other state 2 chip in this row's value list; a chip
                                // with the same name as the clicked one is skipped, so duplicates
                                // by name are never reset here.
                                for (AttributeValueBean bean : mDatas) {
                                    if (TextUtils.equals(bean.getGdAttributeName(), data.getGdAttributeName())) {
                                        continue;
                                    }
                                    if (bean.getState() == 2) {
                                        bean.setState(0);
                                    }

                                }
                                // Refreshes the view model now; the cross-row pass below then
                                // changes other beans and calls setDataList.
                                SpecificationVm.this.notifyDataSetChanged();
                                break;
                            case 1:
                                return;
                            case 2:
                                return;


                        }

                        // Called after the local state change and before the other rows are
                        // re-evaluated; the pass below reads getSelectItem on each row, which this
                        // method never sets itself.
                        if (onSelectListener != null) {
                            onSelectListener.onSelected(pos, data);
                        }

                        List<AttributeListBean> dataList = SpecificationVm.this.getDataList();
                        for (int i = 0; i < dataList.size(); i++) {
                            // The clicked row is left out of the pass, keeping the states set
                            // above.
                            if (dataPosition == i) {
                                continue;
                            }
                            List<AttributeValueBean> values = dataList.get(i).getValues();
                            for (AttributeValueBean bean : values) {
                                // Keeps only the SKUs that have the selections from all
                                // rows other than row i, so row i's alternatives are judged
                                // against the rest.
                                Map<String, SkuListBean> tempMap = new HashMap<>();
                                for(Map.Entry<String, SkuListBean> entry : map.entrySet()) {
                                    if (isContainsValue(dataList, i, entry.getValue())){
                                        tempMap.put(entry.getKey(),entry.getValue());
                                    }
                                }
                                // Sums stock over the SKUs having this value; a total of 0 or
                                // less marks it unavailable.
                                int count = 0;
                                for(Map.Entry<String, SkuListBean> entry : tempMap.entrySet()) {
                                    if (hasValue(entry.getValue(), bean.getValue())) {
                                        count = count + entry.getValue().getStock();
                                    }
                                }
                                // Example: stock sums of 3 for M and 0 for L make a state 1 M chip
                                // state 0 again and turn L to 1, even if L was the current pick.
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
                        // Pushes the list back; its beans were already mutated in place during the
                        // pass.
                        SpecificationVm.this.setDataList(dataList);
                    }
                });
            }
        });


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_specification_vm;
    }


    /**
     * Receives the chip's position in its row and the picked value bean, once per accepted click.
     */
    public interface OnSelectListener {
        void onSelected(int position, AttributeValueBean aliGdAttribute);
    }

    /**
     * Returns false on the first other row whose non-empty select item is not a spec value of sku;
     * empty selections are ignored.
     */
    private boolean isContainsValue(List<AttributeListBean> data, int position, SkuListBean sku) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                continue;
            }
            if (TextUtils.isEmpty(data.get(i).getSelectItem())) {
                continue;
            }
            // Matching is by the spec's id-and-name string, so a select item must be in that form
            // to count.
            if (!hasValue(sku, data.get(i).getSelectItem())) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasValue(SkuListBean sku, String value) {
        // Loops over the SKU's spec list, which must be non-null; a null value never matches,
        // since getValue always returns a concatenated string.
        for (SpecificationBean spec : sku.getSpecificationBeanList()) {
            if (TextUtils.equals(spec.getValue(), value)) {
                return true;
            }
        }
        return false;
    }


}
