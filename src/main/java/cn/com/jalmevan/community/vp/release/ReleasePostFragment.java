/*
 * Composes and submits one piece of user content, chosen by the integer type argument: a post, an
 * album upload, a diary entry, a short talk, a shared talk, a work display, added works or a
 * comment for an activity. onCreate reads the arguments into fields, and initView and initTypeView
 * bind the views and show the rows, title and length limit for that type. The toolbar's right
 * button runs releasePost, which validates the input and either sends text at once or has
 * PhotoSelectHelper upload the images first, resuming in onUploadComplete. requestReleasePost then
 * calls the ReleasePostPresenter method for the type, and the presenter reports back through
 * onReleaseSuccess or onReleaseFailure. selectedImageList is shared by the grid adapter, the photo
 * helper and the checks, and may end in a null placeholder that stands for the add-photo cell.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelAreaBean;
import cn.com.jalmevan.community.newVersion.widget.InputLengthFilter;
import cn.com.jalmevan.community.vp.release.contact.IReleasePostContract;
import cn.com.jalmevan.community.vp.release.contact.ReleasePostPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.eventbus.ClubReleaseSuccessEvent;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.emotionskeyboardlayout.ISupportType;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布帖子
 */
public class ReleasePostFragment extends BaseFragment implements IPhotoSelelctView
        , IReleasePostContract.IView, View.OnClickListener {

    private LinearLayout syncSchoolChannelLayout;
    private KySwitch syncSchoolChannelSwitch;
    private EmojiconEditText editText;
    private ReleaseBottomEmojiLayout commentLayout;
    private EditText tagName;
    private GridView gridView;
    private LinearLayout albumLayout;
    private TextView albumNameTV;

    private LinearLayout tagLayout;

    private TextView addressET;
    private LinearLayout addressLayout;
    private LinearLayout privateLayout;
    private KySwitch privateCB;
    private LinearLayout mLlayoutSyncMe;
    private LinearLayout isToFreshNewsLayout;
    private KySwitch isToFreshNewsCB;

    private ReleasePostPresenter postPresenter;
    private PhotoSelectHelper photoSelectHelper;

    private String lng;
    private String lat;
    private String addressStr;
    private Poi poiInfo;

    private int enterPage;

    /**
     * Starts at 1 so syncing to the school channel is on by default; releasePost from page 1 then
     * needs Constant.schoolChannelId to be set.
     */
    private int isSyncSchool = 1;
    /**
     * Sent to the presenter as the zone sync flag; the fresh-news switch sets it together with
     * isSyncFreshNews, and a type 0 release from enterPage 1 or 2 forces it to 1.
     */
    private int isSyncZone;
    /**
     * 1 when the fresh-news switch is on, 0 otherwise; the switch starts OFF in initView, matching
     * this default.
     */
    private int isSyncFreshNews = 0;

    /**
     * Back-press confirmation dialog, built on first need in onFragmentBackPressd and reused
     * afterwards.
     */
    private CstDialog mCancelDialog;
    private ShowImageAdapter showImageAdapter;

    /**
     * Paths shown in the image grid; a trailing null entry is the add-photo cell, so the real
     * images are the list minus that last null (see getNoNullList).
     */
    private List<String> selectedImageList = new ArrayList();
    /**
     * Uploaded image addresses built in onUploadComplete, or null when the release carries no
     * images.
     */
    private List<String> postImageList;
    private CstWaitDialog cstWaitDialog;

    /**
     * Image limit, 9 by default; initTypeView raises it to 100 for type 1 before initView hands it
     * to the photo helper and the grid adapter.
     */
    private int maxSize = 9;
    /**
     * Kind of content being composed; onCreate replaces this default with the "key-int" argument
     * (0 when absent) whenever arguments exist.
     */
    private int type = 1;
    private LinearLayout selectChannelAreaL;
    private FlowViewGroup channelAreaGroup;
    /**
     * Index of the highlighted channel-area tab; 0 matches the first tab that bindChannelArea
     * highlights, and type 0 releases from enterPage 2 send that tab's id.
     */
    private int selectTab;

    /**
     * Album or category id passed to most presenter calls; replaced by the "key-id" argument and
     * by an album chosen in the album picker.
     */
    private String categoryId = "3";
    private String categoryName = "";
    private List<ChannelAreaBean> tabList = new ArrayList<>();
    /**
     * Id, text and image of the shared item, filled by handlerSharePost for type 7; the text and
     * image feed the quoted preview in initView.
     */
    private String sharePostId;
    private String sharePostContent;
    private String sharePostImage;
    private TextView tvReContent;
    private ImageView ivReImage;
    private View viewReParent;


    /**
     * The left "取消" button closes the fragment directly through finishFragment, so it does not go
     * through the unsaved-content confirmation that onFragmentBackPressd shows.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();

        if (topBanner != null) {
            topBanner.setLeft(0, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finishFragment();
                }
            });
            if (topBanner.getLeftText() != null) {
                topBanner.getLeftText().setTextColor(getResources().getColor(R.color.gray_FFB7B7B8));
            }

            // The right button reads "上传" only for album uploads (type 1) and "发布" otherwise;
            // either way it starts releasePost.
            String release = "发布";
            if (type == 1) {
                release = "上传";
            }

            topBanner.setRight(0, release, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releasePost();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the grid with only the null add-photo cell so the user can pick images even when
        // no list is passed in.
        selectedImageList.clear();
        selectedImageList.add(null);
        if (getArguments() != null) {

            categoryId = getArguments().getString("key-id");
            categoryName = getArguments().getString("key-string");
            type = getArguments().getInt("key-int", 0);
            actionAlubmType = getArguments().getInt("key-other", 0);

            blogAlbumId = getArguments().getString("key-content");


            // Maps the incoming privacy code to isPrivate: 1 stays 1, 3 becomes 2, anything else
            // becomes 0; onActivityResult applies the same mapping to a chosen album's privacy
            // level.
            int tmpPrivate = getArguments().getInt("key-source", 0);

            switch (tmpPrivate) {
                case 1:
                    isPrivate = 1;
                    break;
                case 3:
                    isPrivate = 2;
                    break;
                default:
                    isPrivate = 0;
                    break;
            }
            if (type == 1) {
                List<String> list = (List<String>) getArguments().getSerializable("key-list");
                if (list != null && !list.isEmpty()) {
                    // Inserting at index 0 keeps the null add-photo cell last.
                    selectedImageList.addAll(0, list);
                }
                // Only an exact size of 100 drops index 99; for example 99 passed paths plus the
                // placeholder make 100 entries, and the removed entry is that placeholder, leaving
                // 99 images and no add cell.
                if (selectedImageList.size() == 100) {
                    selectedImageList.remove(99);
                }
            }else if (type == 4) {
                List<String> list = (List<String>) getArguments().getSerializable("key-list");
                if (list != null && !list.isEmpty()) {
                    selectedImageList.addAll(0, list);
                }
                if (selectedImageList.size() == 100) {
                    selectedImageList.remove(99);
                }
            } else if (type == 3) {
                List<String> list = (List<String>) getArguments().getSerializable("key-list");
                if (list != null && !list.isEmpty()) {
                    selectedImageList.addAll(0, list);
                }
            } else if (type == 7) {
                // Type 7 needs the shared item; when it is missing the user is warned and the
                // fragment closes, and returning here also skips reading enterPage and tabList and
                // creating the presenter.
                IShare parcelable = (IShare) getArguments().getParcelable("key-bean");
                if (parcelable == null) {
                    AlyToast.showWarningToast("获取分享日志失败");
                    finishFragment();
                    return;
                }
                handlerSharePost(parcelable);
            }
            enterPage = getArguments().getInt("key_package_id");
            // The tab list is read only when "key-list-tab" is present, otherwise the empty list
            // built at declaration stays in place.
            if (null != getArguments().getSerializable("key-list-tab")) {
                tabList = getArguments().getParcelableArrayList("key-list-tab");
            }
        }
        postPresenter = new ReleasePostPresenter(this);
    }

    /**
     * Copies the shared item's id, text and image into fields; the id is what a type 7 release
     * sends, the other two fill the quoted preview.
     */
    private void handlerSharePost(IShare parcelable) {
        sharePostId = parcelable.getShareId();
        sharePostContent = parcelable.getShareContent();
        sharePostImage = parcelable.getShareImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_holder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The quoted-share preview is filled for every type, but initTypeView shows it only for
        // type 7.
        viewReParent = findViewById(R.id.viewReParent);
        ivReImage = (ImageView) findViewById(R.id.ivReImage);
        tvReContent = (TextView) findViewById(R.id.tvReContent);
        LoadImgUtils.loadImage(ivReImage, sharePostImage);
        NoNullUtils.setText(tvReContent, sharePostContent);
        syncSchoolChannelLayout = (LinearLayout) findViewById(R.id.syncSchoolChannelL);
        syncSchoolChannelSwitch = (KySwitch) findViewById(R.id.syncSchoolChannelSwitch);
        selectChannelAreaL = (LinearLayout) findViewById(R.id.selectChannelAreaL);
        channelAreaGroup = (FlowViewGroup) findViewById(R.id.channelAreaGroup);
        tagLayout = (LinearLayout) findViewById(R.id.tagLayout);
        tagName = (EditText) findViewById(R.id.tagName);
        // Caps the tag input at 40, as counted by InputLengthFilter.
        tagName.setFilters(new InputFilter[]{new InputLengthFilter(40)});
        editText = (EmojiconEditText) findViewById(R.id.et_content);
        commentLayout = (ReleaseBottomEmojiLayout) findViewById(R.id.commentLayout);
        commentLayout.setEtInput(editText);
        gridView = (GridView) findViewById(R.id.gridview);
        addressLayout = (LinearLayout) findViewById(R.id.llayout_address);
        addressET = (TextView) findViewById(R.id.et_address);
        albumLayout = (LinearLayout) findViewById(R.id.llayout_album);
        albumNameTV = (TextView) findViewById(R.id.tv_album_name);
        privateLayout = (LinearLayout) findViewById(R.id.llayout_is_private);
        privateCB = (KySwitch) findViewById(R.id.cb_is_private);
        privateCB.setValue(KySwitch.OFF);
        mLlayoutSyncMe = (LinearLayout) findViewById(R.id.llayout_sync_me);
        isToFreshNewsLayout = (LinearLayout) findViewById(R.id.llayout_to_fresh_news);
        isToFreshNewsCB = (KySwitch) findViewById(R.id.cb_is_to_fresh_news);
        isToFreshNewsCB.setValue(KySwitch.OFF);
        // Must run before the photo helper and adapter are built, because it can change maxSize,
        // which both read next.
        initTypeView();

        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);

        showImageAdapter = new ShowImageAdapter(mActivity, selectedImageList, maxSize);
        gridView.setAdapter(showImageAdapter);

        albumLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        tagLayout.setOnClickListener(this);

        // Tapping the last cell while it is the null placeholder opens photo selection; any other
        // tap previews the real images starting at the tapped position.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == (selectedImageList.size() - 1 ) && null == selectedImageList.get(position)) {
                    photoSelectHelper.selectPhoto();
                } else {

                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        // Stops parent views from taking the touch, so a long text can scroll inside the field;
        // returning false lets the field still handle the event itself.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        privateCB.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int status) {
                if (status == KySwitch.ON) {
                    isPrivate = 1;
                } else {

                    isPrivate = 0;
                }
            }
        });
        // One switch drives two flags: turning fresh news on also turns zone sync on, and off
        // turns both off.
        isToFreshNewsCB.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int status) {
                if (status == KySwitch.ON) {
                    isSyncFreshNews = 1;
                    isSyncZone = 1;
                } else {

                    isSyncFreshNews = 0;
                    isSyncZone = 0;
                }
            }
        });
        syncSchoolChannelSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int status) {
                if (status == KySwitch.ON) {
                    isSyncSchool = 1;
                } else {

                    isSyncSchool = 0;
                }
            }
        });


        // The wait dialog cannot be dismissed by the user; only success, failure, an empty upload
        // result or an unhandled type cancel it.
        cstWaitDialog = new CstWaitDialog(mActivity);
        cstWaitDialog.setCancelable(false);

        // Posted to the handler so it runs after the current view setup; for type 1, "key-other" 1
        // opens the camera and 2 opens the gallery, and resetting actionAlubmType keeps it from
        // opening again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    if (actionAlubmType == 1) {
                        photoSelectHelper.toCamera();
                        actionAlubmType = 0;
                    } else if (actionAlubmType == 2) {
                        photoSelectHelper.toPhoto();
                        actionAlubmType = 0;
                    }
                }
            }
        });

        // Opens the emoji panel and then reset() is called on the same layout; the listener only
        // logs when the panel opens or closes.
        commentLayout.toggleFuncView(ISupportType.FUNC_TYPE_EMOTION);

        CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener = new CstFuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                LogUtils.d("CstFuncLayout", "OnFuncPop");
            }

            @Override
            public void OnFuncClose() {
                LogUtils.d("CstFuncLayout", "OnFuncClose");
            }
        };
        commentLayout.setOnFuncKeyBoardListener(onFuncKeyBoardListener);
        commentLayout.reset();

    }

    /**
     * Privacy value sent with a release: set from the arguments, from a chosen album's privacy
     * level, or by the private switch, which can only produce 0 or 1.
     */
    private int isPrivate = 0;

    /**
     * Shows or hides the option rows per type and sets the title, hint, line count and length
     * limit, for example 7000 characters for posts and talks, 140 for album uploads and 1000 for
     * diaries and works.
     */
    private void initTypeView() {


        NoNullUtils.setVisible(viewReParent, type == 7);

        switch (type) {
            case 0:
                // For posts, enterPage 1 offers the school-channel sync switch and enterPage 2
                // offers the channel-area tabs instead; any other page shows neither.
                if (enterPage == 1) {
                    setVisible(syncSchoolChannelLayout, true);
                } else if (enterPage == 2) {
                    setVisible(selectChannelAreaL, true);
                    bindChannelArea();
                }
                setVisible(tagLayout, true);
                setVisible(addressLayout, true);
                setVisible(mLlayoutSyncMe, true);
                setVisible(isToFreshNewsLayout, false);
                setCenter("发布帖子");
                editText.setHint("添加内容");
                editText.setMaxLines(10);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7000)});
                break;
            case 1:
                setVisible(albumLayout, true);
                setVisible(addressLayout, false);
                setVisible(mLlayoutSyncMe, false);
                setVisible(isToFreshNewsLayout, false);
                if (TextUtils.isEmpty(categoryId)) {
                    albumNameTV.setText("");
                } else {
                    setTextView(albumNameTV, categoryName);
                }
                // Album uploads allow up to 100 images instead of the default 9.
                maxSize = 100;
                setCenter("上传照片");
                editText.setHint("说点什么呗...");
                editText.setMaxLines(5);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
                if (topBanner != null && null != topBanner.getRightText()) {
                    topBanner.getRightText().setText("上传");
                }
                break;
            case 4:
                setVisible(addressLayout, false);
                setVisible(privateLayout, false);
                setVisible(mLlayoutSyncMe, false);
                setVisible(isToFreshNewsLayout, false);
                setCenter("添加职场展示");
                editText.setMaxLines(10);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                editText.setHint("添加职场展示");
                break;
            case 2:
                setVisible(addressLayout, true);
                setVisible(privateLayout, true);
                setVisible(mLlayoutSyncMe, false);
                setCenter("发布日志");
                editText.setMaxLines(10);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                editText.setHint("发表下心情吧~");
                break;
            case 3:
            case 7:
                setVisible(addressLayout, true);
                setVisible(privateLayout, true);
                setVisible(mLlayoutSyncMe, false);
                setVisible(isToFreshNewsLayout, false);
                setCenter("");
                editText.setMaxLines(10);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7000)});
                editText.setHint( type == 3 ? "晒出每天新鲜事儿" : "分享新鲜事...");
                // Both types share this layout, but only type 3 shows the image grid and the
                // private row; a shared talk carries the shared item instead of images.
                NoNullUtils.setVisible(gridView, type == 3);
                NoNullUtils.setVisible(privateLayout, type == 3);
                break;
            case 5:
                setVisible(addressLayout, false);
                setVisible(privateLayout, false);
                setVisible(mLlayoutSyncMe, false);
                setVisible(isToFreshNewsLayout, false);
                setCenter("添加作品");
                editText.setMaxLines(10);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                editText.setHint("添加作品");
                break;
            case 6:
                setVisible(addressLayout, false);
                setVisible(mLlayoutSyncMe, false);
                setVisible(isToFreshNewsLayout, false);
                setCenter("发布评论");
                editText.setHint("添加内容");
                editText.setMaxLines(10);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7000)});
                break;

        }
    }

    private String blogAlbumId;
    /**
     * Camera or gallery shortcut for type 1 from the "key-other" argument: 1 opens the camera, 2
     * the gallery, and the posted runnable in initView resets it to 0 after use.
     */
    private int actionAlubmType = 0;

    /**
     * Forwards the new intent to the photo helper.
     */
    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);

        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper sees every result first, before this fragment checks for album and
        // location results.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == JumpUtils.REQUEST_CODE_SELECT_ALBUM && data != null) {

                AlbumInfoBean bean = (AlbumInfoBean) data.getSerializableExtra("key-bean");

                // Ignores an album without an id, so the previous album and privacy stay in place.
                if (bean != null && !TextUtils.isEmpty(bean.getAlbumId())) {
                    categoryId = bean.getAlbumId();
                    categoryName = bean.getName();

                    if (1 == bean.getPrivacyLevel()) {
                        isPrivate = 1;
                    } else if (3 == bean.getPrivacyLevel()) {
                        isPrivate = 2;
                    } else {
                        isPrivate = 0;
                    }

                    NoNullUtils.setText(albumNameTV, categoryName);
                }
            } else if (requestCode == JumpUtils.REQUEST_CODE_RELEASE_SELECT_LOCATION
                    && data != null) {

                Bundle info = data
                        .getExtras();

                if (info != null) {
                    poiInfo = (Poi) info
                            .getParcelable("key-bean");

                    setAddress();
                }
            }
        }
    }

    /**
     * Stores the chosen place title and coordinates as strings; a null place or one titled "不显示"
     * clears the address text, coordinates and address string instead.
     */
    private void setAddress() {
        if (poiInfo != null && !"不显示".equals(poiInfo.title)) {
            addressStr = poiInfo.title;
            NoNullUtils.setText(addressET, addressStr);
            lat = "" + poiInfo.latLng.getLatitude();
            lng = "" + poiInfo.latLng.getLongitude();
        } else {
            NoNullUtils.setText(addressET, "");
            lat = "";
            lng = "";
            addressStr = "";
        }
    }

    /**
     * Returns a copy of the grid list without the trailing null cell; for example [a, b, null]
     * gives [a, b], and [a, b] with no placeholder stays [a, b].
     */
    private List<String> getNoNullList() {
        List<String> tempList = new ArrayList<>();
        tempList.addAll(selectedImageList);

        if (tempList.size() > 0 && null == tempList.get(tempList.size() - 1)) {

            tempList.remove(tempList.size() - 1);
        }

        return tempList;
    }

    /**
     * True when there is text or at least one image: more than one entry always includes an image,
     * and a single entry counts only when it is not the null placeholder.
     */
    private boolean checkNoEmpty() {
        return !TextUtils.isEmpty(editText.getText().toString())
                || selectedImageList.size() > 1
                || (selectedImageList.size() == 1 && selectedImageList
                .get(0) != null);
    }

    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    /**
     * Replaces the grid contents with the picked paths and adds the null add cell back only while
     * below maxSize; for example with maxSize 9, 3 paths give 4 entries and 9 paths give 9 with no
     * add cell.
     */
    @Override
    public void onResultPhoto(List<String> listPath) {

        selectedImageList.clear();
        selectedImageList.addAll(listPath);

        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> imgUrls) {

        // Reads the outcome from the photo helper rather than the imgUrls argument; an empty
        // result closes the wait dialog and stops without releasing.
        List<ImageResult> listResult = photoSelectHelper.getUploadResult();
        if (listResult == null || !(listResult.size() > 0)) {
            cstWaitDialog.cancel();
            postImageList = null;
        } else {

            postImageList = ImageResult.toListString(listResult);
            requestReleasePost();
        }
    }


    /**
     * Returns null when the tag field is empty, otherwise the trimmed text split on "#"; for
     * example "#a#b" gives "", "a" and "b", since String.split keeps a leading empty piece and
     * drops trailing ones.
     */
    private List<String> getTags() {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(tagName.getText())) {
            return null;
        }
        Collections.addAll(list, tagName.getText().toString().trim().split("#"));
        return list;
    }

    /**
     * Sends the content to the presenter method for the current type, using postImageList as set
     * by releasePost or onUploadComplete; the wait dialog is shown only if the upload path has not
     * already shown it.
     */
    private void requestReleasePost() {
        switch (type) {
            case 0:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                // From the school page, zone sync is always on and the school channel id is sent
                // only while the sync switch is on; releasePost has already checked that this id
                // is set.
                if (enterPage == 1) {        //学校频道同步开关
                    isSyncZone = 1;
                    String channelId = null;
                    if (isSyncSchool == 1) {
                        channelId = Constant.schoolChannelId;
                    }
                    postPresenter.releasePost(categoryId,
                            editText.getText().toString().trim(),
                            addressET.getText().toString().trim(), lat, lng,
                            postImageList,
                            isPrivate,
                            isSyncZone, isSyncFreshNews, channelId, null, getTags());
                } else if (enterPage == 2) {
                    isSyncZone = 1;
                    // Sends the id of the highlighted channel-area tab, so tabList must hold an
                    // entry at selectTab.
                    List<String> tagId = new ArrayList<>();
                    tagId.add(String.valueOf(tabList.get(selectTab).getId()));
                    postPresenter.releasePost(categoryId,
                            editText.getText().toString().trim(),
                            addressET.getText().toString().trim(), lat, lng,
                            postImageList,
                            isPrivate,
                            isSyncZone, isSyncFreshNews, null, tagId, getTags());
                } else {
                    postPresenter.releasePost(categoryId,
                            editText.getText().toString().trim(),
                            addressET.getText().toString().trim(), lat, lng, postImageList, isPrivate, isSyncZone, isSyncFreshNews);
                }
                // Posted as soon as the request is dispatched, before its outcome is known.
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                break;
            case 1:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                postPresenter.releaseAlbum(categoryId,
                        editText.getText().toString().trim(),
                        addressET.getText().toString().trim(), lat, lng, postImageList,
                        isPrivate);
                break;
            case 4:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                postPresenter.releaseWorkDisplay(
                        editText.getText().toString().trim(), categoryId, postImageList, blogAlbumId);
                break;
            case 2:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                postPresenter.releaseDiary(
                        editText.getText().toString().trim(),
                        addressET.getText().toString().trim(), lat, lng, postImageList,
                        isPrivate);
                break;
            case 3:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                postPresenter.releaseTalk(
                        editText.getText().toString().trim(),
                        addressET.getText().toString().trim(), lat, lng, postImageList,
                        isPrivate);
                break;
            case 7:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                // Shared talks send the shared item's id where other types send the image list.
                postPresenter.releaseTalk(
                        editText.getText().toString().trim(),
                        addressET.getText().toString().trim(), lat, lng, sharePostId,
                        isPrivate);
                break;
            case 5:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                postPresenter.releaseAddWorks(
                        editText.getText().toString().trim(), categoryId, postImageList, blogAlbumId);
                break;
            case 6:
                if (!cstWaitDialog.isShowing()) {
                    cstWaitDialog.show("发送中...", true, null);
                }
                postPresenter.releasePostForActivity(categoryId,
                        editText.getText().toString().trim(),
                        addressET.getText().toString().trim(), lat, lng, postImageList,
                        isPrivate);
                break;
            default:
                // An unknown type releases nothing, so the dialog is closed here rather than left
                // spinning.
                cstWaitDialog.cancel();
                break;
        }
    }

    /**
     * Validates the input, then either sends a text-only release at once or uploads the images
     * first, in which case onUploadComplete continues to requestReleasePost.
     */
    private void releasePost() {
        // An album upload needs an album, picked through the album row or passed in.
        if (TextUtils.isEmpty(categoryId) && type == 1) {
            AlyToast.show("请选择相册");
            return;
        }
        if (enterPage == 1 || enterPage == 2) {
            if (TextUtils.isEmpty(editText.getText()) && selectedImageList.isEmpty()) {
                AlyToast.show("帖子内容不能为空");
                return;
            }
            // With the school sync switch on, the school channel id must be set before posting
            // from the school page.
            if (enterPage == 1 && isSyncSchool == 1 && TextUtils.isEmpty(Constant.schoolChannelId)) {
                AlyToast.show("请先选择学校");
                return;
            }
        }
        List<String> list = getNoNullList();

        // Text-only releases need at least 5 characters; for example "hello" passes and "hi" is
        // rejected with a toast.
        if (list.size() == 0) {

            postImageList = null;
            if (editText.getText().length() < 5) {
                AlyToast.show("内容不能小于5个字符~");
            } else {

                requestReleasePost();
            }
        } else {

            // 发送中...
            if (type == 1){

                cstWaitDialog.show("发送中...", true, null);
            }else{

                cstWaitDialog.show("发送中...", true, null);
            }
            // The release itself waits for the upload to finish and resumes in onUploadComplete.
            photoSelectHelper.upload(list);
        }
    }

    /**
     * With text or images present it shows the confirm dialog and returns true to consume the back
     * press; otherwise it returns false and normal back handling runs.
     */
    @Override
    public boolean onFragmentBackPressd() {
        if (checkNoEmpty()) {
            if (mCancelDialog == null) {
                mCancelDialog = new CstDialog(getActivity());
                mCancelDialog.setCancel("取消");
                mCancelDialog.setTitleImitateIos("确定放弃编辑吗？", "");
                mCancelDialog.setSure("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                mCancelDialog
                        .setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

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
                                // Calls the activity's own back handling, so the back press goes
                                // ahead without asking again.
                                mActivity.superOnBackPressed();
                            }
                        });
            }
            mCancelDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Closes the wait dialog, announces the release on the event bus and shows a toast; it
     * finishes with RESULT_OK and the new post only when the fragment manager is not yet
     * destroyed.
     */
    @Override
    public void onReleaseSuccess(String repsoneStr, PostInfoBean post) {
        cstWaitDialog.cancel();
        EventBus.getDefault().post(new ClubReleaseSuccessEvent());
        if (type == 1) {
            AlyToast.showSuccessToast("上传成功");
        } else {
            AlyToast.showSuccessToast("发布成功");
        }
        // When the fragment manager is already destroyed, the analytics event and the result are
        // skipped.
        if (mFragmentManager.isDestroyed()) {
            return;
        } else {
            YouMengManager.onEvent(mActivity, "community_post_sucess");
            Intent intent = new Intent();
            intent.putExtra("key-boolean", true);
            intent.putExtra("key-bean", post);
            finishAllWithResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onReleaseFailure(String error) {
        cstWaitDialog.cancel();
        AlyToast.showWarningToast(error);
    }

    /**
     * The album row opens the album picker for the current user and the address row opens the
     * location picker with the current place; both answers return through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llayout_album) {

            JumpUtils.toSelectAlbumActivity(mActivity, Constant.userId);
        } else if (id == R.id.llayout_address) {

            JumpUtils.toReleaseSelectLocationActivity(mActivity, poiInfo);
        }
    }

    /**
     * 绑定频道和领域数据
     */
    private void bindChannelArea() {
        // Builds one tab per ChannelAreaBean, highlights the first tab to match selectTab's
        // default of 0, and routes tab taps to changeDateTabState.
        new VGUtil(channelAreaGroup, new SingleAdapter<ChannelAreaBean>(mActivity, tabList, R.layout.bbs_item_school_tab) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, ChannelAreaBean item, int
                    position) {
                if (position == 0) {
                    holder.getView(R.id.tvText).setSelected(true);
                }
                holder.setText(R.id.tvText, item.getName());
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                changeDateTabState(view);
            }
        }).bind();
    }

    /**
     * Highlights only the tapped tab by comparing each child with the tapped view, and stores its
     * index in selectTab for a type 0 release from enterPage 2.
     */
    public void changeDateTabState(View v) {
        int count = channelAreaGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = channelAreaGroup.getChildAt(i);
            TextView vTab = (TextView) item.findViewById(R.id.tvText);
            if (item.equals(v)) {
                selectTab = i;
                vTab.setSelected(true);
            } else {
                vTab.setSelected(false);
            }
        }
    }
}
