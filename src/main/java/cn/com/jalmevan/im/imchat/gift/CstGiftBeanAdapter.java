/*
 * Binds GiftBean items into grid cells: the name, the cover image, a count badge shown only for
 * positive counts, and a gif flag. Taps and long-presses are forwarded to an
 * OnClickGiftItemListener. The private ViewHolder inflates im_gift_adapter itself in getView and
 * caches each child view after its first lookup. A long-press reports the cell's horizontal centre
 * on screen, its top edge and a column index computed as position % 4.
 */
package cn.com.jalmevan.im.imchat.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class CstGiftBeanAdapter extends BaseListAdapter<GiftBean> {
    private OnClickGiftItemListener onClickItemListener;

    public CstGiftBeanAdapter(Context context, List<GiftBean> list, OnClickGiftItemListener onClickItemListener) {
        super(context, list);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new CstGiftBeanAdapter.ViewHolder();
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0 because the ViewHolder inflates its own layout in getView.
        return 0;
    }

    @Override
    protected void setItem(final BaseViewHolder holder, final int position) {

        final GiftBean giftBean = getItem(position);
        // A missing bean or holder leaves the cell unbound. Any other holder type is skipped as
        // well, since the casts below need this adapter's ViewHolder.
        if (giftBean == null || holder == null) {
            return;
        }
        if (!(holder instanceof CstGiftBeanAdapter.ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (CstGiftBeanAdapter.ViewHolder) holder;
        NoNullUtils.setText(viewHolder.getTvContent(), giftBean.getGiftName());
        LoadImgUtils.loadImage(viewHolder.getIvGift(), giftBean.getGiftCover());
        // Both branches set visibility, so a cell bound earlier to a gift with a count does not
        // keep its badge. A count of 0 or below hides the badge.
        if (giftBean.getHaveNum() > 0) {
            setVisible(viewHolder.getRtNum(), true);
            viewHolder.getRtNum().setText(giftBean.getHaveNum() + "");
        } else {
            setVisible(viewHolder.getRtNum(), false);
        }
        // The listeners are set again on every bind, so they capture this call's position and bean
        // rather than those of an earlier binding.
        viewHolder.getRlgift().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position, giftBean);
                }
            }

        });
        viewHolder.getRlgift().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    // getLocationOnScreen fills {x, y} with the cell's top-left corner. Adding
                    // half the width gives the centre x. For example, x = 300 and width 180 give
                    // 390.
                    int[] location = new int[2];
                    ((ViewHolder) holder).getRlgift().getLocationOnScreen(location);
                    location[0] += (((ViewHolder) holder).getRlgift().getWidth()) / 2;
                    // Column is position % 4. Position 6 gives column 2, which matches the four
                    // columns per row that CstGiftHelper configures.
                    onClickItemListener.onLongClick(position, giftBean, location[0], location[1], position % 4);
                    // Returning true consumes the long-press. With no listener it returns false
                    // and the press is not consumed.
                    return true;
                }
                return false;
            }
        });

        if (giftBean.hasGif()) {
            setVisible(viewHolder.getIvGifFlag(), true);
        } else {
            setVisible(viewHolder.getIvGifFlag(), false);
        }


    }

    private void setVisible() {

    }

    /**
     * Each getter returns its cached child view and looks it up again only when isNeedNew reports
     * that the cached reference needs it.
     */
    private class ViewHolder extends BaseViewHolder {
        private ImageView ivGifFlag, ivGift;
        private TextView tvContent, rtNum;
        private RelativeLayout rlgift;

        public ImageView getIvGifFlag() {
            if (isNeedNew(ivGifFlag)) {
                ivGifFlag = view.findViewById(R.id.iv_gif_flag);
            }
            return ivGifFlag;
        }

        @Override
        public View getView() {
            // Inflates at most once, and only when a context is available. With no parent passed,
            // the layout's root parameters are not applied.
            if (this.view == null && context != null) {
                this.view = LayoutInflater.from(context).inflate(R.layout.im_gift_adapter, null);
            }
            return this.view;
        }

        public RelativeLayout getRlgift() {
            if (isNeedNew(rlgift)) {
                rlgift = (RelativeLayout) findViewById(R.id.gift_item);
            }
            return rlgift;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) findViewById(R.id.content);
            }
            return tvContent;
        }

        public ImageView getIvGift() {
            if (isNeedNew(ivGift)) {
                ivGift = (ImageView) findViewById(R.id.iv_gift_item);
            }
            return ivGift;
        }

        public TextView getRtNum() {
            if (isNeedNew(rtNum)) {
                rtNum = (TextView) findViewById(R.id.tv_gift_num);
            }
            return rtNum;
        }
    }

    public interface OnClickGiftItemListener {
        void onClick(int position, GiftBean giftBean);
        /**
         * x is the cell's horizontal centre on screen, y is its top edge, and column is position %
         * 4.
         */
        void onLongClick(int position, GiftBean giftBean, int x, int y, int column);
    }
}
