/*
 * Centered dialog for changing the quantity of one cart line. show(...) copies the positions, the
 * cart goods id and the presenter, plus the goods' current quantity, minimum send unit and step
 * multiple. bindLayout then wires the buttons and writes the quantity into the field. Plus and
 * minus step the field's number by the multiple, and minus refuses to go below the minimum.
 * Confirm parses the field and passes the number to the presenter's setBuyNum. Text that is not an
 * integer makes each button only print a stack trace.
 */
package cn.com.telsalia.transaction.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.shoppingcart.contract.ShoppingCartContract;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

public class ModifyBuyNumDialog extends Dialog {
    private ImageView plusGoodsIV, minusGoodsIV;
    private EditText goodsNumET;
    private TextView commitTV, cancelTV;
    private int position;//商品所属父位置
    private int innerPosition;//商品自身位置
    private String goodsId;
    private ShoppingCartContract.IPresenter iPresenter;
    /**
     * buyNum holds the last parsed or written field value. minSendUnit is the floor the minus
     * button keeps. minSendMultiple is the step size for both buttons.
     */
    private int buyNum, minSendUnit, minSendMultiple;

    public ModifyBuyNumDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_add_buy_num, null);
        plusGoodsIV = view.findViewById(R.id.yjj_plusGoodsIV);
        minusGoodsIV = view.findViewById(R.id.yjj_minusGoodsIV);
        goodsNumET = view.findViewById(R.id.yjj_goodsNumET);
        commitTV = view.findViewById(R.id.yjj_commitTV);
        cancelTV = view.findViewById(R.id.yjj_cancelTV);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }


    private void bindLayout() {
        plusGoodsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The field is re-parsed on each click, so hand-typed values are the base for
                    // the step: a field of 7 with multiple 5 becomes 12. There is no upper bound.
                    // An empty field, text that is not an integer, or a value beyond int range
                    // throws NumberFormatException, and the catch turns the click into a no-op.
                    buyNum = Integer.valueOf(goodsNumET.getText().toString().trim());
                    buyNum = buyNum + minSendMultiple;
                    goodsNumET.setText(String.valueOf(buyNum));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        minusGoodsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buyNum = Integer.valueOf(goodsNumET.getText().toString().trim());
                    // The step is taken only if the result stays at or above the minimum. With
                    // minimum 10 and multiple 5, 20 goes to 15 and then to 10; a click at 10 does
                    // nothing because 5 is below 10.
                    if (buyNum - minSendMultiple >= minSendUnit) {
                        buyNum = buyNum - minSendMultiple;
                        goodsNumET.setText(String.valueOf(buyNum));
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The typed number is sent exactly as parsed; the minimum and the multiple are
                    // applied only by the plus and minus buttons.
                    buyNum = Integer.valueOf(goodsNumET.getText().toString().trim());
                    iPresenter.setBuyNum(position, innerPosition, goodsId, buyNum);
                    // Reached only after a successful parse, so on bad input the dialog stays
                    // open.
                    dismiss();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Written after the listeners are set. The cursor goes to the end of the number so typing
        // appends to it.
        goodsNumET.setText(String.valueOf(buyNum));
        goodsNumET.setSelection(String.valueOf(buyNum).length());
    }

    public void show(int position, int innerPosition, GoodsDetailBeanEntity goods, ShoppingCartContract.IPresenter iPresenter) {
        this.position = position;
        this.innerPosition = innerPosition;
        this.goodsId = goods.getShoppingCartGoodsId();
        this.iPresenter = iPresenter;
        this.buyNum = goods.getBuyNum();
        this.minSendUnit = goods.getMinSendUnit();
        // These values must be set before bindLayout, which writes buyNum into the field.
        this.minSendMultiple = goods.getMinSendMultiple();
        bindLayout();
        show();
    }
}
