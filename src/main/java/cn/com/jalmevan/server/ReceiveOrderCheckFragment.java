/*
 * Lets staff look up dine-in and self-pickup orders to verify them, by typing a pickup code or
 * phone number or by opening the QR scanner. The text field is driven by a custom on-screen
 * keyboard (CarKeyBoardUtil) that appears when the field is touched; the keyboard's completion
 * event and the search button both lead to search(). search() picks phone or pickup-code mode from
 * the input and opens the order list screen with the matching argument.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.FragmentRecevieOrderCheckBinding;
import cn.com.jalmevan.server.keyboard.CarKeyBoardUtil;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ReceiveOrderCheckFragment extends BaseBindingFragment {


    /**
     * Set in the inflating initView, which must run before initView(Bundle), because every
     * listener there reads views from this binding.
     */
    FragmentRecevieOrderCheckBinding mBinding;
    /**
     * Custom keyboard bound to the edit field; it is created in initView and re-created lazily on
     * touch if it is ever null.
     */
    CarKeyBoardUtil carKeyBoardUtil;

    @Override
    public void initToolBar() {
        setCenter("堂食/自提订单核销");
        setLeft(
                R.drawable.icon_back_white,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finishAll() closes the whole screen stack rather than just this
                        // fragment.
                        finishAll();
                    }
                });

        topBanner.setBgColor(Color.parseColor("#4f94ef"));
        topBanner.setCentreTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar with the same blue as the toolbar background, so the two look
        // continuous.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup) {

        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_recevie_order_check, viewGroup, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is checked here as well as in search(), because the keyboard's
                // completion path calls search() directly.
                if (NoNullUtils.isEmpty(mBinding.edCodePhone.getText().toString().trim())) {
                    AlyToast.show("查询内容不能为空哦");
                    return;
                }

                search();
            }
        });

        mBinding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR scanner with the fixed arguments 1 and 0.
                TakeoutJumpUtils.toStarScanQrCodeActivity(mActivity, 1, 0);
            }
        });

        mBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.edCodePhone.setText("");
            }
        });
        mBinding.edCodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon is shown only while the field has text, so typing the first
                // character shows it and clearing the field hides it again.
                if (s.length() > 0) {
                    mBinding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        carKeyBoardUtil = new CarKeyBoardUtil(mBinding.kyKeyboardParent, mBinding.kyKeyboard,
            mBinding.edCodePhone);
        // Finishing input on the custom keyboard starts a search straight away, without tapping
        // the search button.
        carKeyBoardUtil.setOnInputCompleteLinstener(new CarKeyBoardUtil.OnInputCompleteLinstener() {
            @Override
            public void onInputComplete() {
                search();
            }
        });
        // 设置键盘的监听
        mBinding.edCodePhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (carKeyBoardUtil == null) {
                    carKeyBoardUtil = new CarKeyBoardUtil(mBinding.kyKeyboardParent, mBinding.kyKeyboard, mBinding.edCodePhone);
                }
                carKeyBoardUtil.showKeyboard();
                // Returning false leaves the touch unconsumed, so the edit field still handles it
                // normally, for example placing the cursor.
                return false;
            }
        });

        mBinding.tvBoardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carKeyBoardUtil.hideKeyboard();
            }
        });

    }

    /**
     * Trims the input, refuses an empty value, and then chooses between phone mode and pickup-code
     * mode. The two modes send the list screen different arguments.
     */
    private void search() {
        String content = mBinding.edCodePhone.getText().toString().trim();
        if (NoNullUtils.isEmpty(content)) {
            AlyToast.show("查询内容不能为空哦");
            return;
        }
        String phoneNumber = content;
        //以1开头 且11位 默认搜索为手机号
        if (content.length() == 11 && content.startsWith("1")) {
            phoneNumber = content;
            // In phone mode the code argument is passed as null, so the list is queried by phone
            // number only.
            content = null;

            JumpUtils.toReceiveOrderCheckListFragment(mActivity, content, phoneNumber);
            return;
        }
        //其他为自提码
        JumpUtils.toReceiveOrderCheckListFragment(mActivity, content, null);

    }
}
