/*
 * Flattens a SellHomeNewestList into one SellGoods list for display. Pinned goods come first, then
 * each of four sections preceded by a header item, then the general list. Header images come from
 * the category list held by SellCategoryUtil, matched by each category's type code.
 */
package cn.com.jalmevan.sell.bean;

import android.text.TextUtils;

import cn.com.jalmevan.model.BaseBtPhpListData;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.sell.util.SellCategoryUtil;

import java.util.ArrayList;
import java.util.List;

public class SellGoodsListData extends BaseBtPhpListData<SellHomeNewestList, SellGoods> {
    @Override
    public List<SellGoods> convert(SellHomeNewestList data) {
        String gongxinjiUrl = "";
        String erhuodangjiaUrl = "";
        String daotimeUrl = "";
        String mrnuanUrl = "";
        // Each header's image URL is the image of the category whose type matches that header's
        // type number. A later category with the same type overwrites an earlier one, and with no
        // match the URL keeps its initial empty value.
        List<SellHomeCategoryBean> list = SellCategoryUtil.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getType())) {
                    if (list.get(i).getType().equals("1")) {
                        gongxinjiUrl = list.get(i).getImage();
                    } else if (list.get(i).getType().equals("2")) {
                        erhuodangjiaUrl = list.get(i).getImage();
                    } else if (list.get(i).getType().equals("4")) {
                        daotimeUrl = list.get(i).getImage();
                    } else if (list.get(i).getType().equals("3")) {
                        mrnuanUrl = list.get(i).getImage();
                    }

                }
            }
        }

        // The order is stickList, then the sections with types 1, 2, 4 and 3, then list. A section
        // that is null or empty adds nothing, and its header is left out too. Example: 2 pinned
        // goods, 3 in gongxinji, the other sections empty and 5 in list gives 2 + 1 + 3 + 5 = 11
        // items.
        List<SellGoods> modelList = new ArrayList<>();
        if (!isEmpty(data.getStickList())) {
            modelList.addAll(data.getStickList());
        }

        if (!isEmpty(data.getGongxinji())) {
            SellGoods gongxinji = new SellGoods(gongxinjiUrl, "攻新计", "让童鞋见识下你私藏的最新最潮的商品吧！", 1);
            modelList.add(gongxinji);
            modelList.addAll(data.getGongxinji());
        }
        if (!isEmpty(data.getErhuodangjia())) {
            SellGoods erhuodangjia = new SellGoods(erhuodangjiaUrl, "二货当家", "虽然已经旧了但有了你的包装也能当家", 2);
            modelList.add(erhuodangjia);
            modelList.addAll(data.getErhuodangjia());
        }
        if (!isEmpty(data.getDaotime())) {
            SellGoods daotime = new SellGoods(daotimeUrl, "盗time空间", "我有时间，我有技能，我可以用这两项特长赚钱", 4);
            modelList.add(daotime);
            modelList.addAll(data.getDaotime());
        }
        if (!isEmpty(data.getMrnuan())) {
            SellGoods mrnuan = new SellGoods(mrnuanUrl, "MR暖", "我有满满的爱心想帮助身边的童鞋，让学校充满我暖暖的帮助", 3);
            modelList.add(mrnuan);
            modelList.addAll(data.getMrnuan());
        }
        if (!isEmpty(data.getList())) {
            modelList.addAll(data.getList());
        }
        return modelList;
    }

    private boolean isEmpty(List<SellGoods> list) {
        return list == null || list.size() == 0;
    }
}
