/*
 * Form for adding a clue to one post: text, up to three pictures and an anonymous check box, with
 * the post id taken from the "key-id" argument. The publish button validates the text, then either
 * uploads the locally picked pictures through PhotoSelectHelper2019 or posts straight away. When
 * the upload ends, onUploadComplete keeps the uploaded paths in postImageList and calls
 * releasePost, which joins them with commas and sends the request. On success the activity result
 * is set to OK with "key-boolean" true before the screen closes. selectedImageList is shared by
 * the grid adapter, the picker callbacks and the helper methods.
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
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView2019;
import cn.com.jalmevan.base.PhotoSelectHelper2019;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.release.ShowImageLargeAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.VideoResultData;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ReleaseClueFragment extends BaseFragment implements IPhotoSelelctView2019 {
    private EmojiconEditText mEtContent;
    private TextView mEtContentLength;
    private GridViewForScrollView gridview;
    private CheckBox anonymousCB;

    /**
     * Pictures picked so far, shared with the grid adapter; while fewer than maxSize are held, a
     * trailing null marks the add cell.
     */
    private List<String> selectedImageList = new ArrayList<>();
    private ShowImageLargeAdapter showImageAdapter;
    private PhotoSelectHelper2019 photoSelectHelper;
    private String postId;
    /**
     * Upper bound on pictures, given to both the picker helper and the grid adapter.
     */
    private int maxSize = 3;

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Backing out asks for confirmation; only the sure button closes the screen,
                    // and cancel leaves the form as it is.
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "放弃提供线索？", "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object data) {
                            finishFragment();
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
            });
            topBanner.setCentre(null, "我要提供线索", null);
            topBanner.setRight(Integer.valueOf(R.drawable.icon_post_release), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text stops the publish before any upload starts.
                    if (!check()) {
                        return;
                    }

                    // Only non-null entries not starting with "http" are uploaded; with none, the
                    // post is sent at once and postImageList is left as it was (null at first),
                    // which gives an empty image string.
                    if (getNoNullListLocal() != null && getNoNullListLocal().size() > 0) {
                        photoSelectHelper.upload(getNoNullListLocal(),false);
                    } else {
                        releasePost();
                    }
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_release_clue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getString("key-id");
        }

        // Starts the list with one null so the grid shows just the add cell.
        selectedImageList.clear();
        selectedImageList.add(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtContent = (EmojiconEditText) findViewById(R.id.et_content);
        mEtContentLength = (TextView) findViewById(R.id.tvTextChange);
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        anonymousCB = (CheckBox) findViewById(R.id.cb_is_anonymous);

        photoSelectHelper = new PhotoSelectHelper2019(mActivity, this, true);
        photoSelectHelper.setMax(maxSize);
        //显示图片
        showImageAdapter = new ShowImageLargeAdapter(mActivity, selectedImageList, maxSize);
        gridview.setAdapter(showImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the last cell while it holds null opens the picker, asking only for the
                // room left: with 1 picture chosen and maxSize 3 it allows 2 more, and with none
                // chosen both branches ask for 3. Any other tap previews the chosen pictures from
                // the tapped index.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    // Hides the keyboard before the picker opens.
                    SoftInputUtils.closedSoftInput(mActivity);
                    if (getTempList().size() > 0) {
                        photoSelectHelper.selectPhotoAndCamera(1, maxSize - getTempList().size());
                    } else {
                        photoSelectHelper.selectPhotoAndCamera(1, maxSize);
                    }
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        //监听内容字数
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast repeats on every change while the text is longer than 100 characters;
                // the counter is refreshed on each change with the current length.
                if (s.length() > 100) {
                    AlyToast.show("长度已超过最大限制");
                }
                int length = s.length();
                mEtContentLength.setText(length + "/" + 80);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While the finger is down the parent is told not to intercept touches, so dragging
        // scrolls the text field instead of the page, and ACTION_UP hands control back. Returning
        // false lets the field still handle the event itself.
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
    }

    /**
     * 获取集合中不为空的图片列表
     *
     * @return
     */
    private List<String> getNoNullList() {
        // Copies the list and drops only a trailing null; this is enough because the code adds the
        // placeholder only at the end, in onCreate and onResultPhoto.
        List<String> temp = new ArrayList<>();
        temp.addAll(selectedImageList);
        if (temp.size() > 0 && temp.get(temp.size() - 1) == null) {
            temp.remove(temp.size() - 1);
        }
        return temp;
    }

    /**
     * 获取集合中不为空的本地图片列表
     *
     * @return
     */
    private List<String> getNoNullListLocal() {
        List<String> temp = new ArrayList<>();
        for (String s : selectedImageList) {
            // Local paths are told apart from uploaded ones only by a leading "http".
            if (s != null && !s.startsWith("http")) {
                temp.add(s);
            }

        }
        return temp;
    }

    /**
     * 获取集合中不为空的网络图片列表
     *
     * @return
     */
    private List<String> getNoNullListNet() {
        List<String> temp = new ArrayList<>();
        for (String s : selectedImageList) {
            // The opposite split: non-null entries that start with "http".
            if (s != null && s.startsWith("http")) {
                temp.add(s);
            }

        }
        return temp;
    }


    @Override
    public List<String> getTempList() {
        // Hands IPhotoSelelctView2019 callers the picks without the add placeholder; the grid
        // click also uses it to work out how many more may be picked.
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> strings, boolean isVideo) {
        // The picker's result replaces the whole selection, so earlier picks survive only if the
        // result includes them. A null is appended only while under maxSize: 2 results give [a, b,
        // null], 3 give no add cell.
        selectedImageList.clear();
        selectedImageList.addAll(strings);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
    }

    private List<String> postImageList;

    @Override
    public void onUploadComplete(List<String> images) {
        // The list passed in is not read; the results come from the helper instead.
        dismissWaitDialog();
        List<ImageResult> imageResults = photoSelectHelper.getUploadResult();
        // With upload results the paths are kept and the post is sent; with none, postImageList is
        // cleared and nothing is posted.
        if (imageResults != null && imageResults.size() > 0) {
            postImageList = ImageResult.toListString(imageResults);
            releasePost();
        } else {
            postImageList = null;
        }

    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Picker and camera results arrive through onNewIntent or onActivityResult, and both are
        // passed on to the helper.
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUploadVideoComplete(VideoResultData videoResultData) {

    }


    private List<Integer> getSchoolTagId() {
        List<Integer> mList = new ArrayList<>();
        mList.add(1002);
        return mList;
    }


    private boolean check() {
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            AlyToast.show("内容不能为空");
            return false;
        }
        return true;
    }


    private void releasePost() {
        // Checks the text again because this also runs from onUploadComplete, once the upload has
        // finished.
        if (check()) {
            releasePost(getPostImageList());
        }
    }

    private void releasePost(String images) {
        // A checked box sends 0 and an unchecked one 1; PostClueListFragment shows the user's
        // details for 1.
        int anonymous = anonymousCB.isChecked() ? 0 : 1;
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAddClue(Constant.userId,postId, mEtContent.getText().toString().trim(), images, anonymous)

                , new BaseTagRequestLisenter<String>(this, String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The wait dialog covers the request from start to end; onEnd closes it
                        // and shows the server message on failure.
                        showWaitDialog("提交中...");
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
                        // Sets RESULT_OK with "key-boolean" true so the launching screen can tell
                        // a clue was added, then closes.
                        Intent intent = new Intent();
                        intent.putExtra("key-boolean",true);
                        mActivity.setResult(Activity.RESULT_OK,intent);

                        finishAll();

                        return super.onSuccess(data);
                    }
                });
    }

    private String getPostImageList() {
        // Joins uploaded paths with commas, none before the first: ["a", "b"] gives "a,b", and a
        // null list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (postImageList != null) {
            for (int i = 0; i < postImageList.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(postImageList.get(i));
            }
        }
        return stringBuilder.toString();
    }
}
