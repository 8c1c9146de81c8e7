/*
 * Lets the user set how many units of each goods item in an order are missing and then confirm the
 * change. The goods list and order id arrive as arguments. The adapter binds each item to a
 * quantity selector and writes every change back into that item's purchased count. The update
 * button turns the items into request beans and asks for confirmation; confirming swaps the list
 * for a finish layout. The look button returns the built beans to the calling activity, so it
 * carries data only after an update click.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.user.GrabOrderDetail;
import cn.com.jalmevan.usercenter.graborder.widget.ProductButtonSelect;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductManagerFragment extends BaseFragment {


    private Button buttonUpdate;
    private LinearLayout mLayoutFinish;

    /**
     * The adapter changes each item's purchased value in place, and the update click reads those
     * values, so both share these item objects.
     */
    private List<GrabOrderDetail.GoodsListEntity> list;
    private Button btnLook;
    private RecyclerView recyclerView;
    private CstDialog mUpdateDialog;
    /**
     * Rebuilt on each update click and returned as the activity result by the look button; before
     * any update click it is empty.
     */
    private List<GoodsRequestBean> goodsRequestBeanList = new ArrayList<>();
    private String orderId;




    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setCentre(null, "缺货商品管理", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.productmanager_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list is read under key-list and the order id under key-id, so these keys must match
        // the ones the launcher puts in the extras.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("key-list");
            orderId = getArguments().getString("key-id");
        }
        mLayoutFinish = (LinearLayout) findViewById(R.id.layoutFinish);
        buttonUpdate = (Button) findViewById(R.id.buttonUpdate);

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps repeated clicks from adding the same items twice.
                goodsRequestBeanList.clear();
                for (int i = 0; i < list.size(); i++) {
                    GoodsRequestBean goodsRequestBean = new GoodsRequestBean();
                    // The requested number is the missing quantity: with buyNum 5 and purchased 2
                    // the bean gets 3, the same count the selector showed.
                    goodsRequestBean.setNum(list.get(i).getBuyNum() - list.get(i).getPurchased());
                    goodsRequestBean.setOrderGoodsId(list.get(i).getOrderGoodsId());
                    goodsRequestBeanList.add(goodsRequestBean);
                }
                updateProduct(orderId,goodsRequestBeanList);
            }
        });
        btnLook = (Button) findViewById(R.id.btnLook);

        btnLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The field is created as an ArrayList, so the cast holds. The extra reuses the
                // key-list name that the arguments came in under.
                intent.putParcelableArrayListExtra("key-list", (ArrayList<? extends Parcelable>) goodsRequestBeanList);
                mActivity.setResult(Activity.RESULT_OK, intent);
                finishAll();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(
                new CommonAdapter<GrabOrderDetail.GoodsListEntity>(mActivity, R.layout.item_productmanager, list) {

                    @Override
                    public void convert(ViewHolder holder, final GrabOrderDetail.GoodsListEntity goodsListEntity) {

                        holder.setText(R.id.tvProduct, goodsListEntity.getTitle());

                        holder.setText(R.id.tvPrice, "¥" + goodsListEntity.getPrice());

                        holder.setText(R.id.tvBuyNum, "×" + goodsListEntity.getBuyNum());

                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgProduct), goodsListEntity.getTitleImagePath());
                        final ProductButtonSelect giftSelectButton = (ProductButtonSelect)
                                holder.getView(R.id.addButtoon);
                        // The selector is given buyNum as its maximum and starts at the missing
                        // quantity, buyNum minus purchased.
                        giftSelectButton.setMax(goodsListEntity.getBuyNum());
                        giftSelectButton.setBuyCount(goodsListEntity.getBuyNum() - goodsListEntity.getPurchased());
                        giftSelectButton.setChangeNumListener(new ProductButtonSelect.ChangeNumListener() {
                            @Override
                            public void changeNum() {
                                // Stores the complement back, so a selector count of 3 on buyNum 5
                                // sets purchased to 2, which the update click turns back into 3.
                                goodsListEntity.setPurchased(goodsListEntity.getBuyNum() - giftSelectButton.getBuyCount());
                            }
                        });

                    }
                });
    }

    /**
     * The dialog is created once and reused, but its listener is replaced on every call, so each
     * showing reacts with the current callbacks.
     */
    private void updateProduct(final String orderId, final List<GoodsRequestBean> list) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new CstDialog(mActivity);
        }

        mUpdateDialog.setSure("取消");
        mUpdateDialog.setCancel("确定");
        mUpdateDialog.setTitleImitateIos("更新订单商品？", "再找找看也许就藏在货架上呢");
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
            // This path only closes the dialog and leaves the list as it was.
            mUpdateDialog.dismiss();
            }

            @Override
            public void onClickCancel() {

                if (mUpdateDialog.isShowing()) {
                    mUpdateDialog.dismiss();
                }
                // Confirming hides the list and the update button and shows the finish layout.
                mLayoutFinish.setVisibility(View.VISIBLE);
                buttonUpdate.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        });
        mUpdateDialog.show();
    }

}
