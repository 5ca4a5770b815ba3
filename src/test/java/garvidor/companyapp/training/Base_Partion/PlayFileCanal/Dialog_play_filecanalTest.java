/*
 * Covers two screens that stream from the test file server. The canal dialog shows the given
 * title, starts playing the given voice URL, pauses when tv_play is clicked and finishes on
 * iv_close. Act_Pdf_Online hides its loading view once the PDF is fetched, and it shows the retry
 * view with a server-error toast when the URL is not found.
 */
package garvidor.companyapp.training.Base_Partion.PlayFileCanal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Act_Pdf_Online;
import garvidor.companyapp.training.Base_Partion.CourseNew.CourseFilesTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Dialog_play_filecanalTest extends CourseFilesTestBase {

    @Test
    public void canalDialog_playsTheVoiceItIsGiven_andOnlinePdfShowsOrRetries() {
        Dialog_play_filecanal dialog = start(Dialog_play_filecanal.class, new Intent()
                .putExtra("file_name", server.fileUrl() + "media/voice.mp3").putExtra("title", "پیام کانال"));
        assertEquals("پیام کانال", text(dialog, R.id.tv_title));
        // Playback starts without blocking, so the test waits until the player reports playing
        // before it pauses.
        waitFor(() -> dialog.mediaPlayer.isPlaying());
        click(dialog, R.id.tv_play);
        assertFalse(dialog.mediaPlayer.isPlaying());
        // After pausing, the button label switches back to the play string.
        assertEquals(context.getString(R.string.play), text(dialog, R.id.tv_play));
        click(dialog, R.id.iv_close);
        assertTrue(dialog.isFinishing());

        Act_Pdf_Online pdf = start(Act_Pdf_Online.class, new Intent().putExtra("pdfurl", server.fileUrl() + "media/note.pdf"));
        // Success is judged by the loading view going away with no retry view shown.
        waitFor(() -> !shown(pdf, R.id.rlLoading));
        assertFalse(shown(pdf, R.id.rlRetry));
        Act_Pdf_Online missing = start(Act_Pdf_Online.class, new Intent().putExtra("pdfurl", server.fileUrl() + "media/none.pdf"));
        waitFor(() -> shown(missing, R.id.rlRetry));
        assertEquals(context.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
    }
}
