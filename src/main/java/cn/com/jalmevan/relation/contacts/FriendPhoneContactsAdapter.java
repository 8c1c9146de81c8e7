/*
 * Binds phone-contact rows to a recycler list, showing each contact's local name, account name and
 * avatar plus one action button whose label, colors and click result depend on the row's relation
 * value. Tapping a row that has a user id opens that user's profile. Tapping the button builds a
 * follow request or an invite request and hands it to the FollowListener registered by the owning
 * screen, which performs the network call. Button taps made while logged out open login instead.
 */
package cn.com.jalmevan.relation.contacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendPhoneContactsAdapter extends CommonAdapter<FUserBean> {
    /**
     * Null until setFollowListener is called; button taps before that are dropped by the null
     * checks in the click handler.
     */
    private FollowListener followListener;

    /**
     * Both callbacks receive the row's layout position so the caller can find and update the
     * matching list entry when its request returns.
     */
    public interface FollowListener {
        void follow(AddDelBean addDelBean, int postion);
        void yaoqing(FUserBean addDelBean, int postion);
    }
    public FriendPhoneContactsAdapter(final Context context, int layoutId, List<FUserBean> datas) {
        super(context, layoutId, datas);
        setOnItemClickListener(new OnItemClickListener<FUserBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, FUserBean bean, int position) {
                // Rows without a user id, such as contacts not matched to an account, do nothing
                // on tap. The context given to the constructor must be an Activity, or the cast
                // below throws ClassCastException.
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    UserBean3 bean1 = new UserBean3();
                    bean1.setUserId(bean.getUserId());
                    bean1.setName(bean.getName());
                    bean1.setEntityName(bean.getEntityName());
                    JumpUtils.toOtherUserCenterActivity111((Activity) context, bean1);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, FUserBean o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void convert(final ViewHolder holder, final FUserBean fUserBean) {
        holder.setText(R.id.tvLocalName, fUserBean.getLocalName());
        holder.setText(R.id.tvName, fUserBean.getName());
        LoadImgUtils.loadAvatar((ImageView) holder.getView(R.id.avatar), fUserBean.getAvatar(), fUserBean.getUserId());
        TextView textView = holder.getView(R.id.tvAttention);
//        关系 0不相关 1已关注 2被关注 3互相关注
        switch (fUserBean.getRelation()) {
            case 0:
                textView.setText("关注");
                textView.setBackgroundColor(Color.parseColor("#FFDC5B"));
                textView.setTextColor(Color.BLACK);
                break;
            case 1:
                textView.setText("已关注");
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                textView.setText("关注");
                textView.setBackgroundColor(Color.parseColor("#FFDC5B"));
                textView.setTextColor(Color.BLACK);
                break;
            case 3:
                textView.setText("互相关注");
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                textView.setText("邀请");
                textView.setBackgroundColor(Color.parseColor("#FFDC5B"));
                textView.setTextColor(Color.BLACK);
                // For unmatched contacts the presenter sets the name equal to the local name, so
                // without clearing it the same text would show twice.
                holder.setText(R.id.tvName, "");
                break;
        }
        // One list per bound row, captured by the listener; it is cleared before each use so
        // repeated taps send only this row's id.
        final List<String> idList = new ArrayList<>();

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at tap time, not at bind time.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mContext);
                    return;
                }
                // Relation is read again at tap time, so once the fragment updates the bean, a
                // followed row stops sending follow requests.
                switch (fUserBean.getRelation()) {
                    case 0:
                    case 2:
                        idList.clear();
                        idList.add(fUserBean.getUserId());
                        AddDelBean addDelBean = new AddDelBean();
                        addDelBean.setAdd(idList);
                        if (null != followListener) {
                            // Layout position is taken at tap time so it reflects where the row
                            // currently sits.
                            followListener.follow(addDelBean, holder.getLayoutPosition());
                        }
                        break;
                    case 1:
                    case 3:
                        break;
                    // Rows outside 0 to 3 ask the listener to invite this contact.
                    default:
                        if (null != followListener) {
                            followListener.yaoqing(fUserBean, holder.getLayoutPosition());
                        }
                        break;
                }
            }
        });
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }
}
