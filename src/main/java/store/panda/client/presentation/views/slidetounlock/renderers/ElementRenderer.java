/*
 * Contract for renderers that draw one frame of a track element per call.
 */
package store.panda.client.presentation.views.slidetounlock.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import store.panda.client.presentation.views.slidetounlock.widget.Thumb;

public interface ElementRenderer {

    void draw(Canvas canvas, Paint paint, Thumb thumb);

}
