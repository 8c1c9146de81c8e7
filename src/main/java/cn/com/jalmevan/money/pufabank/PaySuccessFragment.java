/*
 * Shows a payment-success screen after a payment completes. It reads a system code, an order id
 * and a scan flag from the arguments, and the order-detail button uses them to pick which detail
 * screen to open. The back arrow and the back text both just close the screen. The banner image
 * opens an application web page.
 */
package cn.com.jalmevan.money.pufabank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class PaySuccessFragment extends BaseFragment
{
    private TextView mBackTV;
    private TextView mOrderDetailTV;
    private ImageView mAdsIV;

    private int provider;
    private int sysCode;
    private String orderId;
    private boolean isScan;

    @Override
    public void initToolBar()
    {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finishAll();
            }
        });
        setCenter("支付成功");
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (bundle != null)
        {
            // Each value falls back to a default when its key is missing: sysCode 0, orderId ""
            // and isScan false. If there is no bundle at all, they keep Java's defaults, so
            // orderId is null rather than "".
            provider = bundle.getInt("key-int", 16);
            sysCode = bundle.getInt("key-other", 0);
            orderId = bundle.getString("key-id", "");
            isScan = bundle.getBoolean("key-boolean", false);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_pfbank_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mBackTV = (TextView) findViewById(R.id.tv_back);
        mOrderDetailTV = (TextView) findViewById(R.id.tv_order_detail);
        mAdsIV = (ImageView) findViewById(R.id.iv_ads);
        mBackTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finishAll();
            }
        });
        mAdsIV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                JumpUtils.toWebViewActivity(getActivity(), UrlAddress.URL_PUFA_APPLY, "浦发FutureCard申请");
            }
        });
        mOrderDetailTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Routing is by sysCode only. For example, sysCode 10 or 15 opens the order
                // details with the scan flag, 30 opens a detail screen with a fixed "100.00"
                // amount, and 80 opens the exchange detail. 60, 61, 10001, 10005 and 10006 open
                // the order list with -1, null and the code itself.
                switch (sysCode)
                {
                    case 10:
                    case 15:
                        JumpUtils.toOrderDetailsActivity(mActivity, orderId, false, isScan);
                        break;
                    case 30:
                        JumpUtils.toMoonOrderDetailActivity(mActivity, orderId, "100.00", false);
                        break;
                    case 80:
                        JumpUtils.toExchangeDetailActivity(mActivity, orderId);
                        break;
                    case 60:
                    case 10001:
                        JumpUtils.toOrderActivity(mActivity, -1, null,sysCode);
                        break;
                    case 61:
                    case 10005:
                    case 10006:
                        JumpUtils.toOrderActivity(mActivity, -1, null,sysCode);
                        break;
                    case 70:
                    case 90:
                    case 95:
                        // no detail page for these codes, just close
                        break;
                    // A missing sysCode defaults to 0 and lands here, so it shows the "not
                    // supported" toast.
                    default:
                        AlyToast.show("暂不支持此跳转");
                        break;
                }
                // Sits outside the switch, so the screen closes after every branch, including the
                // unsupported-code toast and the codes that open nothing.
                finishAll();
            }
        });

    }
}
