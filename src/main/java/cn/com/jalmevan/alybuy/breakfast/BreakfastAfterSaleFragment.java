/*
 * Collects an after-sale request for a breakfast order and submits it to the server: an after-sale
 * type, an Alipay account and an optional description. The radio group and the account field each
 * set a flag and call checkBtnState, so the commit button is enabled only after a type is chosen
 * and the account is non-empty. When the response's result is true, the screen toasts, sets
 * RESULT_OK and closes. A false result or a failed request only shows the message and leaves the
 * form open for another try.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * @des 申请售后
 */

public class BreakfastAfterSaleFragment extends BaseFragment implements View.OnClickListener {


    private String mOrderId;
    private RadioGroup mRgType;
    private EditText mEtAlipayAccount;
    private EditText mEtInfo;
    private Button mBtnCommit;
    /**
     * alipayFlag tracks a non-empty account field and typeFalg a chosen type; checkBtnState
     * combines the two.
     */
    private boolean alipayFlag = false;
    private boolean typeFalg = false;
    /**
     * Text of the chosen type's string resource, sent as the type parameter; it is null until a
     * radio button is checked.
     */
    private String mType;

    public static BreakfastAfterSaleFragment getInstance(String id) {

        BreakfastAfterSaleFragment fragment = new BreakfastAfterSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Preset so the id is "-1" even without arguments; getString with a default also returns
        // "-1" when the stored id is null, as happens when the activity had no extras.
        mOrderId = "-1";
        if (arguments != null) {
            mOrderId = arguments.getString("key-string", "-1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_aftersale;
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {

            topBanner.setCentre(null, "申请售后", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRgType = (RadioGroup) findViewById(R.id.breakfast_rg_after_sale_type);
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button state depends only on the flags, so checking it before mType is set
                // makes no difference.
                typeFalg = true;
                checkBtnState();
                if (checkedId == R.id.breakfast_rb_after_sale_type_1) {
                    mType = getString(R.string.breakfast_after_sale_type_1);
                } else if (checkedId == R.id.breakfast_rb_after_sale_type_2) {
                    mType = getString(R.string.breakfast_after_sale_type_2);
                } else if (checkedId == R.id.breakfast_rb_after_sale_type_3) {
                    mType = getString(R.string.breakfast_after_sale_type_3);
                }
            }
        });

        mEtAlipayAccount = (EditText) findViewById(R.id.breakfast_et_alipay_account);
        mEtAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so clearing the field disables the button again;
                // whitespace alone counts as filled.
                alipayFlag = !TextUtils.isEmpty(s);
                checkBtnState();
            }
        });

        mEtInfo = (EditText) findViewById(R.id.breakfast_et_after_sale_info);
        mEtInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and consumes the action; other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtInfo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        mBtnCommit = (Button) findViewById(R.id.breakfast_btn_commit);
        mBtnCommit.setOnClickListener(this);
    }

    private void checkBtnState() {
        //支付宝账号和售后类型都填写后,提交按钮才可用
        mBtnCommit.setEnabled(alipayFlag && typeFalg);
    }


    @Override
    public void onClick(View v) {
        // The description is sent even when empty; only the type and the account gate the button.
        String alipayAccount = mEtAlipayAccount.getText().toString();
        String info = mEtInfo.getText().toString();
        mNetInterface.doRequest(BreakfastRequestParamsUtils.getCreateAfterSaleRequestParem(
                mOrderId, mType, alipayAccount, info), new TagRequestListner<BaseBean>(BaseBean.class) {
            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                if (baseBean.isResult()) {
                    AlyToast.show("7个工作日内将会打款到支付宝账户中");
                    LogUtils.d("申请售后成功:"+baseBean.getMessage());
                    getActivity().setResult(Activity.RESULT_OK);
                    finishAll();
                } else {
                    // The "" prefix makes a null message show as the text "null".
                    AlyToast.show(""+baseBean.getMessage());
                    LogUtils.d("创建售后失败:"+baseBean.getMessage());
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Toasts and logs only when the ResultMessage reports failure, then passes to the
                // base handling.
                if (!e.isSuccess()){
                    AlyToast.show("发起售后请求失败了:"+e.getMessage() );
                    LogUtils.d("发起售后请求失败了:"+e.getMessage());
                }
                super.onEnd(e);
            }
        });
    }
}
