/*
 * Keeps a process-wide list of the videos MediaStore reports on external storage. getVideos hands
 * the cached list to the callback at once, or, while it is empty, starts a thread that queries
 * MediaStore, builds VideoInfo objects and fills the list; the callback then runs on that worker
 * thread. Callers receive the shared list itself.
 */
package com.cydarex.daquan.e;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.cydarex.daquan.entity.VideoInfo;

import java.util.ArrayList;

public class VideoLoader {
    // 本地所有视频数据列表
    private static final ArrayList<VideoInfo> videoList = new ArrayList<>();

    /**
     * 异步加载本地视频文件，子线程
     *
     * @param context 上下文
     */
    private static void loadVideos(Context context, VideoListCallback callback) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        // A null cursor ends the load without calling the callback.
        if (cursor == null) {
            return;
        }
        ArrayList<VideoInfo> list = new ArrayList<>();
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            String videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)); // 视频文件名
            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)); // 视频文件路径
            long videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)); // 视频文件大小
            // The duration column is read as an int and widened to long.
            long videoDuration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)); // 视频时长

            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setPath(videoPath);
            videoInfo.setTitle(videoName);
            videoInfo.setDuration(videoDuration);
            videoInfo.setSize(videoSize);

            list.add(videoInfo);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        // Only the first load to finish fills the shared list.
        synchronized (videoList) {
            // If no videos are found the list stays empty, so the next getVideos call queries
            // again.
            if (videoList.isEmpty()) videoList.addAll(list);
        }
        if (callback != null){
            callback.onLoaded(videoList);
            Log.d("Picture_TAG", "findPhoto: OK");
        }
    }

    /**
     * 通过回调获取到本地全部的视频文件
     *
     * @param context 上下文
     * @param callback 视频列表回调，将全部的视频文件list返回外部使用
     */
    public static void getVideos(Context context, VideoListCallback callback) {
        synchronized (videoList) {
            // Calls made while a load is still running see an empty list and start their own
            // thread; the check in loadVideos keeps only the first result.
            if (videoList.size() == 0) {
                new Thread(() -> loadVideos(context, callback)).start();
            }else if (callback != null) {

                callback.onLoaded(videoList);
            }
        }
    }

    public interface VideoListCallback {
        void onLoaded(ArrayList<VideoInfo> videoList);
    }
}
