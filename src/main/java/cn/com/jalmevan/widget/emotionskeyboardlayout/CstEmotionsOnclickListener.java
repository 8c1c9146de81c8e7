package cn.com.jalmevan.widget.emotionskeyboardlayout;

/**
 * Callback for emoji cell clicks; isDel marks the delete key.
 */
public interface CstEmotionsOnclickListener<T> {
    /**
     * 表情点击回调
     * @param entity    回调实体
     * @param actionType    行为类型（0为表情）
     */
    void onEmoticonClick(T entity, int actionType, boolean isDel);
}
