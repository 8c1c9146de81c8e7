/*
 * Runs the form for posting or editing a purchase request: title, detail text, price, one tag and
 * one photo. The inner CommitQiugou copies the views into a snapshot, checks it and turns it into
 * request parameters. PhotoSelectHelper picks the photo and, on commit, uploads it, then calls
 * onUploadComplete, which sends the form with the returned image URLs. The shared list backs the
 * photo grid and may end with a null entry that the grid shows as the add cell; getNoNullList
 * strips that entry before photos are previewed or sent. requestFlag of -1 means new-post mode and
 * any other value edit mode; it decides the title, whether tags show and are required, and which
 * request is built.
 */
package cn.com.jalmevan.sell.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellBuyGoods;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.adapter.ShowImageAdapter;
import cn.com.jalmevan.sell.bean.SellSearchHot;
import cn.com.jalmevan.sell.util.SellCommonCache;
import cn.com.jalmevan.sell.view.FlowLayout;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.sell.view.SellPopDialog;
import cn.com.jalmevan.sell.view.TagsTextView;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellGoodsQiugouFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView {
    /**
     * Photo paths shown by the grid. A trailing null marks the add cell, and when no photo is
     * chosen the list holds only that null.
     */
    public List<String> list = new ArrayList<>();
    public ShowImageAdapter showImageAdapter;
    public GridViewForScrollView gridViewForScrollView;
    /**
     * Stays -1 for a new post; any other value read from the bundle switches the page to edit
     * mode.
     */
    private int requestFlag = -1;
    private FlowLayout flowLayout;
    public SellBuyGoods buyGoods;
    private EditText etPrice;
    private MyEditText etTitle;
    private MyEditText etContent;
    private TextView tvContentNum;
    private PhotoSelectHelper photoSelectHelper;
    private List<SellSearchHot> keyWordsBeans;
    private CommitQiugou commitQiugou;
    private View flowlayutParent;
    /**
     * Id of the last checked tag, set by a tag click and copied into CommitQiugou.tags by
     * builder().
     */
    private String tagsId;
    /**
     * Passed to PhotoSelectHelper.setMax, so at most one photo is chosen.
     */
    private int maxSiz = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_qiugou_fabu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flowLayout = (FlowLayout) findViewById(R.id.flowlayut);
        etTitle = (MyEditText) findViewById(R.id.etTitle);
        etContent = (MyEditText) findViewById(R.id.etContent);
        etPrice = (EditText) findViewById(R.id.etPrice);
        tvContentNum = (TextView) findViewById(R.id.tvContentNum);
        flowlayutParent = findViewById(R.id.flowlayutParent);
        gridViewForScrollView = (GridViewForScrollView) findViewById(R.id.photoGired);
        findViewById(R.id.commit).setOnClickListener(this);
        initdata();
        // Tapping the last cell while it holds null opens photo selection. Any other tap opens the
        // preview with the null-free list, and position still indexes it correctly because the
        // null can only be the last entry.
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == list.size() - 1 && list.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
        topBanner.setCentreTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Order matters: the bundle is read before the mode branch so requestFlag and buyGoods are
     * set, and the adapter is attached before commitQiugou.init, because init adds to list and, in
     * edit mode, adds the picture only when showImageAdapter is not null.
     */
    public void initdata() {
        photoSelectHelper = new PhotoSelectHelper(mActivity, this);
        photoSelectHelper.setMax(maxSiz);
        etTitle.setMaxLength(25);
        etContent.setTextView(tvContentNum);
        etContent.setMaxLength(140);
        commitQiugou = new CommitQiugou();
        // bundle comes from the base class; when it is null the defaults keep new-post mode.
        if (bundle != null) {
            requestFlag = bundle.getInt("key-int", -1);
            buyGoods = (SellBuyGoods) bundle.getSerializable("key-bean");
        }
        showImageAdapter = new ShowImageAdapter(mActivity, list);
        gridViewForScrollView.setAdapter(showImageAdapter);
        if (requestFlag == -1) {
            setCenter("发布求购");
            commitQiugou.init();
            flowlayutParent.setVisibility(View.VISIBLE);
        } else {
            setCenter("编辑求购");
            commitQiugou.init(buyGoods);
            flowlayutParent.setVisibility(View.GONE);
        }
    }

    /**
     * Only the last entry is checked. Examples: [a, null] gives [a], [null] gives [] and [a] is
     * returned unchanged.
     */
    private List<String> getNoNullList() {
        List<String> noNullList = new ArrayList<>();
        noNullList.addAll(list);
        if (noNullList.size() > 0 && noNullList.get(noNullList.size() - 1) == null) {
            noNullList.remove(noNullList.size() - 1);
        }
        return noNullList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Tags load only in new-post mode. They come first from SellCommonCache under key 3; otherwise
     * hot tags are requested with argument 2, and a non-empty result is cached under key 3 and
     * shown. An empty result leaves the tag area as it was.
     */
    private void resetTag() {
        if (requestFlag == -1) {
            keyWordsBeans = SellCommonCache.get().getSellGoodsKey(3);
            if (keyWordsBeans != null && keyWordsBeans.size() > 0) {
                addTags(keyWordsBeans);
            } else {
                RequestParem code = RequestParemUtils.getHotTags(2);
                request(code, new LodingRequestListner<SellSearchHot>(SellSearchHot.class) {
                    @Override
                    public boolean onSuccess(List<SellSearchHot> list) throws Exception {
                        keyWordsBeans = list;
                        if (keyWordsBeans != null && keyWordsBeans.size() > 0) {
                            SellCommonCache.get().setSellGoodsKey(3, keyWordsBeans);
                            addTags(keyWordsBeans);
                        }
                        return super.onSuccess(list);
                    }
                });
            }
        }

    }

    /**
     * Clears the tag area and adds one view per bean. Each listener captures its own bean, so
     * tagsId gets the id of the tag clicked. Only status 1 is acted on, so unchecking a tag does
     * not clear tagsId.
     */
    private void addTags(List<SellSearchHot> keyWordsBeans) {
        flowLayout.removeAllViews();
        for (int i = 0; i < keyWordsBeans.size(); i++) {
            final SellSearchHot bean = keyWordsBeans.get(i);
            TagsTextView tagsTextView = new TagsTextView(mActivity);
            tagsTextView.setText(bean);
            tagsTextView.setOnCheckedListener(new TagsTextView.onCheckedListener() {
                @Override
                public void checked(TagsTextView view, int status, String tag) {
                    if (status == 1) {
                        singleCheck(view);
                        tagsId = bean.getId();
                    }
                }
            });
            flowLayout.addView(tagsTextView);
        }
    }

    /*只能选一个标签*/
    private void singleCheck(View view) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TagsTextView tagsTextView = (TagsTextView) flowLayout.getChildAt(i);
            if (view != tagsTextView) {
                tagsTextView.setTextStatus(0);
            }
        }
    }


    /**
     * builder() must run first so checkVisable judges the current text and tag. The upload starts
     * only when the form passes and list is non-empty; its result comes back through
     * onUploadComplete.
     */
    private void commit() {
        commitQiugou.builder();
        if (commitQiugou.checkVisable(true)) {
            if (list != null && list.size() > 0) {
                photoSelectHelper.upload(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit) {
            commit();
        }
    }

    /**
     * Gives the photo helper the current photos without the add cell.
     */
    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    /**
     * Refills the existing list instead of replacing it, because showImageAdapter was built on
     * this same object. A null is added back only when no photo remains, so with one photo chosen
     * the add cell disappears.
     */
    @Override
    public void onResultPhoto(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size() == 0) {
            this.list.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
    }

    /**
     * 调用上传接口成功
     *
     * @param urls
     */
    @Override
    public void onUploadComplete(List<String> urls) {
        // Null or empty urls end the call here, so nothing is posted.
        if (urls == null || urls.size() == 0) return;
        // The null-free local list goes to the request builder for the current mode.
        List<String> stringList = getNoNullList();
        RequestParem requestParem;
        if (requestFlag == -1) {
            requestParem = RequestParemUtils.getSellQiugouUpload(stringList);
        } else {//请求编辑求购
            requestParem = RequestParemUtils.getSellQiugouUpdataUpload(stringList);
        }
        // Joins non-empty URLs with commas, then drops the final comma. Example: ["u1", "", "u2"]
        // becomes "u1,u2," and then "u1,u2". If every entry is empty, length is 0 and nothing is
        // deleted.
        StringBuffer urlsStr = new StringBuffer();
        for (String item : urls) {
            if (!TextUtils.isEmpty(item)) {
                urlsStr.append(item + ",");
            }
        }
        int length = urlsStr.toString().length();
        if (length > 0) {
            urlsStr.delete(length - 1, length);
        }
        // setUploadParem uses the snapshot taken by builder() in commit(), so edits made during
        // the upload are not sent.
        requestParem.setMapParems(commitQiugou.setUploadParem(urlsStr.toString()));
        request(requestParem, new TagRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On success a dialog that cannot be dismissed by outside touch offers to post
                // again or leave. On failure the server message is shown and the screen closes.
                if (resultMessage.isSuccess()) {//弹框
                    final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_sell_fabu_success, null);
                    SellPopDialog sellPopDialog = new SellPopDialog(view).setDissable(false)
                            .setLeftButton("继续发布", new SellPopDialog.OnPopBtnClickListner() {
                                @Override
                                public void onClick(View view, SellPopDialog dialog) {
                                    dialog.dismiss();
                                    // "Continue" resets the form to a blank new post. list gets a
                                    // single null so the "add" cell comes back. This happens even
                                    // if the page was opened in edit mode; requestFlag is reset
                                    // to new-post mode.
                                    requestFlag = -1;
                                    setCenter("发布求购");
                                    flowlayutParent.setVisibility(View.VISIBLE);
                                    commitQiugou.init();
                                    if (list != null) {
                                        list.clear();
                                    }
                                    if (list != null) {
                                        list.add(null);
                                    }
                                    if (showImageAdapter != null) {
                                        showImageAdapter.notifyDataSetChanged();
                                    }
                                }
                            })
                            .setRightButton("返回首页", new SellPopDialog.OnPopBtnClickListner() {
                                @Override
                                public void onClick(View view, SellPopDialog dialog) {
                                    dialog.dismiss();
                                    mActivity.finish();
                                }
                            });
                    sellPopDialog.show();
                } else {
                    AlyToast.show(resultMessage.getMessage());
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // isEmpty rebuilds the snapshot, so it sees the current text. Photos do not count: with
        // blank fields and a tag never chosen, the page closes without asking.
        if (commitQiugou.isEmpty()) {
            mActivity.finish();
        } else {
            String title;
            // The prompt wording depends on the mode, and the confirm dialog closes the screen
            // only on the first button.
            if (requestFlag == -1) {
                title = "是否放弃当前商品发布？";
            } else {
                title = "是否放弃当前商品编辑";
            }
            SellPopDialog sellPopDialog = new SellPopDialog(mActivity, title);
            sellPopDialog.setLeftButton("放弃", Color.BLACK, new SellPopDialog.OnPopBtnClickListner() {
                @Override
                public void onClick(View view, SellPopDialog dialog) {
                    dialog.dismiss();
                    mActivity.finish();
                }
            }).setRightButton("取消", Color.RED, new SellPopDialog.OnPopBtnClickListner() {
                @Override
                public void onClick(View view, SellPopDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected String getPageName() {
        return "俺来卖-发布求购";
    }

    /**
     * Holds a snapshot of the form plus session values from Constant. builder() fills it,
     * checkVisable validates it and setUploadParem turns it into the request map. needs_id is set
     * only by init from an edit bean.
     */
    class CommitQiugou {
        private String price;
        private String title;
        private String content;
        private String tags;
        private String uid;
        private String login_token;
        private String school_id;
        private String needs_id;//id 只有编辑的时候才有

        /**
         * Copies the views and tagsId. The login token is encrypted with AES256Cipher. If
         * encryption throws, the error is printed and login_token, school_id and uid keep their
         * earlier values, null on the first call, which checkLogin then treats as logged out.
         */
        public CommitQiugou builder() {
            title = etTitle.getText().toString();
            content = etContent.getText().toString();
            price = etPrice.getText().toString();
            tags = tagsId;
            try {
                login_token = AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_PLACEHOLDER");
                school_id = Constant.schoolId;
                uid = Constant.userId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Builds a new map on each call. needs_id is added only when non-empty, so only requests
         * for an edit bean that carries an id include it.
         */
        public Map<String, Object> setUploadParem(String image_url) {
            Map<String, Object> stringObjectMap;
            stringObjectMap = new HashMap<>();
            stringObjectMap.put("title", title);
            stringObjectMap.put("content", content);
            stringObjectMap.put("price", price);
            stringObjectMap.put("tags", tags);
            stringObjectMap.put("login_token", login_token);
            stringObjectMap.put("school_id", school_id);
            stringObjectMap.put("uid", uid);
            stringObjectMap.put("image_url", image_url);
            if (!TextUtils.isEmpty(needs_id)) {
                stringObjectMap.put("needs_id", needs_id);
            }
            return stringObjectMap;
        }

        public void init() {
            init(null);
        }

        /**
         * Fills the views from the bean or blanks them. resetTag reloads the tags, and the final
         * builder() recopies the views and tagsId into the snapshot.
         */
        public void init(SellBuyGoods defaultBeans) {
            needs_id = defaultBeans == null ? null : defaultBeans.getNeeds_id();
            etTitle.setText(defaultBeans == null ? "" : defaultBeans.getTitle());
            etContent.setText(defaultBeans == null ? "" : defaultBeans.getContent());
            etPrice.setText(defaultBeans == null ? "" : defaultBeans.getPrice());
            tags = "";
            // In edit mode the bean's picture is added without a trailing null, so the grid shows
            // no add cell.
            if (defaultBeans != null && showImageAdapter != null) {
                list.add(defaultBeans.getPicurl());
                showImageAdapter.notifyDataSetChanged();
            }
            // In new-post mode the lone null brings back the add cell; the "continue" path clears
            // the list first, so only one null is present.
            if (defaultBeans == null) {
                list.add(null);//add一个null 要不然gridView不能显示
            }
            resetTag();
            builder();
        }

        private void showMsg(String msg) {
            AlyToast.show(msg);
        }

        /**
         * Checks title, content, price, tag (new-post only), photo and then login, in that order.
         * The first failure returns false, with a toast only when showToast is true. Price is
         * rejected only when its text is exactly "0", and the photo check fails only when list is
         * exactly [null].
         */
        public boolean checkVisable(boolean showToast) {
            if (TextUtils.isEmpty(title)) {
                if (showToast) {
                    showMsg("标题不能为空");
                }
                return false;
            }
            if (TextUtils.isEmpty(content)) {
                if (showToast) {
                    showMsg("详情不能为空");
                }
                return false;
            }
            if (TextUtils.isEmpty(price)) {
                if (showToast) {
                    showMsg("请输入价格");
                }
                return false;
            }
            if (!TextUtils.isEmpty(price)) {
                if (price.equals("0")) {
                    if (showToast) {
                        showMsg("价格不能为0,请重新输入!");
                    }
                    return false;
                }
            }
            if (requestFlag == -1) {
                if (TextUtils.isEmpty(tags)) {
                    if (showToast) {
                        showMsg("请选择标签");
                    }
                    return false;
                }
            }
            if (list != null && list.size() == 1) {
                if (list.get(0) == null) {
                    if (showToast) {
                        showMsg("请选择上传的图片");
                    }
                    return false;
                }
            }
            return checkLogin();
        }

        /**
         * An empty token opens the login screen and returns false, with no toast.
         */
        public boolean checkLogin() {
            if (TextUtils.isEmpty(login_token)) {
                JumpUtils.toLoginActivity(mActivity);
                return false;
            }
            return true;
        }

        public boolean isEmpty() {
            builder();
            return TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(price) &&  TextUtils.isEmpty(tags);
        }
    }
}
