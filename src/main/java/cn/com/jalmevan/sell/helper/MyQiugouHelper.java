/*
 * Sends a remove-needs request for a given id through the inherited request call and, once it ends
 * successfully, asks the hosting fragment to refresh through its updata method.
 */
package cn.com.jalmevan.sell.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;

public class MyQiugouHelper<T extends BaseFragment & ISellCommentList> extends BaseHelper {

    private T t;

    public MyQiugouHelper(T t) {
        super(t);
        this.t = t;
    }

    public void removeNeedGoods(String id) {
        request(RequestParemUtils.getRemoveNeeds(id), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                // The base onEnd runs first, and the refresh happens only when the result reports
                // success.
                super.onEnd(e);
                if (e.isSuccess()) {
                    t.updata();
                }
            }
        });
    }

}
