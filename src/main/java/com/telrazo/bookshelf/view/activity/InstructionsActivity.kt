/*
 * Shows a single instructions image. The status bar is made transparent with dark icons and fits
 * system windows so the layout does not overlap it. Then the guide drawable is loaded into a
 * LargeImageView.
 */
package com.telrazo.bookshelf.view.activity

import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.model.LoginViewModel
import com.shizhefei.view.largeimage.LargeImageView

class InstructionsActivity : QYBaseActivity<LoginViewModel?>() {

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .fitsSystemWindows(true)    //解决状态栏和布局重叠问题，任选其一
            .init()
        // The image is set only after the status bar setup, and this screen observes no data.
        findViewById<LargeImageView>(R.id.iv_img).setImage(R.drawable.bg_guide)

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_instructions
    }


}
