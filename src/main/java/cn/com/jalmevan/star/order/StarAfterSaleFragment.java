/*
 * Lets the user apply for after-sale service on an order: they pick a return quantity for each
 * goods line, enter a reason, attach up to five photos and submit. onCreate reads the order id.
 * initSuccessView builds the views and calls onReloadData, which asks the presenter for the goods;
 * the presenter then calls showOrderGoodsInfo. Picked quantities are stored on each OrderGoodsBean
 * through its stepper. On commit, selected photos are uploaded through PhotoSelectHelper first,
 * and onUploadComplete swaps the paths for the upload results before applyAfterSale builds and
 * sends the request.
 */
package cn.com.jalmevan.star.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleGoodsInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.databinding.StarFragmentApplyAfterSaleBinding;
import cn.com.jalmevan.databinding.StarItemAfterSaleGoodsInfoBinding;
import cn.com.jalmevan.databinding.StarItemAftersaleBinding;
import cn.com.jalmevan.star.widget.StarAddDelView;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;
import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;

import java.util.ArrayList;
import java.util.List;

public class StarAfterSaleFragment extends BaseLodingFragment implements StarApplyAfterSaleContract.IView, IPhotoSelelctView {
    StarFragmentApplyAfterSaleBinding mBinding;
    StarApplyAfterSaleContract.IPresenter mPresenter;
    BaseBindingAdapter mAdapter;
    /**
     * Grouped goods from the presenter, null until showOrderGoodsInfo runs. The nested goods beans
     * in this list hold the quantities the user picks.
     */
    List<AftersaleGoodsInfoBean> mDatas;
    String mOrderId;
    String showString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The order id used by both the goods query and the apply request; it stays null when
            // the fragment has no arguments.
            mOrderId = arguments.getString("key-id");
            showString = arguments.getString("key-string");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        mBinding = StarFragmentApplyAfterSaleBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPresenter = new StarApplyAfterSalePresenter(this, requestTag);
        mBinding.rvGoodsList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvGoodsList.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        // The adapter is created while mDatas is still null; showOrderGoodsInfo supplies the list
        // once the goods arrive.
        mAdapter = new BaseBindingAdapter<AftersaleGoodsInfoBean, StarItemAftersaleBinding>(mActivity, mDatas, R.layout.star_item_aftersale) {
            @Override
            public void onBindViewHolder(BaseBindingVH<StarItemAftersaleBinding> holder, final int position) {
                super.onBindViewHolder(holder, position);
                final AftersaleGoodsInfoBean afterSaleGoodsBean = mDatas.get(position);
                // Order type 1 selects the lunch label and any other value selects the dinner
                // label.
                String dayStr= afterSaleGoodsBean.getOrderType()==1?"午餐":"晚餐";
                // The header is the date, a slash, the weekday from getWeek, two spaces, then the
                // meal label and the supplier short name with no space between them.
                holder.getBinding().tvDate.setText(afterSaleGoodsBean.getDate() + "/" + getWeek(afterSaleGoodsBean.getWeek())+"  "+dayStr+afterSaleGoodsBean.getSupplierShortName());
                holder.getBinding().goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                holder.getBinding().goodsRecyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
                // Each group row gets its own nested adapter over that group's goods list, rebuilt
                // on every bind.
                BaseBindingAdapter<OrderGoodsBean, StarItemAfterSaleGoodsInfoBinding> baseBindingAdapter =
                        new BaseBindingAdapter<OrderGoodsBean, StarItemAfterSaleGoodsInfoBinding>(mActivity, afterSaleGoodsBean.getOrderGoodsBeanList(), R.layout.star_item_after_sale_goods_info) {
                            @Override
                            public void onBindViewHolder(BaseBindingVH<StarItemAfterSaleGoodsInfoBinding> holder, final int position) {
                                super.onBindViewHolder(holder, position);
                                StarItemAfterSaleGoodsInfoBinding afterSaleGoodsInfoBinding = holder.getBinding();
                                // Inside the nested adapter, position is the goods index into the
                                // group's goods list.
                                final OrderGoodsBean orderGoodsBean = afterSaleGoodsBean.getOrderGoodsBeanList().get(position);
                                // The stepper is capped at the ordered number and starts from the
                                // count kept on the bean, so a rebound row shows the quantity
                                // picked earlier.
                                afterSaleGoodsInfoBinding.addDelView.setMaxCount(orderGoodsBean.getNumber());
                                afterSaleGoodsInfoBinding.addDelView.setCurrentCount(orderGoodsBean.getLocalCount());
                                // Both callbacks write the new count back to the bean, where
                                // applyAfterSale later reads it.
                                afterSaleGoodsInfoBinding.addDelView.setStarAddDelListener(new StarAddDelView.IStarAddDel() {
                                    @Override
                                    public void addSuccess(int count) {
                                        orderGoodsBean.setLocalCount(count);
                                    }

                                    @Override
                                    public void delSuccess(int count) {
                                        orderGoodsBean.setLocalCount(count);
                                    }
                                });
                            }
                        };
                holder.getBinding().goodsRecyclerView.setAdapter(baseBindingAdapter);

            }
        };
        mBinding.rvGoodsList.setAdapter(mAdapter);
        // This fragment is passed as the IPhotoSelelctView the helper reports to, and setMax gets
        // the same maxSize that limits the grid.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this,false);
        photoSelectHelper.setMax(maxSize);
        // The grid is fed getPhotoShowList: the selected paths followed by one empty entry that
        // serves as the add-photo slot.
        mPhotoAdapter = new NestFullListViewAdapter<String>(R.layout.star_item_apply_after_sale_pick_photo, getPhotoShowList()) {

            @Override
            public void onBind(final int pos, final String item, NestFullViewHolder holder) {

                // Only the first maxSize entries are shown. With 5 photos the list has 6 entries,
                // so the add slot at index 5 is hidden and no more photos can be added from the
                // grid.
                if (pos < maxSize) {
                    holder.getConvertView().setVisibility(View.VISIBLE);

                    RoundImageView imageView = holder.getView(R.id.ivPic);
                    holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Removes the first entry equal to this path, then rebuilds the
                            // display list so the add slot comes back when the count drops below
                            // the limit.
                            selectedImageList.remove(item);
                            mPhotoAdapter.setDatas(getPhotoShowList());
                            mBinding.lvPhoto.updateUI();
                        }
                    });

