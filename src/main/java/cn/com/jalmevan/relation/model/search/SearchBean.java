package cn.com.jalmevan.relation.model.search;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import com.mcxtzhang.commonadapter.databinding.rv.mul.IBaseMulInterface;
import java.io.Serializable;

/**
 * A row of the friend search: a user (search type 2), a section title (1, its text in
 * searchCategory) or a "see more" footer (3, category 1 friends, 2 schools, 3 all).
 */
public class SearchBean extends FUserBean implements Serializable, IBaseMulInterface {
    /**
     * 1 is a section title, 2 a user and 3 a footer; any other value falls back to the user row
     * layout.
     */
    private int searchType;
    private int category;
    private String searchCategory;

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    /**
     * The row layout of the search list: the section title, the user or the footer.
     */
    @Override
    public int getItemLayoutId() {
        // Type 2 and any unknown type share the default branch, so a new row type needs its own
        // case here or it renders as a user.
        switch (searchType) {
            case 1:
                return R.layout.friend_item_search_type_1;
            case 3:
                return R.layout.friend_item_search_type_footer;
            default:
                return R.layout.friend_item_user;
        }
    }
}
