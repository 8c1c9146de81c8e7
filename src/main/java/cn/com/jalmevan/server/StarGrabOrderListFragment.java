/*
 * Hosts a two-tab order list whose first tab shows a mode-1 item list for the group, gated by the
 * collector's delivery permission, and whose second tab shows a mode-2 item list created on first
 * use. initView builds the mode-1 child and starts two independent requests. The collector-info
 * request sets the hint text and the batch-mode flag, and chooses between the empty layout and the
 * mode-1 list; the radio listener later reuses that stored result. The deliveryman-info request
 * may open the alias dialog, copies the online status into Constant and posts
 * TakeoutStarStatusChangeEvent so other screens can redraw.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutStarStatusChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.CollectorInfoBean;
import cn.com.jalmevan.server.bean.DeliverInfoBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class StarGrabOrderListFragment extends BaseFragment {

    private TextView tvModel;
    /**
     * Mode-1 child, created in initView so that the collector request's success callback has an
     * instance to put into flContent.
     */
    private StarGrabOrderItemListFragment starGrabOrderItemListFragment;
    /**
     * Mode-2 child, null until the second tab is first selected; after that the same instance is
     * reused.
     */
    private StarGrabOrderItemListFragment starGrabOrderItemListFragment2;
    private RadioGroup radiogroup;
    private LinearLayout emptyLayout, layout_2;
    /**
     * Read from the "key-id" argument; it stays 0 when the fragment was built without arguments,
     * and both children then receive 0.
     */
    private int groupId;
    /**
     * Last collector-info result, null until the first collector request succeeds; the group tab
     * reads it to decide between the empty layout and the list.
     */
    private CollectorInfoBean collectorInfoBean;
    private MyDialog myDialog;
    private StarAliasNameSelectDialogFragment starAliasNameSelectDialog;


    /**
     * Stores groupId under "key-id", the same key onCreate reads, so this factory is the only path
     * in this class that gives groupId a value other than 0.
     */
    public static StarGrabOrderListFragment getInstance(int groupId) {
        StarGrabOrderListFragment instance = new StarGrabOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-id", groupId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            groupId = getArguments().getInt("key-id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.star_graborder_list_fragment;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Group tab: with no collector info fetched yet, only the hint becomes visible and
                // flContent keeps its current child.
                if (R.id.rb_group == checkedId) {
                    tvModel.setVisibility(View.VISIBLE);
                    if (collectorInfoBean != null) {
                        // A permission of 0 shows the empty layout and leaves flContent alone; any
                        // other value swaps in the mode-1 list and asks it to refresh.
                        if (collectorInfoBean.getDeliveryPermission() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            // commitAllowingStateLoss lets the swap run even after the host's
                            // state has been saved, at the cost of the change possibly being lost
                            // if state is restored.
                            mFragmentManager.beginTransaction().replace(R.id.flContent, starGrabOrderItemListFragment).commitAllowingStateLoss();
                            starGrabOrderItemListFragment.onRefresh();
                        }
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    // Lazily created with mode 2 and the same groupId, so repeated tab switches
                    // reuse one instance.
                    if (starGrabOrderItemListFragment2 == null) {
                        starGrabOrderItemListFragment2 = StarGrabOrderItemListFragment.getInstance(groupId, 2);
                    }
                    mFragmentManager.beginTransaction().replace(R.id.flContent, starGrabOrderItemListFragment2).commitAllowingStateLoss();
                    tvModel.setVisibility(View.GONE);
                    starGrabOrderItemListFragment2.onRefresh();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        tvModel = (TextView) findViewById(R.id.tvModel);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        layout_2 = (LinearLayout) findViewById(R.id.layout);



        // Mode 1 selects the group list; mode 2 is used by the second tab.
        starGrabOrderItemListFragment = StarGrabOrderItemListFragment.getInstance(groupId, 1);


        // The child calls updateCollectInfo to make this screen fetch collector info again;
        // isOffline triggers nothing here.
        starGrabOrderItemListFragment.setColloctListener(new StarGrabOrderItemListFragment.ColloctListener() {
            @Override
            public void updateCollectInfo() {
                loadCollectInfo();
            }

            @Override
            public void isOffline() {

            }
        });
        // Tapping the empty layout retries the collector request, so the list appears once the
        // permission comes back nonzero.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCollectInfo();
            }
        });
        // The two requests run independently and their callbacks may finish in either order.
        loadCollectInfo();
        loadInfo();
    }

    private void loadInfo() {
        RequestParem param = ReqParamUtils.getDeliverymanInfo();
        IonNetInterface.get().doRequest(param, new RequestListner<DeliverInfoBean>(DeliverInfoBean.class) {
            @Override
            public boolean onSuccess(DeliverInfoBean deliverInfoBean) throws Exception {

                // The alias dialog opens only when aliasStatus is not 2 and type is not 2; for
                // example aliasStatus 1 with type 1 shows it, while type 2 never does.
                if (deliverInfoBean != null && deliverInfoBean.getAliasStatus() != 2) {
                    if (deliverInfoBean.getType() != 2)
                        StarAliasNameSelectDialogFragment.newInstance(deliverInfoBean).show(getFragmentManager(), "nil");
                }
                // The status is stored only when the bean is present.
                if (deliverInfoBean != null)
                    Constant.westmanOnlineStatus = deliverInfoBean.getStatus();
                // Posted even for a null bean, so subscribers redraw from the previous
                // Constant.westmanOnlineStatus in that case.
                EventBus.getDefault().post(new TakeoutStarStatusChangeEvent());
                return super.onSuccess(deliverInfoBean);
            }

            @Override
            public void onEnd(ResultMessage mResultMessage) {
                super.onEnd(mResultMessage);
                // The success view is shown whether the request succeeded or not.
                showSuccessView();
                if (!mResultMessage.isSuccess()) {
                    // Error code -200 gets a modal dialog with the server message; every other
                    // failure gets a toast. The dialog object is created once and reused, but a
                    // fresh view is inflated for each error.
                    if (mResultMessage.getErrorCode() == -200) {
                        if(myDialog == null){
                            myDialog = new MyDialog(mActivity, false);
                        }
                        View view = mInflater.inflate(R.layout.dialog_error, null);
                        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
                        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);

                        tvMessage.setText(mResultMessage.getMessage());
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        myDialog.showCenter(view);
                    } else {
                      AlyToast.show(mResultMessage.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches collector info through BaseDialogRequestLisenter bound to this fragment, and stores
     * the result for the radio listener.
     */
    private void loadCollectInfo() {
        RequestParem requestParem = ReqParamUtils.collectorInfo();
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<CollectorInfoBean>(StarGrabOrderListFragment.this, CollectorInfoBean.class) {
            @Override
            public boolean onSuccess(CollectorInfoBean collectorInfoBean) throws Exception {
                // This value is read inside the null check below.
                StarGrabOrderListFragment.this.collectorInfoBean = collectorInfoBean;
                if (collectorInfoBean != null) {
                    // Shares the batch-mode flag through Constant for other screens.
                    Constant.isWestManFloorOpen = collectorInfoBean.getHasBatchMode();
                    // inCollectTime 1 selects the collect-mode hint; any other value selects the
                    // grab-mode hint.
                    tvModel.setText(collectorInfoBean.getInCollectTime() == 1 ? "提示：现在是收单模式" : "提示：现在是抢单模式");
                    if (collectorInfoBean.getDeliveryPermission() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        // White background when the empty layout shows, light grey when the list
                        // shows.
                        layout_2.setBackgroundColor(Color.WHITE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        layout_2.setBackgroundColor(Color.parseColor("#f6f6f6"));
                        // Replaces whatever child flContent holds, without checking which tab is
                        // checked.
                        mFragmentManager.beginTransaction().replace(R.id.flContent, starGrabOrderItemListFragment).commitAllowingStateLoss();
                    }
                }
                return super.onSuccess(collectorInfoBean);
            }

            @Override
            public void onEnd(ResultMessage mResultMessage) {
                // Adds nothing to the base handling.
                super.onEnd(mResultMessage);
            }
        });
    }


}
