/*
 * Builds a feedback form whose mode comes from typeOfFunction. Value 0 is plain feedback, and
 * value 1 is report mode, which changes the title, hints, content box height and button text. Six
 * chips form a single-choice list whose state lives in each bean. One shared TextWatcher enables
 * the submit button only when both text fields are non-empty. feedBack checks the fields again and
 * posts through the view model. In report mode it also finishes the screen and shows a toast in
 * the success callback.
 */
package com.telrazo.bookshelf.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.gyf.barlibrary.ImmersionBar
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.bean.FeedBackBean
import com.telrazo.bookshelf.model.FeedBackViewModel
import com.telrazo.bookshelf.view.adapter.FeedBackAdapter
import com.quararen.ut.ViewUtil

class FeedBackActivity : QYBaseActivity<FeedBackViewModel?>() {
    @JvmField
    var typeOfFunction = 0

    // 标签组适配器
    private lateinit var labelAdapter: FeedBackAdapter

    /**
     * Backs labelAdapter. Selection is stored in each bean's isSelected, not in the adapter.
     */
    private var list = ArrayList<FeedBackBean>()
    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must run before the when on typeOfFunction below. Otherwise the field is still
        // 0 and report-mode setup never happens.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .barColor(R.color.white)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .titleBarMarginTop(mToolbar)
            .init()
        // 创建标签
        list.clear()
        // The list is cleared first, so running setViewData again does not duplicate chips. The
        // first chip starts selected, so one chip is marked before any tap.
        list.add(FeedBackBean(true, "举报"))
        list.add(FeedBackBean(false, "书友论坛内容问题"))
        list.add(FeedBackBean(false, "应用bug反馈"))
        list.add(FeedBackBean(false, "账号问题"))
        list.add(FeedBackBean(false, "给产品提建议"))
        list.add(FeedBackBean(false, "其他"))
        labelAdapter = FeedBackAdapter(list)
        when (typeOfFunction) {
            0 -> title = "问题反馈"
            1 -> {
                title = "举报我们"
                findViewById<EditText>(R.id.etLinkWay).hint = "请留下您的联系方式：微信/QQ/手机"
                findViewById<EditText>(R.id.etFeedBackContent).hint = "填写举报内容"
                val layoutParams =
                    findViewById<EditText>(R.id.etFeedBackContent).layoutParams as LinearLayout.LayoutParams
                // The content box height is 380dp converted to pixels. The cast assumes the parent
                // is a LinearLayout. Setting layoutParams again on the next line makes the new
                // height take effect.
                layoutParams.height = ViewUtil.dip2px(380f)
                findViewById<EditText>(R.id.etFeedBackContent).layoutParams = layoutParams
                findViewById<Button>(R.id.btnOk).text = "提交"
            }
            else -> {}
        }
        // Both fields share one watcher, so editing either one re-checks both. Until the first
        // edit, the button's enabled state comes from the layout.
        findViewById<EditText>(R.id.etLinkWay).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etFeedBackContent).addTextChangedListener(mTextWatcher)
        findViewById<Button>(R.id.btnOk).setOnClickListener { v: View? -> feedBack() }
        val rv_list = findViewById<RecyclerView>(R.id.rv_list)
        rv_list.adapter  = labelAdapter
        // Chips wrap across rows with no per-row limit and no scrolling inside the list. Each row
        // is centered.
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
            //set vertical gravity for all items in a row. Default = Gravity.CENTER_VERTICAL
            .setChildGravity(Gravity.TOP)
            //whether RecyclerView can scroll. TRUE by default
            .setScrollingEnabled(false)
            //set maximum views count in a particular row
            .setMaxViewsInRow(Int.MAX_VALUE)
            .setGravityResolver { Gravity.CENTER }
            .build()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = chipsLayoutManager
        // Single choice: every bean is cleared, then the tapped one is marked, then the whole list
        // redraws. For example, tapping position 2 leaves only "应用bug反馈" selected.
        labelAdapter.setOnItemChildClickListener { adapter, view, position ->
            for (bean in list) {
                bean.isSelected = false
            }
            list[position].isSelected = true
            labelAdapter.notifyDataSetChanged()
        }
    }

    private fun feedBack() {
        val linkWay = findViewById<EditText>(R.id.etLinkWay).text.toString()
        val feedBackContent = findViewById<EditText>(R.id.etFeedBackContent).text.toString()
        // The contact field is checked before the content field, so when both are empty only the
        // contact tip is shown.
        if (TextUtils.isEmpty(linkWay)) {
            Toast.makeText(this, R.string.tips_link_no_isempty, Toast.LENGTH_SHORT).show()
            return
        } else if (TextUtils.isEmpty(feedBackContent)) {
            Toast.makeText(this, R.string.tips_content_is_noempty, Toast.LENGTH_SHORT).show()
            return
        } else if (!TextUtils.isEmpty(linkWay) && !TextUtils.isEmpty(feedBackContent)) {
            // Report mode passes a success message and a callback that closes the screen and
            // toasts. The other branch posts without a callback, so this screen does not finish
            // itself there. viewModel!! throws if the view model is null.
            if (typeOfFunction == 1) {
                viewModel!!.postFeedBack(linkWay, feedBackContent, "提交成功") {
                    finish()
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
                }
            } else {
                viewModel!!.postFeedBack(linkWay, feedBackContent)
            }
        }
    }

    private fun checkEditText() {
        val linkWay = findViewById<EditText>(R.id.etLinkWay).text.toString()
        val feedBackContent = findViewById<EditText>(R.id.etFeedBackContent).text.toString()
        // The button is enabled only when both fields hold at least one character. Whitespace
        // counts as content.
        findViewById<Button>(R.id.btnOk).isEnabled = linkWay.isNotEmpty() && feedBackContent.isNotEmpty()
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Only the after-change hook acts, re-checking both fields once per edit.
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    override fun observeLiveData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_feed_back
    }



}
