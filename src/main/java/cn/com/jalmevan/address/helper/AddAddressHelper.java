/*
 * Sends add and update address requests for a fragment that also implements IAddAddressView, and
 * reports success back through that view. Each request goes through an LdingDialogRequestListner
 * built with the text "请稍候...". On success the view's addSuccess or editSuccess is called. When a
 * request ends unsuccessfully, the server message is shown as a toast.
 */
package cn.com.jalmevan.address.helper;

import cn.com.jalmevan.address.viewinterface.IAddAddressView;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.address.AddressResult;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * The intersection bound lets one object be passed to BaseHelper as a fragment and also be called
 * back as the view.
 */
public class AddAddressHelper<T extends BaseFragment & IAddAddressView> extends BaseHelper {
    private T view;
    public AddAddressHelper(T view) {
        super(view);
        this.view = view;
    }

    /**
     * typeFrom is forwarded into the add request, and the parsed AddressResult is handed to
     * view.addSuccess.
     */
    public void addAddress(Address address,String typeFrom){
        RequestParem requestParem = RequestParemUtils.getAddressAdd(address,typeFrom);
        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<AddressResult>(AddressResult.class,"请稍候...") {
            @Override
            public boolean onSuccess(AddressResult addressResult) throws Exception {
                view.addSuccess(addressResult);
                return super.onSuccess(addressResult);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // super.onEnd runs first; the toast appears only when the result is not
                // successful.
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike addAddress, the update response body is not passed on; only editSuccess is signalled.
     */
    public void editAddress(Address address) {
        RequestParem requestParem= RequestParemUtils.getAddressUpdate(address);
        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BaseBean>(BaseBean.class, "请稍候...") {
            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                view.editSuccess();
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
