/*
 * Implements the publish/edit screen for a sell-goods item, with photos, title, description,
 * price, original price or unit, and a hot tag, under one of four category radio buttons. The
 * fragment starts in publish mode unless its bundle carries a request flag and a SellGoods bean,
 * in which case the form is prefilled and the category is locked. The inner CommitGoods object
 * reads the form on demand (builder), validates it (checkVisable) and turns it into request
 * parameters. On submit, the local photos go to PhotoSelectHelper for upload first. Its callback,
 * onUploadComplete, then sends the form with the joined server image URLs. The shared list of
 * photo paths always ends with a null "add photo" slot while there is room for more.
 */
package cn.com.jalmevan.sell.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.adapter.ShowImageAdapter;
import cn.com.jalmevan.sell.bean.SellSearchHot;
import cn.com.jalmevan.sell.util.SellCommonCache;
import cn.com.jalmevan.sell.view.FlowLayout;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.sell.view.SellPopDialog;
import cn.com.jalmevan.sell.view.SellPopupWindow;
import cn.com.jalmevan.sell.view.TagsTextView;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler for the unit field and the commit button, and as the PhotoSelectHelper
 * view that receives selected and uploaded photo lists.
 */
public class SellGoodsFabuFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView {
    public static final int MAXCOUNT = 6;
    public static final int LOGIN = 102;
    private MyEditText etTitle;
    private EditText etPrice, etYuanPrice;
    private TextView etDanwei;
    private View flowlayutParent;
    private MyEditText etContent;
    private LinearLayout danweiParent, yuanjiaParent;
    private int mMaxCount = MAXCOUNT;
    public GridViewForScrollView gridViewForScrollView;
    /**
     * Photo paths shown by the grid adapter; a trailing null entry marks the "add photo" cell and
     * must be stripped (getNoNullList) before the paths are used.
     */
    public List<String> list = new ArrayList<>();
    public ShowImageAdapter showImageAdapter;
    public FlowLayout flowLayout;
    private CommitGoods commitGoods = new CommitGoods();
    private TextView tvContentNum, tvTitle, tvType;
    /**
     * Id of the hot tag the user last checked; reset to "" by CommitGoods.init and copied into
     * CommitGoods.tags by builder.
     */
    private String tagsId;
    private SellGoods initSellGoods = null;
    /**
     * -1 means publishing a new item; any other value read from the bundle's "key-int" means
     * editing initSellGoods.
     */
    private int requestFlag = -1;
    private List<SellSearchHot> keyWordsBeans;
    /**
     * Maps the category type (1 to 4) to its radio button id, so a type from a bean can be turned
     * back into the button to check.
     */
    private Map<Integer, Integer> checkMap = new HashMap<>();
    private SellPopupWindow sellPopupWindow;
    private final String[] danweis = {"每次", "每分钟", "每小时", "每天"};
    /**
     * Photo limit passed to both the helper and the adapter; onResultPhoto adds the placeholder
     * only while the list is below it.
     */
    private int maxSize = 9;
    private int currentType;//商品类型
    private int currentCheckId;//当前选中的按钮ID
    private RadioGroup radioGroup;
    private PhotoSelectHelper photoSelectHelper;
    private ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_goods_fabu;
    }

    @Override
    protected String getPageName() {
        return "俺来卖-发布商品";
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back icon closes the host activity rather than popping the fragment.
        setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
        topBanner.setCentreTextColor(getResources().getColor(R.color.black));
        setCenter("发布商品");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flowlayutParent = findViewById(R.id.flowlayutParent);
        gridViewForScrollView = (GridViewForScrollView) findViewById(R.id.photoGired);
        flowLayout = (FlowLayout) findViewById(R.id.flowlayut);
        etContent = (MyEditText) findViewById(R.id.etContent);
        etTitle = (MyEditText) findViewById(R.id.etTitle);
        etPrice = (EditText) findViewById(R.id.etPrice);
        etYuanPrice = (EditText) findViewById(R.id.etYuanPrice);
        tvContentNum = (TextView) findViewById(R.id.tvContentNum);
        etDanwei = (TextView) findViewById(R.id.etDanwei);
        yuanjiaParent = (LinearLayout) findViewById(R.id.yuanjiaParent);
        danweiParent = (LinearLayout) findViewById(R.id.danweiParent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvType = (TextView) findViewById(R.id.tvType);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        findViewById(R.id.commit).setOnClickListener(this);
        etDanwei.setOnClickListener(this);
        // initdata needs every view above to be looked up first, because CommitGoods.init writes
        // into them.
        initdata();
    }

    /**
     * Forwards to the photo helper, which exists only after initView has run initdata.
     */
    @Override
    public void onNewIntent(Bundle newIntent) {
        super.onNewIntent(newIntent);
        photoSelectHelper.onNewIntent(newIntent);
    }

    public void initdata() {
        photoSelectHelper = new PhotoSelectHelper(mActivity, this);
        photoSelectHelper.setMax(maxSize);
        // Keys are category types and values are button ids, so checkMap.get(type) gives the
        // button for a type.
        checkMap.put(1, R.id.gxj);
        checkMap.put(2, R.id.ehdj);
        checkMap.put(4, R.id.time);
        checkMap.put(3, R.id.nuan);
        etContent.setTextView(tvContentNum);
        etContent.setMaxLength(140);
        etTitle.setMaxLength(25);
        // The bundle holds the mode flag and, when editing, the bean to prefill; initSellGoods
        // stays null when publishing.
        if (bundle != null) {
            requestFlag = bundle.getInt("key-int", -1);
            initSellGoods = (SellGoods) bundle.getSerializable("key-bean");
        }
        if (requestFlag == -1) {
            setCenter("发布商品");
            flowlayutParent.setVisibility(View.VISIBLE);
            currentType = 1;
            currentCheckId = checkMap.get(1);
        } else {
            setCenter("编辑商品");
            flowlayutParent.setVisibility(View.GONE);
            currentType = initSellGoods.getCategoryType();
            currentCheckId = checkMap.get(currentType);
        }
        // The button is checked before the change listener is attached below, so this initial
        // selection does not run the change logic.
        radioGroup.check(currentCheckId);
        showImageAdapter = new ShowImageAdapter(mActivity, list, maxSize);
        gridViewForScrollView.setAdapter(showImageAdapter);
        // Fills the form from the bean (or clears it when null), appends bean images to list,
        // loads tags and sets up the category-specific fields and hints; the null placeholder is
        // appended after it so it ends up last.
        commitGoods.init(initSellGoods);
        list.add(null);
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing null cell opens photo selection; any real photo opens the
                // viewer at that position with the placeholder removed.
                if (position == list.size() - 1 && list.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        // Switching category in publish mode wipes the form, so a non-empty form first asks for
        // confirmation; in edit mode the change is undone.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Re-checking the previous button (as the edit and cancel branches do) fires this
                // listener again with the current id, and this early return stops that from
                // looping.
                if (currentCheckId == checkedId) {
                    return;
                }
                // Restores the previous button and shows "the type cannot be changed while editing
                // an item".
                if (requestFlag != -1) {
                    ((RadioButton) group.findViewById(currentCheckId)).setChecked(true);
                    AlyToast.show("修改商品时不能更换类型");
                    return;
                }
                // isEmpty rebuilds from the form while currentCheckId still points at the old
                // button, so it judges the form as filled under the old category.
                if (commitGoods.isEmpty()) {
                    currentCheckId = checkedId;
                    // The category type is read from the button's tag, which must parse as an int.
                    currentType = Integer.parseInt(radioGroup.findViewById(currentCheckId).getTag().toString());
                    commitGoods.init();
                    requestTag();
                } else {
                    // Asks "abandon the current item?"; "abandon" switches the category and clears
                    // the form, "cancel" checks the old button again.
                    new SellPopDialog(mActivity, "是否放弃当前商品发布？").setLeftButton("放弃", Color.BLACK, new
                            SellPopDialog.OnPopBtnClickListner() {
                        @Override
                        public void onClick(View view, SellPopDialog sellPopDialog) {
                            sellPopDialog.dismiss();
                            currentCheckId = checkedId;
                            currentType = Integer.parseInt(radioGroup.findViewById(currentCheckId).getTag()
                                    .toString());
                            commitGoods.init();
                            requestTag();
                        }
                    }).setRightButton("取消", Color.RED, new SellPopDialog.OnPopBtnClickListner() {
                        @Override
                        public void onClick(View view, SellPopDialog sellPopDialog) {
                            ((RadioButton) group.findViewById(currentCheckId)).setChecked(true);
                            sellPopDialog.dismiss();
                        }
                    }).setDissable(false).show();
                }
            }
        });
    }

    /**
     * 当前选中按钮ID加20，用作本地标签缓存的key
     */
    private int getKey() {
        // Gives each category its own cache key, since currentCheckId differs per button.
        return currentCheckId + 20;
    }

    /**
     * Returns a new list so callers cannot change the adapter's list; only a trailing null is
     * removed, e.g. [a, b, null] gives [a, b], while [a, b] is copied as is.
     */
    private List<String> getNoNullList() {
        List<String> list = new ArrayList<>();
        list.addAll(this.list);
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * 请求标签
     */
    private void requestTag() {
        // Tags are only loaded when publishing; in edit mode the tag area is hidden and no tag is
        // required.
        if (requestFlag == -1) {
            // Cached tags for this category are used when present, and only an empty or missing
            // cache triggers the network request.
            keyWordsBeans = SellCommonCache.get().getSellGoodsKey(getKey());
            if (keyWordsBeans != null && keyWordsBeans.size() > 0) {
                addTags(keyWordsBeans);
            } else {
                // Asks for hot tags with the current category type; a non-empty reply is cached
                // under the same key as the lookup above and then rendered.
                request(RequestParemUtils.getHotTags(2, currentType), new LodingRequestListner<SellSearchHot>
                        (SellSearchHot.class) {
                    @Override
                    public boolean onSuccess(List<SellSearchHot> list) throws Exception {
                        keyWordsBeans = list;
                        if (keyWordsBeans != null && keyWordsBeans.size() > 0) {
                            SellCommonCache.get().setSellGoodsKey(getKey(), keyWordsBeans);
                            addTags(keyWordsBeans);
                        }
                        return super.onSuccess(list);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the tag area from scratch, one TagsTextView per bean, and wires each one so that
     * checking it unchecks the others and stores its id.
     */
    private void addTags(final List<SellSearchHot> keyWordsBeans) {
        // Clearing first keeps tags from a previous category from staying on screen after a
        // switch.
        flowLayout.removeAllViews();
        for (int i = 0; i < keyWordsBeans.size(); i++) {
            final SellSearchHot bean = keyWordsBeans.get(i);
            TagsTextView textView = new TagsTextView(mActivity);
            textView.setText(bean);
            textView.setOnCheckedListener(new TagsTextView.onCheckedListener() {
                @Override
                public void checked(final TagsTextView v, int checked, String tagID) {
                    // Only a checked state of 1 updates the selection.
                    if (checked == 1) {
                        singleCheck(v);
                        tagsId = bean.getId();
                    }
                }
            });
            flowLayout.addView(textView);
        }
    }

    /**
     * Passes camera or gallery results to the photo helper, which reports back through
     * onResultPhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets every other tag view to status 0, so at most one tag appears selected.
     */
    private void singleCheck(View v) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TagsTextView check = (TagsTextView) flowLayout.getChildAt(i);
            if (v != check) {
                check.setTextStatus(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        mActivity.finish();
    }

    /**
     * Builds the unit popup once: a list of the four units (per time, per minute, per hour, per
     * day) whose chosen text is written into etDanwei and later mapped to a unit id by builder.
     */
    private void initDanweiPop() {
        View citypopContentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_sell_city, null);
        ListView listView = (ListView) citypopContentView.findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_sell_simple_list, R.id.text1, danweis));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etDanwei.setText(danweis[position]);
                sellPopupWindow.dismiss();
            }
        });
        sellPopupWindow = new SellPopupWindow(getResources().getDimensionPixelOffset(R.dimen.q400),
                citypopContentView);
    }

    /**
     * Validates before any upload so the user gets the message at once; the request itself is sent
     * from onUploadComplete after the photos are uploaded.
     */
    private void commit() {
        commitGoods.builder();
        if (commitGoods.checkVisable()) {
            // Starts the upload of the local photo paths; the helper calls onUploadComplete with
            // the server URLs.
            photoSelectHelper.upload(getNoNullList());
        }
    }

    /**
     * The popup is created on first use, then each tap on the unit field toggles it.
     */
    private void toogleDanweiPop(View v) {
        if (sellPopupWindow == null) {
            initDanweiPop();
        }
        if (sellPopupWindow.isShowing()) {
            sellPopupWindow.dismiss();
        } else {
            sellPopupWindow.showAsPopUp(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etDanwei:
                toogleDanweiPop(v);
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    /**
     * Replaces the whole photo list with the helper's result.
     */
    @Override
    public void onResultPhoto(List<String> listPath) {
        list.clear();
        list.addAll(listPath);
        // Adds the "add photo" slot only while there is room, e.g. 4 paths give 5 cells, 9 paths
        // give 9 cells and no add slot.
        if (list.size() < maxSize) {
            list.add(null);
        }
        showImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> serListPath) {
        // An empty or missing URL list sends nothing and shows no message.
        if (serListPath == null || serListPath.size() == 0) {
            return;
        }
        // The form is read and checked again, since it may have been edited while the upload was
        // running.
        commitGoods.builder();
        if (commitGoods.checkVisable()) {
            List<String> listPath = getNoNullList();
            RequestParem requestParem;
            // Chooses the create or update request by mode; in edit mode setUploadParem also adds
            // goods_id.
            if (requestFlag == -1) {
                requestParem = RequestParemUtils.getSellUpload(listPath);
            } else {
                requestParem = RequestParemUtils.getSellupdataUpload(listPath);
            }
            // Joins the non-empty URLs with commas and drops the trailing comma, e.g. ["a", "",
            // "b"] becomes "a,b,", then "a,b".
            StringBuffer buffer = new StringBuffer();
            for (String url : serListPath) {
                if (!TextUtils.isEmpty(url)) {
                    buffer.append(url + ",");
                }
            }
            int length = buffer.toString().length();
            if (length > 0) {
                buffer.delete(length - 1, length);
            }
            requestParem.setMapParems(commitGoods.setUploadParem(buffer.toString()));
            request(requestParem, new TagRequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // On success a dialog offers "continue publishing" or "back to home"; on
                    // failure the server message is shown and the activity is closed.
                    if (resultMessage.isSuccess()) {
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_sell_fabu_success, null);
                        new SellPopDialog(view).setDissable(false).setLeftButton("继续发布", new
                                SellPopDialog.OnPopBtnClickListner() {
                            @Override
                            public void onClick(View v, SellPopDialog popBase) {
                                popBase.dismiss();
                                // Publish mode has to be set before commitGoods.init, so that its
                                // requestTag call loads tags again.
                                requestFlag = -1;
                                setCenter("发布商品");
                                flowlayutParent.setVisibility(View.VISIBLE);
                                commitGoods.init();
                                // Leaves the photo list with only the null placeholder, so the
                                // grid shows just the add cell.
                                if (list != null) {
                                    list.clear();
                                }
                                if (list != null) {
                                    list.add(null);
                                }
                                if (showImageAdapter != null) {
                                    showImageAdapter.notifyDataSetChanged();
                                }
                                // Scrolls back to the top so the cleared form starts in view.
                                scrollView.scrollTo(0, 0);
                            }
                        }).setRightButton("返回首页", new SellPopDialog.OnPopBtnClickListner() {
                            @Override
                            public void onClick(View v, SellPopDialog popBase) {
                                popBase.dismiss();
                                mActivity.finish();
                            }
                        }).show();
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                        mActivity.finish();
                    }
                }

            });
        }
    }

    /**
     * Holds the form values as strings, read from the views by builder; validation and the request
     * map both use this snapshot, not the views.
     */
    class CommitGoods {
        private int type = 1;
        private String title, content, price, original_price, tags, login_token, uid, goods_id, school_id, unit;

        /**
         * Must run before checkVisable, setUploadParem or a type switch, since they only see what
         * was read here.
         */
        public void builder() {
            // Type comes from the tag of the button for currentCheckId, which need not be the
            // button currently checked while a switch is pending.
            type = Integer.parseInt(radioGroup.findViewById(currentCheckId).getTag().toString());
            title = etTitle.getText().toString();
            content = etContent.getText().toString();
            // Type 3 always uses price "1", ignoring the disabled price field.
            if (type == 3) {
                price = "1";
            } else {
                price = etPrice.getText().toString();
            }
            original_price = etYuanPrice.getText().toString();
            // Converts the displayed unit text into the unit id held by SellCommonCache.
            unit = SellCommonCache.get().getUnitIdByValue(etDanwei.getText().toString());
            tags = tagsId;
            // If encryption throws, login_token, school_id and uid keep their earlier values, and
            // the login check below sees whatever is left.
            try {
                login_token = AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_PLACEHOLDER");
                school_id = Constant.schoolId;
                uid = Constant.userId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Type is sent as a string, and image_url is the comma-joined server URL string from
         * onUploadComplete.
         */
        public Map<String, Object> setUploadParem(String url) {
            Map<String, Object> mapParems = new HashMap();
            mapParems.put("type", "" + type);
            mapParems.put("title", title);
            mapParems.put("content", content);
            mapParems.put("price", price);
            mapParems.put("original_price", original_price);
            mapParems.put("tags", tags);
            mapParems.put("login_token", login_token);
            mapParems.put("school_id", school_id);
            mapParems.put("uid", uid);
            mapParems.put("image_url", url);
            // goods_id is only set when the form was filled from a bean, so its presence tells the
            // server this is an update.
            if (!TextUtils.isEmpty(goods_id)) {
                mapParems.put("goods_id", goods_id);
            }
            return mapParems;
        }

        private void showMsg(String msg) {
            AlyToast.show(msg);
        }

        /**
         * Shows a toast for the first problem found.
         */
        public boolean checkVisable() {
            return checkVisable(true);
        }

        /**
         * 检查信息完整度
         */
        public boolean checkVisable(boolean show) {
            // Checks run in a fixed order and stop at the first failure, so the user sees one
            // message at a time; show false would check without toasts.
            if (TextUtils.isEmpty(title)) {
                if (show)
                    showMsg("标题不能为空");
                return false;
            }
            if (TextUtils.isEmpty(content)) {
                if (show)
                    showMsg("详情不能为空");
                return false;
            }
            if (TextUtils.isEmpty(price)) {
                if (show)
                    showMsg("请输入价格");
                return false;
            }
            // Types 1 and 2 need an original price, and types 3 and 4 need a unit.
            if (type != 1 && type != 2) {
                if (TextUtils.isEmpty(unit)) {
                    if (show)
                        showMsg("请选择单位");
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(original_price)) {
                    if (show)
                        showMsg("请输入原价");
                    return false;
                }
                // Both prices must parse and the price must not exceed the original, e.g. original
                // "50" and price "80" fail with "the price cannot be higher than the original
                // price", while "abc" fails the parse and asks for valid prices.
                try {
                    double price = Double.parseDouble(original_price);
                    double price2 = Double.parseDouble(this.price);
                    if (price < price2) {
                        if (show)
                            showMsg("当前板块售价不能高于原价哦");
                        return false;
                    }
                } catch (Exception e) {
                    if (show)
                        showMsg("请正确输入价格或原价");

                    return false;
                }
            }

            // An empty list and a list holding only the placeholder both count as "no photo".
            if (list.size() == 0 || (list.size() == 1 && list.get(0) == null)) {
                if (show)
                    showMsg("请选择照片");
                return false;
            }
            // A tag is only required when publishing, matching requestTag, which loads tags only
            // in that mode.
            if (requestFlag == -1 && TextUtils.isEmpty(tags)) {
                if (show)
                    showMsg("请选择标签");
                return false;
            }
            // Passes only with a login token; without one the login screen is opened and false is
            // returned.
            if (checkLogin()) {
                return true;
            }
            return false;
        }

        public void init() {
            init(null);
        }

        /**
         * Passing null clears the form for a new item; a bean prefills it and adds its images to
         * list without clearing the list first.
         */
        public void init(SellGoods sellGoods) {
            goods_id = sellGoods == null ? null : sellGoods.getGoods_id();
            etTitle.setText(sellGoods == null ? "" : sellGoods.getTitle());
            etContent.setText(sellGoods == null ? "" : sellGoods.getContent());
            etPrice.setText(sellGoods == null ? "" : sellGoods.getPrice() + "");
            etYuanPrice.setText(sellGoods == null ? "" : sellGoods.getOriginal_price() + "");
            etDanwei.setText(sellGoods == null ? "" : sellGoods.getUnit());
            // The photo limit is reduced by the number of images the bean already has, e.g. 2
            // images give 6 - 2 = 4.
            if (sellGoods != null && showImageAdapter != null) {
                if (sellGoods.getRes() != null) {
                    list.addAll(sellGoods.getRes());
                    mMaxCount = MAXCOUNT - list.size();
                } else {
                    mMaxCount = MAXCOUNT;
                }
                showImageAdapter.notifyDataSetChanged();
            }
            // Clears the chosen tag, so a fresh tag must be picked after any reset or category
            // switch.
            tagsId = "";
            requestTag();
            // Refreshes type from the current button before the switch below shows that category's
            // fields and hints.
            builder();
            // Types 1 and 2 show the original price and hide the unit; types 3 and 4 do the
            // opposite, and type 3 also disables the price field because builder fixes it at 1.
            switch (type) {
                case 1:
                    yuanjiaParent.setVisibility(View.VISIBLE);
                    danweiParent.setVisibility(View.GONE);
                    tvType.setText("此版块只售全新商品，让童鞋见识下你私藏的最新最潮的商品吧");
                    tvTitle.setText("想卖:");
                    etTitle.setHint("想卖出的宝贝名字");
                    etContent.setHint("在这里写上你宝贝的个人介绍吧");
                    etYuanPrice.setHint("宝贝原来的身价");
                    etPrice.setHint("价格");
                    etPrice.setEnabled(true);
                    break;
                case 2:
                    yuanjiaParent.setVisibility(View.VISIBLE);
                    danweiParent.setVisibility(View.GONE);
                    tvType.setText("此版块只售你珍藏的二手宝贝，虽然已经旧了但有了你的包装二货也能当家");
                    tvTitle.setText("想卖:");
                    etTitle.setHint("想卖出的宝贝名字");
                    etContent.setHint("在这里写上你宝贝的个人介绍吧");
                    etYuanPrice.setHint("宝贝原来的身价");
                    etPrice.setHint("价格");
                    etPrice.setEnabled(true);
                    break;
                case 3:
                    yuanjiaParent.setVisibility(View.GONE);
                    danweiParent.setVisibility(View.VISIBLE);
                    tvType.setText("我有满满的爱心想帮助身边的童鞋，让学校充满我暖暖的帮助");
                    tvTitle.setText("我愿:");
                    etTitle.setHint("如：带你游校园；为你送伞；天热为你扇扇子；天冷为你打热水");
                    etContent.setHint("请倾尽你所能打出的最暖人的文字来打动想被你暖化的童鞋~");
                    etPrice.setHint("1元 爱心公益全场1元");
                    etPrice.setEnabled(false);
                    break;
                case 4:
                    yuanjiaParent.setVisibility(View.GONE);
                    danweiParent.setVisibility(View.VISIBLE);
                    tvType.setText("我有时间，我有技能，我可以用这两项特长赚钱");
                    tvTitle.setText("我能:");
                    etTitle.setHint("如：唱歌；乐器；语言技能；时间满满可以陪聊；陪LOL");
                    etContent.setHint("告诉大家为何我的技能连我自己看了都害怕");
                    etPrice.setHint("我的技能时间也是很值钱的");
                    etPrice.setEnabled(true);
                    break;
            }
        }

        /**
         * Opening the login screen has a side effect, so every call from checkVisable with a
         * missing token starts that screen.
         */
        public boolean checkLogin() {
            if (TextUtils.isEmpty(login_token)) {
                JumpUtils.toLoginActivity(mActivity);
                return false;
            }
            return true;
        }

        /**
         * Reads the form first, so the result reflects the views at call time.
         */
        public boolean isEmpty() {
            builder();
            boolean empty = TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(tags);
            // The secondary field that counts is the one the type uses: original price for types 1
            // and 2, unit otherwise.
            boolean other = type == 2 || type == 1 ? TextUtils.isEmpty(original_price) : TextUtils.isEmpty(unit);
            // For type 3 the price is ignored, since builder always sets it to "1".
            boolean priceEmpty = type == 3 ? true : TextUtils.isEmpty(price);
            // The photos count as empty only when the list holds just the placeholder.
            boolean image = list.size() == 1 && list.get(0) == null;
            LogUtils.d("empty==" + empty + "other===" + other + "priceEmpty===" + priceEmpty + "image===" + image);
            return empty && other && priceEmpty && image;

        }
    }
}
