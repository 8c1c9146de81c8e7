/*
 * Builds a bottom dialog for choosing a purchase quantity for one goods entity and adding it to
 * the local purchase list. The field mCount holds the quantity; the plus and minus buttons, the
 * number text field, its Done action and the add button all read and change it. The buttons move
 * the quantity by the min-send-multiple step, between the min send unit and the max saleable
 * stock. A typed value is only brought into range when Done is pressed or the add button is
 * tapped. A successful add inserts the entity through PurchaseRealmManager and posts a sticky
 * DBGoodsUpdateEvent.
 */
package cn.com.telsalia.transaction.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.DialogAddProductBinding;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.widget.dialog.MyDialog;
import cn.com.telsalia.widget.toast.AlyToast;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class DialogAddProductUtil {

    /**
     * getInstance returns a new object on every call, so mCount starts at 0. If one instance is
     * used for two dialogs, the second dialog starts from the last count.
     */
    int mCount = 0;
    public static DialogAddProductUtil getInstance() {
        return new DialogAddProductUtil();
    }

    /**
     * 进货:底部加入进货单弹窗
     */
    public void showDialog(Context context, GoodsDetailBeanEntity goodsDetailBeanEntity){
        // Only a zero count is replaced, e.g. with a min send unit of 6 the dialog opens at 6.
        if (mCount==0){
            mCount =goodsDetailBeanEntity.getMinSendUnit();
        }
        MyDialog myDialog = new MyDialog(context);
        DialogAddProductBinding mBinding = DataBindingUtil.bind(View.inflate(context, R.layout.dialog_add_product, null));
        mBinding.setData(goodsDetailBeanEntity);
        LoadImgUtils.loadImageWithThumb(mBinding.yjjImgProduct,goodsDetailBeanEntity.getThumbnail());
        //取消按钮监听
       mBinding.yjjTvCancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               myDialog.dismiss();
           }
       });
       //设置原价位删划线
        mBinding.yjjTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.yjjTvOriginPrice.getPaint().setAntiAlias(true);
        //设置初始状态
        mBinding.yjjImgSub.setEnabled(false);//减号不可用
        mBinding.yjjTvAddCar.setEnabled(false);
        mBinding.yjjTvAddCar.setBackgroundColor(Color.parseColor("#c0c0c0"));
        // Product type 1 shows a fixed text in place of the saleable stock figure.
        mBinding.yjjTvStock.setText("库存：" + ( goodsDetailBeanEntity.getProductType()==1 ? "有" : goodsDetailBeanEntity.getSaleableStock()));
        mBinding.yjjTvCurrentNum.setText(mCount+"");//第一次进入数量
        // Puts the cursor after the number so typing continues from its end.
        mBinding.yjjTvCurrentNum.setSelection(mBinding.yjjTvCurrentNum.getText().length());
        mBinding.yjjTvNum.setText(mCount+"");
        mBinding.yjjTvAmount.setText(getAmount(mCount,goodsDetailBeanEntity.getRealPrice()));
        //大于0时设置可点击
        if (mCount>0){
            mBinding.yjjTvAddCar.setEnabled(true);
            mBinding.yjjTvAddCar.setBackgroundColor(Color.parseColor("#0875f9"));
        }


        mBinding.yjjImgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each of the three buttons first sends a user who is not logged in to the login
                // screen and skips its action.
                if(!YijinjingCoreConstant.isLogin){
                    YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                    return;
                }

                // From zero the first tap jumps straight to the minimum unit instead of one step.
                if (mCount == 0){
                    mCount += goodsDetailBeanEntity.getMinSendUnit();
                }else {
                    //如果加上步长超过了最大可售库存
                    if (mCount+goodsDetailBeanEntity.getMinSendMultiple()>goodsDetailBeanEntity.getMaxSaleStock()){
                        mBinding.yjjImgAdd.setEnabled(false);
                        AlyToast.show("已达到最大进货数量~");
                        return;
                    }
                    mCount += goodsDetailBeanEntity.getMinSendMultiple();
                    //如果超过最小起包量 减号可点击
                    if (mCount > goodsDetailBeanEntity.getMinSendUnit()){
                        mBinding.yjjImgSub.setEnabled(true);
                    }

                }
                mBinding.yjjTvAddCar.setEnabled(true);
                mBinding.yjjTvAddCar.setBackgroundColor(Color.parseColor("#0875f9"));
                // Setting this text also fires the TextWatcher below, which parses the same value
                // back into mCount.
                mBinding.yjjTvCurrentNum.setText(mCount+"");
                mBinding.yjjTvNum.setText(mCount+"");
                mBinding.yjjTvAmount.setText(getAmount(mCount,goodsDetailBeanEntity.getRealPrice()));



            }
        });

        mBinding.yjjImgSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!YijinjingCoreConstant.isLogin){
                    YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                    return;
                }

                //如果减去步长低于最小起包量
                if (mCount-goodsDetailBeanEntity.getMinSendMultiple()<goodsDetailBeanEntity.getMinSendUnit()){
                    mBinding.yjjImgSub.setEnabled(false);
                    AlyToast.show("已是最小进货数量~");
                    return;
                }
                mCount -= goodsDetailBeanEntity.getMinSendMultiple();
                //如果低于最大可售库存 加号可点击
                if (mCount < goodsDetailBeanEntity.getMaxSaleStock()){
                    mBinding.yjjImgAdd.setEnabled(true);
                }


                mBinding.yjjTvCurrentNum.setText(mCount+"");
                mBinding.yjjTvNum.setText(mCount+"");
                mBinding.yjjTvAmount.setText(getAmount(mCount,goodsDetailBeanEntity.getRealPrice()));

            }
        });

        mBinding.yjjTvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!YijinjingCoreConstant.isLogin){
                    YijinjingInvokeJumpUtils.toJalmevanLoginActivity((Activity) context);
                    return;
                }

                // isNumValid returns true when the quantity is acceptable. On
                // failure it has already changed mCount, so the else branch only writes the
                // adjusted value back into the field.
                if (isNumValid(goodsDetailBeanEntity)){
                    goodsDetailBeanEntity.setBuyNum(mCount);
                    // The goods code, turned into a string, serves as the cart id for this entry.
                    goodsDetailBeanEntity.setShoppingCartGoodsId(goodsDetailBeanEntity.getGdCode()+"");
                    goodsDetailBeanEntity.setChecked(true);
                    PurchaseRealmManager.getInstance().insert(goodsDetailBeanEntity);
                    // Posted sticky, so subscribers that register later still receive the latest
                    // update.
                    EventBus.getDefault().postSticky(new DBGoodsUpdateEvent());
                    AlyToast.show("成功加入进货单~");
                    myDialog.dismiss();
                }else {
                    mBinding.yjjTvCurrentNum.setText(mCount+"");
                }
            }
        });


        //中间数量的监听
        mBinding.yjjTvCurrentNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {



                // A value that fails to parse, such as one too large for an int, leaves mCount and
                // the labels at their previous values.
                if (!TextUtils.isEmpty(s)){
                    try {
                        mCount =Integer.parseInt(s.toString());
                        mBinding.yjjTvNum.setText(mCount+"");
                        mBinding.yjjTvAmount.setText(getAmount(mCount,goodsDetailBeanEntity.getRealPrice()));
                        if (!mBinding.yjjTvAddCar.isEnabled()){
                            mBinding.yjjTvAddCar.setEnabled(true);
                            mBinding.yjjTvAddCar.setBackgroundColor(Color.parseColor("#0875f9"));
                        }

                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                }else {
                    // Clearing the field sets the count to 0 but does not disable the add button;
                    // the add button's check then handles the zero.
                    mBinding.yjjTvNum.setText("0");
                    mBinding.yjjTvAmount.setText("¥0");
                    mCount =0;
                }

            }
        });
        //中间数量框修改后，自动校验，不符合正确即恢复原数量
        mBinding.yjjTvCurrentNum .setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //完成
                if (actionId==EditorInfo.IME_ACTION_DONE){
                    // The entity's changeBuyNum result replaces the typed count. The new text then
                    // flows through the TextWatcher to the labels.
                    mCount  = goodsDetailBeanEntity.changeBuyNum(mCount);
                    mBinding.yjjTvCurrentNum.setText(mCount+"");
                }

                // Returning false leaves the Done action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });

        myDialog.showBottom(mBinding.getRoot());

    }

    /**
     * Multiplies the price string by the count in BigDecimal and formats it with two decimals,
     * e.g. "12.5" × 3 gives "¥37.50". A null or non-numeric price ends in the catch and yields
     * "¥0".
     */
    private String getAmount(int mCount, String realPrice) {

        try {
            BigDecimal bigDecimal =new BigDecimal(realPrice).multiply(new BigDecimal(mCount) );
            DecimalFormat decimalFormat=new DecimalFormat("#0.00");
            return "¥"+decimalFormat.format(bigDecimal);
        }catch (Exception e){
            return "¥0";
        }


    }


    /**
     * 加入进货单校验
     */
    private boolean isNumValid(GoodsDetailBeanEntity data){

        // The count is written to the entity before initSaleStatus, so the sale status is computed
        // for the quantity being added.
        data.setBuyNum(mCount);
        data.initSaleStatus();
        if (data.getSaleStatus()<0){
            mCount = data.changeBuyNum(mCount);
            return false;
        }
        return true;
    }
}
