/*
 * Sends the two order requests for a fragment that is also an EarthTempleView, and passes each
 * success result back to that fragment. requestOrderDetail parses the reply as
 * EarthTempleDetailBean and calls setDetail. requestToSend ignores the String reply and calls
 * toSend with the position it was given. Each callback runs before the base listener's onSuccess,
 * and that method's return value is passed on.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.user.EarthTempleDetailBean;
import cn.com.jalmevan.utils.RequestParemUtils;

/**
 * The bound lets one object act both as the fragment given to BaseHelper and as the view that
 * receives callbacks.
 */
public class EarthTempleHelper<T extends BaseFragment & EarthTempleView> extends BaseHelper {
    private T t;

    public EarthTempleHelper(T t) {
        super(t);
        this.t = t;
    }

    /**
     * 开始配送
     *
     * @param position
     * @param orderId
     */
    public void requestToSend(final int position, String orderId) {
        request(RequestParemUtils.getEarhthTempleToSend(orderId), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                t.toSend(position);
                return super.onSuccess(s);
            }
        });
    }


    /**
     * 请求详情
     * @param orderId
     */

    public void requestOrderDetail(String orderId) {
        request(RequestParemUtils.getEarhthTempleOrderDetail(orderId), new LodingTagRequestListner<EarthTempleDetailBean>(EarthTempleDetailBean.class) {
            @Override
            public boolean onSuccess(EarthTempleDetailBean earthTempleDetailBean) throws Exception {
                t.setDetail(earthTempleDetailBean);
                return super.onSuccess(earthTempleDetailBean);
            }
        });
    }
}
