/*
 * Vote option row with a title, a progress bar with a percent label, and a vote button. It is
 * configured from XML attributes and then updated through setters. Whether the user has voted
 * decides which of the button and the percent label is visible, and taps on the button go to an
 * IVoteListener.
 */
package cn.com.jalmevan.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class VoteProgressBar extends RelativeLayout {

    /**
     * 标题
     */
    private String mTitle;
    /**
     * 百分比
     */
    private int mProgress;
    /**
     * 进度条
     */
    private ProgressBar mProgressBar;
    /**
     * 标题
     */
    private TextView mTvVoteTitle;
    /**
     * 百分比文字
     */
    private TextView mTvProgress;
    /**
     * 投票文字
     */
    private TextView mTvVote;
    /**
     * 是否投过
     */
    private boolean isVote = false;

    public VoteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoteProgressBar);
        mTitle = typedArray.getString(R.styleable.VoteProgressBar_voteTitle);
        // Progress defaults to 0 and voted defaults to false when the attributes are absent.
        mProgress = typedArray.getInt(R.styleable.VoteProgressBar_votepPrograss, 0);
        isVote = typedArray.getBoolean(R.styleable.VoteProgressBar_voted, false);
        LayoutInflater.from(context).inflate(R.layout.bbs_view_vote_progress, this);
        mTvVoteTitle = findViewById(R.id.tv_vote_title);
        mTvProgress = findViewById(R.id.tv_percent);
        mProgressBar = findViewById(R.id.progressBar);
        mTvVote = findViewById(R.id.tv_vote);
        // Before voting only the button shows; after voting the percent label replaces it. setVote
        // repeats this rule.
        if (isVote) {
            mTvVote.setVisibility(GONE);
            mTvProgress.setVisibility(VISIBLE);
        } else {
            mTvVote.setVisibility(VISIBLE);
            mTvProgress.setVisibility(GONE);
        }
        mTvVoteTitle.setText(mTitle);
        mTvProgress.setText(mProgress + "%");
        mProgressBar.setProgress(mProgress);
        // The listener field is read at tap time, so setVoteListener may be called after
        // construction.
        mTvVote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voteListener != null) {
                    voteListener.voteClick();
                }
            }
        });
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be used.
        typedArray.recycle();
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
        // Text and bar change together: for 42 the label reads 42% and the bar is set to 42.
        mTvProgress.setText(mProgress + "%");
        mProgressBar.setProgress(mProgress);

    }

    public void setmTitle(String mtitle) {
        this.mTitle = mtitle;
        mTvVoteTitle.setText(mTitle);
    }

    public void setVote(boolean isvote) {
        this.isVote = isvote;
        if (isvote) {
            mTvVote.setVisibility(GONE);
            mTvProgress.setVisibility(VISIBLE);
        } else {
            mTvVote.setVisibility(VISIBLE);
            mTvProgress.setVisibility(GONE);
        }
    }

    public void setOption(int option) {
        // Option 1 gets the blue drawable; any other value, including 0, gets gray.
        if (option == 1) {
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bbs_progress_vote_blue));
        } else {
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bbs_progress_vote_gray));
        }
    }

    public void setRightGone() {
        // Hides only the button, unlike setVote(true), which also shows the percent label.
        mTvVote.setVisibility(GONE);
    }

    private IVoteListener voteListener;

    public void setVoteListener(IVoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public interface IVoteListener {
        void voteClick();
    }
}
