/*
 * Bottom sheet that lists promotion slots passed in as a parcelable list and returns the slot the
 * user taps. newInstance stores the list and sets the listener, onCreate reads the list, and
 * onCreateView binds each slot's description to a RecyclerView row. Tapping a row passes that slot
 * to onConfirmClick and dismisses the sheet. The close icon, or a back press, dismisses it without
 * calling the listener.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutPromotionGroupBean;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 选择拼团
 */
public class TakeoutPintuanChooseDialogFragment extends DialogFragment {

    /**
     * Filled from "key-list" in onCreate and handed straight to the adapter.
     */
    private List<TakeoutPromotionGroupBean.PromotionSlotBean> goodsList;

    public static TakeoutPintuanChooseDialogFragment newInstance(ArrayList<TakeoutPromotionGroupBean.PromotionSlotBean> groupList, OnConfirmClickListener onConfirmClickListener){
        TakeoutPintuanChooseDialogFragment dialogFragment = new TakeoutPintuanChooseDialogFragment();
        Bundle bundle = new Bundle();
        // putParcelableArrayList requires PromotionSlotBean to be Parcelable; the list is read
        // back under the same key in onCreate.
        bundle.putParcelableArrayList("key-list",groupList);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnConfirmClickListener(onConfirmClickListener);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            goodsList = args.getParcelableArrayList("key-list");

        }
    }

    @Override
    public void onStart() {
        // The window attributes are set before super.onStart, which shows the dialog, so it
        // appears already pinned to the bottom at full width on a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_dialog_pintuan_select,container,false);
        ImageView closeIV = view.findViewById(R.id.iv_close);
        RecyclerView listRV = view.findViewById(R.id.rv_list);
        listRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is stored in the field within the same expression so the click listener can
        // be attached to it on the next statement.
        listRV.setAdapter(commonAdapter = new CommonAdapter<TakeoutPromotionGroupBean.PromotionSlotBean>(getActivity(), goodsList, R.layout.srcbwallet_item_normal_select) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionGroupBean.PromotionSlotBean o) {
                holder.setText(R.id.tv_name,o.getDescription());
            }
        });
        commonAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutPromotionGroupBean.PromotionSlotBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutPromotionGroupBean.PromotionSlotBean takeoutPromotionGroupBean, int position) {
                // The listener is optional; if none is set, a tap still dismisses the sheet.
                if (onConfirmClickListener != null){
                    onConfirmClickListener.onConfirmClick(takeoutPromotionGroupBean);
                }
                dismiss();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutPromotionGroupBean.PromotionSlotBean takeoutPromotionGroupBean, int position) {
                // Returning false leaves the long press unconsumed, so nothing happens.
                return false;
            }
        });
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Lets a back press cancel the sheet; that path does not call onConfirmClick.
        setCancelable(true);
        return view;
    }

    private CommonAdapter<TakeoutPromotionGroupBean.PromotionSlotBean> commonAdapter;

    /**
     * Not stored in the arguments, so it exists only when set through newInstance or the setter.
     */
    OnConfirmClickListener onConfirmClickListener;

    public interface OnConfirmClickListener{
        void onConfirmClick(TakeoutPromotionGroupBean.PromotionSlotBean info);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
    }

}
