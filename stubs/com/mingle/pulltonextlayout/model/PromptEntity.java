// Stand-in for mingle PullToNextLayout: the hint texts a page shows above and below its content
// while it is pulled.
package com.mingle.pulltonextlayout.model;

public class PromptEntity {
    String theFirstPtn = "已经是第一页";
    String noMoreDatePtn = "已经是最后一页";
    String pullDownToPreviousPtn = "下拉查看上一页";
    String releaseToPreviousPtn = "松开查看上一页";
    String pullUpToNextPtn = "上拉查看下一页";
    String releaseToNextPtn = "松开查看下一页";

    public String getTheFirstPtn() {
        return theFirstPtn;
    }

    public void setTheFirstPtn(String theFirstPtn) {
        this.theFirstPtn = theFirstPtn;
    }

    public String getNoMoreDatePtn() {
        return noMoreDatePtn;
    }

    public void setNoMoreDatePtn(String noMoreDatePtn) {
        this.noMoreDatePtn = noMoreDatePtn;
    }

    public String getPullDownToPreviousPtn() {
        return pullDownToPreviousPtn;
    }

    public void setPullDownToPreviousPtn(String pullDownToPreviousPtn) {
        this.pullDownToPreviousPtn = pullDownToPreviousPtn;
    }

    public String getReleaseToPreviousPtn() {
        return releaseToPreviousPtn;
    }

    public void setReleaseToPreviousPtn(String releaseToPreviousPtn) {
        this.releaseToPreviousPtn = releaseToPreviousPtn;
    }

    public String getPullUpToNextPtn() {
        return pullUpToNextPtn;
    }

    public void setPullUpToNextPtn(String pullUpToNextPtn) {
        this.pullUpToNextPtn = pullUpToNextPtn;
    }

    public String getReleaseToNextPtn() {
        return releaseToNextPtn;
    }

    public void setReleaseToNextPtn(String releaseToNextPtn) {
        this.releaseToNextPtn = releaseToNextPtn;
    }
}
