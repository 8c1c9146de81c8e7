/*
 * Fills a RecyclerView with one row per goods attribute type: the type name, an optional
 * description, and a flow of tag chips for that type's values. Each row holder keeps its own
 * valueList behind a TagAdapter; bindData refills that list and asks the adapter to redraw, and
 * each chip's text and colours come from updateTextview. A chip tap is passed to the listener set
 * through setOnAttributeClickListener together with the attribute bean of the tapped row, so
 * selection logic lives with the caller. The adapter's context must be an Activity, because chip
 * views are inflated through its layout inflater.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeBean;
import cn.com.jalmevan.utils.NoNullUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakeoutAttributeListAdapter extends BaseRecyclerViewAdapter<TakeoutGoodsAttributeBean> {
    public TakeoutAttributeListAdapter(Context context, List<TakeoutGoodsAttributeBean> data) {
        super(context, data);
    }
    @Override
    protected BaseRecyclerViewHolder<TakeoutGoodsAttributeBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AttributeViewHolder(inflater.inflate(R.layout.takeout_item_goods_attribute, null));
    }

    private class AttributeViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsAttributeBean> {
        private TextView mAttributeNameTV;
        private TextView mAttributeDescTV;
        private TagFlowLayout mTagFlowLayout;
        private TagAdapter<TakeoutAttributeValue> takeoutAttributeValueTagAdapter;
        private List<TakeoutAttributeValue> valueList = new ArrayList<>();
        /**
         * Set in bindData before the chips redraw and read by getView at draw time, so all chips
         * of a row either show prices or show none.
         */
        private boolean isAddPrice = false;

        public boolean isAddPrice() {
            return isAddPrice;
        }

        public void setAddPrice(boolean addPrice) {
            isAddPrice = addPrice;
        }

        public AttributeViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmAttributeNameTV() {
            // The cached view is replaced by a fresh lookup whenever isNeedNew says so; otherwise
            // the same view is returned.
            if(isNeedNew(mAttributeNameTV)) {
                mAttributeNameTV = (TextView) findViewById(R.id.tv_attribure_name);
            }
            return mAttributeNameTV;
        }

        public TextView getmAttributeDescTV() {
            if(isNeedNew(mAttributeDescTV)) {
                mAttributeDescTV = (TextView) findViewById(R.id.tv_attribure_desc);
            }
            return mAttributeDescTV;
        }

        public TagFlowLayout getmTagFlowLayout() {
            if(isNeedNew(mTagFlowLayout)) {
                mTagFlowLayout = (TagFlowLayout) findViewById(R.id.tflayout_attribute);
                // The tag adapter is created together with the layout lookup and wraps valueList
                // itself, so later clear and addAll calls on that list change what the adapter
                // shows.
                takeoutAttributeValueTagAdapter = new TagAdapter<TakeoutAttributeValue>(valueList) {
                    @Override
                    public View getView(FlowLayout parent, int position, TakeoutAttributeValue takeoutAttributeValue) {
                        // Casting the context to Activity throws ClassCastException when the
                        // adapter was built with any other Context.
                        View view = ((Activity) TakeoutAttributeListAdapter.this.context).getLayoutInflater().inflate(R.layout.item_takeout_flow_tv, mTagFlowLayout, false);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        updateTextview(isAddPrice(),textView, takeoutAttributeValue);
                        return view;
                    }
                };
                mTagFlowLayout.setAdapter(takeoutAttributeValueTagAdapter);
            }
            return mTagFlowLayout;
        }

        @Override
        protected void bindData(final int position, TakeoutGoodsAttributeBean takeoutGoodsAttributeBean) {
            NoNullUtils.setText(getmAttributeNameTV(), takeoutGoodsAttributeBean.getAttributeTypeName());
            String typeDesc = takeoutGoodsAttributeBean.getAttributeTypeDesc();
            if (!NoNullUtils.isEmpty(typeDesc)) {
                NoNullUtils.setText(getmAttributeDescTV(), typeDesc);
                NoNullUtils.setVisible(getmAttributeDescTV(),true);
            }else {
                NoNullUtils.setVisible(getmAttributeDescTV(),false);
            }
            setAddPrice(takeoutGoodsAttributeBean.getAddPrice()==1);
            // Calling getmTagFlowLayout here also creates takeoutAttributeValueTagAdapter, which
            // the notifyDataChanged call below uses through the field directly; moving this call
            // after it would leave the field null on first bind.
            getmTagFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    // i indexes valueList, which backs the chips drawn for this row; position is
                    // the row captured at bind time and is checked against list before use.
                    if (!NoNullUtils.isEmptyOrNull(valueList)) {
                        final TakeoutAttributeValue takeoutAttributeValue = valueList.get(i);
                        if (takeoutAttributeValue != null && onAttributeClickListener != null && position < list.size()) {
                            onAttributeClickListener.onAttributeClick(takeoutAttributeValue, list.get(position));
                        }
                    }
                    return true;
                }
            });
            // Cleared on every bind so a recycled holder drops the values of the row it showed
            // before.
            valueList.clear();
            if (!NoNullUtils.isEmptyOrNull(takeoutGoodsAttributeBean.getAttributeList())) {
                valueList.addAll(takeoutGoodsAttributeBean.getAttributeList());
                takeoutAttributeValueTagAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same holder type.
        return 0;
    }

    private void updateTextview(boolean isAddPrice,TextView textView, TakeoutAttributeValue takeoutAttributeValue) {
        if(isAddPrice){
            // A price shows only when above zero: 2.50 gives "name ￥2.5" and 3.00 gives "name ￥3"
            // after stripTrailingZeros and toPlainString, while null, 0 or a negative price gives
            // "name ￥0".
            if(takeoutAttributeValue.getSalePrice()!=null&&BigDecimal.ZERO.compareTo(takeoutAttributeValue.getSalePrice())<0) {
                textView.setText(takeoutAttributeValue.getName() + " ￥" + takeoutAttributeValue.getSalePrice().stripTrailingZeros().toPlainString());
            }else {
                textView.setText(takeoutAttributeValue.getName()+" ￥0");
            }
        }else {
            textView.setText(takeoutAttributeValue.getName());
        }
        // state: 1 disabled, 0 normal, otherwise checked
        if (takeoutAttributeValue.getState() == 1) {
            textView.setBackgroundResource(R.drawable.flow_block_attribute_normal);
            textView.setTextColor(Color.parseColor("#FFCCCCCC"));
        }else if(takeoutAttributeValue.getState() == 0){
            textView.setBackgroundResource(R.drawable.flow_block_attribute_normal);
            textView.setTextColor(Color.parseColor("#FF333333"));
        }
        else {
            textView.setBackgroundResource(R.drawable.flow_block_attribute_checked);
            textView.setTextColor(Color.parseColor("#FFFF8700"));
        }

    }
    /**
     * May stay null; taps are then consumed and ignored.
     */
    private OnAttributeClickListener onAttributeClickListener;

    public void setOnAttributeClickListener(OnAttributeClickListener onAttributeClickListener) {
        this.onAttributeClickListener = onAttributeClickListener;
    }

    public static interface OnAttributeClickListener {
        public void onAttributeClick(TakeoutAttributeValue takeoutAttributeValue, TakeoutGoodsAttributeBean takeoutGoodsAttributeBean);
    }
}
