/*
 * A bottom-anchored, screen-wide dialog for buying vote packages. The constructor configures the
 * window and inflates the content. setVotePayTypeBean then fills the views from one package and
 * wires the quantity buttons, the close icon and the pay button. goodsCount and priceCount are
 * shared by those handlers: the minus and plus buttons change the count and recompute the price,
 * and the pay button sends the count, price and ballots to the presenter.
 */
package cn.com.jalmevan.community.newVersion.widget.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.activity.VotePayContract;
import cn.com.jalmevan.community.newVersion.model.VotePayTypeBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LoadImgUtils;

public class VotePayDialog extends Dialog {
    private View contentView;
    private Context context;
    private VotePayContract.IPresenter iPresenter;
    /**
     * Total price for goodsCount packages; it starts at one package's price.
     */
    private float priceCount;
    private int goodsCount = 1;
    private int balletCount;
    private int payWay = 0;
    private VotePayTypeBean votePayTypeBean;

    public VotePayDialog(Context context, VotePayContract.IPresenter iPresenter) {
        super(context);
        this.context = context;
        this.iPresenter = iPresenter;
        initView(context);
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.community_dialog_vote_pay, null);

        // The window feature is requested before setContentView, which the platform requires. The
        // transparent background and zero decor padding let the layout sit flush against the
        // bottom edge.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = Constant.SCREEN_WIDTH;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);
        setContentView(contentView);
    }

    public void setVotePayTypeBean(final VotePayTypeBean votePayTypeBean, final int voteId) {
        this.votePayTypeBean = votePayTypeBean;
        priceCount = votePayTypeBean.getPrice();
        // Ballots start at one package's count and are recomputed from the quantity when paying.
        balletCount = votePayTypeBean.getBallet();
        ImageView imageView = contentView.findViewById(R.id.typeImageIV);
        LoadImgUtils.loadImageWithThumb(imageView, votePayTypeBean.getPic());
        ((TextView) contentView.findViewById(R.id.goodsPriceTV)).setText("¥" + votePayTypeBean.getPrice());
        ((TextView) contentView.findViewById(R.id.goodsBallet)).setText("等于" + votePayTypeBean.getBallet() + "张票");

        final RadioGroup payWayRG = contentView.findViewById(R.id.payWayRG);
        final TextView doPayTV = contentView.findViewById(R.id.doPayTV);
        doPayTV.setText("确认支付¥" + priceCount);
        doPayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no radio button checked the id is -1, no view is found, and the click does
                // nothing.
                View viewById = findViewById(payWayRG.getCheckedRadioButtonId());
                if (viewById != null) {
                    int payWay = -1;
                    // The alipayRB button maps to 0, wechatRB to 1, and any other checked button
                    // to -1.
                    if (R.id.alipayRB == payWayRG.getCheckedRadioButtonId()) {
                        payWay = 0;
                    } else if (R.id.wechatRB == payWayRG.getCheckedRadioButtonId()) {
                        payWay = 1;
                    }
                    // Ballots scale with quantity; for example, 3 packages of 10 ballots give 30.
                    // The counts are set on the presenter before the order request.
                    balletCount = goodsCount * votePayTypeBean.getBallet();
                    iPresenter.setBalletCount(balletCount);
                    iPresenter.setCoinCount(priceCount);
                    iPresenter.getPayOrder(votePayTypeBean.getId(), goodsCount, voteId, payWay);
                }
            }
        });
        final TextView goodsCountTV = contentView.findViewById(R.id.goodsCountTV);
        ImageView goodsCountMinusIV = contentView.findViewById(R.id.goodsCountMinusIV);
        goodsCountMinusIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1.
                if (goodsCount > 1) {
                    goodsCount--;
                    // The price is multiplied as a decimal built from its string form, so "9.9" ×
                    // 3 gives exactly 29.7 before being stored back as a float, with no binary
                    // float error in the product.
                    priceCount = new BigDecimal(String.valueOf(votePayTypeBean.getPrice())).multiply(new BigDecimal(goodsCount)).floatValue();
                    goodsCountTV.setText(goodsCount + "");
                    doPayTV.setText("确认支付¥" + priceCount);
                }
            }
        });
        final ImageView goodsCountAddIV = contentView.findViewById(R.id.goodsCountAddIV);
        goodsCountAddIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; each press also gives the pay button its yellow
                // background and makes it clickable.
                goodsCount++;
                priceCount = new BigDecimal(String.valueOf(votePayTypeBean.getPrice())).multiply(new BigDecimal(goodsCount)).floatValue();
                goodsCountTV.setText(goodsCount + "");
                doPayTV.setText("确认支付¥" + priceCount);
                doPayTV.setBackgroundResource(R.color.yellow_FFF100);
                doPayTV.setClickable(true);
            }
        });
        ImageView closeIV = contentView.findViewById(R.id.closeIV);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
