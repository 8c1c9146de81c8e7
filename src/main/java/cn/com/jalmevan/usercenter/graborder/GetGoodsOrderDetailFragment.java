/*
 * Shows an order id from the fragment arguments both as text and as a 704×707 two-dimensional code
 * image. It also fills the school line with the name returned by the market request. The back
 * arrow calls finishAll, and the bottom button opens the grab-order list with the value 2.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class GetGoodsOrderDetailFragment extends BaseFragment {
    private ImageView mImgCode;
    private TextView tvOrderId;
    private String orderId;
    private Button btnJump;
    private TextView tvSchool;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentre(null, "订单详情", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.getgoods_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments()!=null){
            // Read before the views are filled, since both the text and the code image are built
            // from it.
            orderId = getArguments().getString("key-id");
        }
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        mImgCode = (ImageView) findViewById(R.id.imgCode);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        btnJump = (Button) findViewById(R.id.btnJump);
        tvOrderId.setText(orderId);
        // The code image is regenerated on each initView call from the same order id.
        Bitmap bitmap = BitmapUtils.create2DCoderBitmap(orderId, 704, 707);
        mImgCode.setImageBitmap(bitmap);
        load();
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toGrabOrderListActivity(mActivity,2);
            }
        });
    }

    private void load()
    {
        // The market request takes no parameters; on success its name goes into tvSchool.
        RequestParem requestParem = RequestParemUtils.getMarket();
        mNetInterface.doRequest(requestParem, new RequestListner<MarketResponseBean>(MarketResponseBean.class) {
            @Override
            public boolean onSuccess(MarketResponseBean marketResponseBean) throws Exception {
                tvSchool.setText(marketResponseBean.getName());
                return super.onSuccess(marketResponseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Runs after the base onEnd; a failed request only shows its message as a toast
                // and leaves tvSchool unchanged.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
