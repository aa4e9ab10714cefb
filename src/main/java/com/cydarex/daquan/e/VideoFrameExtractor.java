/*
 * Pulls evenly spaced frames from a video file, saves each as a JPEG through ImageUtils and posts
 * its path and time to a Handler. extractFrames runs on the calling thread and sends one message
 * per frame as soon as it is saved, so the Handler sees results in time order. cancel may be
 * called from another thread to stop the loop before the next frame.
 */
package com.cydarex.daquan.e;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

import com.cydarex.daquan.entity.VideoEditInfo;

/**从视频中提取关键帧
 */
public class VideoFrameExtractor {


    /**
     * volatile so a cancel from another thread is seen by the running loop.
     */
    private volatile boolean cancelled;    //是否取消提取的标志
    private Handler handler = null;

    public VideoFrameExtractor(int widthRate, int heightRate, Handler handler) {
        this.handler = handler;
    }


    private String extractFrame(MediaMetadataRetriever retriever, long frameTime, String rootDir) {
        // Times are kept in milliseconds and multiplied by 1000 for the retriever;
        // OPTION_CLOSEST_SYNC picks the key frame nearest that time, so a frame may not sit
        // exactly on it.
        Bitmap bitmap =   retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);// 注意是微秒
        if (bitmap != null) {
        String srcFrameFilePath = null;
            // The current time plus the frame time in the file name keeps names distinct across
            // runs.
            srcFrameFilePath = ImageUtils.saveBitmap(bitmap,rootDir, System.currentTimeMillis() +"_"+frameTime+".jpeg");
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return srcFrameFilePath;
        }
        return null;
    }

    private void sendFrame(String srcFrameFilePath,long time){
        VideoEditInfo videoInfo = new VideoEditInfo();
        videoInfo.path=srcFrameFilePath;
        videoInfo.time=time;
        // A message is sent even when no frame was decoded, in which case the path is null; what
        // is 0 and obj carries the VideoEditInfo.
        Message msg = handler.obtainMessage(0);
        msg.obj=videoInfo;
        handler.sendMessage(msg);
    }

    public void extractFrames(String inFile, String rootDir, long startTime, long endTime, int maxCount) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(inFile);
        long count = maxCount - 1;
        // The range is split into maxCount-1 gaps so the first frame is at startTime and the last
        // near endTime; e.g. 0 to 10000 ms with maxCount 5 gives 2500 ms steps at 0, 2500, 5000
        // and 7500.
        long time = (endTime - startTime) / count;
        for (int index = 0; index < maxCount; index++) {
            if (cancelled) {
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                retriever.release();
                break;
            }
            long frameTime = startTime + index * time;
            if (index == count) {
                // For the last frame, gaps over one second take a frame 800 ms before the end,
                // e.g. 9200 ms in the example above; shorter gaps use endTime itself.
                if(time>1000){
                    // 取结束前800毫秒的帧
                    long lastFrameTime = endTime - 800;
                    String srcFrameFilePath = extractFrame(retriever, lastFrameTime, rootDir);
                    sendFrame(srcFrameFilePath,lastFrameTime);
                }else{
                    String srcFrameFilePath = extractFrame(retriever, endTime, rootDir);
                    sendFrame(srcFrameFilePath,endTime);
                }
                break;
            }
            String srcFrameFilePath = extractFrame(retriever, frameTime, rootDir);
            sendFrame(srcFrameFilePath,frameTime);
        }
        retriever.release();
    }

    public void cancel(){
        cancelled=true;
    }
}
