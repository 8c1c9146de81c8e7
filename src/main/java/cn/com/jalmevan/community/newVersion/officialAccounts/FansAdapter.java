/*
 * Shows a channel's fan ranking as rows of a single layout. The first three positions show a medal
 * image, and later positions show a 1-based number. Each row also shows the avatar, name, entity
 * name and contribution score. A tag image appears for red or star users, and red takes
 * precedence. The holder looks its views up lazily and caches them between binds.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * getViewType always returns 0, so every row is built by the same FansHolder.
 */
public class FansAdapter extends BaseRecyclerViewAdapter<UserBean3>{
    private LayoutInflater inflater;
    public FansAdapter(Context context, List<UserBean3> data) {
        super(context, data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected BaseRecyclerViewHolder<UserBean3> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FansHolder(inflater.inflate(R.layout.community_bbs_item_fans_ranking, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }


    /**
     * Declared static, so holders keep no reference to the adapter.
     */
    static class FansHolder extends BaseRecyclerViewHolder<UserBean3> {
        public FansHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, UserBean3 data) {
            // Both views are set on every bind because rows are recycled. Positions 0 to 2 show
            // only the image, and position 3 and later show only the number.
            NoNullUtils.setVisible(getTvNum(), position > 2);
            NoNullUtils.setVisible(getIvNum(), position <= 2);
            switch (position){
                case 0:
                    NoNullUtils.setImageResource(getIvNum(), R.drawable.bbs_icon_fans_1);
                    break;
                case 1:
                    NoNullUtils.setImageResource(getIvNum(), R.drawable.bbs_icon_fans_2);
                    break;
                case 2:
                    NoNullUtils.setImageResource(getIvNum(), R.drawable.bbs_icon_fans_3);
                    break;
                default:
                    // Numbers are 1-based, so position 3 shows "4", following the three medals.
                    NoNullUtils.setText(getTvNum(), ""+(position+1));
            }

            // The user id is passed along with the avatar URL to the loader.
            LoadImgUtils.loadAvatar(getCivHead(), data.getAvatar(), data.getUserId());
            NoNullUtils.setText(getTvName(), data.getName());
            NoNullUtils.setText(getTvShcool(), data.getEntityName());

            Map<String, String> context = data.getContext();
            // The score is read from the context map under "contrb_score". A missing map or key
            // shows "0" rather than leaving old text from a recycled row.
            if (context != null && context.containsKey("contrb_score")){
                NoNullUtils.setText(getTvRanking(), context.get("contrb_score"));
            }else {
                NoNullUtils.setText(getTvRanking(), "0");
            }


            // The tag is visible when either flag is set. When both are set, the red image wins
            // because it is checked first.
            NoNullUtils.setVisible(getIvTag(), data.isRed() || data.isStar());
            if (data.isRed()){
                NoNullUtils.setImageResource(getIvTag(), R.drawable.fck_red);
            }else if (data.isStar()){
                NoNullUtils.setImageResource(getIvTag(), R.drawable.fck_star);
            }
        }


        TextView tvNum;
        ImageView ivNum;
        CircleImageView civHead;
        TextView tvName;
        TextView tvShcool;
        TextView tvRanking;
        ImageView ivTag;
        public TextView getTvNum() {
            if (isNeedNew(tvNum)){
                tvNum = (TextView) findViewById(R.id.tvNum);
            }
            return tvNum;
        }

        public ImageView getIvNum() {
            if (isNeedNew(ivNum)){
                ivNum = (ImageView) findViewById(R.id.ivNum);
            }
            return ivNum;
        }

        public CircleImageView getCivHead() {
            if (isNeedNew(civHead)){
                civHead = (CircleImageView) findViewById(R.id.civHead);
            }
            return civHead;
        }

        public TextView getTvName() {
            if (isNeedNew(tvName)){
                tvName = (TextView) findViewById(R.id.tvName);
            }
            return tvName;
        }

        public TextView getTvShcool() {
            if (isNeedNew(tvShcool)){
                tvShcool = (TextView) findViewById(R.id.tvShcool);
            }
            return tvShcool;
        }

        public TextView getTvRanking() {
            if (isNeedNew(tvRanking)){
                tvRanking = (TextView) findViewById(R.id.tvRanking);
            }
            return tvRanking;
        }

        public ImageView getIvTag() {
            if (isNeedNew(ivTag)){
                ivTag = (ImageView) findViewById(R.id.ivTag);
            }
            return ivTag;
        }
    }

}
