/*
 * Shows a shop's coupons as a full-width dialog over a transparent window, with a background image
 * and a list of coupon rows. newInstance puts the coupon data in the arguments and sets the click
 * listener directly. onCreate copies the coupons into infoList, and onCreateView sizes and binds
 * the list. onViewCreated then calls onDialogShow, and tapping a row whose status is 0 calls
 * onConfirmClick with the data's isToast value and that coupon's code.
 */
package cn.com.jalmevan.takeout.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCouponBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCouponData;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeoutShopCouponDialogFragment extends DialogFragment {
    /**
     * The one list the adapter is built over; it is refilled in place and never replaced, so the
     * adapter keeps the same reference.
     */
    private List<TakeoutShopCouponBean> infoList = new ArrayList<>();
    private TakeoutShopCouponData mShopCouponData;
    OnConfirmClickListener onConfirmClickListener;
    private CommonAdapter commonAdapter;

    public static TakeoutShopCouponDialogFragment newInstance(TakeoutShopCouponData data, OnConfirmClickListener onConfirmClickListener) {
        TakeoutShopCouponDialogFragment fragment = new TakeoutShopCouponDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", data);
        fragment.setArguments(bundle);
        fragment.setOnConfirmClickListener(onConfirmClickListener);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mShopCouponData = (TakeoutShopCouponData) bundle.getSerializable("key-bean");
        }
        // Clears before refilling from the arguments, so entries given to setInfoList before
        // onCreate are replaced.
        infoList.clear();
        if(mShopCouponData != null){
            infoList.addAll(mShopCouponData.getCouponList());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog has its window: it widens the window to full width and makes its
        // background transparent so the layout's own background shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested in onCreateView, before the dialog's content is set, which a window feature
        // request needs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_dialog_shop_coupon, container, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        RecyclerView rvCoupon = (RecyclerView) view.findViewById(R.id.rv);
        if(mShopCouponData != null){
            LoadImgUtils.loadImageAsFitXY(ivBg, mShopCouponData.getCouponPic());
            ViewGroup.LayoutParams layoutParams = rvCoupon.getLayoutParams();
            // More than three coupons fix the list height to the q893 dimension so the rows
            // scroll; three or fewer let the list wrap its rows.
            if(infoList.size() > 3){
                layoutParams.height = DisplayUtils.getQToPx(R.dimen.q893);
            }else{
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rvCoupon.setLayoutParams(layoutParams);
        }
        commonAdapter = new CommonAdapter<TakeoutShopCouponBean>(getContext(), infoList, R.layout.takeout_shop_coupon_item) {
            @Override
            public void convert(ViewHolder holder, TakeoutShopCouponBean s) {
                // The top divider is shown only on the first row.
                holder.setVisible(R.id.view_top_divider, holder.getAdapterPosition() == 0);
                holder.setText(R.id.tv_name, s.getCouponName());
                holder.setText(R.id.tv_desc, s.getCouponDes());

                TextView tvPrice = holder.getView(R.id.tv_amount);
                String str = s.getCouponAmountStr();
                // When the amount has a dot, the dot stays full size and everything after it shows
                // at half size. Example: "12.50" gives dotIndex 3, so the span covers "50".
                // Amounts without a dot are set as plain text.
                if (!NoNullUtils.isEmpty(str) && str.contains(".") && tvPrice != null) {
                    int dotIndex = str.indexOf(".") + 1;
                    SpannableString spannableString = new SpannableString(str);
                    RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
                    spannableString.setSpan(span, dotIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(spannableString);
                } else {
                    holder.setText(R.id.tv_amount, str);
                }
                // Status 0 shows the claim prompt on the solid red background. Status 1 and every
                // other value share the faded red background with different text.
                if(s.getStatus() == 0){
                    holder.setText(R.id.tv_status, "点击领取");
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_red_ed583a_round50);
                }else if(s.getStatus() == 1){
                    holder.setText(R.id.tv_status, "已领取");
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_red_80f15a3e_round50);
                }else{
                    holder.setText(R.id.tv_status, "不可领");
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_red_80f15a3e_round50);
                }
            }
        };
        commonAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutShopCouponBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutShopCouponBean o, int position) {
                // Only rows with status 0 reach the listener; claimed or unavailable rows ignore
                // taps.
                if(onConfirmClickListener != null && mShopCouponData!= null && o.getStatus() == 0){
                    onConfirmClickListener.onConfirmClick(mShopCouponData.getIsToast(), o.getCouponCode());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutShopCouponBean o, int position) {
                return false;
            }
        });
        rvCoupon.setAdapter(commonAdapter);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists and only when both the listener and the coupon data are
        // present, passing the data's isToast value.
        if(onConfirmClickListener != null && mShopCouponData != null){
            onConfirmClickListener.onDialogShow(mShopCouponData.getIsToast());
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Copies into the owned list instead of keeping the caller's list. Before onCreateView there
     * is no adapter yet, so only the list is updated.
     */
    public void setInfoList(List<TakeoutShopCouponBean> infoList) {
        this.infoList.clear();
        this.infoList.addAll(infoList);
        if(commonAdapter != null){
            commonAdapter.setDatas(this.infoList);
        }
    }

    /**
     * Both callbacks get the coupon data's isToast value. onConfirmClick also gets the tapped
     * coupon's code.
     */
    public interface OnConfirmClickListener {
        void onDialogShow(int isToast);

        void onConfirmClick(int isToast, String code);
    }
}
