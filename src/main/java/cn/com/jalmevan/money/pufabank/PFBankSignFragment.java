/*
 * Collects and checks the details needed to bind a credit card, asks the server for an SMS
 * verification code, and sends the bind request. The provider value read from the arguments picks
 * the toolbar title and card-number hint, and it is sent with both the code request and the bind
 * request. Tapping confirm runs checkData, which trims each input and stores it in a field. Only
 * if every check passes does sign run and send those stored fields. After a successful bind the
 * screen fires a coupon request and closes, returning a bundle that carries the provider.
 */
package cn.com.jalmevan.money.pufabank;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.IDCardUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class PFBankSignFragment extends BaseFragment
{
    private EditText mCardNumberET;
    private EditText mUserNameET;
    private EditText mIDNumberET;
    private EditText mEndTimeET;
    private EditText mCVV2NumberET;
    private EditText mPhoneNumberET;
    private EditText mIdentifyingCodeET;
    private ImageView mPhoneHelpIV;
    private ImageView mCVVHelpIV;
    private CstCountDownTextView mIdentifyingCodeGetTV;
    private TextView mRulesTV;
    private TextView mConfirmTV;
    private CheckBox mAgreeRuleCB;

    private String cardNumber;
    private String userName;
    private String userIDNumber;
    private String endTime;
    private String cvv2;
    private String phoneNumber;
    private String identifyingCode;

    /**
     * Stays 0 when the fragment has no arguments bundle; it becomes 16 only when a bundle exists
     * but lacks the "key-int" entry.
     */
    private int provider;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (bundle != null)
        {
            provider = bundle.getInt("key-int", 16);
        }
    }

    @Override
    public void initToolBar()
    {
        super.initToolBar();
        // Stops the code countdown before leaving, then hides the keyboard and closes. The null
        // check covers a tap that arrives before initView has assigned the countdown view.
        setLeft(R.drawable.icon_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mIdentifyingCodeGetTV != null)
                {
                    mIdentifyingCodeGetTV.onStopCountDown();
                }
                SoftInputUtils.closedSoftInput(getActivity());
                finishAll();
            }
        });
        // Provider 15 gets its own title; every other value, including the defaults 0 and 16, gets
        // the generic one.
        if (provider == 15)
        {
            setCenter("绑定FutureCard信用卡");
        }
        else
        {
            setCenter("绑定信用卡");
        }
        removeDivider();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_pfbank_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mCardNumberET = (EditText) findViewById(R.id.et_card_number);
        // Uses the same provider test as the toolbar title, so the hint and the title always
        // switch together.
        if (provider == 15)
        {
            mCardNumberET.setHint("Future Card卡号");
        }
        else
        {
            mCardNumberET.setHint("浦发信用卡号");
        }
        mUserNameET = (EditText) findViewById(R.id.et_user_name);
        mIDNumberET = (EditText) findViewById(R.id.et_user_id_number);
        mEndTimeET = (EditText) findViewById(R.id.et_end_time);
        mCVV2NumberET = (EditText) findViewById(R.id.et_cvv_number);
        mPhoneNumberET = (EditText) findViewById(R.id.et_user_phone_number);
        mPhoneHelpIV = (ImageView) findViewById(R.id.iv_phone_help);
        mCVVHelpIV = (ImageView) findViewById(R.id.iv_cvv_help);
        mIdentifyingCodeET = (EditText) findViewById(R.id.et_identifying_code);
        mIdentifyingCodeGetTV = (CstCountDownTextView) findViewById(R.id.tv_get_identifying_code);
        mAgreeRuleCB = (CheckBox) findViewById(R.id.cb_agree_rule);
        mRulesTV = (TextView) findViewById(R.id.tv_rules);
        mConfirmTV = (TextView) findViewById(R.id.tv_confirm);
        mConfirmTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // checkData both validates the form and fills the fields that sign reads, so sign
                // must never be called without it returning true first.
                if (checkData())
                {
                    sign();
                }
            }
        });
        mPhoneHelpIV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlyToast.show("您申请信用卡时所填的手机号");
            }
        });
        mCVVHelpIV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlyToast.show("签名栏后三位数字");
            }
        });
        mIdentifyingCodeGetTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getVerifyingCode();
            }
        });
        mRulesTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                JumpUtils.toWebViewActivity(getActivity(), UrlAddress.URL_PUFA_RULES, "", true);
            }
        });
        mIdentifyingCodeGetTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener()
        {
            @Override
            public void onCountDowning(int currentTime)
            {

            }

            @Override
            public void onStart()
            {

            }

            @Override
            public void onStop()
            {

            }
        });
    }

    /**
     * Sends the values that checkData stored, not the live text, so edits made after the last
     * successful check are not included.
     */
    private void sign()
    {
        RequestParem requestParem = RequestParemUtils.getPFBankSign(provider, cardNumber, userName, userIDNumber, endTime,
                cvv2, phoneNumber, identifyingCode);
        request(requestParem, new BaseDialogRequestLisenter<String>(this, String.class)
        {
            @Override
            public boolean onSuccess(String string) throws Exception
            {
                // Starts the coupon request before closing the screen. Its result is not awaited,
                // so the screen closes whether or not the coupon call succeeds.
                AlyToast.show("绑定成功");
                getPFCoupon();
                Bundle bundle = new Bundle();
                // The result is keyed "provider", while the incoming argument was read from
                // "key-int". A caller reading the result must use this key.
                bundle.putInt("provider", provider);
                finishAllWithResult(bundle);
                return super.onSuccess(string);
            }

            @Override
            public void onEnd(ResultMessage resultMessage)
            {
                super.onEnd(resultMessage);
                // The base handler runs first. The server's own message is shown only for failed
                // results, because the success path already showed its toast.
                if (!resultMessage.isSuccess())
                {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Applies only the card-number part of checkData's rules, so a code can be requested before
     * the rest of the form is filled. It also stores the trimmed card number in the shared field.
     */
    private void getVerifyingCode()
    {
        cardNumber = mCardNumberET.getText().toString().trim();
        if (NoNullUtils.isEmpty(cardNumber))
        {
            AlyToast.show("请输入卡号");
        }
        else if (cardNumber.length() >= 9 && cardNumber.length() <= 20)
        {
            // The trailing 0L is passed as a fixed value with every code request.
            RequestParem requestParem = MoneyRequestParemUtils.getPFBankVerifyingCode(provider, cardNumber, 0L);
            request(requestParem, new BaseDialogRequestLisenter<String>(this, String.class)
            {
                @Override
                public void onStart()
                {
                    super.onStart();
                    // The countdown starts as soon as the request starts rather than after the
                    // reply, so the button is locked while the request is in flight.
                    mIdentifyingCodeGetTV.onStartCountDown();
                }

                @Override
                public boolean onSuccess(String s) throws Exception
                {
                    // The reply is treated as a masked phone number. With 4 or fewer characters,
                    // or none, only the generic "code sent" toast is shown.
                    if (NoNullUtils.isEmpty(s) || s.length() <= 4)
                    {
                        AlyToast.show("验证码已发送，请注意查收");
                    }
                    else
                    {
                        // Strips the mask characters to show the phone number's tail. For example,
                        // "*******1234" has 11 characters, which is more than 4, and becomes
                        // "1234" in the message.
                        AlyToast.show("验证码已发送至尾号为" + s.replace("*", "") + "的手机，请注意查收");
                    }
                    return super.onSuccess(s);
                }

                @Override
                public void onEnd(ResultMessage resultMessage)
                {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess())
                    {
                        AlyToast.show(resultMessage.getMessage());
                        mIdentifyingCodeGetTV.onStartCountDown();
                    }
                }
            });
        }
        else
        {
            AlyToast.show("请输入正确卡号");
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, showing one toast for it.
     * Fields checked before that point keep their new values even when the method returns false.
     */
    private boolean checkData()
    {
        cardNumber = mCardNumberET.getText().toString().trim();
        if (NoNullUtils.isEmpty(cardNumber))
        {
            AlyToast.show("请输入卡号");
            return false;
        }
        else if (cardNumber.length() >= 9 && cardNumber.length() <= 20)
        {
        }
        else
        {
            AlyToast.show("请输入正确卡号");
            return false;
        }
        userName = mUserNameET.getText().toString().trim();
        if (NoNullUtils.isEmpty(userName))
        {
            AlyToast.show("请输入持卡人姓名");
            return false;
        }
        // Upper-casing happens before validation, so a lowercase trailing "x" in the ID number is
        // checked and sent as "X".
        userIDNumber = mIDNumberET.getText().toString().toUpperCase().trim();
        if (NoNullUtils.isEmpty(userIDNumber))
        {
            AlyToast.show("请输入身份证号码");
            return false;
        }
        else
        {
            String result = IDCardUtil.IDCardValidate(userIDNumber);
            // IDCardValidate signals a valid number with the exact string "YES". Any other return
            // value is shown to the user as the error text.
            if (!"YES".equals(result))
            {
                AlyToast.show(result);
                return false;
            }
        }
        endTime = mEndTimeET.getText().toString().trim();
        if (NoNullUtils.isEmpty(endTime))
        {
            AlyToast.show("请输入有效期");
            return false;
        }
        else if (endTime.length() < 5)
        {
            AlyToast.show("请输入正确有效期");
            return false;
        }
        else if (!endTime.contains("/"))
        {
            AlyToast.show("有效期请输入/");
            return false;
        }
        cvv2 = mCVV2NumberET.getText().toString().trim();
        if (NoNullUtils.isEmpty(cvv2))
        {
            AlyToast.show("请输入cvv2");
            return false;
        }
        else if (cvv2.length() != 3)
        {
            AlyToast.show("请输入正确cvv2");
            return false;
        }
        phoneNumber = mPhoneNumberET.getText().toString().trim();
        if (NoNullUtils.isEmpty(phoneNumber))
        {
            AlyToast.show("请输入手机号码");
            return false;
        }
        else if (phoneNumber.length() != 11)
        {
            AlyToast.show("请输入正确手机号码");
            return false;
        }
        identifyingCode = mIdentifyingCodeET.getText().toString().trim();
        if (NoNullUtils.isEmpty(identifyingCode))
        {
            AlyToast.show("请输入验证码");
            return false;
        }
        else if (identifyingCode.length() < 4)
        {
            AlyToast.show("请输入正确验证码");
            return false;
        }
        else if (!mAgreeRuleCB.isChecked())
        {
            AlyToast.show("请同意用户服务协议");
            return false;
        }
        return true;
    }


    /**
     * Goes through NetInterfaceFactory directly rather than the fragment's request helper, and
     * ignores the response: onSuccess returns true without reading the bean, and onEnd adds
     * nothing to the base handler.
     */
    private void getPFCoupon()
    {
        RequestParem requestParem = RequestParemUtils.getPFCoupon(Constant.userId);

        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<BannerBean>(this, BannerBean.class)
        {
            @Override
            public void onEnd(ResultMessage resultMessage)
            {
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(BannerBean bannerBean) throws Exception
            {
                return true;
            }
        });
    }

    /**
     * Writes fixed values into every input field. It does not run checkData or send anything.
     */
    public void gettestData()
    {
        mCardNumberET.setText("4047380000046097");
        mUserNameET.setText("测试员");
        mIDNumberET.setText("12010119900101443x");
        mEndTimeET.setText("11/21");
        mCVV2NumberET.setText("299");
        mPhoneNumberET.setText("13666666665");
        mIdentifyingCodeET.setText("111111");
    }

}
