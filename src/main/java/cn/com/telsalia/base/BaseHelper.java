/*
 * Holds the page it serves and sends each request to the shared network interface, passing the
 * parameters and listener on unchanged.
 */
package cn.com.telsalia.base;

import cn.com.telsalia.net.NetInterfaceFactory;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.request.RequestListner;

/**
 * Per-fragment helper; its requests go through the shared network interface.
 */
public class BaseHelper {
    /**
     * The page that built this helper, for subclasses to use.
     */
    protected BaseFragment baseFragment;

    public BaseHelper(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public <T> void request(RequestParem requestParem, RequestListner<T> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, requestListner);
    }
}
