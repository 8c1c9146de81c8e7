/*
 * Shows the shop's land-temple home page: a status icon that switches between open and rest, the
 * building and floor text, and a grid of shortcuts. When the view is built, it fetches the shop
 * record, which sets isOpen and the floor label, and then fetches the pending order counts that
 * feed the badge on the first grid cell. Tapping the icon asks the server for the opposite status,
 * and isOpen flips only once the server accepts. The counts are fetched again whenever an event
 * bus message with code 104 arrives, so the fragment stays registered from onCreate to onDestroy.
 */
package cn.com.jalmevan.usercenter.earthtemple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.user.EarthCenter;
import cn.com.jalmevan.model.user.EarthTempleNumBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 土地庙
 */

public class EarthTempleFragment extends BaseFragment {

    private ImageView mImgStatus;
    private TextView mTvFloor;
    private GridView mGridview;
    private EarthTempleGridAdapter mEarthTempleGridAdapter;
    /**
     * Local copy of the shop's open state. It is set from the server's work status and flipped
     * only after a successful toggle request, so it follows what the server last confirmed.
     */
    private boolean isOpen = false;

    /**
     * Placeholders searched for in the passport jump URL. The token placeholder is swapped for the
     * login token secret and the target placeholder for a page code.
     */
    private static final String REPLACE_HTML_TOKEN = "{LOGIN_TOKEN}";
    private static final String REPLACE_HTML_TARGET = "{JUMP_PAGE}";

    @Override
    public void initToolBar() {
        // The toolbar is set up only when the base class provides a topBanner; back closes through
        // finishAll.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "土地庙", null);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so UserCenterNumEvent messages reach
        // cancelEvent only while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earthtemple;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mImgStatus = (ImageView) findViewById(R.id.img_gnomes_status);
        mTvFloor = (TextView) findViewById(R.id.tv_eatrh_floor);
        mImgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests the opposite of the current state: when open it sends 0, and when
                // resting it sends 1. This matches loadRequest, where a work status of 0 means
                // resting.
                RequestParem parem = RequestParemUtils.getEarhthTempleStatus(isOpen ? 0 : 1);
                request(parem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String result) throws Exception {
                        // The state and the icon change only after the server confirms. A failed
                        // request leaves both unchanged, and onEnd shows the server's message.
                        isOpen = !isOpen;
                        setStatus();
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
            }
        });
        // Starts the shop and count requests before the next lines build the grid adapter; the
        // count response writes into that adapter when it arrives.
        loadRequest();
        mEarthTempleGridAdapter = new EarthTempleGridAdapter(getActivity());
        mGridview = (GridView) findViewById(R.id.gridview);
        mGridview.setAdapter(mEarthTempleGridAdapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cases follow the adapter's label order: orders, products, notice,
                // decoration, purchasing hall, promotion and startup story. The adapter's eighth
                // cell has no label and no case, so tapping it does nothing.
                switch (i) {
                    case 0:
                        //店铺订单
                        JumpUtils.toEarthTempleListActivity(getActivity());
                        break;
                    case 1:
                        //商品管理
                        JumpUtils.toETProductListActivity(getActivity());
                        break;
                    case 2:
                        //店铺公告
                        JumpUtils.toETNoticeActivity(getActivity());
                        break;
                    case 3:
                        //店铺装修
                        JumpUtils.toETDecorationActivity(getActivity());
                        break;
                    case 4:
                        //进货大厅
                        if (Config.isDebug) {
                            JumpUtils.toWebViewActivity(getActivity(), "http://test-shop.example/", "进货大厅");
                        } else {
                            JumpUtils.toWebViewActivity(getActivity(), "https://shop.example", "进货大厅");

                        }
                        break;
                    case 5:
                        // Builds the promotion URL from the configured passport jump address. The
                        // page opens only when that address is non-empty and contains the target
                        // placeholder; otherwise the tap does nothing. The token placeholder, if
                        // present, is replaced with the login token secret, and the target
                        // placeholder with QR_PUSH.
                        String loginsecret = Constant.loginTokenSecret;
                        String jumpUrl = UrlAddress.PASSPORT_JUMP;
                        if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains(REPLACE_HTML_TARGET)) {
                            if (jumpUrl.contains(REPLACE_HTML_TARGET)) {
                                jumpUrl = jumpUrl
                                        .replace(REPLACE_HTML_TOKEN, loginsecret)
                                        .replace(REPLACE_HTML_TARGET, "QR_PUSH");
                                JumpUtils.toWebViewActivity(mActivity, jumpUrl, "推广赚钱");
                            }
                        }
                        break;
                    case 6:
                        JumpUtils.toWebViewActivity(mActivity, "https://special.example/theme/v1/h5/new_tudigong/index.html", "创业历程");
                        break;
                }
            }
        });
    }

    /**
     * Fetches the shop record with a loading dialog, then starts the order count request at once
     * without waiting for the record.
     */
    private void loadRequest() {
        RequestParem parem = RequestParemUtils.getEarhthTemple();
        request(parem, new LdingDialogRequestListner<EarthCenter>(EarthCenter.class) {
            @Override
            public boolean onSuccess(EarthCenter earthCenter) throws Exception {
                // Any nonzero work status counts as open; only 0 means resting.
                if (earthCenter.getWorkStatus() == 0) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }
                setStatus();
                // The floor label is the building name and the floor names joined by one space.
                // For example, building "A" with floors "3F" gives "A 3F".
                mTvFloor.setText(earthCenter.getBuildName() + " " + earthCenter.getFloorNames());
                return super.onSuccess(earthCenter);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
        loadNum();
    }

    /**
     * Fetches the counts of orders waiting for shipment and orders in delivery. It calls
     * IonNetInterface directly instead of the loading-dialog listener used elsewhere in this
     * fragment, and cancelEvent also runs it again.
     */
    private void loadNum() {
        //等待发货和正在配送的数量
        RequestParem waitSend = RequestParemUtils.getEarhthTempleNum();
        IonNetInterface.get().doRequest(waitSend, new RequestListner<EarthTempleNumBean>(EarthTempleNumBean.class) {
            @Override
            public boolean onSuccess(EarthTempleNumBean earthTempleNumBean) throws Exception {
                // The badge shows the sum of both counts: 3 waiting plus 2 in delivery shows 5,
                // and a sum of 0 hides the badge.
                mEarthTempleGridAdapter.setmOrderNum(earthTempleNumBean.getWaitSendNum() + earthTempleNumBean.getSendingNum());
                return super.onSuccess(earthTempleNumBean);
            }
        });
    }

    /**
     * Keeps the icon in step with isOpen; it is called after every change to that field.
     */
    private void setStatus() {
        if (isOpen) {
            mImgStatus.setImageResource(R.drawable.earth_icon_gnomes_open);
        } else {
            mImgStatus.setImageResource(R.drawable.earth_icon_gnomes_rest);
        }
    }


    /**
     * Only messages with code 104 refresh the counts; any other UserCenterNumEvent is ignored.
     */
    @Subscribe
    public void cancelEvent(UserCenterNumEvent userCenterNumEvent) {
        if (userCenterNumEvent.getMsg() == 104) {
            loadNum();
        }
    }


    @Override
    protected String getPageName() {
        return "俺来买-土地庙";
    }

}
