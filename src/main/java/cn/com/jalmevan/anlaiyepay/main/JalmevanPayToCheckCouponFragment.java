/*
 * Lets the user pick a coupon from a list shown in the same bottom-anchored window as the
 * bank-card picker and returns the choice to the caller. onCreate reads the selected coupon id and
 * the coupon list from the arguments. initView checks the row whose id equals that id, and a click
 * on any row passes its coupon back under "key-bean" through finishFragmentWithResult.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.CouponBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 选择优惠页面
 */
public class JalmevanPayToCheckCouponFragment extends BaseFragment {

    private List<CouponBean> couponList;
    /**
     * Id of the coupon currently applied; getString returns null when the key is absent, which
     * leaves every row unchecked.
     */
    private String couponId;
    private CommonAdapter<CouponBean> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponId = bundle.getString("key-string");
            // List of coupons to show; stays null if the arguments are missing.
            couponList = bundle.getParcelableArrayList("key-list");

        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the bank-card picker layout, so initView depends on it providing iv_close and
        // rv_card.
        return R.layout.anlaiyepay_dialog_to_check_bank_card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //状态栏颜色
        Window window = mActivity.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = getResources().getColor(R.color.white);
        //设置状态栏颜色
        window.setStatusBarColor(color);
        // Same bottom-anchored, full-width, content-height window shape as the bank-card picker.
        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(lp);
        //设置点击空白处不消失
        mActivity.setFinishOnTouchOutside(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        RecyclerView rvCard = findViewById(R.id.rv_card);

        rvCard.setLayoutManager(new LinearLayoutManager(getActivity()));

        commonAdapter = new CommonAdapter<CouponBean>(getActivity(), couponList, R.layout.anlaiyepay_item_check_coupon_list) {
            @Override
            public void convert(ViewHolder viewHolder, CouponBean bean) {

                // A null entry is left unbound, so that row keeps whatever it showed before.
                if (bean != null) {
                    viewHolder.setText(R.id.tv_coupon_name, bean.getCouponDesc());
                    viewHolder.setText(R.id.tv_coupon_reduce, bean.getCouponAmtDesc());
                    // A row without an id is never checked, whatever couponId holds; any other row
                    // is checked only on an exact string match, and both branches reset the mark
                    // on reused rows.
                    if (NoNullUtils.isEmpty(bean.getId())) {
                        viewHolder.setVisible(R.id.iv_checked, false);
                    } else if (couponId != null && couponId.equals(bean.getId())) {
                        viewHolder.setVisible(R.id.iv_checked, true);
                    } else {
                        viewHolder.setVisible(R.id.iv_checked, false);
                    }
                }
            }
        };

        commonAdapter.setOnItemClickListener(new OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CouponBean couponBean, int position) {


                // Unlike the bank-card picker, every row can be chosen, including one without an
                // id, and the caller receives that coupon as it is.
                Bundle bundle = new Bundle();
                bundle.putParcelable("key-bean", couponBean);
                finishFragmentWithResult(bundle);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CouponBean couponBean, int position) {
                return false;
            }
        });

        rvCard.setAdapter(commonAdapter);
        commonAdapter.setDatas(couponList);

    }
}
