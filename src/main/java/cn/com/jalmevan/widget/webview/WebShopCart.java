/*
 * Applies a cart change carried in a JSON message to the shared ShopCartCache. onShopCart reads
 * the action type, goods system and goods payload, ShopCartItem turns the payload into a cart
 * model for that system, and onAction adds or removes one unit of it. One shared instance is
 * exposed through getInsatnce.
 */
package cn.com.jalmevan.widget.webview;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.json.JSONObject;

public class WebShopCart {

    public WebShopCart() {
    }

    private static final WebShopCart insatnce = new WebShopCart();

    public static WebShopCart getInsatnce() {
        return insatnce;
    }

    private final String TYPE = "action_type";
    private final String SYSTEM = "goods_system";
    private final String DATA = "goods_data";

    private final int TYPE_ADD = 1;
    private final int TYPE_DEL = -1;

    private final int SYSTEM_SHOP = 31201;
    private final int SYSTEM_MOON = 31202;
    private final int SYSTEM_BRAND = 31203;
    private final int SYSTEM_BREAFFEST = 31204;

    public void onShopCart(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Only an action_type of exactly 1 counts as an add; any other value, including a
            // missing key that optInt reads as 0, is handled as a removal.
            boolean isAdd = (jsonObject.optInt(TYPE) == TYPE_ADD ? true : false);
            String dataStr = jsonObject.optString(DATA);

            ShopCartItem temp = Constant.gson.fromJson(dataStr, ShopCartItem.class);
            // A payload that parses to null is dropped and the cart is left unchanged.
            if (temp != null) {
                IShopCartModle dao = temp.get(jsonObject.optInt(SYSTEM), (isAdd == true ? TYPE_ADD : TYPE_DEL));
                onAction(dao, isAdd);
            }
        }
    }

    private void onAction(IShopCartModle dao, boolean isAdd) {
        if (dao != null) {
            if (isAdd) {
                ShopCartCache.getInstance().addOne(dao);
            } else {
                ShopCartCache.getInstance().minusOne(dao);
            }
        }
    }

    class ShopCartItem {
        private String id;
        private String image;
        private int stock;
        private String title;
        private String price;

        /**
         * Only system 31201 yields a model; any other system shows a warning toast and returns
         * null, which onAction ignores. The buy count is the cached count plus the action, so with
         * 3 in the cart an add gives 4 and a removal gives 2.
         */
        public IShopCartModle get(int object, int action) {
            switch (object) {
                case SYSTEM_SHOP:
                    GoodsBean temp = new GoodsBean();
                    temp.setTitle(title);
                    temp.setGoodsId(id);
                    temp.setPrice(price);
                    temp.setTitleImagePath(image);
                    temp.setStockNum(stock);
                    temp.setCategoryId(id);
                    temp.setCstBuyCount(ShopCartCache.getInstance().getProductCount(id) + action);
                    return temp;

                default:
                    AlyToast.showWarningToast("当前版本暂不支持该操作！");
                    break;
            }
            return null;
        }
    }

}
