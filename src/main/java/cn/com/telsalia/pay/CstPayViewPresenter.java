package cn.com.telsalia.pay;

import android.content.Context;

import cn.com.telsalia.widget.toast.AlyToast;

/**
 * Presenter of the pay-way view. The bank-card pay ways (15, 16) need a card bound in the host
 * app's bank wallet, which the purchasing app does not hold: the choice goes back.
 */
public class CstPayViewPresenter implements IPayViewConstact.IPresenter {
    private IPayViewConstact.IView iView;
    private Context context;

    public CstPayViewPresenter(IPayViewConstact.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    @Override
    public void checkHasPFcard(int provider, IPayWayModel payWayModel) {
        // No card lookup is made: the view is told a search began, the user is asked to bind a
        // card, and the choice always goes back.
        iView.onPFindingCard(provider);
        AlyToast.show("请先绑定银行卡");
        iView.onPFCheckBack();
    }
}
