/*
 * Fetches the default address for a fragment implementing IBrandAddressDefaultView and chooses
 * which of its two views to show. The response is parsed as a list of BrandAddress, and only its
 * first entry is used.
 */
package cn.com.jalmevan.brand.address.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.brand.address.viewinterface.IBrandAddressDefaultView;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;

import java.util.List;

public class BrandAddressDefaultHelper<T extends BaseFragment & IBrandAddressDefaultView> extends BaseHelper {

    private T t;

    public BrandAddressDefaultHelper(T baseFragment) {
        super(baseFragment);
        this.t = baseFragment;
    }

    public void requestDefaultAddress() {
        RequestParem requestParem = BrandRequestParemUtils.getBrandAddressDefault();

        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BrandAddress>(BrandAddress.class) {
            @Override
            public boolean onSuccess(List<BrandAddress> datas) throws Exception {
                // A null list, an empty list or a null first entry calls neither view method, so
                // on a successful but empty reply the fragment keeps whatever it showed before.
                if (datas != null && !datas.isEmpty() && datas.get(0) != null) {
                    t.showDefaultView(datas.get(0));
                }
                return super.onSuccess(datas);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                // Only a failed request switches to showNoDefaultView; a success with no usable
                // entry is handled by the check above.
                if (!e.isSuccess()) {
                    t.showNoDefaultView();
                }
            }
        });
    }
}
