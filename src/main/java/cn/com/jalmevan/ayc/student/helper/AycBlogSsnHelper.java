/*
 * Sends a delete request for one item by id. After the reply reports success, it calls delete() on
 * the fragment given to the constructor, which must be both a BaseFragment and an ISsnDelete.
 */
package cn.com.jalmevan.ayc.student.helper;

import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;

public class AycBlogSsnHelper<T extends BaseFragment & ISsnDelete> extends BaseHelper {

    private T t;

    public AycBlogSsnHelper(T t) {
        super(t);
        this.t = t;
    }

    public void deleteSsn(String id) {
        RequestParem requestParem = AycRequestParemUtils.getDeleteSSN(id);
        request(requestParem, new TagRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                // The base onEnd handling runs first. On failure nothing further happens, so the
                // list keeps the item.
                super.onEnd(e);
                if (e.isSuccess()) {
                    //删除成功，列表删除
                    t.delete();
                }
            }
        });

    }


}
