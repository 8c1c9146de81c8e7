/*
 * Shows one brand shop's profile. The shop id comes from the fragment arguments under "key-id".
 * Once the view exists, a shop-info request is sent, and its result fills the logo, name, goods
 * count, description, company name and location. The loading base class supplies the success
 * layout and a reload hook, and onReloadData repeats the same request. A failed request shows the
 * server's message as a toast.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.brand.BrandShopInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BrandShopInfoFragment extends BaseLodingFragment {

    private String shopId;
    private ImageView mShopLogoImg;
    private TextView mShopNameTv;
    private TextView mGoodsCountTv;
    private TextView mShopIntoTv;
    private TextView mCompanyNameTv;
    private TextView mAddressTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is the base class's arguments field; without it shopId stays null and is handed
        // to the request builder as null.
        if (bundle != null) shopId = bundle.getString("key-id");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("店铺介绍");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_brand_shop_info;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // These views come from the success layout and are the ones the request callback in
        // loadData writes into.
        mShopLogoImg = (ImageView) findViewById(R.id.img_logo);
        mShopNameTv = (TextView) findViewById(R.id.tv_name);
        mGoodsCountTv = (TextView) findViewById(R.id.tv_count);
        mShopIntoTv = (TextView) findViewById(R.id.tv_shop_info);
        mCompanyNameTv = (TextView) findViewById(R.id.tv_company_name);
        mAddressTv = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts from onViewCreated, so each time the view is created the shop info is
        // fetched again.
        loadData();
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    private void loadData() {
        // The listener parses the response body into a BrandShopInfoBean before onSuccess is
        // called.
        request(BrandRequestParemUtils.getShopInfo(shopId), new LodingRequestListner<BrandShopInfoBean>(BrandShopInfoBean.class) {
            @Override
            public boolean onSuccess(BrandShopInfoBean shopInfoBean) throws Exception {
                // A null body is reported as not handled by returning false, and no view is
                // touched.
                if (shopInfoBean == null) return false;
                // brand_icon_default is passed as the default image for the logo along with the
                // logo URL.
                LoadImgUtils.loadImageByType(mShopLogoImg, R.drawable.brand_icon_default, shopInfoBean.getLogoUrl(), 2);
                setTextView(mShopNameTv, shopInfoBean.getName());
                // The total is joined into a sentence, so a total of 12 becomes "所有12件商品".
                setTextView(mGoodsCountTv, "所有" + shopInfoBean.getGoodsTotal() + "件商品");
                // Four leading spaces indent the first line of the description like a paragraph.
                setTextView(mShopIntoTv, "    " + shopInfoBean.getShopDescription());
                setTextView(mCompanyNameTv, shopInfoBean.getCorporationName());
                setTextView(mAddressTv, shopInfoBean.getLocationName());
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // super.onEnd runs first; a toast follows only on failure, so a successful load
                // shows no message.
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {//失败才
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


}
