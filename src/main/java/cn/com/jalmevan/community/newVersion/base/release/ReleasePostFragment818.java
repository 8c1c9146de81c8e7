/*
 * Lets the user compose and publish a community post made of text, up to nine pictures or a single
 * video, topic tags and a visibility or school-sync choice. onCreate reads the launch arguments
 * and seeds the picture and tag lists with null placeholders, which initView then wraps in
 * adapters, so onCreate must run first. Pressing publish calls check(), sends any local media
 * through PhotoSelectHelper2019, and the upload callbacks continue into releasePost(). When the
 * school switch is on, releasePost() first fetches the school forum's channel id, and only then
 * sends the add-post request. The selection flags on hot and school tags are kept in step with the
 * tag list, the radio group and the switch by the listeners set up in initView.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView2019;
import cn.com.jalmevan.base.PhotoSelectHelper2019;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.HotTagBean;
import cn.com.jalmevan.community.newVersion.model.SchoolCategoryBean;
import cn.com.jalmevan.community.newVersion.model.SchoolForumInfoBean;
import cn.com.jalmevan.community.newVersion.model.TagBean;
import cn.com.jalmevan.community.newVersion.model.VideoReleaseBean;
import cn.com.jalmevan.community.vp.release.ShowImageAdapter;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.VideoResultData;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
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

public class ReleasePostFragment818 extends BaseFragment implements IPhotoSelelctView2019 {

    /**
     * Static, so the last switch state carries over to later instances; written by the switch
     * listener and read in initView only when fromPage is not 2, 3 or 4.
     */
    public static boolean defaultSyncSchool = true;
    private RadioGroup radiogroup;
    private EmojiconEditText mEtContent;
    private GridViewForScrollView gridview;
    private FlowViewGroup newTags;
    private ShowImageAdapter showImageAdapter;
    private FlowViewGroup hotTags;
    private FlowViewGroup schoolTags;
    private LinearLayout llCommonpost;
    private LinearLayout llSchool;
    private KySwitch kySwitch;
    private MyDialog myDialog;
    private PhotoSelectHelper2019 photoSelectHelper;
    /**
     * Strings made from the helper's upload results in onUploadComplete; getPostImageList sends
     * them after any pictures that were already remote URLs.
     */
    private List<String> postImageList;
    private ImageView videoIV;//视频封面
    private ImageView delVideoIV;//删除视频
    /**
     * True when the selection is exactly one video; it makes the add-post request use post type 4
     * instead of postType.
     */
    private boolean isVideoDisplay = false;
    private RelativeLayout videoLayout;//视频封面布局
    /**
     * Holds the chosen paths or URLs, followed by one null placeholder for the grid's add cell
     * whenever fewer than maxSize items are chosen.
     */
    private List<String> selectedImageList = new ArrayList<>();//已选图片集合
    /**
     * Upper limit on selected items, given to both the picker helper and the grid adapter.
     */
    private int maxSize = 9;
    private List<HotTagBean> mHotTagBeenList = new ArrayList<>();
    /**
     * Index 0 is always a null placeholder drawn as the add-tag button, and real tags start at
     * index 1. Hot tags are added as the same objects, so remove(Object) can take them out again.
     */
    private List<HotTagBean> mNewTagBeenList = new ArrayList<>();
    private List<SchoolCategoryBean> mSchoolCategoryBeanList = new ArrayList<>();
    /**
     * Set by the radio group to 1, 3 or 2 and sent unchanged as the authority field of the
     * add-post request.
     */
    private int authority = 1;//帖子可见范围
    private int postType = 1;
    /**
     * Remembered school category; re-enabling the switch or the first radio button reselects the
     * category with this id.
     */
    private int schoolTagId = -1;
    /**
     * Chooses the layout in initView and where releasePost takes the channel from; values 3 and 4
     * send channelId from the arguments.
     */
    private int fromPage = 1;//从哪个页面发贴
    public String defautContent;
    public List<String> defaultImageList;
    private int userType;
    private String channelId;//频道id
    private String fragmentTitle;//标题

    //标签适配器
    private SingleAdapter mNewAdapter;
    private SingleAdapter mHotAdapter;
    private SingleAdapter mSchoolAdapter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back button asks for confirmation before closing, so a draft is not lost by one tap.
        if (topBanner != null) {
            //左侧
            topBanner.setLeft(R.drawable.icon_back,"", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                            "确定取消发布么？", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object obj) {
                                    finishFragment();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                }
            });
            //中间
            topBanner.setCentre(null, !NoNullUtils.isEmpty(fragmentTitle) ? fragmentTitle : "发布新鲜事", null);
            //右侧
            topBanner.setRight(0, "发布", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // check() runs here before any upload and again inside releasePost(), because
                    // the upload callbacks come back into releasePost().
                    if(!check()){
                        return;
                    }
                    //否则就是有数据的
                    //图片/视频， 有图片或者  有视频
                    if(getNoNullListLocal() != null && getNoNullListLocal().size()>0 || videoSelect != null && !NoNullUtils.isEmpty(videoSelect.getUrl())){
                        // The boolean tells the helper whether the local list holds a video or
                        // pictures; releasePost then runs from onUploadVideoComplete or
                        // onUploadComplete.
                        if(isVideoDisplay){
                            photoSelectHelper.upload(getNoNullListLocal(), true);
                        }else{
                            photoSelectHelper.upload(getNoNullListLocal(), false);
                        }
                    }else{
                        releasePost();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_818;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so when arguments exist schoolTagId becomes 0
        // rather than -1 unless "key-list-tab" is present.
        if (getArguments() != null) {
            postType = getArguments().getInt("key_post_type");
            schoolTagId = getArguments().getInt("key-list-tab");
            fromPage = getArguments().getInt("key_package_id");
            defautContent = getArguments().getString("key-string");
            defaultImageList = (List<String>) getArguments().getSerializable("key-list");
            userType = getArguments().getInt("key-fuck");
            channelId = getArguments().getString("key-id");
            fragmentTitle = getArguments().getString("key-other");

        }
        // Clearing first keeps the list from growing if onCreate runs again on the same instance.
        selectedImageList.clear();
        if (!NoNullUtils.isEmptyOrNull(defaultImageList)) {
            selectedImageList.addAll(defaultImageList);
        }
        // The trailing null becomes the grid's add cell. Unlike onResultPhoto, it is appended even
        // when nine default pictures are passed in.
        selectedImageList.add(null);
        //加号
        mNewTagBeenList.clear();
        // The null at index 0 becomes the add-tag button in the tag row.
        mNewTagBeenList.add(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llCommonpost = findViewById(R.id.ll_commonpost);
        mEtContent = findViewById(R.id.et_content);
        llSchool = findViewById(R.id.llSchool);
        radiogroup = findViewById(R.id.radiogroup);
        kySwitch = findViewById(R.id.cb_is_private);
        newTags = findViewById(R.id.tags);
        hotTags = findViewById(R.id.hotTags);
        schoolTags = findViewById(R.id.schoolTags);
        gridview = findViewById(R.id.gridview);
        videoLayout = findViewById(R.id.videoLayout);
        videoIV = findViewById(R.id.iv_video);
        delVideoIV = findViewById(R.id.iv_del_video);
        if (!TextUtils.isEmpty(defautContent)) {
            mEtContent.setText(defautContent);
        }
        photoSelectHelper = new PhotoSelectHelper2019(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);

        showImageAdapter = new ShowImageAdapter(mActivity, selectedImageList, maxSize);
        gridview.setAdapter(showImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到选择照片页面
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    // The first argument is 1 when something is already chosen and 0 otherwise.
                    // The second argument is the remaining room: with 3 items chosen, 9 - 3 = 6
                    // more may be picked.
                    if (getTempList().size() > 0) {
                        photoSelectHelper.selectPhotoAndCamera(1, 9 - getTempList().size());
                    } else {
                        photoSelectHelper.selectPhotoAndCamera(0,  9);
                    }
                } else {
                    // getNoNullList drops only the trailing placeholder, so the clicked position
                    // still points at the same picture in the preview list.
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        //热门话题
        mHotAdapter = new SingleAdapter<HotTagBean>(mActivity, mHotTagBeenList, R.layout.hot_tags_item) {

            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, HotTagBean data, int pos) {
                holder.setText(R.id.tvText, "#" + data.getName());
                if (data.isSelect()) {
                    holder.setBackgroundRes(R.id.tvText, R.drawable.hot_tag_select_bg);
                } else {
                    holder.setBackgroundRes(R.id.tvText, R.drawable.hot_tag_unselect_bg);
                }
            }

        };
        // Tapping a hot tag toggles it. Selecting it appends the same object to mNewTagBeenList,
        // and deselecting removes that object again, so both rows stay in step.
        new VGUtil(hotTags, mHotAdapter, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int pos) {
                if (mHotTagBeenList.get(pos).isSelect()) {
                    mNewTagBeenList.remove(mHotTagBeenList.get(pos));
                    mHotTagBeenList.get(pos).setSelect(false);
                } else {
                    // A size of 11 means the placeholder plus 10 real tags, so at most 10 tags can
                    // be chosen.
                    if (mNewTagBeenList.size() >= 11) {
                        AlyToast.show("标签已经够多啦！");
                        return;
                    }
                    mNewTagBeenList.add(mHotTagBeenList.get(pos));
                    mHotTagBeenList.get(pos).setSelect(true);
                }
                mHotAdapter.notifyDatasetChanged();
                mNewAdapter.notifyDatasetChanged();
            }
        }).bind();

        mNewAdapter = new SingleAdapter<HotTagBean>(mActivity, mNewTagBeenList, R.layout.tag_item) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, HotTagBean data, int pos) {
                // Position 0 shows the add label instead of a tag name, matching the null
                // placeholder kept at index 0.
                if (pos == 0 && holder.getView(pos) == null) {
                    holder.setVisible(R.id.tvAddTag, true);
                    holder.setVisible(R.id.tvText, false);
                } else {
                    holder.setVisible(R.id.tvAddTag, false);
                    holder.setVisible(R.id.tvText, true);
                    holder.setText(R.id.tvText, "#" + data.getName());
                }
            }
        };
        new VGUtil(newTags, mNewAdapter, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int pos) {
                // Index 0 with a null entry is the add button; the limit is checked here, before
                // the custom-tag dialog opens.
                if (pos == 0 && mNewTagBeenList.get(pos) == null) {//添加标签
                    if (mNewTagBeenList.size() >= 11) {
                        AlyToast.show("标签已经够多啦！");
                        return;
                    }
                    addTags();
                } else {
                    // Any hot tag with the same stored id as the removed tag is deselected, so its
                    // highlight disappears along with the tag.
                    for (int i = 0; i < mHotTagBeenList.size(); i++) {
                        if (mNewTagBeenList.get(pos).getStoredTagId() == mHotTagBeenList.get(i).getStoredTagId()) {
                            mHotTagBeenList.get(i).setSelect(false);
                            mHotAdapter.notifyDatasetChanged();
                        }
                    }
                    mNewTagBeenList.remove(pos);
                    mNewAdapter.notifyDatasetChanged();
                }
            }
        }).bind();

        mSchoolAdapter = new SingleAdapter<SchoolCategoryBean>(mActivity, mSchoolCategoryBeanList, R.layout.school_tag) {
            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, SchoolCategoryBean data, int pos) {
                holder.setText(R.id.tvText, data.getName());
                if (data.isSelect()) {
                    holder.setBackgroundRes(R.id.tvText, R.drawable.school_tag_select_bg);
                    holder.setTextColor(R.id.tvText, Color.BLACK);
                } else {
                    holder.setBackgroundRes(R.id.tvText, R.drawable.school_tag_unselect_bg);
                    holder.setTextColor(R.id.tvText, Color.parseColor("#AFAFAF"));
                }
            }
        };
        // School categories are single-select: every flag is cleared before the tapped one is set.
        // Choosing a school also turns the switch on and checks the first radio button, because a
        // school only applies when that option is active.
        new VGUtil(schoolTags, mSchoolAdapter, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int pos) {
                clearSchoolStatus();
                mSchoolCategoryBeanList.get(pos).setSelect(true);
                schoolTagId = mSchoolCategoryBeanList.get(pos).getId();
                mSchoolAdapter.notifyDatasetChanged();
                kySwitch.setValue(KySwitch.ON);
                if (radiogroup.getCheckedRadioButtonId() != R.id.radiobutton1) {
                    radiogroup.check(R.id.radiobutton1);
                }
            }
        }).bind();


        // Radio button 1 sets authority 1, turns the switch on and reselects the remembered
        // school. Buttons 2 and 3 set authority 3 and 2, turn the switch off and clear every
        // school highlight; schoolTagId is kept for later.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobutton1) {
                    authority = 1;
                    kySwitch.setValue(KySwitch.ON);
                    for (SchoolCategoryBean data : mSchoolCategoryBeanList) {
                        if (data.getId() == schoolTagId) {
                            data.setSelect(true);
                        }
                    }
                    mSchoolAdapter.notifyDatasetChanged();
                } else if (checkedId == R.id.radiobutton2) {
                    authority = 3;
                    kySwitch.setValue(KySwitch.OFF);
                    clearSchoolStatus();
                    mSchoolAdapter.notifyDatasetChanged();
                } else if (checkedId == R.id.radiobutton3) {
                    authority = 2;
                    kySwitch.setValue(KySwitch.OFF);
                    clearSchoolStatus();
                    mSchoolAdapter.notifyDatasetChanged();
                }
            }
        });

        // Turning the switch on forces radio button 1 and reselects the remembered school, while
        // turning it off only clears the highlights. Either way the new state is stored in
        // defaultSyncSchool.
        kySwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View kySwitch, int status) {
                if (status == KySwitch.ON) {
                    radiogroup.check(R.id.radiobutton1);
                    for (SchoolCategoryBean data : mSchoolCategoryBeanList) {
                        if (data.getId() == schoolTagId) {
                            data.setSelect(true);
                        }
                    }
                    mSchoolAdapter.notifyDatasetChanged();
                } else {
                    clearSchoolStatus();
                    mSchoolAdapter.notifyDatasetChanged();
                }
                defaultSyncSchool = status == KySwitch.ON;
            }
        });

        // Ordinary posts (postType 1) from pages other than 3 and 4 show the tag and school
        // section and load both tag lists. Type 2 hides that section and titles the screen with
        // the anonymous label.
        if (postType == 1 && fromPage != 3 && fromPage != 4) {
            llCommonpost.setVisibility(View.VISIBLE);
            topBanner.setCentre(null, "", null);
            loadHotTag();
            loadSchoolTags();
        } else if (postType == 2) {
            llCommonpost.setVisibility(View.GONE);
            topBanner.setCentre(null, "匿名", null);
        }

        // Page 2 hides the visibility choice but forces the switch on. Pages 3 and 4 show only hot
        // tags, with no school row or radio group. Every other page restores the switch from
        // defaultSyncSchool.
        if (fromPage == 2) {
            radiogroup.setVisibility(View.GONE);
            kySwitch.setValue(KySwitch.ON);
        } else if (fromPage == 3 || fromPage == 4) {
            llCommonpost.setVisibility(View.VISIBLE);
            radiogroup.setVisibility(View.GONE);
            llSchool.setVisibility(View.GONE);
            topBanner.setCentre(null, "", null);
            loadHotTag();
        } else {
            radiogroup.setVisibility(View.VISIBLE);
            if (defaultSyncSchool) {
                kySwitch.setValue(KySwitch.ON);
            } else {
                kySwitch.setValue(KySwitch.OFF);
            }
        }

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 2000 characters only shows a toast; the text is neither cut nor blocked
                // here.
                if (s.length() > 2000) {
                    AlyToast.show("长度已超过最大限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Stops the scrolling parent from taking the gesture while the finger is on the editor, so
        // long text can scroll, and releases it on ACTION_UP. Returning false lets the editor
        // still handle the touch itself.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtContent.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEtContent.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Starts with the video area hidden, because isVideoDisplay is false until a video is
        // picked.
        setVideoData(isVideoDisplay);
        videoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected item is played, since a video selection holds exactly
                // one entry.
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
                // Passes an empty list with isVideo true. The selection becomes just [null], and
                // setVideoData then finds no items and hides the video area.
                onResultPhoto(new ArrayList<String>(), true);
            }
        });

        showImageAdapter.setOnDataChangeListener(new ShowImageAdapter.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                // Recomputed after every grid change: the selection counts as a video only when
                // exactly one item is chosen and its file type contains "video".
                if (getTempList().size() == 1 && SmartMediaPicker.getFileType(getTempList().get(0)).contains("video")) {
                    isVideoDisplay = true;
                } else {
                    isVideoDisplay = false;
                }
                setVideoData(isVideoDisplay);
            }
        });

    }

    private void clearSchoolStatus() {
        for (int i = 0; i < mSchoolCategoryBeanList.size(); i++) {
            mSchoolCategoryBeanList.get(i).setSelect(false);
        }
    }


    /**
     * The dialog object is created once and reused, but its content view is inflated anew on every
     * call so the input starts empty.
     */
    private void addTags() {
        if (myDialog == null) {
            myDialog = new MyDialog(mActivity);
        }
        View view = View.inflate(mActivity, R.layout.dialog_post_add_tag, null);
        final EmojiconEditText emojiconEditText = view.findViewById(R.id.customTagEt);
        Button button = view.findViewById(R.id.cancelBt);
        Button button1 = view.findViewById(R.id.ensureBt);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = emojiconEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    AlyToast.show("请填写标签~");
                    return;
                }
                // A custom tag gets only a name here, with no stored id set, and is appended after
                // the existing tags.
                HotTagBean hotTagBean = new HotTagBean();
                hotTagBean.setName(content);
                mNewTagBeenList.add(hotTagBean);
                mNewAdapter.notifyDatasetChanged();
                myDialog.dismiss();
            }
        });
        myDialog.showCenter(view);
    }

    /**
     * Copies the selection and drops the trailing placeholder if present. For example, [a, b,
     * null] gives [a, b], while a full list of nine with no placeholder is returned unchanged.
     */
    private List<String> getNoNullList() {
        List<String> WIList = new ArrayList<>();
        WIList.addAll(selectedImageList);
        if (WIList.size() > 0 && WIList.get(WIList.size() - 1) == null) {
            WIList.remove(WIList.size() - 1);
        }
        return WIList;
    }

    /**
     * 获得图片集合(不包含null和url)
     */
    private List<String> getNoNullListLocal() {
        List<String> WIList = new ArrayList<>();
        for (String string : selectedImageList) {
            // Anything starting with "http", including https, is treated as already uploaded and
            // left out; only local paths need uploading.
            if (string != null && !string.startsWith("http")) {
                WIList.add(string);
            }
        }
        return WIList;
    }

    /**
     * 获得图片集合(不包含null和本地图片)
     */
    private List<String> getNoNullListNet() {
        List<String> WIList = new ArrayList<>();
        for (String string : selectedImageList) {
            // The counterpart of getNoNullListLocal: it keeps only entries that start with "http".
            if (string != null && string.startsWith("http")) {
                WIList.add(string);
            }
        }
        return WIList;
    }

    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> list, boolean isVideo) {
        // Replaces the whole selection with the picker result, then re-adds the add cell only when
        // there is room. For example, 9 results leave no placeholder, so the grid shows no add
        // cell.
        selectedImageList.clear();
        selectedImageList.addAll(list);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
        setVideoData(isVideo);
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // Hides the video area, since this callback comes from a picture upload.
        setVideoData(false);
        dismissWaitDialog();
        List<ImageResult> up = photoSelectHelper.getUploadResult();
        // Only a non-empty result is stored and followed by releasePost(); otherwise postImageList
        // is reset to null and nothing is published.
        if (up != null && up.size() > 0) {
            postImageList = ImageResult.toListString(up);
            releasePost();
        } else {
            postImageList = null;
        }
    }

    private VideoResultData videoSelect;

    @Override
    public void onUploadVideoComplete(VideoResultData videoResultData) {
        //立刻发布操作
        setVideoData(true);
        dismissWaitDialog();
        VideoResultData up = photoSelectHelper.getVideoUploadResult();
        // An error value of 0 counts as success. The stored videoSelect is then turned into the
        // video part of the add-post request.
        if (up != null && up.getError() == 0) {
            videoSelect = up;
            releasePost();
        } else {
            videoSelect = null;
        }
    }

    private void setVideoData(boolean isVideo) {
        isVideoDisplay = isVideo;
        // The area is shown only when it is a video and something is selected. An orientation of 0
        // sizes the cover 660 wide by 450 high, and any other value swaps the two dimensions.
        if (isVideo && getTempList().size() > 0) {
            setVisible(videoLayout, true);
            int orientation = SmartMediaPicker.getVideoOrientation(getTempList().get(0));
            if (orientation == 0) {
                ViewGroup.LayoutParams params = videoIV.getLayoutParams();
                params.height = DisplayUtils.getQToPx(R.dimen.q450);
                params.width = DisplayUtils.getQToPx(R.dimen.q660);
                videoIV.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = videoIV.getLayoutParams();
                params.width = DisplayUtils.getQToPx(R.dimen.q450);
                params.height = DisplayUtils.getQToPx(R.dimen.q660);
                videoIV.setLayoutParams(params);
            }
            ImageLoader.getLoader().loadImage(videoIV, getTempList().get(0));
        } else {
            setVisible(videoLayout, false);
        }
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // Forwarded so the helper receives picker results delivered through this path.
        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can process camera or gallery results returned to this fragment.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }


    private void loadHotTag() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getHotTag(), new BaseTagRequestLisenter<HotTagBean>(this, HotTagBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<HotTagBean> data) throws Exception {
                // Replaces the hot tag list with the server's objects. Their selection flags come
                // from the server data, not from the tags already chosen.
                mHotTagBeenList.clear();
                mHotTagBeenList.addAll(data);
                mHotAdapter.notifyDatasetChanged();
                return super.onSuccess(data);
            }
        });
    }

    private void loadSchoolTags() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCategoryList(0), new BaseTagRequestLisenter<SchoolCategoryBean>(this, SchoolCategoryBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<SchoolCategoryBean> data) throws Exception {
                mSchoolCategoryBeanList.clear();
                mSchoolCategoryBeanList.addAll(data);

                // Highlights the remembered school only while the switch is on, so loading a list
                // never overrides the switch state.
                if (kySwitch.getValue() == KySwitch.ON) {
                    for (int i = 0; i < mSchoolCategoryBeanList.size(); i++) {
                        if (mSchoolCategoryBeanList.get(i).getId() == schoolTagId) {
                            mSchoolCategoryBeanList.get(i).setSelect(true);
                        }
                    }
                } else {
                    clearSchoolStatus();
                }
                mSchoolAdapter.notifyDatasetChanged();
                return super.onSuccess(data);
            }
        });
    }

    private List<TagBean> getNoAddTagList() {
        List<TagBean> tagBeanArrayList = new ArrayList<>();
        if (mNewTagBeenList.size() > 0) {
            // Starts at index 1 to skip the add-button placeholder. Each tag is sent with its
            // stored id and name.
            for (int i = 1; i < mNewTagBeenList.size(); i++) {
                tagBeanArrayList.add(new TagBean(mNewTagBeenList.get(i).getStoredTagId(), mNewTagBeenList.get(i).getName()));
            }
        }
        return tagBeanArrayList;
    }

    private List<Integer> getSchoolTagId() {
        List<Integer> schoolArrayList = new ArrayList<>();
        // Collects the id of every category whose flag is set; the result is sent as the school
        // tag list when syncing to a school.
        for (SchoolCategoryBean schoolCategoryBean : mSchoolCategoryBeanList) {
            if (schoolCategoryBean.isSelect()) {
                schoolArrayList.add(schoolCategoryBean.getId());
            }
        }
        return schoolArrayList;
    }

    private boolean check(){
        // A post needs text, at least one selected item, or an uploaded video; otherwise it is
        // rejected with a toast.
        if (TextUtils.isEmpty(mEtContent.getText()) && getNoNullList().isEmpty() && videoSelect == null) {
            AlyToast.show("帖子内容不能为空");
            return false;
        }

        //同步到学校时需要已选学校
        if (fromPage != 3 && fromPage != 4 && kySwitch.getValue() == KySwitch.ON && TextUtils.isEmpty(CommunityRequestUtils.getSchoolId())) {
            AlyToast.showWarningToast("您还没有选择学校哦！");
            return false;
        }

        return true;
    }

    private void releasePost() {
        if(!check()){
            return;
        }
        // Pages 3 and 4 post straight to the channel passed in the arguments, with no school tags.
        if (fromPage == 3 || fromPage == 4) {
            releasePost(null, channelId);
            return;
        }

        // With the switch off, no school tags and an empty channel are sent. With it on, the
        // school forum info is fetched first, and its channel id is used for the post.
        if (kySwitch.getValue() == KySwitch.OFF) {
            releasePost(null, "");
        } else {
            if (TextUtils.isEmpty(CommunityRequestUtils.getSchoolId())) {
                AlyToast.showWarningToast("您还没有选择学校哦！");
                return;
            }
            NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getSchoolForumInfo(), new BaseTagRequestLisenter<SchoolForumInfoBean>(this, SchoolForumInfoBean.class) {
                @Override
                public void onStart() {
                    super.onStart();
                    showWaitDialog("加载中");
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }

                @Override
                public boolean onSuccess(SchoolForumInfoBean data) throws Exception {
                    releasePost(getSchoolTagId(), "" + data.getChannelId());
                    return super.onSuccess(data);
                }
            });
        }
    }

    private void releasePost(List<Integer> schoolTagId, String channelId) {
        List<VideoReleaseBean> videoData = null;
        // Only a successfully uploaded video (videoSelect) is sent, as a one-element list.
        // Otherwise the video field is null.
        if(videoSelect != null){
            videoData = new ArrayList<>();
            videoData.add(new VideoReleaseBean(null, videoSelect.getUrl(), videoSelect.getCover(), videoSelect.getDuration(), videoSelect.getWidth(), videoSelect.getHeight()));
        }
        // isVideoDisplay overrides postType with type 4. Images come from getPostImageList and
        // tags from getNoAddTagList, so neither placeholder is ever sent.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAddPost(isVideoDisplay?4:postType, mEtContent.getText().toString(), getPostImageList(), getNoAddTagList(),
                authority, schoolTagId, channelId, userType, "", videoData), new BaseTagRequestLisenter<String>(this, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("发布成功~");
                // The caller receives RESULT_OK, a true flag under "key-boolean" and a
                // PostInfoBean holding the returned string as the post id, before finishAll closes
                // the screen.
                Intent intent = new Intent();
                intent.putExtra("key-boolean", true);
                PostInfoBean post = new PostInfoBean();
                post.setPostId(data);
                intent.putExtra("key-bean", post);
                mActivity.setResult(Activity.RESULT_OK, intent);
                finishAll();
                return super.onSuccess(data);
            }
        });
    }

    private List<String> getPostImageList() {
        List<String> list = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(getNoNullListNet())) {
            list.addAll(getNoNullListNet());
        }
        if (postImageList != null) {
            list.addAll(postImageList);
        }
        return NoNullUtils.isEmptyOrNull(list) ? null : list;
    }

}
