/*
 * Posts new comments and deletes existing ones through the inherited request call, and in both
 * cases asks the hosting fragment to reload its list through updata.
 */
package cn.com.jalmevan.sell.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;

public class SellCommentListHelper<T extends BaseFragment & ISellCommentList>
		extends BaseHelper {

	private T t;

	public SellCommentListHelper(T t) {
		super(t);
		this.t = t;
	}

	public void sendComment(String goodsId, String content, String replyUid,
                            final String pid) {

		request(
				RequestParemUtils.getCreateComment(goodsId, content, replyUid,
						pid), new LdingDialogRequestListner<Comments>(
						Comments.class) {
					@Override
					public boolean onSuccess(Comments data) throws Exception {
						// The refresh is triggered before the base success handling, and only on
						// the success path of the parsed Comments response.
						t.updata();
						return super.onSuccess(data);
					}
				});

	}

	public void delete(String id) {

		// Delete passes an extra text to the listener and refreshes only when the ended result
		// reports success.
		request(RequestParemUtils.deleteComment(id), new LdingDialogRequestListner<String>(String.class, "删除中") {
			@Override
			public void onEnd(ResultMessage e) {
				super.onEnd(e);
				if (e.isSuccess()) {
					t.updata();
				}
			}
		});

	}

}
