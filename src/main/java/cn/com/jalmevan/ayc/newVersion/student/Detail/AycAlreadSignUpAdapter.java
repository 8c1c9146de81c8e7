/*
 * Binds each signed-up user to a row showing avatar, name and entity name, using one row layout
 * for all positions.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class AycAlreadSignUpAdapter extends BaseRecyclerViewAdapter<UserBean3> {

    public AycAlreadSignUpAdapter(Context context, List<UserBean3> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getViewType(int position) {
        // Every position uses view type 0, so only one kind of holder is ever created.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(context, inflater.inflate(R.layout.ayc_alread_signup_item, parent, false)) {
            @Override
            public void bindData(int position, Object data) {
                super.bindData(position, data);
                // Data arrives as Object, so it is cast back to the adapter's element type before
                // its fields are read.
                UserBean3 userBean3 = (UserBean3) data;
                // Both the avatar value and the user id are handed to the avatar loader.
                LoadImgUtils.loadAvatar((ImageView) getView(R.id.sign_up_item_logo), userBean3.getAvatar(), userBean3.getUserId());
                setText(R.id.sign_up_item_name, userBean3.getName());
                setText(R.id.sign_up_item_school, userBean3.getEntityName());
            }
        };
    }
}
