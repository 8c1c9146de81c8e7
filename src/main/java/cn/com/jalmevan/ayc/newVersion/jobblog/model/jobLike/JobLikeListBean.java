/*
 * Holds a list of job classes, each with a name, a selected flag and its positions; every level is
 * Serializable, so the whole tree can be written as one object.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import java.io.Serializable;
import java.util.List;

/**
 * The job kinds a résumé's wishes pick from: each class (ListBean) with its positions; the screen
 * marks the class picked.
 */
public class JobLikeListBean implements Serializable {
    private List<JobLikeListBean.ListBean> list;

    public List<JobLikeListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<JobLikeListBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a ListBean holds no hidden reference to an outer instance and serializes
     * on its own.
     */
    public static class ListBean implements Serializable {
        private String name;
        private boolean selected;
        private List<PositionListBean> positionList;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Only selected has a setter here; name and positionList have none.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<PositionListBean> getPositionList() {
            return positionList;
        }

        public static class PositionListBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
