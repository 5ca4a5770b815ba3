/*
 * One Robolectric test of the download list's queue, using CourseFilesTestBase's login and course
 * page. A tap on course k-1's first file yields the list's intent with the file id. Built offline,
 * the list warns, keeps the file queued and shows no active download box; built again online, it
 * downloads the file. A row then inserted straight into the database, with a token the server
 * cannot serve, fails and is paused with a toast. A tap on that row takes it up again.
 */
package garvidor.companyapp.training.Base_Partion.Download.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.CourseNew.CourseFilesTestBase;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_ListDownloadTest extends CourseFilesTestBase {

    @Test
    public void withoutNetwork_keepsTheQueue_thenDownloads_aFailedOneIsPausedAndRequeued() {
        logInWithFiles();
        Act_Course_Single_New page = openCourse("k-1");
        row(page, R.id.rvList, 0).findViewById(R.id.rl_item).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("f-1", intent.getStringExtra("id_file"));
        setOnline(false);
        // The same intent is used twice, offline and then online, so each build reads the queue
        // the database holds at that moment.
        Act_ListDownload offline = Robolectric.buildActivity(Act_ListDownload.class, intent).setup().get();
        assertEquals(getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        assertEquals("معرفی دوره", text(row(offline, R.id.rvList, 0), R.id.tv_name));
        assertEquals(getString(R.string.download_queued), text(row(offline, R.id.rvList, 0), R.id.tv_status));
        assertFalse(shown(offline, R.id.llListDownload_boxdl));

        setOnline(true);
        Act_ListDownload list = Robolectric.buildActivity(Act_ListDownload.class, intent).setup().get();
        assertEquals("معرفی دوره", text(list, R.id.tvListDownload_name));
        // Status 2 is what the row reads once the download is done.
        waitFor(() -> row("f-1").getStatus() == 2);
        assertTrue(shown(list, R.id.tvListDownload_nodataboxdl));

        // A row written straight to the database with a token the server has no file for, so its
        // download fails.
        Obj_File gone = new Obj_File();
        gone.setId("f-x");
        gone.setName("حذف شده");
        gone.setToken("enc/none.mp3");
        gone.setType(2);
        gone.setUser_id("u-1001");
        DbAdapter db = new DbAdapter(context).open();
        db.INSERT_Files(gone);
        db.close();
        // Built with no intent, the list still picks up the user's queued rows from the database.
        Act_ListDownload failing = Robolectric.buildActivity(Act_ListDownload.class).setup().get();
        // Status 1 is what the failed row reads once it is paused.
        waitFor(() -> row("f-x").getStatus() == 1);
        assertEquals("دانلود فایل انجام نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(getString(R.string.download_paused), text(row(failing, R.id.rvList, 0), R.id.tv_status));
        row(failing, R.id.rvList, 0).performClick();
        // Any status other than 1 after the tap means the row was queued again.
        assertTrue(row("f-x").getStatus() != 1);
    }

    private String getString(int id) {
        return context.getString(id);
    }
}
