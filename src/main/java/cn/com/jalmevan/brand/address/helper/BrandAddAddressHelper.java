/*
 * Sends address create and update requests for a fragment that also implements
 * IBrandAddAddressView, and reports each outcome to that view and as a toast. Each method builds
 * its request parameters from a BrandAddress through BrandRequestParemUtils and passes an
 * anonymous LdingDialogRequestListner to the inherited mNetInterface. The listener's onSuccess
 * hands the result to the view. Its onEnd shows the server message on failure or a fixed
 * confirmation text on success.
 */
package cn.com.jalmevan.brand.address.helper;

import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.brand.address.viewinterface.IBrandAddAddressView;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.brand.model.BrandAddressResult;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BrandAddAddressHelper<T extends BaseFragment & IBrandAddAddressView> extends BaseHelper {

    /**
     * The same fragment passed to the constructor, kept with its view type so the listeners can
     * call addSuccess and editSuccess on it.
     */
    private T t;

    public BrandAddAddressHelper(T baseFragment) {
        super(baseFragment);
        this.t = baseFragment;
    }

    /**
     * The response is parsed as a single BrandAddressResult, which addSuccess receives before the
     * base listener's own onSuccess runs.
     */
    public void addAddress(BrandAddress brandAddress) {
        RequestParem requestParem = BrandRequestParemUtils.getBrandAddressAdd(brandAddress);

        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BrandAddressResult>(BrandAddressResult.class, "请稍候...") {
            @Override
            public boolean onSuccess(BrandAddressResult data) throws Exception {
                t.addSuccess(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                // super.onEnd runs first in both branches; a failure shows whatever message the
                // ResultMessage carries.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                } else {
                    AlyToast.show("添加成功");
                }
            }
        });

    }

    public void editAddress(BrandAddress brandAddress) {
        // Updates parse the response as a plain BaseBean whose content is not read; editSuccess
        // takes no argument.
        RequestParem requestParem = BrandRequestParemUtils.getBrandAddressUpdate(brandAddress);

        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BaseBean>(BaseBean.class, "请稍候...") {
            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                t.editSuccess();
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                } else {
                    AlyToast.show("操作成功");
                }
            }
        });
    }
}
