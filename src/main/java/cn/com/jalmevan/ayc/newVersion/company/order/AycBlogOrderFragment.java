/*
 * Shows an order page for one blog taken from the fragment bundle, with its original and present
 * prices, and submits a one-blog order through the presenter. Each start calls onReloadData, which
 * asks the presenter for company info. The presenter then switches the page to its success layout
 * or to an error view. initSuccessView builds the presenter and binds the views, while
 * fillCompanyInfo stores the company that the submit click needs for its id. A successful order
 * leaves the page with a back press.
 */
package cn.com.jalmevan.ayc.newVersion.company.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.company.order.OrderAddBean;
import cn.com.jalmevan.ayc.newVersion.model.company.order.OrderAddBlogBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

public class AycBlogOrderFragment extends BaseLodingFragment implements AycBlogOrderContract.IView {

    private AycBlogOrderContract.IPresenter presenter;
    private BlogInfoBean infoBean;
    /**
     * Stays null until fillCompanyInfo runs, and the submit click returns early while it is null.
     */
    private CompanyInfoBean companyInfoBean;

    private ImageView avatar;
    private TextView price;
    private TextView discountPrice;
    private TextView require;
    private TextView submit;
    private TextView failure;
    private LinearLayout top;
    private ImageView closeTop ;


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "支付订单", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // initSuccessView reads the avatar and prices from this bean without a check, so the
            // bundle must carry it under "key-bean".
            infoBean = bundle.getParcelable("key-bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back to the page requests the company info again.
        onReloadData();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_blog_order;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The request tag is passed on to every request listener the presenter creates.
        presenter = new AycBlogOrderPresenter(this, requestTag);

        avatar = (ImageView) findViewById(R.id.ayc_blog_order_avatar);
        LoadImgUtils.loadAvatar(avatar, infoBean.getUser().getAvatar(), infoBean.getUser().getUserId());

        price = (TextView) findViewById(R.id.ayc_blog_order_price);
        discountPrice = (TextView) findViewById(R.id.ayc_blog_order_discount);
        require = (TextView) findViewById(R.id.ayc_blog_order_require);
        submit = (TextView) findViewById(R.id.ayc_blog_order_submit);
        failure = (TextView) findViewById(R.id.ayc_blog_order_failure);
        top = (LinearLayout) findViewById(R.id.ayc_blog_order_top);
        closeTop = (ImageView) findViewById(R.id.ayc_blog_order_top_close);

        price.setText("¥" + infoBean.getOriginal_price());
        discountPrice.setText("¥" + infoBean.getPresent_price());
        // The strike-through marks the original price as replaced by the present one.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only a present price of exactly 0 shows the submit button; any other price shows the
        // failure text instead. For example, 0 shows submit and 9.9 shows failure.
        if (infoBean.getPresent_price() == 0f) {
            failure.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        } else {
            failure.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        }

        if (infoBean != null) {
            String userName = infoBean.getUserName();
            require.setText("查看" + userName + "的简历");
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyInfoBean == null) {
                    return;
                }
                // The order carries the stored company id, payway 1 and a one-element blog list
                // holding this blog's id.
                OrderAddBean bean = new OrderAddBean();
                bean.setCompany_id(companyInfoBean.getCompany_id());
                bean.setPayway(1);
                List<OrderAddBlogBean> list = new ArrayList<>();
                OrderAddBlogBean bean1 = new OrderAddBlogBean();
                bean1.setBlog_id(infoBean.getBlog_id());
                list.add(bean1);
                bean.setBlog_list(list);
                presenter.AddOrder(bean);
            }
        });


        closeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the top bar by shrinking its layout size to zero instead of changing its
                // visibility; the cast requires the bar's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.height = 0;
                top.setLayoutParams(layoutParams);
            }
        });


    }

    @Override
    public void onReloadData() {
        presenter.getCompanyInfo();

    }

    @Override
    public void fillCompanyInfo(CompanyInfoBean companyInfoBean) {
        // Kept so that the submit click can read the company id.
        this.companyInfoBean = companyInfoBean;
    }

    @Override
    public void showAddOrderResult(boolean isSuccess) {
        // On failure the page stays open, and the presenter has already shown the server message
        // as a toast.
        if (isSuccess) {
            mActivity.onBackPressed();
        }
    }

    @Override
    protected String getPageName() {
        return "俺有才-订单页";
    }
}
