/*
 * Binds each date group (a PictureWithDateInfoBean) to a row with a two-part date label, a group
 * check icon and a nested four-column photo grid served by the holder's own
 * AlbumPictureListAdapter. Outside edit mode, tapping a photo opens the picture detail page with
 * the group's list and the tapped position. Deletion there is allowed only when isCanDelete is set
 * and the list was not opened from an avatar. In edit mode, photo taps and the group icon flip the
 * selected flags on the beans and keep the holder's selectedList in step. They also report ids
 * through OnPhotoSelcetListener and keep the group icon checked when every photo in the group is
 * selected. Because the selection lives on the beans, setItem rebuilds the holder state from them
 * on each bind.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.util.ArrayList;
import java.util.List;

public class AlbumPictureHasDateListAdapter extends OldBaseRecyclerViewAdapter<AlbumPictureHasDateListAdapter.ViewHolder, PictureWithDateInfoBean> {

    /**
     * Switches taps from opening details to selecting photos and shows the group icon. The value
     * is also handed to each nested grid adapter.
     */
    private boolean isEdit = false;//是否处于编辑状态
    private boolean isFromAvatar;//是否来自头像跳转过来
    private boolean isCanDelete;//是否可以删除照片
    private String userId = "";
    private String albumId;


    /**
     * Read-only variant: edit mode off and not opened from an avatar.
     */
    public AlbumPictureHasDateListAdapter(Context context, List<PictureWithDateInfoBean> list, String userId, String albumId, boolean isCanDelete) {
        this(context, list, userId, albumId, isCanDelete, false, false);
    }

    public AlbumPictureHasDateListAdapter(Context context, List<PictureWithDateInfoBean> list, String userId, String albumId, boolean isCanDelete, boolean isEdit, boolean isFromAvatar) {
        super(context, list);
        this.userId = userId;
        this.isEdit = isEdit;
        this.albumId = albumId;
        this.isFromAvatar = isFromAvatar;
        this.isCanDelete = isCanDelete;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.album_item_picture_has_date_list, null, isEdit));
    }

    @Override
    protected void setItem(final ViewHolder holder, int position, final PictureWithDateInfoBean bean) {
        // Called first so a recycled row never shows the previous group's date.
        setDate(holder.getDateLeftTV(), holder.getDateRightTV(), bean.getDate());

        // Each holder owns one grid adapter. It is reattached on every bind, and its list is
        // replaced with this group's photos.
        holder.getPhotosRecylerView().setAdapter(holder.adapter);

        holder.adapter.setList(bean.getPictureInfoList());
        // Rebuilt from the bean flags because holders are recycled across groups. A stale list
        // would break the all-selected comparison made when a photo is tapped.
        holder.selectedList.clear();
        if (bean.getPictureInfoList() != null) {
            for (PictureInfoBean pictureInfoBean : bean.getPictureInfoList()) {
                if (pictureInfoBean != null && pictureInfoBean.isSelected()) {
                    holder.selectedList.add(pictureInfoBean);
                }
            }
        }

        // Visibility and state of the icon are only set in edit mode.
        if (isEdit) {
            setVisable(holder.getCheckBox(), true);
            setSelected(holder.getCheckBox(), bean.isSelected());
            holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decides on the group's flag before toggling. A selected group reports all
                    // its ids as unselected, and an unselected one reports all of them as
                    // selected. For example, with 1 of 3 photos already picked, all 3 ids go out,
                    // and the fragment's set absorbs the duplicate.
                    if (bean.isSelected()) {//全选
                        if (onPhotoSelcetListener != null) {
                            onPhotoSelcetListener.onUnSelected(getPhotos(bean.getPictureInfoList()));
                            holder.selectedList.clear();
                        }
                    } else {//全不选
                        if (onPhotoSelcetListener != null) {
                            onPhotoSelcetListener.onSelected(getPhotos(bean.getPictureInfoList()));
                            holder.selectedList.clear();
                            holder.selectedList.addAll(bean.getPictureInfoList());
                        }
                    }
                    // Sets every photo to the opposite of the group's old flag, then flips the
                    // group. Afterwards the group and its photos agree.
                    for (PictureInfoBean pictureInfoBean : bean.getPictureInfoList()) {
                        pictureInfoBean.setSelected(!bean.isSelected());
                    }
                    bean.setSelected(!bean.isSelected());
                    setSelected(holder.getCheckBox(), bean.isSelected());
                    // Rebinds the grid so each photo redraws its check mark.
                    holder.adapter.setList(bean.getPictureInfoList());
                    holder.adapter.notifyDataSetChanged();
                }
            });
        }

        // Replaced on each bind so the listener captures the current holder and bean, not those of
        // a previously bound group.
        holder.adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<PictureInfoBean>() {
            @Override
            public void onClick(int position, PictureInfoBean pictureInfoBean) {
                if (null != pictureInfoBean) {
                    if (isEdit) {
                        if (pictureInfoBean.isSelected()) {//选中
                            pictureInfoBean.setSelected(false);
                            if (onPhotoSelcetListener != null) {
                                holder.selectedList.remove(pictureInfoBean);
                                onPhotoSelcetListener.onUnSelected(pictureInfoBean.getPictureId());
                                holder.adapter.notifyItemChangedReally(position);
                            }
                        } else {
                            pictureInfoBean.setSelected(true);
                            if (onPhotoSelcetListener != null) {
                                holder.selectedList.add(pictureInfoBean);
                                onPhotoSelcetListener.onSelected(pictureInfoBean.getPictureId());
                                holder.adapter.notifyItemChangedReally(position);
                            }
                        }
                        // Keeps the group icon in step with selectedList. With 4 photos and 3
                        // selected it stays unchecked, and selecting the fourth checks it.
                        if (holder.selectedList.size() < bean.getPictureInfoList().size()) {
                            bean.setSelected(false);
                            setSelected(holder.getCheckBox(), false);
                        } else {
                            bean.setSelected(true);
                            setSelected(holder.getCheckBox(), true);
                        }
                    } else {
                        // From an avatar, the detail page is always opened with deletion disabled,
                        // and only when the context is an Activity.
                        if (isFromAvatar) {//来自头像时不允许删除
                            if (context != null && ((context instanceof Activity))) {
                                JumpUtils.toPicDetailActivity((Activity) context, userId, albumId, false, position, bean.getPictureInfoList());
                            }
                        } else {
                            JumpUtils.toPicDetailActivity((Activity) context, userId, albumId, isCanDelete, position, bean.getPictureInfoList());
                        }

                    }
                }
            }
        });
    }

    /**
     * Null until set. While it is null, edit-mode photo taps still flip the bean flags but do not
     * update selectedList or report ids.
     */
    private OnPhotoSelcetListener onPhotoSelcetListener;

    public void setOnPhotoSelectListener(OnPhotoSelcetListener onPhotoSelectListener) {
        this.onPhotoSelcetListener = onPhotoSelectListener;
    }

    /**
     * The single-id methods serve photo taps, and the list methods serve the group icon.
     */
    public interface OnPhotoSelcetListener {
        void onSelected(String photoId);

        void onSelected(List<String> photoId);

        void onUnSelected(String photoId);

        void onUnSelected(List<String> photoId);
    }

    /**
     * 获取照片Id
     */
    private List<String> getPhotos(List<PictureInfoBean> pictureInfoBeanList) {
        // Skips null entries, and a null list gives an empty result.
        List<String> list = new ArrayList();
        if (pictureInfoBeanList != null) {
            for (PictureInfoBean info :
                    pictureInfoBeanList) {
                if (info != null) {
                    list.add(info.getPictureId());
                }
            }
        }
        return list;
    }

    /**
     * Shows the checked or unchecked icon; a null view is ignored.
     */
    private void setSelected(ImageView view, boolean isselected) {
        if (view != null) {
            if (isselected) {
                view.setImageResource(R.drawable.icon_check_select);
            } else {
                view.setImageResource(R.drawable.icon_check_unselect);
            }
        }
    }

    /**
     * A date containing "-" is parsed by TimeUtils. In the current year it shows day on the left
     * and month on the right; otherwise a two-digit year on the left and month-day on the right.
     * If parsing does not give a positive time, both labels are cleared. Text without "-" is shown
     * as is on the left, and empty input clears both.
     */
    private void setDate(TextView dateLeftTV, TextView dateRightTV, String date) {
        if (!TextUtils.isEmpty(date)) {

            if (date.contains("-")) {
                long time = TimeUtils.albumDate2Long(date);
                if (time > 0) {
                    if (TimeUtils.isThisYear(time)) {//今年
                        NoNullUtils.setText(dateLeftTV, TimeUtils.getStrDate(time, "dd日"));
                        NoNullUtils.setText(dateRightTV, TimeUtils.getStrDate(time, "MM月"));
                    } else {
                        NoNullUtils.setText(dateLeftTV, TimeUtils.getStrDate(time, "yy年"));
                        NoNullUtils.setText(dateRightTV, TimeUtils.getStrDate(time, "MM月dd日"));
                    }
                } else {
                    NoNullUtils.setText(dateLeftTV, "");
                    NoNullUtils.setText(dateRightTV, "");
                }
            } else {
                NoNullUtils.setText(dateLeftTV, date);
                NoNullUtils.setText(dateRightTV, "");
            }

        } else {
            NoNullUtils.setText(dateLeftTV, "");
            NoNullUtils.setText(dateRightTV, "");
        }

    }


    /**
     * Looks views up with findViewById on first access and caches them. A view is fetched again
     * whenever isNeedNew says so.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<PictureWithDateInfoBean> {
        private TextView dateLeftTV;
        private TextView dateRightTV;

        private RecyclerView photosRecylerView;
        private ImageView checkBox;

        /**
         * Initial backing list of the nested adapter. setItem swaps in each group's photos through
         * setList.
         */
        public List<PictureInfoBean> list = new ArrayList();
        public List<PictureInfoBean> selectedList = new ArrayList();
        /**
         * Created per holder with the isEdit value in force when the holder is built.
         */
        public AlbumPictureListAdapter adapter = new AlbumPictureListAdapter(context, list, isEdit);


        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getDateLeftTV() {
            if (isNeedNew(dateLeftTV)) {
                dateLeftTV = (TextView) findViewById(R.id.tv_date_big);
            }

            return dateLeftTV;
        }

        public TextView getDateRightTV() {
            if (isNeedNew(dateRightTV)) {
                dateRightTV = (TextView) findViewById(R.id.tv_date_small);
            }

            return dateRightTV;
        }

        public ImageView getCheckBox() {
            if (isNeedNew(checkBox)) {
                checkBox = (ImageView) findViewById(R.id.iv_selected_photos_of_date);
            }

            return checkBox;
        }

        public RecyclerView getPhotosRecylerView() {
            if (isNeedNew(photosRecylerView)) {
                photosRecylerView = (RecyclerView) findViewById(R.id.rv_photos);
                // The layout manager and spacing are set only when the view is looked up, so
                // repeated binds do not stack item decorations.
                photosRecylerView.setLayoutManager(new GridLayoutManager(context, 4));
                photosRecylerView.addItemDecoration(new RecyleViewGridDivider(DisplayUtils.dip2px(context.getResources().getDimension(R.dimen.q3))));
            }
            return photosRecylerView;
        }


    }

}
