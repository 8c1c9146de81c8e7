/*
 * Collects a real name, an ID number, front and back ID photos and an SMS code, then submits an
 * identity authentication. Tapping a photo slot opens a bottom popup; choosing camera or album
 * records the slot in type, and selectImageResult stores the returned local path in imagetop or
 * imageBottom. tvNext runs check, which validates the inputs and uploads both photos;
 * uploadImageResult receives the server paths and calls requestCommit. On success it broadcasts
 * WalletChangeEvent and finishes with RESULT_OK. The code button asks CodePresenter for an SMS
 * code, and the presenter drives the countdown through startCountDown and stopCountDown.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.contract.CodePresenter;
import cn.com.jalmevan.myshop.login.contract.ICodeContract;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.CountDownTextView;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.CstPup;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.event.WalletChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

import java.util.ArrayList;
import java.util.List;

public class UnauthenticatedIdFragment extends BaseHintFragment implements View.OnClickListener, ICodeContract.IView {
    /**
     * Slot tags stored in type so an asynchronous image result knows which photo it fills.
     */
    private static final int POSITIVE = 1;
    private static final int NEGATIVE = 2;
    private EditText nameET;
    private EditText certIdET;
    private ImageView imgPositive;
    private ImageView imgNegative;
    private TextView tvNext;
    /**
     * Local path of the front photo; check refuses to continue until both this and imageBottom are
     * non-empty.
     */
    private String imagetop;
    private String imageBottom;
    /**
     * Written only when camera or album is chosen in the popup, and read later in
     * selectImageResult; cancelling leaves the previous value.
     */
    private int type;
    private ICodeContract.IPresenter codePresenter;
    private EditText smsCodeET;
    private CountDownTextView tvGetCode;
    /**
     * Stays null when there is no user info bean; the get-code handler then shows a toast instead
     * of sending a request.
     */
    private String phone;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("身份认证")
                .setCenterTextColor(Color.WHITE)
                .setBgColor(Color.parseColor("#2F2F2F"))
                .setLeftImage(R.drawable.common_app_icon_white);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_unauthenticated_id;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //设置statusBar
        mActivity.setSystemBar(false, false, Color.parseColor("#2F2F2F"));
        findViewById(R.id.positiveLayout).setOnClickListener(this);
        findViewById(R.id.negativeLayout).setOnClickListener(this);
        nameET = findViewById(R.id.etName);
        certIdET = findViewById(R.id.etIdetId);
        smsCodeET = findViewById(R.id.etCode);
        tvGetCode = findViewById(R.id.tvGetCode);
        imgPositive = findViewById(R.id.imgPositive);
        imgNegative = findViewById(R.id.imgNegative);
        tvNext = findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Restricts ID input to digits plus x and X.
        certIdET.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
        if (UserInfoUtils.getUserInfoBean() != null) {
            phone = UserInfoUtils.getUserInfoBean().getMp();
        }
        NoNullUtils.setText((TextView) findViewById(R.id.tvPhone), "手机号码：" + phone);
        codePresenter = new CodePresenter(this, mActivity);
        // Sets the length of the countdown that startCountDown triggers.
        tvGetCode.setMaxTime(60);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.positiveLayout) {
            selectPhoto(POSITIVE);
        } else if (id == R.id.negativeLayout) {
            selectPhoto(NEGATIVE);
        } else if (id == R.id.tvNext) {
            check();
        } else if (id == R.id.tvGetCode) {
            // The phone must be non-empty and at least 11 characters: a 10-character value is
            // rejected, while 11 or more passes. Code 301 is passed to the presenter as it is.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入手机号码~");
                return;
            }
            if (phone.length() < 11) {
                ToastUtils.showShortToast("手机号码少于11位~");
                return;
            }
            codePresenter.onGetCode(phone, 301);
        }
    }

    /**
     * Builds a new popup on each tap; photoType is captured by the listeners, so each popup
     * assigns its own slot.
     */
    private void selectPhoto(int photoType) {
        View view = mInflater.inflate(R.layout.myshop_dialog_select_photo, null);
        CstPup pup = new CstPup(view);
        view.findViewById(R.id.systemSelectTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnauthenticatedIdFragment.this.type = photoType;
                getPhotoHelper().toCamera();
                pup.dismiss();
            }
        });
        view.findViewById(R.id.photoSelectTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnauthenticatedIdFragment.this.type = photoType;
                getPhotoHelper().toAlbum(null);
                pup.dismiss();
            }
        });
        view.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pup.dismiss();
            }
        });

        pup.showFromBottom();
    }

    @Override
    public void selectImageResult(List<String> selectList) {
        // Only the first selected image is used, so the list must hold at least one entry.
        super.selectImageResult(selectList);
        if (type == POSITIVE) {
            imagetop = selectList.get(0);
            ImageLoader.getLoader().loadImage(imgPositive, selectList.get(0));
        } else if (type == NEGATIVE) {
            imageBottom = selectList.get(0);
            ImageLoader.getLoader().loadImage(imgNegative, selectList.get(0));
        }
    }

    private void check() {
        // The name is trimmed first, so a name of only spaces is rejected.
        if (NoNullUtils.isEmpty(nameET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入姓名");
            return;
        }
        // The ID is accepted if its untrimmed length is 18 or its trimmed length is 15; for
        // example, 18 characters pass the first test, 15 pass the second, and 17 fail both.
        if (certIdET.getText().toString().length() != 18 && certIdET.getText().toString().trim().length() != 15) {
            ToastUtils.showShortToast("请输入正确的身份证号");
            return;
        }
        if (NoNullUtils.isEmpty(imagetop) || NoNullUtils.isEmpty(imageBottom)) {
            ToastUtils.showShortToast("请上传身份证照片");
            return;
        }
        // Requires at least 4 trimmed characters, with no upper bound here.
        if (smsCodeET.getText().toString().trim().length() < 4) {
            ToastUtils.showShortToast("请输入正确的验证码");
            return;
        }
        // The front photo is added before the back photo; uploadImageResult then passes index 0
        // and index 1 as image1 and image2.
        List<String> list = new ArrayList<>();
        list.add(imagetop);
        list.add(imageBottom);
        getPhotoHelper().upload(list);
    }

    /**
     * Sends the login token, the trimmed name, the phone, the trimmed ID, both server image paths,
     * the constant 1 and the trimmed code, and binds the request to the lifecycle. A failure shows
     * the exception's message as a toast. On success, WalletChangeEvent lets subscribers refresh
     * before every screen is finished with RESULT_OK.
     */
    private void requestCommit(String image1, String image2) {
        RetrofitUtils.getPhpMerchantService()
                .getUserAuthInfoAdd(MyShopCoreConstant.loginTokenSecret, nameET.getText().toString().trim(), phone,
                        certIdET.getText().toString().trim(), image1, image2, 1,
                        smsCodeET.getText().toString().trim())
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<Object>() {

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShortToast("提交成功");
                        RxBus.getInstance().post(new WalletChangeEvent());
                        finishAllWithResult(Activity.RESULT_OK);
                    }
                });
    }

    @Override
    public void uploadImageResult(List<String> serverList) {
        super.uploadImageResult(serverList);
        // Any result other than exactly two paths is dropped with no submission and no toast.
        if (NoNullUtils.isEmptyOrNull(serverList) || serverList.size() != 2) {
            return;
        }
        requestCommit(serverList.get(0), serverList.get(1));
    }

    @Override
    public void startCountDown() {
        // The null check skips the call if tvGetCode has not been bound.
        if (tvGetCode != null) {
            tvGetCode.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (tvGetCode != null) {
            tvGetCode.onStopCountDown();
        }
    }
}
