/*
 * Shows a dialog where the user types a custom tag and hands it to the presenter's customTag when
 * confirmed. A TextWatcher on the field keeps the confirm button grey and unclickable while the
 * text is empty or blank. The same watcher strips characters that the emoji check flags and cuts
 * input longer than 10 characters. The confirm handler checks for empty text again before calling
 * the presenter. The soft keyboard is requested for the field once the dialog is shown.
 */
package cn.com.jalmevan.usercenter.setting.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import cn.com.jalmevan.R
import cn.com.jalmevan.usercenter714.userInfo.IAddUserTagContract
import cn.com.jalmevan.widget.toast.AlyToast

class CustomUserTagDialog(context: Context,private val presenter: IAddUserTagContract.IPresenter): Dialog(context) {

    private lateinit var customTagEt: EditText

    private lateinit var cancelBt: TextView

    private lateinit var ensureBt: TextView

    init {
        initView(context)
    }


    private fun initView(context: Context){
        val view = View.inflate(context, R.layout.usercenter_dialog_custom_user_tag, null)
        setContentView(view)
        // Only the width is changed, so the window's other attributes keep their current values.
        window!!.attributes = window!!.attributes.apply {
            width = context.resources.getDimension(R.dimen.q800).toInt()
        }

        customTagEt = view.findViewById(R.id.customTagEt)
        initEditText()
        cancelBt = view.findViewById(R.id.cancelBt)
        ensureBt = view.findViewById(R.id.ensureBt)

        // Clearing the text before dismissing means the field starts empty if this same dialog is
        // shown again.
        cancelBt.setOnClickListener {
            customTagEt.setText("")
            dismiss()
        }
        ensureBt.setOnClickListener {
            if(!TextUtils.isEmpty(customTagEt.text)){
                presenter.customTag(customTagEt.text.toString())
                dismiss()
            }else{
                AlyToast.show("输入内容不能为空~")
            }
        }

        // This has to come after setOnClickListener, because that call makes the view clickable
        // again; the watcher enables the button once non-blank text is typed.
        ensureBt.isClickable = false
        ensureBt.setTextColor(Color.rgb(200,200,200))

        setOnShowListener {
            val inputMethodManager =
              context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(customTagEt, 1)
        }
    }


    override fun show() {
        super.show()

    }

    private fun initEditText(){

        customTagEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val input = s.subSequence(start,start + count)
                // Blank text such as three spaces also disables the button, even though the
                // confirm handler alone would accept it, since that handler only checks for
                // emptiness.
                if (TextUtils.isEmpty(s) || customTagEt.text.toString().trim() == ""){
                    ensureBt.isClickable = false
                    ensureBt.setTextColor(Color.rgb(200,200,200))
                }else{
                    ensureBt.isClickable = true
                    ensureBt.setTextColor(Color.rgb(0,0,0))
                }

                // A pure deletion inserts nothing, so there is nothing to filter or truncate.
                if (count == 0){
                    return
                }
                if (isEmojiCharacter(input)){
                    // setText calls this watcher again with the cleaned text, and that nested pass
                    // finds no flagged characters, so it does not replace the text again.
                    customTagEt.setText(removeEmoji(s))
                }
                // Example: with 9 characters typed, pasting "abc" at the end gives start 9 and
                // length 12, so the text is cut back to the first 9 characters and the whole paste
                // is dropped, not just the overflow.
                if (s.length > 10){
                    customTagEt.setText(s.subSequence(0,start)) //最多输入10个字符
                }
                // setText resets the cursor, so it is moved back to the end of the text.
                customTagEt.setSelection(customTagEt.text.toString().length)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

    }

    /**
     * Keeps every character that the single-character check does not flag, in their original
     * order.
     */
    private fun removeEmoji(source: CharSequence): String {
        var sourceString = ""
        for (i in 0 until source.length){
            val char = source[i]
            if (!isEmojiCharacter(char)){
                sourceString += char
            }
        }
        return sourceString
    }

    private fun isEmojiCharacter(input: CharSequence): Boolean {
        input.forEach {
            if (isEmojiCharacter(it)){
                return true
            }
        }
        return false
    }

    /**
     * 判断是否为emoji
     */
    private fun isEmojiCharacter(codePoint: Char): Boolean {
        // A char counts as emoji when it falls outside all the listed ranges. That covers any
        // UTF-16 surrogate half in 0xD800–0xDFFF, control characters other than tab, newline and
        // carriage return, 0xFFFE–0xFFFF, and the single code 0x263a. Because the check works one
        // Char at a time, a supplementary character is caught through its surrogate halves.
        return !(codePoint.code == 0x0 || codePoint.code == 0x9 || codePoint.code == 0xA || codePoint.code == 0xD || codePoint.code >= 0x20 && codePoint.code <= 0xD7FF && codePoint.code != 0x263a || codePoint.code >= 0xE000 && codePoint.code <= 0xFFFD || codePoint.code >= 0x10000 && codePoint.code <= 0x10FFFF)
    }

}
