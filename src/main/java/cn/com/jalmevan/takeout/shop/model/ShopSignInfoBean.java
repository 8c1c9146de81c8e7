/*
 * Gson mapping for the shop sign-in panel: the day value, tip and help texts, VIP type, text color
 * and the per-day ShopSignItemBean list. It also offers a static helper that turns a color string
 * into a rounded-rectangle drawable.
 */
package cn.com.jalmevan.takeout.shop.model;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSignInfoBean {

    @SerializedName("day")
    private int day;
    @SerializedName("tips")
    private String tips;
    @SerializedName("help")
    private String help;
    @SerializedName("vip_type")
    private String vipType;

    @SerializedName("text_color")
    private String textColor;
    /**
     * This JSON key is camelCase signList, unlike the snake_case keys beside it.
     */
    @SerializedName("signList")
    private List<ShopSignItemBean> signList;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ShopSignItemBean> getSignList() {
        return signList;
    }

    public void setSignList(List<ShopSignItemBean> signList) {
        this.signList = signList;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Returns a rounded outline, not a filled shape. RoundRectShape fills only the band between
     * the outer rectangle, whose corners all use radius, and an inner rectangle inset 2 pixels on
     * each side with the same corner radius. The drawable is painted in bgColor and given fixed
     * bounds of 50 by 50 pixels.
     */
    public static Drawable getDrawableByColor1(String bgColor, int radius) {
        try {

            // The eight values are an x and a y radius for each of the four corners.
            float[] radiusList = new float[8];
            radiusList[0] = radius;
            radiusList[1] = radius;
            radiusList[2] = radius;
            radiusList[3] = radius;
            radiusList[4] = radius;
            radiusList[5] = radius;
            radiusList[6] = radius;
            radiusList[7] = radius;

            RectF rectF = new RectF(2, 2, 2, 2);

            float[] outerRadii = {
                    radius, radius,
                    radius, radius,
                    radius, radius,
                    radius, radius
            };

            ShapeDrawable normal = new ShapeDrawable(new RoundRectShape(radiusList, rectF, outerRadii));
            // Color.parseColor throws on a null or unrecognized string. The catch turns that into
            // a null return, so callers must handle null.
            normal.getPaint().setColor(Color.parseColor(bgColor));
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = 50;
            rect.bottom = 50;
            normal.setBounds(rect);

            return normal;
        } catch (Exception e) {
            return null;
        }

    }
}
