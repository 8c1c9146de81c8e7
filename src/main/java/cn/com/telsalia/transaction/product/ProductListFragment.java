/*
 * Paged product list whose request depends on a display type read at creation. The type selects
 * new, hot, brand, category or sorted selection requests. Any other value falls back to the plain
 * product list, and the title comes from the passed name.
 */
package cn.com.telsalia.transaction.product;

import android.os.Bundle;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.transaction.utils.RequestUtils;

import io.reactivex.Single;

/**
 * 商品列表
 */
public class ProductListFragment extends BaseProductListFragment {
    /**
     * Values expected under the "key-int" argument. TYPE_ALL and any unknown value reach the
     * fallback request.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_NEW_GOODS = 1;
    public static final int TYPE_HOT_GOODS = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_BRAND = 4;
    public static final int TYPE_SELECT = 5;

    private int displayType;
    private String id;
    private String name;
    private int sortRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int keys default to 0, so no display type means TYPE_ALL and no sort rule means
        // rule 0.
        displayType = bundle.getInt("key-int", 0);
        id = bundle.getString("key-id");
        name = bundle.getString("key-name");
        sortRule = bundle.getInt("key-other", 0);
    }

    @Override
    protected String getTitleName() {
        return name;
    }

    /**
     * Brand and category requests pass the id. The selection request also passes the sort rule as
     * a string, so rule 2 is sent as "2".
     */
    @Override
    public Single getRequestSingle(int pageNo, int pageSize, String addr) {
        if (displayType == TYPE_NEW_GOODS) {
            return RequestUtils.getNewGoodsList(YijinjingCoreConstant.getLoginToken(), pageNo, pageSize);
        } else if (displayType == TYPE_HOT_GOODS) {
            return RequestUtils.getHotSellGoodsList(YijinjingCoreConstant.getLoginToken(), pageNo, pageSize);
        } else if (displayType == TYPE_BRAND) {
            return RequestUtils.getBrandGoodsList(YijinjingCoreConstant.getLoginToken(), id, pageNo, pageSize);
        } else if (displayType == TYPE_CATEGORY) {
            return RequestUtils.getCategoryGoodsList(YijinjingCoreConstant.getLoginToken(), id, pageNo, pageSize);
        } else if (displayType == TYPE_SELECT) {
            return RequestUtils.getProductList(YijinjingCoreConstant.getLoginToken(), sortRule + "", id, pageNo, pageSize);

        }
        // Default request for TYPE_ALL and any unmatched type; it sends no id or sort rule.
        return RequestUtils.getProductList(YijinjingCoreConstant.getLoginToken(), pageNo, pageSize);
    }
}
