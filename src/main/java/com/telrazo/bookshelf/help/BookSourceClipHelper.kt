/*
 * Reads the clipboard's last item inside a lifecycle coroutine, finds the first http or https link
 * ending in json that is not already recorded, and offers it in a clipboard dialog. Confirming the
 * dialog passes the trimmed link to loadBookSourceUrl and appends it to a comma-joined record in
 * ACache, so the same link is not offered again. mMatchSource carries the match from
 * checkClipboard to the dialog callback.
 */
package com.telrazo.bookshelf.help

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.telrazo.bookshelf.base.BasePNdialogFragment
import com.telrazo.bookshelf.dialog.ClipboardDialog
import com.telrazo.bookshelf.utils.ACache
import com.telrazo.bookshelf.utils.splitNotBlank
import com.quararen.ut.MainThreadHelper

import java.util.regex.Pattern

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookSourceClipHelper {
    /**
     * Reset to empty on each check, then holds at most one link followed by a newline.
     */
    private var mMatchSource: String? = null
    private var mAutoImportTask: Runnable? = null
    val context: Activity
    val fg: FragmentManager
    var loadBookSourceUrl: ((url: String) -> Unit)? = null
    val aCache by lazy { ACache.get(context) }
    private val importRecordKey = "sourceUrl"
    private val jsonPattern = "(http|https)\\://[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,\\'/\\\\\\+&amp;%\\$#\\=~])*.json"// 正则表达式
    private val sourceTipDialog by lazy { ClipboardDialog() }

    /**
     * The record is one comma-joined string; a missing entry gives an empty mutable list.
     */
    private fun getCacheUrls() = aCache.getAsString(importRecordKey)?.splitNotBlank(",")?.toMutableList() ?: mutableListOf()

    constructor(context: Activity, fg: FragmentManager) {
        this.context = context
        this.fg = fg
    }

    /**
     * 从剪切板读取书源
     */
    fun checkClipboard(isDelay: Boolean, lifecycleOwner: LifecycleOwner) {
        // Tied to the owner's lifecycleScope, so the delay and the clipboard read are cancelled
        // when the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // 拿到之前导的缓存的链接数组
            val cacheImportUrls = getCacheUrls()
            // 是否延时
            if (isDelay) {
                delay(1000)
            }
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipboard: ClipData? = cmb.primaryClip
            mMatchSource = ""
            if (clipboard != null && clipboard.itemCount > 0) {
                // Only the last clip item is inspected; one with no text, such as a uri, matches nothing.
                val url = clipboard.getItemAt(clipboard.itemCount - 1).text ?: ""
                val mPattern = Pattern.compile(jsonPattern)
                val matcher = mPattern.matcher(url)
                if (matcher.find()) {
                    // A link already in the record is skipped, so once a link is imported, copying
                    // it again does not prompt.
                    if (!cacheImportUrls.contains(matcher.group())) {
                        mMatchSource += matcher.group() + "\n"
                    }
                }
                // The dialog only appears when a new link was found; otherwise the check ends
                // silently.
                if (TextUtils.isEmpty(mMatchSource).not()) {
                    autoImportDialogShow()
                }
            }
        }

    }

    // 需要导入的内容弹窗
    private fun autoImportDialogShow() {
        // The dialog is one lazy instance, so a second check while it is showing must not add it
        // again.
        if (sourceTipDialog.isAdded.not()) {
            sourceTipDialog.show(fg)
            sourceTipDialog.mDefaultListener = (object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    autoImportSource()
                }
            }
            )
        }
    }


    private fun showDialog(dialogFragment: DialogFragment) {
        dialogFragment.show(fg, dialogFragment::class.simpleName)
    }

    private fun autoImportSource() {
        val url = mMatchSource?.trim() ?: return
        loadBookSourceUrl?.invoke(url)
        aCache.put(importRecordKey, (getCacheUrls() + url).joinToString(","))
    }

    fun removeTask() {
        MainThreadHelper.removeCallbacks(mAutoImportTask)
    }
}
