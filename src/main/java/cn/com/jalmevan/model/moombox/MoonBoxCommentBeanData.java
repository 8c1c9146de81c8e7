/*
 * Adapts the inherited list of comment beans to IAutoFlip by exposing each comment's content as a
 * string.
 */
package cn.com.jalmevan.model.moombox;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.widget.IAutoFlip;

import java.util.ArrayList;
import java.util.List;

public class MoonBoxCommentBeanData extends BasePhpListData<MoonBoxCommentBean> implements IAutoFlip{
    @Override
    public List<MoonBoxCommentBean> getList() {
        return super.getList();
    }

    /**
     * Returns null for a null list and an empty list for an empty one; otherwise it returns the
     * content strings in list order.
     */
    @Override
    public List<String> getAutoContent() {
        List<MoonBoxCommentBean> list=getList();
        if(list!=null){
            List<String> contents=new ArrayList<>();
            for (MoonBoxCommentBean moonBoxCommentBean:list){
                contents.add(moonBoxCommentBean.getContent());
            }
            return contents;
        }
        return null;
    }
}
