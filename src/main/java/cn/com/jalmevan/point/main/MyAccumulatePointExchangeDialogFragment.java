/*
 * Shows a confirmation dialog for spending points on one goods item and reports the user's choice
 * through OnConfrimClickListener. newInstance puts the goods bean in the arguments and the
 * listener on the instance. onCreate reads the bean back. onCreateView picks one of three layouts
 * from isChange and type and wires the buttons, and onStart widens the window. The confirm click
 * repeats the same isChange/type branching, so its validation matches the fields the layout
 * showed. With no bean in the arguments, only close and cancel do anything and the texts stay as
 * inflated.
 */
package cn.com.jalmevan.point.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.point.model.AccumulatePointGoodsBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

//积分兑换弹框
public class MyAccumulatePointExchangeDialogFragment extends DialogFragment {
    //参数key
    private static final String TAG = "key-bean";
    //商品bean
    private AccumulatePointGoodsBean goods;
    //标题
    private TextView titleTV;
    //提示内容
    private TextView contentTV;
    //输入框
    private EditText nameET;
    /**
     * Read only when confirm is clicked: for type 2 they are validated first, for other types
     * their trimmed text is passed on unchecked.
     */
    private EditText phoneET;
    private EditText addressET;
    //回调
    private OnConfrimClickListener onConfrimClickListener;

    //创建实例
    public static MyAccumulatePointExchangeDialogFragment newInstance(AccumulatePointGoodsBean bean, OnConfrimClickListener onConfrimClickListener) {

        Bundle args = new Bundle();

        MyAccumulatePointExchangeDialogFragment fragment = new MyAccumulatePointExchangeDialogFragment();

        // The bean travels as a Serializable argument, so it survives fragment recreation;
        // onCreate reads it back under the same key.
        args.putSerializable(TAG, bean);

        fragment.setArguments(args);

        // The listener is held only on this instance, not in the arguments, so after the fragment
        // is recreated (a rotation or a restored process) the page that shows it sets it again (it
        // finds the dialog by its tag).
        fragment.setOnConfrimClickListener(onConfrimClickListener);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If no value is stored under TAG, goods stays null and both the layout setup and the
            // confirm handler skip their branches.
            goods = (AccumulatePointGoodsBean) args.getSerializable(TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() exists by onStart; MATCH_PARENT makes the dialog span the full screen width
        // instead of wrapping its content, and the transparent background leaves only the inflated
        // layout's own drawing visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //将对话框的背景设置为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//无标题
        // Must run before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns; requesting a window feature after content is set throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //自定义布局
        View view = inflater.inflate(R.layout.point_dialog_exchange, container, false);

        ImageView closeIV = view.findViewById(R.id.iv_close);
        TextView cancelTV = view.findViewById(R.id.tv_cancel);
        LinearLayout editTextLayout = view.findViewById(R.id.editText_layout_root);
        titleTV = view.findViewById(R.id.tv_title);
        contentTV = view.findViewById(R.id.tv_content);
        nameET = view.findViewById(R.id.et_name);
        phoneET = view.findViewById(R.id.et_phone);
        addressET = view.findViewById(R.id.et_address);
        TextView confirmTV = view.findViewById(R.id.tv_confirm);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods != null) {
                    // isChange 1 means the exchange can go ahead; any other value turns confirm
                    // into the go-to-tasks action, matching the "立即前往" text set below.
                    if (goods.getIsChange() == 1) {
                        //判断实物
                        if (goods.getType() == 2) {
                            // Checks stop at the first failure with a toast, so the listener is
                            // called only when all five pass: name not empty, phone not empty,
                            // phone exactly 11 characters after trimming, address not empty,
                            // address at least 10 characters. Example: " 1380013800 " trims to 10
                            // characters and is rejected.
                            String nameStr = nameET.getText().toString().trim();
                            if (NoNullUtils.isEmpty(nameStr)) {
                                AlyToast.show("请填写收货人姓名");
                                return;
                            }

                            String phoneStr = phoneET.getText().toString().trim();
                            if (NoNullUtils.isEmpty(phoneStr)) {
                                AlyToast.show("请填写收货人手机号");
                                return;
                            }

                            if (phoneET.getText().toString().trim().length() != 11) {
                                AlyToast.show("请填写正确的收货人手机号");
                                return;
                            }

                            String addressStr = addressET.getText().toString().trim();
                            if (NoNullUtils.isEmpty(addressStr)) {
                                AlyToast.show("请填写收货人地址");
                                return;
                            }

                            // The length counts the characters of the trimmed text, so ten Chinese
                            // characters pass; the emptiness check before it gives the empty case
                            // its own message.
                            if (addressET.getText().toString().trim().length() < 10) {
                                AlyToast.show("请填写详细的收货人地址（最少10个字）");
                                return;
                            }

                        }
                        //去兑换回调
                        if (onConfrimClickListener != null && goods != null) {
                            // For virtual goods the three inputs are hidden and unchecked, but
                            // their trimmed text is still passed. The dialog does not dismiss
                            // itself here.
                            onConfrimClickListener.onConfrimClick(goods.getType(), goods, nameET.getText().toString().trim(), phoneET.getText().toString().trim(), addressET.getText().toString().trim());
                        }
                    } else {
                        //去做任务回调
                        if (onConfrimClickListener != null && goods != null) {
                            // Only the task callback fires; the inputs are not read on this path.
                            onConfrimClickListener.onToTaskClick();
                        }
                    }
                }
            }
        });

        if (goods != null) {
            if (goods.getIsChange() == 1) {
                //可以兑换-显示兑换弹框
                confirmTV.setText("兑换");
                cancelTV.setText("取消");

                //虚拟
                if (goods.getType() == 1) {
                    titleTV.setText("");
                    // Example: score 200 and goodsName "T" give 确定花费200蟠桃兑换「T」吗？
                    contentTV.setText("确定花费" + goods.getScore() + "蟠桃兑换「" + goods.getGoodsName() + "」吗？");
                    contentTV.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.GONE);
                } else if (goods.getType() == 2) {
                    //实物
                    titleTV.setText("请添加收货信息");
                    contentTV.setVisibility(View.GONE);
                    editTextLayout.setVisibility(View.VISIBLE);
                }

            } else {
                //不可兑换-引导去做任务
                titleTV.setText("");
                contentTV.setText("您的蟠桃不足，赶紧去领取更多蟠桃吧");
                contentTV.setVisibility(View.VISIBLE);
                editTextLayout.setVisibility(View.GONE);

                confirmTV.setText("立即前往");
                cancelTV.setText("稍后再说");
            }
        }

        return view;
    }

    //设置回调监听器
    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        // Replaces any earlier listener; with null, confirm still runs the validation toasts but
        // calls nothing.
        this.onConfrimClickListener = onConfrimClickListener;
    }

    //弹框按钮回调
    public interface OnConfrimClickListener {
        //去兑换
        void onConfrimClick(int type, AccumulatePointGoodsBean goodBean, String name, String phone, String address);

        //去完成任务
        void onToTaskClick();
    }
}
