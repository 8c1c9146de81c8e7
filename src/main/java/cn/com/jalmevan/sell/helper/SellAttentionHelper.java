/*
 * Toggles the attention state of an Attention item on the server and mirrors the change locally.
 * The new status is computed before the request. Only after a successful end is it written back to
 * the item, the fragment refreshed through updata and a toast shown.
 */
package cn.com.jalmevan.sell.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.bean.Attention;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SellAttentionHelper<T extends BaseFragment & ISellCommentList> extends BaseHelper {

    private T t;

    public SellAttentionHelper(T t) {
        super(t);
        this.t = t;
    }

    public void attentionGoods(boolean isNewAttention, final Attention attentionItem) {
        // Flips between 0 and 1: a status of 0 becomes 1 and 1 becomes 0. It is final so the
        // callback stores the same value that was sent.
        final int status = (attentionItem.getStatus() + 1) % 2;
        // isNewAttention picks which user id the request targets, getUid or getAttention_uid.
        request(RequestParemUtils.getAttentionhitParem(isNewAttention ? attentionItem.getUid() : attentionItem.getAttention_uid(), status), new LodingTagRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                LogUtils.d("attentionGoods >>>>>>>>>>" + s);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    LogUtils.d("ResultMessage >>>>>>>>>>" + e.isSuccess());
                    attentionItem.setStatus(status);
                    t.updata();
                    AlyToast.show("取消成功");
                }
            }

        });

    }
}
