/*
 * Hosts the forum screen. It puts a BFCircleFragment in fl_parent, styles the status bar and
 * toolbar, and passes activity results down the fragment tree so that nested fragments receive
 * results for activities they started.
 */
package com.telrazo.bookshelf.circle

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.gyf.barlibrary.ImmersionBar
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity

class BFCircleActivity : QYBaseActivity<SimpleDynamicVm>(){


    override fun setViewData(savedInstanceState: Bundle?) {


        val beginTransaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in fl_parent, so repeated calls do not stack
        // fragments.
        beginTransaction.replace(R.id.fl_parent,BFCircleFragment())
        beginTransaction.commit()

        initTop()
    }
    private fun initTop(){

        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBarMarginTop(mToolbar)
                .init()
        setTitle("书友论坛")

    }
    override fun requestLayoutId(): Int {
        return R.layout.activity_circle
    }

    override fun observeLiveData() {


    }

    // Forwards the result to every visible fragment, including nested child fragments
    private fun recursionActivityResult(fragmentManager: FragmentManager,requestCode:Int,resultCode:Int,data:Intent?){

        if (fragmentManager.fragments.size==0){
            return;
        }
        for (fragment in fragmentManager.fragments) {
            // Hidden fragments and all of their children are skipped. A visible fragment receives
            // the result before its own children, so the walk goes depth-first from the top down.
            if (fragment.isVisible){
                fragment.onActivityResult(requestCode, resultCode, data)
                recursionActivityResult(fragment.childFragmentManager,requestCode,resultCode,data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Starts the walk at the activity's top-level fragments, after the base class has handled
        // the result.
        recursionActivityResult(supportFragmentManager,requestCode,resultCode,data)
    }
    override fun isToolBarEnable(): Boolean {
        return true
    }
}
