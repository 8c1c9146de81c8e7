/*
 * Lists the coupons passed in its arguments and returns the user's choice to the caller as an
 * activity result. onCreate reads the list, a caller position and a coupon id. It marks the
 * matching coupon as selected before initView hands the list to the adapter. Picking a coupon
 * returns that coupon with the position, the not-use button returns only the position, and back
 * closes without setting a result.
 */
package cn.com.jalmevan.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandSelectCouponAdapter;
import cn.com.jalmevan.brand.model.BrandCoupon;
import cn.com.jalmevan.sell.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandCouponListFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private TextView tvDontUse;
    private LinearLayout mLlEmpty;
    /**
     * Filled once in onCreate and shared with the adapter; nothing here changes it afterwards.
     */
    private List<BrandCoupon> list = new ArrayList<>();
    /**
     * Position handed back unchanged in every result under key-int; -1 when the arguments lack it.
     */
    private int fromPostion;
    private String mCouponId;
    private BrandSelectCouponAdapter couponAdapter;

    /**
     * Stores only the list, so fragments made here get position -1 and no coupon id. The cast
     * requires data to be an ArrayList, otherwise it throws ClassCastException.
     */
    public static BrandCouponListFragment getInstance(List<BrandCoupon> data) {
        BrandCouponListFragment fragment = new BrandCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<BrandCoupon> temp = bundle.getParcelableArrayList("key-list");
            fromPostion = bundle.getInt("key-int", -1);
            mCouponId = bundle.getString("key-string");
            if (temp != null && !temp.isEmpty()) {
                for (BrandCoupon brandCoupon : temp) {
                    // For example, with a coupon id of A and coupons A and B, only A is marked
                    // selected before the list is copied.
                    if (StringUtil.isEquals(mCouponId, brandCoupon.getUserCouponId())) {
                        brandCoupon.setSelected(true);
                    }
                }
                list.addAll(temp);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_coupon_lists;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.listview);
        tvDontUse = (TextView) findViewById(R.id.tv_not_use_coupon);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvDontUse.setOnClickListener(this);
        // The empty view is set only once, here, because the list is not changed after onCreate.
        if (list.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
        couponAdapter = new BrandSelectCouponAdapter(mActivity, list);
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        couponAdapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // The caller tells a chosen coupon apart from not using one by whether
                        // key-bean is present.
                        intent.putExtra("key-bean", (Parcelable) list.get(position));
                        intent.putExtra("key-int", fromPostion);
                        finishAllWithResult(Activity.RESULT_OK, intent);
                    }
                }
        );
        showSuccessView();
    }

    @Override
    public void onBackPressed() {
        // Back closes without setting a result here, unlike the two choices that return RESULT_OK.
        finishAll();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setCentre(null, "选择优惠券", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_not_use_coupon:
                Intent intent = new Intent();
                // Only the position is returned, with no key-bean, meaning no coupon is to be
                // used.
                intent.putExtra("key-int", fromPostion);
                finishAllWithResult(Activity.RESULT_OK, intent);
                break;
        }
    }
}
