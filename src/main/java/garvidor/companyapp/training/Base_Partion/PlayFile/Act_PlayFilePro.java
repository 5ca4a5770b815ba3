/*
 * Extends the player screen with ten-second skips and a speed cycle. It replaces the base controls
 * through the bindControls hook and adds the speed label to each redraw.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * The voice player with skip (ten seconds back or on) and speed (1x, 1.5x, 2x) besides what
 * Act_PlayFile has; its controls go through PlayFileActionListener.
 */
public class Act_PlayFilePro extends Act_PlayFile {

    private static final float[] SPEEDS = {1f, 1.5f, 2f};

    @Override
    protected void bindControls() {
        // The indices follow PlayFileActionListener's cases, where any value other than 0 to 4
        // means stop.
        PlayFileUtils.bindClick(this, 0, findViewById(R.id.iv_back));
        PlayFileUtils.bindClick(this, 1, tvPlay);
        PlayFileUtils.bindClick(this, 2, findViewById(R.id.tv_forward));
        PlayFileUtils.bindClick(this, 3, findViewById(R.id.tv_backward));
        PlayFileUtils.bindClick(this, 4, findViewById(R.id.tv_speed));
        PlayFileUtils.bindClick(this, 5, findViewById(R.id.tv_stop));
    }

    @Override
    public void show() {
        super.show();
        // A whole speed drops the decimal, so 1.0 shows as 1x and 1.5 as 1.5x.
        float speed = PlayerService.getSpeed();
        ((android.widget.TextView) findViewById(R.id.tv_speed)).setText((speed == (int) speed ? String.valueOf((int) speed) : String.valueOf(speed)) + "x");
    }

    public void forward() {
        // 10000 ms is ten seconds; the target is not clamped here.
        PlayerService.seekTo(PlayerService.getPosition() + 10000);
        show();
    }

    public void backward() {
        PlayerService.seekTo(PlayerService.getPosition() - 10000);
        show();
    }

    public void speed() {
        // Steps to the speed after the one that matches exactly: 2x wraps to 1x. A speed not in
        // SPEEDS, such as 1.25, leaves next at 0 and so also gives 1x.
        int next = 0;
        for (int i = 0; i < SPEEDS.length; i++)
            if (SPEEDS[i] == PlayerService.getSpeed())
                next = (i + 1) % SPEEDS.length;
        PlayerService.setSpeed(SPEEDS[next]);
        show();
    }
}
