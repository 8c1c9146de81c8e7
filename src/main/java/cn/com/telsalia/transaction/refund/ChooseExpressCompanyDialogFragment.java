/*
 * Shows a bottom-aligned dialog that lists express companies fetched from the server and returns
 * the company the user taps. Each onCreateView wires the list to companyBeanList and starts the
 * request. The request's success callback refills that list, and its failure path shows the
 * message. A row tap passes the company to OnBackCallBack and dismisses in one step, so there is
 * no confirm button or checked state.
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
import cn.com.telsalia.transaction.databinding.RefundFragmentChooseExpressCompanyBinding;
import cn.com.telsalia.transaction.model.ExpressCompanyBean;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ChooseExpressCompanyDialogFragment extends DialogFragment {

    /**
     * Without a callback, row taps do nothing and the dialog stays open.
     */
    private OnBackCallBack onBackCallBack;
    /**
     * Backing list handed to the adapter; the success callback clears and refills it in place.
     */
    private List<ExpressCompanyBean> companyBeanList = new ArrayList<>();
    private CstCommonAdapter<ExpressCompanyBean> mAdapter;
    private RefundFragmentChooseExpressCompanyBinding mBinding;

    /**
     * Attaches an empty arguments bundle; the fragment reads nothing from it.
     */
    public static ChooseExpressCompanyDialogFragment newInstance() {

        ChooseExpressCompanyDialogFragment fragment = new ChooseExpressCompanyDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is retained across configuration changes, yet the company list is requested
        // again in each onCreateView.
        setRetainInstance(true);
        getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Same window setup as the other pickers; the gravity set here is replaced by the
        // attributes applied in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        View rootView = inflater.inflate(R.layout.refund_fragment_choose_express_company, container, false);
        mBinding = DataBindingUtil.bind(rootView);

        mBinding.yjjRvArea.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The spacer and the close icon dismiss without reporting a choice.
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


        // Rows reuse the reason item layout. Each row shows the unchecked icon, because a tap
        // returns the company at once instead of marking a selection.
        mBinding.yjjRvArea.setAdapter(mAdapter = new CstCommonAdapter<ExpressCompanyBean>(getActivity(), companyBeanList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.refund_item_choose_reason;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, ExpressCompanyBean company) {
                holder.setText(R.id.yjj_tv_name, company.getName());
                NoNullUtils.setTextViewDrawableLeft(getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.check_blue_default);
                holder.setOnItemClickListener(position, company, new CommonViewHolder.OnItemClickListener<ExpressCompanyBean>() {
                    @Override
                    public void onItemClick(int position, ExpressCompanyBean companyBean) {
                        // Null items are skipped. With a callback set, a tap reports the company
                        // and closes the dialog; without one, nothing happens.
                        if (onBackCallBack != null && companyBean != null) {
                            onBackCallBack.onback(companyBean);
                            dismissCst();
                        }
                    }
                });
            }
        });

        // Runs on every view creation, including on the retained instance after rotation, so the
        // list is reloaded each time.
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
        // Requests the company list with only the login token; the listener is typed by element
        // class, and its list form of onSuccess receives the parsed items.
        String url = BaseUrlAddressYJJ.PURCHASE_JAVA_URL + "/v1/public/express/list";
        RequestParem parem = SignNewRequestParem.get(url);
        parem.put("token", YijinjingCoreConstant.getLoginToken());

        IonNetInterface.get().doRequest(parem, new RequestListner<ExpressCompanyBean>(ExpressCompanyBean.class) {
            @Override
            public boolean onSuccess(List<ExpressCompanyBean> expressCompanyBeans) throws Exception {
                // Clearing first means a repeated request replaces the list instead of appending
                // to it; a null response leaves the list empty.
                companyBeanList.clear();
                if (expressCompanyBeans != null) {
                    companyBeanList.addAll(expressCompanyBeans);
                }
                mAdapter.setList(companyBeanList);

                return super.onSuccess(expressCompanyBeans);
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
        void onback(ExpressCompanyBean backItem);
    }
}
