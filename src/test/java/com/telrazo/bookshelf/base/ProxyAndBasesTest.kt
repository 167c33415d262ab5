/*
 * Exercises shared activity and fragment plumbing under Robolectric. On a themed host it covers
 * ActivityProxyImpl's theme, event-bus, permission, Glide and lifecycle-bound stream handling. It
 * also covers the two dialog fragment bases (single showing, theme background, a coroutine scope
 * that ends on dismiss), a view-model fragment, the Intent JSON extensions, and how login and
 * logout reach UserStatusMonitor listeners and GuildInfoManager. The nested classes are fixtures
 * the tests build on, and the last test restores process-wide login state in a finally block.
 */
package com.telrazo.bookshelf.base

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.quararen.frame.FinalActivity
import com.quararen.permission.PermissionCallback
import com.quararen.ut.callback.Callback
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.bean.OrganizeUserTypeBean
import com.telrazo.bookshelf.login.UserStatusMonitor
import com.telrazo.bookshelf.utils.GSON
import com.telrazo.bookshelf.utils.GuildInfoManager
import com.telrazo.bookshelf.utils.Theme
import com.telrazo.bookshelf.utils.getJsonArray
import com.telrazo.bookshelf.utils.getJsonObject
import com.telrazo.bookshelf.utils.putJson
import com.telrazo.bookshelf.utils.theme.ThemeStore
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProxyAndBasesTest {
    /**
     * A FinalActivity host tagged with the "reader" theme, using the empty layout so nothing else
     * loads.
     */
    @Theme("reader")
    class ThemedHost : FinalActivity() {
        override fun requestLayoutId() = R.layout.view_custom_empty
        override fun setViewData(savedInstanceState: Bundle?) {}
    }

    class BusReader {
        val got = mutableListOf<String>()

        @Subscribe
        fun onText(text: String) {
            got += text
        }
    }

    /**
     * Sheet and ReadSheet differ only in their base class, so the same checks run against
     * BaseDialogFragment and ReadBaseDialogFragment; created records the view the base hands to
     * onFragmentCreated.
     */
    class Sheet : BaseDialogFragment(R.layout.view_custom_empty) {
        var created: View? = null
        override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
            created = view
        }
    }

    class ReadSheet : ReadBaseDialogFragment(R.layout.view_custom_empty) {
        var created: View? = null
        override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
            created = view
        }
    }

    class PageVm : ViewModel() {
        var opened = 0
    }

    /**
     * Takes its view model from the activity's provider, so the test can read the same PageVm
     * instance from the host and see the count this fragment set on creation.
     */
    class Page : VMBaseFragment<PageVm>(R.layout.view_custom_empty) {
        var created: View? = null
        override fun getViewModel(): PageVm = ViewModelProvider(requireActivity())[PageVm::class.java]
        override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
            created = view
            getViewModel().opened++
        }
    }

    data class Book(val name: String, val chapters: Int)

    @Test
    fun proxyKeepsThemeRegistersBusAsksPermissionsAndEndsStreams() {
        val host = Robolectric.buildActivity(ThemedHost::class.java).setup().get()
        val proxy = ActivityProxyImpl(host)
        /**
         * colorBackground must resolve to the same value before and after changeTheme, so the call
         * keeps the theme the host already has.
         */
        val before = TypedValue().also { host.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        proxy.changeTheme()
        assertEquals(before, TypedValue().also { host.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data)

        val reader = BusReader()
        /**
         * A second register and a second unregister must not throw, and the reader must get "one"
         * exactly once and nothing after unregistering.
         */
        proxy.registerEventBus(reader)
        proxy.registerEventBus(reader)
        EventBus.getDefault().post("one")
        proxy.unregisterEventBus(reader)
        proxy.unregisterEventBus(reader)
        EventBus.getDefault().post("two")
        assertEquals(listOf("one"), reader.got)

        val results = mutableListOf<String>()
        val callback = object : PermissionCallback() {
            override fun onGranted() {
                results += "granted"
            }
        }
        /**
         * With the permission granted, onGranted runs at once, before any looper idle. A denied
         * permission instead leads to a system request for just that permission, visible after
         * idling.
         */
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        proxy.getPermissionHelper().request(setOf(Manifest.permission.CAMERA), callback)
        assertEquals(listOf("granted"), results)
        shadowOf(host.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        proxy.getPermissionHelper().request(setOf(Manifest.permission.RECORD_AUDIO), callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO),
            shadowOf(host).lastRequestedPermission.requestedPermissions.toList())

        proxy.onPause()
        assertTrue(Glide.with(host).isPaused)
        proxy.onResume()
        assertFalse(Glide.with(host).isPaused)

        /**
         * Two streams are bound to different events: onDestroy completes only the destroy-bound
         * one (completion, not error), while the pause-bound one keeps taking values. The earlier
         * onPause came before these subscriptions, so it does not touch them.
         */
        val source = PublishSubject.create<Int>()
        val untilDestroy = mutableListOf<Int>()
        val untilPause = mutableListOf<Int>()
        var destroyEnded = false
        var pauseEnded = false
        source.compose(proxy.bindUntilEvent<Int>(Lifecycle.Event.ON_DESTROY))
            .subscribe({ untilDestroy += it }, {}, { destroyEnded = true })
        source.compose(proxy.bindUntilEvent<Int>(Lifecycle.Event.ON_PAUSE))
            .subscribe({ untilPause += it }, {}, { pauseEnded = true })
        source.onNext(1)
        proxy.onDestroy()
        source.onNext(2)
        assertEquals(listOf(1), untilDestroy)
        assertTrue(destroyEnded)
        assertEquals(listOf(1, 2), untilPause)
        assertFalse(pauseEnded)
    }

    @Test
    fun dialogBasesShowOnceTakeThemeBackgroundAndRunWorkUntilDestroyed() {
        val sheet = Sheet()
        // Both bases go through one helper, given a way to read the created view and a way to call
        // execute with a suspend block.
        checkDialogBase(sheet, { sheet.created }) { block -> sheet.execute(block = block) }
        val readSheet = ReadSheet()
        checkDialogBase(readSheet, { readSheet.created }) { block -> readSheet.execute(block = block) }
    }

    private fun checkDialogBase(
        dialog: DialogFragment,
        created: () -> View?,
        execute: (suspend CoroutineScope.() -> Unit) -> Unit
    ) {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        dialog.show(host.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        // The base sets the layout root's background to a ColorDrawable of the theme's background
        // color.
        assertEquals(ThemeStore.backgroundColor(host), (created()!!.background as ColorDrawable).color)

        // The first block only has to run. The second parks in a one-minute delay, so dismissing
        // the dialog must cancel it, which runs its finally and counts down stopped.
        val ran = CountDownLatch(1)
        execute { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        val started = CountDownLatch(1)
        val stopped = CountDownLatch(1)
        execute {
            try {
                started.countDown()
                delay(60_000)
            } finally {
                stopped.countDown()
            }
        }
        assertTrue(started.await(5, TimeUnit.SECONDS))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stopped.await(5, TimeUnit.SECONDS))
        // After dismiss, the fragment itself, seen as a CoroutineScope, is no longer active.
        assertFalse((dialog as CoroutineScope).isActive)

        // Showing again after dismiss works, and a second show with the same tag while already
        // shown still leaves one instance in the fragment manager.
        dialog.show(host.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.show(host.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.supportFragmentManager.fragments.count { it === dialog })
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun vmFragmentIsCreatedOnItsLayoutWithItsViewModel() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        // commitNow creates the view synchronously, so created and the view model count are set
        // before the assertions run.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(page.created!!.findViewById<View>(R.id.empty_text) != null)
        assertEquals(1, ViewModelProvider(host)[PageVm::class.java].opened)
    }

    @Test
    fun intentCarriesObjectsAndListsAsJson() {
        val intent = Intent()
        // putJson with null stores no extra at all. getJsonObject returns null both for a missing
        // key and for text that is not valid JSON, rather than throwing. getJsonArray rebuilds the
        // list with element type Book.
        intent.putJson("book", Book("三体", 36))
        intent.putJson("none", null)
        intent.putJson("shelf", listOf(Book("a", 1), Book("b", 2)))
        intent.putExtra("broken", "{name:")
        assertEquals(Book("三体", 36), intent.getJsonObject<Book>("book"))
        assertFalse(intent.hasExtra("none"))
        assertNull(intent.getJsonObject<Book>("none"))
        assertNull(intent.getJsonObject<Book>("broken"))
        assertEquals(listOf(Book("a", 1), Book("b", 2)), intent.getJsonArray<Book>("shelf"))
    }

    @Test
    fun loginAndLogoutReachStatusListenersAndGuildInfo() {
        val events = mutableListOf<String>()
        val listener = object : UserStatusMonitor.UserStatusListener {
            override fun onLogin(loginModel: LoginModel) {
                events += "login ${loginModel.uid}"
            }

            override fun onLoginOut() {
                events += "logout"
            }

            override fun onSwitch(loginData: LoginModel) {
                events += "switch"
            }
        }
        val types = mutableListOf<Int>()
        // Collects organize_user_type each time GuildInfoManager reports a change; the second
        // argument of both register calls is true to add and false to remove.
        val typeListener = Callback<OrganizeUserTypeBean> { types += it.organize_user_type }
        UserStatusMonitor.register(listener, true)
        GuildInfoManager.registUserTypeListener(typeListener, true)
        try {
            // Three updates for uid 701 each reach onLogin, never onSwitch. The type listener
            // hears 41 then 42: the second update, with the same type and a new group g2, does not
            // fire it, though the group id still becomes g2.
            UserInfoManager.updateLoginModel(login(701, 41, "g1"))
            UserInfoManager.updateLoginModel(login(701, 41, "g2"))
            UserInfoManager.updateLoginModel(login(701, 42, "g2"))
            assertEquals("g2", GuildInfoManager.getGroupId())
            assertEquals(listOf(41, 42), types)
            // An update to 43 made on another thread is not yet seen once that thread has joined;
            // the user type read here is still 42.
            val offMain = Thread { GuildInfoManager.updateOrganizeUserType(type(43, "g3")) }
            offMain.start()
            offMain.join()
            assertEquals(42, GuildInfoManager.getUserType())

            // After logout the listener sees "logout". Once it is unregistered, the uid 702 login
            // adds nothing, leaving three logins and one logout.
            UserInfoManager.onLogout()
            assertFalse(UserInfoManager.hasLogin())
            UserStatusMonitor.register(listener, false)
            UserInfoManager.updateLoginModel(login(702, 42, "g2"))
            assertEquals(listOf("login 701", "login 701", "login 701", "logout"), events)
        } finally {
            UserStatusMonitor.register(listener, false)
            GuildInfoManager.registUserTypeListener(typeListener, false)
            UserInfoManager.onLogout()
        }
    }

    /**
     * Builds a LoginModel by parsing a minimal uid-and-token object with the app's GSON, then
     * attaches an organize type for the given group.
     */
    private fun login(uid: Int, userType: Int, group: String) =
        GSON.fromJson("""{"uid":$uid,"token":"token-$uid"}""", LoginModel::class.java).apply {
            organizeUserType = type(userType, group)
        }

    private fun type(userType: Int, group: String) = OrganizeUserTypeBean().apply {
        organize_user_type = userType
        group_id = group
    }
}
