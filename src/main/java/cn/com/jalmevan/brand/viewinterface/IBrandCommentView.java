/*
 * View callbacks for adding, praising (with a state) or deleting a comment, each by id.
 */
package cn.com.jalmevan.brand.viewinterface;

public interface IBrandCommentView {

    void onAddComment(int id);

    void onPraise(int id, int state);

    void onDelete(int id);

}
