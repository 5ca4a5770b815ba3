/*
 * Stand-in for audiowave-progressbar's AudioWaveView (rm.com.audiowave), which no registry serves:
 * a row of wave bars whose played part (progress, 0 to 100) is drawn in the wave colour and the
 * rest in grey. Only the members the app calls.
 */
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {

    private static final int BARS = 40;
    private final Paint played = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rest = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        played.setColor(0xFF1565C0);
        rest.setColor(0xFFD6D6D6);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            float height = getHeight() * (0.3f + 0.7f * Math.abs((float) Math.sin(i * 0.7)));
            float top = (getHeight() - height) / 2;
            canvas.drawRect(i * step + step * 0.2f, top, (i + 1) * step - step * 0.2f, top + height,
                    i < BARS * progress / 100 ? played : rest);
        }
    }
}
