package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.view.View;

/**
 * One listener type for the controls of Act_PlayFilePro, the handler chosen by the index given at
 * construction: 0 back, 1 play and pause, 2 ten seconds on, 3 ten seconds back, 4 speed, 5 stop.
 */
public class PlayFileActionListener implements View.OnClickListener {
    private final Act_PlayFilePro activity;
    private final int type;

    public PlayFileActionListener(Act_PlayFilePro activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.back();
                break;
            case 1:
                activity.play();
                break;
            case 2:
                activity.forward();
                break;
            case 3:
                activity.backward();
                break;
            case 4:
                activity.speed();
                break;
            default:
                activity.stop();
                break;
        }
    }
}
