/*
 * Shows a group-chat invitation and lets the user join from it. Each start shows the success view
 * and fetches the group's info by dialog id, then binds it to the layout and draws either one
 * group avatar or a grid of member avatars. The join button sends a join request with the dialog
 * id and invitation key read from the arguments, and on success opens the group chat. The data
 * binding made in getSuccessLayoutByView and the last fetched info are fields that the other
 * methods share.
 */
package cn.com.jalmevan.im.imdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.databinding.ImFragmentGroupChatJoinBinding;
import cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean;
import cn.com.jalmevan.im.imwidget.CstGroupImageViewAdapter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

//群聊邀请
    public class GroupChatJoinFragment extends BaseLodingFragment {
        /**
         * Group dialog id and invitation key are read from the arguments in onCreate and passed
         * unchanged to the info and join requests. Both stay null when no arguments were given.
         */
        private String dialogId;
        private String key;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // bundle is a base-class field. The keys read here differ from those read by
            // GroupChatJoinH5Fragment, so callers of this screen must supply key-id and
            // key-string.
            if (bundle != null) {
                dialogId = bundle.getString("key-id");
                key = bundle.getString("key-string");
            }
        }

        @Override
        public void initToolBar() {
            super.initToolBar();
            if (topBanner != null) {
                topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                });
                topBanner.setCentre(null, "群聊邀请", null);
            }
        }

        @Override
        protected int getSuccessLayoutId() {
            return R.layout.im_fragment_group_chat_join;
        }


        @Override
        protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
            // Creates the binding that initSuccessView, setGroupImage and onReloadData all
            // dereference, so this must run before any of them.
            binding = ImFragmentGroupChatJoinBinding.inflate(mInflater);
            return binding.getRoot();
        }

        private ImFragmentGroupChatJoinBinding binding;

        @Override
        protected void initSuccessView(Bundle savedInstanceState) {
            binding.joinGroupChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Joins with the stored id and key. On success it opens the group chat but, unlike
                // the H5 flow, leaves this screen open; a failure is only shown as a toast.
                ImDataSource.getImJoinGroupDialog(dialogId, key, new ImDataSource.OnImDataListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        //跳转到群聊
                        JumpUtils.toImChatAcivity(mActivity, dialogId, 1,"104");

                    }

                    @Override
                    public void onFail(String error) {
                        AlyToast.show(error);
                    }
                });
                }
            });
        }

        private GroupDialogInfoBean groupDialogInfoBean;

        /**
         * Picks how to draw the group picture from the last fetched info. A non-null single avatar
         * wins and hides the grid; otherwise a non-empty avatar array fills the grid and hides the
         * single image. With neither, or with no info yet, both views keep their previous state.
         */
        private void setGroupImage(){
            if (groupDialogInfoBean != null) {
                //如果合成头像不为空
                if (groupDialogInfoBean.getAvatar() != null) {
                    binding.groupAvatar.setVisibility(View.VISIBLE);
                    binding.groupAvatarList.setVisibility(View.GONE);
                    LoadImgUtils.loadImAvatar(binding.groupAvatar, groupDialogInfoBean.getAvatar(), null);
                }
                //是为群合成头像
                else if (groupDialogInfoBean.getAvatarList() != null && groupDialogInfoBean.getAvatarList().length > 0) {
                    binding.groupAvatar.setVisibility(View.GONE);
                    binding.groupAvatarList.setVisibility(View.VISIBLE);
                    // Copies the array into a list for setImagesData; for example, three URLs give
                    // a three-image grid.
                    List<String> lists = new ArrayList<>();
                    for (int i = 0, len = groupDialogInfoBean.getAvatarList().length; i < len; i++) {
                        lists.add(groupDialogInfoBean.getAvatarList()[i]);
                    }
                    binding.groupAvatarList.setAdapter(new CstGroupImageViewAdapter<String>() {
                        @Override
                        protected void onDisplayImage(Context context, ImageView imageView, String avatar) {
                            LoadImgUtils.loadImAvatar(imageView, avatar, null);
                        }

                        @Override
                        protected ImageView generateImageView(Context context) {
                            return super.generateImageView(context);
                        }
                    });
                    binding.groupAvatarList.setImagesData(lists);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The success view is shown at once and the info is fetched again on every start, so
            // coming back to this screen refreshes the group details.
            showSuccessView();
            onReloadData();
        }

        @Override
        public void onReloadData() {
            ImDataSource.getGroupDialogInfo(dialogId, new ImDataSource.OnImDataListener<GroupDialogInfoBean>() {
                @Override
                public void onSuccess(GroupDialogInfoBean groupDialogInfoBean) {
                    binding.setBean(groupDialogInfoBean);
                    // The field is stored before setGroupImage runs because that method reads the
                    // field, not the callback argument.
                    GroupChatJoinFragment.this.groupDialogInfoBean = groupDialogInfoBean;
                    setGroupImage();
                }

                @Override
                public void onFail(String error) {
                    AlyToast.show(error);
                }
            });
        }

        @Override
        protected boolean inflateSuccessViewById() {
            return false;
        }
    }
