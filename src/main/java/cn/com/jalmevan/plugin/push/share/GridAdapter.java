/*
 * Builds the list of share-target cells for a grid and draws each one as an icon with a label. The
 * constructors fill mItems once: from a caller's list, from a default five-entry set, or by
 * masking a seven-entry platform table with a bit field. After that the adapter only reads the
 * list. getView inflates or reuses a cell layout and binds the item's image resource and text.
 * Each Item carries its platform identifier in index, matching the SHARE_* values.
 */
package cn.com.jalmevan.plugin.push.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context mContext;
    //分享平台的标识
    public static final int SHARE_FEED = 100; // 新鲜事
    public static final int SHARE_FRIEND = 101; //分享到好友
    public static final int SHARE_WECHAT_ZONE = 102; //分享到微信朋友圈
    public static final int SHARE_WECHAT_FRIEND = 103; //分享到微信好友
    public static final int SHARE_QZONE = 104; //分享到QQ空间
    public static final int SHARE_QQ_FRIEND = 105; //分享到QQ好友
    public static final int SHARE_WEIBO = 106; //分享到微博
    public static final int SHARE_LINK = 107;//复制链接
    //分享的图标
    public int[] mImage = {R.drawable.bbs_share_friend, R.drawable.bbs_share_wechat_friend,
            R.drawable.bbs_share_wechat, R.drawable.bbs_share_qzon,
            R.drawable.bbs_share_qq_friend, R.drawable.bbs_share_weibo, R.drawable.bbs_share_link};
    //分享的文字描述
    public String[] mText = {"分享给好友", "朋友圈", "微信好友", "QQ空间", "QQ好友", "微博", "复制链接"};
    //各分享平台对应的标识
    public int[] indexes = {101, 102, 103, 104, 105, 106, 107};
    /**
     * This is the number of table positions the bit-mask constructors scan. Only the first seven
     * positions have entries in mText, mImage and indexes.
     */
    private int GRID_COUNT = 8;
    /**
     * The constructors fill this list in display order, and getCount, getItem and getView all read
     * from it.
     */
    private List<Item> mItems = new ArrayList<>();

    public GridAdapter(Context context, List<Item> items) {
        mContext = context;
        //没有自定义的，默认显示朋友圈、微信好友、QQ空间、QQ好友、微博
        if (items == null || items.isEmpty()) {
            // Starting at 1 and stopping before 6 skips entry 0 (101) and entry 6 (107), which
            // leaves identifiers 102 to 106.
            for (int i = 1; i < 6; i++) {
                Item item = new Item();
                item.image = mImage[i];
                item.text = mText[i];
                item.index = indexes[i];
                mItems.add(item);
            }
        } else {
            // The caller's list is assigned, not copied, so later changes to it show up in the
            // grid.
            mItems = items;
        }
    }

    /**
     * 按位屏蔽分享平台：
     * mPlatform 的第7位控制新鲜事，第(6 - i)位控制完整列表中第 i 个平台，为1时不显示；
     * mPlatform 为 -1 时完整列表中的平台全部显示。
     * 完整列表的标识为 {101, 102, 103, 104, 105, 106, 107}，
     * 服务器端只需下发位标记即可
     *
     * @param context
     * @param outerIFeed
     * @param mPlatform
     */
    public GridAdapter(Context context, boolean outerIFeed,
                       int mPlatform) {
        mContext = context;
        // The feed item (100) is left out only when outerIFeed is false and bit 7 is set. For
        // example, mPlatform = 65 has bit 7 clear, so the feed item is added. Bits 6 and 0 are set
        // in 65, which hides entry 0 (101) and entry 6 (107).
        if (!outerIFeed && (mPlatform >> 7 & 1) != 0) {
            //不能分享到广场
        } else {
            Item item1 = new Item();
            item1.text = "新鲜事";
            item1.image = R.drawable.bbs_share_talk;
            item1.index = 100;
            mItems.add(item1);
        }
        // Positions from 7 up to GRID_COUNT have no table entry, so they add nothing here.
        for (int i = 0; i < GRID_COUNT; i++) {
            Item item = new Item();
            if (i < mText.length) {
                item.text = mText[i];
                item.image = mImage[i];
                item.index = indexes[i];
                // 对应位为0或 mPlatform 为 -1 时显示
                if ((mPlatform >> (6 - i) & 1) == 0 || mPlatform == -1) {
                    mItems.add(item);
                }
            }
        }
    }

    public GridAdapter(Context context, boolean outerIFeed, int mPlatform, int forceNum) {
        mContext = context;
        // In this constructor, positions past the table are still tested against the mask. When
        // they pass, they are added as items with null text, image 0 and index 0. For i of 7 or
        // more, the shift count 6 - i is negative, and Java keeps only its low five bits, so i = 7
        // tests bit 31, the sign bit.
        this.GRID_COUNT = forceNum;
        if (!outerIFeed && (mPlatform >> 7 & 1) != 0) {
            //不能分享到广场
        } else {
            Item item1 = new Item();
            item1.text = "新鲜事";
            item1.image = R.drawable.bbs_share_talk;
            item1.index = 100;
            mItems.add(item1);
        }
        for (int i = 0; i < GRID_COUNT; i++) {
            Item item = new Item();
            if (i < mText.length) {
                item.text = mText[i];
                item.image = mImage[i];
                item.index = indexes[i];
            }
            if ((mPlatform >> (6 - i) & 1) == 0 || mPlatform == -1) {
                mItems.add(item);
            }
        }
    }


    public GridAdapter(Context context) {
        // With -1, every table entry is shown. Bit 7 of -1 is set and outerIFeed is false, so the
        // feed item is left out.
        this(context, false, -1);
    }

    public GridAdapter(Context context, List<Item> mItems, boolean forMessage) {
        this(context, mItems);
    }

    @Override
    public int getCount() {
        return mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {

        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated without a parent, and a recycled convertView is reused as it
            // is.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_share, null);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView text = (TextView) convertView.findViewById(R.id.tv_menu_name);
        Item item = (Item) getItem(position);
        icon.setImageResource(item.image);
        text.setText(item.text);

        return convertView;
    }

    /**
     * Item is an inner class, so each one is tied to an adapter instance.
     */
    public class Item {
        public int image;
        public String text;
        public int index;
    }
}
