/*
 * Shows a full-width dialog with a title message and a list of goods, each with its name and a
 * reason line. Goods come from one of two list types. newInstance stores preview-order entries
 * under "key-list", and newInstance2 stores cart entries under "key-source". onCreate reads them
 * back, and onCreateView shows whichever preview list is present, otherwise the cart list. The
 * close icon only dismisses. The continue button passes the preview list to the listener, if both
 * exist, then dismisses.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeoutGoodsErrorHintDialogFragment extends DialogFragment {
    /**
     * Kept as a plain field rather than in the arguments bundle, so it holds only what a factory
     * or setOnConfirmClickListener assigned on this instance.
     */
    OnConfirmClickListener onConfirmClickListener;
    /**
     * Filled only when the fragment was built by newInstance; otherwise it stays null, which makes
     * onCreateView fall back to goodsList2.
     */
    private List<TakeoutPreviewOrderBean.UpdateGoodsEntity> goodsList;
    private List<TakeoutOnlineCartDataBean.UpdateGoodsBean> goodsList2;
    private String message;
    private TextView titleTV, continueTV;
    /**
     * Kept in a field so text given to setConfirmBtn before the view is inflated is still applied
     * in onCreateView.
     */
    private String continueText="返回选购";//带着的按钮
    public static TakeoutGoodsErrorHintDialogFragment newInstance(ArrayList<TakeoutPreviewOrderBean.UpdateGoodsEntity> list, String string, OnConfirmClickListener onConfirmClickListener) {
        TakeoutGoodsErrorHintDialogFragment fragment = new TakeoutGoodsErrorHintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-list", list);
        bundle.putString("key-string", string);
        fragment.setArguments(bundle);
        fragment.setOnConfirmClickListener(onConfirmClickListener);
        return fragment;
    }
    public static TakeoutGoodsErrorHintDialogFragment newInstance2(ArrayList<TakeoutOnlineCartDataBean.UpdateGoodsBean> list, String string, OnConfirmClickListener onConfirmClickListener) {
        TakeoutGoodsErrorHintDialogFragment fragment = new TakeoutGoodsErrorHintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key-source", list);
        bundle.putString("key-string", string);
        fragment.setArguments(bundle);
        fragment.setOnConfirmClickListener(onConfirmClickListener);
        return fragment;
    }
    /**
     * Updates both the stored text and, once inflated, the visible button, so it can be called
     * before or after the dialog is shown.
     */
    public void setConfirmBtn(String str){
        continueText=str;
        NoNullUtils.setText(continueTV,str);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A key the chosen factory did not write yields null here, so exactly one of the two
            // lists is normally non-null.
            goodsList = bundle.getParcelableArrayList("key-list");
            goodsList2 = bundle.getParcelableArrayList("key-source");
            message = bundle.getString("key-string");

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists and is laid out by then; width is
        // forced to MATCH_PARENT and the window background made transparent so the layout's own
        // background shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // 设置背景透明（必须设）
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.takeout_dialog_error_hint, container, false);
        ImageView closeIV = v.findViewById(R.id.iv_close);
        RecyclerView goodsRV = v.findViewById(R.id.rv_goods);
        continueTV = v.findViewById(R.id.tv_continue);
        titleTV = v.findViewById(R.id.tv_title);
        NoNullUtils.setText(titleTV, message);
        continueTV.setText(continueText);
        goodsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The preview list wins whenever it is non-null; the cart list is used only when goodsList
        // is null.
        if (goodsList != null) {
            goodsRV.setAdapter(new CommonAdapter<TakeoutPreviewOrderBean.UpdateGoodsEntity>(getActivity(), goodsList, R.layout.takeout_item_buy_error_hint) {
                @Override
                public void convert(ViewHolder holder, TakeoutPreviewOrderBean.UpdateGoodsEntity o) {
                    // A goods entry named "Tea" with attribute "Large" shows "Tea-Large"; with an
                    // empty attribute it shows just "Tea".
                    if (!NoNullUtils.isEmpty(o.getAttributeStr())) {
                        holder.setText(R.id.tvGoodName, o.getGoodName() + "-" + o.getAttributeStr());
                    } else {
                        holder.setText(R.id.tvGoodName, o.getGoodName());
                    }
                    holder.setText(R.id.tv_reason, o.getMessageBackUp());
                }
            });
        } else {
            goodsRV.setAdapter(new CommonAdapter<TakeoutOnlineCartDataBean.UpdateGoodsBean>(getActivity(), goodsList2, R.layout.takeout_item_buy_error_hint) {
                @Override
                public void convert(ViewHolder holder, TakeoutOnlineCartDataBean.UpdateGoodsBean o) {
                    holder.setText(R.id.tvGoodName, o.getGoodName());
                    holder.setText(R.id.tv_reason, o.getMessage());
                }
            });
        }
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        continueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a fragment from newInstance2, goodsList is null, so the listener is skipped
                // and the button only closes the dialog.
                if (onConfirmClickListener != null && goodsList != null)
                    onConfirmClickListener.onConfirmClick(goodsList);
                dismiss();
            }
        });
        // Back press and outside taps no longer dismiss, leaving the close icon and the continue
        // button as the ways out.
        setCancelable(false);
        return v;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives the same preview-order list that was passed to newInstance.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(List<TakeoutPreviewOrderBean.UpdateGoodsEntity> list);
    }
}
