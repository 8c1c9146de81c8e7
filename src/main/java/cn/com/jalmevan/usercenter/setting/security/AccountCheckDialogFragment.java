/*
 * Runs a series of account-deletion checks one at a time inside a full-width dialog and shows each
 * check's progress in a list. The check list arrives as a Serializable argument, is reset in
 * onCreate, and is bound to a RecyclerView adapter in onCreateView, which also schedules the first
 * step through a Handler. Each step, in checkRequest, marks one item as running and sends a
 * request for its type. When that request ends, the step records the outcome and posts the next
 * step a second later. Once the index passes the last item, the footer switches to a success or
 * failure state according to the bean's isCanUnregister flag.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AccountCheckDialogFragment extends DialogFragment {
    private TextView confirmTV;
    private TextView cancelTV;
    private TextView endStatusTV;
    private View dividerTV;

    private Handler mHandler;

    /**
     * Holds the check list that the adapter displays and that checkRequest changes in place; it
     * stays null when the fragment has no arguments.
     */
    private AccountUnregisterInfoBean mAccountUnregisterInfoBean;

    /**
     * The bean travels in the arguments bundle under "key-bean", while the listener is set
     * directly on the new instance.
     */
    public static AccountCheckDialogFragment newInstance(AccountUnregisterInfoBean mAccountUnregisterInfoBean, OnCompleteListenter onComplete) {
        AccountCheckDialogFragment dialogFragment = new AccountCheckDialogFragment();
        dialogFragment.setOnConfirmClickListener(onComplete);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", mAccountUnregisterInfoBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAccountUnregisterInfoBean = (AccountUnregisterInfoBean) bundle.getSerializable("key-bean");
            // Clears the client-side progress fields of every item, so each one starts as waiting
            // with no failure text whatever state the bean carried in.
            List<CheckListBean> list = mAccountUnregisterInfoBean.getCheckList();
            for (CheckListBean checkListBean : list) {
                checkListBean.setCstFailurePoints(null);
                checkListBean.setCstStatus(0);
                checkListBean.setCstProgress(0);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by now, so its window can be widened to full width and its default
        // background swapped for a transparent one.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //设置背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private CommonAdapter<CheckListBean> commonAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);   //去掉标题栏
        // Touching outside the dialog does not dismiss it while the checks are running.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.usercenter_dialog_account_check, container, false);
        TextView titleTV = (TextView) view.findViewById(R.id.tv_title);
        confirmTV = (TextView) view.findViewById(R.id.tv_next);
        endStatusTV = (TextView) view.findViewById(R.id.tv_end_status);
        dividerTV = view.findViewById(R.id.tv_divider);
        cancelTV = (TextView) view.findViewById(R.id.tv_cancel);
        RecyclerView rvCheck = view.findViewById(R.id.rv_check);
        rvCheck.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list and only receives the check list below when the
        // bean is present.
        rvCheck.setAdapter(commonAdapter = new CommonAdapter<CheckListBean>(getActivity(), new ArrayList<>(), R.layout.item_account_check) {
            @Override
            public void convert(ViewHolder holder, CheckListBean checkListBean) {
                // Numbering comes from the adapter position, e.g. the item at position 0 gets the
                // title "1、" followed by its name.
                holder.setText(R.id.tv_title, holder.getAdapterPosition() + 1 + "、" + checkListBean.getName());
                // Progress 1 means the request is in flight and 2 means it has ended; anything
                // else (0 after onCreate) is shown as waiting. Within 2, status 1 gets a tick and
                // any other status gets a cross.
                if (checkListBean.getCstProgress() == 1) {
                    holder.setText(R.id.tv_status, "检测中...");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                } else if (checkListBean.getCstProgress() == 2) {
                    if (checkListBean.getCstStatus() == 1) {
                        holder.setText(R.id.tv_status, "检测完成  √");
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#07C160"));
                    } else {
                        holder.setText(R.id.tv_status, "检测完成  ×");
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#ED7668"));
                    }
                } else {
                    holder.setText(R.id.tv_status, "等待检测...");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                }


                // The failure text row is only shown when the check returned non-empty failure
                // points.
                if (!NoNullUtils.isEmpty(checkListBean.getCstFailurePoints())) {
                    holder.setText(R.id.tv_end_hint, checkListBean.getCstFailurePoints());
                    holder.setVisible(R.id.tv_end_hint, true);
                } else {
                    holder.setVisible(R.id.tv_end_hint, false);
                }

            }
        });
        // The message content is ignored; every message runs the next step, which reads the
        // current index from start.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                checkRequest();
            }
        };
        if (mAccountUnregisterInfoBean != null) {
            titleTV.setText(mAccountUnregisterInfoBean.getNextTitle());
            endStatusTV.setText("");
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only moves on to the confirmation screen when the bean allows
                    // deletion; otherwise a toast says the check has not finished.
                    if (mAccountUnregisterInfoBean.isCanUnregister()) {
                        JumpUtils.toAccountUnregisterConfirmFragment(getActivity());
                    } else {
                        AlyToast.show("还没有检测结束哦");
                    }
                }
            });
            commonAdapter.setDatas(mAccountUnregisterInfoBean.getCheckList());
        }
        // Resets the index so a recreated view starts again from the first item, waiting one
        // second before the first request.
        start = 0;
        mHandler.sendEmptyMessageDelayed(start, 1000);
        return view;
    }

    private final int MSG_DELAY_TAG = 100;
    /**
     * Index of the item being checked; it only advances in the request's onEnd, so at most one
     * request is outstanding at a time.
     */
    private int start = 0;

    private void checkRequest() {
        // Indices 0 to size-1 run a check. With three items, the calls for start 0, 1 and 2 send
        // requests, and the call with start 3 falls through to the footer.
        if (start >= 0 && start < mAccountUnregisterInfoBean.getCheckList().size()) {
            int checkType = mAccountUnregisterInfoBean.getCheckList().get(start).getType();
            mAccountUnregisterInfoBean.getCheckList().get(start).setCstProgress(1);
            commonAdapter.notifyDataSetChanged();
            IonNetInterface.get().doRequest(RequestParemUtils.getUnregisterCheck(checkType), new RequestListner<CheckResultBean>(CheckResultBean.class) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public boolean onSuccess(CheckResultBean result) throws Exception {
                    // start has not moved since this request was sent, because only onEnd advances
                    // it, so these results land on the right item.
                    mAccountUnregisterInfoBean.getCheckList().get(start).setCstStatus(result.getStatus());
                    mAccountUnregisterInfoBean.getCheckList().get(start).setCstFailurePoints(result.getPointsStr());
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // The item is marked finished here regardless of the result message, so if
                    // onSuccess did not run, its status stays 0 and it is drawn with a cross.
                    mAccountUnregisterInfoBean.getCheckList().get(start).setCstProgress(2);
                    commonAdapter.notifyDataSetChanged();
                    start++;
                    // Posting through the handler spaces the checks a second apart and lets the
                    // final call, with start equal to the list size, reach the footer branch.
                    mHandler.sendEmptyMessageDelayed(start, 1000);
                }
            });
        } else {
            // The success state shows the divider and confirm button next to a cancel button
            // reading "取消", plus the success message. The failure state hides both, relabels
            // cancel as "知道了" and shows the failure message.
            if (mAccountUnregisterInfoBean.isCanUnregister()) {
                NoNullUtils.setVisible(dividerTV, true);
                NoNullUtils.setVisible(confirmTV, true);
                NoNullUtils.setText(cancelTV, "取消");
                NoNullUtils.setTextColor(cancelTV, Color.BLACK);
                NoNullUtils.setText(endStatusTV, mAccountUnregisterInfoBean.getSuccessMessage());
                NoNullUtils.setTextColor(endStatusTV, Color.parseColor("#07C160"));
            } else {
                NoNullUtils.setVisible(dividerTV, false);
                NoNullUtils.setVisible(confirmTV, false);
                NoNullUtils.setText(cancelTV, "知道了");
                NoNullUtils.setTextColor(cancelTV, Color.parseColor("#576B95"));
                NoNullUtils.setText(endStatusTV, mAccountUnregisterInfoBean.getFailureMessage());
                NoNullUtils.setTextColor(endStatusTV, Color.parseColor("#ED7668"));
            }
        }

    }

    public void setOnConfirmClickListener(OnCompleteListenter onConfirmClickListener) {
        this.mOnCompleteListener = onConfirmClickListener;
    }

    private OnCompleteListenter mOnCompleteListener;

    /**
     * Callback type accepted by newInstance and setOnConfirmClickListener.
     */
    public interface OnCompleteListenter {
        void onComplete();
    }

}
