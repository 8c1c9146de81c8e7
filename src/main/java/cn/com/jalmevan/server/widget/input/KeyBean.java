/*
 * A keypad key made of a label and a type. The type decides which row layout the multi-type
 * adapter inflates and whether the label is bound.
 */
package cn.com.jalmevan.server.widget.input;

import cn.com.jalmevan.R;

import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.mcxtzhang.commonadapter.rv.mul.IMulTypeHelper;

public class KeyBean implements IMulTypeHelper {
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DEL = 2;
    String num;
    int type;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public KeyBean(String num, int type) {
        this.num = num;
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        // Unknown types fall back to the empty-cell layout, which CstInputNumPopWindow ignores on
        // click.
        switch (type){
            case TYPE_NORMAL:
                return R.layout.item_num;
            case TYPE_EMPTY:
                return R.layout.item_empty;
            case TYPE_DEL:
                return R.layout.item_del;
            default:
                return R.layout.item_empty;
        }
    }

    @Override
    public void onBind(ViewHolder holder) {
        // Only digit keys bind their label; empty and delete rows keep whatever their layout
        // already shows.
        switch (type){
            case TYPE_NORMAL:
                holder.setText(R.id.tvNum,num);
                break;
            case TYPE_EMPTY:

                break;
            case TYPE_DEL:

                break;
            default:
        }
    }
}
