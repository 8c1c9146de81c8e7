/*
 * Binds the goods rows of a single shop in the cart: check box, inline plus and minus, a quantity
 * popup, swipe-to-delete and a tap through to goods detail. Every quantity change or delete goes
 * through editCart, which posts one PostCartGoodsBean to the order service. editCart changes the
 * local bean only after the server succeeds. Checked rows are kept in checkList, which is synced
 * from each bean's isCheck as rows bind and reported through OnChangeLisntner so the owning shop
 * row can update its select-all box and totals. mOpenedSil tracks open swipe layouts so that
 * opening one row closes the others.
 */
package cn.com.jalmevan.myshop.tab.vm;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopCartItemVmBinding;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.tab.mode.PostCartGoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.CstPup;
import cn.zalbetix.base.common.widget.SwipeItemLayout;
import cn.zalbetix.base.middle.components.vm.OneDbViewModel;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartItemVm extends OneDbViewModel<PreviewGoodsBean, MyshopCartItemVmBinding> {
    /**
     * Swipe layouts currently open; emptied by closeOpenedSwipeItemLayoutWithAnim.
     */
    private List<SwipeItemLayout> mOpenedSil = new ArrayList<>();
    /**
     * Set by the owning shop row. handlerCheckAll checks it for null, but editCart's success path
     * calls it directly, so it must be set before any row is edited.
     */
    private OnChangeLisntner checkAllLisntner;
    /**
     * Checked goods. Membership uses the beans' equals and hashCode, and the set's size is
     * compared with the row count to decide whether all rows are checked.
     */
    private Set<PreviewGoodsBean> checkList = new HashSet<>();
    /**
     * Supplies the lifecycle transformer and the wait dialog for editCart's requests.
     */
    private IBaseView baseView;

    public CartItemVm(IBaseView baseView) {
        this.baseView = baseView;
    }

    public void setCheckAllLisntner(OnChangeLisntner checkAllLisntner) {
        this.checkAllLisntner = checkAllLisntner;
    }

    @Override
    protected void onBindData(final MyshopCartItemVmBinding dataBind, final PreviewGoodsBean goodsBean, int dataPosition, int layoutPosition) {
        dataBind.setData(goodsBean);
        // An empty specification uses INVISIBLE so the row keeps its space, while an empty error
        // message uses GONE and collapses.
        dataBind.tvSize.setVisibility(TextUtils.isEmpty(goodsBean.getSpecification()) ? View.INVISIBLE : View.VISIBLE);
        dataBind.tvError.setVisibility(TextUtils.isEmpty(goodsBean.getErrorMsg())?View.GONE:View.VISIBLE);
        dataBind.cbChoose.setChecked(goodsBean.isCheck());
        // The last row's delete button uses a different background drawable from the other rows.
        if (dataPosition == getSize() - 1) {
            dataBind.delete.setBackgroundResource(R.drawable.myshop_bg_f93a2f_right_radius_23);
        } else {
            dataBind.delete.setBackgroundResource(R.drawable.myshop_bg_f93a2f_shape);
        }
        // Keeps checkList matching the bean on every bind. After setDataList clears the set, a
        // checked bean is counted again only once its row binds or checkAll runs.
        if (goodsBean.isCheck()) {
            checkList.add(goodsBean);
        } else {
            checkList.remove(goodsBean);
        }
        dataBind.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box has already toggled when onClick runs, so this reads the new
                // state.
                boolean isChecked = dataBind.cbChoose.isChecked();
                if (isChecked) {
                    checkList.add(goodsBean);
                } else {
                    checkList.remove(goodsBean);
                }
                goodsBean.setCheck(isChecked);
                handlerCheckAll();
            }
        });
        dataBind.tvNum.setText(String.valueOf(goodsBean.getBuyNum()));
        dataBind.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup edits a local count only; nothing is sent until tvSure is pressed.
                final View view = mInflater.inflate(R.layout.myshop_pop_cart_num, null);
                // buyNum and pup are fields shared by the whole list and reset each time a popup
                // opens.
                buyNum = goodsBean.getBuyNum();
                final EditText etNum = (EditText) view.findViewById(R.id.et_num);
                etNum.setText(String.valueOf(buyNum));
                // Moves the cursor to the end of the number.
                etNum.setSelection(etNum.getText().toString().length());
                final ImageView btnRemove = (ImageView) view.findViewById(R.id.btn_remove);
                ImageView btnAdd = (ImageView) view.findViewById(R.id.btn_add);
                // Minus starts disabled at a count of 1, so the popup cannot go below 1 through
                // its buttons.
                if (goodsBean.getBuyNum() <= 1) {
                    btnRemove.setImageResource(R.drawable.myshop_icon_reduce_gray);
                    btnRemove.setEnabled(false);

                } else {
                    btnRemove.setImageResource(R.drawable.myshop_icon_reduce);
                    btnRemove.setEnabled(true);
                }
                btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables minus when this press brings the count to 1; for example,
                        // buyNum 2 disables it and then becomes 1.
                        if (buyNum <= 2) {
                            btnRemove.setImageResource(R.drawable.myshop_icon_reduce_gray);
                            btnRemove.setEnabled(false);
                        }
                        // buyNum follows only button presses; the value sent on confirm is read
                        // from etNum's text.
                        buyNum--;
                        etNum.setText(String.valueOf(buyNum));
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving 1 re-enables minus before the stock check, so minus is enabled
                        // again even when the add is refused.
                        if (buyNum == 1) {
                            btnRemove.setImageResource(R.drawable.myshop_icon_reduce);
                            btnRemove.setEnabled(true);
                        }
                        // Caps the count at stock: with stock 5 and buyNum 5, a toast is shown and
                        // the count stays 5.
                        if (buyNum >= goodsBean.getStock()) {
                            ToastUtils.showShortToast("亲，该宝贝不能购买更多哦");
                        } else {
                            buyNum++;
                            etNum.setText(String.valueOf(buyNum));
                        }
                    }
                });
                view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pup.dismiss();
                    }
                });
                etNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s.toString())) {
                            // Typed "0" becomes "1". That setText fires afterTextChanged again
                            // with "1", which does not match, so the recursion stops.
                            if (TextUtils.equals("0", s.toString())) {
                                etNum.setText("1");
                            }
                            etNum.setSelection(etNum.getText().toString().length());
                        }
                    }
                });
                view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etNum.getText().toString())) {
                            ToastUtils.showShortToast("请输入购买数量");
                            return;
                        }
                        // Over-stock input shows a toast and returns, leaving the popup open for
                        // correction.
                        if (Integer.parseInt(etNum.getText().toString()) > goodsBean.getStock()) {
                            ToastUtils.showShortToast("库存不足");
                            return;
                        }
                        int num = Integer.parseInt(etNum.getText().toString());
                        // Type 2 sends the absolute count; on success editCart sets buyNum to num.
                        editCart(goodsBean, num, false, 2);
                        pup.dismiss();
                    }
                });
                // A new popup is built on every tap and stored so the cancel and confirm listeners
                // can dismiss it.
                pup = new CstPup(view);
                pup.showCenter();
            }
        });
        // The inline minus button follows the same minimum-of-1 rule as the popup.
        if (goodsBean.getBuyNum() <= 1) {
            dataBind.btnRemove.setImageResource(R.drawable.myshop_icon_reduce_gray);
            dataBind.btnRemove.setEnabled(false);

        } else {
            dataBind.btnRemove.setImageResource(R.drawable.myshop_icon_reduce);
            dataBind.btnRemove.setEnabled(true);
        }
        dataBind.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus is disabled before the request when this press goes to 1. It sends a delta
                // of -1 as type 1, and the bean is decremented only after success.
                if (goodsBean.getBuyNum() <= 2) {
                    dataBind.btnRemove.setImageResource(R.drawable.myshop_icon_reduce_gray);
                    dataBind.btnRemove.setEnabled(false);
                }
                editCart(goodsBean, -1, false, 1);
            }
        });
        dataBind.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inline plus button refuses at stock and otherwise sends a delta of +1.
                if (goodsBean.getBuyNum() >= goodsBean.getStock()) {
                    ToastUtils.showShortToast("亲，该宝贝不能购买更多哦");
                } else {
                    // The count will exceed 1 after this press, so minus is re-enabled.
                    if (goodsBean.getBuyNum() >= 1) {
                        dataBind.btnRemove.setImageResource(R.drawable.myshop_icon_reduce);
                        dataBind.btnRemove.setEnabled(true);
                    }
                    editCart(goodsBean, 1, false, 1);
                }
            }
        });
        // Keeps at most one row open: starting or finishing an open closes the tracked rows, and a
        // fully opened row is then recorded.
        dataBind.swipeItemLayout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }

            @Override
            public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }
        });
        dataBind.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting sends the negative of the current count as type 2 with isDelete set;
                // for example, buyNum 3 sends -3.
                editCart(goodsBean, 0 - goodsBean.getBuyNum(), true, 2);
            }
        });
        dataBind.layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the adapter's context to be an Activity, because it is cast here.
                JumpUtils.toGoodsDetailFragment((Activity) context, String.valueOf(goodsBean.getGdCode()));
            }
        });
        ImageLoader.getLoader().loadImage(dataBind.ivGoodsImg, goodsBean.getThumbnail(), true);

    }

    @Override
    public void setDataList(List<PreviewGoodsBean> dataList) {
        // Clears the checked set before the new list arrives so beans from the old list are not
        // counted.
        checkList.clear();
        super.setDataList(dataList);
    }

    private int buyNum;
    private CstPup pup;

    /**
     * Posts a single line edit. Type 1 carries a delta of ±1, and type 2 carries an absolute count
     * or, with isDelete, the negated count. Local state changes only in onSuccess.
     */
    private void editCart(final PreviewGoodsBean goodsBean, int num, final boolean isDelete, final int type) {
        List<PostCartGoodsBean> goodMap = new ArrayList<>();
        goodMap.add(new PostCartGoodsBean(goodsBean.getSkuCode(), num, type));
        RetrofitUtils.getJavaOrderService().editCart(MyShopCoreConstant.loginToken, goodMap)
                .compose(baseView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        baseView.showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (isDelete) {
                            // Removes the row, then recomputes the check state only if the removed
                            // bean was checked. It then passes the remaining list to the owner,
                            // which removes the shop when the list is empty.
                            remove(goodsBean);
                            if (checkList.remove(goodsBean)) {
                                handlerCheckAll();
                            }
                            CartItemVm.this.checkAllLisntner.onDelete(CartItemVm.this.getDataList());
                            closeOpenedSwipeItemLayoutWithAnim();
                            ToastUtils.showShortToast("删除成功");
                        } else {
                            if (type == 2) {
                                goodsBean.setBuyNum(num);
                            } else {
                                // Type 1 edits apply the ±1 locally through addOne or removeOne
                                // rather than setting the count.
                                if (num > 0) {
                                    goodsBean.addOne();
                                } else {
                                    goodsBean.removeOne();
                                }
                            }
                            // Rebinds the rows so counts and the minus button reflect the new
                            // count, then asks the owner to recompute totals.
                            CartItemVm.this.notifyDataSetChanged();
                            CartItemVm.this.checkAllLisntner.onCheckChange();
                        }
                        super.onSuccess(object);
                    }

                    @Override
                    public void onEnd(boolean success, Object object, ResultException e) {
                        baseView.dismissWaitDialog();
                        if (!success) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Marks every bean and fills or empties the set to match. It does not call handlerCheckAll,
     * because the caller updates its own state.
     */
    public void checkAll(boolean isChecked) {
        if (isChecked) {
            checkList.addAll(getDataList());
        } else {
            checkList.clear();
        }

        for (PreviewGoodsBean goodsBean : getDataList()) {
            goodsBean.setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    private void handlerCheckAll() {
        if (checkAllLisntner == null) {
            return;
        }
        // All rows count as checked when the set size equals the row count: 3 rows with 3 checked
        // gives true, and an empty list gives 0 == 0, which is also true.
        int size = size();
        checkAllLisntner.onCheckAll(checkList.size() == size, size, getDataList());
        checkAllLisntner.onCheckChange();
    }

    private void closeOpenedSwipeItemLayoutWithAnim() {
        // Closes every open swipe row with animation and then forgets them.
        for (SwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_cart_item_vm;
    }

    /**
     * Callbacks to the owning shop row: the all-checked state, a change that needs re-totalling,
     * and a delete with the remaining list.
     */
    public interface OnChangeLisntner {
        void onCheckAll(boolean isCheck, int realSize, List<PreviewGoodsBean> dataList);

        void onCheckChange();

        void onDelete(List<PreviewGoodsBean> dataList);
    }
}
