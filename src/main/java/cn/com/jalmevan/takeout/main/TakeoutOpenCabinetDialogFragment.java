/*
 * Shows a cabinet's device name and cell number, and on confirm sends a request to take the order
 * out of that cabinet while a progress bar fills. newInstance puts the order id and pick-up info
 * into the arguments, and onCreate reads them back. onCreateView binds the texts, wires the
 * buttons and creates a Handler that keeps rescheduling itself to push the progress bar forward.
 * When the request ends, the animation stops and the confirm button is restored. On success the
 * dialog opens the open-result screen, notifies the completion listener and dismisses itself; on
 * failure it shows the server's message and stays open.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * @describe: 打开柜子FragmentDialog
 */
public class TakeoutOpenCabinetDialogFragment extends DialogFragment {
    private TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean;
    private TextView confirmTV;

    private Handler mHandler;

    /**
     * Held only in this field, not in the arguments bundle; the null check in onEnd covers the
     * case where no listener was set.
     */
    private OnCompleteListenter mOnCompleteListener;

    private String orderId;
    /**
     * What code of the self-rescheduling progress message; onEnd uses the same code to remove any
     * pending tick.
     */
    private final int MSG_DELAY_TAG = 100;
    /**
     * Progress value on a 0–1000 scale: reset to 0 when a request starts and set to 1000 when it
     * ends.
     */
    private int proLine = 0;
    private ProgressBar progressBar;

    /**
     * The keys "key-bean" and "key-string" must match the ones onCreate reads.
     */
    public static TakeoutOpenCabinetDialogFragment newInstance(String orderId,
                                                               TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean,
                                                               OnCompleteListenter onCompleteListener){
        TakeoutOpenCabinetDialogFragment fragment = new TakeoutOpenCabinetDialogFragment();

        fragment.setOnConfirmClickListener(onCompleteListener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean",pickUpInfoBean);
        bundle.putString("key-string",orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            pickUpInfoBean = (TakeoutOrderDetailBean.PickUpInfoBean) bundle.getSerializable("key-bean");
            orderId = bundle.getString("key-string");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog exists: it widens the window to full screen width and makes the
        // default background transparent so the layout's own shape shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content view is attached, or the window feature cannot be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_dialog_open_cabinet, container, false);
        TextView cabinetNameTV = view.findViewById(R.id.tv_cabinet_name);
        TextView cabinetCellNoTV = view.findViewById(R.id.tv_cabinet_cell_no);
        TextView cancelTV = view.findViewById(R.id.tv_cabinet_cancel);
        confirmTV = view.findViewById(R.id.tv_cabinet_open);
        progressBar = view.findViewById(R.id.progressbar_cabinet_open);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick moves a twenty-fifth of the remaining distance to 1000, every 100 ms:
                // from 0 it adds 40 to reach 40, then 960/25 = 38 to reach 78, and so on, slowing
                // down. Integer division gives 0 once less than 25 remains (above 975), and the
                // chain then stops until onEnd.
                int dValue = (1000 - proLine) / 25;
                if (dValue > 0 && proLine <= 1000){
                    proLine = proLine + dValue;
                    progressBar.setProgress(proLine);
                    mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 100);
                }
            }
        };

        // The buttons get listeners only when pick-up info is present; without it, cancel and
        // confirm do nothing.
        if (pickUpInfoBean != null){
            cabinetNameTV.setText(pickUpInfoBean.getDeviceName());
            cabinetCellNoTV.setText(pickUpInfoBean.getCellNo());
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickUpFormCabinet();
                }
            });
        }

        return view;
    }

    public interface OnCompleteListenter{
        void onComplete();
    }

    public void setOnConfirmClickListener(OnCompleteListenter onCompleteListenter){
        mOnCompleteListener = onCompleteListenter;
    }

    /**
     * 通过接口从柜子中取出订单
     */
    private void pickUpFormCabinet(){

        // Starts the animation and disables the button so a second tap cannot send another request
        // while this one runs.
        proLine = 0;
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 100);
        confirmTV.setBackgroundResource(R.color.transparent);
        confirmTV.setClickable(false);
        RequestParem param = TakeoutRequestParamUtils.getTakeoutPickUpFromCabinet(orderId,0);
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                proLine = 0;
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 100);
                confirmTV.setBackgroundResource(R.color.transparent);
                confirmTV.setClickable(false);
            }

            @Override
            public boolean onSuccess(final String content) throws Exception {


               return super.onSuccess(content);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);

                // onEnd runs for both outcomes. Setting proLine to 1000 makes any tick that still
                // fires compute a dValue of 0 and stop; the button's background and clickability
                // are restored before branching.
                proLine = 1000;
                mHandler.removeMessages(MSG_DELAY_TAG);
                confirmTV.setBackgroundResource(R.drawable.shape_rect_fff100_round_100);
                confirmTV.setClickable(true);

                if (!message.isSuccess()){
                    AlyToast.show(message.getMessage());
                }else {
                    // Goes to the result screen first, then notifies the caller.
                    // dismissAllowingStateLoss does not throw if the state has already been saved
                    // after navigating away.
                    TakeoutJumpUtils.toTakeoutCabinetOpenResultFragment(getActivity(),orderId,pickUpInfoBean);
                    if (mOnCompleteListener != null){
                        mOnCompleteListener.onComplete();
                    }
                    dismissAllowingStateLoss();
                }

            }


        });

    }
}
