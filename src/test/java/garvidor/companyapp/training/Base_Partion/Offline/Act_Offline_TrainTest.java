/*
 * Checks the offline training screen after every file of course k-7 is downloaded and the network
 * is turned off. The list has one row, and each of tabs 0 to 3 shows a first row that opens its
 * viewer: the file player, the video player with the file id, or the picture viewer. The last step
 * deletes the stored file behind tab 2 to check the not-found toast.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.CourseFilesTestBase;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class Act_Offline_TrainTest extends CourseFilesTestBase {

    /**
     * Selecting the tab changes what rvList holds, so the row is read only after select().
     */
    private static View first(Act_Offline_Train screen, int tab) {
        screen.tabLayout.getTabAt(tab).select();
        return row(screen, R.id.rvList, 0);
    }

    @Test
    public void withoutNetwork_listsDownloadedFilesByType_andOpensThem_aMissingOneIsTold() {
        logInWithFiles();
        downloadAll("k-7");
        setOnline(false);
        Act_Offline_Train screen = start(Act_Offline_Train.class, new Intent().putExtra("type", "train"));
        assertEquals(1, count(screen, R.id.rvList));
        View voice = first(screen, 0);
        assertEquals("جنریک ها", text(voice, R.id.tv_title));
        assertEquals("جاوا پیشرفته - جنریک ها", text(voice, R.id.tv_course));
        voice.performClick();
        assertEquals(Act_PlayFilePro.class.getName(), started(screen));
        // runPlayer runs before PlayerService.current is checked; its id f-11 shows which file the
        // voice row handed to the player.
        runPlayer();
        assertEquals("f-11", PlayerService.current.getId());

        first(screen, 1).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("f-12", video.getStringExtra("id_file"));
        first(screen, 3).performClick();
        assertEquals(Act_ShowPic_adpter.class.getName(), started(screen));

        // The stored name is built from the row's token through namefileEncrtput and looked up as
        // type 3. assertTrue shows the file existed, so the later toast comes from its deletion
        // rather than from a failed download.
        assertTrue(Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(row("f-13").getToken()), 3).delete());
        first(screen, 2).performClick();
        assertEquals("فایل یافت نشد", ShadowToast.getTextOfLatestToast());
    }
}
