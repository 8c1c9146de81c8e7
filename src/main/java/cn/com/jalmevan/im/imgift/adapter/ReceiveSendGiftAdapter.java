/*
 * Lists gift packages in one layout and fills the same five views in two ways chosen by isReceive.
 * In received mode a row shows the sponsor name, the scrapped time and the first scrapped gift's
 * count and name; in sent mode it shows the send time in tvCount, clears tvTime, and shows the
 * first sent gift's name plus a claim status with its scrappedNum/giftNum. setReceive switches the
 * mode for rows bound afterwards.
 */
package cn.com.jalmevan.im.imgift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.im.imgift.model.GiftReceiveSendDetailbean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class ReceiveSendGiftAdapter extends BaseRecyclerViewAdapter<GiftReceiveSendDetailbean> {
    private boolean isReceive = true;

    public ReceiveSendGiftAdapter(Context context, List<GiftReceiveSendDetailbean> datas,boolean isReceive) {
        super(context, datas);
        this.isReceive = isReceive;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old text until they are
     * bound again.
     */
    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    @Override
    protected BaseRecyclerViewHolder<GiftReceiveSendDetailbean> getViewHolder(Context context, ViewGroup parent, int viewType) {

        return new ReceiveSendGiftAdapter.ViewHolder(inflater.inflate(R.layout.item_receive_send_gift,parent,false));
    }

    @Override
    protected int getViewType(int position) {
        // One layout, so every position is type 0.
        return 0;
    }

    class ViewHolder extends BaseRecyclerViewHolder<GiftReceiveSendDetailbean>{

        private ImageView imgProductName;
        private TextView tvName;
        private TextView tvCount;
        private TextView tvProductName;
        private TextView tvTime;

        /**
         * Each getter looks its view up with findViewById only when isNeedNew says so and
         * otherwise returns the cached field.
         */
        public ImageView getImgProductName() {
            if (isNeedNew(imgProductName)){
                imgProductName = (ImageView) findViewById(R.id.imgProductName);
            }
            return imgProductName;
        }

        public TextView getTvName() {
            if (isNeedNew(tvName)){
                tvName = (TextView) findViewById(R.id.tvName);
            }

            return tvName;
        }

        public TextView getTvCount() {
            if (isNeedNew(tvCount)){
                tvCount = (TextView) findViewById(R.id.tvCount);
            }
            return tvCount;
        }

        public TextView getTvProductName() {
            if (isNeedNew(tvProductName)){
                tvProductName = (TextView) findViewById(R.id.tvProductName);
            }

            return tvProductName;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime)){
                tvTime = (TextView) findViewById(R.id.tvTime);
            }

            return tvTime;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, GiftReceiveSendDetailbean giftReceiveSendbean) {
            GiftReceiveSendDetailbean.PackageInfoEntity packageInfoEntity = giftReceiveSendbean.getPackageInfo();
            GiftReceiveSendDetailbean.ScrappedInfoEntity scrappedInfoEntity = giftReceiveSendbean.getScrappedInfo();
            LoadImgUtils.loadImage(getImgProductName(),packageInfoEntity.getPackageCover());
            if (isReceive){
                // With no sponsor, tvName is not set at all.
                if (packageInfoEntity.getSponsorInfo() !=null )
                setText(getTvName(),packageInfoEntity.getSponsorInfo().getName());
                if (scrappedInfoEntity !=null){
                    setText(getTvTime(),scrappedInfoEntity.getScrappedTime());
                    // Only the first scrapped gift is shown; for a giftNum of 3 the count reads
                    // "×3".
                    if (scrappedInfoEntity.getScrappedGifts() !=null &&
                            !scrappedInfoEntity.getScrappedGifts().isEmpty()&&
                            scrappedInfoEntity.getScrappedGifts().size()!=0){
                        setText(getTvCount(),"×"+scrappedInfoEntity.getScrappedGifts().get(0).getGiftNum());
                        setText(getTvProductName(),scrappedInfoEntity.getScrappedGifts().get(0).getGiftName());
                    }


                }
            }else{

                // In sent mode tvCount carries the send time and tvTime is blanked, so the views
                // do not match their names here.
                setText(getTvCount(),scrappedInfoEntity.getSendTime());
                setText(getTvTime(),"");
                if (scrappedInfoEntity.getSendGifts() !=null){
                    if (!scrappedInfoEntity.getSendGifts().isEmpty()&&
                            scrappedInfoEntity.getSendGifts().size()!=0){
                        setText(getTvName(),scrappedInfoEntity.getSendGifts().get(0).getGiftName());
                        String s = "";
                        // Expiry is checked before being fully claimed, so a package flagged both
                        // ways shows "已过期" (expired); otherwise it shows "已领取" (claimed) or "未领完"
                        // (not all claimed). For example, not expired, over, scrappedNum 2 and
                        // giftNum 5 gives "已领取  2/5".
                        if (packageInfoEntity.isexpire()){
                            s="已过期  ";
                        }else if (packageInfoEntity.isOver()){
                            s="已领取  ";
                        }else{
                            s="未领完  ";
                        }
                        setText(getTvProductName(),s+scrappedInfoEntity.getSendGifts().get(0).getScrappedNum()
                                +"/"+scrappedInfoEntity.getSendGifts().get(0).getGiftNum());
                    }
                }

            }

        }
    }
}
