/*
 * Toggles praise and favorite flags on a SellGoods item through the inherited request call. The
 * item's fields change only after a successful end, and then the IPostZanView host is told which
 * list position changed.
 */
package cn.com.jalmevan.sell.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.interfaces.IPostZanView;
import cn.com.jalmevan.utils.RequestParemUtils;

public class SellHomeNewestHelper<T extends BaseFragment & IPostZanView> extends BaseHelper {
    private T t;

    public SellHomeNewestHelper(T t) {
        super(t);
        this.t = t;
    }

    public void zanRequest(final SellGoods sellGoods, final int selectedPosition) {

        if (sellGoods == null) {
            return;
        }

        // 0 becomes 1 and 1 becomes 0; the request sends this target state.
        final int selected = (sellGoods.getIsPraise() + 1) % 2;

        request(RequestParemUtils.getPraisehitParem(sellGoods.getGoods_id(), selected), new LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    // The praise count moves with the new state: going to 1 adds one and going to
                    // 0 subtracts one, so 5 praises become 6 when selected is 1.
                    sellGoods.setPraises(sellGoods.getPraises() + (selected == 1 ? 1 : -1));
                    sellGoods.setIsPraise(selected);
                    t.setZanSelect(selectedPosition);
                }
            }
        });

    }


    public void favoritesRequest(final SellGoods sellGoods, final int selectedPosition) {

        // Same 0/1 flip as praise; success only stores isFav, with no counter, and reuses
        // setZanSelect to report the position.
        final int selected = (sellGoods.getIsFav() + 1) % 2;

        request(RequestParemUtils.getFavoritesParem(sellGoods.getGoods_id(), selected), new LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    sellGoods.setIsFav(selected);
                    t.setZanSelect(selectedPosition);
                }
            }

        });

    }
}
