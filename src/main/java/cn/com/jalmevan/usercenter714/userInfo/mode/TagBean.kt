/*
 * Describes one tag that can be written to a Parcel, together with constants for its kind and
 * configuration type. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. getTagImageResource maps a kind to a background drawable.
 */
package cn.com.jalmevan.usercenter714.userInfo.mode

import android.os.Parcel
import android.os.Parcelable

import cn.com.jalmevan.R

/**
 * 标签的数据结构
 * 含有get，set方法可序列化
 */
data class TagBean(
        var id :Int? = 0,//标签id
        var type :Int = 0,//标签类型（种类）
        var name :String = "",//标签名称
        var configType :Int = 0,//标签配置类型（预定义或者自定义）
        var select :Boolean = false//是否选中
):Parcelable{
    companion object {
        // 标签种类
        val TYPE_ALL     = 0//所有
        val TYPE_CUSTOM  = 1//自定义
        val TYPE_SPORT   = 2//运动
        val TYPE_GAME    = 3//游戏
        val TYPE_MUSIC   = 4//音乐
        val TYPE_MOVIE   = 5//电影
        val TYPE_FOOD    = 6//美食

        // 标签配置类型
        val CONFIG_TYPE_CUSTOM  = 0//用户自定义
        val CONFIG_TYPE_SYSTEM  = 1//平台预配置

        @JvmField
        val CREATOR: Parcelable.Creator<TagBean> = object : Parcelable.Creator<TagBean> {
            override fun createFromParcel(source: Parcel): TagBean {
                return TagBean(source)
            }
            override fun newArray(size: Int): Array<TagBean?> {
                return arrayOfNulls(size)
            }
        }

        fun getTagImageResource(type: Int): Int {
            return when(type) {
                // TYPE_ALL and any unknown kind fall through to the else branch and get the same
                // drawable as TYPE_CUSTOM.
                TYPE_CUSTOM -> R.drawable.usercenter_bg_tag_000000
                TYPE_SPORT  -> R.drawable.usercenter_bg_tag_ecb151
                TYPE_GAME   -> R.drawable.usercenter_bg_tag_a286bb
                TYPE_MUSIC  -> R.drawable.usercenter_bg_tag_6bc0b3
                TYPE_MOVIE  -> R.drawable.usercenter_bg_tag_6ba7ec
                TYPE_FOOD   -> R.drawable.usercenter_bg_tag_df7e7e
                else    -> R.drawable.usercenter_bg_tag_000000
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue keeps a null id distinct from 0, and select is stored as 1 or 0.
        dest.writeValue(id)
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeInt(configType)
        dest.writeInt((if (select) 1 else 0))
    }

    constructor(source: Parcel) : this(
            id = source.readValue(Int::class.java.classLoader) as Int?,
            type = source.readInt(),
            name = source.readString()!!,
            configType = source.readInt(),
            select = (1 == source.readInt())
    )
}
