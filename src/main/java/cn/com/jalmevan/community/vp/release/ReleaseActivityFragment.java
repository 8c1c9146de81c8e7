/*
 * Fragment screen for composing and publishing an event post: title, body text, up to nine images,
 * event type, start and end times, address, head count, audience and an optional sponsor bean from
 * a separate edit page. Picked images live in selectedImageList, which the grid adapter renders
 * and which ends with a null "add" slot while more images fit. Publishing first uploads the local
 * images together with any sponsor images through PhotoSelectHelper; onUploadComplete then splits
 * the returned list and calls requestRelease. ReleaseActivityPresenter reports back through the
 * success and failure callbacks, which always close the shared wait dialog.
 */
package cn.com.jalmevan.community.vp.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityTypeInfoBean;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.community.vp.release.contact.IReleaseActivityContract;
import cn.com.jalmevan.community.vp.release.contact.ReleaseActivityPresenter;
import cn.com.jalmevan.eventbus.ClubReleaseSuccessEvent;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.wallet.DateAndTimeSelectDialog;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseActivityFragment extends BaseFragment implements IPhotoSelelctView, View.OnClickListener, IReleaseActivityContract.IView, IReleaseActivityContract.IActivityTypeView {

    private GridView gridView;
    /**
     * Receives every uploaded image result in upload order: grid images first, then sponsor
     * images, as assembled in releaseActivity.
     */
    private List<String> AllList = new ArrayList<>();
    private List<String> selectedImageList = new ArrayList<>();//展示的list
    private ShowImageAdapter showImageAdapter;
    private PhotoSelectHelper photoSelectHelper;
    private EditText titleET;
    private EditText editText;
    private CstWaitDialog cstWaitDialog;
    /**
     * Stays null until the presenter delivers the type list; after that, clicks on the type row
     * open the wheel dialog without a new fetch.
     */
    private List<ActivityTypeInfoBean> activityTypeList = null;

    private CstDialog mCancelDialog;
    private ActivityTypeSelectDialog wheelSelectDialog;
    private DateAndTimeSelectDialog timeSelectDialog;

    private LinearLayout mActivityTypeLayout;
    private TextView mActivityTypeTV;

    private LinearLayout mActivityStartTimeLayout;
    private TextView mActivityStartTimeTV;

    private LinearLayout mActivityEndTimeLayout;
    private TextView mActivityEndTimeTV;

    private LinearLayout mActivityAddressLayout;
    private EditText mActivityAddressET;

    private LinearLayout mActivityPersonCountLayout;
    private EditText mActivityPersonCountET;
    private LinearLayout mActivityBusinessInfoLayout;
    private ReleaseActivityPresenter releasePresenter;

    private long startTime;
    private long endTime;
    private String lng;
    private String lat;

    /**
     * Uploaded entries for the grid images only, or null when there are none or the upload
     * returned nothing.
     */
    private List<String> postImageList;
    /**
     * Shared by the photo helper and the grid adapter, so the picker limit and the grid capacity
     * stay equal.
     */
    private int maxSize = 9;
    /**
     * Used as is unless fragment arguments exist; Bundle.getString returns null when the "key-id"
     * entry is absent.
     */
    private String categoryId = "3";
    private int categoryType = 0;
    /**
     * Stays -1 until a type is picked in the wheel dialog.
     */
    private int activityType = -1;
    private List<String> localList = new ArrayList<>();

    /**
     * Sponsor details returned by the sponsor edit page; its images are uploaded along with the
     * grid images.
     */
    private RequestAddBean requestAddBean;

    private CstDialog cstDialog;
    private View view;
    private TextView ForPeopleTv;
    /**
     * Audience code sent with the release: 0 for public, 1 for own school only, 2 for club only,
     * matching the labels set in the audience dialog; defaults to 0.
     */
    private int TYPE_FORPEOPLR;
    private LinearLayout LayoutForPeoples;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The left button closes the fragment directly, without the discard prompt shown on system
        // back.
        topBanner.setLeft(0, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        topBanner.getLeftText().setTextColor(getResources().getColor(R.color.color_666666));
        topBanner.setRight(0, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseActivity();
            }
        });
        topBanner.getRightText().setTextColor(getResources().getColor(R.color.black3));
        setCenter("发布活动");

    }

    /**
     * Seeds the grid with a single null so an empty form still shows one "add" cell.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedImageList.clear();
        // The null entry marks the trailing add slot; getNoNullList strips it before anything is
        // previewed or uploaded.
        selectedImageList.add(null);

        if (getArguments() != null) {
            categoryId = getArguments().getString("key-id");

            categoryType = getArguments().getInt("key-int");
        }

        // The fragment serves as both the release view and the type-list view.
        releasePresenter = new ReleaseActivityPresenter(this, this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_activity;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleET = (EditText) findViewById(R.id.et_activity_title);
        editText = (EditText) findViewById(R.id.et_content);
        gridView = (GridView) findViewById(R.id.gridview);
        mActivityTypeLayout = (LinearLayout) findViewById(R.id.llayout_activity_type);
        mActivityTypeTV = (TextView) findViewById(R.id.tv_activity_type);
        ForPeopleTv = (TextView) findViewById(R.id.activity_detail_forpeople);
        mActivityStartTimeLayout = (LinearLayout) findViewById(R.id.llayout_activity_start_time);
        mActivityStartTimeTV = (TextView) findViewById(R.id.tv_activity_start_time);
        mActivityEndTimeLayout = (LinearLayout) findViewById(R.id.llayout_activity_end_time);
        mActivityEndTimeTV = (TextView) findViewById(R.id.tv_activity_end_time);
        mActivityAddressLayout = (LinearLayout) findViewById(R.id.llayout_activity_address);
        mActivityAddressET = (EditText) findViewById(R.id.et_activity_address);
        mActivityPersonCountLayout = (LinearLayout) findViewById(R.id.llayout_activity_person_count);
        mActivityPersonCountET = (EditText) findViewById(R.id.et_activity_person_count);
        mActivityBusinessInfoLayout = (LinearLayout) findViewById(R.id.llayout_activity_business_info);

        LayoutForPeoples = (LinearLayout) findViewById(R.id.layout_activity_whopeople);
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);
        showImageAdapter = new ShowImageAdapter(mActivity, selectedImageList, maxSize);
        gridView.setAdapter(showImageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on a trailing null opens the picker; any other cell opens the preview
                // at that position, and since the null is always last, preview positions line up
                // with the stripped list.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    photoSelectHelper.selectPhoto();

                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }

            }
        });
        cstWaitDialog = new CstWaitDialog(mActivity);
        // Not cancelable, so the user can't dismiss it while an upload or request is still
        // running.
        cstWaitDialog.setCancelable(false);


        mActivityTypeLayout.setOnClickListener(this);
        mActivityStartTimeLayout.setOnClickListener(this);
        mActivityEndTimeLayout.setOnClickListener(this);
        mActivityBusinessInfoLayout.setOnClickListener(this);
        LayoutForPeoples.setOnClickListener(this);


        wheelSelectDialog = new ActivityTypeSelectDialog(mActivity, "选择活动类型", new WheelSelectDialog.OnItemSelectListener<ActivityTypeInfoBean>() {
            @Override
            public void OnSeclected(ActivityTypeInfoBean activityTypeInfoBean) {
                if (activityTypeInfoBean != null) {
                    // The type id is stored for the request; the name is only shown on screen.
                    activityType = activityTypeInfoBean.getTypeId();
                    NoNullUtils.setText(mActivityTypeTV, activityTypeInfoBean.getName());
                }
            }
        });


        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void onSelected(int tag, long time) {
                // The tag is the one passed to setData in onClick, 0 for start and 1 for end.
                setActiviyTime(tag, time);
            }

            @Override
            public void onCancel(int tag, long time) {

            }
        });
    }


    /**
     * Validates a picked time before storing it; on any rejection a toast is shown and the old
     * value and label are kept. For example, with endTime already at 18:00 a start of 19:00 is
     * refused, and with endTime still 0 only the "not in the past" rule applies.
     */
    private void setActiviyTime(int tag, long time) {
        if (tag == 0) {
            // A zero end time means none has been chosen yet, so the order check is skipped.
            if (endTime > 0 && time >= endTime) {
                AlyToast.showWarningToast("开始时间不能大于结束时间哦");
                return;
            }
            if (time <= System.currentTimeMillis()) {
                AlyToast.showWarningToast("开始时间不能小于当前时间哦");
                return;
            }
            startTime = time;
            NoNullUtils.setText(mActivityStartTimeTV, TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_DATA_HOUR_MIN));
        } else if (tag == 1) {
            // Mirrors the start check: an end equal to the start is also rejected.
            if (startTime > 0 && time <= startTime) {
                AlyToast.showWarningToast("结束时间不能小于开始时间哦");
                return;
            }
            if (time <= System.currentTimeMillis()) {
                AlyToast.showWarningToast("结束时间不能小于当前时间哦");
                return;
            }
            endTime = time;
            NoNullUtils.setText(mActivityEndTimeTV, TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_DATA_HOUR_MIN));
        }
    }


    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Forwarded so the photo helper can take picker results that arrive as a new intent.
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo helper first; only the sponsor page result with this
        // request code is handled here.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x342 && data != null) {
            bundle = data.getExtras();
            // Replaces any earlier sponsor bean with the one returned from the edit page.
            requestAddBean = bundle.getParcelable("key-bean");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llayout_activity_type) {
            // The type list is fetched lazily; onActivityTypeSuccess fills it and opens the
            // dialog.
            if (activityTypeList == null || activityTypeList.isEmpty()) {
                releasePresenter.getActivityTypeList();
            } else {
                wheelSelectDialog.show();
            }
        } else if (id == R.id.llayout_activity_start_time) {
            // Passes the current start time so the picker opens on it; 0 means nothing has been
            // chosen yet.
            timeSelectDialog.setData("选择开始时间", 0, startTime);
            timeSelectDialog.show();
        } else if (id == R.id.llayout_activity_end_time) {
            timeSelectDialog.setData("选择结束时间", 1, endTime);
            timeSelectDialog.show();
        } else if (id == R.id.llayout_activity_business_info) {
            // Passes the current sponsor bean so earlier input is shown again; the result comes
            // back through onActivityResult.
            JumpUtils.toActivityEditSponsorFragment(mActivity, 1, requestAddBean);
        } else if (id == R.id.layout_activity_whopeople) {
            // The dialog and its inflated view are created once and reused on later taps.
            if (cstDialog == null) {
                cstDialog = new CstDialog(mActivity);
                view = mInflater.inflate(R.layout.activity_release_forpeople, null);

            }

            cstDialog.setContentView(view);

            Window window = cstDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cstDialog.show();

            // The three option listeners are set again on each tap; each stores the audience code,
            // closes the dialog and updates the label.
            view.findViewById(R.id.activity_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TYPE_FORPEOPLR=0;
                    cstDialog.cancel();
                    NoNullUtils.setText(ForPeopleTv, "公开");

                }
            });

            view.findViewById(R.id.activity_for_school).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TYPE_FORPEOPLR=1;

                    cstDialog.cancel();
                    NoNullUtils.setText(ForPeopleTv, "限本校");


                }
            });
            view.findViewById(R.id.activity_for_club).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TYPE_FORPEOPLR=2;

                    cstDialog.cancel();
                    NoNullUtils.setText(ForPeopleTv, "限社团");


                }
            });
        }
    }

    /**
     * Copies the grid list and drops only a trailing null add slot, so [a, b, null] becomes [a, b]
     * and [null] becomes an empty list. A full grid of nine has no null and is copied whole.
     */
    private List<String> getNoNullList() {
        List<String> list = new ArrayList<>();

        list.addAll(selectedImageList);
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    private boolean checkNoEmpty() {
        // Only the body text and images count: a list longer than one has at least one image, and
        // a single non-null entry is a full grid of one. The title and other fields don't trigger
        // the discard prompt.
        return !TextUtils.isEmpty(editText.getText().toString()) || selectedImageList.size() > 1 || (selectedImageList.size() == 1 && selectedImageList.get(0) != null);
    }

    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    /**
     * Replaces the whole selection with the picker's result instead of appending to it.
     */
    @Override
    public void onResultPhoto(List<String> listPath) {

        selectedImageList.clear();
        selectedImageList.addAll(listPath);

        // With three paths the list becomes [p1, p2, p3, null]; with nine no add slot is kept, so
        // the grid holds no add cell.
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);

        }

        showImageAdapter.notifyDataSetChanged();


    }

    @Override
    public void onUploadComplete(List<String> list) {
        List<ImageResult> imageResultList = photoSelectHelper.getUploadResult();
        //如果返回有数据
        if (imageResultList != null && imageResultList.size() > 0) {
            AllList = ImageResult.toListString(imageResultList);

            if (getNoNullList().size() > 0) {
                // The first n results belong to the grid, where n is the count of grid images; for
                // example, with 2 grid images and 3 sponsor images, results 0 to 1 go here.
                postImageList = AllList.subList(0, getNoNullList().size());
            } else {
                postImageList = null;
            }
            // The remaining results, 2 to 4 in the example above, replace the sponsor bean's
            // images, relying on releaseActivity having queued sponsor images after grid images.
            if (requestAddBean != null && requestAddBean.getImages().size() > 0) {
                // localList is pointed at the bean's image list before that list is cleared and
                // replaced.
                localList = requestAddBean.getImages();
                requestAddBean.getImages().clear();
                requestAddBean.setImages(AllList.subList(getNoNullList().size(), AllList.size()));
            }
            requestRelease();
        } else {
            // The wait dialog is closed and nothing is sent, so the user can try publishing again.
            cstWaitDialog.cancel();
            postImageList = null;

        }


    }

    /**
     * Starts publishing: with grid images it uploads first and finishes in onUploadComplete;
     * without them it sends at once.
     */
    private void releaseActivity() {
        List<String> tempList = getNoNullList();
        if (tempList.size() > 0) {
            if (requestAddBean != null && requestAddBean.getImages().size() > 0) {
                // Sponsor images are appended after the grid images, which is the order
                // onUploadComplete splits on.
                tempList.addAll(requestAddBean.getImages());
            }

            if (!cstWaitDialog.isShowing()) {
                cstWaitDialog.show("上传图片中...请稍后", true, null);
            }
            // tempList is a fresh list from getNoNullList, so appending sponsor images leaves
            // selectedImageList unchanged.
            photoSelectHelper.upload(tempList);

        } else {
            // With no grid images nothing is uploaded and the request goes out with a null image
            // list and the sponsor bean as it stands.
            postImageList = null;
            requestRelease();
        }
    }

    private void requestRelease() {
        // The wait dialog is kept open if the upload step already showed it, and its text isn't
        // changed.
        if (!cstWaitDialog.isShowing()) {
            cstWaitDialog.show("发送中...", true, null);
        }


        // Body, address and title are trimmed; the person count is sent as typed, and the times
        // are 0 for any not chosen.
        releasePresenter.releaseActivity(categoryType, categoryId, editText.getText().toString().trim(), postImageList
                , activityType, startTime, endTime, mActivityPersonCountET.getText().toString()
                , mActivityAddressET.getText().toString().trim(), lat, lng, titleET.getText().toString().trim(), requestAddBean,TYPE_FORPEOPLR);
    }

    @Override
    public boolean onFragmentBackPressd() {

        // Returning true consumes the back press while the prompt is shown; false lets normal back
        // handling close the screen.
        if (checkNoEmpty()) {
            // Created once and then reused on each back press.
            if (mCancelDialog == null) {
                mCancelDialog = new CstDialog(getActivity());
                mCancelDialog.setCancel("取消");
                mCancelDialog.setTitleImitateIos("确定放弃编辑吗？", "");
                mCancelDialog.setSure("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickCancel() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickSure() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }
                        // Calls the host's own back handling directly so this prompt isn't raised
                        // again.
                        mActivity.superOnBackPressed();
                    }
                });
            }
            mCancelDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onReleaseActivitySuccess(String activityId, ActivityInfoBean activityInfoBean) {
        cstWaitDialog.cancel();
        AlyToast.showSuccessToast("发布成功");
        // Posted before the screen closes, so subscribers hear of the new post even if the finish
        // step is skipped.
        EventBus.getDefault().post(new ClubReleaseSuccessEvent());

        // The finish step is skipped when the fragment manager is already destroyed.
        if (!mFragmentManager.isDestroyed()) {
            Intent intent = new Intent();
            intent.putExtra("key-boolean", true);
            intent.putExtra("key-bean", activityInfoBean);
            // -1 is Activity.RESULT_OK; the caller gets a success flag and the created activity
            // bean.
            finishAllWithResult(-1, intent);
        }

    }

    @Override
    public void onReleaseActivityFailure(String message) {
        cstWaitDialog.cancel();
        AlyToast.showWarningToast(message);
    }

    @Override
    public void onActivityTypeSuccess(List<ActivityTypeInfoBean> typeList) {
        // Cached so later taps on the type row open the dialog without a new request.
        activityTypeList = typeList;
        cstWaitDialog.cancel();
        wheelSelectDialog.setList(activityTypeList);
        wheelSelectDialog.show();

    }

    @Override
    public void onActivityTypeFailure(String message) {
        // Also used to close the shared wait dialog when the type fetch fails; the list stays
        // empty, so the next tap fetches again.
        cstWaitDialog.cancel();
        AlyToast.showWarningToast(message);
    }


}
