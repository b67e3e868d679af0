/*
 * Blurs a bitmap with RenderScript's intrinsic blur. It first draws the bitmap shrunk by
 * samplingScale into a new ARGB_8888 bitmap, blurs that copy in place and returns it. On any
 * exception the caller gets the original bitmap back unchanged.
 */
package com.sydevia.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.FloatRange;

public class RenderUtils {

    /**
     * blur bitmap with default samplingScale
     **/
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, @FloatRange(from = 0F, to = 25F) float blurRadius) {
        // With the default scale of 10, a 1080x720 input yields a 108x72 blurred bitmap.
        return blurBitmapDownscaled(context, bitmap, blurRadius, 10);
    }

    public static Bitmap blurBitmapDownscaled(Context context, Bitmap bitmap, @FloatRange(from = 0F, to = 25F) float blurRadius, int samplingScale) {
        // A null input returns null without creating a RenderScript context.
        if (bitmap == null) return null;

        RenderScript renderScript = null;
        Bitmap scaledBitmap = null;
        try {
            renderScript = RenderScript.create(context);
            // Integer division, so a width or height smaller than samplingScale gives 0.
            // createBitmap then throws and the catch returns the input; a samplingScale of 0 fails
            // the same way through division by zero.
            scaledBitmap = Bitmap.createBitmap(bitmap.getWidth() / samplingScale, bitmap.getHeight() / samplingScale, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            // Scaling the canvas lets the full-size bitmap, drawn at its own coordinates, fit
            // exactly into the smaller target.
            canvas.scale(1f / samplingScale, 1f / samplingScale);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // the blur is applied in place on the same allocation
            Allocation allocation = Allocation.createFromBitmap(renderScript, scaledBitmap);

            // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap created above.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setInput(allocation);
            // A radius outside (0, 25] makes setRadius throw, which lands in the catch and returns
            // the input unblurred.
            script.setRadius(blurRadius);
            script.forEach(allocation);

            // Copies the blurred pixels back into scaledBitmap; the caller owns both that result
            // and the untouched input.
            allocation.copyTo(scaledBitmap);
            return scaledBitmap;
        } catch (Exception ignored) {
            // The partly built copy is freed here, because only the input is returned on failure.
            if (scaledBitmap != null) scaledBitmap.recycle();
            return bitmap;
        } finally {
            // Runs on both the success and the failure path, so no RenderScript context is left
            // alive.
            if (renderScript != null) renderScript.destroy();
        }
    }
}
