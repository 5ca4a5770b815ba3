package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import garvidor.companyapp.training.Base_Partion.CourseNew.CourseFilesTestBase;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class Act_Course_Single_NewTest extends CourseFilesTestBase {

    @Test
    public void boughtCourse_listsFiles_downloadsAll_andPlaysTheVoice() throws Exception {
        logInWithFiles();
        Act_Course_Single_New page = openCourse("k-7");
        assertEquals(4, count(page, R.id.rvList));
        View voice = row(page, R.id.rvList, 0);
        assertEquals("جنریک ها", text(voice, R.id.tv_title));
        assertEquals("خریداری شده", text(voice, R.id.tv_price));
        assertEquals("دانلود فایل", text(voice, R.id.tv_download));

        downloadAll("k-7");
        Act_Course_Single_New again = openCourse("k-7");
        assertEquals("پخش فایل", text(row(again, R.id.rvList, 0), R.id.tv_download));
        row(again, R.id.rvList, 0).findViewById(R.id.rl_item).performClick();
        assertEquals(Act_PlayFilePro.class.getName(), started(again));
        runPlayer();
        assertEquals("جنریک ها", PlayerService.current.getName());
        assertSame("voice.mp3", new File(context.getCacheDir(), "play/voice"));
    }
}
