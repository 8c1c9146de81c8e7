/*
 * Works in three steps once the view exists. setSlots draws the shop's discount tiers from the
 * shop bean in the arguments. loadGroups fetches the group-buys and splits them by joinStatus
 * between two adapters. A join tap then runs checkJoin. Both adapters share one listener, so a
 * join from either list takes the same path. Leaving goes through EventBus: starting a group-buy
 * posts two status events, and a checked join posts the server's group-buy bean itself. Either
 * path then finishes the activity, and the shop page, subscribed to those types, takes the new
 * state.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.FragmentTakeoutPintuanListBinding;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatus2Event;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatusEvent;
import cn.com.jalmevan.index.TakeoutPintuanGroupAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutPromotionGroupBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * The group-buys of a shop (TakeoutCommonActivity, "key-id" shop id, "key-bean" the shop), opened
 * from the group-buy card of the shop page: the shop's group sizes and discounts, the student's own
 * group-buys, and the others' open ones to join, or a button to start one. A join is checked by the
 * server first; a joined or started group-buy goes back to the shop page, whose next order is made
 * in it.
 */
public class TakeoutShopPintuanListFragment extends BaseBindingFragment {
    private FragmentTakeoutPintuanListBinding mBinding;
    private int shopId;
    /**
     * This may stay null if the arguments lack it; setSlots and initToolBar both handle null.
     */
    private TakeoutShopBean shopBean;
    private TakeoutPintuanGroupAdapter myAdapter;
    private TakeoutPintuanGroupAdapter otherAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = getArguments().getInt("key-id");
            // The shop arrives as a Serializable extra and is cast back.
            shopBean = (TakeoutShopBean) getArguments().getSerializable("key-bean");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The binding keeps every view that the later steps reach through mBinding, and its root
        // becomes the page's view.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_takeout_pintuan_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter(shopBean == null ? "" : shopBean.getShopName());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This runs first and needs no network; it draws from shopBean alone.
        setSlots();
        TakeoutPintuanGroupAdapter.OnJoinOrShareClickListener listener = new TakeoutPintuanGroupAdapter.OnJoinOrShareClickListener() {
            @Override
            public void onJoin(TakeoutShopPintuanInfoBean bean) {
                // A row without a group-buy id is ignored, because the server check needs that id.
                if (bean.getGroupBuyId() != null) checkJoin(bean.getGroupBuyId());
            }

            @Override
            public void onShare(TakeoutShopPintuanInfoBean bean) {
            }
        };
        // Both lists start empty, and loadGroups fills them with setDatas when the answer comes.
        myAdapter = new TakeoutPintuanGroupAdapter(mActivity, new ArrayList<>(), false);
        myAdapter.setOnJoinOrShareClickListener(listener);
        mBinding.rvMyPintuan.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvMyPintuan.setAdapter(myAdapter);
        otherAdapter = new TakeoutPintuanGroupAdapter(mActivity, new ArrayList<>(), false);
        otherAdapter.setOnJoinOrShareClickListener(listener);
        mBinding.rvOtherPintuan.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvOtherPintuan.setAdapter(otherAdapter);
        // These fixed texts belong to the start-one area. They are set even if loadGroups later
        // hides that area.
        mBinding.tvNoGroupTitle.setText("\u73b0\u5728\u53d1\u8d77\u62fc\u56e2\uff0c");
        mBinding.tvNoGroupDesc.setText("\u4eab\u53d7\u66f4\u591a\u6298\u6263");
        mBinding.tvNoGroupAction.setText("\u53d1\u8d77\u62fc\u56e2");
        mBinding.tvNoGroupAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop page makes its next order a new group-buy and offers to quit it.
                EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatusEvent(true));
                // This event is posted with false here, while leaving a group-buy in the base shop
                // page posts it with true.
                EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(false));
                // The click runs on the main thread, and the shop page subscribes in MAIN mode.
                // EventBus therefore delivers both events before this finish runs.
                mActivity.finish();
            }
        });
        loadGroups();
    }

    /** One tier shows alone; two or three show as steps. */
    private void setSlots() {
        // This is null when the shop, its promotion group or its tier list is missing. Null falls
        // into the step branch below, with every step and arrow hidden.
        List<TakeoutPromotionGroupBean.PromotionSlotBean> slots = shopBean == null || shopBean.getPromotionGroup() == null
                ? null : shopBean.getPromotionGroup().getPromotionSlot();
        // Exactly one tier picks the single layout. Zero, two, three or more tiers use the steps.
        boolean single = slots != null && slots.size() == 1;
        NoNullUtils.setVisible(mBinding.layoutSingle, single);
        NoNullUtils.setVisible(mBinding.tvSingleTitle, single);
        NoNullUtils.setVisible(mBinding.tvSingleDesc, single);
        NoNullUtils.setVisible(mBinding.layoutMuti, !single);
        if (single) {
            // The title is the tier's group size followed by a fixed suffix, and the description
            // is the tier's own text.
            mBinding.tvSingleTitle.setText(slots.get(0).getNumber() + "\u4eba\u56e2");
            mBinding.tvSingleDesc.setText(slots.get(0).getDescription());
            return;
        }
        TextView[] titles = {mBinding.tvMutiTitle1, mBinding.tvMutiTitle2, mBinding.tvMutiTitle3};
        TextView[] descs = {mBinding.tvMutiDesc1, mBinding.tvMutiDesc2, mBinding.tvMutiDesc3};
        View[] infos = {mBinding.layoutMutiInfo1, mBinding.layoutMutiInfo2, mBinding.layoutMutiInfo3};
        // There are only three slots, so tiers after the third are not shown. For example, two
        // tiers fill slots 1 and 2, hide slot 3, show arrow12 and hide arrow23.
        for (int i = 0; i < titles.length; i++) {
            boolean has = slots != null && i < slots.size();
            NoNullUtils.setVisible(infos[i], has);
            NoNullUtils.setVisible(titles[i], has);
            NoNullUtils.setVisible(descs[i], has);
            if (has) {
                titles[i].setText(slots.get(i).getNumber() + "\u4eba\u56e2");
                descs[i].setText(slots.get(i).getDescription());
            }
        }
        // An arrow shows only when both of the tiers it joins exist.
        NoNullUtils.setVisible(mBinding.arrow12, slots != null && slots.size() > 1);
        NoNullUtils.setVisible(mBinding.arrow23, slots != null && slots.size() > 2);
    }

    /** All open group-buys of the shop; those the student is in (share or pay) come first. */
    private void loadGroups() {
        // The shop id is sent as a string.
        RequestParem param = TakeoutRequestParamUtils.getJalmevanShopPintuanJoinInfo(shopId + "", 0, 1);
        IonNetInterface.get().doRequest(param, new RequestListner<TakeoutShopPintuanInfoBean>(TakeoutShopPintuanInfoBean.class) {
            @Override
            public boolean onSuccess(List<TakeoutShopPintuanInfoBean> list) throws Exception {
                List<TakeoutShopPintuanInfoBean> mine = new ArrayList<>();
                List<TakeoutShopPintuanInfoBean> others = new ArrayList<>();
                // Any nonzero joinStatus puts a group-buy in the student's own list; only 0 puts
                // it among the others to join.
                for (TakeoutShopPintuanInfoBean bean : list) {
                    (bean.getJoinStatus() != 0 ? mine : others).add(bean);
                }
                myAdapter.setDatas(mine);
                otherAdapter.setDatas(others);
                NoNullUtils.setVisible(mBinding.layoutMyPintuan, !mine.isEmpty());
                NoNullUtils.setVisible(mBinding.rvMyPintuan, !mine.isEmpty());
                // When the student has no group-buy of their own, the start-one area shows in
                // place of the own list.
                NoNullUtils.setVisible(mBinding.layoutNoGroup, mine.isEmpty());
                // The empty label for others shows only when no joinable group-buy came back, and
                // its text is set again on each load.
                NoNullUtils.setVisible(mBinding.tvOtherNoPintuan, others.isEmpty());
                mBinding.tvOtherNoPintuan.setText("\u6682\u65e0\u53ef\u52a0\u5165\u7684\u62fc\u56e2");
                return super.onSuccess(list);
            }
        });
    }

    /** The server checks the group-buy can still be joined; then the shop page takes it. */
    private void checkJoin(Long groupBuyId) {
        // groupBuyId is never null here, because onJoin skips rows without one.
        RequestParem param = TakeoutRequestParamUtils.getJalmevanShopPintuanJoinCheck(shopId + "", groupBuyId);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<TakeoutShopPintuanInfoBean>(TakeoutShopPintuanInfoBean.class) {
            @Override
            public boolean onSuccess(TakeoutShopPintuanInfoBean o) throws Exception {
                // The checked bean is posted as the event. The shop page's onJoinGroupBuy
                // subscribes to this type and makes its next order go into this group-buy's id.
                EventBus.getDefault().post(o);
                // The page closes only after a successful check.
                mActivity.finish();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed check shows the server's message and keeps the page open, so the
                // student can pick another group-buy or start one.
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());
            }
        });
    }
}
