/*
 * Robolectric tests for the helpers in package e: VideoLoader against a fake MediaStore provider,
 * VideoFrameExtractor against frames registered in the shadow metadata retriever,
 * BitmapColorFilter and ResUtils. NATIVE graphics mode gives bitmaps real pixels, so colour values
 * and JPEG sizes can be checked.
 */
package com.cydarex.daquan.e

import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.database.MatrixCursor
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Video.Media
import com.cydarex.daquan.R
import com.cydarex.daquan.entity.VideoEditInfo
import com.cydarex.daquan.entity.VideoInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpersTest {
    /** MediaStore's videos as the device would list them. */
    class Videos : ContentProvider() {
        /**
         * Ignores projection, selection and order and always returns the same two rows, trip then
         * party, with size in bytes and duration in ms.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(Media.TITLE, Media.DATA, Media.SIZE, Media.DURATION))
                .apply { addRow(arrayOf("trip", "/sdcard/trip.mp4", 2048L, 61000)); addRow(arrayOf("party", "/sdcard/party.mp4", 4096L, 5000)) }
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun getVideosLoadsThemOnceAndKeepsThem() {
        // Registering under MediaStore's authority makes queries on MediaStore video URIs reach
        // Videos.
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        val loaded = CountDownLatch(2)
        var videos = ArrayList<VideoInfo>()
        // The callbacks may come off the test thread, so a latch counting both calls waits for
        // them, for at most 5 s.
        repeat(2) { VideoLoader.getVideos(RuntimeEnvironment.getApplication()) { videos = it; loaded.countDown() } }
        assertTrue(loaded.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("trip /sdcard/trip.mp4 2048 61000", "party /sdcard/party.mp4 4096 5000"),
            videos.map { "${it.title} ${it.path} ${it.size} ${it.duration}" })
        var again: ArrayList<VideoInfo>? = null
        VideoLoader.getVideos(RuntimeEnvironment.getApplication()) { again = it }
        // The third call must hand back the same list object, not a fresh query result.
        assertSame(videos, again)
    }

    @Test
    fun extractFramesSavesEvenlySpacedFramesUntilCancelled() {
        for (ms in listOf(0L, 2000, 4000, 6000, 8000, 9200)) {
            // The shadow retriever keys frames by microseconds, so each ms value is multiplied by
            // 1000.
            ShadowMediaMetadataRetriever.addFrame("/sdcard/trip.mp4", ms * 1000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        }
        val frames = ArrayList<VideoEditInfo>()
        // Each saved frame arrives as a message whose obj is a VideoEditInfo, collected here on
        // the main looper.
        val handler = Handler(Looper.getMainLooper()) { frames.add(it.obj as VideoEditInfo) }
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "frames").path
        // Six frames over 0 to 10000 ms are expected 2000 ms apart. The sixth is expected at 9200,
        // the last frame registered, rather than at 10000.
        VideoFrameExtractor(1, 1, handler).extractFrames("/sdcard/trip.mp4", dir, 0, 10000, 6)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0L, 2000, 4000, 6000, 8000, 9200), frames.map { it.time })
        assertTrue(frames.all { it.path!!.endsWith(".jpeg") && File(it.path!!).length() > 0 })
        frames.clear()
        val cancelled = VideoFrameExtractor(1, 1, handler)
        // Cancelling before extractFrames must prevent every message.
        cancelled.cancel()
        cancelled.extractFrames("/sdcard/trip.mp4", dir, 0, 10000, 6)
        ShadowLooper.idleMainLooper()
        assertEquals(0, frames.size)
    }

    @Test
    fun colorFilterKeepsEarlierAdjustments() {
        val grey = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }
        val filter = BitmapColorFilter(grey)
        filter.setBrightness(148)
        assertEquals(120, Color.red(filter.applyFilter(1).getPixel(0, 0)))
        filter.setContrast(192)
        // Contrast is applied on top of the brightness set before, so red goes from 120 to 118
        // rather than starting again from 100. The source stays at 100, so the filter does not
        // draw into it.
        assertEquals(118, Color.red(filter.applyFilter(2).getPixel(0, 0)))
        assertEquals(100, Color.red(grey.getPixel(0, 0)))
    }

    @Test
    @Config(qualifiers = "w320dp-hdpi")
    fun resUtilsReadTheAppsResources() {
        // At hdpi the density is 1.5, so 3 dp is 4.5 px, which is expected to round to 5.
        assertEquals(5, ResUtils.dpToPx(3))
        // 320 dp at density 1.5 is 480 px.
        assertEquals(480, ResUtils.getScreenWidth())
        assertEquals("日剧大全", ResUtils.getString(R.string.app_name))
    }
}
