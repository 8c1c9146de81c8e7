/*
 * Dialog that loads express companies from the order service into a wheel picker and hands the
 * chosen one to an optional listener. initView wires the cancel and confirm buttons and starts the
 * request at once, so the listener must be set before the user confirms for anything to be
 * delivered.
 */
package cn.com.jalmevan.myshop.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.ExpressBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class ExpressListFragment extends BaseDialogFragment {
    private WheelView<ExpressBean> wheelView;
    private TextView tvCancel, tvSure;
    private OnSelectItemListener onSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public static ExpressListFragment getInstance() {
        return new ExpressListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_express_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        wheelView = findViewById(R.id.wheelView);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure = findViewById(R.id.tvSure);
        // Confirm reports whatever item the wheel currently holds, then closes; with no listener
        // set it only closes.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectItemListener != null) {
                    onSelectItemListener.select(wheelView.getSelectedItemData());
                }
                dismiss();
            }
        });
        load();
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }

    /**
     * The request is composed with toBindLifecycle(); a wait dialog shows from onStart, and onEnd
     * closes it and toasts the error message when isSuccess is false.
     */
    private void load() {
        RetrofitUtils.getJavaOrderService().expressList()
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<List<ExpressBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(List<ExpressBean> expressBeanList) {
                        // The middle index is size / 2, so 5 companies select index 2, 4 companies
                        // also select index 2, and an empty list gives index 0.
                        wheelView.setData(expressBeanList);
                        //设置默认选择中间
                        wheelView.setSelectedItemPosition(expressBeanList.size() / 2);
                        super.onSuccess(expressBeanList);
                    }

                    @Override
                    public void onEnd(boolean isSuccess, List<ExpressBean> expressBeanList, ResultException e) {
                        dismissWaitDialog();
                        if (!isSuccess) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    public interface OnSelectItemListener {
        void select(ExpressBean data);
    }
}
