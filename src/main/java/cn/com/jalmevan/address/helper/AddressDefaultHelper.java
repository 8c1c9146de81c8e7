/*
 * Fetches the user's default address for a fragment implementing IAddressDefaultView. A successful
 * response is passed to showDefaultView. Any unsuccessful end, whatever its cause, calls
 * showNoDefaultView instead, after super.onEnd has run.
 */
package cn.com.jalmevan.address.helper;

import cn.com.jalmevan.address.viewinterface.IAddressDefaultView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.RequestParemUtils;

public class AddressDefaultHelper<T extends BaseFragment & IAddressDefaultView> extends BaseHelper {
    private T view;
    public AddressDefaultHelper(T view) {
        super(view);
        this.view = view;
    }

    /**
     * Takes no input; the request is built entirely by RequestParemUtils.getAddressDefault.
     */
    public void requestDefaultAddress() {
        RequestParem addressDefault = RequestParemUtils.getAddressDefault();
        mNetInterface.doRequest(addressDefault, new LdingDialogRequestListner<Address>(Address.class) {
            @Override
            public boolean onSuccess(Address address) throws Exception {
                view.showDefaultView(address);
                return super.onSuccess(address);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.showNoDefaultView();
                }
            }
        });
    }
}
