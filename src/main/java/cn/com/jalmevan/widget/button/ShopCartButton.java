/*
 * Compound view with a delete control, a count label, an add button and a sold-out label for one
 * bound IShopCartButton item. It keeps no count of its own: render derives every visibility and
 * the add button's state from the item's stock and selected count. Clicks call the item's addOne
 * or removeOne, and on success update passes the item's new count to the listener and renders
 * again. setBean must run before the view is used, and again after outside changes to the item.
 */
package cn.com.jalmevan.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

/**
 * 带添加功能的按钮布局
 * 请先调setBean 绑定实体后再显示 显示之后如果刷新请setBean
 */
public class ShopCartButton<T extends IShopCartButton> extends RelativeLayout implements View.OnClickListener {
  private Context context;
  private TextView tvContent;
  private ImageButton add;
  private LinearLayout deleteRoot;
  private TextView tvOutofStock;
  private int padding;
  private T bean;
  private OnNumChangeListener onNumChangeListener;
  private boolean isCanAdd;

  public ShopCartButton(Context context) {
    super(context);
    this.context = context;
    initView(context);
  }

  public ShopCartButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView(context);
  }

  private void initView(Context context) {
    // The q15 dimension pads all four sides.
    padding = getResources().getDimensionPixelOffset(R.dimen.q15);
    LayoutInflater.from(context).inflate(R.layout.view_shop_cart_button, this, true);
    setGravity(Gravity.CENTER_VERTICAL);
    setPadding(padding, padding, padding, padding);
    add = findViewById(R.id.add);
    add.setOnClickListener(this);
    findViewById(R.id.delete).setOnClickListener(this);
    tvContent = findViewById(R.id.content);
    deleteRoot = findViewById(R.id.delete_root);
    // INVISIBLE keeps the delete area's space, while the sold-out label is GONE and takes none
    // until needed.
    deleteRoot.setVisibility(INVISIBLE);
    tvOutofStock = findViewById(R.id.default_count);
    tvOutofStock.setVisibility(GONE);
  }


  public void setCanAdd(boolean canAdd) {
    isCanAdd = canAdd;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.add) {
      addOne();
    } else if (id == R.id.delete) {
      // A failed removal, or no bean, shows a toast without re-rendering.
      if (bean != null && bean.removeOne(bean.getCstSkuId())) {
        update(false);
      } else {
        AlyToast.show("删除购物车失败");
      }
    }
  }

  public void addOne() {
    if (bean != null) {
      // A false return from addOne is silent and skips the re-render.
      if (bean.addOne(bean.getCstSkuId())) {
        update(true);
      }
    } else {
      AlyToast.show("加入购物车失败");
    }
  }

  public void setBean(T bean) {
    this.bean = bean;
    render();
  }

  private void update(boolean isAdd) {
    if (onNumChangeListener != null && bean != null) {
      onNumChangeListener.onChange(bean.getCurrentNum(bean.getCstSkuId()), isAdd);
    }
    render();
  }

  private void render() {
    // Sold out when unbound, at stock 0, or at stock below -1; -1 is unlimited.
    if (bean == null || (bean.getTotalNum(bean.getCstSkuId()) < -1) || bean.getTotalNum(bean.getCstSkuId()) == 0) {
      deleteRoot.setVisibility(INVISIBLE);
      add.setVisibility(INVISIBLE);
      tvOutofStock.setVisibility(VISIBLE);
    } else {
      if (bean.getCurrentNum(bean.getCstSkuId()) == 0) {
        deleteRoot.setVisibility(INVISIBLE);
        add.setVisibility(VISIBLE);
        tvOutofStock.setVisibility(GONE);
        add.setEnabled(true);
        add.setImageResource(R.drawable.icon_add);
      } else {
        deleteRoot.setVisibility(VISIBLE);
        add.setVisibility(VISIBLE);
        tvOutofStock.setVisibility(GONE);
        tvContent.setText("" + bean.getCurrentNum(bean.getCstSkuId()));
        LogUtils.d("hw----totalnum:" + bean.getTotalNum(bean.getCstSkuId()));
        // While isCanAdd is true, add is disabled once anything is selected, whatever the stock.
        if (isCanAdd) {
          add.setImageResource(R.drawable.icon_goods_unclick);
          add.setEnabled(false);
        } else if (bean.getCurrentNum(bean.getCstSkuId()) < bean.getTotalNum(bean.getCstSkuId())) {
          add.setImageResource(R.drawable.icon_add);
          add.setEnabled(true);
        } else if (bean.getTotalNum(bean.getCstSkuId()) == -1) {
          add.setImageResource(R.drawable.icon_add);
          add.setEnabled(true);
        } else {
          add.setImageResource(R.drawable.icon_goods_unclick);
          add.setEnabled(false);
        }
      }
    }
  }

  public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
    this.onNumChangeListener = onNumChangeListener;
  }

  public interface OnNumChangeListener {
    void onChange(int num, boolean isAdd);
  }
}
