/*
 * Holds one tag category as an integer type, matching TagBean's TYPE_ constants, together with its
 * mutable tag list, and can be passed through Android Parcels. The Parcel constructor and
 * writeToParcel must keep the same field order: type as an int first, then the tags as a typed
 * list. The companion maps a type to a title drawable and to a default label. A second label
 * helper picks its wording by whether the profile is the viewer's own. Unknown types fall back to
 * the custom-tag label or a default drawable.
 */
package cn.com.jalmevan.usercenter714.userInfo.mode

import android.os.Parcel
import android.os.Parcelable
import cn.com.jalmevan.R

data class TagWithClassifyBean(
        var type: Int = 0,
        var tags: MutableList<TagBean>? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A null list written by writeTypedList
     * comes back from createTypedArrayList as null, so tags may be null after unparcelling.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.createTypedArrayList(TagBean.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeTypedList(tags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagWithClassifyBean> = object : Parcelable.Creator<TagWithClassifyBean> {
            override fun createFromParcel(source: Parcel): TagWithClassifyBean = TagWithClassifyBean(source)
            override fun newArray(size: Int): Array<TagWithClassifyBean?> = arrayOfNulls(size)
        }

        /**
         * Any type outside the six TYPE_ constants falls back to R.drawable.app_default.
         */
        fun getTagTitleResource(type: Int): Int =
                when (type) {
                    TagBean.TYPE_CUSTOM -> R.drawable.usercenter_tag_mine
                    TagBean.TYPE_SPORT -> R.drawable.usercenter_tag_sport
                    TagBean.TYPE_GAME -> R.drawable.usercenter_tag_game
                    TagBean.TYPE_MUSIC -> R.drawable.usercenter_tag_music
                    TagBean.TYPE_MOVIE -> R.drawable.usercenter_tag_movie
                    TagBean.TYPE_FOOD -> R.drawable.usercenter_tag_food
                    else -> R.drawable.app_default
                }

        fun getTagDefaultText(type: Int): String =
                when (type) {
                    TagBean.TYPE_CUSTOM -> {
                        "我的个性标签"
                    }
                    TagBean.TYPE_SPORT -> {
                        "我热爱的运动"
                    }
                    TagBean.TYPE_GAME -> {
                        "我爱玩的游戏"
                    }
                    TagBean.TYPE_MUSIC -> {
                        "我常听的音乐"
                    }
                    TagBean.TYPE_MOVIE -> {
                        "我喜欢的电影"
                    }
                    TagBean.TYPE_FOOD -> {
                        "我中意的美食"
                    }
                    else -> {
                        "我的个性标签"
                    }
                }

        /**
         * Returns the same labels as getTagDefaultText when isSelf is true; otherwise it returns
         * the third-person wording of each label, with the same fallback for unknown types.
         */
        fun getTagDefaultTextBySelf(type: Int, isSelf: Boolean): String =
                when (type) {
                    TagBean.TYPE_CUSTOM -> {
                        if (isSelf) {
                            "我的个性标签"
                        } else {
                            "他的个性标签"
                        }
                    }
                    TagBean.TYPE_SPORT -> {
                        if (isSelf) "我热爱的运动" else "他热爱的运动"
                    }
                    TagBean.TYPE_GAME -> {
                        if (isSelf) "我爱玩的游戏" else "他爱玩的游戏"
                    }
                    TagBean.TYPE_MUSIC -> {
                        if (isSelf) "我常听的音乐" else "他常听的音乐"
                    }
                    TagBean.TYPE_MOVIE -> {
                        if (isSelf) "我喜欢的电影" else "他喜欢的电影"
                    }
                    TagBean.TYPE_FOOD -> {
                        if (isSelf) "我中意的美食" else "他中意的美食"
                    }
                    else -> {
                        if (isSelf) {
                            "我的个性标签"
                        } else {
                            "他的个性标签"
                        }
                    }
                }
    }
}