                    // An empty entry is the add slot, shown with a placeholder image and no delete
                    // button; every other entry shows its thumbnail.
                    if (TextUtils.isEmpty(item)) {
                        holder.setVisible(R.id.ivDel, false);
                        imageView.setImageResource(R.drawable.star_add_image);
                    } else {
                        holder.setVisible(R.id.ivDel, true);
                        LoadImgUtils.loadImageWithThumb(imageView, item);
                    }

                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // the trailing empty entry is the "add photo" slot
                            if (pos == getPhotoShowList().size() - 1 && TextUtils.isEmpty(getPhotoShowList().get(pos))) {
                                photoSelectHelper.selectPhoto();
                            } else {
                                // A real photo opens the viewer at its index; pos lines up with
                                // selectedImageList because the display list keeps the same order
                                // ahead of the trailing slot.
                                JumpUtils.toSimplePhotosActivity(mActivity, pos, selectedImageList);
                            }
                        }
                    });
                } else {
                    holder.getConvertView().setVisibility(View.GONE);
                }

            }
        };
        mBinding.lvPhoto.setAdapter(mPhotoAdapter);
        mBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason is required. Without photos the request goes out at once; otherwise the
                // photos are uploaded first and onUploadComplete sends the request.
                if (TextUtils.isEmpty(mBinding.etReason.getText().toString())) {
                    AlyToast.show("退款原因不能为空！");
                } else if (selectedImageList == null || selectedImageList.isEmpty()) {
                    applyAfterSale();
                } else {
                    showWaitDialog("上传中...");
                    photoSelectHelper.upload(selectedImageList);
                }
            }
        });
        // Commit starts disabled and is enabled only by setBtnCommitState once the reason has
        // non-blank text.
        mBinding.btnCommit.setEnabled(false);
        mBinding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Character counter shown against 500; for example, 12 characters show 12/500.
                mBinding.tvCount.setText(s.length() + "/500");
            }
        });
        // Loads the goods only after every view and adapter exists, so the result has an adapter
        // to fill.
        onReloadData();

    }

    /**
     * Resets the button to disabled and gray, then enables it with the highlight colour only if
     * the trimmed reason is non-empty, so text made only of spaces keeps it disabled.
     */
    protected void setBtnCommitState() {
        mBinding.btnCommit.setEnabled(false);
        mBinding.btnCommit.setBackgroundColor(this.getResources().getColor(R.color.gray_cccccc));
        if (!TextUtils.isEmpty(mBinding.etReason.getText().toString().trim())) {
            mBinding.btnCommit.setEnabled(true);
            mBinding.btnCommit.setBackgroundColor(this.getResources().getColor(R.color.color_ffdc5b));
        }

    }

    /**
     * Builds the request from the trimmed reason, the order id, the current photo list and each
     * goods line whose picked count is not zero.
     */
    protected void applyAfterSale() {
        AftersaleApplyBean aftersaleApplyBean = new AftersaleApplyBean();
        aftersaleApplyBean.setReason(mBinding.etReason.getText().toString().trim());
        aftersaleApplyBean.setOrderId(mOrderId);
        // After an upload this holds the uploaded URLs, or an empty list if there were no results;
        // without photos it holds the local list, which is empty.
        aftersaleApplyBean.setAftersale_pic_urls(selectedImageList);
        List<AftersaleGoodsBean> list = new ArrayList<AftersaleGoodsBean>();
        for (AftersaleGoodsInfoBean afterSaleGoodsBean : mDatas) {
            for (OrderGoodsBean orderGoodsBean : afterSaleGoodsBean.getOrderGoodsBeanList()) {
                // Lines left at zero are skipped; for example, counts 2, 0 and 1 across three
                // lines give two entries, with counts 2 and 1.
                if (orderGoodsBean.getLocalCount() != 0) {
                    list.add(new AftersaleGoodsBean(orderGoodsBean.getSubOrderId(), orderGoodsBean.getLocalCount()));
                }
            }
        }
        aftersaleApplyBean.setList(list);
        mPresenter.applyAfterSale(aftersaleApplyBean);
    }


    @Override
    protected int getSuccessLayoutId() {
        // No layout id is given, because the view comes from the binding inflated in
        // getSuccessLayoutByView.
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    public void onReloadData() {
        // Also serves as the reload entry point; the presenter shows the loading view and then
        // either the success view or the error view.
        mPresenter.getInfo(mOrderId);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        this.setCenter("申请售后");
        setLeft(cn.com.comlibs.R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void showOrderGoodsInfo(List<AftersaleGoodsInfoBean> orderGoodsBeanList) {
        // Keeps the list for applyAfterSale and hands it to the outer adapter; the nested adapters
        // bind to the same bean objects, so picked counts end up in this list.
        this.mDatas = orderGoodsBeanList;
        mAdapter.setDatas(orderGoodsBeanList);
    }

    @Override
    public void applySuccess() {
        // Reports RESULT_OK to the activity that started this page before closing it.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }


    @Override
    protected String getPageName() {
        return "早餐-申请售后";
    }

    private PhotoSelectHelper photoSelectHelper;
    /**
     * Local paths of the selected photos; after an upload this is replaced by a list built from
     * the helper's results.
     */
    private List<String> selectedImageList = new ArrayList<>();
    private NestFullListViewAdapter<String> mPhotoAdapter;
    /**
     * Limit for both the number of visible grid entries and the number of photos that can be
     * selected.
     */
    private int maxSize = 5;

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the helper, which handles the result of the photo selection it started.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public List<String> getTempList() {
        // Returns the live list, not a copy.
        return selectedImageList;
    }
    @Override
    public void onResultPhoto(List<String> listPath) {
        // The contents are replaced in place instead of assigning a new list, so the instance
        // already returned by getTempList stays current.
        selectedImageList.clear();
        selectedImageList.addAll(listPath);
        mPhotoAdapter.setDatas(getPhotoShowList());
        mBinding.lvPhoto.updateUI();
    }

    @Override
    public void onUploadComplete(List<String> list) {
        dismissWaitDialog();
        // Takes its data from the helper's upload results instead of the list argument.
        List<ImageResult> results = photoSelectHelper.getUploadResult();
        if (results == null || results.size() <= 0) {
            // An empty list keeps the photo list usable on its next rebuild.
            selectedImageList = new ArrayList<>();
        } else {
            selectedImageList = ImageResult.toListString(results);
        }
        // Runs in both cases, so the request is still sent when no upload results came back.
        applyAfterSale();
    }
    private List<String> getPhotoShowList() {

        List<String> items = new ArrayList<>();

        items.addAll(selectedImageList);
        // The trailing empty string is the add-photo slot; for example, two photos give a, b and
        // then an empty entry.
        items.add("");
        return items;


    }

    /**
     * Maps codes "0" to "6" to weekday names, with "0" as Sunday. Any other code gives an empty
     * string, and a null code throws NullPointerException because a String switch dereferences its
     * argument.
     */
    private String getWeek(String supplyDate) {
        String dateString = "";
        switch (supplyDate) {
            case "0":
                return "周日";
            case "1":
                return "周一";
            case "2":
                return "周二";
            case "3":
                return "周三";
            case "4":
                return "周四";
            case "5":
                return "周五";
            case "6":
                return "周六";
        }
        return dateString;
    }
}
