/*
 * Lists pictures grouped by date: each row shows a date label above a four-column grid driven by
 * the row's own ImGroupFileListAdapter. In edit mode, tapping a picture toggles its selected flag,
 * keeps the row holder's selectedList in step, and reports the picture URL to the registered
 * OnPhotoSelcetListener. It then sets the date group's flag from how many of its pictures are in
 * selectedList. Outside edit mode, a tap opens the photo viewer at that picture's position within
 * its group. Selection lives on the beans themselves, so it is re-read whenever a row is bound.
 */
package cn.com.jalmevan.im.imgroupmanager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.util.ArrayList;
import java.util.List;

public class ImGroupFileHasDateListAdapter extends OldBaseRecyclerViewAdapter<ImGroupFileHasDateListAdapter.ViewHolder, PictureWithDateInfoBean> {
    /**
     * Handed to each inner grid adapter when a holder is created, and again on every bind.
     */
    private boolean isEdit = false;
    private OnPhotoSelcetListener onPhotoSelcetListener;

    public interface OnPhotoSelcetListener {
        void onSelected(String photosId);

        void onSelected(List<String> photosId);

        void onUnSelected(String photosId);

        void onUnSelected(List<String> photosId);
    }

    public ImGroupFileHasDateListAdapter(Context context, List<PictureWithDateInfoBean> list) {
        this(context, list, false);
    }

    public ImGroupFileHasDateListAdapter(Context context, List<PictureWithDateInfoBean> list, boolean isEdit) {
        super(context, list);
        this.isEdit = isEdit;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.im_item_file_has_date_list, null, isEdit));
    }

    @Override
    protected void setItem(final ViewHolder holder, final int position, final PictureWithDateInfoBean pictureWithDateInfoBean) {
        setText(holder.getDateTV(), pictureWithDateInfoBean.getDate());
        // Each bind re-attaches the holder's grid adapter and swaps in this group's pictures,
        // because a recycled holder may still show another group.
        holder.getPhotosRecylerView().setAdapter(holder.adapter);
        holder.adapter.setList(pictureWithDateInfoBean.getPictureInfoList());
        // selectedList is rebuilt from the beans' flags, because the holder may have served
        // another date group; null pictures are skipped.
        holder.selectedList.clear();
        if (pictureWithDateInfoBean.getPictureInfoList() != null) {
            for (PictureInfoBean bean : pictureWithDateInfoBean.getPictureInfoList()) {
                if (bean != null && bean.isSelected()) {
                    holder.selectedList.add(bean);
                }
            }
        }
        holder.adapter.setEdit(isEdit);
        holder.adapter.notifyDataSetChanged();
        // A new listener is set on each bind so the closure refers to this row's group and holder.
        holder.adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<PictureInfoBean>() {
            @Override
            public void onClick(int position, PictureInfoBean pictureInfoBean) {
                if (pictureInfoBean != null) {
                    if (isEdit) {
                        // The bean's flag flips in every case. The holder's list update, the
                        // listener callback and the cell redraw happen only when a listener is
                        // registered.
                        if (pictureInfoBean.isSelected()) {
                            pictureInfoBean.setSelected(false);
                            if (onPhotoSelcetListener != null) {
                                holder.selectedList.remove(pictureInfoBean);
                                onPhotoSelcetListener.onUnSelected(pictureInfoBean.getUrl());
                                holder.adapter.notifyItemChangedReally(position);
                            }
                        } else {
                            pictureInfoBean.setSelected(true);
                            if (onPhotoSelcetListener != null) {
                                holder.selectedList.add(pictureInfoBean);
                                onPhotoSelcetListener.onSelected(pictureInfoBean.getUrl());
                                holder.adapter.notifyItemChangedReally(position);
                            }
                        }
                        // The group is selected only when its selected count reaches its picture
                        // count; for example, 3 of 3 gives true and 2 of 3 gives false.
                        if (holder.selectedList.size() < pictureWithDateInfoBean.getPictureInfoList().size()) {
                            pictureWithDateInfoBean.setSelected(false);
                        } else {
                            pictureWithDateInfoBean.setSelected(true);
                        }
                    } else {
                        // The cast requires the adapter to have been built with an Activity
                        // context; position is the index inside this date group's picture list.
                        JumpUtils.toPhotosActivity((Activity) context, position, pictureWithDateInfoBean.getPictureInfoList()
                        );
                    }
                }
            }
        });
    }

    public void setOnPhotoSelectListener(OnPhotoSelcetListener onPhotoSelectListener) {
        this.onPhotoSelcetListener = onPhotoSelectListener;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Collects the picture ids of the non-null beans; a null list gives an empty result.
     */
    private List<String> getPhotos(List<PictureInfoBean> list) {
        List<String> photosId = new ArrayList<>();
        if (list != null)
            for (PictureInfoBean pictureInfoBean : list) {
                if (pictureInfoBean != null) {
                    photosId.add(pictureInfoBean.getPictureId());
                }
            }
        return photosId;
    }

    /**
     * Shows the selected or unselected check icon; a null view is ignored.
     */
    private void setSelected(ImageView pictureCheckT, boolean selected) {
        if (pictureCheckT != null) {
            if (selected) {
                pictureCheckT.setImageResource(R.drawable.icon_check_select);
            } else {
                pictureCheckT.setImageResource(R.drawable.icon_check_unselect);
            }
        }
    }

    public class ViewHolder extends OldBaseRecyclerViewHolder<PictureWithDateInfoBean> {
        private TextView dateTV;
        private RecyclerView photosRecylerView;
        private ImageView checkBox;
        public List<PictureInfoBean> list = new ArrayList<>();
        public List<PictureInfoBean> selectedList = new ArrayList<>();
        /**
         * Built when the holder is created, so it takes the adapter's edit flag at that moment and
         * starts with an empty list that setItem replaces.
         */
        public ImGroupFileListAdapter adapter = new ImGroupFileListAdapter(context, list, isEdit);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getDateTV() {
            if (isNeedNew(dateTV)) {
                dateTV = (TextView) findViewById(R.id.tv_date);
            }
            return dateTV;
        }

        public RecyclerView getPhotosRecylerView() {
            // The layout manager and divider are set inside the lookup branch, so they are added
            // only when the view is looked up anew, not on every bind. The spacing comes from
            // dimension q3 through DisplayUtils.dip2px.
            if (isNeedNew(photosRecylerView)) {
                photosRecylerView = (RecyclerView) findViewById(R.id.rv_photos);
                GridLayoutManager gridLayoutManagerNoScroll = new GridLayoutManager(context, 4);
                photosRecylerView.setLayoutManager(gridLayoutManagerNoScroll);

                photosRecylerView.addItemDecoration(new RecyleViewGridDivider(DisplayUtils.dip2px(context.getResources().getDimension(R.dimen.q3))));
            }
            return photosRecylerView;
        }

    }

}
