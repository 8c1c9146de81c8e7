/*
 * Builds the rows of a user-center list from a fixed set of seven slots, where each slot shows a
 * header or an empty spacer depending on the data held in the fields. Setters store data and call
 * notifyItemChanged on the slot that data feeds. getItemViewType then picks the slot's real
 * layout, or a fallback type when its data is missing. onCreateViewHolder returns anonymous
 * BaseViewHolders whose onBindData reads the shared fields at bind time. Because the holders only
 * see data through these fields, a setter must run before its slot is rebound for the new values
 * to appear.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.home.HomeNavigationNewBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.server.bean.HideSettingBean;
import cn.com.jalmevan.takeout.util.RecommendUserReward;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.ordercenter.OrderNumBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServerVm extends ViewModle {

    /**
     * Slot indices: 0 to 6 are the positions seeded by the constructor. Setters refresh a slot by
     * passing these constants to notifyItemChanged.
     */
    static final int HEAD_USER = 0;
    /**
     * HEAD_HTFH is the icon grid fed by homeNavigationNewBeanList; its items also show couponNum
     * and an icon that depends on the sign-in status.
     */
    static final int HEAD_HTFH = 1;
    /**
     * HEAD_ORDER always renders, whether or not orderNum is set; without counts its badges are
     * simply hidden.
     */
    static final int HEAD_ORDER = 2;
    /**
     * HEAD_CYGJ is the tool grid fed by getNormalToolsAndOnlineList, which overlays grabNum on the
     * items.
     */
    static final int HEAD_CYGJ = 3;
    /**
     * getItemViewType can return HEAD_FOUR_AD, but onCreateViewHolder has no case for it, so that
     * slot is built as a SpaceViewHolder.
     */
    static final int HEAD_FOUR_AD = 4;
    /**
     * HEAD_ALY is the grid fed by buyHomeBeanList.
     */
    static final int HEAD_ALY = 5;
    /**
     * getItemViewType always returns HEAD_ONE_AD for slot 6, and like slot 4 it gets a
     * SpaceViewHolder.
     */
    static final int HEAD_ONE_AD = 6;
    /**
     * HEAD_WDJY is outside the 0 to 6 range seeded by the constructor; getItemViewType maps
     * position 20 to this value.
     */
    static final int HEAD_WDJY = 20;


    /**
     * Supplies the signature line in the user header; getItemViewType needs it non-null, together
     * with userBean3, before HEAD_USER is used.
     */
    private UserBean userBean;
    /**
     * Supplies the avatar, user id and nickname for the user header.
     */
    private UserBean3 userBean3;
    /**
     * When null, the user header hides the VIP block and falls back to the level-1 background.
     */
    private VipInfoBean vipInfoBean;
    /**
     * Read by both the user header and the HEAD_HTFH grid, which is why setUserPoint refreshes
     * both slots. A getSignStatus() of 1 is treated as already signed in.
     */
    private AccumulatePointScoreBean accumulatePointScoreBean;
    private boolean isVipRefresh = false;
    /**
     * Copied onto type "3" tool items by getNormalToolsAndOnlineList to drive their badge.
     */
    private int grabNum;
    private List<BannerBean> bannerBeanList;

    /**
     * Called from the sign button only while the user has not signed in today; it may be null, in
     * which case the tap does nothing.
     */
    private OnSignClickListener mOnSignClickListener;

    private List<HomeNavigationNewBean> homeNavigationNewBeanList;
    private List<HomeNavigationNewBean> normalToolsOnlineList;
    private List<HomeAd> homeAdList;
    private List<HomeNavigationNewBean> buyHomeBeanList;
    /**
     * Null hides all three order badges; otherwise each count goes through setOrderNumHint.
     */
    private OrderNumBean orderNum;
    /**
     * Shown as a badge on HEAD_HTFH items of type "1", but only when non-empty.
     */
    private String couponNum;

    /**
     * Seeds seven identical placeholders so that positions 0 to 6 exist and notifyItemChanged
     * calls on those slots have a row to refresh. The holders ignore the bound object and read the
     * fields instead, so only the count matters.
     */
    public ServerVm() {
        Object object = new Object();
        List objectList = new ArrayList();
        objectList.add(object);
        objectList.add(object);
        objectList.add(object);
        objectList.add(object);
        objectList.add(object);
        objectList.add(object);
        objectList.add(object);
        setDataList(objectList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEAD_CYGJ:
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head2, parent, false)) {
                    CommonAdapter<HomeNavigationNewBean> adapter;
                    RecyclerView mRecyclerView;

                    @Override
                    protected void onBindData(Object object, final int dataPosition, final int layoutPosition) {
                        // The inner RecyclerView and its adapter are created only on the first
                        // bind of this holder. Later binds, such as those triggered by setGrabNum
                        // or setNormalToolsOnlineList, just swap the data.
                        if (mRecyclerView == null) {
                            mRecyclerView = (RecyclerView) getView(R.id.recyclerview);
                            // A grid of four columns: eight tools lay out as two rows.
                            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                            adapter = new CommonAdapter<HomeNavigationNewBean>(context, R.layout.server_item_nav, null) {
                                @Override
                                public void convert(final ViewHolder holder, HomeNavigationNewBean homeNavigation) {
                                    holder.setText(R.id.tvText, homeNavigation.getTitle());
                                    // A positive local resource id wins over the remote checkIcon
                                    // URL; 0 or below means load from the network.
                                    if (homeNavigation.getLocalIcon() > 0)
                                        holder.setImageResource(R.id.ivIcon, homeNavigation.getLocalIcon());
                                    else
                                        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.ivIcon), homeNavigation.getCheckIcon());
                                    // Only the visibility of the badge is driven by num, and no
                                    // text is set here. For example, a type "3" item with grabNum
                                    // 5 shows the badge, while any item with num 0 hides it.
                                    holder.setVisible(R.id.tvOrderNum, homeNavigation.getNum() == 0 ? false : true);
                                    holder.getConvertView().setBackgroundResource(R.color.transparent);
                                }
                            };
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.setFocusable(false);
                            // Uses OnItemClick so that only the tap needs handling; long presses
                            // return false.
                            adapter.setOnItemClickListener(new OnItemClick<HomeNavigationNewBean>() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, HomeNavigationNewBean homeNavigation, int position) {
                                    // Routes by the item's businessType and jump data, with the
                                    // title passed along.
                                    AppMsgJumpUtils.jumpTo(context, homeNavigation.getBusinessType(), homeNavigation.getBusinessJumpData(), homeNavigation.getTitle(), false);
                                }
                            });
                        }
                        // The list is rebuilt on every bind, so the current grabNum is reapplied
                        // each time.
                        adapter.setDatas(getNormalToolsAndOnlineList());
                    }
                };
            case HEAD_WDJY:
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head3, parent, false)) {
                    @Override
                    protected void onBindData(Object object, final int dataPosition, final int layoutPosition) {

                        // Listeners are chained because setOnClickListner returns the holder. Each
                        // tap casts context to Activity, so this adapter must be attached from an
                        // Activity context.
                        setOnClickListner(R.id.llShopCart, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toBuyCartActivity((Activity) context);
                            }
                        }).setOnClickListner(R.id.ll_order, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toOrderActivityForResult((Activity) context, -1, null, 0);
                            }
                        }).setOnClickListner(R.id.ll_preferential, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toPreferentialActivity((Activity) context, 1);
                            }
                        }).setOnClickListner(R.id.llPosints, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toMyPointMarketActivity((Activity) context);
                            }
                        }).setOnClickListner(R.id.llCoin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toXiYouCoinFragment((Activity) context);

                            }
                        }).setOnClickListner(R.id.llLevel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // hideSettingBean is checked again at tap time, so a tap does
                                // nothing unless getSpdbBonusShow() is 1 when it happens.
                                if (hideSettingBean != null && hideSettingBean.getSpdbBonusShow() == 1) {
                                    AppMsgJumpUtils.jumpTo(context, hideSettingBean.getSpdbBonusJumpType(), hideSettingBean.getSpdbBonusJumpData(), null, false);
                                }


                            }
                        });

                        // The level entry appears only when getSpdbBonusShow() is exactly 1. Any
                        // other value, or a null bean, makes it invisible.
                        if (hideSettingBean != null && hideSettingBean.getSpdbBonusShow() == 1) {
                            NoNullUtils.setVisible(getView(R.id.llLevel), true);
                            setText(R.id.tv_level, hideSettingBean.getSpdbBonusTitle());
                            LoadImgUtils.loadImageWithThumb(((ImageView) getView(R.id.iv_level)), hideSettingBean.getSpdbBonusIcon());
                        } else {
                            NoNullUtils.setInVisible(getView(R.id.llLevel));
                        }


                    }
                };
            case HEAD_HTFH:
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head11, parent, false)) {

                    CommonAdapter<HomeNavigationNewBean> adapter;
                    RecyclerView mRecyclerView;

                    @Override
                    protected void onBindData(Object object, final int dataPosition, final int layoutPosition) {
                        // Same lazy setup as the HEAD_CYGJ holder, but with the larger item
                        // layout.
                        if (mRecyclerView == null) {
                            mRecyclerView = (RecyclerView) getView(R.id.recyclerview);
                            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                            adapter = new CommonAdapter<HomeNavigationNewBean>(context, R.layout.server_item_nav_big, null) {
                                @Override
                                public void convert(final ViewHolder holder, HomeNavigationNewBean homeNavigation) {
                                    holder.setText(R.id.tvText, homeNavigation.getTitle());

                                    // Only items whose type is "1" carry the coupon count. For
                                    // example, couponNum "3" on a type "1" item shows "3", while a
                                    // null or empty couponNum hides the badge.
                                    if (NoNullUtils.isEqule(homeNavigation.getType(), "1") && !NoNullUtils.isEmpty(couponNum)) {
                                        holder.setText(R.id.tvNum, couponNum);
                                        holder.setVisible(R.id.tvNum, true);
                                    } else {
                                        holder.setVisible(R.id.tvNum, false);
                                    }
                                    holder.getConvertView().setBackgroundResource(R.color.transparent);
                                    // Type "2" items switch icon with the sign-in status. A status
                                    // of 1 uses getIcon and any other status uses getIconTwo. With
                                    // no points data yet, they fall back to getIcon.
                                    if (NoNullUtils.isEqule(homeNavigation.getType(), "2")) {
                                        if (null != accumulatePointScoreBean) {
                                            if (accumulatePointScoreBean.getSignStatus() == 1) {
                                                ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.ivIcon), homeNavigation.getIcon());
                                            } else {
                                                ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.ivIcon), homeNavigation.getIconTwo());
                                            }
                                        } else {
                                            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.ivIcon), homeNavigation.getIcon());
                                        }

                                    } else {
                                        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.ivIcon), homeNavigation.getIcon());
                                    }

                                }
                            };
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.setFocusable(false);
                            adapter.setOnItemClickListener(new OnItemClick<HomeNavigationNewBean>() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, HomeNavigationNewBean homeNavigation, int position) {
                                    AppMsgJumpUtils.jumpTo(context, homeNavigation.getBusinessType(), homeNavigation.getBusinessJumpData(), homeNavigation.getTitle(), false);
                                }
                            });
                        }
                        // The field is passed straight in. getItemViewType only selects this type
                        // while the list is non-empty.
                        adapter.setDatas(homeNavigationNewBeanList);
                    }

                };
            case HEAD_ALY:
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head5, parent, false)) {
                    CommonAdapter<HomeNavigationNewBean> adapter;
                    RecyclerView mRecyclerView;

                    @Override
                    protected void onBindData(Object object, final int dataPosition, final int layoutPosition) {
                        if (mRecyclerView == null) {
                            mRecyclerView = (RecyclerView) getView(R.id.recyclerview);
                            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                            adapter = new CommonAdapter<HomeNavigationNewBean>(context, R.layout.server_item_nav, null) {
                                @Override
                                public void convert(final ViewHolder holder, HomeNavigationNewBean buyHomeBean) {
                                    holder.setText(R.id.tvText, buyHomeBean.getTitle());
                                    // Same local-resource-over-URL rule as the tool grid, but
                                    // these items show no count badge.
                                    if (buyHomeBean.getLocalIcon() > 0)
                                        holder.setImageResource(R.id.ivIcon, buyHomeBean.getLocalIcon());
                                    else
                                        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.ivIcon), buyHomeBean.getCheckIcon());

                                    holder.getConvertView().setBackgroundResource(R.color.transparent);
                                }
                            };
                            mRecyclerView.setAdapter(adapter);
                            mRecyclerView.setFocusable(false);
                            adapter.setOnItemClickListener(new OnItemClick<HomeNavigationNewBean>() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, HomeNavigationNewBean buyHomeBean, int position) {
                                    AppMsgJumpUtils.jumpTo(context, buyHomeBean.getBusinessType(), buyHomeBean.getBusinessJumpData(), buyHomeBean.getTitle(), false);
                                }
                            });
                        }
                        // getItemViewType routes here only when buyHomeBeanList is non-null and
                        // non-empty.
                        adapter.setDatas(buyHomeBeanList);
                    }
                };
            case HEAD_ORDER:
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head_order, parent, false)) {
                    @Override
                    protected void onBindData(Object object, final int dataPosition, final int layoutPosition) {

                        // Without counts, all three badges are hidden rather than left showing
                        // values from an earlier bind.
                        if (orderNum != null) {
                            setOrderNumHint((TextView) getView(R.id.tvOrderNumSending), orderNum.getInProgressNum());
                            setOrderNumHint((TextView) getView(R.id.tvOrderNumComment), orderNum.getCommentNum());
                            setOrderNumHint((TextView) getView(R.id.tvOrderNumRefund), orderNum.getAfterMarketNum());
                        } else {
                            setVisable(R.id.tvOrderNumSending, false);
                            setVisable(R.id.tvOrderNumComment, false);
                            setVisable(R.id.tvOrderNumRefund, false);
                        }

                        // The whole card and the "all" entry open the same order screen with the
                        // same arguments.
                        setOnClickListner(R.id.layout_order_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toOrderActivityForResult((Activity) context, -1, null, 0);
                            }
                        });

                        setOnClickListner(R.id.ll_order_all, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtils.toOrderActivityForResult((Activity) context, -1, null, 0);
                            }
                        }).setOnClickListner(R.id.ll_order_sending, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtils.toOrderActivityForResult((Activity) context, 3000, null, 0);
                            }
                        }).setOnClickListner(R.id.ll_order_comment, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtils.toOrderActivityForResult((Activity) context, 3100, null, 0);
                            }
                        }).setOnClickListner(R.id.ll_order_refund, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JumpUtils.toOrderActivityForResult((Activity) context, -100, null, 0);
                            }
                        });


                        // 推荐下单用户
                        View divider = getView(R.id.divider);
                        // The reward image and divider view are handed over together to
                        // RecommendUserReward.bindView.
                        RecommendUserReward.bindView(((ImageView) getView(R.id.recommendUserRewardIV)), divider);
                    }
                };
            case HEAD_USER:
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head1, parent, false)) {
                    @Override
                    protected void onBindData(Object object, final int dataPosition, final int layoutPosition) {
                        // getItemViewType selects HEAD_USER only when both userBean and userBean3
                        // are non-null, so userBean is safe to read inside this branch.
                        if (userBean3 != null) {
                            LoadImgUtils.loadAvatar((ImageView) getView(R.id.civUserHead), userBean3.getAvatar(), userBean3.getUserId());
                            setText(R.id.tvNickName, userBean3.getName());
                            // An empty or null signature falls back to a fixed default text.
                            if (TextUtils.isEmpty(userBean.getEnounce())) {
                                setText(R.id.tvSign, "这家伙很懒，但还是留下了一些什么");
                            } else {
                                setText(R.id.tvSign, userBean.getEnounce());
                            }
                        }
                        // With no points data, the sign button keeps whatever text and style it
                        // had before.
                        if (null != accumulatePointScoreBean) {
                            // A status of 1 renders the gray, already-signed style. Any other
                            // value renders the yellow call-to-action style.
                            if (accumulatePointScoreBean.getSignStatus() == 1) {
                                setText(R.id.tv_sign, "今日已签到");
                                setTextColor(R.id.tv_sign, Color.parseColor("#9b9b9b"));
                                getView(R.id.tv_sign).setBackgroundResource(R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                            } else {
                                setText(R.id.tv_sign, "签到领蟠桃");
                                setTextColor(R.id.tv_sign, Color.parseColor("#2f2f2f"));
                                getView(R.id.tv_sign).setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                            }
                        }


                        LinearLayout layoutVip = (LinearLayout) getView(R.id.layout_vip);
                        TextView tvLevelName = (TextView) getView(R.id.tvLevelName);
                        // The custom font is applied to the level name on every bind.
                        NoNullUtils.setTypefaceCustom(tvLevelName, "Alimama_ShuHeiTi_Bold.ttf");
                        if (vipInfoBean != null) {
                            setVisable(layoutVip, true);
                            NoNullUtils.setText(tvLevelName, vipInfoBean.getVipName());
                            setText(R.id.tv_vip_point, "成长值：" + vipInfoBean.getPoint());
                            setText(R.id.tvVipDes, vipInfoBean.getEquityDes());
                            ImageLoader.getLoader().loadImage(((ImageView) getView(R.id.ivLevelIcon)), vipInfoBean.getIcon());
                            // The tap handlers below are set only while VIP info exists. When it
                            // becomes null, the listeners from an earlier bind stay on the
                            // now-hidden views.
                            setOnClickListner(R.id.tv_vip_point, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PointJumpUtils.toUserVipLevelDetailRecordFragment((Activity) context);
                                }
                            });

                            setText(R.id.tv_vip_goal_hint, vipInfoBean.getVipDesc());
                            setVisable(R.id.tv_vip_goal_hint, true);

                            setOnClickListner(R.id.layout_vip, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PointJumpUtils.toUserVipLevelDetailFragment((Activity) context);
                                }
                            });

                            setOnClickListner(R.id.tvSeeTime, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog reads the field at tap time, so it is skipped if
                                    // setUserVipInfo(null) ran after the bind.
                                    if (vipInfoBean != null) {
                                        // The cast requires the hosting Activity to be a
                                        // FragmentActivity for the dialog to be shown.
                                        FragmentManager FragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                        JalmevanHintDialogFragment.newInstance("有效期说明", vipInfoBean.getValidityDes(), null) //要调用ShowDialog，必须要有一个传参为FragmentManage的参数
                                                .show(FragmentManager, "hint");
                                    }

                                }
                            });

                            // Levels 2, 3 and 4 get their own gradient pair. Level 1 and any
                            // unlisted id, such as 0 or 7, take the level-1 style through the
                            // shared default branch.
                            switch (vipInfoBean.getVipId()) {
                                case 1:
                                default:
                                    setImageIcon(R.id.iv_top_bg, R.drawable.shape_vip1_gradient_down);
                                    NoNullUtils.setBackground(getView(R.id.layoutVipCard), R.drawable.shape_vip1_gradient_r20);
                                    break;

                                case 2:
                                    setImageIcon(R.id.iv_top_bg, R.drawable.shape_vip2_gradient_down);
                                    NoNullUtils.setBackground(getView(R.id.layoutVipCard), R.drawable.shape_vip2_gradient_r20);
                                    break;
                                case 3:
                                    setImageIcon(R.id.iv_top_bg, R.drawable.shape_vip3_gradient_down);
                                    NoNullUtils.setBackground(getView(R.id.layoutVipCard), R.drawable.shape_vip3_gradient_r20);
                                    break;
                                case 4:
                                    setImageIcon(R.id.iv_top_bg, R.drawable.shape_vip4_gradient_down);
                                    NoNullUtils.setBackground(getView(R.id.layoutVipCard), R.drawable.shape_vip4_gradient_r20);
                                    break;
                            }

                            // The rights row shows only for a non-empty list. Its layout manager
                            // and adapter are recreated on every bind with the current rights.
                            if (!NoNullUtils.isEmptyOrNull(vipInfoBean.getRightTwo())) {
                                setVisable(R.id.rv_quanyi, true);
                                RecyclerView recyclerView = (RecyclerView) getView(R.id.rv_quanyi);
                                // Horizontal single row: rights scroll sideways instead of
                                // wrapping.
                                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                CommonAdapter<VipInfoBean.RightBean> adapter = new CommonAdapter<VipInfoBean.RightBean>(context, R.layout.server_item_vip_info_small, vipInfoBean.getRightTwo()) {
                                    @Override
                                    public void convert(ViewHolder holder, VipInfoBean.RightBean rightBean) {
                                        holder.getItemView().setBackgroundColor(Color.TRANSPARENT);
                                        LoadImgUtils.loadImage(((ImageView) holder.getView(R.id.ivIcon)), R.color.transparent, rightBean.getIcon());
                                        holder.setText(R.id.title, rightBean.getTitle());
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                                // Every rights item opens the same VIP level detail page,
                                // whichever one is tapped.
                                adapter.setOnItemClickListener(new OnItemClickListener<VipInfoBean.RightBean>() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, VipInfoBean.RightBean rightBean, int position) {
                                        PointJumpUtils.toUserVipLevelDetailFragment((Activity) context);
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, VipInfoBean.RightBean rightBean, int position) {
                                        return false;
                                    }
                                });
                            } else {
                                setVisable(R.id.rv_quanyi, false);
                            }
                        } else {
                            // Without VIP info, the card hides, but the top background is still
                            // reset to level 1 so no earlier level's color remains.
                            setVisable(layoutVip, false);
                            setImageIcon(R.id.iv_top_bg, R.drawable.shape_vip1_gradient_down);
                        }

                        setOnClickListner(R.id.civUserHead, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toModifyUserInfoFragment((Activity) context);
                            }
                        });
                        setOnClickListner(R.id.tv_sign, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener is called only when points data exists and the
                                // status is not 1. When the status is 1 or the points data is
                                // still null, the tap opens the points market instead.
                                if (null != accumulatePointScoreBean && accumulatePointScoreBean.getSignStatus() != 1) {//未签到
                                    if (null != mOnSignClickListener) {
                                        mOnSignClickListener.onSignClick();
                                    }

                                } else {//已签到
                                    PointJumpUtils.toMyAccumulatePointMarketFragment((Activity) context);
                                }
                            }
                        });

                        setOnClickListner(R.id.iv_level, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PointJumpUtils.toMyExperienceFragment((Activity) context);
                            }
                        });

                    }
                };
            case 101:
                // Shown in slot 0 whenever Constant.isLogin is false, whatever user data is held.
                return new BaseViewHolder(mInflater.inflate(R.layout.server_vm_head_nologin, parent, false)) {
                    @Override
                    protected void onBindData(Object object, int dataPosition, int layoutPosition) {
                        setOnClickListner(R.id.imgLogin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toLoginActivity((Activity) context);
                            }
                        });
                        setOnClickListner(R.id.imgSignup, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toRegisterActivity((Activity) context);
                            }
                        });
                    }
                };
        }
        return new SpaceViewHolder(parent);
    }

    /**
     * Caps the badge for display. A num of 0 or less hides the view, 1 to 99 shows the number
     * itself, and 100 or more shows "99". For example, 150 shows "99", and 0 hides the badge.
     */
    private void setOrderNumHint(TextView textView, int num) {
        if (num < 1) {
            textView.setVisibility(View.GONE);
        } else if (num < 100) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + num);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("99");
        }
    }

    // 100 is an empty spacer row, 101 the not-logged-in header
    @Override
    public int getItemViewType(int position) {
        // Position maps directly to a slot, and each slot either returns its own type or falls
        // back when its data is missing. Positions without a case also fall back to 100.
        switch (position) {
            case HEAD_WDJY:
                return HEAD_WDJY;
            case HEAD_HTFH:
                // A null or empty navigation list collapses this slot to the spacer.
                if (!NoNullUtils.isEmptyOrNull(homeNavigationNewBeanList)) {
                    return HEAD_HTFH;
                }
                return 100;
            case HEAD_USER:
                // The login check comes first, so a logged-out user sees type 101 even if user
                // beans are still held.
                if (!Constant.isLogin) {
                    return 101;
                } else {
                    // A logged-in user whose two beans have not both arrived gets a spacer until
                    // the later setter refreshes the slot.
                    if (userBean3 == null || userBean == null) {
                        return 100;
                    } else {
                        return HEAD_USER;
                    }
                }
            case HEAD_ORDER:
                return HEAD_ORDER;
            case HEAD_CYGJ:
                // The raw tool list is checked here, not the filtered copy;
                // getNormalToolsAndOnlineList adds every bean, so the two are the same size.
                return (normalToolsOnlineList != null && !normalToolsOnlineList.isEmpty()) ? HEAD_CYGJ :
                        100;
            case HEAD_ALY:
                return (buyHomeBeanList != null && !buyHomeBeanList.isEmpty()) ?
                        HEAD_ALY : 100;
            case HEAD_FOUR_AD:
                return ((homeAdList != null && !homeAdList.isEmpty()) ?
                        HEAD_FOUR_AD : 100);
            case HEAD_ONE_AD:
                return HEAD_ONE_AD;

        }
        return 100;
    }

    /**
     * Returns a new list holding the same bean objects, so setNum writes into the beans stored in
     * normalToolsOnlineList. Type "3" beans receive grabNum and all others get 0. For example,
     * with grabNum 4 and types "3" and "1", the nums become 4 and 0. A null or empty source yields
     * an empty list.
     */
    public List<HomeNavigationNewBean> getNormalToolsAndOnlineList() {

        List<HomeNavigationNewBean> tmpList = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(normalToolsOnlineList)) {
            for (HomeNavigationNewBean bean : normalToolsOnlineList) {
                if (NoNullUtils.isEqule(bean.getType(), "3")) {
                    bean.setNum(grabNum);
                } else {
                    bean.setNum(0);
                }
                tmpList.add(bean);
            }
        }
        return tmpList;
    }

    public void setUserBean(UserBean userBean) {
        // Slot 0 is refreshed so that getItemViewType can switch from spacer to HEAD_USER once
        // both user beans are set.
        this.userBean = userBean;
        notifyItemChanged(HEAD_USER);
    }

    public void setUserBean3(UserBean3 bean3) {
        this.userBean3 = bean3;
        notifyItemChanged(HEAD_USER);
    }

    /**
     * Two slots are refreshed: the user header's sign button and the HEAD_HTFH type "2" icon both
     * depend on the sign-in status.
     */
    public void setUserPoint(AccumulatePointScoreBean accumulatePointScoreBean) {
        this.accumulatePointScoreBean = accumulatePointScoreBean;
        notifyItemChanged(HEAD_USER);
        notifyItemChanged(HEAD_HTFH);
    }

    public void setUserVipInfo(VipInfoBean vipInfoBean) {
        this.vipInfoBean = vipInfoBean;
        // Only this setter marks the VIP data as refreshed; the flag is then left set.
        isVipRefresh = true;
        notifyItemChanged(HEAD_USER);
    }


    /**
     * A null or empty list turns slot 1 into a spacer on the next rebind.
     */
    public void setHomeNavigationNewBeanList(List<HomeNavigationNewBean> homeNavigationNewBeanList) {
        this.homeNavigationNewBeanList = homeNavigationNewBeanList;
        notifyItemChanged(HEAD_HTFH);
    }

    /**
     * Rebinding slot 3 makes getNormalToolsAndOnlineList run again with the new count.
     */
    public void setGrabNum(int num) {
        this.grabNum = num;
        notifyItemChanged(HEAD_CYGJ);
    }

    public void setNormalToolsOnlineList(List<HomeNavigationNewBean> homeNavigationNewList) {
        this.normalToolsOnlineList = homeNavigationNewList;
        notifyItemChanged(HEAD_CYGJ);
    }

    /**
     * Refreshes slot 4, which onCreateViewHolder builds as a SpaceViewHolder either way.
     */
    public void setHomeAdList(List<HomeAd> homeAdList) {
        this.homeAdList = homeAdList;
        notifyItemChanged(HEAD_FOUR_AD);
    }


    public void setBuyHomeBeanList(List<HomeNavigationNewBean> buyHomeBeanList) {
        this.buyHomeBeanList = buyHomeBeanList;
        notifyItemChanged(HEAD_ALY);
    }


    public void setOrderNum(OrderNumBean orderNum) {
        this.orderNum = orderNum;
        notifyItemChanged(HEAD_ORDER);
    }


    public void setHomeNavigationOrderList(List<HomeNavigation> homeNavigationOrderList) {
    }

    /**
     * Refreshes slot 1 because the coupon badge is drawn inside the HEAD_HTFH grid items.
     */
    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
        notifyItemChanged(HEAD_HTFH);
    }

    /**
     * Stored and slot 0 refreshed, though the user header's binding shown here does not read
     * bannerBean.
     */
    public void setBannerBean(BannerBean banne) {
        this.bannerBean = banne;
        notifyItemChanged(HEAD_USER);
    }

    private BannerBean bannerBean;

    /**
     * Refreshes slot 6, which onCreateViewHolder builds as a SpaceViewHolder.
     */
    public void setBannernaerList(List<BannerBean> banne) {
        this.bannerBeanList = banne;
        notifyItemChanged(HEAD_ONE_AD);
    }

    private HideSettingBean hideSettingBean;

    /**
     * Set by the host to receive sign-in taps from the user header; without it those taps are
     * ignored.
     */
    public void setmOnSignClickListener(OnSignClickListener mOnSignClickListener) {
        this.mOnSignClickListener = mOnSignClickListener;
    }

    /**
     * Base listener that answers long presses with false, so anonymous item listeners only
     * implement onItemClick.
     */
    abstract static class OnItemClick<T> implements OnItemClickListener<T> {


        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, T o, int position) {
            return false;
        }
    }

    /**
     * Callback through which the host performs the sign-in when the user taps the not-yet-signed
     * button.
     */
    public interface OnSignClickListener {

        void onSignClick();
    }

}
