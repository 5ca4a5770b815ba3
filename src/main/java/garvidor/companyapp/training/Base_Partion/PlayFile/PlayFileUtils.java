/*
 * Static helpers for the play screen: concatParts joins five pieces in order, so ("a", 1, "b", 2,
 * "c") gives "a1b2c", and bindClick attaches a PlayFileActionListener carrying the activity and a
 * type code.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.view.View;

public abstract class PlayFileUtils {
    public static StringBuilder concatParts(String first, int num, String mid, int num2, String end) {
        return new StringBuilder(first)
                .append(num)
                .append(mid)
                .append(num2)
                .append(end);
    }

    public static void bindClick(Act_PlayFilePro act, int type, View v) {
        v.setOnClickListener(new PlayFileActionListener(act, type));
    }
}
