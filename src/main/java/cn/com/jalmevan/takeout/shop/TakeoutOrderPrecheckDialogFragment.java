/*
 * Shows the result of an order precheck in a dialog whose confirm button only closes it.
 * newInstance puts the TakeoutPreviewOrderBean into the arguments under "key-bean", onCreate reads
 * it back, and onCreateView turns the bean's flag and messages into the dialog text.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutOrderPrecheckDialogFragment extends DialogFragment {

    private TextView contentTV;
    private TextView mConfrimTV;
    private TakeoutPreviewOrderBean resultBean;//接口数据
    public static TakeoutOrderPrecheckDialogFragment newInstance(TakeoutPreviewOrderBean orderPrecheckBean) {
        TakeoutOrderPrecheckDialogFragment dialogFragment = new TakeoutOrderPrecheckDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", orderPrecheckBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            resultBean = (TakeoutPreviewOrderBean) bundle.getSerializable("key-bean");
        }
        // Keeps the fragment instance across configuration changes, so resultBean survives a
        // rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar before inflating, so the dialog shows only the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.takeout_fragment_dialog_precheck, container, false);
        contentTV = (TextView) view.findViewById(R.id.tv_content);
        mConfrimTV = (TextView) view.findViewById(R.id.tv_confirm);
        // Flag 1 leaves the layout's own text in place, and any other flag shows the bean's
        // message.
        if (resultBean != null){
            if (resultBean.getFlag() != 1){
                contentTV.setText(resultBean.getMessage());
            }
            //2001：商品信息有变动，逐条列出
            if (resultBean.getFlag() == 2001 &&
                    !NoNullUtils.isEmptyOrNull(resultBean.getUpdateGoods())){
                // Replaces the general message with one line per non-null entry: the goods name in
                // quotes, followed directly by its message. A good named Tea with message "sold
                // out" gives "Tea" in quotes, then "sold out" and a newline.
                StringBuilder stringBuilder = new StringBuilder();
                for (TakeoutPreviewOrderBean.UpdateGoodsEntity updateGoodsEntity : resultBean.getUpdateGoods()){
                    if (updateGoodsEntity != null){
                        stringBuilder.append("\"");
                        stringBuilder.append(updateGoodsEntity.getGoodName());
                        stringBuilder.append("\"");
                        stringBuilder.append(updateGoodsEntity.getMessage());
                        stringBuilder.append("\n");
                    }
                }
                contentTV.setText(stringBuilder.toString());
            }
        }


        mConfrimTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
