/*
 * Three-step identity photo flow: the card's front, its back, then a photo holding the card. Each
 * step is a new instance of this fragment, whose "key-int" argument gives the step. Tapping the
 * sample image opens PhotoSelectHelper (cropped, at most one photo), and onResultPhoto previews
 * the choice. Next uploads it; onUploadComplete stores the returned value on
 * WalletAuthDetailActivity under the step number and advances. The last step submits the name, the
 * number and all three stored values.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.List;

public class AuthInfoFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView {
    private TextView tvTip;
    private Button btnNextStep;
    private ImageView ivCardPhoto;
    private ImageView ivAuthImage;
    /**
     * STEP_1 to STEP_3 are 0 to 2. They also serve as the keys for detailActivity.put and
     * getValue.
     */
    private int step = STEP_1;
    private static final int STEP_1 = 0;
    private static final int STEP_2 = 1;
    private static final int STEP_3 = 2;
    /**
     * This is the local path of the chosen photo. Each step's new instance starts without one, so
     * every step requires picking a photo again.
     */
    private String loaclUrl;
    /**
     * true means the chosen photo still has to be uploaded. It becomes false only after an upload
     * returns an empty list.
     */
    private boolean change = true;
    private PhotoSelectHelper photoSelectHelper;
    private WalletAuthDetailActivity detailActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof WalletAuthDetailActivity) {
            detailActivity = (WalletAuthDetailActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            step = getArguments().getInt("key-int", STEP_1);
        }
        // The helper is built in onCreate, so it exists before initView attaches the click
        // listeners.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setCrop(true).setMax(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_authinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivAuthImage = (ImageView) findViewById(R.id.img_get_auth);
        btnNextStep = (Button) findViewById(R.id.next_step);
        ivCardPhoto = (ImageView) findViewById(R.id.img_card_photo);
        tvTip = (TextView) findViewById(R.id.tip);
        ivAuthImage.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        updateView();
    }

    private void updateView() {
        switch (step) {
            case STEP_1:
                tvTip.setText("身份证正面示例");
                ivCardPhoto.setImageResource(R.drawable.card_front_page);
                ivAuthImage.setImageResource(R.drawable.card_auth_front_icon);
                btnNextStep.setText("下一步");
                break;
            case STEP_2:
                tvTip.setText("身份证背面示例");
                ivCardPhoto.setImageResource(R.drawable.card_back_page);
                ivAuthImage.setImageResource(R.drawable.card_auth_back_icon);
                btnNextStep.setText("下一步");
                break;
            case STEP_3:
                tvTip.setText("手持身份证示例");
                ivCardPhoto.setImageResource(R.drawable.card_body_page);
                ivAuthImage.setImageResource(R.drawable.card_auth_body_icon);
                btnNextStep.setText("提交");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next_step) {
            if (TextUtils.isEmpty(loaclUrl)) {
                AlyToast.show("请选择要上传的图片");
                return;
            }
            // If no value is stored for this step, an upload is forced even when change is false.
            if (TextUtils.isEmpty(detailActivity.getValue(step))) {
                change = true;
            }
            // Trace: after an empty upload result, change is false. The next tap then advances
            // without uploading only if a value for this step is already stored.
            if (change) requestUpdateImage();
            else toNextStep();
        } else if (id == R.id.img_get_auth) {
            photoSelectHelper.selectPhoto();
        }


    }

    private void toNextStep() {
        // Step 0 opens a new instance at step 1, and step 1 opens one at step 2. Step 2 submits
        // instead.
        if (step == STEP_3)
            requestAuth();
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", step + 1);
            turnNextFragment(BaseFragment.instance(mActivity, AuthInfoFragment.class, bundle));
        }
    }


    private void requestUpdateImage() {
        if (TextUtils.isEmpty(loaclUrl)) {
            AlyToast.show("请选择要上传的图片");
            return;
        }
        photoSelectHelper.upload(loaclUrl);
    }

    private void requestAuth() {
        // The name and card number come from AuthDetailFragment's earlier entry, and the three
        // image values come from the per-step uploads.
        request(WalletParemUtils.getWalletAuth()
                .put("truename", detailActivity.getName())
                .put("cert_no", detailActivity.getCard())
                .put("cert_img_front", detailActivity.getValue(STEP_1))
                .put("cert_img_back", detailActivity.getValue(STEP_2))
                .put("cert_img_body", detailActivity.getValue(STEP_3)), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // On success the whole flow finishes with RESULT_OK. On failure the server message
                // is shown, and the user stays on this step.
                if (message.isSuccess()) {
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }

    @Override
    public void onResultPhoto(List<String> selectList) {
        // Only the first path is used. A null or empty selection leaves the previous choice and
        // flags untouched.
        if (selectList != null && selectList.size() > 0) {
            loaclUrl = selectList.get(0);
            LoadImgUtils.loadImage(ivAuthImage, loaclUrl);
            change = true;
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }


    @Override
    public void onUploadComplete(List<String> list) {
        // An empty result does not advance; it sets change to false. Trace: if nothing is stored
        // for the step yet, the next tap sets change back to true and uploads again.
        if (null != list && list.size() != 0) {
            detailActivity.put(step, list.get(0));
            toNextStep();
        } else change = false;
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Forwarding lets the helper handle intents that arrive while a selection is in progress.
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the helper process the results of activities it started for picking or
        // cropping.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }


}
