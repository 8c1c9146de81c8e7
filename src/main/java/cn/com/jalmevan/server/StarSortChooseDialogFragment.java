/*
 * Shows a small pop-up without a title, anchored near the top-right corner, offering four sort
 * choices. Each tap passes one numeric code to an optional listener and then dismisses the dialog,
 * whether or not a listener is set. The caller creates the dialog with newInstance, sets the
 * listener and shows it.
 */
package cn.com.jalmevan.server;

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
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

public class StarSortChooseDialogFragment extends DialogFragment {

    private TextView sortUpTV;
    private TextView sortDownTV;
    private TextView sortUpDeliveryTV;
    private TextView sortDownDeliveryTV;

    private OnSortChangeListenter onSortChangeListenter;

    public static StarSortChooseDialogFragment newInstance() {
        return new StarSortChooseDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the listener field, across configuration changes
        // instead of recreating the fragment empty.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is attached, which is why these
        // window calls come before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = inflater.inflate(R.layout.star_fragment_dialog_sort_type, container, false);
        sortUpTV = view.findViewById(R.id.tv_sort_up);
        sortDownTV = view.findViewById(R.id.tv_sort_down);
        sortUpDeliveryTV = view.findViewById(R.id.tv_sort_up_delivery);
        sortDownDeliveryTV = view.findViewById(R.id.tv_sort_down_delivery);
        // Codes sent: the up view sends 2, the down view 1, the up-delivery view 3 and the
        // down-delivery view 4. Listeners must rely on this mapping, not on the layout order.
        sortUpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSortChangeListenter != null) {
                    onSortChangeListenter.onSrotChange(2);
                }
                dismiss();
            }
        });
        sortDownTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSortChangeListenter != null) {
                    onSortChangeListenter.onSrotChange(1);
                }
                dismiss();
            }
        });
        sortUpDeliveryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSortChangeListenter != null) {
                    onSortChangeListenter.onSrotChange(3);
                }
                dismiss();
            }
        });
        sortDownDeliveryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSortChangeListenter != null) {
                    onSortChangeListenter.onSrotChange(4);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // Offsets are set before super.onStart shows the window. With the right-and-top gravity
        // set earlier, x and y push the dialog in from the right and top edges.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = DisplayUtils.getQToPx(R.dimen.q124);
        attributes.x = DisplayUtils.getQToPx(R.dimen.q30);
        window.setAttributes(attributes);
        super.onStart();
    }

    public void setOnSortChangeListenter(OnSortChangeListenter onSortChangeListenter) {
        this.onSortChangeListenter = onSortChangeListenter;
    }

    /**
     * Receives the chosen sort code from the click handlers just before the dialog closes.
     */
    public interface OnSortChangeListenter {
        void onSrotChange(int type);
    }
}
