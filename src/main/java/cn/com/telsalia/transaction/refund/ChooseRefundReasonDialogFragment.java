/*
 * Shows a full-width bottom dialog listing the refund reasons the server returns for one order
 * item, lets the user check one, and passes the chosen reason to a registered callback.
 * newInstance packs the order id, after-sale type and sku id into arguments that onCreate reads
 * back; onCreateView then builds the list, wires the clicks and starts the request. The adapter,
 * the request callbacks and setCheckedData all work on the same reasonBeanList. nowReasonBean
 * holds the last tapped reason until confirm hands it on.
 */
package cn.com.telsalia.transaction.refund;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.adapter.recyclerview.CommonViewHolder;
import cn.com.telsalia.base.adapter.recyclerview.CstCommonAdapter;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.SignNewRequestParem;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.RefundFragmentChooseCanelReasonBinding;
import cn.com.telsalia.transaction.model.RefundReasonBean;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ChooseRefundReasonDialogFragment extends DialogFragment {

    /**
     * Bound in onCreateView; the click handlers and the adapter are reached through it.
     */
    private RefundFragmentChooseCanelReasonBinding mBinding;

    /**
     * Backing list handed to the adapter; the request's onSuccess clears and refills it in place.
     */
    private List<RefundReasonBean> reasonBeanList = new ArrayList<>();
    private CstCommonAdapter<RefundReasonBean> mAdapter;
    /**
     * Last reason the user tapped; stays null until a tap, which is what makes confirm show a
     * toast instead of returning.
     */
    private RefundReasonBean nowReasonBean;
    
    private OnBackCallBack onBackCallBack;
    
    private String skuId;
    private int afsType;
    private String orderId;

    /**
     * The sku id is stored under "key-long" and read back under the same key in onCreate, so the
     * two keys must be changed together.
     */
    public static ChooseRefundReasonDialogFragment newInstance(int afsType, String orderId, String skuId) {
        ChooseRefundReasonDialogFragment fragment = new ChooseRefundReasonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        bundle.putInt("key-int", afsType);
        bundle.putString("key-long", skuId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains the fragment instance across configuration changes, so the fetched list and the
        // current selection stay in its fields.
        setRetainInstance(true);
        Bundle bundle = getArguments();
        // Without arguments, skuId and orderId stay null and afsType stays 0, and those values are
        // sent in the request.
        if (bundle != null) {
            skuId = bundle.getString("key-long");
            afsType = bundle.getInt("key-int");
            orderId = bundle.getString("key-string");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = inflater.inflate(R.layout.refund_fragment_choose_canel_reason, container, false);
        mBinding = DataBindingUtil.bind(view);
        mBinding.yjjRvArea.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.yjj_view_top_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });
        mBinding.yjjIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });
        // The adapter is assigned here, before requestData runs below, because the request
        // callbacks call mAdapter.setList directly.
        mBinding.yjjRvArea.setAdapter(mAdapter = new CstCommonAdapter<RefundReasonBean>(getActivity(), reasonBeanList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.refund_item_choose_reason;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, final RefundReasonBean reasonBean) {
                holder.setText(R.id.yjj_tv_name, reasonBean.getApplyReasonName());
                // The left drawable follows the item's checked flag on every bind, so a
                // notifyDataSetChanged is enough to redraw the selection.
                if (reasonBean.isCstChecked()) {
                    NoNullUtils.setTextViewDrawableLeft(ChooseRefundReasonDialogFragment.this.getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.check_blue_checked);
                } else {
                    NoNullUtils.setTextViewDrawableLeft(ChooseRefundReasonDialogFragment.this.getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.check_blue_default);
                }
                holder.setOnItemClickListener(position, reasonBean, new CommonViewHolder.OnItemClickListener<RefundReasonBean>() {
                    @Override
                    public void onItemClick(int position, RefundReasonBean reasonBean) {
                        // Records the tap for confirm, then moves the checked flag to this item.
                        nowReasonBean = reasonBean;
                        setCheckedData(reasonBean);
                    }
                });
            }
        });
        mBinding.yjjTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowReasonBean == null) {
                    AlyToast.show("请选择原因哦");
                    return;
                }
                // With no callback registered, confirm does nothing and the dialog stays open.
                if (onBackCallBack != null) {
                    onBackCallBack.onback(nowReasonBean);
                    dismissCst();
                }
            }
        });
        requestData();
        return view;
    }

    @Override
    public void onStart() {
        // onStart runs after onCreateView, so the bottom gravity and full width set here replace
        // the right-top gravity set there and are what the shown dialog uses.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    public void dismissCst() {
        dismiss();
    }

    /**
     * Single-choice marking. Each non-null item whose reason id matches is checked and every other
     * one is cleared; a null argument clears them all. For example, tapping reason 3 in the list
     * 1, 2, 3 leaves only 3 checked. The list is then redrawn.
     */
    private void setCheckedData(RefundReasonBean checkedData) {
        if (reasonBeanList != null) {
            for (RefundReasonBean item : reasonBeanList) {
                if (item != null) {
                    if (checkedData != null && item.getApplyReasonId() == checkedData.getApplyReasonId()) {
                        item.setCstChecked(true);
                    } else {
                        item.setCstChecked(false);
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Signs a request to the refund-reason endpoint with the login token and this dialog's sku id,
     * order id and after-sale type.
     */
    private void requestData() {
        RequestParem parem = SignNewRequestParem.get(BaseUrlAddressYJJ.PURCHASE_JAVA_URL + "/v1/private/jd/refund/apply/getApplyReason");
        parem.put("token", YijinjingCoreConstant.getLoginToken());
        parem.put("skuId", skuId);
        parem.put("orderId", orderId);
        parem.put("afsType", afsType);
        IonNetInterface.get().doRequest(parem, new RequestListner<RefundReasonBean>(RefundReasonBean.class) {
            @Override
            public boolean onSuccess(List<RefundReasonBean> data) throws Exception {
                reasonBeanList.clear();
                // A null response body leaves the list empty rather than failing.
                if (data != null) {
                    reasonBeanList.addAll(data);
                }
                mAdapter.setList(reasonBeanList);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // On a failed result, shows the server's message and clears the adapter's list.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    mAdapter.setList(null);
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Receives the reason chosen on confirm, just before the dialog dismisses itself.
     */
    public interface OnBackCallBack {
        void onback(RefundReasonBean bean);
    }

}
