/*
 * detailView stacks one TextView per field in a padded vertical column; MySellQiugouDetail reuses
 * it under its own buttons, while this dialog adds only the closing "取消" button.
 */
package cn.com.jalmevan.sell.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.model.SellBuyGoods;

/**
 * Shows a wanted request: its title, content, price, school and time.
 */
public class SellQiugouDetail extends SellPopDialog {

    public SellQiugouDetail(Context context, SellBuyGoods goods) {
        super(detailView(context, goods));
        setRightButton();
    }

    static LinearLayout detailView(Context context, SellBuyGoods goods) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(30, 30, 30, 30);
        // The array order is the order on screen: title, content, price after "¥", school, then
        // time.
        String[] texts = {goods.getTitle(), goods.getContent(), "¥" + goods.getPrice(), goods.getSchool_name(),
                goods.getCreateTimeStr()};
        for (String text : texts) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        return layout;
    }
}
