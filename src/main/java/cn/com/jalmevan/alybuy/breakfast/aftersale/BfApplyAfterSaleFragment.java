/*
 * Lets the user set a return quantity for each ordered item, type a reason and attach up to five
 * photos, then submits an after-sale apply for the order whose id arrives in the fragment
 * arguments. Setup creates the presenter and wires the goods list, the photo grid and the commit
 * button. It then asks the presenter for the order's goods, which come back through
 * showOrderGoodsInfo. The commit button is enabled only while some item has a count above zero and
 * the reason is not blank. Committing sends the apply at once, or, when photos are chosen, uploads
 * them through PhotoSelectHelper first and sends from onUploadComplete.
 */
package cn.com.jalmevan.alybuy.breakfast.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding;
import cn.com.jalmevan.databinding.BfItemAfterSaleGoodsInfoBinding;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.zxt.widget.IAddDelViewInterface;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;
import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;

import java.util.ArrayList;
import java.util.List;

public class BfApplyAfterSaleFragment extends BaseLodingFragment implements BfApplyAfterSaleContract.IView, IPhotoSelelctView {
    BfFragmentApplyAfterSaleBinding mBinding;
    /**
     * The order's goods, assigned only by showOrderGoodsInfo and replaced whole on each load; each
     * item's local count holds the quantity the user picked.
     */
    List<OrderGoodsBean> mDatas;
    BaseBindingAdapter mAdapter;
    String mOrderId;

    BfApplyAfterSaleContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or this key, mOrderId stays null and is still passed to getInfo.
            mOrderId = bundle.getString("key-id");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout success_layout) {
        mBinding = BfFragmentApplyAfterSaleBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter must exist before onReloadData at the end of this method, which calls it.
        mPresenter = new BfApplyAfterSalePresenter(this, requestTag);
        mBinding.rvGoodsList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvGoodsList.addItemDecoration(new RecyclerLinearDivider(
                getActivity(),
                0, 1,
                getActivity().getResources().getColor(R.color.app_main_gray)));
        // Built before any goods are requested, so mDatas is usually still null here; rows arrive
        // later through showOrderGoodsInfo.
        mBinding.rvGoodsList.setAdapter(mAdapter = new BaseBindingAdapter<OrderGoodsBean, BfItemAfterSaleGoodsInfoBinding>(mActivity, mDatas, R.layout.bf_item_after_sale_goods_info) {
            @Override
            public void onBindViewHolder(final BaseBindingVH<BfItemAfterSaleGoodsInfoBinding> holder, final int position) {
                super.onBindViewHolder(holder, position);
                // The ordered number caps the stepper, and the count is restored from the item on
                // every bind, so a recycled row shows this item's chosen count and not the
                // previous one's.
                holder.getBinding().addDelView.setMaxCount(mDatas.get(position).getNumber());
                holder.getBinding().addDelView.setCount(mDatas.get(position).getLocalCount());
                holder.getBinding().addDelView.setOnAddDelListener(new IAddDelViewInterface.onAddDelListener() {
                    @Override
                    public void onAddSuccess(int i) {
                        // The new count is written back to the item at the bound position;
                        // setBtnCommitState and applyAfterSale both read it from there.
                        mDatas.get(position).setLocalCount(i);
                        setBtnCommitState();
                    }

                    @Override
                    public void onAddFailed(int i, FailType failType) {

                    }

                    @Override
                    public void onDelSuccess(int i) {
                        mDatas.get(position).setLocalCount(i);
                        setBtnCommitState();
                    }

                    @Override
                    public void onDelFaild(int i, FailType failType) {

                    }
                });

            }
        });

        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);

        //选择照片
        mBinding.lvPhoto.setAdapter(mPhotoAdapter = new NestFullListViewAdapter<String>(R.layout.bf_item_apply_after_sale_pick_photo, getPhotoShowList()) {
            @Override
            public void onBind(final int pos, final String s, NestFullViewHolder holder) {
                // With five picks the show list has six entries, so the add slot at index 5 is
                // hidden and no more photos can be added.
                if (pos < maxSize) {
                    holder.getConvertView().setVisibility(View.VISIBLE);

                    final ImageView ivPic = (ImageView) holder.getView(R.id.ivPic);
                    holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove(Object) drops only the first equal path, so a path picked
                            // twice is removed one copy at a time.
                            selectedImageList.remove(s);
                            // The show list is rebuilt from the selection, and updateUI redraws
                            // the grid with the new rows.
                            mPhotoAdapter.setDatas(getPhotoShowList());
                            mBinding.lvPhoto.updateUI();
                        }
                    });

                    if (TextUtils.isEmpty(s)) {//显示添加图标
                        holder.setVisible(R.id.ivDel, false);
                        ivPic.setImageResource(R.drawable.community_add_image);
                    } else {
                        holder.setVisible(R.id.ivDel, true);
                        LoadImgUtils.loadImageWithThumb(ivPic, s);
                    }

                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the trailing empty entry opens the picker. Any other row opens
                            // the viewer at the same index, which matches selectedImageList
                            // because picked paths come first in the show list.
                            if (pos == getPhotoShowList().size() - 1 && TextUtils.isEmpty(getPhotoShowList().get(pos))) {
                                photoSelectHelper.selectPhoto();
                            } else {
                                JumpUtils.toSimplePhotosActivity(mActivity, pos, selectedImageList);
                            }
                        }
                    });

                } else {
                    holder.getConvertView().setVisibility(View.GONE);
                }
            }
        });

        mBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photos the apply goes out straight away. Otherwise the upload runs first
                // and the apply is sent from onUploadComplete once results exist.
                if ((selectedImageList == null) || (selectedImageList.isEmpty())) {
                    applyAfterSale();
                } else {
                    showWaitDialog("上传中...");
                    photoSelectHelper.upload(selectedImageList);
                }
            }
        });
        // Starts disabled because no goods are loaded and no reason is typed yet.
        mBinding.btnCommit.setEnabled(false);
        mBinding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecked on every edit, so clearing the reason disables the button again.
                setBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        onReloadData();
    }

    /**
     * Enables the button only if some item has a local count above 0 and the trimmed reason is not
     * empty. For example, counts [0, 2] with reason "broken" enable it, while the same counts with
     * reason "  " disable it.
     */
    protected void setBtnCommitState() {
        mBinding.btnCommit.setEnabled(false);
        if (mDatas != null && !mDatas.isEmpty()) {
            for (OrderGoodsBean item :
                    mDatas) {
                if (item.getLocalCount() > 0) {
                    mBinding.btnCommit.setEnabled(true);
                }
            }
        }
        // Runs after the goods loop, so a blank reason overrides any enabling there.
        if (TextUtils.isEmpty(mBinding.etReason.getText().toString().trim())) {
            mBinding.btnCommit.setEnabled(false);
        }
    }

    /**
     * Every loaded item is sent, including those with a count of 0; the picture list holds the
     * uploaded results when photos were picked.
     */
    protected void applyAfterSale() {
        applyAfterSale(selectedImageList);
    }

    private void applyAfterSale(List<String> picUrls) {
        AftersaleApplyBean bean = new AftersaleApplyBean();
        // Trimmed the same way as the check in setBtnCommitState, so a reason that passes the
        // check is never sent blank.
        bean.setReason(mBinding.etReason.getText().toString().trim());
        bean.setOrderId(mOrderId);
        bean.setAftersale_pic_urls(picUrls);
        List<AftersaleGoodsBean> list = new ArrayList<>();
        for (OrderGoodsBean goods :
                mDatas) {
            list.add(new AftersaleGoodsBean(goods.getSubOrderId(), goods.getLocalCount()));
        }
        bean.setList(list);
        mPresenter.applyAfterSale(bean);
    }

    @Override
    public void onReloadData() {
        mPresenter.getInfo(mOrderId);
    }

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "早餐-申请售后";
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("申请售后");
        // The back icon goes through the activity's own back handling.
        setLeft(cn.com.comlibs.R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void showOrderGoodsInfo(List<OrderGoodsBean> orderGoodsBeanList) {
        // Kept in the field as well as the adapter, because setBtnCommitState and applyAfterSale
        // iterate mDatas.
        mDatas = orderGoodsBeanList;
        mAdapter.setDatas(orderGoodsBeanList);
    }

    @Override
    public void applySuccess() {
        // The result is set before finishAll, so the caller of the host activity receives
        // RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    /*******************照片选择部分********************/
    private List<String> selectedImageList = new ArrayList<>();
    private PhotoSelectHelper photoSelectHelper;
    private NestFullListViewAdapter<String> mPhotoAdapter;
    /**
     * Shared by the helper's pick limit and the grid, which hides rows at this index or above.
     */
    private int maxSize = 5;

    @Override
    public void onNewIntent(Bundle mIntent) {
        super.onNewIntent(mIntent);
        // Forwarded so the helper can handle the intent; the photos it picks come back through
        // onResultPhoto.
        photoSelectHelper.onNewIntent(mIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the helper in the same way, so results from the picker or camera reach it.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<String> getTempList() {
        // Returns the fragment's own list, not a copy, so the helper sees the live selection.
        return selectedImageList;
    }

    @Override
    public void onResultPhoto(List<String> files) {
        // A pick replaces the whole selection rather than appending to it.
        selectedImageList.clear();
        selectedImageList.addAll(files);
        mPhotoAdapter.setDatas(getPhotoShowList());
        mBinding.lvPhoto.updateUI();
    }

    @Override
    public void onUploadComplete(List<String> files) {
        // The upload dialog is dismissed on every outcome, before the results are checked.
        dismissWaitDialog();
        List<ImageResult> results = photoSelectHelper.getUploadResult();
        if (results != null && results.size() > 0) {
            // The apply carries the uploaded results instead of file paths; the local selection
            // is kept so a later retry or edit still works on the picked files.
            applyAfterSale(ImageResult.toListString(results));
        } else {
            // Nothing was uploaded, so the apply is not sent; the selection is kept so the user
            // can commit again.
        }
    }

    /**
     * Builds a new list each time, so edits to the show list never touch selectedImageList. The
     * empty string appended last is the add slot.
     */
    private List<String> getPhotoShowList() {
        List<String> list = new ArrayList<>();
        list.addAll(selectedImageList);
        list.add("");
        return list;
    }
}
