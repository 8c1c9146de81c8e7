/*
 * Points-mall home: a grid of goods with pull-down refresh and pull-up paging, under a header
 * holding a banner slider, the user's point balance and a sign-in button. The base pull-recycler
 * fragment loads pages with getRequestParem and getDataClass into the adapter. addHeaderFooterView
 * builds the header and starts the banner, sign-in state and balance requests; their answers come
 * back through showBannerView, setUserCheckInfo and setUserPoint, and signing in reports through
 * setUserCheck. Item taps open PointmallDetailFragment with the balance, but only once a balance
 * has arrived. The balance is fetched again on an EventBus event with code 105, and on return
 * after ExchangeDetailFragment.isOrder was set.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.pointmall.PointGoods;
import cn.com.jalmevan.model.pointmall.PointmallListData;
import cn.com.jalmevan.model.pointmall.UserCheck;
import cn.com.jalmevan.model.pointmall.UserCheckInfo;
import cn.com.jalmevan.model.pointmall.UserPoint;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.pointmall.helper.PointListHelper;
import cn.com.jalmevan.usercenter.pointmall.viewinterface.PointmallView;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 蟠桃大厅主页
 */
public class PointmallFragment extends OldBasePullRecyclerViewFragment<PointListAdapter.ViewHolder, PointmallListData, PointGoods> implements View.OnClickListener, PointmallView, IBannerView {
    private TextView mTvSignIn, mTvPoint, mTvUnLogin;
    private LinearLayout mLlPoint;
    /**
     * Whether today's sign-in is done; isSignIn() draws the sign-in button from it.
     */
    private boolean isSignIn = false;
    /**
     * Last balance given by setUserPoint; it is passed to the detail screen as the spending limit.
     */
    private int mCurrentPoint = 0;
    private PointListHelper<PointmallFragment> mPointListHelper;
    private CstComomSliderView mCstComomSliderView;
    private BannerHelper<PointmallFragment> mBannerHelper;
    private PointListAdapter mPointListAdapter;
    /**
     * Stays false until setUserPoint runs, so item taps are ignored until a balance has been
     * received.
     */
    private boolean isClick = false;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("蟠桃大厅");

