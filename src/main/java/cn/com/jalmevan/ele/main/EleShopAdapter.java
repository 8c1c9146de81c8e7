/*
 * Binds a list of SupplierInfoOutputBean shops into RecyclerView rows inflated from
 * ele_shop_item_list. The adapter gives every position the same view type and creates one
 * ShopViewHolder per row. The holder finds its child views through getters that cache each result,
 * and bindData fills them from one bean. What a row shows depends on the bean's isClosed flag and
 * on whether the row is the last one in the adapter's list.
 */
package cn.com.jalmevan.ele.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.ele.model.SupplierInfoOutputBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;

import java.util.List;

public class EleShopAdapter extends BaseRecyclerViewAdapter<SupplierInfoOutputBean>{

    public EleShopAdapter(Context context, List<SupplierInfoOutputBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<SupplierInfoOutputBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView, not the parent, attaches the row.
        return new ShopViewHolder(inflater.inflate(R.layout.ele_shop_item_list,parent,false));
    }

    @Override
    protected int getViewType(int position) {
        // There is a single view type, 0, so every row reuses the same holder layout.
        return 0;
    }

    public class ShopViewHolder extends BaseRecyclerViewHolder<SupplierInfoOutputBean>{

        protected RoundImageView imgProduct;
        private TextView tvStatus;
        private TextView tvShopName;
        private TextView tvShopIntro;
        private TextView tvLowPrice;
        private TextView tvSendPrice;
        private TextView tvSaleCount;
        private TextView tvAddress;
        private View view;

        /**
         * Each getter calls findViewById only when isNeedNew(field) is true and stores the result
         * in the field, so later calls return the stored view without searching again.
         */
        public View getView() {
            if (isNeedNew(view)){
                view=findViewById(R.id.view);
            }
            return view;
        }

        public RoundImageView getImgProduct() {
            if (isNeedNew(imgProduct)){
                imgProduct=findViewById(R.id.imgProduct);
            }
            return imgProduct;
        }

        public TextView getTvStatus() {
            if (isNeedNew(tvStatus)){
                tvStatus=findViewById(R.id.tvStatus);
            }
            return tvStatus;
        }

        public TextView getTvShopName() {
            if (isNeedNew(tvShopName)){
                tvShopName=findViewById(R.id.tvShopName);
            }
            return tvShopName;
        }

        public TextView getTvShopIntro() {
            if (isNeedNew(tvShopIntro)){
                tvShopIntro=findViewById(R.id.tvShopIntro);
            }
            return tvShopIntro;
        }

        public TextView getTvLowPrice() {
            if (isNeedNew(tvLowPrice)){
                tvLowPrice=findViewById(R.id.tvLowPrice);
            }
            return tvLowPrice;
        }

        public TextView getTvSendPrice() {
            if (isNeedNew(tvSendPrice)){
                tvSendPrice=findViewById(R.id.tvSendPrice);
            }
            return tvSendPrice;
        }

        public TextView getTvSaleCount() {
            if (isNeedNew(tvSaleCount)){
                tvSaleCount=findViewById(R.id.tvSaleCount);
            }

            return tvSaleCount;
        }

        public TextView getTvAddress() {
            if (isNeedNew(tvAddress)){
                tvAddress=findViewById(R.id.tvAddress);
            }
            return tvAddress;
        }

        public ShopViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        protected void bindData(int position, SupplierInfoOutputBean supplierInfoOutputBean) {
            // Every property is written on each bind, in both branches where there is a choice,
            // because a recycled holder still shows the previous shop's values.
            LoadImgUtils.loadImage(getImgProduct(), supplierInfoOutputBean.getImagePath());
            // isClosed 0 shows 营业中 (open) in dark gray on the yellow background. Any other value,
            // for example 1, shows 已打烊 (closed) in white text on the gray background.
            if (supplierInfoOutputBean.getIsClosed()==0){
                setText(getTvStatus(),"营业中");
                getTvStatus().setTextColor(Color.parseColor("#4A4A4A"));
                getTvStatus().setBackgroundResource(R.drawable.shop_tv_yellow_bg);
            }else {
                setText(getTvStatus(),"已打烊");
                getTvStatus().setTextColor(Color.WHITE);
                getTvStatus().setBackgroundResource(R.drawable.shop_tv_gray_bg);
            }
            setText(getTvShopName(),supplierInfoOutputBean.getSupplierShortName());
            setText(getTvShopIntro(),supplierInfoOutputBean.getCommon());
            // The amount getters substitute "0" for a null or empty value, so a shop with no
            // threshold shows 起送 ¥0 instead of null.
            setText(getTvLowPrice(),"起送" + " ¥" + supplierInfoOutputBean.getThresholdAmount());
            setText(getTvSendPrice(),"配送费" + " ¥" + supplierInfoOutputBean.getDeliveryFee());
            setText(getTvSaleCount(),"月售 " + supplierInfoOutputBean.getSalesCount() + "单");
            setText(getTvAddress(),"地址：" + supplierInfoOutputBean.getAddress());
            // The last row, at position list.size()-1, hides the view element, and INVISIBLE keeps
            // its space in the layout. The else branch restores visibility because a holder that
            // once showed the last row may be reused for another row.
            if (position== list.size()-1){
                getView().setVisibility(View.INVISIBLE);
            }else {
                getView().setVisibility(View.VISIBLE);
            }


        }
    }
}
