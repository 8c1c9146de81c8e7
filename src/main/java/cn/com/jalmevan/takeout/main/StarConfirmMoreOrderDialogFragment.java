/*
 * Shows a dialog that confirms delivery for a batch of order ids. It sends one operateOrder
 * request per id in sequence and advances a progress bar after each response. newInstance stores
 * the ids in the arguments under "key-list" and sets the completion listener on the field
 * directly; onCreate reads the ids back, and onCreateView wires the buttons. Pressing confirm
 * resets the counters and starts operateOrder. Its onEnd callback records each result, then either
 * starts the next request or, after the last one, passes the successful ids to the listener and
 * switches to the end panel.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量确认订单送达
 */
public class StarConfirmMoreOrderDialogFragment extends DialogFragment {
    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private TextView confirmTV;
    private ProgressBar progressBar;
    private TextView descTV;
    private List<String> orderIds;
    private OnCompleteListenter mOnCompleteListener;
    /**
     * Index of the next order to send, which also equals the number of responses received so far.
     */
    private int pos=0;
    /**
     * Holds one text line per failed order: the id followed by the server message.
     */
    private List<String> failList = new ArrayList<>();
    private List<String> successList = new ArrayList<>();
    public static StarConfirmMoreOrderDialogFragment newInstance(ArrayList<String> orderIds, OnCompleteListenter onCompleteListenter) {
        StarConfirmMoreOrderDialogFragment dialogFragment = new StarConfirmMoreOrderDialogFragment();
        dialogFragment.setOnConfirmClickListener(onCompleteListenter);
        Bundle args = new Bundle();
        args.putStringArrayList("key-list",orderIds);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(null!=arguments){
            orderIds = arguments.getStringArrayList("key-list");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adjusts the dialog window each time the fragment starts, giving it full width and a
        // transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.star_dialog_confirm_more_order, container, false);
        TextView nameTV = view.findViewById(R.id.tv_name);
        TextView cancelTV = view.findViewById(R.id.tv_cabinet_cancel);
        TextView knowTV = view.findViewById(R.id.tv_knows);
        startLayout = view.findViewById(R.id.layout_start);
        endLayout = view.findViewById(R.id.layout_end);
        confirmTV = view.findViewById(R.id.tv_cabinet_open);
        descTV = view.findViewById(R.id.tv_desc);
        progressBar= view.findViewById(R.id.progressbar_cabinet_open);
        // Without ids, no click listeners are attached and the progress bar keeps its default
        // maximum.
        if(null!=orderIds){
            progressBar.setMax(orderIds.size());
            nameTV.setText("共"+orderIds.size()+"单");
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            knowTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling confirm keeps a second tap from starting a parallel batch while
                    // requests are in flight.
                    confirmTV.setBackgroundResource(R.color.transparent);
                    confirmTV.setClickable(false);
                    pos=0;
                    failList.clear();
                    progressBar.setProgress(pos);
                    operateOrder();
                }
            });
        }
        return view;
    }

    public void setOnConfirmClickListener(OnCompleteListenter onCompleteListener) {
        mOnCompleteListener = onCompleteListener;

    }

    /**
     * Processes orderIds.get(pos), and the next request is started only from this request's onEnd,
     * so requests never overlap. An empty id list makes get(0) throw IndexOutOfBoundsException.
     */
    private void operateOrder() {
        final String  orderId = orderIds.get(pos);
        RequestParem parem = ReqParamUtils.operateOrder(orderId, 6);
        IonNetInterface.get().doRequest(parem, new RequestListner<String>(this,String.class) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                return super.onSuccess(o);
            }

            // The result is classified here by resultBean.isSuccess, and pos advances whatever the
            // outcome.
            @Override
            public void onEnd(ResultMessage resultBean) {
                super.onEnd(resultBean);
                if(!resultBean.isSuccess()){
                    failList.add(orderId+"失败,"+resultBean.getMessage());
                }else{
                    successList.add(orderId);
                }
                pos++;
                progressBar.setProgress(pos);
                // With three ids, the third response makes pos 3, which equals the size and ends
                // the batch; otherwise the next order is sent.
                if(pos==orderIds.size()){
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.onComplete(successList);
                    }
                    startLayout.setVisibility(View.GONE);
                    endLayout.setVisibility(View.VISIBLE);
                    // If nothing failed, the dialog reports the count, shows a toast and closes
                    // with dismissAllowingStateLoss, which does not throw if state was already
                    // saved. Otherwise it stays open, showing the failure count and one line per
                    // failure.
                    if(NoNullUtils.isEmptyOrNull(failList)){
                        descTV.setText("确认送达成功"+orderIds.size()+"单");
                        AlyToast.showSuccessToast("批量确认送达成功");
                        dismissAllowingStateLoss();
                    }else{
                        StringBuilder sb = new StringBuilder();
                        sb.append("失败"+failList.size()+"单");
                        sb.append("\n");
                        for (String s : failList) {
                            sb.append(s).append("\n");
                        }
                        descTV.setText(sb.toString());
                    }

                }else{
                    operateOrder();
                }
            }
        });
    }

    public interface OnCompleteListenter {
        void onComplete(List<String> orderIds);
    }
}
