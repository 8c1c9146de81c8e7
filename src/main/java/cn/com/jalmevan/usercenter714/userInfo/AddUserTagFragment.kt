/*
 * Lets the user choose up to maxSize tags of one classification. Selected tags are shown first,
 * then a divider row, then unselected candidates. onCreate reads a TagWithClassifyBean from the
 * "key-bean" argument and takes its type. initSuccessView creates the presenter, adapter and
 * dialog, then requests the candidates only when a type exists. The presenter calls back
 * showTagWithClassify with the server list and showCustomTag with a name typed in the dialog. Both
 * paths share tagList, and changeList reorders it. finishWithResult writes the selected tags back
 * into the bean and returns it with RESULT_OK.
 */
package cn.com.jalmevan.usercenter714.userInfo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalmevan.R
import cn.com.jalmevan.base.BaseLodingFragment
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder
import cn.com.jalmevan.usercenter.setting.login.CustomUserTagDialog
import cn.com.jalmevan.usercenter714.userInfo.mode.TagBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean

class AddUserTagFragment : BaseLodingFragment(), IAddUserTagContract.IView {
    private lateinit var presenter: IAddUserTagContract.IPresenter
    private lateinit var tagRv: RecyclerView
    private var commonAdapter: CommonAdapter<TagBean>? = null
    /**
     * This cap is enforced in changeList by counting selected rows. The toast text there states
     * the same limit.
     */
    private val maxSize = 10
    private var tagDialog: CustomUserTagDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no bean arrives, type stays null and no tag request is ever made.
        if (bundle != null) {
            bean = bundle.getParcelable<TagWithClassifyBean?>("key-bean")
            if (bean != null) {
                type = bean?.type
            }
        }
    }

    /**
     * This flag is set only after a server list has been shown. Until then finishWithResult
     * returns the bean with its tags untouched.
     */
    private var isDataChange = false
    override fun getSuccessLayoutId(): Int {
        return R.layout.usercenter_fragment_add_user_tag
    }

    override fun initToolBar() {
        super.initToolBar()
        removeDivider()
        if (topBanner != null) {
            // The back arrow returns a result exactly like the hardware back press does.
            topBanner!!.setLeft(
                R.drawable.usercenter_modify_user_back,"",   {finishWithResult()})
            topBanner!!.setCentreTextColor(Color.rgb(155, 155, 155))
            topBanner!!.setCentre(null, "自定义标签", null)
        }
    }

    override fun initSuccessView(savedInstanceState: Bundle?) {
        // The presenter must exist before the dialog at the end of this method, because the dialog
        // is given the presenter.
        presenter = AddUserTagPresenter(this, requestTag)
        tagRv = findViewById(R.id.tagRv)
        tagRv.layoutManager = LinearLayoutManager(mActivity)
        commonAdapter = object :
            CommonAdapter<TagBean>(mActivity, R.layout.usercenter_item_add_user_tag, null) {
            override fun convert(holder: ViewHolder?, t: TagBean?) {
                if (holder != null && t != null) {
                    // A row with type -1, such as the divider, shows only the divide line and has
                    // no click handler.
                    if (t.type != -1) {
                        holder.setText(R.id.tagName, t.name)
                        holder.setVisible(R.id.tagName, true)
                        if (t.select) {
                            holder.getView<TextView>(R.id.tagName).setTextColor(Color.BLACK)
                        } else {
                            holder.getView<TextView>(R.id.tagName)
                                .setTextColor(Color.rgb(155, 155, 155))
                        }
                        holder.setVisible(R.id.tagSelect, t.select)
                        holder.setVisible(R.id.divide, false)
                        holder.setOnItemClickListener(
                            holder.getAdapterPosition(),
                            t
                        ) { position, bean -> changeList(bean as TagBean) }
                    } else {
                        holder.setVisible(R.id.tagName, false)
                        holder.setVisible(R.id.tagSelect, false)
                        holder.setVisible(R.id.divide, true)
                    }
                }
            }
        }
        tagRv.adapter = commonAdapter
        findViewById<TextView>(R.id.addTagTv).setOnClickListener { v: View? ->
            if (tagDialog != null) {
                tagDialog?.show()
            }
        }
        // The dialog is assigned after its click listener is registered, which is why that
        // listener null-checks it.
        tagDialog = CustomUserTagDialog(mActivity, presenter)
        if (type != null) {
            presenter.getTagWithClassify(type)
        }
    }

    override fun onStart() {
        super.onStart()
        showSuccessView()
    }

    override fun showTagWithClassify(list: MutableList<TagWithClassifyBean>) {
        // An empty response, or a first classification with null tags, leaves the list as it was.
        if (list.isEmpty() || list[0].tags == null) {
            return
        }
        var list1: MutableList<TagBean>
        // When the bean already has tags, they are all marked selected and placed first, followed
        // by the divider and then the server candidates. Any system candidates already selected
        // are removed from that candidate list. Otherwise the server list is used with the divider
        // inserted at index 0. For example, bean tags [A(system, id 1), B(custom)] and server ids
        // [1, 2, 3] give [A✓, B✓, divider, 2, 3].
        if (bean != null) {
            if (bean!!.tags != null) {
                if (bean!!.tags!!.isNotEmpty()) {
                    val size = bean!!.tags!!.size
                    list1 = ArrayList()
                    if (bean!!.tags != null) {
                        if (bean!!.tags!!.isNotEmpty()) {
                            for ( i in 0..<size){
                                bean!!.tags!!.get(i).select = true
                                list1.add(bean!!.tags!!.get(i))
                            }
                        }
                    }
                    list1.add(divider)
                    if (!list.isEmpty() && list.get(0)!!.tags != null) {
                        val tags1 = list.get(0)!!.tags
                        val size2 = bean!!.tags!!.size
                        if (bean!!.tags != null) {
                            if (bean!!.tags!!.isNotEmpty()) {
                                // Drop system tags that are already selected from the candidate list
                                for  (i in 0..<size2){
                                    for (j in 0..<tags1!!.size){
                                        if (bean!!.tags!!.get(i).id == tags1.get(j).id && TagBean.CONFIG_TYPE_SYSTEM.equals(
                                                bean!!.tags!!.get(i).configType
                                            )
                                        ) {
                                            // This removes the entry from the server's own list in
                                            // place.
                                            tags1.removeAt(j)
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        list1.addAll(tags1!!)
                    }
                } else {
                    // The server's list object itself becomes tagList, with no copy made.
                    list1 = list.get(0)!!.tags!!
                    list1.add(0, divider)
                }
            } else {
                list1 = list.get(0)!!.tags!!
                list1.add(0, divider)
            }
        } else {
            list1 = list.get(0)!!.tags!!
            list1.add(0, divider)
        }
        tagList = list1
        isDataChange = true
        commonAdapter!!.datas = tagList
    }

    fun changeList(tag: TagBean?) {
        // With 10 tags already selected, tapping an unselected tag only shows the toast. Tapping a
        // selected tag still deselects it.
        if (getTagListSize() >= maxSize && !tag!!.select) {
            toast("标签不能超过10个~")
            return
        }
        tag!!.select = !tag.select
        if (tag.select) {
            // A newly selected tag moves to index 0. A deselected tag goes back to the end only if
            // it is a system tag, so a deselected custom tag leaves the list.
            tagList.remove(tag)
            tagList.add(0, tag)
        } else {
            tagList.remove(tag)
            if (TagBean.CONFIG_TYPE_SYSTEM.equals(tag.configType)) {
                tagList.add(tag)
            }
        }
        commonAdapter!!.datas = tagList
    }

    private fun getTagListSize(): Int {
        var size = 0
        for (bean in tagList) {
            if (bean.select) {
                size++
            }
        }
        return size
    }


    override fun showCustomTag(tagName: String) {
        if (type != null) {
            // The new custom tag has a null id and starts unselected. changeList flips it to
            // selected and puts it at the top, subject to the cap.
            changeList(TagBean(null, type!!, tagName, 0, false))
        } else {
            toast("添加失败~")
        }
    }

    override fun onFragmentBackPressd(): Boolean {
        // The result is set before the base class handles the back press.
        finishWithResult()
        return super.onFragmentBackPressd()
    }

    private fun finishWithResult() {
        // The bean is non-null here: isDataChange needs a loaded list, which needs a request,
        // which needs a type taken from the bean. Only selected rows are copied, so the divider
        // and unselected candidates are dropped.
        if (isDataChange) {
            val tagBeans = java.util.ArrayList<TagBean>()
            for (tag in tagList) {
                if (tag.select) {
                    tagBeans.add(tag)
                }
            }
            bean!!.tags = tagBeans
        }
        val intent = android.content.Intent()
        // The bean is returned under the same key it was read from.
        intent.putExtra("key-bean", bean)
        finishAllWithResult(android.app.Activity.RESULT_OK, intent)
    }

    override fun onReloadData() {
    }

    private var type: Int? = null
    private var bean: TagWithClassifyBean? = null
    private var tagList: MutableList<TagBean> =
        ArrayList()
    /**
     * One shared divider instance is reused every time showTagWithClassify builds the list.
     */
    private val divider = TagBean(-1, -1)
}
