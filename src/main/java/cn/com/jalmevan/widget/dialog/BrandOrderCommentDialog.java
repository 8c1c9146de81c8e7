/*
 * A dialog that collects a star rating of one to five and a comment, then hands both to a
 * caller-supplied listener. The constructor inflates the layout and routes the close icon, the
 * submit text and all five star icons to onClick. Each star click stores the rating in starCount
 * and repaints every star. Submitting is refused while no star is chosen; the close icon notifies
 * the listener and then dismisses. show() calls init() first, so each display starts with no stars
 * and an empty comment.
 */
package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BrandOrderCommentDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView mCommitCommentTv;
    private ImageView mCloseImg;
    LayoutInflater inflater;
    private ImageView mStarOne, mStarTwo, mStarThree, mStarFour, mStarFive;
    private EditText mCommentInputEdit;
    private TextView mSurplusTv;
    /**
     * Zero means no rating has been picked yet and blocks submission; star clicks set it to 1
     * through 5, and init() puts it back to 0.
     */
    private int starCount = 0;
    /**
     * commitComment gets the current rating (1 to 5) and the trimmed comment, which may be empty;
     * finishComment is raised only by the close icon.
     */
    public interface OnDialogCallBackListener {
        //评论
        void commitComment(int startCount, String comment);
        //评论关闭
        void finishComment();

    }

    /**
     * May be null; every callback site checks it first, so the dialog still works without a
     * listener.
     */
    private OnDialogCallBackListener callBackListener;

    public OnDialogCallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(OnDialogCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * The views are built here rather than in onCreate, so the star and text fields can be touched
     * through init() before the dialog is ever shown.
     */
    public BrandOrderCommentDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    private void initView() {

        // Inflated without a parent and attached later through setContentView at the end of this
        // method.
        View v = inflater.inflate(R.layout.dialog_brand_order_comment_layout, null);
        mCloseImg = (ImageView) v.findViewById(R.id.img_dialog_close);
        mCommitCommentTv = (TextView) v.findViewById(R.id.tv_commit_comment);
        mStarOne = (ImageView) v.findViewById(R.id.img_star_one);
        mStarTwo = (ImageView) v.findViewById(R.id.img_star_two);
        mStarThree = (ImageView) v.findViewById(R.id.img_star_three);
        mStarFour = (ImageView) v.findViewById(R.id.img_star_four);
        mStarFive = (ImageView) v.findViewById(R.id.img_star_five);
        mCommentInputEdit = (EditText) v.findViewById(R.id.edit_comment_input);
        mSurplusTv = (TextView) v.findViewById(R.id.tv_surplus_tips);
        mCommentInputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 显示已输入字数
                String input = mCommentInputEdit.getText().toString();
                // The count is read from the edit box on every change, so typing 12 characters
                // shows "12/100"; the text is only displayed here and its length is not checked.
                // Clearing the box in init() also fires this, resetting the label to "0/100".
                mSurplusTv.setText(input.length() + "/100");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCloseImg.setOnClickListener(this);
        mCommitCommentTv.setOnClickListener(this);
        mStarOne.setOnClickListener(this);
        mStarTwo.setOnClickListener(this);
        mStarThree.setOnClickListener(this);
        mStarFour.setOnClickListener(this);
        mStarFive.setOnClickListener(this);

        setContentView(v);

    }

    @Override
    public void onClick(View v) {
        // The ids decide which of the seven registered views was tapped; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.img_dialog_close:
                // The listener is told before dismiss() so it can react while the dialog is still
                // showing.
                if (callBackListener != null) {
                    callBackListener.finishComment();
                }
                dismiss();
                break;
            case R.id.tv_commit_comment:

                // Submitting with no rating shows a prompt and returns early, leaving the dialog
                // open and the listener uncalled.
                if (starCount == 0) {
                    AlyToast.show("请选择你要评价的星星数");
                    return;
                }
                // The comment is trimmed, so "  good " arrives as "good" and blank input arrives
                // as an empty string. Unlike the close case, this branch does not dismiss, so
                // closing after a submit is left to the listener.
                if (callBackListener != null) {
                    callBackListener.commitComment(starCount, mCommentInputEdit
                            .getText().toString().trim());
                }
                break;
            // Star n selects stars one to n and clears the rest. Every case repaints all five
            // icons, so dropping from five stars to two, for example, also clears stars three to
            // five.
            case R.id.img_star_one:
                starCount = 1;
                mStarOne.setImageResource(R.drawable.brand_icon_star_selected);
                mStarTwo.setImageResource(R.drawable.brand_icon_star_unselect);
                mStarThree.setImageResource(R.drawable.brand_icon_star_unselect);
                mStarFour.setImageResource(R.drawable.brand_icon_star_unselect);
                mStarFive.setImageResource(R.drawable.brand_icon_star_unselect);

                break;
            case R.id.img_star_two:
                starCount = 2;
                mStarOne.setImageResource(R.drawable.brand_icon_star_selected);
                mStarTwo.setImageResource(R.drawable.brand_icon_star_selected);
                mStarThree.setImageResource(R.drawable.brand_icon_star_unselect);
                mStarFour.setImageResource(R.drawable.brand_icon_star_unselect);
                mStarFive.setImageResource(R.drawable.brand_icon_star_unselect);

                break;
            case R.id.img_star_three:
                starCount = 3;
                mStarOne.setImageResource(R.drawable.brand_icon_star_selected);
                mStarTwo.setImageResource(R.drawable.brand_icon_star_selected);
                mStarThree.setImageResource(R.drawable.brand_icon_star_selected);
                mStarFour.setImageResource(R.drawable.brand_icon_star_unselect);
                mStarFive.setImageResource(R.drawable.brand_icon_star_unselect);

                break;
            case R.id.img_star_four:
                starCount = 4;
                mStarOne.setImageResource(R.drawable.brand_icon_star_selected);
                mStarTwo.setImageResource(R.drawable.brand_icon_star_selected);
                mStarThree.setImageResource(R.drawable.brand_icon_star_selected);
                mStarFour.setImageResource(R.drawable.brand_icon_star_selected);
                mStarFive.setImageResource(R.drawable.brand_icon_star_unselect);

                break;
            case R.id.img_star_five:
                starCount = 5;
                mStarOne.setImageResource(R.drawable.brand_icon_star_selected);
                mStarTwo.setImageResource(R.drawable.brand_icon_star_selected);
                mStarThree.setImageResource(R.drawable.brand_icon_star_selected);
                mStarFour.setImageResource(R.drawable.brand_icon_star_selected);
                mStarFive.setImageResource(R.drawable.brand_icon_star_selected);

                break;
            default:
                break;
        }
    }

    /**
     * 这边添加每次显示的时候重新默认参数
     */
    @Override
    public void show() {
        // Resetting before super.show() means a reused dialog does not display the previous rating
        // or comment.
        init();
        super.show();
    }

    /**
     * 进行初始化默认
     */
    public void init() {
        // Restores the state of a fresh dialog: no rating, all stars unselected and the comment
        // box emptied.
        starCount = 0;
        mStarOne.setImageResource(R.drawable.brand_icon_star_unselect);
        mStarTwo.setImageResource(R.drawable.brand_icon_star_unselect);
        mStarThree.setImageResource(R.drawable.brand_icon_star_unselect);
        mStarFour.setImageResource(R.drawable.brand_icon_star_unselect);
        mStarFive.setImageResource(R.drawable.brand_icon_star_unselect);
        mCommentInputEdit.setText("");
    }
}
