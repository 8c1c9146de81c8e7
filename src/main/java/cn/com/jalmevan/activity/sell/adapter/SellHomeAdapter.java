/*
 * Binds a list of second-hand goods posts to scrolling rows: each row shows the poster, the price
 * with the original price struck through, the text, one sized image or an image grid, favourite
 * and praise state, and up to two comments. setData hands in the list and asks for a redraw;
 * getView inflates or reuses a row through ViewHolder, fills it from one SellHomeBean, and
 * attaches listeners that capture that bean. The chat, praise, favourite, comment and want-to-buy
 * taps go through clickHandler, which makes a logged-out user sign in first and then runs
 * clickLogic. clickLogic opens another screen, posts a praise or favourite toggle, or opens the
 * message dialog. A successful toggle flips the bean's flag in place and calls
 * notifyDataSetChanged, so the row is redrawn from the changed bean.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.beans.SellHomeBean;
import cn.com.jalmevan.activity.sell.order.SellCommentActivity;
import cn.com.jalmevan.activity.sell.order.SellGoodsDetailActivity;
import cn.com.jalmevan.activity.sell.order.SellWhoBuyActivity;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.AutoGridView;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//主页
public class SellHomeAdapter extends BaseAdapter
{
    /**
     * Every listener and request callback casts this to Activity, so the adapter must be built
     * with an Activity context or the first click fails with a ClassCastException.
     */
    private Context context;
    /**
     * Loads the goods pictures in single-image rows; avatars go through the universal ImageLoader
     * with the options below instead.
     */
    private BitmapUtils bu;
    /**
     * Read once in the constructor and used to hide the chat button on the user's own posts; other
     * own-post checks read PersonSharePreference again at bind or click time, so a login after
     * construction affects those checks but not the chat button.
     */
    private String userID = "";
    private LayoutInflater inflater;
    /**
     * Widest a landscape single image may be: screen width in pixels minus 100dp. On a 1080 px
     * screen at density 3 this is 1080 - 300 = 780 px.
     */
    private int sWidth = (int) (DeviceUtil.getScreenPixelsWidth() - 100 * DeviceUtil.getScreenDensity());
    /**
     * Tallest a portrait or square single image may be: 320dp in pixels, e.g. 960 px at density 3.
     */
    private int sHeight = (int) (320 * DeviceUtil.getScreenDensity());
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private ArrayList<SellHomeBean> list = new ArrayList<>();
    /**
     * Avatar options: the user icon stands in while loading, for an empty URI and on failure;
     * images are cached on disk but not in memory and drawn with a rounding radius of 100.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.user_icon)
            .showImageForEmptyUri(R.drawable.user_icon)
            .showImageOnFail(R.drawable.user_icon).cacheInMemory(false)
            .cacheOnDisk(true).considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(100))
            .build();
    /**
     * When null, getView clears the long-press listeners on title and summary instead of setting
     * them.
     */
    private onCopyListener copyListener;

    /**
     * Captures the current user id and builds the inflater once for all rows.
     */
    public SellHomeAdapter(Context context, BitmapUtils bu)
    {
        this.context = context;
        this.bu = bu;
        userID = PersonSharePreference.getUserID();
        inflater = LayoutInflater.from(context);
    }

    //设置数据
    public void setData(ArrayList<SellHomeBean> list)
    {
        // Keeps the caller's list object itself, so later changes to that list show only after
        // another notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    //复制文字
    public void setCopyCallback(onCopyListener copyListener)
    {
        // Takes effect for rows bound after this call; rows already on screen keep the listeners
        // they were given.
        this.copyListener = copyListener;
    }

    /**
     * Called on a long press of a row's title or summary with the pressed view and the full text
     * to copy.
     */
    public interface onCopyListener
    {
        void onCopy(View view, String content);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids are not stable after setData swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2)
    {
        // Every listener created below captures this final item, which is why all listeners are
        // set again on each bind: a recycled row would otherwise act on the item it showed before.
        final SellHomeBean item = list.get(position);
        ViewHolder holder;
        // A null view means nothing to recycle: inflate a row and resolve every child view once
        // into a holder; otherwise reuse the holder stored on the recycled row.
        if (v == null)
        {
            holder = new ViewHolder();
            // Inflated with the parent for layout params but not attached, since the list attaches
            // the returned view itself.
            v = inflater.inflate(R.layout.sell_home_item, arg2, false);
            holder.headImg = (ImageView) v.findViewById(R.id.head_img);
            holder.nameText = (TextView) v.findViewById(R.id.name_text);
            holder.timeText = (TextView) v.findViewById(R.id.time_text);
            holder.addressText = (TextView) v.findViewById(R.id.address_text);
            holder.priceText = (TextView) v.findViewById(R.id.price_text);
            holder.oldPriceText = (TextView) v.findViewById(R.id.old_price_text);
            holder.titleText = (TextView) v.findViewById(R.id.title_text);
            holder.summaryText = (TextView) v.findViewById(R.id.summary_text);
            holder.favImg = (ImageView) v.findViewById(R.id.fav_img);
            holder.favText = (TextView) v.findViewById(R.id.fav_text);
            holder.praiseText = (TextView) v.findViewById(R.id.praise_text);
            holder.praiseImg = (ImageView) v.findViewById(R.id.praise_img);

            holder.praiseLayout = (LinearLayout) v.findViewById(R.id.praise_layout);
            holder.chatLayout = (LinearLayout) v.findViewById(R.id.chat_layout);
            holder.favLayout = (LinearLayout) v.findViewById(R.id.fav_layout);
            holder.commentLayout = (LinearLayout) v.findViewById(R.id.comment_layout);

            holder.gridview = (AutoGridView) v.findViewById(R.id.gridview);
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.imagesLayout = (RelativeLayout) v.findViewById(R.id.images_layout);

            holder.allCommentText = (TextView) v.findViewById(R.id.all_comment_text);
            holder.commentContentLayout = (LinearLayout) v.findViewById(R.id.comment_content_layout);
            holder.commentLayout1 = (RelativeLayout) v.findViewById(R.id.comment1_layout);
            holder.headImg1 = (ImageView) v.findViewById(R.id.head_img1);
            holder.nameText1 = (TextView) v.findViewById(R.id.name1_text);
            holder.timeText1 = (TextView) v.findViewById(R.id.time1_text);
            holder.commentText1 = (TextView) v.findViewById(R.id.comment1_text);
            holder.wantBuyBtn = (TextView) v.findViewById(R.id.want_buy_btn);
            holder.commentLayout2 = (RelativeLayout) v.findViewById(R.id.comment2_layout);
            holder.headImg2 = (ImageView) v.findViewById(R.id.head_img2);
            holder.nameText2 = (TextView) v.findViewById(R.id.name2_text);
            holder.timeText2 = (TextView) v.findViewById(R.id.time2_text);
            holder.commentText2 = (TextView) v.findViewById(R.id.comment2_text);
            holder.line1 = v.findViewById(R.id.line1);
            holder.nocommentText = (TextView) v.findViewById(R.id.no_comment_text);

            holder.itemLayout = (LinearLayout) v.findViewById(R.id.item_layout);
            // The holder rides on the row's tag so the else branch can skip every findViewById on
            // reuse.
            v.setTag(holder);
        } else
        {
            holder = (ViewHolder) v.getTag();
        }
        holder.titleText.setText(item.getTitle());
        holder.nameText.setText(item.getNickname());
        holder.timeText.setText(item.getCreate_time());
        holder.summaryText.setText(item.getContent());
        // Prices are shown with a leading yuan sign followed by the bean's value as given.
        holder.priceText.setText("￥" + item.getPrice());
        holder.addressText.setText(item.getSchool_name());

        holder.oldPriceText.setText("￥" + item.getOriginal_price());
        // setFlags replaces the paint's whole flag set with the strike-through flag, so the
        // original price is drawn crossed out.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //自己发的详情页不显示聊天按钮
        if (userID.equals(item.getUid()))
            holder.chatLayout.setVisibility(View.GONE);
        else
            holder.chatLayout.setVisibility(View.VISIBLE);

        //收藏
        if (item.getIsFav() == 0)
        {
            // An isFav of 0 is the unfavourited state; any other value falls to the focused icon
            // and the remove-favourite label below.
            holder.favImg.setImageResource(R.drawable.sell_goods_fav_unfocus);
            holder.favText.setText("收藏");
        } else
        {
            holder.favImg.setImageResource(R.drawable.sell_goods_fav_focus);
            holder.favText.setText("取消收藏");
        }
        //点赞
        if (item.getIsPraise() == 0)
        {
            // Same rule as favourites: 0 shows the plain praise icon and any other value the
            // focused one with the undo label.
            holder.praiseImg.setImageResource(R.drawable.sell_goods_praise_unfocus);
            holder.praiseText.setText("点赞");
        } else
        {
            holder.praiseImg.setImageResource(R.drawable.sell_goods_praise_focus);
            holder.praiseText.setText("取消点赞");
        }
        //评论
        initComments(holder, item.getComments(), item);

        // An empty or null avatar shows the bundled user icon without a network load.
        ImageView headImg = holder.headImg;
        if (TextUtils.isEmpty(item.getAvatar()))
            headImg.setImageResource(R.drawable.user_icon);
        else
        {
            String imgurl = item.getAvatar();
            // A path that is not already a full http URL is treated as relative and prefixed with
            // the stored base image path.
            if (!Tools.isTrueHttpUrl(imgurl))
                imgurl = PersonSharePreference.getBaseImagePath() + imgurl;
            ImageLoader.getInstance().displayImage(imgurl, headImg, options);
        }
        //是否实现复制回调
        if (copyListener != null)
        {
            // Long presses hand the full title or content to the listener; returning false leaves
            // the event unconsumed, so the view's own long-click handling still runs.
            holder.titleText.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    copyListener.onCopy(v, item.getTitle());
                    return false;
                }
            });
            holder.summaryText.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    copyListener.onCopy(v, item.getContent());
                    return false;
                }
            });
        } else
        {
            // Cleared so a recycled row does not keep a listener bound to an earlier item when no
            // callback is set.
            holder.summaryText.setOnLongClickListener(null);
            holder.titleText.setOnLongClickListener(null);
        }

        //绑定
        holder.favLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Click type codes used by clickHandler: 1 chat, 2 praise, 4 favourite, 5 comment,
                // 6 want-to-buy; type 3 opens the detail page without a login check.
                clickHandler(4, item);
            }
        });
        holder.chatLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hidden on the user's own posts (see userID), so this tap only reaches chat for
                // other sellers.
                clickHandler(1, item);
            }
        });
        holder.praiseLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type 2 leads to setPraiseTask once the user is logged in.
                clickHandler(2, item);
            }
        });
        holder.commentLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type 5 opens the goods detail page, but only after the login check in
                // clickHandler.
                clickHandler(5, item);
            }
        });
        //评论内容
        holder.allCommentText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the full comment list; this and the detail and avatar taps below skip the
                // login check.
                SellCommentActivity.show((Activity) context, item.getGoods_id());
            }
        });
        //详情页
        holder.itemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap anywhere else on the row opens the goods detail page for this item.
                SellGoodsDetailActivity.show((Activity) context, item.getGoods_id());
            }
        });
        //用户信息
        holder.headImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Another user's avatar opens their public profile; the user's own avatar opens
                // their own info screen with false passed in.
                if (!PersonSharePreference.getUserID().equals(item.getUid()))
                    PersonInfoActivity.show((Activity) context, item.getUid());
                else
                    UserInfoActivity.show((Activity) context, false);
            }
        });
        //购买
        if (PersonSharePreference.getUserID().equals(item.getUid()))
            holder.wantBuyBtn.setText("谁想买");
        else
            holder.wantBuyBtn.setText("我要买");
        // The button says who-wants-to-buy on the user's own post and I-want-to-buy otherwise;
        // clickLogic makes the same own-post check to choose the screen.
        holder.wantBuyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickHandler(6, item);
            }
        });
        //图片
        if (item.getRes().size() < 1)
        {
            // With no images the whole image area is hidden and neither the single image nor the
            // grid is touched.
            holder.imagesLayout.setVisibility(View.GONE);
        } else
        {
            holder.imagesLayout.setVisibility(View.VISIBLE);

            if (item.getRes().size() == 1)
            {//一张图
                // Exactly one image: show it alone, sized to its aspect ratio, instead of the
                // grid.
                final SellHomeBean.ResBean imageBean = item.getRes().get(0);
                int imageW = imageBean.getWidth();
                int imageH = imageBean.getHeight();
                // A missing width or height of 0 is replaced by 100, which keeps the divisions
                // below from dividing by zero.
                if (imageW == 0)
                    imageW = 100;
                if (imageH == 0)
                    imageH = 100;

                ViewGroup.LayoutParams params = holder.image.getLayoutParams();
                // Landscape images fill sWidth and portrait or square ones fill sHeight, with the
                // other side scaled to keep the ratio. With sWidth 780, a 400x200 image becomes
                // 780 x 780*200/400 = 390; with sHeight 960, a 300x600 image becomes 960*300/600 =
                // 480 x 960. Two zero sizes both become 100 and give a 960 x 960 square.
                if (imageW > imageH)
                {
                    params.width = sWidth;
                    params.height = sWidth * imageH / imageW;
                } else
                {
                    params.height = sHeight;
                    params.width = sHeight * imageW / imageH;
                }
                holder.image.setLayoutParams(params);

                holder.image.setVisibility(View.VISIBLE);
                holder.gridview.setVisibility(View.GONE);
                // Clears a grid listener left on a recycled row that earlier showed several
                // images.
                holder.gridview.setOnItemClickListener(null);

                String url = imageBean.getRes_path();
                //非网络图片
                if (url != null && !url.startsWith("http"))
                    url = PersonSharePreference.getBaseImagePath() + imageBean.getRes_path();
                // Relative paths were prefixed above; a null path stays null. The final URL is
                // stored as the image view's tag.
                holder.image.setTag(url);
                // Set on the shared loader before each display, so the default frame icon shows
                // while this picture loads.
                bu.configDefaultLoadingImage(R.drawable.default_frame_icon);
                bu.display(holder.image, url);

                holder.image.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        SellGoodsDetailActivity.show((Activity) context, item.getGoods_id());
                    }
                });
            } else
            {
                holder.image.setVisibility(View.GONE);
                holder.gridview.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built on each bind from this item's image list; a tap on
                // any cell opens the same detail page.
                SellHomeItemAdapter adapter = new SellHomeItemAdapter(context, item.getRes());
                holder.gridview.setAdapter(adapter);
                holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3)
                    {
                        SellGoodsDetailActivity.show((Activity) context, item.getGoods_id());
                    }
                });
            }
        }
        return v;
    }

    //初始化评论
    private void initComments(ViewHolder holder, final ArrayList<SellHomeBean.CommentsBean> list, final SellHomeBean item)
    {
        // Shows at most the first two comments whatever the list length; the link below carries
        // the server's total count, which can exceed the two shown.
        if (list.size() == 0)
        {//没有评论
            holder.line1.setVisibility(View.GONE);
            holder.allCommentText.setVisibility(View.GONE);
            holder.nocommentText.setVisibility(View.VISIBLE);
            holder.commentLayout1.setVisibility(View.GONE);
            holder.commentLayout2.setVisibility(View.GONE);
        } else if (list.size() == 1)
        {//一条评论
            holder.line1.setVisibility(View.VISIBLE);
            // The label embeds getComment_total, not the list size, so it reports all comments on
            // the goods.
            holder.allCommentText.setText("查看全部" + item.getComment_total() + "条评论 >>");
            holder.allCommentText.setVisibility(View.VISIBLE);
            holder.nocommentText.setVisibility(View.GONE);
            holder.commentLayout1.setVisibility(View.VISIBLE);
            holder.commentLayout2.setVisibility(View.GONE);
            final SellHomeBean.CommentsBean bean = list.get(0);
            //头像
            String avatar = bean.getUinfo().getAvatar();
            // Comment avatars use the same relative-path rule as the poster's avatar above.
            if (!Tools.isTrueHttpUrl(avatar))
                avatar = PersonSharePreference.getBaseImagePath() + avatar;
            ImageLoader.getInstance().displayImage(avatar, holder.headImg1, options);
            holder.nameText1.setText(bean.getUinfo().getNickname() + "：");
            holder.timeText1.setText(bean.getCreate_time());
            holder.commentText1.setText(bean.getComment());
            // Tapping a commenter's avatar opens that commenter's profile, even when it is the
            // current user.
            holder.headImg1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PersonInfoActivity.show((Activity) context, bean.getUinfo().getUid());
                }
            });
        } else
        {//多条评论
            holder.line1.setVisibility(View.VISIBLE);
            holder.allCommentText.setText("查看全部" + item.getComment_total() + "条评论 >>");
            holder.allCommentText.setVisibility(View.VISIBLE);
            holder.nocommentText.setVisibility(View.GONE);
            holder.commentLayout1.setVisibility(View.VISIBLE);
            holder.commentLayout2.setVisibility(View.VISIBLE);
            final SellHomeBean.CommentsBean bean1 = list.get(0);
            final SellHomeBean.CommentsBean bean2 = list.get(1);
            String avatar1 = bean1.getUinfo().getAvatar();
            // From two comments on, both slots are filled from the first two entries and any
            // further entries are ignored.
            if (!Tools.isTrueHttpUrl(bean1.getUinfo().getAvatar()))
                avatar1 = PersonSharePreference.getBaseImagePath() + avatar1;
            ImageLoader.getInstance().displayImage(avatar1, holder.headImg1, options);
            holder.nameText1.setText(bean1.getUinfo().getNickname() + "：");
            holder.timeText1.setText(bean1.getCreate_time());
            holder.commentText1.setText(bean1.getComment());

            String avatar2 = bean2.getUinfo().getAvatar();
            if (!Tools.isTrueHttpUrl(bean2.getUinfo().getAvatar()))
                avatar2 = PersonSharePreference.getBaseImagePath() + avatar2;
            ImageLoader.getInstance().displayImage(avatar2, holder.headImg2, options);
            holder.nameText2.setText(bean2.getUinfo().getNickname() + "：");
            holder.timeText2.setText(bean2.getCreate_time());
            holder.commentText2.setText(bean2.getComment());
            holder.headImg1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PersonInfoActivity.show((Activity) context, bean1.getUinfo().getUid());
                }
            });
            holder.headImg2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PersonInfoActivity.show((Activity) context, bean2.getUinfo().getUid());
                }
            });
        }
    }


    //点击事件
    private void clickHandler(final int type, final SellHomeBean bean)
    {
        // Only type 3 bypasses the login check and goes straight to the detail page.
        if (type == 3)
        {
            SellGoodsDetailActivity.show((Activity) context, bean.getGoods_id());
            return;
        }
        //其他都要登陆了才能
        if (!PersonSharePreference.isLogin())
        {
            // When logged out, the action is not run now; a prompt asks the user to log in.
            CommonDialogActivity.show((Activity) context, "请先登录", new CommonDialogActivity.ClickCallBack()
            {
                @Override
                public void callback(int index)
                {
                    // Only choice index 1 starts the login screen; any other choice drops the
                    // action.
                    if (index == 1)
                    {
                        LoginActivity.show((Activity) context, new LoginActivity.LoginCallback()
                        {
                            @Override
                            public void success()
                            {
                                // After a successful login, the same action is replayed with the
                                // bean and type captured when the user tapped.
                                clickLogic(bean, type);
                            }
                        });
                    }
                }
            });
            return;
        }
        clickLogic(bean, type);
    }

    //处理事件
    private void clickLogic(final SellHomeBean bean, int type)
    {
        // Runs only once the user is logged in; an unknown type code does nothing.
        switch (type)
        {//进入聊天界面
            case 1:
                ChatActivity.Show((Activity) context, bean.getUid());
                break;
            //点赞
            case 2:
                setPraiseTask(bean);
                break;
            //收藏
            case 4:
                setFavoritesTask(bean);
                break;
            //评论
            case 5:
                SellGoodsDetailActivity.show((Activity) context, bean.getGoods_id());
                break;
            //留言
            case 6:
                // On the user's own post this lists interested buyers; on anyone else's it opens
                // the leave-a-message dialog.
                if (PersonSharePreference.getUserID().equals(bean.getUid()))
                    SellWhoBuyActivity.show((Activity) context, bean.getGoods_id());
                else
                    leaveMessageDialog(bean);
                break;

        }
    }

    //点赞
    private void setPraiseTask(final SellHomeBean bean)
    {
        //创建json请求数据
        JSONObject obj = new JSONObject();
        try
        {
            // Request body: goods id, current user id, and remove set to the current praise flag
            // as a string.
            obj.put("goods_id", bean.getGoods_id());
            obj.put("uid", PersonSharePreference.getUserID());
            // remove is "0" when the item is not yet praised (add a praise) and "1" when it is
            // (take it back), which the server uses to choose the direction.
            obj.put("remove", bean.getIsPraise() + "");
        } catch (Exception e)
        {
        }
        VolleyTask task = new VolleyTask(Constants.URL_CLICK_PRAISE);
        task.initPOSTips((Activity) context, obj, true, new DataTaskListener()
        {
            @Override
            public void success(String data)
            {
                try
                {
                    JSONObject obj = new JSONObject(data);
                    // Only a flag of "1" counts as success; any other flag leaves the local state
                    // unchanged.
                    if (obj.getString("flag").equals("1"))
                    {
                        // Flips 0 to 1 and any non-zero value to 0, then redraws the list so the
                        // icon and label follow.
                        int p = bean.getIsPraise() == 0 ? 1 : 0;
                        bean.setIsPraise(p);
                        notifyDataSetChanged();
                    }
                    // The server's message is shown whether or not the flag reports success.
                    Tips.showTips((Activity) context, obj.getString("message"));
                } catch (Exception e)
                {
                }
            }

            @Override
            public void fail(VolleyTaskError error)
            {
                // Network or server failures show the error's message and leave the bean
                // untouched.
                Tips.showTips((Activity) context, error.getMessage());
            }
        });
    }

    //收藏
    private void setFavoritesTask(final SellHomeBean bean)
    {
        //创建json请求数据
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("goods_id", bean.getGoods_id());
            obj.put("uid", PersonSharePreference.getUserID());
            // Same scheme as praise: remove carries the current favourite flag, "0" to add and "1"
            // to remove.
            obj.put("remove", bean.getIsFav() + "");
        } catch (Exception e)
        {
        }
        VolleyTask task = new VolleyTask(Constants.URL_CLICK_FAVORITES);
        task.initPOSTips((Activity) context, obj, true, new DataTaskListener()
        {
            @Override
            public void success(String data)
            {
                try
                {
                    JSONObject obj = new JSONObject(data);
                    if (obj.getString("flag").equals("1"))
                    {
                        //反转收藏状态，并刷新页面
                        int f = bean.getIsFav() == 0 ? 1 : 0;
                        bean.setIsFav(f);
                        notifyDataSetChanged();
                    }
                    Tips.showTips((Activity) context, obj.getString("message"));
                } catch (Exception e)
                {
                }
            }

            @Override
            public void fail(VolleyTaskError error)
            {
                Tips.showTips((Activity) context, error.getMessage());
            }
        });
    }

    //留言
    private void leaveMessageDialog(final SellHomeBean bean)
    {
        // A centred dialog with phone and message inputs; a tap outside it closes it without
        // sending.
        final Dialog dialog = new Dialog((Activity) context, R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.sell_leave_message_dialog);
        dialog.setCanceledOnTouchOutside(true);
        final EditText phoneInput = (EditText) dialog.findViewById(R.id.phone);
        final EditText messageInput = (EditText) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The phone is validated first, then the message must be non-empty; on either
                // error a tip is shown and the dialog stays open with its input.
                if (!Tools.isMobilehone(phoneInput.getText().toString()))
                    Tips.showTips((Activity) context, context.getString(R.string.loginactivity_right_phone));
                else if (TextUtils.isEmpty(messageInput.getText().toString()))
                    Tips.showTips((Activity) context, "您输入留言内容");
                else
                {
                    postLeaveMessage(phoneInput.getText().toString(), messageInput.getText().toString(), bean.getGoods_id());
                    // Dismissed right after the request is started, so the reply is shown from the
                    // request callback, not from the dialog.
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //执行发送
    private void postLeaveMessage(String phone, String message, String goodsID)
    {
        // Request body: goods id, current user id, the contact phone as mp, and the message text
        // as msg.
        JSONObject jobj = new JSONObject();
        try
        {
            jobj.put("goods_id", goodsID);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("mp", phone);
            jobj.put("msg", message);
        } catch (JSONException e)
        {
        }

        VolleyTask tv = new VolleyTask(Constants.URL_LEAVE_MSG);
        tv.initPOSTips((Activity) context, jobj, true, new DataTaskListener()
        {
            @Override
            public void success(String data)
            {
                // Hides the waiting tip, then shows the server's message and closes the soft
                // keyboard that the dialog's inputs may have left open.
                Tips.hiddenWaitingTips((Activity) context);
                try
                {
                    Tips.showTips((Activity) context, new JSONObject(data).getString("message"));
                } catch (Exception e)
                {
                }
                // Runs even when the reply cannot be parsed, because parsing errors are caught
                // above it.
                SoftKeyboardUtil.hidenInputMethod((Activity) context);
            }

            @Override
            public void fail(VolleyTaskError error)
            {
                Tips.showTips((Activity) context, error.getMessage());
            }
        });
    }

    //视图控件
    class ViewHolder
    {
        /**
         * Holds every child view of one inflated row so binds after the first skip the view
         * lookups; one holder lives in each row's tag.
         */
        ImageView headImg;
        TextView nameText;
        TextView timeText;
        TextView addressText;
        TextView priceText;
        TextView oldPriceText;

        TextView titleText;
        TextView summaryText;

        ImageView favImg;
        TextView favText;
        TextView praiseText;
        ImageView praiseImg;
        LinearLayout praiseLayout;
        LinearLayout chatLayout;
        LinearLayout favLayout;
        LinearLayout commentLayout;

        TextView allCommentText;
        LinearLayout commentContentLayout;
        RelativeLayout commentLayout1;
        ImageView headImg1;
        TextView nameText1;
        TextView timeText1;
        TextView commentText1;
        RelativeLayout commentLayout2;
        ImageView headImg2;
        TextView nameText2;
        TextView timeText2;
        TextView commentText2;

        AutoGridView gridview;
        ImageView image;
        RelativeLayout imagesLayout;
        /**
         * Divider above the comment area, hidden when the item has no comments.
         */
        View line1;
        /**
         * Shown only when the comment list is empty, in place of both comment slots.
         */
        TextView nocommentText;
        /**
         * One button whose label and action depend on whether the post belongs to the current
         * user.
         */
        TextView wantBuyBtn;

        LinearLayout itemLayout;
    }
}
