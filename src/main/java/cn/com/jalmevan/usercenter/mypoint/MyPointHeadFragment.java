/*
 * Builds the points screen: a toolbar with back and title, a balance header, links to the point
 * mall and to an explanation web page, and the history list below as a child fragment.
 * initSuccessView wires the links, starts the balance request and places a MyPointFragment into
 * the R.id.fragment container. onReloadData repeats only the balance request, not the list.
 */
package cn.com.jalmevan.usercenter.mypoint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.pointmall.UserPoint;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

public class MyPointHeadFragment extends BaseLodingFragment {

    private TextView mTvPoint;
    private LinearLayout mLlPoint;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("我的蠡桃/蠡桃");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.mypoint_head;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // mTvPoint must be found before loadPoint runs, since the success callback writes into it.
        mTvPoint = (TextView) findViewById(R.id.tv_points);
        mLlPoint = (LinearLayout) findViewById(R.id.ll_point_exchange);
        mLlPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toPointmallActivity(getActivity());
            }
        });
        ((TextView) findViewById(R.id.tv_points_explain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtils.toWebViewActivity(getActivity(),ManualUtils.getPointExplainUrl(),"蠡桃/蠡桃说明");
            }
        });

        // Sends the balance request before the list fragment is attached, so the balance and the
        // first page load side by side.
        loadPoint();
        MyPointFragment fragment = new MyPointFragment();

        // commitAllowingStateLoss lets the transaction go through even after the host state has
        // been saved, at the cost of the change possibly being lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private void loadPoint() {
        RequestParem r = RequestParemUtils.getPoint();
        IonNetInterface.get().doRequest(r, new LodingRequestListner<UserPoint>(UserPoint.class) {
            @Override
            public boolean onSuccess(UserPoint data) throws Exception {
                // Concatenating with "" turns the value into a String before it reaches setText.
                mTvPoint.setText(data.getCurr()+"");
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void onReloadData() {
        loadPoint();
    }
}
