/*
 * A reusable list header with a search box and three sort tabs (default, sales volume, price) that
 * redraws the chosen tab and sends each user action to a caller-supplied Handler. onClick updates
 * the active-tab booleans and the per-tab direction flags, calls setTextType to redraw, then
 * dispatches one Message whose what code says what was chosen: 2 for default, 30 or 3 for sales
 * descending or ascending, 40 or 4 for price descending or ascending, and 6 for a search with the
 * trimmed keyword in obj. setHandler must be called before the user can tap a tab or the search
 * button.
 */
package cn.com.jalmevan.activity.commodity.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.TextUtils;

/**
 * 商品列表排序独立组件，有搜索模式和切换排序方式状态
 */
public class SortHeadView extends LinearLayout implements View.OnClickListener {

    /**
     * Because the layout is inflated with this as the root, inflate returns this component itself,
     * so hiding or showing view affects the whole header.
     */
    private View view;
    private LayoutInflater inflater;
    /**
     * Receives every Message built in onClick; it is called directly, so it must be set before the
     * first click.
     */
    private Handler handler;
    private RelativeLayout defaultLayout, salesvolumeLayout, priceLayout;
    private TextView defaultTv, salesvolumeTv, priceTv;
    private ImageView defaultIv, salesvolumeIv, priceIv;
    private EditText goods_search_edit;
    private Button goods_search_btn;
    private LinearLayout sortParent;
    /**
     * Kept for showing the empty-keyword hint window from onClick.
     */
    private Context context;

    /**
     * 当前是否为销量排序
     */
    private boolean isSalesvolume;
    /**
     * 当前是否为价格排序
     */
    private boolean isPrice;
    /**
     * 当前销量排序是升序还是降序，0为降序，1为升序
     */
    private int salesvolumeFlag = 0;
    /**
     * 当前价格排序是升序还是降序，0为降序，1为升序
     */
    private int priceFlag = 0;

