/*
 * Holds a check result made of an integer status and a list of failure points, each with a
 * description and jump fields. getPointsStr turns that list into one display string.
 */
package cn.com.jalmevan.usercenter.setting.security;

import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class CheckResultBean {
    private int status;
    private List<FailurePoint> failurePoints;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FailurePoint> getFailurePoints() {
        return failurePoints;
    }

    public void setFailurePoints(List<FailurePoint> failurePoints) {
        this.failurePoints = failurePoints;
    }

    /**
     * Builds a bulleted text in which every description is prefixed with "·" and followed by a
     * newline, except the entry at the last index. For example, descriptions "A" and "B" give
     * "·A\n·B". A null or empty list gives "". Null entries are skipped, so a null last entry
     * leaves a trailing newline after the previous one. A null description is appended as the text
     * "null".
     */
    public String getPointsStr(){
        StringBuilder sb = new StringBuilder();
        if (!NoNullUtils.isEmptyOrNull(failurePoints)){
            for (int i = 0; i < failurePoints.size(); i++) {
                if (failurePoints.get(i) == null){
                    continue;
                }
                if (i == failurePoints.size() - 1){
                    sb.append("·");
                    sb.append(failurePoints.get(i).getDescription());
                }else {
                    sb.append("·");
                    sb.append(failurePoints.get(i).getDescription()).append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing CheckResultBean.
     */
    class FailurePoint{
        private String description;
        private String jumpType;
        private String jumpParams;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParams() {
            return jumpParams;
        }

        public void setJumpParams(String jumpParams) {
            this.jumpParams = jumpParams;
        }
    }
}
