/*
 * Shows a bottom-aligned dialog that lists the pickup methods offered for one order and sku, then
 * returns the tapped method together with the whole response. Each time the view is created, the
 * order id, sku id and afsType from newInstance are sent as request parameters. A successful
 * response is kept in mRefundMethodData, and its pickup methods fill the shared list behind the
 * adapter. A row tap reports only when both the response and a callback are present, and then it
 * dismisses the dialog.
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
import cn.com.telsalia.transaction.databinding.RefundFragmentChooseRefundMethodBinding;
import cn.com.telsalia.transaction.model.RefundMethodData;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ChooseRefundMethodDialogFragment extends DialogFragment {

    private OnBackCallBack onBackCallBack;
    /**
     * Sent as the skuId request parameter.
     */
    private String skuId;
    /**
     * Sent boxed as the afsType request parameter; it is 0 when no arguments were given.
     */
    private int afsType;
    /**
     * Backing list for the adapter, refilled in place from the pickup methods of each successful
     * response.
     */
    private List<RefundMethodData.PickUpMethodsBean> reasonBeanList = new ArrayList<>();
    private CstCommonAdapter<RefundMethodData.PickUpMethodsBean> mAdapter;
    /**
     * Last successful response; it is passed to the callback with the tapped item, and a later
     * failure does not clear it.
     */
    private RefundMethodData mRefundMethodData;
    private RefundFragmentChooseRefundMethodBinding mBinding;
    private String orderId;

    /**
     * Keys must match onCreate: the sku id is stored as a String under "key-long" and the order id
     * under "key-string", so renaming a key on only one side loses that value.
     */
    public static ChooseRefundMethodDialogFragment newInstance(int afsType, String orderId, String skuId) {

        ChooseRefundMethodDialogFragment fragment = new ChooseRefundMethodDialogFragment();
        Bundle args = new Bundle();
        args.putString("key-string", orderId);
        args.putInt("key-int", afsType);
        args.putString("key-long", skuId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        Bundle bundle = getArguments();
        // Without arguments, skuId and orderId stay null and afsType stays 0, and requestData
        // still sends them.
        if (bundle != null) {
            skuId = bundle.getString("key-long");
            afsType = bundle.getInt("key-int");
            orderId = bundle.getString("key-string");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature is requested before inflating; the gravity set here is replaced by the
        // attributes applied in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        View rootView = inflater.inflate(R.layout.refund_fragment_choose_refund_method, container, false);
        mBinding = DataBindingUtil.bind(rootView);

        mBinding.yjjRvArea.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The spacer and the close icon dismiss without reporting a method.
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

        // Rows reuse the reason item layout and always show the unchecked icon, since a tap
        // returns the choice at once.
        mBinding.yjjRvArea.setAdapter(mAdapter = new CstCommonAdapter<RefundMethodData.PickUpMethodsBean>(getActivity(), reasonBeanList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.refund_item_choose_reason;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, RefundMethodData.PickUpMethodsBean pickUpMethod) {
                holder.setText(R.id.yjj_tv_name, pickUpMethod.getValue());
                NoNullUtils.setTextViewDrawableLeft(getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.check_blue_default);
                holder.setOnItemClickListener(position, pickUpMethod, new CommonViewHolder.OnItemClickListener<RefundMethodData.PickUpMethodsBean>() {
                    @Override
                    public void onItemClick(int position, RefundMethodData.PickUpMethodsBean pickUpMethodBean) {
                        // The stored response is required because the callback receives it next to
                        // the item. Rows exist only after a success, and that success sets the
                        // response before it fills the list.
                        if (onBackCallBack != null && mRefundMethodData != null) {
                            onBackCallBack.onback(pickUpMethodBean, mRefundMethodData);
                            dismissCst();
                        }
                    }
                });
            }
        });

        // Runs on every view creation, so even the retained instance asks again with the same
        // parameters.
        requestData();//请求数据

        return rootView;
    }

    @Override
    public void onStart() {

        // Bottom gravity and full width are applied before super.onStart shows the dialog, and
        // they replace the TOP|RIGHT gravity set earlier.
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

    private void requestData() {
        // Sends the login token, skuId, orderId and afsType, and the response is parsed as
        // RefundMethodData.
        String url = BaseUrlAddressYJJ.PURCHASE_JAVA_URL + "/v1/private/jd/refund/getPickUp/method";
        RequestParem parem = SignNewRequestParem.get(url);
        parem.put("token", YijinjingCoreConstant.getLoginToken());
        parem.put("skuId", skuId);
        parem.put("orderId", orderId);
        parem.put("afsType", Integer.valueOf(afsType));

        IonNetInterface.get().doRequest(parem, new RequestListner<RefundMethodData>(RefundMethodData.class) {
            @Override
            public boolean onSuccess(RefundMethodData refundMethodData) throws Exception {
                // A null response leaves the stored data and the list unchanged. Otherwise both
                // are replaced together, so a later tap pairs an item with the response it came
                // from.
                if (refundMethodData != null) {
                    mRefundMethodData = refundMethodData;
                    reasonBeanList.clear();
                    if (refundMethodData.getPickUpMethods() != null) {
                        reasonBeanList.addAll(refundMethodData.getPickUpMethods());
                    }
                    mAdapter.setList(reasonBeanList);
                }

                return super.onSuccess(refundMethodData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // On failure, shows the server message and hands the adapter a null list, while
                // mRefundMethodData keeps its earlier value.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    mAdapter.setList(null);
                }
                super.onEnd(e);
            }
        });

    }

    /**
     * Receives the tapped pickup method together with the full response it belongs to.
     */
    public interface OnBackCallBack {
        void onback(RefundMethodData.PickUpMethodsBean backItem, RefundMethodData data);
    }
}