    /**
     * Both constructors run the same initview, so the component behaves the same whether it comes
     * from XML or from code.
     */
    public SortHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initview();
    }

    public SortHeadView(Context context) {
        super(context);
        this.context = context;
        initview();
    }

    /**
     * Looks up the search box, the tab row and the three tabs, and routes the search button and
     * all three tab containers to this class's onClick.
     */
    private void initview() {
        inflater = LayoutInflater.from(getContext());
        view = inflater.inflate(R.layout.sort_headview, this);

        sortParent = (LinearLayout) view.findViewById(R.id.sortParent);
        goods_search_edit = (EditText) view.findViewById(R.id.goods_search_edit);
        goods_search_btn = (Button) view.findViewById(R.id.goods_search_btn);

        defaultLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_default);
        salesvolumeLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_salesvolume);
        priceLayout = (RelativeLayout) view.findViewById(R.id.rlyt_home_headview_price);

        defaultTv = (TextView) view.findViewById(R.id.tv_home_headview_default);
        salesvolumeTv = (TextView) view.findViewById(R.id.tv_home_headview_salesvolume);
        priceTv = (TextView) view.findViewById(R.id.tv_home_headview_price);

        defaultIv = (ImageView) view.findViewById(R.id.iv_home_headview_default);
        salesvolumeIv = (ImageView) view.findViewById(R.id.iv_home_headview_salesvolume);
        priceIv = (ImageView) view.findViewById(R.id.iv_home_headview_price);

        goods_search_btn.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        salesvolumeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);

    }

    /**
     * Hides the search box and the sort row together.
     */
    public void hideHeadView() {
        view.setVisibility(GONE);
    }

    public void showHeadView() {
        view.setVisibility(VISIBLE);
    }

    public View getView() {
        return view;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Hides only the sort row; the search box stays usable.
     */
    public void hideSort() {
        sortParent.setVisibility(GONE);
    }

    /**
     * Index 1, 2 and 3 select default, sales and price; any other value leaves every tab gray with
     * no indicator. It first resets all tabs, then highlights only the chosen one. For example,
     * with salesvolumeFlag 1, priceFlag 0 and index 2, sales turns red with a colored up arrow and
     * price stays gray with a gray down arrow.
     */
    public void setTextType(int index) {
        // The gray "_un" arrows are used for tabs that are not selected.
        Drawable defaultDown = getResources().getDrawable(R.drawable.home_headview_arrowdown_un);// 箭头向下不可点击
        Drawable defaultUp = getResources().getDrawable(R.drawable.home_headview_arrowup_un);// 箭头向上不可点击

        defaultIv.setVisibility(View.GONE);
        salesvolumeIv.setVisibility(View.GONE);
        priceIv.setVisibility(View.GONE);
        defaultTv.setTextColor(getResources().getColor(R.color.gray_light));
        salesvolumeTv.setTextColor(getResources().getColor(R.color.gray_light));// 灰化
        priceTv.setTextColor(getResources().getColor(R.color.gray_light));

        // Inactive tabs still show their saved direction, so a tab keeps the arrow of its last
        // sort when the user switches away from it.
        if (salesvolumeFlag == 0) {
            salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDown, null);
        } else {
            salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultUp, null);
        }

        if (priceFlag == 0) {
            priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultDown, null);
        } else {
            priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultUp, null);
        }

        // Only the selected tab overrides the gray reset above with red text, a visible indicator
        // and a colored arrow.
        switch (index) {
            case 1:
                defaultIv.setVisibility(View.VISIBLE);
                defaultTv.setTextColor(getResources().getColor(R.color.red));
                break;
            case 2:
                salesvolumeIv.setVisibility(View.VISIBLE);
                salesvolumeTv.setTextColor(getResources().getColor(R.color.red));

                if (salesvolumeFlag == 0) {
                    salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.home_headview_arrowdown), null);
                } else {
                    salesvolumeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.home_headview_arrowup), null);
                }

                break;
            case 3:
                priceIv.setVisibility(View.VISIBLE);
                priceTv.setTextColor(getResources().getColor(R.color.red));

                if (priceFlag == 0) {
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.home_headview_arrowdown), null);
                } else {
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.home_headview_arrowup), null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A new Message is built on each click and filled in by the branch for the clicked view.
        Message msg = new Message();

        switch (v.getId()) {

            // Clearing both active flags means the next sales or price click reuses that tab's
            // saved direction instead of flipping it.
            case R.id.rlyt_home_headview_default:
                msg.what = 2;
                setTextType(1);
                isSalesvolume = false;
                isPrice = false;
                break;

            case R.id.rlyt_home_headview_salesvolume:
                // The direction flips only when the already-active tab is tapped again. Starting
                // from flag 0, the first tap sends 30, the second flips to 1 and sends 3, and the
                // third flips back and sends 30.
                if (isSalesvolume) {// 当前如果已经是销量排序
                    salesvolumeFlag = salesvolumeFlag == 0 ? 1 : 0;
                }
                // Flag 0 (descending) maps to 30 and flag 1 (ascending) maps to 3.
                if (salesvolumeFlag == 0) {
                    msg.what = 30;
                } else {
                    msg.what = 3;
                }
                // The redraw comes after the flag update, so the arrow matches the direction just
                // sent.
                setTextType(2);
                isSalesvolume = true;
                isPrice = false;
                break;

            // This follows the same pattern as sales: a repeated tap flips priceFlag, and 40 or 4
            // is sent for descending or ascending.
            case R.id.rlyt_home_headview_price:
                if (isPrice) {
                    priceFlag = priceFlag == 0 ? 1 : 0;
                }
                if (priceFlag == 0) {
                    msg.what = 40;
                } else {
                    msg.what = 4;
                }
                setTextType(3);
                isSalesvolume = false;
                isPrice = true;
                break;

            // A keyword that is empty or only spaces shows a hint and returns early, so the
            // handler gets no message.
            case R.id.goods_search_btn:// 搜索按钮
                if (TextUtils.isEmpty(goods_search_edit.getText().toString().trim())) {
                    DialogOrWindowUtil.showAppHintWindow(context, "请输入搜索关键字", true, "我知道了", "", null);
                    return;
                }
                msg.what = 6;
                msg.obj = goods_search_edit.getText().toString().trim();
                break;

            default:
                break;
        }
        // dispatchMessage runs the handler's handling right away on the calling thread instead of
        // queuing the message.
        handler.dispatchMessage(msg);
    }

    /**
     * Only fills in the search box; it does not start a search or send a message.
     */
    public void setSearchEditText(String key) {
        if (goods_search_edit != null) {
            goods_search_edit.setText(key);
        }
    }

}
