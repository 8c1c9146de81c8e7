/*
 * First step of shop creation. It requires a non-empty shop name, then opens the tag step with
 * that name under request code 301. The top bar is hidden.
 */
package cn.com.jalmevan.myshop.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;

/**
 * 设置店铺名字
 */
public class SetShopNameFragment extends BaseHintFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_set_shop_name;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // Hides the bar that the base class has just set up.
        hideTopBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        final EditText shopNameET = (EditText) findViewById(R.id.shopNameET);
        findViewById(R.id.toNextTV).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only rejects empty text; a name of only spaces passes.
                if(TextUtils.isEmpty(shopNameET.getText())){
                    ToastUtils.showShortToast("请输入店铺名~");
                    return;
                }
                // Sends the typed name as "shopName" to the label screen and waits for its result
                // under code 301.
                FRouter.getInstance()
                        .build("/myshop/setLabel")
                        .withString("shopName",shopNameET.getText().toString())
                        .navigation(mActivity,301);
            }
        });
    }


}
