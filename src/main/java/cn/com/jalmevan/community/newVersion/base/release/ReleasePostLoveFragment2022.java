/*
 * Builds and submits an anonymous confession post from free text, the poster's and the other
 * person's name and gender, and up to three pictures. The toolbar's right button validates the
 * form; if any chosen picture is a local path it calls PhotoSelectHelper2019 to upload, and
 * onUploadComplete then calls releasePost, otherwise releasePost runs at once. selectedImageList
 * is shared by the grid adapter, the helper callbacks and the list builders below, and ends in a
 * null entry that the grid click handler treats as the add-picture cell. Fragment arguments read
 * in onCreate choose the post type, the channel id and, through fromPage, whether a category list
 * is sent.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView2019;
import cn.com.jalmevan.base.PhotoSelectHelper2019;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.SchoolCategoryBean;
import cn.com.jalmevan.community.vp.release.ShowImageLargeAdapter;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.usercenter.setting.update.GenderDialog;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.VideoResultData;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ReleasePostLoveFragment2022 extends BaseFragment implements IPhotoSelelctView2019 {
    private PhotoSelectHelper2019 photoSelectHelper;

    private EditText ownNameET, targetNameET;

    private TextView targetGenderTV, ownGenderTV;

    private EmojiconEditText mEtContent;

    private TextView mEtContentLength;

    private GridViewForScrollView gridview;

    private ShowImageLargeAdapter showImageAdapter;

    private boolean isVideoDisplay = false;

    private List<String> selectedImageList = new ArrayList<>();

    private int maxSize = 3;//最大图片数量

    private List<SchoolCategoryBean> mSchoolCategoryBeanList = new ArrayList<>();

    private String channelId;

    private String fragmentTitle;

    //权限 1高校2我的好友3仅自己
    private int authority = 1;
    //1普通类型 2发布为新高校类型求捞
    private int postType = 1;
    private int schoolTagId = -1;
    //      1,全部2，发现3，我的4，话题
    private int fromPage = 1;
    //    高校批量发布范围 1已订阅的                2已入驻的
    private int communityOfSchoolScope = 0;
    //频道发帖成员性质0 全开放；1 关注频道的高校用户；2 仅本高校用户
    private int channelPost = 0;
    //0 全开放发布；1 全部隐私发布；
    private int paivacyIndex = 0;

    private int targetGender;

    private int ownGender = 1;


    private GenderDialog genderDialog;
    private int genderType = 0;//0自己1对方

    public String defautContent;

    public List<String> defaultImageList;

    private int userType;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // With no banner, no back confirmation or submit button is installed.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving needs a confirmation; only clickSure closes the fragment, and cancel
                    // leaves it open with nothing changed.
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "确定取消发布么？", "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object o) {
                            finishFragment();
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
            });

            topBanner.setCentre(null, "发布匿名表白墙", null);

            topBanner.setRight(R.drawable.icon_post_release, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//发布
                                    // Validating before uploading means an incomplete form never
                                    // triggers an upload; releasePost checks again once the upload
                                    // has finished.
                                    if (!check()) return;
//id为空，或者含有http前缀的  不上传
                                    if (getNoNullListLocal() != null && getNoNullListLocal().size() > 0) {
                                        photoSelectHelper.upload(getNoNullListLocal(), false);
                                    } else {
                                        releasePost();
                                    }
                                }
                            }
            );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_love_2022;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without these keys overrides
            // the field defaults with 0; fromPage 0 then takes the last branch of releasePost.
            postType = getArguments().getInt("key_post_type");
            schoolTagId = getArguments().getInt("key-list-tab");
            //1.全部2.发现3.我的4.话题
            fromPage = getArguments().getInt("key_package_id");
            defautContent = getArguments().getString("key-string");
            defaultImageList = (List<String>) getArguments().getSerializable("key-list");
            userType = getArguments().getInt("key-fuck");
            channelId = getArguments().getString("key-id");
            fragmentTitle = getArguments().getString("key-other");
        }
        // Clearing first keeps a second onCreate from stacking the default pictures twice.
        selectedImageList.clear();

        if (!NoNullUtils.isEmptyOrNull(defaultImageList)) {
            selectedImageList.addAll(defaultImageList);
        }
        // Here the add-picture placeholder is appended whatever the count, so three default
        // pictures give four entries.
        selectedImageList.add(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ownGenderTV = (TextView) findViewById(R.id.tv_own_gender);
        ownNameET = (EditText) findViewById(R.id.et_own_name);
        targetGenderTV = (TextView) findViewById(R.id.tv_target_gender);
        targetNameET = (EditText) findViewById(R.id.et_target_name);


        mEtContent = (EmojiconEditText) findViewById(R.id.et_content);

        mEtContentLength = (TextView) findViewById(R.id.tvTextChange);

        gridview = (GridViewForScrollView) findViewById(R.id.gridview);

        // The helper exists only from here on; the submit button and the grid both use it, so they
        // rely on initView having run.
        photoSelectHelper = new PhotoSelectHelper2019(mActivity, this, true);
        photoSelectHelper.setMax(maxSize);
        // The adapter holds this same list instance, so later edits to selectedImageList need
        // notifyDataSetChanged to show.
        showImageAdapter = new ShowImageLargeAdapter(mActivity, selectedImageList, maxSize);
        gridview.setAdapter(showImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a null in the last cell opens the picker; any other cell opens the preview,
                // including the last one when three pictures fill the list and no placeholder is
                // left.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {//先关闭键盘
                    SoftInputUtils.closedSoftInput(mActivity);
                    if (getTempList().size() > 0) {
                        // The picker may add only the free slots, e.g. two chosen pictures leave
                        // maxSize 3 − 2 = 1.
                        photoSelectHelper.selectPhotoAndCamera(1, maxSize - getTempList().size());
                    } else {
                        photoSelectHelper.selectPhotoAndCamera(1, maxSize);
                    }
                } else {
                    // The preview list has the trailing placeholder dropped; since the placeholder
                    // is always last, a tapped position matches the same picture in it.
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 100 characters the text is only warned about, not cut, so the counter can
                // read e.g. "120/100".
                if (s.length() > 100) {
                    AlyToast.show("长度已超过最大限制");
                }
                int length = s.length();
                mEtContentLength.setText(length + "/" + 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //处理解决scrollview中有Edittext，滚动时，edittext不滚动问题
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down the parent scroll view must not steal the gesture, so the
                // text can scroll; ACTION_UP hands control back, and returning false lets the
                // EditText still handle the touch.
                mEtContent.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEtContent.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


        ownGenderTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single dialog serves both labels, so genderType records which label opened
                // it, and the callback reads it to decide which side to set.
                genderType = 0;
                if (genderDialog != null) {
                    genderDialog.show();
                }
            }
        });
        targetGenderTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderType = 1;
                if (genderDialog != null) {
                    genderDialog.show();
                }
            }
        });
        // Any answer other than "女" maps to 1 and a boy label; before the dialog is used,
        // targetGender is still 0, the value used for "女", while ownGender starts at 1.
        genderDialog = new GenderDialog(getActivity(), "男", new GenderDialog.OnSelectGenderlistener() {
            @Override
            public void setGender(String gender) {
                if (genderType == 0) {
                    if (NoNullUtils.isEqule(gender, "女")) {
                        ownGender = 0;
                        ownGenderTV.setText("你是女生");
                    } else {
                        ownGender = 1;
                        ownGenderTV.setText("你是男生");
                    }
                } else if (genderType == 1) {
                    if (NoNullUtils.isEqule(gender, "女")) {
                        targetGender = 0;
                        targetGenderTV.setText("Ta是女生");
                    } else {
                        targetGender = 1;
                        targetGenderTV.setText("Ta是男生");
                    }

                }
            }
        });
    }

    /**
     * 已选图片，去掉末尾的添加按钮占位
     */
    private List<String> getNoNullList() {

        // Copying keeps the shared list intact. Only a trailing null is removed, e.g. [a, b, null]
        // gives [a, b] and [a, b, c] comes back unchanged.
        List<String> list = new ArrayList<>();
        list.addAll(selectedImageList);
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    private List<String> getNoNullListLocal() {

        List<String> list = new ArrayList<>();
        for (String str : selectedImageList) {
            if (str == null) {
                continue;
            }
            if (str.startsWith("http")) {
                continue;
            }
            list.add(str);
        }

        return list;
    }

    /**
     * The mirror of getNoNullListLocal: it keeps only "http" entries, which are sent as they are
     * without uploading.
     */
    private List<String> getNoNullListNet() {

        List<String> list = new ArrayList<>();
        for (String str : selectedImageList) {
            if (str == null) {
                continue;
            }
            if (!str.startsWith("http")) {
                continue;
            }
            list.add(str);
        }
        return list;
    }

    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> data, boolean fromCamera) {
        // The picker result replaces the whole list, so it must already contain earlier choices; a
        // placeholder is added back only below maxSize, so three pictures leave no add cell.
        selectedImageList.clear();
        selectedImageList.addAll(data);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> oldList) {
        dismissWaitDialog();
        List<ImageResult> list = photoSelectHelper.getUploadResult();
        // An empty upload result clears the ids and does not call releasePost, so nothing is
        // posted and the user has to tap the submit button again.
        if (list != null && list.size() > 0) {
            this.postImageList = ImageResult.toListString(list);
            releasePost();
        } else {
            postImageList = null;
        }
    }

    /**
     * Server-side values returned by the last upload, merged with existing http pictures in
     * getPostImageList.
     */
    private List<String> postImageList;

    @Override
    public void onUploadVideoComplete(VideoResultData data) {

    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);
        // Picker and camera results reach the helper only through these forwards from the host.
        photoSelectHelper.onNewIntent(extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a new one-element list holding 1002 on each call; only the fromPage 2 branch sends
     * it.
     */
    private List<Integer> getSchoolTagId() {
        List<Integer> list = new ArrayList<>();
        list.add(1002);
        return list;
    }

    private boolean check() {
        // TextUtils.isEmpty does not trim, so content made only of spaces passes, while the two
        // name fields are trimmed and must hold a visible character.
        if (TextUtils.isEmpty(mEtContent.getText())) {
            AlyToast.show("内容不能为空");
            return false;
        }

        if (ownNameET.getText().toString().trim().isEmpty()) {
            AlyToast.show("你的名字不能为空哦");
            return false;
        }

        if (targetNameET.getText().toString().trim().isEmpty()) {
            AlyToast.show("Ta的名字不能为空哦");
            return false;
        }

        return true;
    }

    private void releasePost() {

        if (!check()) return;
        // fromPage 3 or 4 sends the channel without categories, 2 sends the fixed category list
        // and the channel, and anything else, including the 0 from a missing argument, sends
        // neither.
        if (fromPage == 3 || fromPage == 4) {
            releasePost(null, channelId);
        } else if (fromPage == 2) {
            releasePost(getSchoolTagId(), channelId);
        } else {
            releasePost(null, "");
        }
    }

    private void releasePost(List<Integer> categoryIdList, String channelId) {
        // The names are sent trimmed but the content is sent as typed; the image list comes from
        // getPostImageList, so after an upload it holds both http pictures and uploaded ids.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAddPostLove2022((isVideoDisplay ? 4 : postType), mEtContent.getText().toString(),
                getPostImageList(), null, authority, categoryIdList, channelId, 0, "", null, communityOfSchoolScope, channelPost,
                ownGender, ownNameET.getText().toString().trim(), targetGender, targetNameET.getText().toString().trim()), new BaseTagRequestLisenter<String>(this, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("提交中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // Failures only show the server message; the form stays filled so the user can
                // submit again.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("发布成功~");
                Intent intent = new Intent();
                // The host activity gets RESULT_OK with "key-boolean" set to true before
                // everything closes through finishAll.
                intent.putExtra("key-boolean", true);
                mActivity.setResult(Activity.RESULT_OK, intent);
                finishAll();
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Images already on the server are sent together with the uploaded ones. An empty list is sent
     * as null, so a post without images passes null rather than an empty list.
     */
    private List<String> getPostImageList() {
        List<String> imageIdList = new ArrayList<>();
        imageIdList.addAll(getNoNullListNet());
        if (this.postImageList != null) {
            imageIdList.addAll(this.postImageList);
        }
        imageIdList = NoNullUtils.isEmptyOrNull(imageIdList) ? null : imageIdList;

        return imageIdList;
    }

}
