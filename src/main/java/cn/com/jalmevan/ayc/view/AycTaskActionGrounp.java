/*
 * Lays out a horizontal row of AycTaskActionButton views built from a list of TaskAction, pushed
 * to the right end by a weighted spacer. Each setActions call replaces the previous buttons and
 * wires every new button to the same OnActionClickListner.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import cn.com.jalmevan.R;

import java.util.List;

public class AycTaskActionGrounp extends LinearLayout {

    public AycTaskActionGrounp(Context context) {
        super(context);
        init();
    }

    public AycTaskActionGrounp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int pading;
    LayoutParams lp;

    private void  init(){
        setOrientation(HORIZONTAL);
        // This one dimension sets both the gap between buttons and their padding; if it resolves
        // to 30 px, each button gets a 30 px left margin and 30/15/30/15 padding.
        pading = getResources().getDimensionPixelOffset(R.dimen.q30);
        // A single LayoutParams instance is shared by all buttons.
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pading;
    }


    public void setActions(List<TaskAction> taskActions, OnActionClickListner onActionClickListner) {
        removeAllViews();
        // A null or empty list leaves the row empty, since the old buttons are already removed.
        if (taskActions==null||taskActions.size()==0)
            return;
        Space space = new Space(getContext());
        // The 1x1 spacer with weight 1 takes up the leftover width, so the buttons sit at the
        // right end.
        LayoutParams params = new LayoutParams(1,1);
        params.weight = 1;
        addView(space,params);
        for (TaskAction action:
             taskActions) {
            AycTaskActionButton button = new AycTaskActionButton(getContext());
            button.setPadding(pading,pading/2,pading,pading/2);
            button.setTaskAction(action);
            button.setLayoutParams(lp);
            button.setOnActionClickListner(onActionClickListner);
            addView(button);
        }

    }
}
