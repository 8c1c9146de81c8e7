package cn.com.jalmevan.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.com.jalmevan.server.bean.TitleValueIntBean;

import java.util.List;

/**
 * Lets the school manager pick one of a list of choices (a refund reason, yes or no); the picked
 * choice goes to the select listener with the mode the dialog was shown in.
 */
public class CustomTitleValueDialog {
    private final Activity activity;
    private SelectListener selectListener;

    public interface SelectListener {
        void select(int op, TitleValueIntBean bean);
    }

    public CustomTitleValueDialog(Activity activity) {
        this.activity = activity;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** Shows the choices' titles under the title; the mode is handed back with the choice. */
    public void showWithMode(final int op, String title, final List<TitleValueIntBean> choices) {
        // The titles keep the list's order, so the tapped index picks the same choice.
        String[] titles = new String[choices.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = choices.get(i).getTitle();
        }
        new AlertDialog.Builder(activity).setTitle(title).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectListener != null) {
                    // The mode goes back with the choice, so one listener can tell which question
                    // was answered. With no listener, a tap only closes the dialog.
                    selectListener.select(op, choices.get(which));
                }
            }
        }).show();
    }
}
