/*
 * newInstance stores the step list, or an empty one, under "key-list", and onCreate reads it back.
 * onStart stretches the window to full width at the bottom with a transparent background, so the
 * layout's own shape shows. onCreateView builds one row per step, in the order of the given list,
 * and the close icon dismisses the dialog.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderStatusFlowBean;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;

/**
 * The steps an order went through (placed, paid, taken by the shop, delivered ...), newest first,
 * from the bottom of the screen.
 */
public class TakeoutFlowStatusDialogFragment extends DialogFragment {
    private ArrayList<TakeoutOrderStatusFlowBean> flowList;

    public static TakeoutFlowStatusDialogFragment newInstance(ArrayList<TakeoutOrderStatusFlowBean> flowList) {
        TakeoutFlowStatusDialogFragment fragment = new TakeoutFlowStatusDialogFragment();
        Bundle bundle = new Bundle();
        // A null list becomes an empty one, so the arguments always hold a list. An ArrayList is
        // stored as a Serializable, so its elements must be serializable too.
        bundle.putSerializable("key-list", flowList == null ? new ArrayList<TakeoutOrderStatusFlowBean>() : flowList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The same dialog for an order of the manager's tools. */
    public static TakeoutFlowStatusDialogFragment newInstances(ArrayList<TakeoutOrderStatusFlowBean> flowList) {
        // Builds exactly the same dialog as newInstance.
        return newInstance(flowList);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowList = (ArrayList<TakeoutOrderStatusFlowBean>) getArguments().getSerializable("key-list");
        }
        // Covers a fragment created without arguments, so the adapter never gets null.
        if (flowList == null) {
            flowList = new ArrayList<>();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the window size and place are set here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // A transparent window background lets the layout's own background and corners show.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must come before the dialog gets its content, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.takeout_dialog_flow_status, container, false);
        RecyclerView flowRV = v.findViewById(R.id.rv_flow);
        flowRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        flowRV.setAdapter(new CommonAdapter<TakeoutOrderStatusFlowBean>(getActivity(), flowList, R.layout.takeout_item_flow_status) {
            @Override
            public void convert(ViewHolder holder, TakeoutOrderStatusFlowBean bean) {
                holder.setText(R.id.tv_status, bean.getStatusName());
                holder.setText(R.id.tv_time, bean.getTime());
                holder.setText(R.id.tv_desc, bean.getDescription());
                // Hides the description for both null and an empty string, so no blank line shows.
                holder.setVisible(R.id.tv_desc, bean.getDescription() != null && !bean.getDescription().isEmpty());
            }
        });
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
