/*
 * Shows a small popup menu at the top-right corner of the screen with two entries. Tapping the
 * merge entry calls the listener given to setOnMergeClickListener, if there is one. Tapping the
 * record entry opens the coupon package record list through TakeoutJumpUtils. Both entries then
 * dismiss the dialog. The window is styled in onCreateView and positioned again in onStart, where
 * a vertical offset is added.
 */
package cn.com.jalmevan.usercenter.coupon;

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

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

public class CouponMenuDialogFragment extends DialogFragment {
    private TextView mergeTV,recordTV;

    private OnMergeClickListener onMergeClickListener;

    public static CouponMenuDialogFragment newInstance() {
        CouponMenuDialogFragment fragment = new CouponMenuDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the merge listener field across configuration changes,
        // since the listener is not stored in the arguments bundle.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, which is why
        // this runs before the inflated view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);//设置dialog的位置在右上角
        View view = inflater.inflate(R.layout.dialog_coupon_more_menu, container, false);
        mergeTV = view.findViewById(R.id.tv_merge);
        recordTV = view.findViewById(R.id.tv_record);
        mergeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a merge tap only closes the menu.
                if(onMergeClickListener!=null){
                    onMergeClickListener.onMergeClick();
                }
                dismiss();
            }
        });
        recordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutJumpUtils.toMyCouponPackageRecordListFragment(getActivity());
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Moves the menu down by the pixel size of R.dimen.q124; with TOP gravity, y is counted
        // from the top edge of the screen.
        lp.y= DisplayUtils.getQToPx(R.dimen.q124);
        lp.gravity = Gravity.TOP|Gravity.RIGHT;//设置dialog的位置在右上角
        window.setAttributes(lp);
        super.onStart();
    }



    public void setOnMergeClickListener(OnMergeClickListener onMergeClickListener) {
        this.onMergeClickListener = onMergeClickListener;
    }
    public interface OnMergeClickListener {
        void onMergeClick();
    }
}
