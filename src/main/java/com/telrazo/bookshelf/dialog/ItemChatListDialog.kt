/*
 * Bottom sheet that lists strings and reports the tapped one. newInstance puts the list in the
 * "items" argument; init() copies it into items, attaches a fresh MyAdapter with a vertical
 * LinearLayoutManager, and on a tap passes that item's string to the default listener as a
 * positive click before dismissing. The close view dismisses without any callback.
 */
package com.telrazo.bookshelf.dialog

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment

open  class ItemChatListDialog : QYBaseDialogFragment() {

    /**
     * Filled from the arguments in init() and handed to the adapter, so it holds the strings
     * currently shown.
     */
    val items = ArrayList<String>()
    lateinit var adapter: MyAdapter


    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }


    override fun init() {

        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dismiss()
        }

        // A missing "items" list leaves the list empty. A second show starts from the arguments again.
        arguments?.getStringArrayList("items")?.let {
            items.clear()
            items.addAll(it)
        }

        // A new adapter is made on each init(), replacing any earlier one on the RecyclerView.
        adapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.dialogList).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.dialogList).adapter = adapter
        adapter.setNewData(items)
        // The listener gets the string at the tapped position and the dialog then closes; with no
        // listener, a tap only closes it.
        adapter.setOnItemClickListener { adapter, view, position ->
            mDefaultListener?.onDialogPositiveClick(this, adapter.data[position])
            dismiss()
        }
    }

    override fun createViewModelAndObserveLiveData() {
    }


    inner class MyAdapter :
        BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder>(
            R.layout.items_dialog,
            ArrayList<String>()
        ) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.strItem).text = item
        }


    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_chat_list
    }


    companion object {
        fun newInstance(
            items: ArrayList<String>
        ): ItemChatListDialog {
            // init() copies the entries of this list into items rather than showing the list
            // directly.
            val bundle = Bundle();
            bundle.putStringArrayList("items", items);
            var dialog = ItemChatListDialog()
            dialog.arguments = bundle
            return dialog
        }



    }
}
