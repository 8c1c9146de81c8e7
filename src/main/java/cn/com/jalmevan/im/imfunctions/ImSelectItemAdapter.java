/*
 * Binds MsgDialogBean rows for the forward picker, with every row using one layout. bindData
 * chooses between a single round avatar and a composite group image. Group dialogs of some org
 * types get a fixed icon, while other groups show member avatars taken from GroupBeanManager.
 * One-to-one dialogs use the current user's data for a self chat, otherwise a local user record,
 * otherwise the dialog's own name and icon. ViewHolder looks up its child views lazily and keeps
 * them in fields.
 */
package cn.com.jalmevan.im.imfunctions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imwidget.CstGroupImageView;
import cn.com.jalmevan.im.imwidget.CstGroupImageViewAdapter;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class ImSelectItemAdapter extends BaseRecyclerViewAdapter<MsgDialogBean> implements ImMsgTypes{

    public ImSelectItemAdapter(Context context, List<MsgDialogBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<MsgDialogBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

        // getViewType returns 0 for every position, so item rows are always built from
        // im_item_select_dialog.
        if (viewType==0){
            return new ViewHolder(inflater.inflate(R.layout.im_item_select_dialog,parent,false));
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<MsgDialogBean>{

        private CircleImageView avatar;
        private EmojiconTextView name;
        private CstGroupImageView cstGroupImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public CircleImageView getAvatar() {
            // The lookup is cached in the field and repeated only when isNeedNew reports that it
            // is needed. The other two getters work the same way.
            if(isNeedNew(avatar))
                avatar=findViewById(R.id.sigle_avatar);
            return avatar;
        }

        public CstGroupImageView getCstGroupImageView() {
            if(isNeedNew(cstGroupImageView))
                cstGroupImageView=findViewById(R.id.group_avtar);
            return cstGroupImageView;
        }

        public EmojiconTextView getName() {
            if(isNeedNew(name))
                name=findViewById(R.id.tv_name);
            return name;
        }

        @Override
        protected void bindData(int i, MsgDialogBean data) {

            if(data!=null){
                boolean isGroup=data.isGroup();
                if(isGroup){
                    // Group rows always take their title from the dialog name.
                    setText(getName(),data.getName());
                    int ordType=data.getOrgType();
                    // Org types 2, 3, 4 and 6 hide the composite view and show a fixed drawable.
                    // Type 2 has its own icon, 3 and 4 share one, and 6 has another. Any other
                    // type, for example 5, falls to the composite branch.
                    if(ordType==2||ordType==3||ordType==6||ordType==4){
                        setVisable(getCstGroupImageView(),false);
                        setVisable(getAvatar(),true);
                        if(data.getOrgType()==2)
                            NoNullUtils.setImageResource(getAvatar(),R.drawable.im_icon_dialog_class);
                        else if(data.getOrgType()==3||data.getOrgType()==4)
                            NoNullUtils.setImageResource(getAvatar(),R.drawable.im_icon_dialog_acamdmy);
                        else if(data.getOrgType()==6)
                            NoNullUtils.setImageResource(getAvatar(),R.drawable.im_icon_dialog_assoation);
                    }else {
                        NoNullUtils.setVisible(getAvatar(),false);
                        NoNullUtils.setVisible(getCstGroupImageView(),true);
                        // A new image adapter is set on each bind. It loads every member's avatar
                        // by URL and user id.
                        getCstGroupImageView().setAdapter(new CstGroupImageViewAdapter<BaseUserBean>() {

                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView, BaseUserBean data) {
                                LoadImgUtils.loadImAvatar(imageView,data.getAvatar(),data.getUserId());
                            }
                        });
                        // The composite images come from locally stored group members for this
                        // dialog's did.
                        getCstGroupImageView().setImagesData(GroupBeanManager.getInstance()
                                .getLocalMemberList(data.getDid(),4));
                    }
                }else {
                    NoNullUtils.setVisible(getCstGroupImageView(),false);
                    NoNullUtils.setVisible(getAvatar(),true);
                    String chatId=data.getToUserId();
                    // When the chat partner is the current user, name and avatar come from
                    // Constant instead of a user lookup.
                    if(Constant.userId.equals(chatId)){
                        NoNullUtils.setText(getName(),Constant.userName);
                        LoadImgUtils.loadImAvatar(getAvatar(),Constant.userAvatar,chatId);
                    }else {
                        BaseUserBean baseUserBean= BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(chatId);
                        // With no local user record, the dialog's own name and icon are shown.
                        if(baseUserBean==null){
                            NoNullUtils.setText(getName(),data.getName());
                            LoadImgUtils.loadImAvatar(getAvatar(),data.getIcon(),chatId);
                        }else {
                            NoNullUtils.setText(getName(),baseUserBean.getName(true));
                            LoadImgUtils.loadImAvatar(getAvatar(),baseUserBean.getAvatar(),chatId);
                        }
                    }
                }

            }
        }
    }
}
