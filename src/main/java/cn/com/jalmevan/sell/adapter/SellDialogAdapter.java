/*
 * Shows a list of strings, one centred line of text per row, using the BaseListAdapter and
 * BaseViewHolder classes. getViewHolder supplies a StringViewHolder, which inflates the platform's
 * simple_list_item_1 layout itself, and setItem hands it the string at each position.
 */
package cn.com.jalmevan.sell.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;

import java.util.List;

public class SellDialogAdapter extends BaseListAdapter<String>
{
    public SellDialogAdapter(Context mContext, List<String> mData)
    {
        super(mContext, mData);
    }

    @Override protected BaseViewHolder getViewHolder()
    {
        return new StringViewHolder();
    }

    @Override protected void setItem(BaseViewHolder holder, int position)
    {
        // Null items are skipped, so no text is set for a null string.
        if(holder!=null&&getItem(position)!=null){
             ((StringViewHolder)holder).bindData(getItem(position));
        }
    }

    @Override protected int getItemLayoutId()
    {
        // Returns 0 rather than a layout id; StringViewHolder.getView inflates the row layout
        // instead.
        return 0;
    }

    private class StringViewHolder extends BaseViewHolder
    {
        TextView textView;

        @Override public View getView()
        {
            // Inflates only once per holder and only while a context is set; otherwise it returns
            // the cached view, which may be null.
            if(view==null&&context!=null){
                 view= mInflater.inflate(android.R.layout.simple_list_item_1,null);
            }
            return view;
        }

        @Override public View getView(ViewGroup viewGroup)
        {
            if(view==null&&context!=null){
                // This overload passes the parent with attachToRoot set to false, so the row takes
                // the parent's layout params without being attached.
                view= mInflater.inflate(android.R.layout.simple_list_item_1,viewGroup,false);
            }
            return view;
        }

        public TextView getTextView(){
            // Gravity is set only when the text view is first looked up, so the text stays centred
            // without setting it again on each bind.
            if(isNeedNew(textView)){
                textView= (TextView) findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
            }
            return  textView;
        }

        void bindData(String string){
            setTextView(getTextView(),string);
        }
    }
}
