/*
 * Robolectric tests that drive the app from MainActivity: tab switching, the HTTP setup done at
 * start, the Find tab's banner and grid, taps that open the detail screen, the storage permission
 * flow of a banner tap, the Mine tiles and the feedback form. JUnit makes a new instance for each
 * test, so the field initializers give each test its own MainActivity. Posted work, such as
 * fragment commits and banner steps, runs only when a test idles the main looper.
 */
package com.cydarex.daquan

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydarex.daquan.activty.FeedBackActivity
import com.cydarex.daquan.activty.FindDetailActivity
import com.cydarex.daquan.adapter.FindAdapter
import com.cydarex.daquan.e.FindDao
import com.cydarex.daquan.fragment.FindFragment
import com.cydarex.daquan.fragment.MineFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.youth.banner.Banner
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.RxHttp

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * setup() runs create, start and resume and makes the window visible, so the fields below
     * already find the fragment's views.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val banner = activity.findViewById<Banner>(R.id.banner)

    /**
     * Clicking a RadioButton checks it and fires MainActivity's listener; the idle then runs the
     * committed transaction, since commit() is asynchronous.
     */
    private fun tab(id: Int) = activity.findViewById<TextView>(id).performClick().also { ShadowLooper.idleMainLooper() }

    @Test
    fun startShowsFindFirstAndSwitchesTabs() {
        assertSame(activity.application, App.getContext())
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(shown() is FindFragment)
        tab(R.id.tabMine)
        assertTrue(shown() is MineFragment)
        tab(R.id.tabFind)
        assertTrue(shown() is FindFragment)
    }

    @Test
    fun startSetsUpHttp() {
        val client = RxHttp.getOkHttpClient()
        assertEquals(listOf(10_000, 10_000, 10_000), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.writeTimeoutMillis))
        assertTrue(client.cookieJar is CookieStore && RxHttp.isDebug())
        // The cache is expected at 100 000 bytes, in the mode that falls back to the cache when
        // the network fails, with the time key left out of cache keys.
        assertEquals(100_000L, RxHttpPlugins.getCacheMaxSize())
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.getCacheMode())
        assertEquals(listOf("time"), RxHttpPlugins.getExcludeCacheKeys())
    }

    @Test
    fun firstThreeEntriesFillTheBannerAndTheRestTheGrid() {
        // Each banner child is one page, and its child 1 is the title TextView, added after its
        // ImageView.
        val titles = (0 until banner.childCount).map { ((banner.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text }
        // The banner-tap test finds sysId 2 on banner page 1, so the banner holds sysIds 1 to 3
        // and the grid holds the rest.
        assertEquals(listOf("晨光咖啡馆", "海边的诊所", "深夜便当"), titles)
        assertEquals(listOf(4L, 5L, 6L, 7L), (activity.findViewById<RecyclerView>(R.id.list).adapter as FindAdapter).data.map { it.sysId })
        // After 1500 ms of looper time the banner is expected on page 1, so the visibilities read
        // GONE (8), VISIBLE (0), GONE (8).
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        assertEquals(listOf(8, 0, 8), (0 until 3).map { banner.getChildAt(it).visibility })
        // With the rows above sysId 2 deleted, a new MainActivity gets a two-page banner, so a
        // shorter list is not padded to three.
        FindDao().openDatabase(activity).apply { delete("findentity", "sysid>?", arrayOf("2")); close() }
        assertEquals(2, Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<Banner>(R.id.banner).childCount)
    }

    @Test
    fun gridTapOpensTheDetailOfThatEntry() {
        // The grid order is 4, 5, 6, 7, so tapping position 1 must start the detail for sysId 5.
        activity.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(5L, intent.getLongExtra("sysId", 0))
        val detail = Robolectric.buildActivity(FindDetailActivity::class.java, intent).setup().get()
        assertEquals("律师事务所的雨天", detail.findViewById<QMUITopBarLayout>(R.id.topBar).topBar.title)
        assertEquals(FindDao.findById(5).content, detail.findViewById<TextView>(R.id.content).text.toString())
        assertEquals("", FindDao.findById(99).title)
    }

    @Test
    fun bannerTapWithStorageGrantedOpensTheShownEntry() {
        // With both permissions already granted, the permission request calls onGranted at once,
        // without a dialog.
        shadowOf(activity.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        ShadowLooper.idleMainLooper(1500, MILLISECONDS)
        banner.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(2L, intent.getLongExtra("sysId", 0))
        assertEquals("海边的诊所", intent.getStringExtra("title"))
    }

    @Test
    fun bannerTapWithStorageDeniedShowsTheToast() {
        // Robolectric grants no dangerous permissions by default, so this tap asks Android for
        // both storage permissions.
        banner.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // ComponentActivity routes this result through its ActivityResultRegistry to the
        // registered launcher, which reports the denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast())
        shadowOf(activity).nextStartedActivity // Android's permission dialog
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun tilesOpenTheirScreens() {
        tab(R.id.tabMine)
        val opened = (0 until 4).map {
            activity.findViewById<RecyclerView>(R.id.recyclerMine).findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(FeedBackActivity::class.java.name, opened[0].component!!.className)
        val texts = opened.drop(1).map {
            // Each tile's activity is built from its own intent, so extras such as
            // PrivacyActivity's type reach onCreate.
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
                .findViewById<TextView>(R.id.content).text.toString()
        }
        // Expected order: the About page, then a PrivacyActivity with type 0 (privacy policy),
        // then one with a non-zero type (user agreement).
        assertEquals(listOf("日剧大全\n版本 1.0", activity.getString(R.string.privacy_policy), activity.getString(R.string.user_agreement)), texts)
    }

    @Test
    fun feedbackNeedsTextAndSharesIt() {
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        feedback.findViewById<TextView>(R.id.submit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(feedback).nextStartedActivity)
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.text).setText("希望增加更多剧集")
        feedback.findViewById<TextView>(R.id.submit).performClick()
        val send = shadowOf(feedback).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "希望增加更多剧集"), listOf(send.action, send.type, send.getStringExtra(Intent.EXTRA_TEXT)))
        assertTrue(feedback.isFinishing)
    }
}
