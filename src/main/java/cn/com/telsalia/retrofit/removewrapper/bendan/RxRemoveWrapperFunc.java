/*
 * Unwraps a BaseBean response for an RxJava chain: it passes on only the data of a response whose
 * flag equals the success flag, and turns a null or failed response into a ResultException.
 */
package cn.com.telsalia.retrofit.removewrapper.bendan;

import cn.com.telsalia.retrofit.NetworkConfig;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.retrofit.wrapper.BaseBean;

import io.reactivex.functions.Function;

public class RxRemoveWrapperFunc<T> implements Function<BaseBean<T>, T> {

    /**
     * Error code used only for a null response; it stays null when the no-arg constructor is used.
     */
    private String mCstErrorCode;

    public RxRemoveWrapperFunc() {
    }

    public RxRemoveWrapperFunc(String cstErrorCode) {
        mCstErrorCode = cstErrorCode;
    }

    @Override
    public T apply(BaseBean<T> tempBean) throws Exception {

        if (tempBean == null) {
            throw new ResultException(mCstErrorCode, "服务器未知错误");
        } else if (!NetworkConfig.SUCCESS_FLAG.equals(tempBean.getFlag())) {
            throw new ResultException(tempBean.getFlag(),tempBean.getMessage());
        }

        return tempBean.getData();
    }

}
