/*
 * Screen for writing a titled rich-text post with inline images and up to ten tags, then
 * publishing it through ReleaseLongPostPresenter. The fragment acts as both the post view and the
 * photo view, so picked photos come back to onResultPhoto and uploaded image URLs come back to
 * onUploadComplete. Publishing goes from the publish button to presenter onClickPost, then an
 * optional silent upload, then onUploadComplete and presenter post, and finally publishSuccess,
 * which finishes with RESULT_OK. Chosen tags live in mNewTagBeenList, whose first entry is a null
 * placeholder drawn as the add-tag cell. Hot tags mirror that list through their select flag.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PicSelectDialog;
import cn.com.jalmevan.community.newVersion.model.HotTagBean;
import cn.com.jalmevan.community.newVersion.widget.TopicPublishEmojiLayout;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.richeditor.edit.RichEditor;
import cn.com.jalmevan.widget.richeditor.edit.RichUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLongPostFragment extends BaseFragment implements ReleaseLongPostContract.IView, PicSelectDialog.OnClickItemListener,IPhotoContract.IView {
    private RichEditor editor;
    private ImageView emojiIV;
    private ImageView imageIV;
    private EditText longPostTitleET;
    private TopicPublishEmojiLayout emojiLayout;
    private PicSelectDialog imgDialog;
    private ReleaseLongPostContract.IPresenter presenter;
    private String channelId;
    private int userType;
    private CstDialog cancelDialog;
    private final int maxImage = 4;

    //标签
    private FlowViewGroup newTags;
    private FlowViewGroup hotTags;
    private List<HotTagBean> mHotTagBeenList = new ArrayList<>();
    /**
     * Tags chosen for the post. Index 0 holds the null add-tag placeholder, which the presenter's
     * getNoAddTagList skips. The size limit of 11 checked by the click handlers therefore allows
     * ten real tags.
     */
    private List<HotTagBean> mNewTagBeenList = new ArrayList<>();
    private SingleAdapter mHotAdapter;
    private SingleAdapter mNewAdapter;
    private MyDialog myDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // channelId and userType are read once here and passed unchanged with every publish
        // request.
        if (bundle != null) {
            channelId = bundle.getString("key-id");
            userType = bundle.getInt("key-int");
        }
        // Seeds the null placeholder at index 0. Clearing first keeps a single placeholder if
        // onCreate runs again on the same instance.
        mNewTagBeenList.clear();
        mNewTagBeenList.add(null);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setCenter("发布帖子");
        setRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs the presenter, which initView creates. Empty editor HTML stops
                // here with a warning, while an empty title is checked later by the presenter's
                // post.
                if (presenter != null) {
                    if (TextUtils.isEmpty(editor.getHtml())) {
                        AlyToast.showWarningToast("内容不能为空~");
                        return;
                    }
                    RichUtils.getRich(editor.getHtml());
                    // The whole tag list is passed, placeholder included; the presenter drops
                    // index 0 before sending.
                    presenter.onClickPost(longPostTitleET.getText().toString(),editor.getHtml(), channelId, userType,mNewTagBeenList);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_topic_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editor = (RichEditor) findViewById(R.id.publishEditor);
        // Editor setup is skipped when the layout has no publishEditor view.
        if (editor != null) {
            //初始化编辑器
            editor.setEditorFontSize(16);
            editor.setEditorFontColor(Color.BLACK);
            editor.setTextColor(Color.BLACK);
            editor.setPlaceholder("来和同学们分享你的生活…");
        }
        if (editor != null) {
            editor.setVerticalScrollBarEnabled(true);
            editor.setPadding(15, 15, 15, 15);
        }
        emojiIV = (ImageView) findViewById(R.id.publishEmojiIV);
        imageIV = (ImageView) findViewById(R.id.publishImageIV);
        // imgDialog is created at the end of initView, before any click can reach this listener.
        imageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDialog.show();
            }
        });

        longPostTitleET = (EditText) findViewById(R.id.longPostTitleET);
        newTags = (FlowViewGroup) findViewById(R.id.tags);
        hotTags = (FlowViewGroup) findViewById(R.id.hotTags);
        // Hot tag cells show "#name" and switch their background by the bean's select flag, so
        // toggling the flag and notifying redraws the selection.
        mHotAdapter = new SingleAdapter<HotTagBean>(mActivity, mHotTagBeenList, R.layout.hot_tags_item) {

            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, HotTagBean data, int pos) {
                holder.setText(R.id.tvText, "#" + data.getName());
                if(data.isSelect()){
                    holder.setBackgroundRes(R.id.tvText,R.drawable.hot_tag_select_bg);
                }
                else{
                    holder.setBackgroundRes(R.id.tvText,R.drawable.hot_tag_unselect_bg);
                }
            }
        };
        new VGUtil(hotTags, mHotAdapter, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int pos) {
                // A selected hot tag is deselected and dropped from the chosen list via
                // List.remove(Object). An unselected one is added as the same bean unless the
                // chosen list already has 11 entries, that is, the placeholder plus ten tags.
                if(mHotTagBeenList.get(pos).isSelect()) {
                    mNewTagBeenList.remove(mHotTagBeenList.get(pos));
                    mHotTagBeenList.get(pos).setSelect(false);
                }
                else {
                    if(mNewTagBeenList.size()>=11){
                        AlyToast.show("标签已经够多啦！");
                        return;
                    }
                    else {
                        mNewTagBeenList.add(mHotTagBeenList.get(pos));
                        mHotTagBeenList.get(pos).setSelect(true);
                    }
                }
                // Both adapters are refreshed because one click changes both lists. mNewAdapter is
                // assigned further down in initView, before any click can arrive.
                mHotAdapter.notifyDatasetChanged();
                mNewAdapter.notifyDatasetChanged();
            }
        }).bind();

        mNewAdapter = new SingleAdapter<HotTagBean>(mActivity, mNewTagBeenList, R.layout.tag_item) {

            @Override
            public void onBindViewHolder(ViewGroup parent, ViewHolder holder, HotTagBean data, int pos) {
                if(pos==0&&holder.getView(pos)==null){
                    holder.setVisible(R.id.tvAddTag, true);
                    holder.setVisible(R.id.tvText, false);
                }
                else {
                    holder.setVisible(R.id.tvAddTag, false);
                    holder.setVisible(R.id.tvText, true);
                    holder.setText(R.id.tvText, "#" + data.getName());
                }
            }
        };
        new VGUtil(newTags, mNewAdapter, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int pos) {
                // Tapping the placeholder opens the custom-tag dialog unless ten tags are already
                // chosen. Tapping any other tag removes it.
                if(pos==0&&mNewTagBeenList.get(pos)==null){
                    if(mNewTagBeenList.size()>=11){
                        AlyToast.show("标签已经够多啦！");
                    }
                    else
                        addTags();
                }
                else{
                    //改变mHotTagBeenList和mHotAdapter的数据
                    for (int i = 0; i < mHotTagBeenList.size(); i++) {
                        // Clears the select flag of each hot tag whose stored id matches the
                        // tapped tag, so that hot tag can be picked again.
                        if(mNewTagBeenList.get(pos).getStoredTagId()== mHotTagBeenList.get(i).getStoredTagId()) {
                            mHotTagBeenList.get(i).setSelect(false);
                            mHotAdapter.notifyDatasetChanged();
                        }
                    }
                    // Removal by index comes after the loop because the loop still reads
                    // mNewTagBeenList.get(pos).
                    mNewTagBeenList.remove(pos);
                    mNewAdapter.notifyDatasetChanged();
                }
            }
        }).bind();

        // The fragment is passed twice: as the post view and as the photo view that receives
        // picked photos and upload results. loadHotTag fills the hot tag row once, when the view
        // is created.
        presenter = new ReleaseLongPostPresenter(this,this);
        imgDialog = new PicSelectDialog(getActivity(), this);
        presenter.loadHotTag();
    }

    private void addTags() {
        // One MyDialog is reused across calls. The content view is inflated fresh each time, so
        // the input always starts empty.
        if(myDialog==null){
            myDialog=new MyDialog(mActivity);
        }
        final View view=View.inflate(mActivity,R.layout.dialog_post_add_tag,null);
        final EmojiconEditText customTagEt=view.findViewById(R.id.customTagEt);
        Button cancelBt=view.findViewById(R.id.cancelBt);
        Button ensureBt=view.findViewById(R.id.ensureBt);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        ensureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tagName=customTagEt.getText().toString();
                // A blank name is rejected and the dialog stays open. An accepted name becomes a
                // bean with only its name set, appended after the existing tags; the tag limit was
                // already checked before the dialog opened.
                if(TextUtils.isEmpty(tagName)){
                    AlyToast.show("请填写标签~");
                }
                else{
                    HotTagBean bean=new HotTagBean();
                    bean.setName(tagName);
                    mNewTagBeenList.add(bean);
                    mNewAdapter.notifyDatasetChanged();
                    myDialog.dismiss();
                }
            }
        });
        myDialog.showCenter(view);
    }

    @Override
    protected String getPageName() {
        return "发表长日志";
    }

    @Override
    public void postResult(boolean success) {
        // On success this closes the wait dialog, shows a success toast and finishes with
        // RESULT_OK. A false value does nothing here.
        if (success) {
            dismissWaitDialog();
            AlyToast.showSuccessToast("发布成功");
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            finishAll();
        }
    }

    @Override
    public void publishSuccess() {
        // Called by the presenter when the add-post request succeeds. It finishes with RESULT_OK
        // and the key-boolean extra set to true.
        Intent intent = new Intent();
        intent.putExtra("key-boolean", true);
        finishAllWithResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void editorFocus() {
        if (editor != null) {
            editor.focusEditor();
        }
    }

    @Override
    public void showHotTag(List<HotTagBean> hotTagBeen) {
        // Refills the existing list instead of replacing it, because mHotAdapter was built around
        // this list object.
        mHotTagBeenList.clear();
        mHotTagBeenList.addAll(hotTagBeen);
        mHotAdapter.notifyDatasetChanged();
    }

    @Override
    public void onResultPhoto(final List<String> pathList) {
        // Focuses the editor first so that each picked local path is inserted into it. The images
        // are uploaded only when the post is published.
        if (editor != null && pathList != null) {
            editorFocus();
            for (String path : pathList) {
                editor.insertImage(path);
            }
        }
    }

    @Override
    public void onUploadComplete(List<ImageResult> result, List<String> localList, String errString) {
        // This is the second half of a publish with images. A null or empty result shows errString
        // and closes the wait dialog. Otherwise null entries are skipped, and the remaining URLs,
        // in result order, go to presenter.post with the current title, HTML and tags.
        if (result == null || result.isEmpty()) {
            AlyToast.showWarningToast(errString);
            dismissWaitDialog();
        } else if (presenter != null) {
            List<String> imageUrls = new ArrayList<>();
            for (ImageResult imageResult : result) {
                if (imageResult != null) {
                    imageUrls.add(imageResult.getUrl());
                }
            }
            presenter.post(longPostTitleET.getText().toString(),editor.getHtml(), imageUrls, channelId, userType,mNewTagBeenList);
        }
    }

    //=========================照片相关=============================================

    @Override
    public void onNewIntent(Bundle bundle) {
        // Photo flow intents and activity results are all handed to the presenter, which forwards
        // them to its PhotoPresenter.
        if (presenter != null) {
            presenter.handlerNewIntent(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChoiceAlbum() {
        if (presenter != null) {
            presenter.toAlbum();
        }
    }

    @Override
    public void onChoiceTakePhoto() {
        if (presenter != null) {
            presenter.toCamera();
        }
    }

    @Override
    public List<String> getExistPhoto() {
        return null;
    }

    @Override
    public int getMax() {
        return 100;
    }

    @Override
    public void onBackPressed() {
        // Only the editor HTML is checked, so a typed title with an empty body leaves without
        // asking. The confirmation dialog is built on first use and reused; confirming finishes
        // the screen, and cancelling runs no extra action.
        if (!TextUtils.isEmpty(editor.getHtml())) {
            if (cancelDialog == null) {
                cancelDialog = new CstDialog(getActivity());
                cancelDialog.setCancel("取消");
                cancelDialog.setTitleImitateIos("", "确定放弃编辑吗？");
                cancelDialog.setSure("确定");
                cancelDialog.setCanceledOnTouchOutside(false);
                cancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

                    @Override
                    public void onClickSure() {
                        finishAll();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
            }
            cancelDialog.show();
        } else {
            finishAll();
        }
    }

}
