/*
 * Renders a copy of a source bitmap through a color matrix that combines saturation, brightness
 * and contrast. The setters store a level, and applyFilter rebuilds only the matrix named by its
 * flag. The three matrices are kept in fields across calls, so an adjustment made earlier stays in
 * effect until its own flag is applied again. Each call concatenates them and draws the source
 * onto a new ARGB_8888 bitmap of the same size.
 */
package com.cydarex.daquan.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class BitmapColorFilter {

    private Bitmap source;
    // 饱和度
    private float saturation = 1;
    // 亮度
    private float brightness = 0;
    // 对比度
    private float contrast = 1;

    private ColorMatrix resultMatrix = null;
    private ColorMatrix saturationMatrix = null;
    private ColorMatrix contrastMatrix = null;
    private ColorMatrix brightnessMatrix = null;

    public BitmapColorFilter(Bitmap source) {
        this.source = source;
    }

    /**
     * 更改图片的饱和度，对比度和亮度
     *
     * @param flag : 0 表示饱和度，1 亮度，2 表示对比度
     */
    public Bitmap applyFilter(int flag) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Matrices are created on the first call and reused afterwards; a fresh identity matrix
        // leaves colors unchanged, so an adjustment never applied has no effect.
        if (null == resultMatrix) {
            resultMatrix = new ColorMatrix();
        }
        if (null == saturationMatrix) {
            saturationMatrix = new ColorMatrix();
        }
        if (null == contrastMatrix) {
            contrastMatrix = new ColorMatrix();
        }
        if (null == brightnessMatrix) {
            brightnessMatrix = new ColorMatrix();
        }

        switch (flag) {
            case 0:
                // 饱和度
                saturationMatrix.reset();
                saturationMatrix.setSaturation(saturation);
                break;
            case 1:
                // 亮度
                brightnessMatrix.reset();
                // Adds brightness to R, G and B and leaves alpha alone; e.g. a brightness of 72
                // turns a red of 100 into 172, with results clamped to 0..255.
                brightnessMatrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0,
                        0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0});
                break;
            case 2:
                // 对比度
                float scale = contrast;
                // Scaling around mid-gray 128 keeps that value fixed: with scale 1.5 the offset is
                // -64, so 128*1.5-64 = 128 while 200 becomes 236.
                float translate = (1.0f - scale) * 128.0f;
                contrastMatrix.reset();
                contrastMatrix.set(new float[]{scale, 0, 0, 0, translate, 0, scale,
                        0, 0, translate, 0, 0, scale, 0, translate, 0, 0, 0, 1, 0});
                break;
        }

        // postConcat places each matrix after the previous one, so colors pass saturation first,
        // then brightness, then contrast; a flag other than 0, 1 or 2 just redraws with the
        // existing matrices.
        resultMatrix.reset();
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(brightnessMatrix);
        resultMatrix.postConcat(contrastMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        canvas.drawBitmap(source, 0, 0, paint);

        return bitmap;
    }

    /**
     * 设置亮度
     *
     * @param progress 进度
     */
    public void setBrightness(int progress) {
        // Centers the progress on 128, e.g. progress 200 gives +72 and 0 gives -128.
        brightness = (progress - 128);
    }

    /**
     * 设置对比度.
     *
     * @param progress the progress
     */
    public void setContrast(int progress) {
        // Integer division halves the progress before the offset: progress 0 gives 64 (scale 0.5),
        // 128 gives 128 (scale 1.0, no change), 255 gives 191 (about 1.49).
        int value = (progress / 2) + 64;
        contrast = (float) (value / 128.0);
    }
}
