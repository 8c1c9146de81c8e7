/*
 * Builds a post from text, up to nine picked images or one video, a visibility scope and optional
 * school tags, uploads local media and then submits the post. onCreate reads the launch arguments,
 * and initView wires the views and sets scope defaults from fromPage. The publish button runs
 * check(), then either hands local paths to PhotoSelectHelper2019 or posts at once. The upload
 * callbacks store remote results in postImageList or videoSelect and call releasePost, which
 * builds the request. selectedImageList is the shared media state, kept in step with the image
 * grid; entries starting with "http" count as remote, all others as local files to upload.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView2019;
import cn.com.jalmevan.base.PhotoSelectHelper2019;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.SchoolCategoryBean;
import cn.com.jalmevan.community.newVersion.model.VideoReleaseBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean;
import cn.com.jalmevan.usercenter714.userInfo.widget.AvatarModifyLayoutPOST;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.VideoResultData;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.udesk.photoselect.PictureVideoPlayActivity;
import cn.zalbetix.base.common.image.ImageLoader;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;

public class ReleasePostFragment2022 extends BaseFragment implements IPhotoSelelctView2019 {

    private ImageView delVideoIV;
    private ImageView videoIV;
    private RelativeLayout videoLayout;
    /**
     * True while the video preview is shown instead of the image grid; it also makes releasePost
     * send post type 4 instead of postType.
     */
    private boolean isVideoDisplay = false;

    private EmojiconEditText mEtContent;
    /**
     * Media picked or arranged by the user, holding both local paths and "http" URLs. Picker
     * results replace it, and grid reorder and delete events overwrite it from the grid's own
     * list.
     */
    private List<IAvatarInfoBean> selectedImageList = new ArrayList<>();
    /**
     * Passed to the helper as its limit; the picker call in initView computes its remaining
     * capacity from a literal 9 instead.
     */
    private int maxSize = 9;
    private AvatarModifyLayoutPOST avatarModifyL;
    private TextView mParivacyTV;
    private FlowViewGroup schoolTags;
    private LinearLayout schoolTagLayout;
    private SingleAdapter mSchoolAdapter;
    private List<SchoolCategoryBean> mSchoolCategoryBeanList = new ArrayList<>();

    /**
     * 隐私 默认 1公开访问 ，2好友和粉丝可访问,3仅自己可以访问
     */
    private int authority = 1;
    /**
     * Default post type, replaced by the "key_post_type" argument in onCreate and ignored whenever
     * a video is displayed.
     */
    private int postType = 1;
    /**
     * 如果在校圈 传id,-1为默认
     */
    private int schoolTagId = -1;
    /**
     * Set in onCreate when the tag argument is negative; loadSchoolTags then keeps only the
     * matching tag in the list.
     */
    private boolean schoolTagSingle = false;

    /**
     * Sent with the post; it is 1 only for the own-school scope (fromPage 2, or privacy index 1)
     * and 0 otherwise.
     */
    private int communityOfSchoolScope = 0;
    /**
     * Sent with the post; initView sets it to 1 only when fromPage is 3 or 4.
     */
    private int channelPost = 0;

    @Override
    public void initToolBar() {
        super.initToolBar();

        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving asks for confirmation first; only the sure button closes the
                    // fragment, and cancel keeps the draft open.
                    DialogUtil.showAppHintDialog(mActivity
                            , "确定", "取消",
                            "确定取消发布么？", "", new DialogUtil.OnDialogCallBackListener() {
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
            // Uses the "key-other" argument as the title when one was passed, otherwise the
            // default publish title.
            topBanner.setCentre(null, NoNullUtils.isEmpty(fragmentTitle) ? "发布动态" : fragmentTitle, null);
            topBanner.setRight(0, "发布", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!check()) {
                        return;
                    }
                    // Upload comes first whenever any local path or a video URL is present;
                    // otherwise the post goes out directly. For example, two local images go to
                    // upload, while only "http" images skip it.
                    if ((getNoNullListLocal() != null && getNoNullListLocal().size() > 0)
                            ||
                            (videoSelect != null && !NoNullUtils.isEmpty(videoSelect.getUrl()))
                    ) {

                        // A video is uploaded from selectedImageList with the video flag true;
                        // images are taken from the grid, so the upload order matches the order on
                        // screen.
                        if (isVideoDisplay) {
                            photoSelectHelper.upload(getNoNullListLocal(), true);
                        } else {
                            photoSelectHelper.upload(getNoNullListByView(), false);
                        }

                    } else {
                        releasePost();
                    }


                }
            });
        }

    }

    /**
     * Collects the non-null local paths from selectedImageList, leaving out "http" URLs, which
     * need no upload.
     */
    private List<String> getNoNullListLocal() {
        List<String> strings = new ArrayList<>();
        for (IAvatarInfoBean imageInfoBean : selectedImageList) {
            if (imageInfoBean != null && imageInfoBean.getAvatar() != null && !imageInfoBean.getAvatar().startsWith("http")) {
                strings.add(imageInfoBean.getAvatar());
            }
        }
        return strings;
    }

    /**
     * Same filter as getNoNullListLocal, but it reads the grid's current list, so the reordering
     * done by dragging is kept.
     */
    private List<String> getNoNullListByView() {
        List<String> strings = new ArrayList<>();
        List<IAvatarInfoBean> infoBeanList = avatarModifyL.getAvatarList();
        if (infoBeanList != null) {
            for (IAvatarInfoBean imageInfoBean : infoBeanList) {
                if (imageInfoBean != null && imageInfoBean.getAvatar() != null && !imageInfoBean.getAvatar().startsWith("http")) {
                    strings.add(imageInfoBean.getAvatar());
                }
            }
        }
        return strings;
    }

    /**
     * Same filter as getNoNullListLocal, but it returns the beans themselves, which is the form
     * the grid's setImages takes.
     */
    private List<IAvatarInfoBean> getNoNullListLocalBean() {
        List<IAvatarInfoBean> strings = new ArrayList<>();

        for (IAvatarInfoBean imageInfoBean : selectedImageList) {
            if (imageInfoBean != null && imageInfoBean.getAvatar() != null && !imageInfoBean.getAvatar().startsWith("http")) {
                strings.add(imageInfoBean);
            }
        }

        return strings;
    }

    /**
     * Opposite of the local filter: only entries whose path starts with "http".
     */
    private List<String> getNoNullListNet() {
        List<String> strings = new ArrayList<>();
        for (IAvatarInfoBean imageInfoBean : selectedImageList) {
            if (imageInfoBean == null || imageInfoBean.getAvatar() == null) {
                continue;
            }
            if (imageInfoBean.getAvatar().startsWith("http")) {
                strings.add(imageInfoBean.getAvatar());
            }

        }
        return strings;
    }

    /**
     * Returns the local paths from selectedImageList. This class uses it to detect video, to size
     * the picker's remaining capacity and to find the video path.
     */
    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    private List<String> getNoNullList() {
        List<String> strings = new ArrayList<>();
        for (IAvatarInfoBean imageInfoBean : selectedImageList) {
            if (imageInfoBean == null || imageInfoBean.getAvatar() == null) {
                continue;
            }
            if (!imageInfoBean.getAvatar().startsWith("http")) {
                strings.add(imageInfoBean.getAvatar());
            }

        }
        if (strings.size() > 0 && strings.get(strings.size() - 1) == null) {
            strings.remove(strings.size() - 1);
        }
        return strings;
    }

    /**
     * 选中图片回调
     */
    @Override
    public void onResultPhoto(List<String> files, boolean isVideoSelect) {
        // Each picker result replaces the whole selection. Empty paths are skipped but keep their
        // index, so ["a", "", "b"] yields beans with indices 0 and 2.
        selectedImageList.clear();
        for (int index = 0; index < files.size(); index++) {
            if (NoNullUtils.isEmpty(files.get(index))) {
                continue;
            }
            selectedImageList.add(new IAvatarInfoBean(index, files.get(index)));
        }

        //如果是视频
        if (getTempList().size() == 1 && SmartMediaPicker.getFileType(getTempList().get(0)).contains("video")) {
            isVideoDisplay = true;
        } else {
            isVideoDisplay = false;
            // The grid is refreshed only for images; a video is shown in the separate preview
            // instead.
            avatarModifyL.setImages(getNoNullListLocalBean());
        }


        // The final layout follows the isVideoSelect argument, which replaces the flag chosen
        // above. The delete-video button passes an empty list with true, and setVideoData then
        // falls back to the grid because no path is left.
        setVideoData(isVideoSelect);
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // Switches back to the image layout and reads the results from the helper rather than from
        // the argument. Only a non-empty result is turned into postImageList and posted; otherwise
        // the list is cleared and nothing is sent.
        setVideoData(false);
        dismissWaitDialog();
        List<ImageResult> result = photoSelectHelper.getUploadResult();
        if (result != null && result.size() > 0) {
            postImageList = ImageResult.toListString(result);
            releasePost();
        } else {
            postImageList = null;
        }
    }

    @Override
    public void onUploadVideoComplete(VideoResultData result) {
        // The helper's stored video result replaces the parameter. An error code of 0 counts as
        // success, and videoSelect then holds the uploaded URL and cover for releasePost. Any
        // other outcome clears it and sends nothing.
        setVideoData(true);
        dismissWaitDialog();
        result = photoSelectHelper.getVideoUploadResult();
        if (result != null && result.getError() == 0) {
            videoSelect = result;
            releasePost();
        } else {
            videoSelect = null;
        }
    }

    /**
     * The video preview shows only when the flag is set and a local path exists; otherwise the
     * grid shows.
     */
    private void setVideoData(boolean isVideoSelect2) {
        isVideoDisplay = isVideoSelect2;
        if (isVideoDisplay && getTempList().size() > 0) {
            setVisible(videoLayout, true);
            setVisible(avatarModifyL, false);


            //根据方向 显示 宽高
            if (SmartMediaPicker.getVideoOrientation(getTempList().get(0)) == 0) {
                ViewGroup.LayoutParams layoutParams = videoIV.getLayoutParams();
                layoutParams.height = DisplayUtils.getQToPx(R.dimen.q450);
                layoutParams.width = DisplayUtils.getQToPx(R.dimen.q660);

                videoIV.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = videoIV.getLayoutParams();
                layoutParams.width = DisplayUtils.getQToPx(R.dimen.q450);
                layoutParams.height = DisplayUtils.getQToPx(R.dimen.q660);

                videoIV.setLayoutParams(layoutParams);

            }

            // The thumbnail is loaded straight from the local video path.
            ImageLoader.getLoader().loadImage(videoIV, getTempList().get(0));
        } else {
            setVisible(videoLayout, false);
            setVisible(avatarModifyL, true);
        }
    }

    /**
     * Created in initView. onNewIntent and onActivityResult forward to it, so they rely on
     * initView having run.
     */
    private PhotoSelectHelper2019 photoSelectHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_2022;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtContent = (EmojiconEditText) findViewById(R.id.et_content);
        schoolTags = (FlowViewGroup) findViewById(R.id.schoolTags);

        avatarModifyL = ((AvatarModifyLayoutPOST) findViewById(R.id.avatarModifyL));
        // The grid lays its tiles out in the given GridLayout and uses the label view for its
        // delete target.
        avatarModifyL.setRootView((GridLayout) findViewById(R.id.rootL));
        avatarModifyL.setDeleteLabelView((TextView) findViewById(R.id.tv_label_delete));

        schoolTagLayout = (LinearLayout) findViewById(R.id.layout_school_tag);

        mParivacyTV = (TextView) findViewById(R.id.tv_privacy);
        mParivacyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scope cannot be changed from a channel (fromPage 3 or 4). Pages 1 and 2 open
                // the selector in mode 1 and every other page in mode 0, passing the current index
                // so it can be preselected.
                if (fromPage == 3 || fromPage == 4) {
                    return;
                } else {
                    if (fromPage == 2) {
                        JumpUtils.toReleasePostPravicySelectFragment(mActivity, 1, paivacyIndex);
                    } else if (fromPage == 1) {
                        JumpUtils.toReleasePostPravicySelectFragment(mActivity, 1, paivacyIndex);
                    } else {
                        JumpUtils.toReleasePostPravicySelectFragment(mActivity, 0, paivacyIndex);
                    }
                }
            }
        });

        videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);

        videoIV = (ImageView) findViewById(R.id.iv_video);
        delVideoIV = (ImageView) findViewById(R.id.iv_del_video);

        // This fragment is passed in as the callback view, so picker and upload results come back
        // through onResultPhoto and the upload methods.
        photoSelectHelper = new PhotoSelectHelper2019(mActivity, this, true);
        photoSelectHelper.setMax(maxSize);
        avatarModifyL.setOnItemClickListener(new AvatarModifyLayoutPOST.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isReading) {
                // The add tile opens the picker, and any other tile opens the preview. With 3
                // local images the picker opens in mode 1 allowing 6 more; with none it opens in
                // mode 0 allowing 9.
                if (!isReading) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    if (!getTempList().isEmpty()) {
                        photoSelectHelper.selectPhotoAndCamera(1, 9 - getTempList().size());
                    } else {
                        photoSelectHelper.selectPhotoAndCamera(0, 9);
                    }
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }

            @Override
            public void onPositionChange() {
                // After a drag reorder the grid's list becomes the new selection, so later uploads
                // keep the new order.
                List<IAvatarInfoBean> infoBeanList = avatarModifyL.getAvatarList();
                if (infoBeanList != null) {
                    selectedImageList.clear();
                    selectedImageList.addAll(infoBeanList);
                }

            }

            @Override
            public void onDelete(int position) {
                // The position is bounds-checked before removal; the shortened list then becomes
                // both the selection and the grid contents.
                List<IAvatarInfoBean> infoBeanList = avatarModifyL.getAvatarList();
                if (position >= 0 && position < infoBeanList.size()) {
                    infoBeanList.remove(position);
                    selectedImageList.clear();
                    selectedImageList.addAll(infoBeanList);
                    avatarModifyL.setImages(infoBeanList);

                }
            }
        });

        avatarModifyL.setImages(getNoNullListLocalBean());


        // The adapter binds mSchoolCategoryBeanList to the flow layout. Selected tags cycle
        // through three color styles by position, so position 4 takes case 1, and unselected tags
        // are gray.
        new VGUtil(schoolTags, mSchoolAdapter = new SingleAdapter<SchoolCategoryBean>(mActivity, mSchoolCategoryBeanList, R.layout.school_tag) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, SchoolCategoryBean data, int postion) {
                holder.setText(R.id.tvText, "#" + data.getName());
                if (data.isSelect()) {
                    switch (postion % 3) {
                        case 0:
                            holder.setBackgroundRes(R.id.tvText, R.drawable.school_tag_select_bg_0);
                            holder.setTextColor(R.id.tvText, Color.parseColor("#FF9E00"));
                            break;
                        case 1:
                            holder.setBackgroundRes(R.id.tvText, R.drawable.school_tag_select_bg_1);
                            holder.setTextColor(R.id.tvText, Color.parseColor("#FF7878"));
                            break;
                        case 2:
                            holder.setBackgroundRes(R.id.tvText, R.drawable.school_tag_select_bg_2);
                            holder.setTextColor(R.id.tvText, Color.parseColor("#00AFFF"));
                            break;
                    }
                } else {
                    holder.setBackgroundRes(R.id.tvText, R.drawable.school_tag_unselect_bg);
                    holder.setTextColor(R.id.tvText, Color.parseColor("#999999"));
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int tempPosition) {
                // Single choice: every tag is cleared, the tapped one is marked, its id is
                // recorded in schoolTagId and the views are redrawn.
                clearSchoolStatus();
                mSchoolCategoryBeanList.get(tempPosition).setSelect(true);
                schoolTagId = mSchoolCategoryBeanList.get(tempPosition).getId();
                mSchoolAdapter.notifyDatasetChanged();
            }
        }).bind();

        // Scope defaults depend on the source page. Pages 3 and 4 post to a channel with a fixed
        // all-school label and no arrow. Page 2 loads school tags and defaults to own-school scope
        // with index 1. Page 1 and any other value default to all schools with index 0.
        if (fromPage == 3 || fromPage == 4) {
            schoolTagLayout.setVisibility(View.GONE);
            mParivacyTV.setText("全部学校可见");
            NoNullUtils.removeTextViewDrawable(mParivacyTV);
            authority = 1;
            communityOfSchoolScope = 0;
            channelPost = 1;
            paivacyIndex = 0;

        } else if (fromPage == 2) {
            loadSchoolTags();
            schoolTagLayout.setVisibility(View.VISIBLE);
            mParivacyTV.setText("仅本校可见");
            NoNullUtils.setTextViewDrawableRight(mActivity, mParivacyTV, R.drawable.arrow_right_gray_new);
            authority = 1;
            communityOfSchoolScope = 1;
            channelPost = 0;
            paivacyIndex = 1;


        } else if (fromPage == 1) {
            schoolTagLayout.setVisibility(View.GONE);
            mParivacyTV.setText("全部学校可见");
            NoNullUtils.setTextViewDrawableRight(mActivity, mParivacyTV, R.drawable.arrow_right_gray_new);
            authority = 1;
            communityOfSchoolScope = 0;
            channelPost = 0;
            paivacyIndex = 0;
        } else {
            schoolTagLayout.setVisibility(View.GONE);
            NoNullUtils.removeTextViewDrawable(mParivacyTV);
            mParivacyTV.setText("全部学校可见");
            NoNullUtils.setTextViewDrawableRight(mActivity, mParivacyTV, R.drawable.arrow_right_gray_new);
            authority = 1;
            communityOfSchoolScope = 0;
            channelPost = 0;
            paivacyIndex = 0;
        }

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns once the text passes 2000 characters; the text itself is not cut.
                if (s.length() > 2000) {
                    AlyToast.show("长度已超过最大限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down, parents may not intercept, so dragging scrolls the
                // text box and not its container; ACTION_UP hands interception back. Returning
                // false lets the EditText handle the touch as usual.
                mEtContent.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEtContent.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


        // Sets the first layout from the current flag, which starts false, so the grid shows.
        setVideoData(isVideoDisplay);
        videoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the local video file only when the preview is active and holds a non-empty
                // path.
                if (isVideoDisplay && getTempList().size() > 0 && !NoNullUtils.isEmpty(getTempList().get(0))) {
                    Intent intent = new Intent(mActivity, PictureVideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("udeskkeyVideoPath", getTempList().get(0));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        delVideoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the video is done by feeding an empty picker result, which clears the
                // selection and shows the grid again.
                onResultPhoto(new ArrayList<String>(), true);

            }
        });
    }

    /**
     * Unmarks every tag; the click handler calls this first so that only one tag stays selected.
     */
    private void clearSchoolStatus() {
        for (int i = 0; i < mSchoolCategoryBeanList.size(); i++) {
            mSchoolCategoryBeanList.get(i).setSelect(false);
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result before the RESULT_OK check, so it can handle its own
        // cancelled requests.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 隐私范围选择返回
        if (requestCode == JumpUtils.REQUEST_CODE_RELEASE_PARIVACY) {
            // Maps the selector's index to a scope: 2 is friends and fans (authority 2), 3 is self
            // only (authority 3), 1 is own school (authority 1, scope 1), and any other value is
            // all schools.
            int index = data.getExtras().getInt("key-int");
            paivacyIndex = index;
            if (index == 2) {
                authority = 2;
                communityOfSchoolScope = 0;
                mParivacyTV.setText("仅好友和粉丝可见");
            } else if (index == 3) {
                authority = 3;
                communityOfSchoolScope = 0;
                mParivacyTV.setText("仅自己可见");
            } else if (index == 1) {
                authority = 1;
                communityOfSchoolScope = 1;
                mParivacyTV.setText("仅本校可见");
            } else {
                authority = 1;
                communityOfSchoolScope = 0;
                mParivacyTV.setText("全部学校可见");
            }

        }
    }

    private void loadSchoolTags() {
        // Loads the category list with argument 0; failures only show the server message.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCategoryList(0), new BaseTagRequestLisenter<SchoolCategoryBean>(this, SchoolCategoryBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                if (!rm.isSuccess()) {
                    AlyToast.show(rm.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<SchoolCategoryBean> result) throws Exception {
                // The tag whose id equals schoolTagId is marked selected. In single mode with a
                // match, only that tag is kept, so an argument of -5 shows tag 5 alone and already
                // selected; without a match the full list is shown.
                mSchoolCategoryBeanList.clear();
                int tempPosition = -1;
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getId() == schoolTagId) {
                        result.get(i).setSelect(true);
                        tempPosition = i;
                    }
                }
                if (schoolTagSingle && tempPosition != -1) {
                    mSchoolCategoryBeanList.add(result.get(tempPosition));
                } else {
                    mSchoolCategoryBeanList.addAll(result);
                }
                mSchoolAdapter.notifyDatasetChanged();
                return super.onSuccess(result);
            }
        });
    }

    /**
     * Ids of the selected tags; clicking a tag leaves one selected, and with no click it holds
     * only the tag preselected on load, if any.
     */
    private List<Integer> getSchoolTagId() {
        List<Integer> integers = new ArrayList<>();
        for (SchoolCategoryBean categoryBean : mSchoolCategoryBeanList) {
            if (categoryBean.isSelect()) {
                integers.add(categoryBean.getId());
            }
        }
        return integers;
    }

    /**
     * Rejects the post only when the text is empty, there is no local media and no uploaded video;
     * "http" images alone do not count as content.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mEtContent.getText()) && getNoNullList().isEmpty()&&videoSelect==null) {
            AlyToast.show("帖子内容不能为空");
            return false;
        }
        return true;
    }


    private void releasePost() {
        // Checked again because the upload callbacks reach this method without passing through the
        // toolbar check.
        if (!check()) {
            return;
        }
        // Channel pages send no tags with the channel id, the school page sends the selected tag
        // ids with the channel id, and all other pages send no tags with an empty channel.
        if (fromPage == 3 || fromPage == 4) {
            //通道 传空tag
            releasePost(null, channelId);
        } else {
            if (fromPage == 2) {
                releasePost(getSchoolTagId(), channelId);
            } else {
                releasePost(null, "");
            }
        }
    }

    private void releasePost(List<Integer> schoolTagId, String channelId) {
        // The video list is built only after a successful video upload, from the URL, cover,
        // duration and size the server returned; otherwise null is sent.
        List<VideoReleaseBean> list = null;
        if (videoSelect != null) {
            list = new ArrayList<>();
            list.add(new VideoReleaseBean(null, videoSelect.getUrl(), videoSelect.getCover(), videoSelect.getDuration(), videoSelect.getWidth(), videoSelect.getHeight()));
        }

        // Post type 4 marks a video post. The image list is null when nothing was uploaded, so
        // remote "http" images already in the selection are not sent.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAddPost2022(isVideoDisplay ? 4 : postType, mEtContent.getText().toString(), getPostImageList(), null
                , authority, schoolTagId, channelId,
                0, "", list, communityOfSchoolScope, channelPost), new BaseTagRequestLisenter<String>(this, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opens when the request starts and onEnd closes it, whether the
                // request succeeds or fails.
                showWaitDialog("提交中...");
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                dismissWaitDialog();
                if (!rm.isSuccess()) {
                    AlyToast.show(rm.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("发布成功~");
                Intent intent = new Intent();
                // The calling activity receives RESULT_OK with a true flag before every screen is
                // finished.
                intent.putExtra("key-boolean", true);
                mActivity.setResult(Activity.RESULT_OK, intent);
                finishAll();
                return super.onSuccess(result);
            }
        });
    }


    /**
     * Source page from "key_package_id": 1 is the default, 2 is the school page with tags, 3 and 4
     * are channel pages, and any other value takes the same defaults as 1.
     */
    private int fromPage = 1;
    private int userType;
    private String channelId;
    private String fragmentTitle;
    private List<String> postImageList;
    private VideoResultData videoSelect;
    /**
     * Current scope index, passed to the selector so it can preselect; initView sets it and
     * selector results replace it.
     */
    private int paivacyIndex=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: post type 1, no tag, fromPage 1.
        if (getArguments() != null) {
            postType = getArguments().getInt("key_post_type");
            int TempschoolTagId = getArguments().getInt("key-list-tab");
            // A negative tag id selects single-tag mode, and its absolute value is the tag id; for
            // example, -5 keeps only tag 5.
            if (TempschoolTagId < 0) {
                //负数表示只显示这一个标签
                schoolTagSingle = true;
                schoolTagId = -TempschoolTagId;
            } else {
                schoolTagId = TempschoolTagId;
            }
            fromPage = getArguments().getInt("key_package_id");

            defautContent = getArguments().getString("key-string");
            defaultImageList = (List<String>) getArguments().getSerializable("key-list");

            userType = getArguments().getInt("key-fuck");
            channelId = getArguments().getString("key-id");
            fragmentTitle = getArguments().getString("key-other");

        }


        // Each new fragment starts with an empty selection.
        selectedImageList.clear();
    }


    /**
     * Copies the uploaded image URLs and returns null instead of an empty list, so a post without
     * images sends null.
     */
    private List<String> getPostImageList() {
        List<String> list = new ArrayList<>();
        if (postImageList != null) {
            list.addAll(postImageList);
        }
        return NoNullUtils.isEmptyOrNull(list) ? null : list;
    }

    public String defautContent;
    public List<String> defaultImageList;


}