        topBanner.setRight(0, "兑换记录", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (Constant.isLogin) {
                    JumpUtils.toExchangeListActivity(getActivity());
                } else {
                    JumpUtils.toLoginActivity(getActivity());
                }
            }
        });
    }

    @Override
    public OldBaseRecyclerViewAdapter<PointListAdapter.ViewHolder, PointGoods> getOldAdapter() {
        // The adapter is built once over the base class's list, so every later call returns the
        // same instance.
        if (null == mPointListAdapter){
            mPointListAdapter = new PointListAdapter(mActivity, list);
        }
        return mPointListAdapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        mCstComomSliderView.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCstComomSliderView.startAutoPlay();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Goods are laid out in two columns.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getPointsList();
    }

    @Override
    public Class<PointmallListData> getDataClass() {
        return PointmallListData.class;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OnRecyclerViewItemClickListener<PointGoods> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PointGoods>() {
            @Override
            public void onClick(int position, PointGoods item) {

                if (item != null && isClick) {
                    turnNextFragment(PointmallDetailFragment.get(item.getGoodsId(), mCurrentPoint));
                }


            }
        };
    }


    @Override
    protected void addHeaderFooterView() {
        // The header's login look is chosen from Constant.isLogin when it is built; setUserPoint
        // later switches it to the logged-in look.
        View view = View.inflate(mActivity, R.layout.header_point_main, null);
        mCstComomSliderView = (CstComomSliderView)view.findViewById(R.id.sliderview);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_efefef));
        RecyleViewGridDivider itemDecoration = new RecyleViewGridDivider(getActivity(), R.dimen.pointmall_gap);
        recyclerView.addItemDecoration(itemDecoration);
        addHeaderView(view);
        mLlPoint = view.findViewById(R.id.ll_point);
        mLlPoint.setOnClickListener(this);
        mTvSignIn = view.findViewById(R.id.tv_signin);
        mTvSignIn.setOnClickListener(this);
        mTvPoint = view.findViewById(R.id.tv_point);
        mTvUnLogin = view.findViewById(R.id.tv_unlogin);
        if (Constant.isLogin) {
            mTvUnLogin.setVisibility(View.INVISIBLE);
            mLlPoint.setVisibility(View.VISIBLE);
        } else {
            mTvUnLogin.setVisibility(View.VISIBLE);
            mLlPoint.setVisibility(View.INVISIBLE);
        }
        mPointListHelper = new PointListHelper<>(this);
        mBannerHelper = new BannerHelper<PointmallFragment>(this, 9);
        mBannerHelper.requestBanner();


        // Both requests are sent whatever the login state; only a balance reply unlocks item taps.
        mPointListHelper.requestIsSign();
        mPointListHelper.requestPoint();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_point) {
            if (Constant.isLogin) {
                JumpUtils.toWebViewActivity(getActivity(), ManualUtils.getPointExplainUrl(), "蟠桃说明");
            }else {
                JumpUtils.toLoginActivity(getActivity());
            }
        } else if (id == R.id.tv_signin) {
            if (Constant.isLogin) {
                mPointListHelper.requestSign();
            }else {
                JumpUtils.toLoginActivity(getActivity());
            }
        } else if (id == R.id.tv_unlogin) {
            JumpUtils.toLoginActivity(getActivity());
        }
    }

    /**
     * 判断是否签到
     */
    private void isSignIn() {
        // In the signed state the button is also made non-clickable; the other branch changes only
        // its text and background.
        if (isSignIn) {
            mTvSignIn.setText("已签到");
            mTvSignIn.setBackgroundResource(R.drawable.gray_tv_bg);
            mTvSignIn.setClickable(false);
        } else {
            mTvSignIn.setText("立即签到");
            mTvSignIn.setBackgroundResource(R.drawable.yellow_tv_bg);
        }
    }

    @Override
    public void setUserCheck(final UserCheck userCheck) {
        // The flag only moves from false to true here. The new balance shows when the dialog's
        // cancel button is tapped, as the earned points plus mCurrentPoint (120 plus 5 shows 125),
        // while mCurrentPoint keeps 120 until setUserPoint runs again.
        if (!isSignIn){
            isSignIn = !isSignIn;
        }
        isSignIn();
        final MyDialog myDialog = new MyDialog(getActivity());
        android.view.View view = View.inflate(getActivity(), R.layout.dialog_signin, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                myDialog.dismiss();
                mTvPoint.setText((userCheck.getPoint() + mCurrentPoint) + "");
            }
        });
        TextView textView = view.findViewById(R.id.tv_point);
        textView.setText("+" + userCheck.getPoint());
        myDialog.showCenter(view);
    }

    @Override
    public void setUserCheckInfo(UserCheckInfo userCheckInfo) {
        // Any nonzero todayCheck counts as signed in today.
        isSignIn = userCheckInfo.getTodayCheck() != 0;
        isSignIn();
    }

    @Override
    public void setUserPoint(UserPoint userPoint) {
        // A balance reply unlocks item taps and switches the header to the logged-in look,
        // whatever Constant.isLogin said when the header was built.
        isClick = true;
        mTvUnLogin.setVisibility(android.view.View.INVISIBLE);
        mLlPoint.setVisibility(android.view.View.VISIBLE);
        mCurrentPoint = userPoint.getCurr();//当前蟠桃数
        mTvPoint.setText(userPoint.getCurr()+"");

    }

    @Override
    public void showBannerView(List<BannerBean> bannerBeans, String title) {
        // A null or empty banner list leaves the slider's current slides in place.
        if (null != bannerBeans && bannerBeans.size() > 0){
            mCstComomSliderView.setData(bannerBeans);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared here after an order, and the balance is fetched again because it has
        // just been spent.
        if (ExchangeDetailFragment.isOrder){
            ExchangeDetailFragment.isOrder = false;
            mPointListHelper.requestPoint();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void userEvent(UserCenterNumEvent event) {

        // Only event code 105 is handled; it refreshes both the balance and the sign-in state.
        if (event.getMsg() == 105) {
            //刷新蟠桃
            mPointListHelper.requestPoint();
            mPointListHelper.requestIsSign();
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mCstComomSliderView;
    }

}
