/*
 * Drives a takeout order review screen. It loads the order's review data by order id, then lets
 * the user rate the shop overall and on two sub-ratings, mark the delivery as dissatisfied with
 * reason tags, mark each product good or bad, write text and attach up to three photos. Every
 * rating and delivery-choice listener calls changeCommitStatus, which enables or disables the
 * submit button. On submit, locally chosen photos are uploaded first through PhotoSelectHelper and
 * onUploadComplete then calls submitComment; with no local photos, submitComment runs at once. A
 * successful submit finishes the host with RESULT_OK and the returned order id.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.databinding.TakeoutCommentFragmentBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.DeliveryEstimateInfo;
import cn.com.jalmevan.takeout.main.bean.OrderGoodsMarkBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 评价
 */

public class TakeoutCommentFragment extends BaseBindingLoadingFragment<TakeoutCommentFragmentBinding> implements IPhotoSelelctView {

    /**
     * Read from the "key-id" argument and sent with both the load request and the submit request.
     */
    private String mOrderId;
    private PhotoSelectHelper photoSelectHelper;//图片选择
    /**
     * Paths shown in the photo grid and shared with PhotoImageAdapter. A trailing null entry
     * stands for the add-picture cell while fewer than maxSize photos are chosen.
     */
    private List<String> selectedImageList = new ArrayList<>();
    private PhotoImageAdapter PhotoImageAdapter;//图片适配器
    /**
     * Passed to both the photo helper and the adapter. onResultPhoto also uses it to decide
     * whether to append the null placeholder.
     */
    private int maxSize = 3;//最多可以选择图片张数
    /**
     * Filled from the loaded bean. The item checkboxes set each product's goods score to 2 for
     * good, 1 for bad and 0 for unrated.
     */
    private List<OrderGoodsMarkBean> goodsList = new ArrayList<>();
    private CommonAdapter goodsAdapter;
    /**
     * Subset of deliveryTagList picked in the flow layout. It is rebuilt on each selection and
     * cleared whenever the delivery choice changes.
     */
    private List<DeliveryEstimateInfo> deliveryCheckedTagList = new ArrayList<>();
    /**
     * Backing list of tagAdapter. It holds the bean's bad-delivery templates only while the
     * dissatisfied button is checked.
     */
    private List<DeliveryEstimateInfo> deliveryTagList = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Null until loadInfo succeeds; checkStatus treats null as not submittable.
     */
    private TakeoutCommentBean mTakeoutCommentBean;
    /**
     * Set on the first change of the delivery radio group and never reset here. It lets
     * checkStatus demand a delivery choice when the order has a delivery id.
     */
    private boolean isSmileChecked = false;//标记是否点过,是否点了笑脸

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("写点评");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mOrderId stays null.
        if (getArguments() != null) {
            mOrderId = getArguments().getString("key-id");
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_comment_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        removeDivider();
        // The fragment passes itself as the IPhotoSelelctView callback, so the helper reports
        // picks through onResultPhoto and uploads through onUploadComplete.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);
        PhotoImageAdapter = new PhotoImageAdapter(mActivity, selectedImageList, maxSize, R.drawable.takeout_icon_add_pic);
        mBinding.listviewPics.setAdapter(PhotoImageAdapter);
        // A single null entry shows only the add cell; the item click handler recognises it as the
        // last element holding null.
        selectedImageList.clear();
        selectedImageList.add(null);

        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays unclickable until checkStatus returns 2, so this check repeats
                // that guard for the overall rating.
                if (mBinding.ratingbarAll.getRating() < 1) {
                    AlyToast.show("请给商家评分~");
                    return;
                }

                // Reasons are required only when the order has a delivery id and the delivery
                // score is below 100, which means the dissatisfied button is checked (score 85).
                // For example, dissatisfied with no tag selected shows a toast and stops.
                if (!NoNullUtils.isEmpty(mTakeoutCommentBean.getDeliveryId())) {
                    if (getDeliveryScore() < 100) {
                        if (NoNullUtils.isEmptyOrNull(deliveryCheckedTagList)) {
                            AlyToast.show("请选择不满意的理由哦~");
                            return;
                        }
                    }
                }

                DialogUtil.showAppHintDialog(Color.parseColor("#037CFE"),
                        mActivity, "确定", "取消", "是否提交评价？", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object o) {
                                // Only local paths (non-null and not starting with "http") are
                                // uploaded. The wait dialog then stays up until onUploadComplete
                                // dismisses it and calls submitComment. With no local paths,
                                // submitComment runs now and shows its own dialog in onStart.
                                if (getNoNullListLocal().size() != 0) {
                                    photoSelectHelper.upload(getNoNullListLocal());
                                    showWaitDialog("加载中");
                                } else {
                                    submitComment();
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });

        mBinding.listviewPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last position when it holds null opens the picker. Any other
                // tap opens the viewer at that position over the list without the placeholder; the
                // indices still match because the placeholder is always last.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });

        mBinding.edittextShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the current length against 100, e.g. 37 characters gives "37/100"; this
                // listener does not enforce the limit.
                mBinding.tvTextChange.setText(length + "/100");
            }
        });

        mBinding.rgEvaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change marks the delivery as rated, so checkStatus no longer returns 1.
                isSmileChecked = true;
                changeCommitStatus();
                // The expand layout is made visible first and then hidden again for any other
                // choice, so it ends up visible only for the dissatisfied choice.
                if (mBinding.layoutDeliverEvaluateExpand.getVisibility() != View.VISIBLE){
                    mBinding.layoutDeliverEvaluateExpand.setVisibility(View.VISIBLE);
                }

                if (checkedId == mBinding.rbEvaluateDissatisfied.getId()) {
                    mBinding.layoutDeliverEvaluateExpand.setVisibility(View.VISIBLE);
                    mBinding.tvDeliverEvaluateHint.setText("*请选择原因，我们会督促骑手");
                    mBinding.tvDeliverEvaluateHint.setVisibility(View.VISIBLE);
                    // The tag list is replaced on each change, so selections made against the
                    // previous list must be cleared below.
                    deliveryTagList.clear();
                    if (mTakeoutCommentBean != null && !NoNullUtils.isEmptyOrNull(mTakeoutCommentBean.getBadDeliveryTemplateList())) {
                        deliveryTagList.addAll(mTakeoutCommentBean.getBadDeliveryTemplateList());
                    }
                } else {
                    mBinding.layoutDeliverEvaluateExpand.setVisibility(View.GONE);
                    mBinding.tvDeliverEvaluateHint.setText("");
                    mBinding.tvDeliverEvaluateHint.setVisibility(View.GONE);
                    deliveryTagList.clear();
                }
                deliveryCheckedTagList.clear();
                // Redraws the flow layout from the updated deliveryTagList.
                tagAdapter.notifyDataChanged();
            }
        });

        mBinding.ratingbarAll.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                changeCommitStatus();
                // The sub-rating and product sections appear once the overall rating first
                // changes.
                if (mBinding.layoutBaozhuang.getVisibility() != View.VISIBLE) {
                    mBinding.layoutBaozhuang.setVisibility(View.VISIBLE);
                }
                if (mBinding.layoutKouwei.getVisibility() != View.VISIBLE) {
                    mBinding.layoutKouwei.setVisibility(View.VISIBLE);
                }
                if (mBinding.layoutGoods.getVisibility() != View.VISIBLE) {
                    mBinding.layoutGoods.setVisibility(View.VISIBLE);
                }
                // Casting truncates the float rating, e.g. 3.5 becomes 3 and shows "一般".
                int rate = (int) mBinding.ratingbarAll.getRating();
                mBinding.tvRatingbarAll.setText(getRatingstr(rate));
                // A rating of 0 is pushed back to 1, which fires this listener again with rate 1,
                // so after a change the bar does not stay below one star.
                if (rate == 0) {
                    ratingBar.setRating(1);
                } else if (rate == 5) {
                    mBinding.ratingbarKouwei.setRating(5);
                    mBinding.ratingbarBaozhuang.setRating(5);
                }
            }
        });
        mBinding.ratingbarKouwei.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                changeCommitStatus();
                int rate = (int) mBinding.ratingbarKouwei.getRating();
                mBinding.tvRatingbarKouwei.setText(getRatingstr(rate));
                // Same floor of one star as the overall bar.
                if (rate == 0) {
                    ratingBar.setRating(1);
                }
            }
        });
        mBinding.ratingbarBaozhuang.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                changeCommitStatus();
                int rate = (int) mBinding.ratingbarBaozhuang.getRating();
                mBinding.tvRatingbarBaozhuang.setText(getRatingstr(rate));
                if (rate == 0) {
                    ratingBar.setRating(1);
                }
            }
        });

        // goodsAdapter is bound to goodsList; loadInfo refreshes it through setDatas.
        mBinding.listview.setAdapter(goodsAdapter = new CommonAdapter<OrderGoodsMarkBean>(mActivity, goodsList, R.layout.takeout_item_product) {
            @Override
            public void convert(ViewHolder holder, OrderGoodsMarkBean goodsListEntity, final int position) {
                holder.setText(R.id.tvName, goodsListEntity.getName());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_img), goodsListEntity.getImage());
                final CheckBox radioGood = (CheckBox) holder.getView(R.id.radioGood);
                final CheckBox radioBad = (CheckBox) holder.getView(R.id.radioBad);
                // Listeners are removed before setChecked. Otherwise, restoring a recycled row's
                // state from the bean would fire the old handlers and rewrite a score.
                radioGood.setOnCheckedChangeListener(null);
                radioBad.setOnCheckedChangeListener(null);
                // Score 2 checks good, 1 checks bad, and 0 leaves both unchecked.
                radioGood.setChecked(goodsListEntity.getGoodsScore() == 2);
                radioBad.setChecked(goodsListEntity.getGoodsScore() == 1);

                radioGood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Unchecking the partner fires its listener. That listener sees this
                            // box checked and writes 2, then this line writes 2 again, so the
                            // final score matches the checked box.
                            radioBad.setChecked(false);
                            goodsList.get(position).setGoodsScore(2);
                        } else {
                            // When unchecked, the score falls back to the partner's state: 1 if
                            // bad is checked, otherwise 0.
                            if (radioBad.isChecked()) {
                                goodsList.get(position).setGoodsScore(1);
                            } else {
                                goodsList.get(position).setGoodsScore(0);
                            }
                        }
                    }
                });

                radioBad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Mirrors the good-box handler; the partner's listener writes 1 first,
                            // then this line writes 1.
                            radioGood.setChecked(false);
                            goodsList.get(position).setGoodsScore(1);
                        } else {
                            if (radioGood.isChecked()) {
                                goodsList.get(position).setGoodsScore(2);
                            } else {
                                goodsList.get(position).setGoodsScore(0);
                            }
                        }
                    }
                });
            }
        });

        mBinding.flowViewGroups.setAdapter(tagAdapter = new TagAdapter<DeliveryEstimateInfo>(deliveryTagList) {
            @Override
            public View getView(FlowLayout parent, int position, DeliveryEstimateInfo deliveryEstimateInfo) {
                // Inflated against the flow layout without attaching; the layout adds the view
                // itself.
                View view = mInflater.inflate(R.layout.takeout_comment_tag, mBinding.flowViewGroups, false);
                TextView tv = (TextView) view.findViewById(R.id.tvTag);
                tv.setText(deliveryEstimateInfo.getEstimateDesc());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The selected state drives the tag's selected look.
                view.setSelected(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setSelected(false);
            }
        });

        //选中的(OnSelectListener)
        mBinding.flowViewGroups.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from the whole set on each change. The bounds check drops positions that
                // no longer exist in deliveryTagList.
                deliveryCheckedTagList.clear();
                for (Integer position : selectPosSet) {
                    if (position >= 0 && position < deliveryTagList.size()) {
                        deliveryCheckedTagList.add(deliveryTagList.get(position));
                    }
                }
            }
        });

        // Runs before loading so the button starts disabled while mTakeoutCommentBean is null.
        changeCommitStatus();
        loadInfo();
    }

    /**
     * Returns false as soon as any product has score 0, otherwise true; an empty product list
     * gives true.
     */
    private boolean isCommentProduct() {//是否有评论,如果所有单项评价有一项为0,则都没有评
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getGoodsScore() == 0) {
                return false;
            }
        }
        return true;
    }

    private void loadInfo() {

        // Builds the load request from mOrderId. The listener is constructed with this fragment
        // and the bean class.
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutComment(mOrderId);
        IonNetInterface.get().doRequest(requestParem, new BaseLodingTagRequestLisenter<TakeoutCommentBean>(this, TakeoutCommentBean.class) {

            @Override
            public boolean onSuccess(TakeoutCommentBean commentBean) throws Exception {

                // Stored first so that checkStatus and the submit checks can read the delivery id
                // and templates.
                mTakeoutCommentBean = commentBean;

                LoadImgUtils.loadImage(mBinding.ivDeliverAvatar, commentBean.getDeliveryImage());

                LoadImgUtils.loadImage(mBinding.ivShopImg, commentBean.getShopImage());

                setTextView(mBinding.tvDeliverName, commentBean.getDeliveryName());
                setTextView(mBinding.tvShopName, commentBean.getShopName());
                // The delivery person section is hidden only when both the image and the name are
                // empty.
                if (TextUtils.isEmpty(commentBean.getDeliveryImage()) && TextUtils.isEmpty(commentBean.getDeliveryName())) {
                    setVisible(mBinding.rWestManLayout, false);
                } else {
                    setVisible(mBinding.rWestManLayout, true);
                }

                // Clearing before adding means a reload through onReloadData does not duplicate
                // products, and every score comes back from the bean.
                goodsList.clear();
                goodsList.addAll(commentBean.getGoodsList());
                goodsAdapter.setDatas(goodsList);
                // Re-evaluated now that the bean is set. With a delivery id and no delivery choice
                // yet, the button shows the delivery prompt (state 1).
                changeCommitStatus();
                return super.onSuccess(commentBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
               // The failure message is shown after the base class's end handling.
               if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    private void submitComment() {
        // The anonymous flag is sent as 1 when the private checkbox is checked, otherwise 0.
        int anonymous = mBinding.chekboxPrivate.isChecked() ? 1 : 0;
        // Star ratings are truncated to int, the delivery score is 85 or 100, and images come from
        // getPostImageList.
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutSubmitComment(mOrderId, (int) mBinding.ratingbarAll.getRating(),
                (int) mBinding.ratingbarBaozhuang.getRating(), (int) mBinding.ratingbarKouwei.getRating(),
                getDeliveryScore(), deliveryCheckedTagList, goodsList, anonymous,
                mBinding.edittextDeliver.getText().toString(), mBinding.edittextShop.getText().toString(), getPostImageList());

        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String orderId) throws Exception {
                AlyToast.show("感谢您的评价\n让我们做的更好～");

                Intent intent = new Intent();
                // The id returned by the server is passed back to the caller under "key-id".
                intent.putExtra("key-id", orderId);
                finishAllWithResult(Activity.RESULT_OK, intent);
                return super.onSuccess(orderId);
            }

            @Override
            public void onStart() {
                super.onStart();
                // When photos were uploaded, clickSure already showed the dialog and
                // onUploadComplete dismissed it. So it is shown here only for submits without
                // local photos.
                if (getNoNullListLocal().size() == 0) {
                    showWaitDialog("加载中");
                }
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Dismissed on both success and failure.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);
        // Forwarded so the helper can take its own photo-picking results.
        photoSelectHelper.onNewIntent(extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can handle results of the activities it started.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<String> getTempList() {
        // The helper gets the current selection without the trailing placeholder.
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> reSelectList) {
        // Replaces the whole selection with the helper's result. The placeholder is added back
        // only below maxSize, e.g. three photos with maxSize 3 leave no add cell.
        selectedImageList.clear();
        selectedImageList.addAll(reSelectList);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        PhotoImageAdapter.notifyDataSetChanged();
    }

    /**
     * 图片上传完成后提交评价
     *
     * @param pathList
     */

    @Override
    public void onUploadComplete(List<String> pathList) {
        // If upload results exist, they are turned into strings and submitComment runs. Otherwise
        // postImageList is cleared and submitComment is not called from here.
        dismissWaitDialog();
        List<ImageResult> uploadResultList = photoSelectHelper.getUploadResult();
        if (uploadResultList != null && uploadResultList.size() > 0) {
            postImageList = ImageResult.toListString(uploadResultList);
            submitComment();
        } else {
            postImageList = null;
        }
    }

    /**
     * Uploaded image strings from the last upload; getPostImageList combines them with paths that
     * are already remote.
     */
    private List<String> postImageList;

    /**
     * Keeps non-null entries that do not start with "http"; these are the ones sent for upload.
     */
    private List<String> getNoNullListLocal() {
        List<String> noNull = new ArrayList<>();
        for (String temp : selectedImageList) {
            if (temp != null && !temp.startsWith("http")) {
                noNull.add(temp);
            }
        }
        return noNull;
    }

    /**
     * Counterpart that keeps entries starting with "http"; these are submitted as they are.
     */
    private List<String> getNoNullListNet() {
        List<String> noNull = new ArrayList<>();
        for (String temp : selectedImageList) {
            if (temp != null && temp.startsWith("http")) {
                noNull.add(temp);
            }
        }
        return noNull;
    }

    /**
     * Copies the list and drops only a trailing null, e.g. [a, b, null] gives [a, b].
     */
    private List<String> getNoNullList() {
        List<String> noNull = new ArrayList<>();
        noNull.addAll(selectedImageList);
        if (noNull.size() > 0) {
            if (noNull.get(noNull.size() - 1) == null) {
                noNull.remove(noNull.size() - 1);
            }
        }
        return noNull;
    }

    /**
     * Adds remote paths first and uploaded ones after. Returns null rather than an empty list when
     * there are neither.
     */
    private List<String> getPostImageList() {
        List<String> readyPostImageList = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(getNoNullListNet())) {
            readyPostImageList.addAll(getNoNullListNet());
        }

        if (postImageList != null) {
            readyPostImageList.addAll(postImageList);
        }

        return NoNullUtils.isEmptyOrNull(readyPostImageList) ? null : readyPostImageList;
    }


    @Override
    public void onReloadData() {
        loadInfo();
    }

    /**
     * Returns 85 when the dissatisfied button is checked and 100 otherwise, including when no
     * button is checked.
     */
    private int getDeliveryScore() {
        int checkedRadioButtonId = mBinding.rgEvaluate.getCheckedRadioButtonId();
        if (mBinding.rbEvaluateDissatisfied.getId() == checkedRadioButtonId) {
            return 85;
        }
        return 100;
    }

    /**
     * Returns 0 when not submittable, 1 when a delivery choice is still needed, and 2 when
     * submittable. The check order matters: an order with a delivery id, no delivery choice and no
     * stars gives 1, not 0.
     */
    private int checkStatus() {

        if (mTakeoutCommentBean == null) {
            return 0;
        }

        if (!isSmileChecked && !NoNullUtils.isEmpty(mTakeoutCommentBean.getDeliveryId())) {
            return 1;
        }

        if (mBinding.ratingbarAll.getRating() < 1) {
            return 0;
        }

        if (mBinding.ratingbarKouwei.getRating() < 1) {
            return 0;
        }

        if (mBinding.ratingbarBaozhuang.getRating() < 1) {
            return 0;
        }

        return 2;
    }

    /**
     * Maps the state onto the button's clickability, background, label and text colour; only state
     * 2 makes it clickable.
     */
    private void changeCommitStatus() {
        //0点商家,//1点配送方//2可提交
        int checkStatus = checkStatus();

        if (checkStatus == 0) {
            mBinding.tvSubmit.setClickable(false);
            mBinding.tvSubmit.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            mBinding.tvSubmit.setText("提交点评");
            mBinding.tvSubmit.setTextColor(getResources().getColor(R.color.white));
        } else if (checkStatus == 1) {
            mBinding.tvSubmit.setClickable(false);
            mBinding.tvSubmit.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            mBinding.tvSubmit.setText("请点评西游侠服务");
            mBinding.tvSubmit.setTextColor(getResources().getColor(R.color.white));
        } else if (checkStatus == 2) {
            mBinding.tvSubmit.setClickable(true);
            mBinding.tvSubmit.setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
            mBinding.tvSubmit.setText("提交点评");
            mBinding.tvSubmit.setTextColor(getResources().getColor(R.color.black_14141f));
        }

    }

    /**
     * Maps truncated star counts to labels. 0 shares the lowest label because the bars are pushed
     * back to 1, and any value outside 0 to 5 gives an empty string.
     */
    private String getRatingstr(int rate) {
        switch (rate) {
            case 0:
            case 1:
                return "非常差";
            case 2:
                return "差";
            case 3:
                return "一般";
            case 4:
                return "好";
            case 5:
                return "超赞";
        }
        return "";
    }


}
