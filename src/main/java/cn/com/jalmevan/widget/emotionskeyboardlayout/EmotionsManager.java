/*
 * Builds the page sets for the emotion keyboard: the built-in emoji set, in one variant followed
 * by every emotion package unpacked by EmotionIconsParser. Each set's instantiate callback creates
 * its page view lazily, attaches an emoji or gif adapter and caches the view on the page entity.
 * Taps reach the caller's CstEmotionsOnclickListener with type code 0 for emoji and 1 for package
 * emotions.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import cn.com.jalmevan.widget.emoji.Emoji;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EmotionsManager implements ISupportType {

    public static PageSetAdapter getEmotionSetAdapter(Context context, CstEmotionsOnclickListener l) {
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        addEmojPageSet(pageSetAdapter, context, l);
        addAllEmotion(pageSetAdapter, context, l);

        return pageSetAdapter;
    }

    /**
     * 评论输入框表情
     */
    public static PageSetAdapter getCommentEmotionSetAdapter(Context context, CstEmotionsOnclickListener l) {
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        // Comment inputs get only the emoji set, so the package assets are not unpacked or parsed
        // here.
        addEmojPageSet(pageSetAdapter, context, l);
        return pageSetAdapter;
    }

    public static void addEmojPageSet(PageSetAdapter pageSetAdapter, final Context context, final CstEmotionsOnclickListener l) {
        // The cast requires getEmojiList to return an ArrayList at run time.
        ArrayList<Emojicon> list = (ArrayList<Emojicon>) Emoji.getEmojiList();
        // 3 and 7 are the line and row counts; since row becomes the grid's column count, emoji
        // pages show 7 columns.
        addEmotionsCollections(pageSetAdapter, context, l, 3, 7, R.drawable.im_chat_emoji, null, list,
                ISupportType.EMOTION_IMG);
    }

    public static void addAllEmotion(PageSetAdapter pageSetAdapter, final Context context, final CstEmotionsOnclickListener l) {
        List<EmojiPackageBean> list = EmotionIconsParser.initAllEmotion(context);
        // package 7000 goes first, the rest by ascending id
        Collections.sort(list, new Comparator<EmojiPackageBean>() {
            @Override
            public int compare(EmojiPackageBean arg0, EmojiPackageBean arg1) {
                if (arg0.getEmojiPackageId() == 7000) {
                    return -1;
                }
                if (arg1.getEmojiPackageId() == 7000) {
                    return 0;
                }
                return arg0.getEmojiPackageId() > arg1.getEmojiPackageId() ? 0 : -1;
            }
        });

        EmojiPackageBean bean = null;
        int icon;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);

            // May be null for a package with no entries; addEmotionsCollections then substitutes
            // an empty list.
            List<Emojicon> emojI = bean.getEmojIconList();

            // Tab icon drawable by package id; ids other than 1000, 2000 and 7000 reuse the 1000
            // icon.
            if (bean.getEmojiPackageId() == 1000) {
                icon = R.drawable.im_icon_monkey;
            } else if (bean.getEmojiPackageId() == 2000) {
                icon = R.drawable.im_monkey_god;
            } else if (bean.getEmojiPackageId() == 7000) {
                icon = R.drawable.im_icon_guanxiaotong;
                // Clearing the icon URL makes addEmotionsCollections fall back to the drawable
                // chosen just above.
                bean.setIcon("");
            } else {
                icon = R.drawable.im_icon_monkey;
            }

            addEmotionsCollections(pageSetAdapter, context, l, bean.getRowCt(), bean.getColCt(), icon, bean.getIcon(), (ArrayList) emojI, ISupportType.EMOTION_GIFT);
        }


    }

    /**
     * line and row come from the caller as the line count and the per-line count; emotion selects
     * both the adapter and the delete button, LAST for emoji pages and GONE for package pages.
     */
    private static void addEmotionsCollections(PageSetAdapter pageSetAdapter, final Context context, final CstEmotionsOnclickListener l, int line, int row, int iconUri, String iconUrl, ArrayList emojicons, final int emotion) {

        if (emojicons == null) {
            emojicons = new ArrayList();
        }
        CstEmotionsPageSetEntity.Builder builder
                = new CstEmotionsPageSetEntity.Builder<>()
                .setLine(line)
                .setRow(row)
                .setEmoticonList(emojicons)//list 为可添加的图片集的list
                .setShowDelBtn(emotion == ISupportType.EMOTION_IMG ? CstEmotionsPageEntity.DelBtnStatus.LAST : CstEmotionsPageEntity.DelBtnStatus.GONE)
                .setIPageViewInstantiateItem(new PageViewInstantiateListener<CstEmotionsPageEntity>() {
                    @Override
                    public View instantiateItem(ViewGroup container, int position, CstEmotionsPageEntity pageEntity) {
                        // Each page entity builds its view only once; later calls return the
                        // cached root view.
                        if (pageEntity.getRootView() == null) {
                            CstEmotionsPageView view = new CstEmotionsPageView(container.getContext());
                            view.setNumColumns(pageEntity.getRow());

                            ListAdapter mAdapter;
                            List emotionList = pageEntity.getEmoticonList();
                            // The root view is stored before the adapter is attached, so even if
                            // adapter setup throws, later calls return this view instead of
                            // rebuilding it.
                            pageEntity.setRootView(view);
                            try {

                                // Values of emotion other than the two handled cases leave the
                                // grid without an adapter.
                                switch (emotion) {
                                    case ISupportType.EMOTION_GIFT:
                                        mAdapter = new CstGifAdapter(context, emotionList, new CstGifAdapter.OnClickItemListener() {
                                            @Override
                                            public void onClick(int position, Emojicon emojicon, boolean isDel) {
                                                // Package emotions report type 1 and never a delete.
                                                l.onEmoticonClick(emojicon,1,false);
                                            }
                                        });
                                        view.getEmoticonsGridView().setAdapter(mAdapter);
                                        break;
                                    case ISupportType.EMOTION_IMG:
                                        mAdapter = new CstEmojiAdapter(context, emotionList, new CstEmojiAdapter.OnClickItemListener() {
                                            @Override
                                            public void onClick(int position, Emojicon emojicon, boolean isDel) {
                                                l.onEmoticonClick(emojicon,0,isDel);
                                            }
                                        });
                                        view.getEmoticonsGridView().setAdapter(mAdapter);
                                        break;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        return pageEntity.getRootView();
                    }
                });
        // A non-empty remote icon URL wins over the drawable resource.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            builder.setIconUrl(iconUrl);
        } else {
            builder.setIconUri(iconUri);
        }
        pageSetAdapter.add(builder.build());

    }
}
