/*
 * Deletes a user's published goods or marks them as sold through the inherited request call. Each
 * success refreshes the hosting fragment through updata, and deletion also posts a string event on
 * the default EventBus.
 */
package cn.com.jalmevan.sell.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;

import org.greenrobot.eventbus.EventBus;

public class SellUserCenterMyFabuHelper<T extends BaseFragment & ISellCommentList> extends BaseHelper {

    private T t;

    public SellUserCenterMyFabuHelper(T t) {
        super(t);
        this.t = t;
    }

    public void delete(String goods_id) {
        request(RequestParemUtils.getRemoveGoods(goods_id), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    t.updata();
                    // The string "999" is posted after the refresh, so subscribers for String
                    // events on the default bus receive it.
                    EventBus.getDefault().post("999");
                }
            }
        });
    }


    public void sellOut(String goods_id) {
        request(RequestParemUtils.getSellOutGoods(goods_id), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Sell-out only refreshes the list and posts no event.
                if (e.isSuccess()) {
                    t.updata();
                }
            }
        });
    }
}
