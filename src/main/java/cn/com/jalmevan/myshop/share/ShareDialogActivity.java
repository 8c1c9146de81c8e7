/*
 * Base share dialog screen: it reads the goods detail from the launch bundle under the key
 * goodsDetailBean, uses the shared dialog layout, and puts the subclass's view from getLayout()
 * into the container. The save button and the current user are cached in public fields so
 * subclasses can use them.
 */
package cn.com.jalmevan.myshop.share;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.zalbetix.base.common.activity.BaseActivity;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

public abstract class ShareDialogActivity extends BaseActivity {
    public GoodsDetailBean goodsDetailBean;
    public TextView tvSave;
    public UserInfoBean userInfoBean;
    private RelativeLayout container;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        goodsDetailBean =bundle.getParcelable("goodsDetailBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_share_dialog;
    }

    /**
     * Called once from initView(), after userInfoBean is assigned, so implementations may read the
     * user there.
     */
    public abstract View getLayout();

    @Override
    protected void initView() {
        container=findViewById(R.id.container);
        tvSave=findViewById(R.id.tvSave);
        userInfoBean = UserInfoUtils.getUserInfoBean();
        addView();
    }

    private void addView() {
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // Full width and content height, placed above the view with id layout, which keeps the
         // subclass content clear of that area.
         layoutParams.addRule(RelativeLayout.ABOVE, R.id.layout);
        container.addView(getLayout(),layoutParams);

    }
}
