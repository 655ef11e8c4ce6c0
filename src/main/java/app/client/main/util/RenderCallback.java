/*
 * Callback that receives a Canvas to draw on, together with a time cost in milliseconds.
 */
package app.client.main.util;

import android.graphics.Canvas;

public interface RenderCallback {
    void onRender(Canvas canvas, long costTimeMillis);
}
