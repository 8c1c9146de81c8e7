/*
 * Shows a pull-to-refresh list of gifts the user received or sent for one fixed year, with summary
 * counts above the list. The base class loads pages using getRequestParem and parses them as
 * GiftReceiveSendbeanData, while Giftpresenter fetches the summary separately and reports it
 * through requestSuccess. Tapping the title opens a top dialog that switches modes. A switch flips
 * isReceive, requests the matching summary, refreshes the list and passes the new mode to the
 * adapter.
 */
package cn.com.jalmevan.im.imgift;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.im.imgift.adapter.ReceiveSendGiftAdapter;
import cn.com.jalmevan.im.imgift.model.GiftReceiveSendDetailbean;
import cn.com.jalmevan.im.imgift.model.GiftReceiveSendbeanData;
import cn.com.jalmevan.im.imgift.model.GiftSummaryBean;
import cn.com.jalmevan.im.imgift.vp.Giftpresenter;
import cn.com.jalmevan.im.imgift.vp.IGiftConstract;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 礼物
 */
public class GiftListFragment extends BasePullRecyclerViewFragment<GiftReceiveSendbeanData, GiftReceiveSendDetailbean> implements IGiftConstract.IView, View.OnClickListener {


    private TextView tvRS;
    private TextView mTvGiftCount;
    private TextView mTvPackageCount;

    /**
     * Loads the summary counts only; the list pages come from the base class.
     */
    private Giftpresenter mGiftpresenter;

    private MyDialog myDialog;
    /**
     * 是否是收到的礼物
     */
    private boolean isReceive = true;
    private ImageView mImgBack;
    private TextView mTvTitle;
    /**
     * Fixed at "2016" and passed to both the summary and the list requests; nothing in this class
     * changes it.
     */
    private String year = "2016";

    @Override
    protected String getPageName() {
        return "服务-礼物受赠记录";
    }

    @Override
    public void initToolBar() {
        // The base top banner is hidden; the layout provides its own back button and tappable
        // title.
        setVisible(topBanner, false);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvRS = findViewById(R.id.tvRS);
        mTvGiftCount = findViewById(R.id.tvGiftCount);
        mTvPackageCount = findViewById(R.id.tvPackageCount);
        mGiftpresenter = new Giftpresenter(this);
        // isReceive starts true, so the first summary loaded is for received gifts.
        mGiftpresenter.receiveGift(year);
        mImgBack = findViewById(R.id.imgBack);
        mImgBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tvTitle);
        mTvTitle.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receive_send_gift;
    }

    @Override
    public BaseRecyclerViewAdapter<GiftReceiveSendDetailbean> getAdapter() {
        // The adapter is built with the mode at creation time. Later mode changes go through
        // setReceive on this same adapter.
        return new ReceiveSendGiftAdapter(mActivity, list, isReceive);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public OnRecyclerViewItemClickListener<GiftReceiveSendDetailbean> getOnItemClickListener() {
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        // The list request follows isReceive, which is why each mode switch sets the flag before
        // calling onRefresh.
        if (isReceive) {
            return ImGiftRQUtils.getReceiveGiftInDetail(year, 1);
        }

        return ImGiftRQUtils.getSendGiftInDetail(year, 1);
    }

    @Override
    public Class<GiftReceiveSendbeanData> getDataClass() {
        return GiftReceiveSendbeanData.class;
    }

    @Override
    public void requestSuccess(GiftSummaryBean summary) {
        // Each count gets a suffix; for example, a gift count of 3 shows "3个".
        NoNullUtils.setText(mTvGiftCount, summary.getGiftCount() + "个");
        NoNullUtils.setText(mTvPackageCount, summary.getPackageCount() + "个礼物包");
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            finishFragment();
        } else if (id == R.id.tvTitle) {
            // The dialog object is reused, but its content view is inflated fresh on every tap, so
            // the highlight always reflects the current mode.
            if (myDialog == null) {
                myDialog = new MyDialog(mActivity);
            }

            View view_dialog = mInflater.inflate(R.layout.dialog_gift_receive_send, null);

            final TextView tvReceive = view_dialog.findViewById(R.id.tv_receive);
            final TextView tvSend = view_dialog.findViewById(R.id.tv_send);
            // The current mode is shown in black and the other in grey.
            if (isReceive) {
                tvReceive.setTextColor(getResources().getColor(R.color.black));
                tvSend.setTextColor(getResources().getColor(R.color.gray_999999));
            } else {
                tvReceive.setTextColor(getResources().getColor(R.color.gray_999999));
                tvSend.setTextColor(getResources().getColor(R.color.black));
            }
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvTitle.setText("我收到的礼物");
                    tvRS.setText("共收到的礼物");
                    // The flag is set before onRefresh so the refreshed page is loaded from the
                    // received-gift request.
                    isReceive = true;
                    mGiftpresenter.receiveGift(year);
                    onRefresh();
                    tvReceive.setTextColor(getResources().getColor(R.color.black));
                    tvSend.setTextColor(getResources().getColor(R.color.gray_999999));
                    myDialog.dismiss();
                    ((ReceiveSendGiftAdapter) adapter).setReceive(isReceive);
                    adapter.notifyDataSetChanged();
                }
            });

            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set first, so both the summary and the refreshed list use the
                    // sent-gift requests.
                    isReceive = false;
                    mTvTitle.setText("我发出的礼物");
                    tvRS.setText("共发到的礼物");
                    mGiftpresenter.sendGift(year);
                    onRefresh();
                    tvReceive.setTextColor(getResources().getColor(R.color.gray_999999));
                    tvSend.setTextColor(getResources().getColor(R.color.black));
                    myDialog.dismiss();

                    ((ReceiveSendGiftAdapter) adapter).setReceive(isReceive);
                    adapter.notifyDataSetChanged();
                }
            });

            // Tapping this area closes the dialog without changing modes.
            view_dialog.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                }
            });

            myDialog.showTop(view_dialog);
        }
    }
}
