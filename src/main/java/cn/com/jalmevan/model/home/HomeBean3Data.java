/*
 * Holds a business code and the raw module list for one home section, and getHomeBean3s reshapes
 * that list into the modules a screen renders. Depending on business it folds banner and list
 * modules into one synthetic HomeBean3 of a business-specific type, checks that horizontal lists
 * are long enough, or retypes modules in place; the constants come from IHomeBeanType and
 * IHomeBeanType.IBusinessType. A failed length check empties the whole result, and some branches
 * modify the stored elements, so a second call can return something different.
 */
package cn.com.jalmevan.model.home;

import java.util.ArrayList;
import java.util.List;

public class HomeBean3Data implements IHomeBeanType.IBusinessType, IHomeBeanType {

    private int business;
    private List<HomeBean3> list;

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public List<HomeBean3> getList() {
        return list;
    }

    public void setList(List<HomeBean3> list) {
        this.list = list;
    }

    /**
     * Builds a new list on every call; null or empty input gives an empty list.
     */
    public List<HomeBean3> getHomeBean3s() {
        List<HomeBean3> list1 = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return list1;
        }
        switch (business) {
            case BUSINESS_TYPE_MOONLIGHT:
            // Each text module is inserted at index 0, so two of them come out in reverse order,
            // ahead of the synthetic four-image module appended last. If several banners appear,
            // the last one's image, jump type, title and params win.
            case BUSINESS_TYPE_BREAKFAST: {
                HomeBean3 homeBean31 = new HomeBean3();
                homeBean31.setType(SEGMENT_TYPE_FOUR_IMAGE);
                for (HomeBean3 homeBean3 : list) {
                    if (homeBean3.getType() == SEGMENT_TYPE_TEXT_JUMPABLE) {
                        list1.add(0, homeBean3);
                    }
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_BANNER) {
                        homeBean31.setImage(homeBean3.getImage());
                        homeBean31.setJumpType(homeBean3.getJumpType());
                        homeBean31.setTitle(homeBean3.getTitle());
                        homeBean31.setJumpParams(homeBean3.getJumpParams());
                    }
                    if (homeBean3.getType() == SEGMENT_TYPE_SPECIAL_WITH_INLINE_COVER_AND_LIST) {
                        List<HomeJumpBean> jumpBeans = homeBean3.getList();
                        // the module itself becomes the first entry of its jump list
                        if (jumpBeans.size() >= 3) {
                            List<HomeJumpBean> merged = new ArrayList<>(jumpBeans);
                            merged.add(0, homeBean3);
                            homeBean31.setList(merged);
                        }
                    }
                }
                list1.add(homeBean31);
            }
            break;
            case BUSINESS_TYPE_TALENT:
            case BUSINESS_TYPE_CREDITS: {
                HomeBean3 homeBean31 = new HomeBean3();
                homeBean31.setType(SEGMENT_TYPE_POINTS);
                for (HomeBean3 homeBean3 : list) {
                    if (homeBean3.getType() == SEGMENT_TYPE_TEXT_JUMPABLE) {
                        list1.add(0, homeBean3);
                    }
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_BANNER) {
                        homeBean31.setImage(homeBean3.getImage());
                        homeBean31.setJumpType(homeBean3.getJumpType());
                        homeBean31.setTitle(homeBean3.getTitle());
                        homeBean31.setJumpParams(homeBean3.getJumpParams());
                    }
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_LIST_HORIZONTAL) {
                        List<HomeJumpBean> jumpBeans = homeBean3.getList();
                        // Here a short list empties the whole result; otherwise the module's list
                        // is passed to setList as is.
                        if (jumpBeans.size() < 3) {
                            return new ArrayList<>();
                        }
                        homeBean31.setList(jumpBeans);
                    }
                }
                list1.add(homeBean31);
            }
            break;
            case BUSINESS_TYPE_REPAIR:
            case BUSINESS_TYPE_FINANCE: {
                for (HomeBean3 homeBean3 : list) {
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_LIST_HORIZONTAL) {
                        // Modules pass through unchanged, but any horizontal list failing
                        // haveJumpBean(3) discards the whole section.
                        if (!homeBean3.haveJumpBean(3)) {
                            return new ArrayList<>();
                        }
                    }

                }
                list1.addAll(list);
            }
            break;
            case BUSINESS_TYPE_ORCHARD: {
                HomeBean3 homeBean31 = new HomeBean3();
                homeBean31.setType(SEGMENT_TYPE_HGS);
                for (HomeBean3 homeBean3 : list) {
                    if (homeBean3.getType() == SEGMENT_TYPE_TEXT_JUMPABLE) {
                        list1.add(0, homeBean3);
                    }
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_LIST_HORIZONTAL) {

                        // Needs haveJumpBean(4); on success the module's list feeds the HGS
                        // module, so only text modules and that one synthetic module are returned.
                        if (!homeBean3.haveJumpBean(4)) {
                            return new ArrayList<>();
                        }
                        homeBean31.setList(homeBean3.getList());
                    }

                }
                list1.add(homeBean31);
            }
            break;
            case BUSINESS_TYPE_GAME: {
                for (HomeBean3 homeBean3 : list) {
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_LIST_HORIZONTAL) {
                        if (!homeBean3.haveJumpBean(3)) {
                            return new ArrayList<>();
                        }
                        // Retyping changes the element inside the stored list, so on a later call
                        // it is no longer AD_LIST_HORIZONTAL and skips this check.
                        homeBean3.setType(SEGMENT_TYPE_PLAY);
                    }
                }
                list1.addAll(list);
            }
            break;
            case BUSINESS_TYPE_BBS: {
                for (HomeBean3 homeBean3 : list) {
                    if (homeBean3.getType() == SEGMENT_TYPE_AD_LIST_HORIZONTAL) {
                        // Requires haveJumpBean(6) before index 5 is read; the sixth entry's
                        // subtitle is copied into its channel number, again changing stored
                        // elements.
                        if (!homeBean3.haveJumpBean(6)) {
                            return new ArrayList<>();
                        }
                        homeBean3.setType(SEGMENT_TYPE_BBS);
                        HomeJumpBean jumpBean = homeBean3.getList().get(5);//第6个
                        jumpBean.setCstChannelNum(jumpBean.getSubtitle());
                    }
                }

                list1.addAll(list);
            }
            break;
            default:
                // Unknown business codes return every module unchanged.
                list1.addAll(list);
                break;
        }
        return list1;
    }
}
