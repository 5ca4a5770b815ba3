/*
 * Robolectric tests of the channel screens: the channel list, a single channel's posts, the
 * download dialog that a post's file opens, and voice posts that open the play screen. The
 * channel() helper starts a channel by uuid and waits for its posts. The download() helper taps
 * the first post's download icon and waits for the dialog's status text. The second test covers
 * the no-network view and a server error with a retry on the list. It also covers a download whose
 * file path the server cannot serve.
 */
package garvidor.companyapp.training.Base_Partion.Channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Base_Partion.PlayFileCanal.Dialog_play_filecanal;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends TrainingsTestBase {

    private Act_ChannelSingle channel(String uuid) {
        Act_ChannelSingle channel = start(Act_ChannelSingle.class, new Intent().putExtra("uuid", uuid));
        // Waits for at least one post, so callers can read rows at once.
        waitFor(() -> count(channel, R.id.rvList) > 0);
        return channel;
    }

    private Dialog_Downloading download(Act_ChannelSingle channel) {
        row(channel, R.id.rvList, 0).findViewById(R.id.iv_download).performClick();
        // The dialog is read from ShadowDialog straight after the tap, so this relies on the tap
        // opening it at once.
        Dialog_Downloading dialog = (Dialog_Downloading) ShadowDialog.getLatestDialog();
        // The status text shows whether the download succeeded or failed, so callers tell the two
        // apart by its wording.
        waitFor(() -> dialog.findViewById(R.id.tvListDownload_nodataboxdl).isShown());
        return dialog;
    }

    @Test
    public void listOpensAChannel_itsPostsShow_aPostsFileDownloads() {
        // A session whose file URL is the server's, so post files are fetched from it.
        sp.createLoginSession("u-1001", "token-1001", "سارا", "", server.fileUrl());
        Act_List_All_Channel list = start(Act_List_All_Channel.class, new Intent());
        waitFor(() -> count(list, R.id.rvList) == 2);
        assertEquals("45 عضو", text(row(list, R.id.rvList, 1), R.id.tv_subtitle));
        row(list, R.id.rvList, 0).performClick();
        // The tap only queues the started intent; the channel is then built separately through
        // channel() with the same uuid.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Act_ChannelSingle.class.getName(), next.getComponent().getClassName());
        assertEquals("ch-1", next.getStringExtra("uuid"));

        Act_ChannelSingle channel = channel("ch-1");
        assertEquals("کانال اطلاع رسانی", text(channel, R.id.tv_title));
        assertEquals("120 عضو", text(channel, R.id.tv_count_member));
        assertEquals(2, count(channel, R.id.rvList));
        // The bio is collapsed at first and expands only after its header is tapped.
        assertFalse(shown(channel, R.id.el_bio));
        click(channel, R.id.cl_bio_clickable);
        assertTrue(shown(channel, R.id.el_bio));
        assertEquals("خبرهای دوره ها و جلسه ها", text(channel, R.id.tv_bio));
        assertEquals(View.GONE, row(channel, R.id.rvList, 1).findViewById(R.id.ll_file).getVisibility());
        assertEquals("جزوه جلسه اول", text(row(channel, R.id.rvList, 0), R.id.tv_file_name));

        Dialog_Downloading dialog = download(channel);
        assertEquals(channel.getString(R.string.download_done), text(dialog.findViewById(android.R.id.content), R.id.tvListDownload_nodataboxdl));
        assertEquals("100%", text(dialog.findViewById(android.R.id.content), R.id.tvListDownload_percenteagepb));
        assertEquals("کانال اطلاع رسانی", text(dialog.findViewById(android.R.id.content), R.id.tvListDownload_clsstrain));
        // 2708 is the byte length the test expects for this post's file, read from where the
        // dialog stored it.
        assertEquals(2708, dialog.getFile().length());
        dialog.findViewById(R.id.rlListDownload_btncancell).performClick();
        // Idling the main looper runs the dismiss that the cancel tap posted before isShowing is
        // read. Closing the dialog after a finished download keeps the file on disk.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(dialog.getFile().exists());

        Act_ChannelSingle support = channel("ch-2");
        // In the second channel, the second post's file row starts the play screen, not the
        // download dialog. It passes the full file URL and the title as extras.
        row(support, R.id.rvList, 1).findViewById(R.id.ll_file).performClick();
        Intent voice = shadowOf(support).getNextStartedActivity();
        assertEquals(Dialog_play_filecanal.class.getName(), voice.getComponent().getClassName());
        assertEquals(server.fileUrl() + "media/voice.mp3", voice.getStringExtra("file_name"));
        assertEquals("راهنمای صوتی ورود", voice.getStringExtra("title"));
    }

    @Test
    public void offlineShowsNoNetwork_retryLoads_missingFileFailsTheDownload() {
        setOnline(false);
        // Started offline, the page shows its no-network view, and tvAll_tryconnection loads the
        // posts once the network is back.
        Act_ChannelSingle offline = start(Act_ChannelSingle.class, new Intent().putExtra("uuid", "ch-1"));
        assertTrue(shown(offline, R.id.rlNoWifi));
        setOnline(true);
        click(offline, R.id.tvAll_tryconnection);
        waitFor(() -> count(offline, R.id.rvList) == 2 && !shown(offline, R.id.rlNoWifi));

        // forceStatus makes the list endpoint answer 500 until clearStatus, so the list shows its
        // retry view first.
        server.forceStatus("v1/channel/list", 500);
        Act_List_All_Channel list = start(Act_List_All_Channel.class, new Intent());
        waitFor(() -> shown(list, R.id.rlRetry));
        server.clearStatus("v1/channel/list");
        click(list, R.id.tvRetry);
        waitFor(() -> count(list, R.id.rvList) == 2);

        sp.createLoginSession("u-1001", "token-1001", "سارا", "", server.fileUrl());
        // Points the first post's file at a path the server has no file for, so the download fails
        // and leaves nothing on disk.
        server.content.data.getAsJsonArray("channels").get(0).getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject()
                .getAsJsonObject("file").addProperty("path", "channels/missing.pdf");
        Dialog_Downloading dialog = download(channel("ch-1"));
        assertEquals(offline.getString(R.string.download_failed), text(dialog.findViewById(android.R.id.content), R.id.tvListDownload_nodataboxdl));
        assertFalse(dialog.getFile().exists());
    }
}
