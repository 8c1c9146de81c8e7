/*
 * Shows a bottom-aligned dialog that lists cancellation reasons for one order and reports the
 * reason the user confirms. onCreate reads the order id and any preloaded reason data from the
 * arguments. onCreateView then either uses that data or fetches it by order id; both paths fill
 * the shared reasonBeanList through setData. Tapping a row stores it in nowReasonBean and re-marks
 * the checked flag of each row. The confirm button hands the stored row to OnBackCallBack and
 * closes the dialog, so setOnBackCallBack must be called before the user confirms.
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
import cn.com.telsalia.transaction.model.CancelReasonBean;
import cn.com.telsalia.transaction.model.CancelReasonData;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ChooseCancelReasonDialogFragment extends DialogFragment {

    /**
     * Receives the confirmed reason; while it is null, confirm neither reports nor dismisses.
     */
    private OnBackCallBack onBackCallBack;
    private String orderId;
    /**
     * Backing list shared with mAdapter; setData clears and refills this same instance, so the
     * adapter and setCheckedData always work on one list object.
     */
    private List<CancelReasonBean> reasonBeanList = new ArrayList<>();
    private CstCommonAdapter<CancelReasonBean> mAdapter;
    /**
     * Reason data supplied by the caller or stored by a successful request; if it is null when the
     * view is created, the dialog fetches it.
     */
    private CancelReasonData mCancelReasonData;
    private RefundFragmentChooseCanelReasonBinding mBinding;
    /**
     * Row last tapped; it stays null until the first tap, and while it is null confirm only shows
     * a toast.
     */
    private CancelReasonBean nowReasonBean;

    /**
     * Stores the order id and the optional preloaded data in the arguments bundle, which the
     * framework restores on recreation; passing null cancelReasonData makes the dialog load
     * reasons itself.
     */
    public static ChooseCancelReasonDialogFragment newInstance(String orderId, CancelReasonData cancelReasonData) {

        ChooseCancelReasonDialogFragment fragment = new ChooseCancelReasonDialogFragment();
        Bundle args = new Bundle();
        args.putString("key-id", orderId);
        args.putSerializable("key-bean", cancelReasonData);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps the loaded list and the current selection across configuration
        // changes; onCreate runs once, while onCreateView runs again for each new view.
        setRetainInstance(true);
        Bundle bundle = getArguments();
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        orderId = bundle.getString("key-id");
        mCancelReasonData = (CancelReasonData) bundle.getSerializable("key-bean");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The window feature has to be requested before content is attached, so this comes before
        // inflating; the gravity set here is replaced by the attributes applied in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        View rootView = inflater.inflate(R.layout.refund_fragment_choose_canel_reason, container, false);
        mBinding = DataBindingUtil.bind(rootView);

        mBinding.yjjRvArea.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Taps on the spacer area and the close icon only dismiss and never call the callback.
        rootView.findViewById(R.id.yjj_view_top_space).setOnClickListener(new View.OnClickListener() {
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

        // The adapter is built over reasonBeanList itself, so flag changes made in place by
        // setCheckedData appear once the adapter is notified.
        mBinding.yjjRvArea.setAdapter(mAdapter = new CstCommonAdapter<CancelReasonBean>(getActivity(), reasonBeanList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.refund_item_choose_reason;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, CancelReasonBean reason) {
                holder.setText(R.id.yjj_tv_name, reason.getMsg());
                // The check icon follows each bean's cstChecked flag, which setCheckedData sets by
                // comparing values with the tapped row.
                if (reason.isCstChecked()) {
                    NoNullUtils.setTextViewDrawableLeft(getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.check_blue_checked);
                } else {
                    NoNullUtils.setTextViewDrawableLeft(getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.check_blue_default);
                }

                holder.setOnItemClickListener(position, reason, new CommonViewHolder.OnItemClickListener<CancelReasonBean>() {
                    @Override
                    public void onItemClick(int position, CancelReasonBean reasonBean) {
                        nowReasonBean = reasonBean;
                        setCheckedData(nowReasonBean);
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
                // Dismiss sits inside the null check, so without a callback the dialog stays open
                // after confirm.
                if (onBackCallBack != null) {
                    onBackCallBack.onback(nowReasonBean);
                    dismissCst();
                }
            }
        });

        // Preloaded data skips the network call; for example, newInstance(id, null) leads to
        // requestData with that id.
        if (mCancelReasonData == null) {
            requestData();//请求数据
        } else {
            setData();
        }

        return rootView;
    }

    @Override
    public void onStart() {

        // Runs after the window exists. Gravity BOTTOM and MATCH_PARENT width replace the
        // TOP|RIGHT gravity set in onCreateView, and they are applied before super.onStart shows
        // the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    public void dismissCst() {
        dismiss();
    }

    /**
     * Checks the rows whose value equals checkedData's value and clears every other non-null row;
     * a null checkedData clears all of them. For example, values 1, 2 and 3 with a tap on 2 leave
     * only row 2 checked, and then the whole adapter is refreshed.
     */
    private void setCheckedData(CancelReasonBean checkedData) {
        if (reasonBeanList != null) {
            for (CancelReasonBean reason : reasonBeanList) {
                if (reason != null) {
                    if (checkedData != null && reason.getValue() == checkedData.getValue()) {
                        reason.setCstChecked(true);
                    } else {
                        reason.setCstChecked(false);
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds reasonBeanList from the reasons in mCancelReasonData and leaves it empty when
     * either is null. It then hands the same list to the adapter, so mAdapter must already exist;
     * that holds because it is called after setAdapter or from the request started there.
     */
    private void setData() {
        reasonBeanList.clear();
        if (mCancelReasonData != null) {
            if (mCancelReasonData.getCancelReason() != null) {
                reasonBeanList.addAll(mCancelReasonData.getCancelReason());
            }
        }
        mAdapter.setList(reasonBeanList);
    }

    private void requestData() {
        // Fetches the reasons for orderId with the login token, and the response is parsed as
        // CancelReasonData.
        String url = BaseUrlAddressYJJ.PURCHASE_JAVA_URL + "/v1/yjj/order/app/reason";
        RequestParem parem = SignNewRequestParem.get(url);
        parem.put("token", YijinjingCoreConstant.getLoginToken());
        parem.put("orderId", orderId);

        IonNetInterface.get().doRequest(parem, new RequestListner<CancelReasonData>(CancelReasonData.class) {
            @Override
            public boolean onSuccess(CancelReasonData cancelReasonData) throws Exception {
                // Storing the response means a later onCreateView on the retained instance takes
                // the setData path and does not request again.
                mCancelReasonData = cancelReasonData;
                setData();
                return super.onSuccess(cancelReasonData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // On failure, shows the server message and hands the adapter a null list.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    mAdapter.setList(null);
                }
                super.onEnd(e);
            }
        });

    }

    public interface OnBackCallBack {
        void onback(CancelReasonBean backItem);
    }
}
