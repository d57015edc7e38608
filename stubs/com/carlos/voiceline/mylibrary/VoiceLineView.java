// Stand-in for VoiceLine's VoiceLineView: moving sine lines whose height follows the voice volume.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {

    private static final int LINES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** 0-100; sinks back to 0 between setVolume calls. */
    private float volume;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    /**
     * The layout's attributes go unread here, so stroke width, colour and wave shape are fixed;
     * the library's view takes its line colours, speed and line or rectangle mode from its XML
     * attributes.
     */
    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4578FF"));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        float amplitude = middle * volume / 100f;
        for (int line = 0; line < LINES; line++) {
            // Lines behind the first are lower and paler.
            float height = amplitude * (LINES - line) / LINES;
            paint.setAlpha(255 * (LINES - line) / LINES);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                // Ends stay on the middle line; the wave swells towards the centre.
                double envelope = Math.sin(Math.PI * x / width);
                double y = middle + height * envelope * Math.sin(2 * Math.PI * 2 * x / width + phase + line);
                if (x == 0) {
                    path.moveTo(x, (float) y);
                } else {
                    path.lineTo(x, (float) y);
                }
            }
            canvas.drawPath(path, paint);
        }
        if (volume > 0) {
            phase += 0.3f;
            volume = Math.max(0, volume - 2);
            postInvalidateOnAnimation();
        }
    }
}
