package garvidor.companyapp.training.Base_Partion.CourseNew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/** The course files' tests: a user with the stand-in's file URL, downloads, the player service and the media. */
public abstract class CourseFilesTestBase extends TrainingsTestBase {

    @Before
    public void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A download still running ends within its test: its worker would go on into the next one. */
    @After
    public void endDownloads() {
        waitFor(() -> downloadRows().stream().noneMatch(row -> row.getStatus() == 3));
    }

    @After
    public void stopPlayer() {
        if (PlayerService.mediaPlayer != null)
            PlayerService.mediaPlayer.release();
        PlayerService.mediaPlayer = null;
        PlayerService.current = null;
    }

    /** u-1001, who bought training t-2 (course k-7) and not t-1 (courses k-1, k-2). */
    protected void logInWithFiles() {
        sp.createLoginSession("u-1001", "token-1001", "سارا", "", server.fileUrl());
    }

    protected Act_Course_Single_New openCourse(String course) {
        Act_Course_Single_New page = start(Act_Course_Single_New.class, new Intent().putExtra("product_uuid", course));
        waitFor(() -> count(page, R.id.rvList) > 0);
        return page;
    }

    /** Opens the download list the page started and waits until nothing is left to download. */
    protected Act_ListDownload downloads(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Act_ListDownload.class.getName(), intent.getComponent().getClassName());
        Act_ListDownload list = Robolectric.buildActivity(Act_ListDownload.class, intent).setup().get();
        waitFor(() -> row(null) == null);
        return list;
    }

    /** The first file of the user not downloaded yet, or (id given) this file's row. */
    protected Obj_File row(String id) {
        if (id == null)
            return downloadRows().stream().filter(row -> row.getStatus() != 1).findFirst().orElse(null);
        DbAdapter db = new DbAdapter(context).open();
        try {
            return db.SELECT_FileById(id);
        } finally {
            db.close();
        }
    }

    /** The user's rows of the download list. */
    private List<Obj_File> downloadRows() {
        DbAdapter db = new DbAdapter(context).open();
        try {
            return db.SELECT_LISTFile_Type("download", -1, sp.get_uuid());
        } finally {
            db.close();
        }
    }

    /** The course's four files downloaded through its "download all". */
    protected void downloadAll(String course) {
        Act_Course_Single_New page = openCourse(course);
        click(page, R.id.tv_download_all);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        downloads(page);
    }

    /** Runs the player service as the page started it. */
    protected void runPlayer() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayerService.ACTION_START, intent.getAction());
        Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
        waitFor(PlayerService::isPlaying);
    }

    protected static byte[] media(String name) throws IOException {
        try (InputStream in = CourseFilesTestBase.class.getResourceAsStream("/server/files/media/" + name)) {
            return in.readAllBytes();
        }
    }

    protected static void assertSame(String media, File file) throws IOException {
        assertArrayEquals(media(media), Files.readAllBytes(file.toPath()));
    }
}
