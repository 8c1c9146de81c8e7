/*
 * Identity check screen where the user enters a real name and an ID number, or views the status of
 * an earlier submission. The integer argument "key-int" becomes authState and selects the mode: 1
 * is editable entry with a next button, and every other value is read-only with a status banner.
 * In any state other than 1, saved details are requested, and the response fills the fields. On
 * next, the two values are checked for emptiness and stored on the host WalletAuthDetailActivity.
 * AuthInfoFragment is then pushed for the photo steps.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.wallet.UserInfoAuth;
import cn.com.jalmevan.model.wallet.WalletState;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class AuthDetailFragment extends BaseFragment implements WalletState {

    private LinearLayout authParent;
    private TextView authText;
    private ImageView authIcon;
    private ClearableEditText etName;
    private ClearableEditText etCode;
    private Button next;

    /**
     * 1 means editable entry, 2 under review, and 3 rejected; any other value shows the completed
     * status. With no arguments it stays 0, so the screen fetches details and shows "completed"
     * read-only.
     */
    private int authState;

    private static final String CARD = "\\d{18}|\\d{15}|\\d{17}+[xX]{1}";

    /**
     * This is set only when the host is a WalletAuthDetailActivity; otherwise nextStep skips
     * storing the name and number.
     */
    private WalletAuthDetailActivity detailActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof WalletAuthDetailActivity) {
            detailActivity = (WalletAuthDetailActivity) context;
        }

    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "身份验证", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_auth_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // A missing key falls back to 1, the editable entry mode.
            authState = getArguments().getInt("key-int", 1);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etCode = (ClearableEditText) findViewById(R.id.edit_code);
        etName = (ClearableEditText) findViewById(R.id.edit_name);
        next = (Button) findViewById(R.id.btn_action);
        authIcon = (ImageView) findViewById(R.id.icon_state);
        authText = (TextView) findViewById(R.id.text_state);
        authParent = (LinearLayout) findViewById(R.id.authStateParent);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
        // The details arrive later through the listener's onSuccess. updateView runs right away,
        // so the lock state and banner appear before the fields are filled.
        if (authState != 1)
            requestAuthDetail();
        updateView();
    }

    private void nextStep() {
        // check only rejects blank input, and the stored values are the untrimmed text: a name
        // typed as " Li " is kept with its spaces.
        if (check()) {
            SoftInputUtils.closedSoftInput(mActivity);
            if (detailActivity != null) {
                detailActivity.setName(etName.getText().toString());
                detailActivity.setCard(etCode.getText().toString());
            }
            turnNextFragment(BaseFragment.instance(mActivity, AuthInfoFragment.class, null));
        }
    }

    private boolean check() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            AlyToast.show("请输入您的姓名");
            return false;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            AlyToast.show("请输入身份证号码");
            return false;
        }
        return true;
    }

    /**
     * Switching to state 1 re-enables the fields and hides the status. The fetched name and number
     * stay in place for the user to edit.
     */
    private View.OnClickListener rightTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            authState = 1;
            updateView();
        }
    };

    private void updateView() {
        if (authState == 1) {
            authParent.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            etCode.setEnabled(true);
            etName.setEnabled(true);
        } else {
            authParent.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            etCode.setEnabled(false);
            etName.setEnabled(false);
        }
        // The right action is cleared in every state except 3. That way it does not linger after
        // the user leaves the rejected state.
        if (authState == 3)
            topBanner.setRight(0, "重新申请", rightTextClick);
        else topBanner.setRight(0, "", null);
        switch (authState) {
            case 3:
                authIcon.setImageResource(R.drawable.wallet_icon_weitongguo);
                authText.setText("身份认证未通过");
                authText.setTextColor(getResources().getColor(R.color.red_ff4a57));
                break;
            case 2:
                authIcon.setImageResource(R.drawable.wallet_icon_shenhe);
                authText.setText("身份认审核中...");
                authText.setTextColor(getResources().getColor(R.color.yellow_ffb600));
                break;
            default:
                authIcon.setImageResource(R.drawable.wallet_icon_yishenhe);
                authText.setText("身份认证已完成");
                authText.setTextColor(getResources().getColor(R.color.green_76bd3e));
        }
    }

    /**
     * A null response leaves the fields unchanged.
     */
    private void updateDetail(UserInfoAuth auth) {
        if (auth != null) {
            etName.setText(auth.getTruename());
            etCode.setText(auth.getCertNo());
        }
    }

    private void requestAuthDetail() {
        request(WalletParemUtils.getWalletAuthInfo(), new LdingDialogRequestListner<UserInfoAuth>(UserInfoAuth.class) {

            @Override
            public boolean onSuccess(UserInfoAuth o) throws Exception {
                updateDetail(o);
                // super.onSuccess is still called, so the base listener's own handling and its
                // return value are kept.
                return super.onSuccess(o);
            }

        });
    }
}
