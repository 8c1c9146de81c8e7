/*
 * Builds a holder for two nullable lists of tag groups. The default instance seeds one custom
 * group and five interest groups (sport, game, music, movie, food).
 */
package cn.com.jalmevan.usercenter714.userInfo.mode

data class TagTranceBean(
        var myList: List<TagWithClassifyBean>? = null,
        var interestList: List<TagWithClassifyBean>? = null
) {
    companion object {
        fun getDefaultInstance(): TagTranceBean {
            val bean = TagTranceBean()
            // Each seeded group keeps its tags as null, so readers of these defaults must handle a
            // null tag list.
            bean.myList = mutableListOf(TagWithClassifyBean().apply { type = TagBean.TYPE_CUSTOM })
            bean.interestList = mutableListOf(
                    TagWithClassifyBean().apply { type = TagBean.TYPE_SPORT },
                    TagWithClassifyBean().apply { type = TagBean.TYPE_GAME },
                    TagWithClassifyBean().apply { type = TagBean.TYPE_MUSIC },
                    TagWithClassifyBean().apply { type = TagBean.TYPE_MOVIE },
                    TagWithClassifyBean().apply { type = TagBean.TYPE_FOOD }
            )
            return bean
        }
    }
}
