/*
 * List adapter for home-page tags built on the project's BaseRecyclerViewAdapter. There is a
 * single view type, so every row uses TagViewHolder. Each holder looks up its icon and name views
 * lazily and caches them. bindData loads the tag's icon and name. For tags whose jump type equals
 * "500071", bindData parses the jump parameters as JSON and reports an "asa_merc_home_index_list"
 * event with the "key_id" value and the row position.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.main.bean.TakeoutTagBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.HashMap;
import java.util.List;

public class TakeoutHomeTagListAdapter extends BaseRecyclerViewAdapter<TakeoutTagBean> {

    public TakeoutHomeTagListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutTagBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root view's layout attributes from the XML are not
        // applied as layout params.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_home_tag_list, null));
    }

    @Override
    protected int getViewType(int position) {
        // Every position reports type 0, so getViewHolder always builds a TagViewHolder.
        return 0;
    }

    private class TagViewHolder extends BaseRecyclerViewHolder<TakeoutTagBean> {

        private ImageView mTagIV;
        private TextView mTagNameTV;

        /**
         * The view is found by id only when isNeedNew reports so, then kept in mTagIV for later
         * binds of this holder.
         */
        public ImageView getmTagIV() {
            if (isNeedNew(mTagIV))
                mTagIV = (ImageView) findViewById(R.id.iv_tag);
            return mTagIV;
        }

        public TextView getmTagNameTV() {
            if (isNeedNew(mTagNameTV)) mTagNameTV = (TextView) findViewById(R.id.tv_tag_name);
            return mTagNameTV;
        }

        public TagViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, TakeoutTagBean bean) {
            LoadImgUtils.loadImage(getmTagIV(), bean.getShowIcon());
            NoNullUtils.setText(getmTagNameTV(), bean.getShowName());
            try {
                if (NoNullUtils.isEqule("500071", bean.getAPPJumpType())) {
                    String appJumpParams = bean.getAppJumpParams();
                    // Gson yields null for a null or empty parameter string, so the event is
                    // skipped in that case.
                    HashMap hashMap = Constant.gson.fromJson(appJumpParams, HashMap.class);
                    if (hashMap != null && !TextUtils.isEmpty("key_id"))
                        InvokeOutputUtils.onEvent("asa_merc_home_index_list", (String) hashMap.get("key_id"), "" + position);
                }
            } catch (Exception e) {
                // Bad JSON or a non-string "key_id" is caught here so the row still shows its icon
                // and name.
                e.printStackTrace();
            }
        }
    }
}
