/*
 * Clips the usual ImageView drawing to a circle centred in the view.
 */
package pt.dordalia.iscacmobile.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn inside a circle.
 */
public class RoundedImageView extends ImageView {

    private final Path circulo = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the current size, with a radius of half
        // the shorter side; a 100×60 view gets radius 30 at (50, 30).
        circulo.reset();
        circulo.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip from applying to anything drawn on this canvas after
        // the view.
        canvas.save();
        canvas.clipPath(circulo);
        super.onDraw(canvas);
        canvas.restore();
    }
}
