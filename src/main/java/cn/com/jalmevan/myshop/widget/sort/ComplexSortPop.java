/*
 * Builds a full-width drop-down popup with three sort rows, using the SortGoodsView complex,
 * sales-count and newest rules. It highlights the chosen row and reports the choice. Each row
 * click calls changeSort with its rule and then dismisses the popup. changeSort restyles the rows
 * and also forwards the rule to the registered callback. The popup starts with the complex row
 * highlighted.
 */
package cn.com.jalmevan.myshop.widget.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;

public class ComplexSortPop extends PopupWindow {
    private View contentView;
    /**
     * Set by setComplexSortCallBack. While it is null, changeSort only restyles the rows.
     */
    private ComplexSortCallBack complexSortCallBack;

    public ComplexSortPop(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.myshop_layout_complex_pop, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // The transparent background, outside touchability and focus work together so that a tap
        // outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        LinearLayout complexLL = contentView.findViewById(R.id.complexLL);
        complexLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeSort runs before dismiss, so the callback receives the new rule while the
                // popup is still showing.
                changeSort(SortGoodsView.SORT_COMPLEX);
                dismiss();
            }
        });
        LinearLayout saleNumLL = contentView.findViewById(R.id.saleNumLL);
        saleNumLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SortGoodsView.SORT_SALE_NUM);
                dismiss();
            }
        });
        LinearLayout newLL = contentView.findViewById(R.id.newLL);
        newLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SortGoodsView.SORT_NEW);
                dismiss();
            }
        });
        // Runs during construction, before any callback can be registered, so it only sets the
        // initial highlight and reports nothing.
        changeSort(SortGoodsView.SORT_COMPLEX);
    }


    /**
     * Looks up the six child views again on every call. The chosen row gets the darker #2f2f2f
     * text and a visible image, and the other two rows get #707070 text with their images hidden.
     * A rule that matches none of the three leaves the styling unchanged but is still passed to
     * the callback.
     */
    public void changeSort(int rule) {
        TextView complexTV = contentView.findViewById(R.id.complexTV);
        ImageView complexIV = contentView.findViewById(R.id.complexIV);
        TextView saleNumTV = contentView.findViewById(R.id.saleNumTV);
        ImageView saleNumIV = contentView.findViewById(R.id.saleNumIV);
        TextView newTV = contentView.findViewById(R.id.newTV);
        ImageView newIV = contentView.findViewById(R.id.newIV);

        if (rule == SortGoodsView.SORT_COMPLEX) {
            complexTV.setTextColor(Color.parseColor("#2f2f2f"));
            complexIV.setVisibility(View.VISIBLE);
            saleNumTV.setTextColor(Color.parseColor("#707070"));
            saleNumIV.setVisibility(View.GONE);
            newTV.setTextColor(Color.parseColor("#707070"));
            newIV.setVisibility(View.GONE);
        } else if (rule == SortGoodsView.SORT_SALE_NUM) {
            complexTV.setTextColor(Color.parseColor("#707070"));
            complexIV.setVisibility(View.GONE);
            saleNumTV.setTextColor(Color.parseColor("#2f2f2f"));
            saleNumIV.setVisibility(View.VISIBLE);
            newTV.setTextColor(Color.parseColor("#707070"));
            newIV.setVisibility(View.GONE);
        } else if (rule == SortGoodsView.SORT_NEW) {
            complexTV.setTextColor(Color.parseColor("#707070"));
            complexIV.setVisibility(View.GONE);
            saleNumTV.setTextColor(Color.parseColor("#707070"));
            saleNumIV.setVisibility(View.GONE);
            newTV.setTextColor(Color.parseColor("#2f2f2f"));
            newIV.setVisibility(View.VISIBLE);
        }

        if (complexSortCallBack != null) {
            complexSortCallBack.sort(rule);
        }
    }

    public void setComplexSortCallBack(ComplexSortCallBack complexSortCallBack) {
        this.complexSortCallBack = complexSortCallBack;
    }

    public interface ComplexSortCallBack {
        void sort(int rule);
    }
}
