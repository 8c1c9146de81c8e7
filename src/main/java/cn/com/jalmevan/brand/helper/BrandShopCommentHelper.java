/*
 * Sends delete, add and praise requests for shop comments on behalf of a fragment that implements
 * IBrandCommentView. Each request's onEnd either toasts the server message or, on success, calls
 * the matching view callback with the list position it was given, so the fragment can update that
 * row.
 */
package cn.com.jalmevan.brand.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.brand.viewinterface.IBrandCommentView;
import cn.com.jalmevan.model.brand.BrandShopCommentBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BrandShopCommentHelper<T extends BaseFragment & IBrandCommentView> extends BaseHelper {

    private T t;

    public BrandShopCommentHelper(T baseFragment) {
        super(baseFragment);
        this.t = baseFragment;
    }

    /**
     * 删除评论
     *
     * @param shopId
     * @param commentBean
     */
    public void deleteComment(final int position, String shopId, BrandShopCommentBean commentBean) {
        // commentBean must be non-null; only its comment id is sent, alongside shopId.
        RequestParem requestParem = BrandRequestParemUtils.delBrandShopComment(shopId, commentBean.getCommentId());

        // The response, typed as String, is not read; only success or failure decides what
        // happens.
        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    t.onDelete(position);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * 添加评论
     *
     * @param shopId
     * @param targetTd
     * @param targetUserName
     * @param content
     */
    public void addShopComment(final int position, String shopId, int targetTd, String targetUserName, String content) {

        // targetTd, targetUserName and content go into the request unchanged; the view is told
        // only the position.
        RequestParem requestParem = BrandRequestParemUtils.addBrandShopComment(shopId, targetTd, targetUserName, content);

        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    t.onAddComment(position);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * type is both sent with the request and passed back to onPraise, so the view applies the same
     * action the server accepted.
     */
    public void praiseShopComment(final int position, String shopId, int targetTd, String targetUserName, final int type) {
        //添加点赞
        RequestParem requestParem = BrandRequestParemUtils.praiseBrandShopComment(shopId, targetTd, targetUserName, type);

        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    t.onPraise(position, type);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
