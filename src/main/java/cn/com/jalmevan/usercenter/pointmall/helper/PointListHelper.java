/*
 * Issues three independent requests for a pull-to-refresh list fragment that also implements
 * PointmallView: sign-in, sign-in status and point balance. Each parsed result goes to the
 * matching setter on that fragment. The only state the methods share is the fragment reference.
 */
package cn.com.jalmevan.usercenter.pointmall.helper;

import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.model.pointmall.UserCheck;
import cn.com.jalmevan.model.pointmall.UserCheckInfo;
import cn.com.jalmevan.model.pointmall.UserPoint;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.usercenter.pointmall.viewinterface.PointmallView;
import cn.com.jalmevan.utils.RequestParemUtils;

public class PointListHelper<T extends OldBasePullRecyclerViewFragment & PointmallView> extends BaseHelper {
    /**
     * Held with the intersection type so the success callbacks can call the PointmallView setters.
     */
    private T t;

    public PointListHelper(T t) {
        super(t);
        this.t = t;
    }

    public void requestSign() {
        RequestParem requestParem = RequestParemUtils.getSignin();

        // The parsed UserCheck reaches the view first, then the base listener's own success
        // handling runs.
        IonNetInterface.get().doRequest(requestParem, new TagRequestListner<UserCheck>(UserCheck.class) {
            @Override
            public boolean onSuccess(UserCheck data) throws Exception {
                t.setUserCheck(data);
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Follows the same flow as requestSign, but parses a UserCheckInfo and delivers it through
     * setUserCheckInfo.
     */
    public void requestIsSign() {
        RequestParem requestParem = RequestParemUtils.getIsSignin();

        IonNetInterface.get().doRequest(requestParem, new TagRequestListner<UserCheckInfo>(UserCheckInfo.class) {
            @Override
            public boolean onSuccess(UserCheckInfo data) throws Exception {
                t.setUserCheckInfo(data);
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Follows the same flow again, with the UserPoint result going to setUserPoint.
     */
    public void requestPoint() {
        RequestParem requestParem = RequestParemUtils.getPoint();

        IonNetInterface.get().doRequest(requestParem, new TagRequestListner<UserPoint>(UserPoint.class) {
            @Override
            public boolean onSuccess(UserPoint data) throws Exception {
                t.setUserPoint(data);
                return super.onSuccess(data);
            }
        });
    }
}
