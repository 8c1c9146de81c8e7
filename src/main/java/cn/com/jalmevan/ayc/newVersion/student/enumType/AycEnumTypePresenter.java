/*
 * Fetches every enum list in one request and caches the parsed AllEnumBean through
 * EnumDS.setAllEnumBean. The request listener carries the caller's tag and is told to parse the
 * response as AllEnumBean.
 */
package cn.com.jalmevan.ayc.newVersion.student.enumType;

import cn.com.jalmevan.ayc.newVersion.model.student.enumType.AllEnumBean;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;

public class AycEnumTypePresenter implements AycEnumTypeContract.IPresenter {
    private AycEnumTypeContract.IView mView;
    private String mTag;

    public AycEnumTypePresenter(AycEnumTypeContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getAllEnumList() {
        EnumDS.getNewAycAllEnumList(new RequestListner<AllEnumBean>(mTag,AllEnumBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(AllEnumBean result) throws Exception {
                // The result is cached before super.onSuccess runs, so the cache is filled
                // whatever the base listener returns.
                EnumDS.setAllEnumBean(result);
                LogUtils.e("保存俺有才枚举类型成功");
                return super.onSuccess(result);
            }
        });
    }
}
