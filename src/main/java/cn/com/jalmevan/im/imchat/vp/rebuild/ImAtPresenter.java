/*
 * Tracks "@" mentions typed into the chat input and keeps them in step with the text as it is
 * edited. User mentions live in three parallel lists: the user id, the index of the mention's "@"
 * among all "@" in the text, and the inserted mention string. @all mentions are only counted.
 * setStatus inspects the text before the caret to find which mention the caret touches, and keyDel
 * and removeAt use that to delete a whole mention or drop its bookkeeping.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImAtPresenter implements IImChatContacts.IImAtPresenter {

    /**
     * Caret state set by setStatus: -1 means no mention, 1 means right after a whole mention, 0
     * means inside one, and 2 means after an "@" whose text does not match the recorded mention.
     */
    private int posType = -1;

    /**
     * Index into uids, atPos and inoputModlue of the mention at the caret, or -1 when there is
     * none.
     */
    private int atCusor = -1;

    private List<String> uids = new ArrayList<>();
    private List<Integer> atPos = new ArrayList<>();

    private List<String> inoputModlue = new ArrayList<>();
    private int atAllNum = 0;

    private boolean currentAtAll = false;

    protected final IImChatContacts.IImchatView view;

    public ImAtPresenter(IImChatContacts.IImchatView view) {
        this.view = view;
    }

    @Override
    public boolean keyDel() {
        setStatus(view.getInputText());
        // Example: input "hi @Tom " with the caret at the end (8) and mention "@Tom ". The 5
        // characters before the caret are cut, leaving "hi " with the caret at 3.
        if (posType == 1 && atCusor >= 0 && atCusor < inoputModlue.size() && !currentAtAll) {
            String s = view.getInputText();
            int pos = view.getInputSelectionStart();
            String index = s.substring(0, pos - inoputModlue.get(atCusor).length());
            view.setInputText(index + s.substring(pos));
            view.setSelection(index.length());
            remove();
            atCusor = -1;
            return true;
        }
        // For @all, the count drops by one and the positions of user mentions whose "@" comes
        // after it are lowered by one; false is still returned.
        if (posType == 1 && currentAtAll) {
            if (atAllNum > 0) {
                atAllNum = atAllNum - 1;
                String s = view.getInputText();
                int pos = view.getInputSelectionStart();
                int allAt = getAtCount(s.substring(0, pos));
                for (int i = 0; i < atPos.size(); i++) {
                    if (atPos.get(i) > allAt) {
                        atPos.set(i, atPos.get(i) - 1);
                    }
                }
                String index = s.substring(0, pos - 4);
                view.setInputText(index + s.substring(pos));
                view.setSelection(index.length());
            }
        }
        return false;
    }

    @Override
    public void clearAt() {
        uids.clear();
        atPos.clear();
        inoputModlue.clear();
        atAllNum = 0;
    }

    @Override
    public void handlerActivityResult(Bundle data) {

        if (data != null) {
            // The bundle may carry a chosen user under "key-bean" and an @all choice under
            // "key-int"; both are applied if present.
            BaseUserBean baseUserBean = data.getParcelable("key-bean");
            if (baseUserBean != null) {

                String text = view.getInputText();

                // The name is appended without "@", unlike in onLongClickUserForAt. The stored
                // "@name " therefore matches the text only when the input already ends with "@".
                String atStr = text + baseUserBean.getName() + " ";

                inoputModlue.add("@" + baseUserBean.getName() + " ");
                uids.add(baseUserBean.getUserId());

                //分析改变量的 pos
                int tempatPos = getAtCount(view.getInputText());
                LogUtils.e("hw___", "@ pos : " + tempatPos);
                // Counted before the name is appended, so this is the index of that trailing "@".
                // With no "@" the count is -1 and nothing is added, leaving atPos shorter than
                // uids.
                if (tempatPos >= 0) {
                    atPos.add(tempatPos);
                }
                setInputEditText(atStr);

            }
            if (data.getInt("key-int") == 1) {
                String text = view.getInputText();
                //模拟 如果 是 1 则是AT所有人
                String atStr = text + "所有人 ";
                atAllNum++;
                LogUtils.e("hw___", "@all");
                setInputEditText(atStr);
            }
        }
    }

    @Override
    public void onLongClickUserForAt(BaseUserBean baseUserBean) {
        if (baseUserBean != null) {
            String atStr = view.getInputText() + "@" + baseUserBean.getName() + " ";
            inoputModlue.add("@" + baseUserBean.getName() + " ");
            uids.add(baseUserBean.getUserId());
            setInputEditText(atStr);

            // Counted after the text is set, so the new "@" is the last one: "a @Bo " gives 0.
            int tempatPos = getAtCount(view.getInputText());
            if (tempatPos >= 0) {
                atPos.add(tempatPos);
            }
        }
    }

    @Override
    public void removeAt() {
        // Deleting inside a mention (posType 0) drops its bookkeeping but leaves the text; for
        // @all only the count is lowered.
        if (posType == 0) {
            if (currentAtAll) {
                atAllNum--;
            } else {
                remove();
            }
        }
    }

    @Override
    public void setAtStatus(String status) {
        setStatus(status);
    }

    @Override
    public List<String> getAtUids() {
        return uids;
    }

    @Override
    public List<Integer> getAtPos() {
        return atPos;
    }

    @Override
    public String getRealAtTxt() {
        return getRealSendTxt(view.getInputText());
    }

    @Override
    public int getAtType() {
        /**
         * @所有人
         */
        if (atAllNum > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * 根据controller 的数据 从 String 中移除@uid
     *
     * @param currentTxt 输入框的所有文字
     * @return 返回需要显示的文字
     */
    private String getRealSendTxt(String currentTxt) {
        String displayTxt = currentTxt;

        if (displayTxt.isEmpty()) {
            return null;
        }
        // Each recorded mention string becomes a bare "@": "hi @Tom !" becomes "hi @!". @all text
        // is left as typed.
        for (String s : inoputModlue) {
            displayTxt = displayTxt.replace(s, "@");
        }
        return displayTxt;
    }

    private void setInputEditText(String s) {
        view.setInputText(s);
        view.showTextForAt();
        if (s != null) {
            if (s.length() >= 0) {
                view.setSelection(s.length());
            }
        }

    }

    private void remove() {
        if (!uids.isEmpty() && uids.size() > atCusor) {
            uids.remove(atCusor);
        }
        if (!atPos.isEmpty() && atPos.size() > atCusor) {
            // When later mentions exist, every position from atCusor on is lowered by one, because
            // one "@" before them disappears. The entry at atCusor is then removed.
            if (atPos.size() > atCusor + 1) {
                for (int i = atCusor; i < atPos.size(); i++) {
                    atPos.set(i, atPos.get(i) - 1);
                }
            }
            atPos.remove(atCusor);
        }
        if (!inoputModlue.isEmpty() && inoputModlue.size() > atCusor) {
            inoputModlue.remove(atCusor);
        }
    }

    void setStatus(String editTxt) {
        posType = -1;
        atCusor = -1;
        currentAtAll = false;
        if (!TextUtils.isEmpty(editTxt)) {
            String insertTxt = editTxt.substring(0, view.getInputSelectionStart());
            if (!TextUtils.isEmpty(insertTxt)) {

                int curretCur = getAtCount(insertTxt);
                // curretCur is the index of the last "@" before the caret. Example: with atPos
                // [0], text "hi @Tom " before the caret gives index 0, cur 0 and s "@Tom ", so
                // posType is 1. With "hi @To", s is contained in "@Tom ", so posType is 0.
                if (atPos.contains(curretCur) || atAllNum > 0) {
                    int cur = atPos.indexOf(curretCur);
                    int startStr = insertTxt.lastIndexOf("@");
                    if (startStr >= 0) {
                        String s = insertTxt.substring(startStr);
                        if (!TextUtils.isEmpty(s) && cur < inoputModlue.size() && cur >= 0) {
                            String curTxt = inoputModlue.get(cur);
                            atCusor = cur;
                            if (curTxt.equals(s)) {
                                posType = 1;
                            } else if (curTxt.contains(s)) {
                                posType = 0;
                            } else {
                                posType = 2;
                            }
                            currentAtAll = false;
                        }
                        // Checked only when the "@" under the caret is not a user mention.
                        if (cur < 0 && "@所有人 ".equals(s)) {
                            posType = 1;
                            currentAtAll = true;
                        } else if (cur < 0 && "@所有人".contains(s)) {
                            posType = 0;
                            currentAtAll = true;
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the zero-based index of the last "@", which is the count of "@" minus one: "a@b@"
     * gives 1, and empty text or text with no "@" gives -1.
     */
    private int getAtCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        Pattern p = Pattern.compile("@");
        Matcher m = p.matcher(text);
        int count = -1;
        while (m.find()) {
            count++;
        }
        return count;
    }
}
