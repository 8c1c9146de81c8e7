/*
 * Shows the user's available credit line on a screen with a back arrow. initView first asks the
 * server whether the credit account is open. Only when that call succeeds does
 * requestAvailableCreditline send a second request, whose amount is written into quotaText
 * followed by 元. A failure at either step puts a prompt text in quotaText instead. The title comes
 * from the fragment's bundle: KEY_INT equal to 1 picks one title, and any other value or a missing
 * bundle picks the other.
 */
package cn.com.jalmevan.money;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.money.AyjAvailableBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;

/**
 * 俺有金借贷 (key-int 0 大额, 1 旗下): the user's 俺有金 credit, once it is open, shows the
 * available credit line, as the older 俺有金 loan screen (MoneyLoanActivity) shows it.
 */
public class MoneyBorrowFragment extends BaseFragment implements Key {

    private TextView quotaText;// 可用额度

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_borrow;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // A null bundle, or a KEY_INT of 0 or any value other than 1, gives the 大额借贷 title.
        setCenter(bundle != null && bundle.getInt(KEY_INT) == 1 ? "旗下借贷" : "大额借贷");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // quotaText has to be found before the request starts, because both request callbacks
        // write into it.
        quotaText = (TextView) findViewById(R.id.tv_available_money);
        request(MoneyRequestParemUtils.getIsOpenAyj(), new BaseDialogRequestLisenter<String>(this, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The outcome of this first call decides the branch: success chains the
                // credit-line request, and anything else shows the prompt to open the account.
                if (e.isSuccess()) {
                    requestAvailableCreditline();
                } else {
                    quotaText.setText("还没有开通俺有金,快去开通吧");
                }
            }
        });
    }

    /**
     * 获取可用额度
     */
    private void requestAvailableCreditline() {
        request(MoneyRequestParemUtils.getAvailableCreditline(), new BaseDialogRequestLisenter<AyjAvailableBean>(this, AyjAvailableBean.class) {

            @Override
            public boolean onSuccess(AyjAvailableBean ayjAvailableBean) throws Exception {
                // A null body is not written, so quotaText keeps its current text, and false is
                // returned instead of true.
                if (ayjAvailableBean == null) {
                    return false;
                }
                // For a credit line of 5000 the text reads 5000元.
                quotaText.setText(ayjAvailableBean.getAvailableCreditLine() + "元");
                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    quotaText.setText("剩余可用额度获取失败，请重试");
                }
            }
        });
    }
}
