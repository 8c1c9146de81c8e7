/*
 * Shows a full-width dialog listing the goods that an order check flagged, with image, name,
 * specification, quantity and unsupported message for each. The check result arrives as a
 * serializable bean in the arguments. onCreate pulls its warning goods list, which onCreateView
 * binds to a RecyclerView. Every way of closing, whether the close icon, the continue button or a
 * tap on the top or bottom areas, ends in onDismiss, which passes the same bean to the
 * OnConfirmListener. The listener is set through newInstance but is not stored in the arguments.
 */
package cn.com.jalmevan.takeout.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderGoodsCheckBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class TakeoutBuyAgainHintNetDialogFragment extends DialogFragment {
    private List<TakeoutOrderDetailBean.GoodsListEntity> goodsList;
    /**
     * Kept as a field so onDismiss can return the whole check result, not just the listed goods.
     */
    private TakeoutOrderGoodsCheckBean checkBean;

    public static TakeoutBuyAgainHintNetDialogFragment newInstance(TakeoutOrderGoodsCheckBean checkBean, OnConfirmListener onConfirmListener) {
        TakeoutBuyAgainHintNetDialogFragment dialogFragment = new TakeoutBuyAgainHintNetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-bean", checkBean);
        dialogFragment.setArguments(args);
        // The listener lives only in the field, not the Bundle, so a fragment rebuilt from its
        // arguments has no listener.
        dialogFragment.setOnConfirmListener(onConfirmListener);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkBean = (TakeoutOrderGoodsCheckBean) bundle.getSerializable("key-bean");
            if (checkBean != null) {
                // goodsList stays null when the bean is missing, and the listener then receives
                // null on dismiss.
                goodsList = checkBean.getWarnGoodsList();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams args = window.getAttributes();
        args.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(args);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_dialog_buy_again_net_hint, container, false);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        TextView tvContinue = view.findViewById(R.id.tv_continue);

        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setAdapter(new CommonAdapter<TakeoutOrderDetailBean.GoodsListEntity>(getActivity(), goodsList, R.layout.takeout_item_buy_again_net_hint) {
            @Override
            public void convert(ViewHolder holder, TakeoutOrderDetailBean.GoodsListEntity goods) {
                holder.setText(R.id.tvGoodName, goods.getName());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivGoodsImg), goods.getImage());
                holder.setText(R.id.tv_specifications, goods.getDisplaySpecificationAndAttribute());
                // Quantity is prefixed with x, so a buy count of 2 shows as x2.
                holder.setText(R.id.tvNum, "x" + goods.getBuyNum());
                holder.setText(R.id.tv_reason, goods.getUnSupportMsg());
            }
        });

        view.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top and bottom areas act as outside-touch dismissers. This dismiss variant
                // does not throw if the state has already been saved.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Package-visible, so it can be set directly or through setOnConfirmListener. When it is null,
     * dismissal is silent.
     */
    OnConfirmListener onConfirmListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(checkBean);
        }
        super.onDismiss(dialog);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(TakeoutOrderGoodsCheckBean checkBean);
    }
}
