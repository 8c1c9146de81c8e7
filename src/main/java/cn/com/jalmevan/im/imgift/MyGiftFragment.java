/*
 * Shows the user's gift bag as two collapsible four-column grids, one for category-2 gifts and one
 * for category-1 gifts, plus a total held count. request fetches the whole list, splits it into
 * the two backing lists, pads them and inserts separator items, then refreshes both adapters. It
 * runs again on pull-to-reload, on notifyGift and on activity result code 2000. An ImGiftPresentor
 * created in initView is shared by both adapters and receives this fragment's start, stop and
 * activity results. The toolbar's right button opens a menu dialog that links to other gift
 * screens.
 */
package cn.com.jalmevan.im.imgift;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.im.imchat.vp.rebuild.IImChatContacts;
import cn.com.jalmevan.im.imchat.vp.rebuild.ImGiftPresentor;
import cn.com.jalmevan.im.imgift.adapter.MyGiftAdapter;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends BasePullAnyViewFragment implements View.OnClickListener, IImChatContacts.IImGiftView {

    private LinearLayout llProduct;
    private LinearLayout llYouhui;
    private TextView tvProductCount;
    private TextView tvYouhuiCount;
    private TextView tvAllCount;
    private RecyclerView mRecyclerView;
    private RecyclerView mYouhuiRecyclerView;
    /**
     * Backing list for the category-2 grid. Besides real gifts it holds padding and separator
     * items, so its size is not the number of gift kinds.
     */
    private List<GiftBean> productList = new ArrayList<>();
    /**
     * Category-1 counterpart of productList, with the same padding and separator items.
     */
    private List<GiftBean> youhuiList = new ArrayList<>();
    /**
     * Created on the first menu open and reused after that.
     */
    private MyDialog myDialog;
    private MyGiftAdapter commonAdapter;
    private MyGiftAdapter youhuiCommonAdapter;

    private ImGiftPresentor imGiftPresentor;

    @Override
    public void initToolBar() {

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setCenter("我的礼物包");

        setRight(R.drawable.bbs_detail_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is created in initView, so this forwarding relies on initView having run
        // before onStart.
        imGiftPresentor.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        imGiftPresentor.onStop();
    }

    @Override
    protected int getLayoutById() {
        return R.layout.mygift_fragment;
    }

    @Override
    protected void initView() {

        // Created before the adapters below, because both adapters are given this presenter.
        imGiftPresentor = new ImGiftPresentor(this);

        llProduct = (LinearLayout) findViewById(R.id.ll_product);
        llYouhui = (LinearLayout) findViewById(R.id.ll_youhui);
        llProduct.setOnClickListener(this);
        llYouhui.setOnClickListener(this);
        tvProductCount = (TextView) findViewById(R.id.tvProductCount);
        tvYouhuiCount = (TextView) findViewById(R.id.tvYouhuiCount);
        tvAllCount = (TextView) findViewById(R.id.tvAllCount);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mYouhuiRecyclerView = (RecyclerView) findViewById(R.id.youhuiRecyclerView);
        commonAdapter = new MyGiftAdapter(mActivity, productList, imGiftPresentor);
        youhuiCommonAdapter = new MyGiftAdapter(mActivity, youhuiList, imGiftPresentor);

        // 每第5项为占满整行的分隔项
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        // Positions 4, 9, 14 and so on, where (position+1)%5==0, take all 4 spans. These match the
        // indices where request inserts separators, so each row of 4 items is followed by a
        // full-width item.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return (position+1)%5==0?4:1;
            }
        });
        // A second manager is needed because a layout manager can be attached to only one
        // RecyclerView.
        GridLayoutManager layoutManager2 = new GridLayoutManager(mActivity, 4);
        layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return (position+1)%5==0?4:1;
            }
        });


        mRecyclerView.setLayoutManager(layoutManager);
        mYouhuiRecyclerView.setLayoutManager(layoutManager2);

        mRecyclerView.setAdapter(commonAdapter);
        mYouhuiRecyclerView.setAdapter(youhuiCommonAdapter);
        // The first load starts only once both adapters are attached.
        request();

    }

    /**
     * Fetches all gifts and rebuilds both grid lists in place. The adapters hold these same list
     * objects, so the lists are cleared and refilled rather than replaced.
     */
    private void request() {
        RequestParem parem = ImGiftRQUtils.getMyGift();
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner<GiftBean>("tag", GiftBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // Runs for success and failure alike: the page leaves its loading state, a failure
                // shows the server message as a toast, and the pull state is finished.
                showSuccessView();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
                onLoadFinish();
            }

            @Override
            public boolean onSuccess(List<GiftBean> data) throws Exception {

                productList.clear();
                int totalCount = 0;
                for (int i = 0; i < data.size(); i++) {

                    // The total adds up haveNum over every returned gift, whatever its category,
                    // while the per-grid labels count kinds.
                    totalCount += data.get(i).getHaveNum();
                    if (data.get(i).getGiftCategory() == 2) {

                        productList.add(data.get(i));
                    }
                }
                tvAllCount.setText("共有" + totalCount + "个");
                int productSize = productList.size();
                // The kind count is taken before padding, so placeholders are not counted.
                tvProductCount.setText("共" + productSize + "种");
                // 补齐到4的整数倍，并在每行后插入一个分隔项
                int leavesize = productSize % 4;
                // Example: 6 gifts leave 6%4=2, so 2 placeholder GiftBean(0) items bring the list
                // to 8. An empty list stays empty and gets no separators.
                if (leavesize != 0) {

                    for (int i = 0; i < 4 - leavesize; i++) {

                        productList.add(new GiftBean(0));
                    }
                }

                // line is computed before any separator is added. Inserting at i*5-1 in ascending
                // order allows for the separators already added: with 8 items, i=1 inserts at 4
                // (size 9) and i=2 inserts at 9, the end (size 10). That gives separators at
                // positions 4 and 9, as the span lookup expects.
                int line = productList.size() / 4;
                for (int i = 1; i <= line; i++) {
                    productList.add(i * 5 - 1, new GiftBean(0));
                }
                commonAdapter.notifyDataSetChanged();

                youhuiList.clear();

                for (int i = 0; i < data.size(); i++) {

                    if (data.get(i).getGiftCategory() == 1) {

                        youhuiList.add(data.get(i));
                    }
                }

                int youhuiSize = youhuiList.size();
                tvYouhuiCount.setText("共" + youhuiSize + "种");
                // Same padding and separator steps as for productList.
                int leavesize2 = youhuiSize % 4;
                if (leavesize2 != 0) {

                    for (int i = 0; i < 4 - leavesize2; i++) {

                        youhuiList.add(new GiftBean(0));
                    }
                }
                int line2 = youhuiList.size() / 4;
                for (int i = 1; i <= line2; i++) {
                    youhuiList.add(i * 5 - 1, new GiftBean(0));
                }
                youhuiCommonAdapter.notifyDataSetChanged();
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Bounds are set on both arrows because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, does not size the drawables itself.
        final Drawable upDrawable = getResources().getDrawable(R.drawable.mygift_arrow_up);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());

        final Drawable downDrawable = getResources().getDrawable(R.drawable.mygift_arrow_down);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        switch (view.getId()) {
            case R.id.ll_product:
                // Hiding a grid shows the up arrow, and showing it shows the down arrow; each
                // header toggles only its own grid.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    tvProductCount.setCompoundDrawables(null, null, upDrawable, null);
                } else {

                    mRecyclerView.setVisibility(View.VISIBLE);
                    tvProductCount.setCompoundDrawables(null, null, downDrawable, null);

                }

                break;
            case R.id.ll_youhui:

                if (mYouhuiRecyclerView.getVisibility() == View.VISIBLE) {
                    mYouhuiRecyclerView.setVisibility(View.GONE);
                    tvYouhuiCount.setCompoundDrawables(null, null, upDrawable, null);
                } else {

                    mYouhuiRecyclerView.setVisibility(View.VISIBLE);
                    tvYouhuiCount.setCompoundDrawables(null, null, downDrawable, null);

                }
                break;
        }
    }

    @Override
    public void onReloadData() {
        request();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void notifyGift(String giftId, int num, boolean isMinus) {
        request();
    }

    private void createDialog() {
        if (myDialog == null) {
            myDialog = new MyDialog(mActivity);
        }
        // A new content view is inflated and wired on every open, while the dialog itself is
        // reused.
        View contentView = mInflater.inflate(R.layout.gift_dialog_record, null);

        contentView.findViewById(R.id.tv_receive_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu choice navigates and then dismisses the dialog; the rl_more area only
                // dismisses it.
                JumpUtils.toReceiveSendGiftFragment(mActivity);
                myDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toExchangeGiftFragment(mActivity);
                myDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });

        myDialog.showTop(contentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result first; request code 2000 also reloads the list.
        if (imGiftPresentor != null) {
            imGiftPresentor.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 2000) {
            request();
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected String getPageName() {
        return "服务-我的礼物包";
    }

    @Override
    public boolean isNeedChooseSb() {
        return true;
    }
}
