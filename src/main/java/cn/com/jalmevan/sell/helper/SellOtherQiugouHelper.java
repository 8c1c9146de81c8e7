/*
 * Removes a need by id through the inherited request call, then has the hosting fragment reload
 * through updata when the request ends successfully.
 */
package cn.com.jalmevan.sell.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;

public class SellOtherQiugouHelper<T extends BaseFragment & ISellCommentList> extends BaseHelper {

    private T t;

    public SellOtherQiugouHelper(T t) {
        super(t);
        this.t = t;
    }

    public void removeNeedGoods(String id) {
        request(RequestParemUtils.getRemoveNeeds(id), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                // Base onEnd handling runs before the success check, and a failed result leaves
                // the list as it is.
                super.onEnd(e);
                if (e.isSuccess()) {
                    t.updata();
                }
            }
        });
    }

}
