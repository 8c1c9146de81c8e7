/*
 * Previews and submits a points-mall order. get stores the goods id and quantity in arguments and
 * onCreate reads them. initSuccessView embeds AddressDefaultFragment, binds the views and calls
 * requestOrder. requestOrder fetches the preview, keeps it in mPointsOrderInfo and shows it
 * through bindData. The commit button reads the address from the child fragment and submits only
 * when one is returned. A successful submit opens the exchange detail for the new order and closes
 * this screen. onReloadData repeats the preview request.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.AddressDefaultFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.pointmall.PointmallOrder;
import cn.com.jalmevan.model.pointmall.PointsOrderInfo;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.view.OrderDetailView;

public class PointMallPreviewFragment extends BaseLodingFragment {

    private TextView tvTotalPoints, mTvCommit, tvGoodsPoints, mTvSendType;
    private OrderDetailView orderDetailView;
    private AddressDefaultFragment mFragmentAddressDefault;
    private EditText mEtRemark;
    private PointsOrderInfo mPointsOrderInfo;
    private String goodsId;
    /**
     * The quantity from the arguments is sent only with the preview request. The submit takes its
     * quantity from the preview response.
     */
    private int total;
    private Address mAddress;
    private LinearLayout mLlSendType;

    public static PointMallPreviewFragment get(String goodsId, int total) {
        PointMallPreviewFragment addressManageFragment = new PointMallPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", goodsId);
        bundle.putInt("key-int", total);
        addressManageFragment.setArguments(bundle);
        return addressManageFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsId = getArguments().getString("key-string");
            total = getArguments().getInt("key-int");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_point_preview;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mFragmentAddressDefault = new AddressDefaultFragment();
        // commitAllowingStateLoss commits even after the host's state has been saved. In that case
        // the transaction can be lost if the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentAddressDefault, mFragmentAddressDefault).commitAllowingStateLoss();
        mEtRemark = (EditText) findViewById(R.id.etRemark);
        orderDetailView = (OrderDetailView) findViewById(R.id.orderDetailView);
        tvGoodsPoints = (TextView) findViewById(R.id.tvGoodsPoints);
        tvTotalPoints = (TextView) findViewById(R.id.tvTotalPoints);
        mTvCommit = (TextView) findViewById(R.id.tvCommit);
        mTvSendType = (TextView) findViewById(R.id.tv_send_type);
        mLlSendType = (LinearLayout) findViewById(R.id.ll_send_type);
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read at click time, so it reflects the latest choice in the child
                // fragment. A null address makes the click do nothing.
                mAddress = mFragmentAddressDefault.getAddress();
                if (mAddress != null) {
                    requestCommitOrder();
                }
            }
        });
        requestOrder();
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("蟠桃大厅订单");
        setRight(0, null);
    }

    private void bindData(PointsOrderInfo pointsOrderInfo) {

        tvGoodsPoints.setText(pointsOrderInfo.getGoodsPoints() + "蟠桃");
        // The total is split into a number part and a unit part for colouring. For example, 120
        // gives "120蟠桃": characters 0 to 3 get red_ff4a57 and characters 3 to 5 get gray_333333.
        String originPrice = String.valueOf(pointsOrderInfo.getPointsTotal());
        int priceLength = originPrice.length();
        SpannableString ss = new SpannableString(originPrice + "蟠桃");
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getActivity().getResources()
                .getColor(R.color.red_ff4a57));
        ss.setSpan(blackSpan, 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getActivity().getResources()
                .getColor(R.color.gray_333333));
        ss.setSpan(graySpan, priceLength, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalPoints.setText(ss);
        orderDetailView.setData(pointsOrderInfo);
        // An empty shipping method hides the whole send-type row instead of showing a blank value.
        if (StringUtil.isEmpty(pointsOrderInfo.getShippingMethod())) {
            mLlSendType.setVisibility(View.GONE);
        } else {
            mLlSendType.setVisibility(View.VISIBLE);
            mTvSendType.setText(pointsOrderInfo.getShippingMethod());
        }
    }

    private void requestOrder() {
        RequestParem pointsPreview = RequestParemUtils.getPointsPreview(goodsId, total);
        mNetInterface.doRequest(pointsPreview, new LodingRequestListner<PointsOrderInfo>(PointsOrderInfo.class) {
            @Override
            public boolean onSuccess(PointsOrderInfo pointsOrderInfo) throws Exception {
                // The response is stored before display because requestCommitOrder reads the goods
                // id and total from this object.
                mPointsOrderInfo = pointsOrderInfo;
                bindData(pointsOrderInfo);
                return super.onSuccess(pointsOrderInfo);
            }
        });
    }

    /**
     * Depends on mPointsOrderInfo, which only a successful preview sets, and on mAddress, set in
     * the commit click just before this call. The remark is sent as the text currently in the
     * field.
     */
    private void requestCommitOrder() {
        RequestParem pointsOrder = RequestParemUtils.getPointsOrder(mPointsOrderInfo.getGoodsId(), mPointsOrderInfo.getTotal(),
                mEtRemark.getText().toString(), mAddress.getAddress(),
                mAddress.getName(),
                mAddress.getMobile(), mAddress.getAddressId(),
                mAddress.getBuildId(), mAddress.getBuildName());
        mNetInterface.doRequest(pointsOrder, new LdingDialogRequestListner<PointmallOrder>(PointmallOrder.class) {
            @Override
            public boolean onSuccess(PointmallOrder pointmallOrder) throws Exception {
                // The detail screen is opened before this fragment finishes, while getActivity is
                // still available.
                JumpUtils.toExchangeDetailActivity(getActivity(), pointmallOrder.getOrderId());
                finishFragment();
                return super.onSuccess(pointmallOrder);
            }
        });
    }

    @Override
    public void onReloadData() {
        requestOrder();
    }
}
