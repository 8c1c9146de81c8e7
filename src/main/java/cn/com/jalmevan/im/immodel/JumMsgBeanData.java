/*
 * Adapts a plain list of jump messages to the DataListener interface. Only the list holds real
 * data; every paging getter returns a constant 0 or null.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.model.DataListener;

import java.util.List;

public class JumMsgBeanData implements DataListener<JumpMessage>{

    private List<JumpMessage> list;

    @Override
    public List<JumpMessage> getList() {
        return list;
    }

    @Override
    public int getCurrentPageSize() {
        return 0;
    }

    @Override
    public int getCurrentpage() {
        return 0;
    }

    @Override
    public String getNextNt() {
        return null;
    }

    @Override
    public int getRowSize() {
        return 0;
    }

    @Override
    public int getTotal() {
        return 0;
    }

    public void setList(List<JumpMessage> list) {
        this.list = list;
    }
}
