/*
 * Dialog shown when a VIP level changes. It draws a background chosen by the level id, a 4-column
 * grid of VipCstBean entries and a button that reports back and closes. newInstance puts the bean
 * in the arguments and the listener in a field, and onCreate reads the bean and clears infoList.
 * onStart widens the window and clears its background, and onCreateView builds the views.
 * onViewCreated reports onDialogShow, and the button reports onConfirmClick before dismissing;
 * both pass the bean's upToast id. The listener exists only as a field and is not stored in the
 * arguments, so a dialog rebuilt by the system has none and both callbacks are skipped.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.point.model.VipCstBean;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VipLevelUpdateDialogFragment extends DialogFragment {
    OnConfirmClickListener onConfirmClickListener;
    private VipInfoBean mVipInfoBean;

    public static VipLevelUpdateDialogFragment newInstance(VipInfoBean mVipInfoBean, OnConfirmClickListener onConfirmClickListener) {

        Bundle args = new Bundle();
        args.putSerializable("key-bean", mVipInfoBean);
        VipLevelUpdateDialogFragment fragment = new VipLevelUpdateDialogFragment();
        fragment.setArguments(args);
        fragment.setOnConfirmClickListener(onConfirmClickListener);
        return fragment;
    }

    /**
     * Backing list for the grid. The adapter keeps this same list instance, so the grid shows
     * whatever the list holds when it lays out. onCreate empties it each time the fragment is
     * created.
     */
    private List<VipCstBean> infoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            mVipInfoBean = (VipInfoBean) bundle.getSerializable("key-bean");
        }
        infoList.clear();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart. setAttributes is required to apply the
        // full-width change, and the transparent window background leaves only the inflated
        // layout's own background visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before the dialog's content is set, which is why it
        // happens in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.vip_dialog_level_dips, container, false);
        ImageView tv_to_detail=inflate.findViewById(R.id.tv_to_detail);
        LinearLayout layout_bg=inflate.findViewById(R.id.layout_bg);
        TextView hintTv=inflate.findViewById(R.id.hint);
        RecyclerView rv=inflate.findViewById(R.id.rv);
        tv_to_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only when both the listener and the bean are present, but the
                // dialog is dismissed either way.
                if (onConfirmClickListener!=null&&mVipInfoBean!=null) {
                    onConfirmClickListener.onConfirmClick(mVipInfoBean.getUpToast());
                }
                dismiss();
            }
        });
        rv.setAdapter(new CommonAdapter<VipCstBean>(getContext(),infoList,R.layout.server_item_vip_info_vector) {
            @Override
            public void convert(ViewHolder holder, VipCstBean bean) {
                holder.setImageResource(R.id.ivIcon,bean.getResID());
                holder.setText(R.id.title,bean.getName());
                 // Content text is written only when both value and content are non-empty.
                 // Otherwise tv_content keeps whatever it last held.
                 if(!NoNullUtils.isEmpty(bean.getValue())&&!NoNullUtils.isEmpty(bean.getContent())){
                    SpannableString spannableString=new SpannableString(bean.getContent());
                    holder.setText(R.id.tv_content,spannableString);
                }
                // Type 0 uses the dark colour for both title and content, and any other type uses
                // the light colour for both.
                if (bean.getType()==0){
                    holder.setTextColor(R.id.title, Color.parseColor("#2F2F2F"));
                    holder.setTextColor(R.id.tv_content, Color.parseColor("#2F2F2F"));
                }else {
                    holder.setTextColor(R.id.title, Color.parseColor("#FFBE90"));
                    holder.setTextColor(R.id.tv_content, Color.parseColor("#FFBE90"));
                }

            }
        });
        rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        // The bean is dereferenced here without a null check. Ids 2, 3 and 4 each pick their own
        // gradient, and any other id, for example 1 or 5, falls to the vip1 gradient.
        int vipId = mVipInfoBean.getVipId();
        switch (vipId){
            case 2:
                NoNullUtils.setBackgroundDrawable(getActivity(),layout_bg,R.drawable.shape_vip2_gradient_r20);
                break;
            case 3:
                NoNullUtils.setBackgroundDrawable(getActivity(),layout_bg,R.drawable.shape_vip3_gradient_r20);
                break;
            case 4:
                NoNullUtils.setBackgroundDrawable(getActivity(),layout_bg,R.drawable.shape_vip4_gradient_r20);
                break;
            default:
                NoNullUtils.setBackgroundDrawable(getActivity(),layout_bg,R.drawable.shape_vip1_gradient_r20);
        }
        // Only vipId 5 gets the light hint colour. So id 5 pairs the default vip1 background with
        // light hint text, and every other id uses dark text.
        if (mVipInfoBean.getVipId()==5){
            NoNullUtils.setTextColor(hintTv, Color.parseColor("#FFBE90"));
        }else {
            NoNullUtils.setTextColor(hintTv, Color.parseColor("#2F2F2F"));
        }
        return inflate;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onConfirmClickListener!=null&&mVipInfoBean!=null) {
            onConfirmClickListener.onDialogShow(mVipInfoBean.getUpToast());
        }
    }
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Both methods receive the bean's upToast id: one when the dialog's view is created and one
     * when the button is pressed.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(int upToastId);

        void onDialogShow(int upToastId);
    }
}
