/*
 * Shows tracking details for one order. getInstance puts the order id and image path into
 * arguments and onCreate reads them back. initView finds the views, loads the image and calls
 * onReloadData. onReloadData requests the tracking info and, on success, fills the status,
 * company, phone and waybill fields and adds one row per tracking entry to the container. Tapping
 * the phone number opens the dialer with that number.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.brand.Logistics;
import cn.com.jalmevan.model.user.LogisticsInfo;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class LogisticsFragment extends BaseFragment {
    private LinearLayout mLogisticContainer;
    private TextView mTvStatus;
    private TextView mTvCompanyName;
    private TextView mTvWaybill;
    private TextView mTvTelephone;
    private ImageView mImg;
    private String mImgPath;

    private String mOrderId;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("物流信息");
    }

    /**
     * The "key-string" and "key-other" keys must match those read in onCreate. LogisticsActivity
     * reads its extras under the same keys.
     */
    public static LogisticsFragment getInstance(String orderId, String imgPath) {
        LogisticsFragment logisticsFragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        bundle.putString("key-other", imgPath);
        logisticsFragment.setArguments(bundle);
        return logisticsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, mOrderId and mImgPath stay null, and the image load and the tracking
        // request then receive null.
        if (arguments != null) {
            mOrderId = arguments.getString("key-string");
            mImgPath = arguments.getString("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.logistic_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLogisticContainer = (LinearLayout) findViewById(R.id.logistic_container);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTvWaybill = (TextView) findViewById(R.id.tv_waybill);
        mTvTelephone = (TextView) findViewById(R.id.tv_phone);
        mTvTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is taken from the view's current text when tapped, not from a stored
                // field. Before the response arrives, it dials whatever text the layout started
                // with.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvTelephone.getText().toString())));
            }
        });

        mImg = (ImageView) findViewById(R.id.img);
        LoadImgUtils.loadImage(mImg, mImgPath);
        // The request starts only after every view has been found, because onSuccess writes into
        // them.
        onReloadData();
    }

    private void onReloadData() {
        RequestParem pointmallLogisticsInfo = RequestParemUtils.getPointmallLogisticsInfo(mOrderId);
        IonNetInterface.get().doRequest(pointmallLogisticsInfo, new TagRequestListner<LogisticsInfo>(LogisticsInfo.class) {
            @Override
            public boolean onSuccess(LogisticsInfo logisticsInfo) throws Exception {
                // Entries are added to the container in the order the response lists them.
                createView(logisticsInfo.getList());
                mTvStatus.setText(logisticsInfo.getStatus());
                mTvCompanyName.setText(logisticsInfo.getCompanyName());
                mTvTelephone.setText(logisticsInfo.getTelephone());
                mTvWaybill.setText(logisticsInfo.getWaybill());
                return super.onSuccess(logisticsInfo);
            }
        });
    }

    /**
     * Inflates one row per entry. Index 0 is drawn in green with the timeline line and gray dot
     * hidden, and every later index shows both in gray. For example, three entries give one green
     * row followed by two gray rows.
     */
    private void createView(List<Logistics> list) {

        for (int i = 0; i < list.size(); i++) {
            // The row is inflated with a null parent, so its root layout parameters from XML are
            // not applied. addView gives it the container's defaults.
            View view = View.inflate(getActivity(), R.layout.container_logistics, null);
            View timeLine = view.findViewById(R.id.time_line);
            ImageView imgGray = (ImageView) view.findViewById(R.id.img_gray);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            // Visibility and colour are set in both branches, so each row's look depends only on
            // its index.
            if (i == 0) {
                timeLine.setVisibility(View.GONE);
                imgGray.setVisibility(View.GONE);
                tvContent.setTextColor(getResources().getColor(R.color.green_26ad60));
                tvTime.setTextColor(getResources().getColor(R.color.green_26ad60));
            } else {
                imgGray.setVisibility(View.VISIBLE);
                timeLine.setVisibility(View.VISIBLE);
                tvContent.setTextColor(getResources().getColor(R.color.gray_666666));
                tvTime.setTextColor(getResources().getColor(R.color.gray_666666));
            }
            tvContent.setText(list.get(i).getContext());
            tvTime.setText(list.get(i).getTime());
            mLogisticContainer.addView(view);
        }
    }
}
