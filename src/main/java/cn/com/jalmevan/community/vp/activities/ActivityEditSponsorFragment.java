/*
 * Lets a user fill in an activity's sponsorship request (return offered, money range, needs, plan,
 * reason and photos) in one of two modes chosen in onCreate from the "key-int" bundle value. With
 * 1, the form is prefilled from a passed RequestAddBean and "完成" hands a new bean back through
 * finishAllWithResult without any network call. Otherwise the presenter loads the activity,
 * ShowActivityInfo fills the form, and "完成" goes through SaveZanZhuInfo, which uploads local
 * photos via PhotoSelectHelper; onUploadComplete then calls edit, which either modifies the
 * existing request or adds a new one. selectedImageList is shared with the grid adapter and ends
 * in a null "add photo" entry while it holds fewer than maxSize photos. The money range comes from
 * ActivitySponsorMoneyHelper, which reports the choice back through setType.
 */
package cn.com.jalmevan.community.vp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.community.model.activities.RequestInfoBean;
import cn.com.jalmevan.community.model.activities.RequestModifyBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.community.vp.release.ShowImageAdapter;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityEditSponsorFragment extends BaseLodingFragment implements ActivityNewContract.IView, View.OnClickListener, SponSorType, IPhotoSelelctView {
    private EditText EtLiYi, EtNeed, EtQiHuaAn, EtReason;
    private TextView TvMoney;
    private String activityId;
    private ActivityInfoBean activityInfoBean;
    /**
     * Trimmed text captured when "完成" is tapped; edit reads these later, after the asynchronous
     * upload, so they must be set before SaveZanZhuInfo runs.
     */
    private String LiYi, need, qihuaan,reason;
    private PhotoSelectHelper photoSelectHelper;
    private GridView gridView;
    private ShowImageAdapter showImageAdapter;
    /**
     * The same list instance is handed to ShowImageAdapter, so every change here must be followed
     * by notifyDataSetChanged to show up. Entries are remote URLs or local paths, with an optional
     * trailing null as the add cell.
     */
    private List<String> selectedImageList = new ArrayList<>();
    private ActivityNewContract.IPresenter info;
    private RequestInfoBean requestInfoBean;
    /**
     * Photo cap: with 9 photos no add cell is appended, with 8 the list holds 9 entries, the last
     * being null.
     */
    private int maxSize = 9;
    private List<String> postImageList;
    private Integer moneytype;
    private int type = 1;
    private ActivitySponsorMoneyHelper helper;
    private CstDialog cstDialog;
    private CstWaitDialog cstWaitDialog;
    private List<String> SList = new ArrayList<>();
    /**
     * Money range chosen in this session; 0 means nothing picked yet, and each save path then
     * falls back to a stored range or 6.
     */
    private int mtype;
    private RequestAddBean requestaddbean;
    /**
     * Set only from a non-empty request_id in ShowActivityInfo and sent with the modify call.
     */
    private String requestId;
    /**
     * 1 selects the release mode; Bundle.getInt yields 0 when the key is absent, which selects the
     * load-from-server mode.
     */
    private int FROM_RELEASE_ACTIVITY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle neither mode is set up and no add cell is placed in the list.
        if (bundle != null) {
            FROM_RELEASE_ACTIVITY = bundle.getInt("key-int");
            if (FROM_RELEASE_ACTIVITY == 1) {
                requestaddbean = bundle.getParcelable("key-bean");
                selectedImageList.clear();
                // Start with only the add cell; setinfo later replaces it with the passed photos.
                selectedImageList.add(null);
            } else {
                activityId = bundle.getString("key-string");
                info = new ActivityNewPresenter(this);
                // The result comes back through ShowActivityInfo, which rebuilds the photo list
                // and the form.
                info.getActivityInfo(activityId);
                selectedImageList.add(null);
            }
        }
    }

    /**
     * Copies a caller-supplied bean into the form. Money codes 1 to 6 map to range labels; any
     * other code leaves TvMoney unchanged. Images replace the list and an add cell is appended
     * under the cap, e.g. 3 images give 4 entries and 9 give 9.
     */
    private void setinfo(RequestAddBean requestAddBean) {
        if (requestAddBean.getRepay() != null && !TextUtils.isEmpty(requestAddBean.getRepay())) {
            NoNullUtils.setText(EtLiYi, requestAddBean.getRepay());
        }
        if (requestAddBean.getMoney_type()!=null) {
            switch (requestAddBean.getMoney_type()) {
                case 1:
                    NoNullUtils.setText(TvMoney, "资金: 500元以内");
                    break;
                case 2:
                    NoNullUtils.setText(TvMoney, "资金: 500-1000元");
                    break;
                case 3:
                    NoNullUtils.setText(TvMoney, "资金: 1000-5000元");
                    break;
                case 4:
                    NoNullUtils.setText(TvMoney, "资金: 5000-10000元");
                    break;
                case 5:
                    NoNullUtils.setText(TvMoney, "资金: 10000元以上");
                    break;
                case 6:
                    NoNullUtils.setText(TvMoney, "资金: 不需要");
                    break;
                default:
                    break;
            }
        }
        if (requestAddBean.getDemand() != null && !TextUtils.isEmpty(requestAddBean.getDemand())) {
            NoNullUtils.setText(EtNeed, requestAddBean.getDemand());
        }
        if (requestAddBean.getPlain() != null && !TextUtils.isEmpty(requestAddBean.getPlain())) {
            NoNullUtils.setText(EtQiHuaAn, requestAddBean.getPlain());
        }
        if (requestAddBean.getReason() != null && !TextUtils.isEmpty(requestAddBean.getReason())) {
            NoNullUtils.setText(EtReason, requestAddBean.getReason());
        }
        if (requestAddBean.getImages()!=null) {
            selectedImageList.clear();
            selectedImageList.addAll(requestAddBean.getImages());
        } else {
            selectedImageList.clear();
        }
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("赞助信息");
        setLeft("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the four text fields are checked; a picked money range or photos alone
                // still let the page close without confirmation.
                if (TextUtils.isEmpty(EtLiYi.getText().toString().trim()) && TextUtils.isEmpty(EtNeed.getText().toString().trim())
                        && TextUtils.isEmpty(EtQiHuaAn.getText().toString().trim()) && TextUtils.isEmpty(EtReason.getText().toString().trim())) {
                    finishFragment();
                } else {
                    // The dialog is built once and reused on later taps.
                    if (cstDialog == null) {
                        cstDialog = new CstDialog(getActivity());
                        // Button roles are swapped relative to their callbacks: the "取消" button on
                        // the sure side only dismisses, while the "确定" button on the cancel side
                        // leaves the page.
                        cstDialog.setSure("取消");
                        cstDialog.setTitleImitateIos("确定取消编辑吗？", "");
                        cstDialog.setCancel("确定");
                        cstDialog.setCanceledOnTouchOutside(false);
                        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                            @Override
                            public void onClickSure() {
                                if (cstDialog.isShowing()) {
                                    cstDialog.dismiss();
                                }
                            }

                            @Override
                            public void onClickCancel() {
                                finishFragment();
                            }
                        });
                    }
                    cstDialog.show();
                }
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot the fields into members because the server path reads them later in
                // edit.
                LiYi = EtLiYi.getText().toString().trim();
                need = EtNeed.getText().toString().trim();
                qihuaan = EtQiHuaAn.getText().toString().trim();
                reason = EtReason.getText().toString().trim();
                if (FROM_RELEASE_ACTIVITY == 1) {
                    RequestAddBean bean = new RequestAddBean();


                    bean.setReason(reason);
                    bean.setRepay(LiYi);
                    // When no range was picked, the caller's range is kept, or this falls
                    // through to 6.
                    if (mtype != 0) {
                        bean.setMoney_type(mtype);
                    } else {
                        if (requestaddbean != null && requestaddbean.getMoney_type() != null) {
                            bean.setMoney_type(requestaddbean.getMoney_type());
                        } else {
                            bean.setMoney_type(6);
                        }
                    }
                    bean.setDemand(need);
                    bean.setPlain(qihuaan);
                    // Photos are returned without the add cell and without uploading, so local
                    // paths can appear in the bean alongside URLs.
                    bean.setImages(getNoNullList());
                    if (mActivity!=null){
                        Bundle bundle=new Bundle();
                        // Uses the same "key-bean" key that onCreate reads in release mode.
                        bundle.putParcelable("key-bean",bean);
                        finishAllWithResult(bundle);
                    }
                } else {
                    // Server mode; the save only goes out after any local photos finish uploading.
                    SaveZanZhuInfo();
                }
            }
        });
    }


    private void SaveZanZhuInfo() {
        List<String> noNullLocalList = getNoNullLocalList();
        if (noNullLocalList.size() == 0) {
            edit(getNoNullNetList());
        } else {
            if (!cstWaitDialog.isShowing()) {
                cstWaitDialog.show("修改中...", true, null);
            }
            photoSelectHelper.upload(noNullLocalList);
        }
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // The list argument is not used; the saved URLs come from the helper's upload results.
        List<ImageResult> uploadResult = photoSelectHelper.getUploadResult();
        if (uploadResult == null || uploadResult.size() <= 0) {
            // When nothing came back, no save request is sent and only the wait dialog is closed
            // below.
            postImageList = null;
        } else {
            postImageList = ImageResult.toListString(uploadResult);
            List<String> noNullList = getNoNullNetList();
            noNullList.addAll(postImageList);
            edit(noNullList);
        }
        cstWaitDialog.cancel();
    }


    /**
     * Creates a sponsorship request when the activity has none; money type 0 (nothing picked) is
     * sent as 6.
     */
    private void addInfo(String LiYi, int moneytype, String need, String qihuaan, List<String> imglist,String reason) {
        RequestAddBean bean = new RequestAddBean();


        bean.setReason(reason);
        bean.setRepay(LiYi);
        if (moneytype != 0) {
            bean.setMoney_type(moneytype);
        } else {
            bean.setMoney_type(6);
        }
        bean.setDemand(need);
        bean.setPlain(qihuaan);
        bean.setImages(imglist);
        ChannelInfoDataSource.addActivitySponsorInfo(bean, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.showSuccessToast("修改成功");
                // Other screens listening for ClubInfoChangeEvent are told to refresh before this
                // page goes back.
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Failure shows the server message and closes the wait dialog so the user can try
                // again.
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    cstWaitDialog.cancel();
                }
            }
        });
    }

    /**
     * Updates the existing request identified by requestId. With no range picked this session, the
     * server's stored money type is kept, or 6 when it has none.
     */
    private void modifyInfo(String liYi, int moneytype, String need, String qihuaan, List<String> imgList,String reason) {
        RequestModifyBean bean = new RequestModifyBean();

        bean.setReason(reason);
        bean.setRepay(liYi);
        if (moneytype != 0) {
            bean.setMoney_type(moneytype);
        } else {
            // requestInfoBean is set here because edit only routes to this method when the
            // activity has a request, and ShowActivityInfo stores that same request.
            if (requestInfoBean.getMoney_type() != null) {
                bean.setMoney_type(requestInfoBean.getMoney_type());
            } else {
                bean.setMoney_type(6);
            }
        }
        bean.setDemand(need);
        bean.setPlain(qihuaan);
        bean.setImages(imgList);
        ChannelInfoDataSource.EditActivitySponsorInfo(requestId, bean, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.showSuccessToast("修改成功");
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    cstWaitDialog.cancel();
                }
            }
        });
    }


    /**
     * Needs activityInfoBean from ShowActivityInfo; the choice between modify and add depends on
     * whether the loaded activity already carries a request.
     */
    private void edit(List<String> imglist) {
        if (activityInfoBean.getRequest() != null) {
            modifyInfo(LiYi, mtype, need, qihuaan, imglist,reason);
        } else {
            addInfo(LiYi, mtype, need, qihuaan, imglist,reason);
        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivityEditSponsorFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.activity_detail_edit_sponsor;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        EtLiYi = findViewById(R.id.et_liyi);
        EtNeed = findViewById(R.id.et_need);
        EtQiHuaAn = findViewById(R.id.et_qihuaan);
        EtReason = findViewById(R.id.et_reason);
        TvMoney = findViewById(R.id.tv_sponsor_money);
        gridView = (GridView) findViewById(R.id.gridview);
        // The adapter gets selectedImageList itself, not a copy, which is why later code mutates
        // the list and then notifies.
        showImageAdapter = new ShowImageAdapter(mActivity, selectedImageList, maxSize);
        gridView.setAdapter(showImageAdapter);
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);
        // The helper receives this fragment as SponSorType so a picked range reaches setType.
        helper = new ActivitySponsorMoneyHelper(mActivity, this);
        TvMoney.setOnClickListener(this);
        cstWaitDialog = new CstWaitDialog(mActivity);
        // Not cancellable so the upload and save cannot be left half done by a back press.
        cstWaitDialog.setCancelable(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // a trailing null entry is the "add photo" cell
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    // The index from the full list is valid for getNoNullList because the only
                    // null is the trailing add cell, which is handled above.
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        // Release mode has nothing to load, so the content is shown right away and prefilled from
        // the passed bean.
        if (FROM_RELEASE_ACTIVITY == 1) {
            showSuccessView();
            if (requestaddbean != null) {
                setinfo(requestaddbean);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the photo helper can handle results from the pickers it launched.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Copies the list and drops only a trailing null: [a, b, null] gives [a, b], while [a, b] is
     * returned unchanged.
     */
    private List<String> getNoNullList() {
        List<String> list = new ArrayList<>();
        list.addAll(selectedImageList);
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    private List<String> getNoNullLocalList() {
        List<String> list = new ArrayList<>();
        if (selectedImageList != null) {
            for (String s : selectedImageList) {
                if (s != null && !s.startsWith("http")) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    private List<String> getNoNullNetList() {
        List<String> list = new ArrayList<>();
        if (selectedImageList != null) {
            for (String s : selectedImageList) {
                if (s != null && s.startsWith("http")) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Lets the photo helper react to bundles delivered to this fragment.
        photoSelectHelper.onNewIntent(bundle);
    }


    @Override
    public void joinSuccess() {

    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sponsor_money:
                // Opens the money range list; the choice comes back through setType.
                helper.showListDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Presenter callback with the loaded activity. The bean is stored even when it has no request,
     * so edit later sends an add instead of a modify and the form stays empty.
     */
    @Override
    public void ShowActivityInfo(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
        if (activityInfoBean.getRequest() != null) {
            requestInfoBean = activityInfoBean.getRequest();
            // requestId keeps its previous value when the server sends an empty id.
            if (requestInfoBean.getRequest_id() != null && !TextUtils.isEmpty(requestInfoBean.getRequest_id())) {
                requestId = requestInfoBean.getRequest_id();
            }

            if (requestInfoBean.getRepay() != null && !TextUtils.isEmpty(requestInfoBean.getRepay())) {
                NoNullUtils.setText(EtLiYi, requestInfoBean.getRepay());
            }

            if (requestInfoBean.getMoney_type() != null) {
                switch (requestInfoBean.getMoney_type()) {
                    case 1:
                        NoNullUtils.setText(TvMoney, "资金: 500元以内");
                        break;
                    case 2:
                        NoNullUtils.setText(TvMoney, "资金: 500-1000元");
                        break;
                    case 3:
                        NoNullUtils.setText(TvMoney, "资金: 1000-5000元");
                        break;
                    case 4:
                        NoNullUtils.setText(TvMoney, "资金: 5000-10000元");
                        break;
                    case 5:
                        NoNullUtils.setText(TvMoney, "资金: 10000元以上");
                        break;
                    case 6:
                        NoNullUtils.setText(TvMoney, "资金: 不需要");
                        break;
                    default:
                        break;
                }
            }

            if (requestInfoBean.getDemand() != null && !TextUtils.isEmpty(requestInfoBean.getDemand())) {
                NoNullUtils.setText(EtNeed, requestInfoBean.getDemand());
            }

            if (requestInfoBean.getPlain() != null && !TextUtils.isEmpty(requestInfoBean.getPlain())) {
                NoNullUtils.setText(EtQiHuaAn, requestInfoBean.getPlain());
            }

            if (requestInfoBean.getReason() != null && !TextUtils.isEmpty(requestInfoBean.getReason())) {
                NoNullUtils.setText(EtReason, requestInfoBean.getReason());
            }

            // The server's images replace whatever the list held, including the add cell placed in
            // onCreate, and a new add cell is appended under the cap.
            if (requestInfoBean.getImages() != null) {
                selectedImageList.clear();
                selectedImageList.addAll(requestInfoBean.getImages());
            } else {
                selectedImageList.clear();
            }
            if (selectedImageList.size() < maxSize) {
                selectedImageList.add(null);
            }
            // The data can arrive before or after the view is built, so the adapter is only
            // notified when it exists.
            if (showImageAdapter != null) {
                showImageAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void setType(int type) {
        // Stores the picked code so the next save uses it over any stored range; codes outside 1
        // to 6 are kept but leave the label unchanged.
        mtype = type;
        switch (type) {
            case 1:
                NoNullUtils.setText(TvMoney, "资金: 500元以内");
                break;
            case 2:
                NoNullUtils.setText(TvMoney, "资金: 500-1000元");
                break;
            case 3:
                NoNullUtils.setText(TvMoney, "资金: 1000-5000元");
                break;
            case 4:
                NoNullUtils.setText(TvMoney, "资金: 5000-10000元");
                break;
            case 5:
                NoNullUtils.setText(TvMoney, "资金: 10000元以上");
                break;
            case 6:
                NoNullUtils.setText(TvMoney, "资金: 不需要");
                break;
            default:
                break;
        }
    }

    @Override
    public List<String> getTempList() {
        // Gives the photo helper the current photos without the add cell.
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> list) {
        // The helper's result replaces the whole list, then the add cell is restored when below
        // the cap, e.g. 9 returned photos leave no add cell.
        selectedImageList.clear();
        selectedImageList.addAll(list);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
    }
}
