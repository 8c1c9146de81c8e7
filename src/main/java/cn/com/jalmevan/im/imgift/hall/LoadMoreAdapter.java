/*
 * Wraps CommonAdapter so a list longer than MAX_SIZE shows only its first MAX_SIZE items plus a
 * footer row, and tapping the footer switches between the collapsed view and the full list.
 * getItemCount, getItemViewType and isFooter all derive the footer position from the data size and
 * loadMoreMode. The footer click flips the mode and rebinds everything.
 */
package cn.com.jalmevan.im.imgift.hall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class LoadMoreAdapter<T> extends CommonAdapter<T> {
    private static int LOAD_MORE = -1;
    private static int NORMAL = 0;
    private static final int MAX_SIZE = 16;
    private LayoutInflater inflater;
    /**
     * Starts collapsed; true means only the first MAX_SIZE items are shown.
     */
    private boolean loadMoreMode = true;
    private Context context;

    public LoadMoreAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE) {
            View itemView = inflater.inflate(R.layout.im_footer_load_more, null);
            // The footer holder is inflated from its own layout, not from layoutId, and gets -1 in
            // place of a layout id.
            return new ViewHolder(context, itemView, parent, -1);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == LOAD_MORE) {
            // loadMoreMode means the list is collapsed to MAX_SIZE items
            if (loadMoreMode) {
                // The collapsed label includes the full item count, e.g. 20 for a 20-item list.
                holder.setText(R.id.loadMore, "查看全部" + mDatas.size() + "款礼物");
            } else {
                holder.setText(R.id.loadMore, "收起展示");
            }
            holder.setOnItemClickListener(position, null, new OnRecyclerViewItemClickListener() {
                @Override
                public void onClick(int position, Object o) {
                    loadMoreMode=!loadMoreMode;
                    notifyDataSetChanged();
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Lists shorter than MAX_SIZE never get a footer.
        if (mDatas.size() < MAX_SIZE) {
            return NORMAL;
        }
        if (position >= MAX_SIZE&&loadMoreMode) {
            return LOAD_MORE;
        } else if (!loadMoreMode&&position==mDatas.size()) {
            return LOAD_MORE;
        }
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // With 20 items: collapsed gives 17 rows with the footer at position 16, expanded gives 21
        // rows with the footer at position 20; exactly 16 items gives 16 rows and no footer.
        if (mDatas.size() > MAX_SIZE) {
            if (loadMoreMode){
                return MAX_SIZE+1;
            }
            return mDatas.size()+1;
        }
        return mDatas.size();
    }

    @Override
    public void convert(ViewHolder holder, T t) {

    }

    /**
     * Reports the same footer positions that getItemCount reserves: MAX_SIZE when collapsed, or
     * the data size when expanded.
     */
    public boolean isFooter(int position) {
        if (mDatas.size() > MAX_SIZE) {
            if (loadMoreMode&&position==MAX_SIZE) {
                return true;
            }else if (!loadMoreMode&&position==mDatas.size()){
                return true;
            }
        }
        return false;
    }
}
