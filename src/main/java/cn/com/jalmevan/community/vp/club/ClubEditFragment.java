/*
 * Edits a club's description and logo. onCreate takes the club id from the bundle, initView asks
 * ClubInfoPresenter for the club detail, and onClubDetailSuccess fills the form from the returned
 * bean. Tapping the logo opens PhotoSelectHelper, and the picked path is stored until the
 * toolbar's done button runs SaveClubInfo, which starts the upload. SaveClubInfo counts the edit
 * requests it will send in requestMax, and each request's onEnd raises requestNum. The page closes
 * once the two counts match. Each successful edit posts a ClubInfoChangeEvent on EventBus.
 */
package cn.com.jalmevan.community.vp.club;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubDetailBean;
import cn.com.jalmevan.community.vp.club.contact.ClubInfoPresenter;
import cn.com.jalmevan.community.vp.club.contact.IClubInfoContract;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubEditFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView, IClubInfoContract.IView {

    private EditText mClubNameET;
    private ImageView mClubLogoIV;
    private LinearLayout mClubSchoolLayout;
    private TextView mClubSchoolTV;
    private LinearLayout mClubTypeLayout;
    private TextView mClubTypeTV;
    private EditText mClubDescET;


    private ClubInfoPresenter mPresenter;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Local path of a newly picked logo; it stays null until the user picks one, and while it is
     * null SaveClubInfo sends no logo.
     */
    private String clubLogoLocal = null;
    /**
     * URL returned by the upload, set in onUploadComplete just before the logo edit request is
     * sent.
     */
    private String clubLogoUrl = null;
    private String clubId;
    private ClubDetailBean clubDetailBean;
    /**
     * Edit requests finished in the current save; every SaveClubInfo call resets it to 0, and
     * every onEnd compares it with requestMax.
     */
    private int requestNum = 0;
    /**
     * Edit requests the current save expects: 0, 1 or 2, one for a changed description and one for
     * a new logo.
     */
    private int requestMax = 0;
    private CstWaitDialog cstWaitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Club id used by the detail fetch and by every edit request; it stays null when no
            // bundle is given.
            clubId = bundle.getString("key-id");
        }
        mPresenter = new ClubInfoPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("社团信息");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the trimmed description text is passed; SaveClubInfo reads any new logo
                // from clubLogoLocal itself.
                SaveClubInfo(mClubDescET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mClubNameET = findViewById(R.id.et_club_name);

        mClubLogoIV = findViewById(R.id.iv_club_logo);
        mClubSchoolLayout = findViewById(R.id.layout_club_school_name);
        mClubSchoolTV = findViewById(R.id.tv_club_school_name);
        mClubTypeLayout = findViewById(R.id.llayout_club_type);
        mClubTypeTV = findViewById(R.id.tv_club_type);
        mClubDescET = findViewById(R.id.et_club_desc);


        // Only the logo image reacts to taps, and onClick starts the photo picker.
        NoNullUtils.setOnClickListener(mClubLogoIV, this);


        cstWaitDialog = new CstWaitDialog(mActivity);
        // The wait dialog cannot be dismissed by the user; only the request and upload callbacks
        // close it.
        cstWaitDialog.setCancelable(false);

        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);


        // At most one photo can be picked, so onResultPhoto only needs listPath.get(0).
        photoSelectHelper.setMax(1);
        // The detail is requested after the views are found, because onClubDetailSuccess writes
        // straight into them.
        mPresenter.getClubDetail(clubId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_club_logo) {
            //更换图片

            photoSelectHelper.selectPhoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands picker results to the helper, which reports the chosen path back through
        // onResultPhoto.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onResultPhoto(List<String> listPath) {
        // A null or empty list, or a blank first path, leaves both the shown logo and
        // clubLogoLocal unchanged.
        if (listPath == null || listPath.isEmpty() || TextUtils.isEmpty(listPath.get(0))) {
        } else {
            clubLogoLocal = listPath.get(0);
            LoadImgUtils.loadImage(mClubLogoIV, listPath.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // An empty upload result counts as a failed upload: the dialog closes and no logo edit is
        // sent, so requestNum never reaches requestMax and the page stays open.
        if (list == null || list.isEmpty()) {
            cstWaitDialog.cancel();
            AlyToast.showWarningToast("上传图片失败");
        } else {
            clubLogoUrl = list.get(0);
            requestEditClubLogo(list.get(0));
        }
    }

    private void SaveClubInfo(String greetings) {
        requestMax = 0;
        requestNum = 0;

        // An empty description stops the save after the counters are reset, before any request or
        // upload starts.
        if (TextUtils.isEmpty(greetings)) {
            AlyToast.showWarningToast("社团简介不能为空哦");
            return;
        }

        // The description counts as changed when no detail has loaded yet or when the text differs
        // from the loaded description.
        if (clubDetailBean == null || !greetings.equals(clubDetailBean.getDescription())) {
            requestMax++;
        }

        // Example: a new logo with an unchanged description gives requestMax 1, and a new logo
        // with new text gives 2. The logo edit itself waits for onUploadComplete.
        if (!TextUtils.isEmpty(clubLogoLocal)) {
            requestMax++;
            cstWaitDialog.show("提交中...", true, null);
            photoSelectHelper.upload(clubLogoLocal);
        } else if (requestMax==0){
            //没做任何修改
            AlyToast.show("未做任何修改哦");
            return;
        }



        // Reached only when at least one request is pending.
        cstWaitDialog.show("提交中...", true, null);
        //请求接口，简介未改动时不提交
        if (clubDetailBean == null || !greetings.equals(clubDetailBean.getDescription())) {
            requestEditClubDescription(greetings);
        }
    }

    /**
     * Sends the uploaded logo URL for this club; only onUploadComplete calls it.
     */
    private void requestEditClubLogo(String src) {
        ClubDataSource.getClubEditLogo(clubId, src, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                // A failed request still raises requestNum, so the page closes once every request
                // has ended, whether or not each one succeeded.
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    cstWaitDialog.cancel();
                }
                requestNum++;
                if (requestNum==requestMax){
                    cstWaitDialog.cancel();
                    finishFragment();
                }
            }

            @Override
            public boolean onSuccess(String clubList) throws Exception {
                AlyToast.showSuccessToast("修改成功");

                // Tells pages subscribed to ClubInfoChangeEvent that the club has changed.
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                return super.onSuccess(clubList);
            }
        });
    }

    /**
     * Sends the description text, counted and finished in the same way as requestEditClubLogo.
     */
    private void requestEditClubDescription(String content) {
        ClubDataSource.getClubEditDescription(clubId, content, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    cstWaitDialog.cancel();
                }
                requestNum++;
                if (requestNum==requestMax){
                    cstWaitDialog.cancel();
                    finishFragment();
                }
            }

            @Override
            public boolean onSuccess(String clubList) throws Exception {
                AlyToast.showSuccessToast("修改成功");
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                return super.onSuccess(clubList);
            }
        });
    }

    /**
     * Sends the given text through the greetings edit call and counts its end against requestMax,
     * like the other edit requests.
     */
    private void requestEditClubGreetings(String name) {
        ClubDataSource.getClubEditGreetings(clubId, name, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    cstWaitDialog.cancel();

                }
                requestNum++;
                if (requestNum==requestMax){
                    cstWaitDialog.cancel();
                    finishFragment();
                }
            }

            @Override
            public boolean onSuccess(String clubList) throws Exception {
                AlyToast.showSuccessToast("修改成功");
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                return super.onSuccess(clubList);
            }
        });
    }


    private void setClubDetail() {
        // Nothing is shown until a detail bean has been stored.
        if (clubDetailBean != null) {
            setTextView(mClubNameET, clubDetailBean.getName());
            LoadImgUtils.loadImage(mClubLogoIV, clubDetailBean.getLogo());
            setTextView(mClubSchoolTV, clubDetailBean.getEntityName());
            setTextView(mClubTypeTV, clubDetailBean.getTypeName());
            setTextView(mClubDescET, clubDetailBean.getDescription());
        }
    }

    @Override
    public void onApplyJoinClubSuccess() {

    }

    @Override
    public void onApplyJoinClubFailure(int code, String message) {

    }

    @Override
    public void onClubDetailSuccess(ClubDetailBean clubDetailBean) {
        // A null result keeps any bean loaded earlier, so the form is refilled from that bean.
        if (clubDetailBean != null) {
            this.clubDetailBean = clubDetailBean;
        }
        setClubDetail();
    }

    @Override
    public void onClubDetailFailure(int code, String message) {
        AlyToast.showWarningToast("获取社团信息失败");
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubEditFragment;
    }

    @Override
    public List<String> getTempList() {
        // Returns null, so no temporary photo list is kept here.
        return null;
    }
}
