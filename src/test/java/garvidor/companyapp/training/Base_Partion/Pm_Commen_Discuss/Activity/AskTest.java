/*
 * Tests asking a question in the discussion screens against a StubServer that DiscussFixture
 * starts in each test and tearDown stops. One test goes from the own-comments tab through
 * Act_SelectType and Act_UploadMessage, checks each validation toast in turn, and checks that the
 * stored question appears in the list. The other starts at type selection for a voice question,
 * feeds a recording result back, and checks that a forced 500 from the upload endpoint shows an
 * error before a retry succeeds. newest reads the last discussion title stored on the server.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.click;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.next;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AskTest {

    /**
     * Assigned at the start of each test and stopped after it, so every test has to start one.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the last stored title; each submitted question is expected to be appended, so this
     * is the one the test just sent.
     */
    private JsonObject newest() {
        return server.discuss.titles.get(server.discuss.titles.size() - 1);
    }

    @Test
    public void ask_aTextQuestionFromTheDiscussion_isStoredAndShowsInMyQuestions() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Discuss discuss = Robolectric.buildActivity(Act_Discuss.class).setup().get();
        waitFor(() -> discuss.viewPager.getAdapter() != null);
        // instantiateItem at position 0 returns the fragment the pager holds for the first tab.
        // Its list must reach three items from the server before the test asks.
        Frg_Comments mine = (Frg_Comments) discuss.viewPager.getAdapter().instantiateItem(discuss.viewPager, 0);
        RecyclerView list = mine.rv_comments;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(mine.getView().findViewById(R.id.tv_add_conversation));
        Act_SelectType select = next(discuss, Act_SelectType.class);
        click(select.findViewById(R.id.rl_text));
        Act_UploadMessage ask = next(select, Act_UploadMessage.class);
        assertEquals("text", ask.getIntent().getStringExtra("type"));

        // Submitting three times walks the checks in order: the empty title is rejected first,
        // then the empty body, and the request goes out only when both are filled.
        click(ask.submitText);
        assertEquals("عنوان پرسش را وارد نمایید", ShadowToast.getTextOfLatestToast());
        ask.titleEdit.setText("تمرین جلسه سوم");
        click(ask.submitText);
        assertEquals("ابتدا متن خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        ask.contentEdit.setText("پاسخ تمرین سوم را کجا ببینم؟");
        click(ask.submitText);
        // The confirmation dialog starts only after the server replies, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        Dialog_Ok ok = next(ask, Dialog_Ok.class);
        assertEquals(ok.getString(R.string.question_ok), ok.messageView.getText().toString());
        assertEquals("تمرین جلسه سوم", newest().get("title").getAsString());
        assertEquals(DiscussFixture.USER, newest().get("user").getAsString());
        // The discussion list behind the dialog refreshes to four items, one more than before the
        // question.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        click(ok.findViewById(R.id.tv_return));
        // tv_return closes the whole chain at once: the dialog, the upload screen and the type
        // selector.
        assertTrue(ok.isFinishing() && ask.isFinishing() && select.isFinishing());
    }

    @Test
    public void ask_aVoiceQuestion_uploadsTheRecordingFirst_andShowsAServerError() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_SelectType select = Robolectric.buildActivity(Act_SelectType.class,
                new Intent(RuntimeEnvironment.getApplication(), Act_SelectType.class).putExtra("product_uuid", "t-1")).setup().get();
        click(select.findViewById(R.id.rl_voice));
        Act_UploadMessage ask = next(select, Act_UploadMessage.class);
        ask.titleEdit.setText("تلفظ");
        click(ask.submitText);
        // A voice question with a title but no recording is rejected before any request is sent.
        assertEquals("ابتدا فایل را انتخاب نمایید", ShadowToast.getTextOfLatestToast());

        click(ask.findViewById(R.id.rl_file));
        // rl_file opens the recorder with type_audio set to upload, rather than a file picker.
        Intent record = shadowOf(ask).getNextStartedActivity();
        assertEquals(Act_Record_Voice_New.class.getName(), record.getComponent().getClassName());
        assertEquals("upload", record.getStringExtra("type_audio"));
        File voice = new File(ask.getFilesDir(), "voice.mp3");
        // A 3000-byte file is written so the returned path points to real data. The size label
        // shows the size_voice extra as given, not a size read from the file.
        Files.write(voice.toPath(), new byte[3000]);
        shadowOf(ask).receiveResult(record, Activity.RESULT_OK,
                new Intent().putExtra("myUriVoice", voice.getPath()).putExtra("size_voice", "2 کیلو بایت"));
        assertEquals("2 کیلو بایت", ask.sizeText.getText().toString());

        // With v1/upload forced to 500, the first submit fails at the upload step. After
        // clearStatus, the same screen submits again without recording anew.
        server.forceStatus("v1/upload", 500);
        click(ask.submitText);
        waitFor(() -> ask.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        server.clearStatus("v1/upload");
        click(ask.submitText);
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        // File type 2 is what the stored question carries for a voice file, and product_uuid comes
        // from the intent that opened Act_SelectType.
        assertEquals(2, newest().getAsJsonObject("file").get("type").getAsInt());
        assertEquals("t-1", newest().get("product_uuid").getAsString());
    }
}
