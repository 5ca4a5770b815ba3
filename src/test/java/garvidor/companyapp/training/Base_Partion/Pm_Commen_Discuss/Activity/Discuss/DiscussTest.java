/*
 * Robolectric tests drive Act_Discuss against a StubServer that DiscussFixture starts for each
 * test. They poll with waitFor until background loads land, then assert on the comment lists
 * inside the view pager. The list helper reaches a page's RecyclerView through the pager adapter,
 * and the fixture's row, next and waitFor read views out of a row, return the screen that was
 * opened and wait for a condition. tearDown calls stop on the server field without a null check,
 * so every test starts its server as its first step.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.next;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.row;
import static garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.DiscussFixture;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscussTest {

    private StubServer server;

    /**
     * JUnit runs this after each test, whether it passed or failed, so one test's server is gone
     * before the next test starts another.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * instantiateItem on the pager's adapter returns the fragment for the given index, cast to
     * Frg_Comments to reach rv_comments. The tests treat page 0 as the user's own questions and
     * page 1 as the full list.
     */
    private static RecyclerView list(Act_Discuss discuss, int page) {
        return ((Frg_Comments) discuss.viewPager.getAdapter().instantiateItem(discuss.viewPager, page)).rv_comments;
    }

    @Test
    public void discuss_showsBothTabsPagedFiltersByCategoryVotesAndOpensAQuestion() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Discuss discuss = Robolectric.buildActivity(Act_Discuss.class).setup().get();
        // The && short-circuits, so list is not called before the pager has an adapter. Seven rows
        // is the full list for this user once its pages have loaded.
        waitFor(() -> discuss.viewPager.getAdapter() != null && list(discuss, 1).getAdapter().getItemCount() == 7);
        // The pager opens on the full list, not on the user's own page.
        assertEquals(1, discuss.viewPager.getCurrentItem());
        RecyclerView mine = list(discuss, 0), all = list(discuss, 1);
        waitFor(() -> mine.getAdapter().getItemCount() == 3);
        // The first row of the full list carries a visible pin icon.
        assertEquals(View.VISIBLE, row(all, 0, R.id.ivPin).getVisibility());

        discuss.findViewById(R.id.iv_filter).performClick();
        Dialog_SelectCategory categories = next(discuss, Dialog_SelectCategory.class);
        ListView titles = categories.findViewById(R.id.lv_category);
        waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getCount() == 3);
        // Clicking the first category makes the picker finish itself.
        shadowOf(titles).performItemClick(0);
        assertTrue(categories.isFinishing());
        // Robolectric does not pass one activity's result to another on its own. So the picker's
        // result intent is handed to Act_Discuss here, as its activity-result callback would
        // receive it.
        shadowOf(discuss).receiveResult(categories.getIntent(), Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        // Filtering by the first category narrows the full list from 7 rows to 2.
        waitFor(() -> all.getAdapter().getItemCount() == 2);

        TextView like = (TextView) row(all, 0, R.id.tv_like);
        like.performClick();
        // The row is read again on each poll instead of reusing the saved like view, so the check
        // follows whatever view is bound at position 0 after the vote.
        waitFor(() -> "1".equals(((TextView) row(all, 0, R.id.tv_like)).getText().toString()));
        assertEquals("0", ((TextView) row(all, 0, R.id.tv_dislike)).getText().toString());
        // The server stores the vote on q-4, the first filtered row, as 1 under the user's key.
        assertEquals(1, server.discuss.title("q-4").getAsJsonObject("votes").get(DiscussFixture.USER).getAsInt());

        // Tapping the second filtered row starts Act_DiscussSingle and passes that row's uuid,
        // q-3, in the message_uuid extra.
        row(all, 1, R.id.cl_item).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Act_DiscussSingle.class.getName(), open.getComponent().getClassName());
        assertEquals("q-3", open.getStringExtra("message_uuid"));
    }

    @Test
    public void faqForAGuest_showsOnlyTheTrainingsQuestions_andAVoteAsksToSignIn() throws Exception {
        // A null user signs no one in, so the page runs as a guest.
        server = DiscussFixture.start(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Discuss.class).putExtra("typePage", "faq").putExtra("product_uuid", "t-1");
        Act_Discuss discuss = Robolectric.buildActivity(Act_Discuss.class, intent).setup().get();
        waitFor(() -> discuss.viewPager.getAdapter() != null && list(discuss, 0).getAdapter().getItemCount() == 3);
        // In faq mode the pager holds one page and the tab strip is hidden, so index 0 is the only
        // list.
        assertEquals(1, discuss.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, discuss.tabLayout.getVisibility());
        assertEquals("پرسش و پاسخ", discuss.tv_title.getText().toString());

        // A guest's vote opens a Dialog_Custom instead of sending the vote, and its ok button
        // starts Act_Login.
        row(list(discuss, 0), 0, R.id.tv_like).performClick();
        Dialog_Custom dialog = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals("حساب کاربری", dialog.titleView.getText().toString());
        dialog.okButton.performClick();
        assertEquals(Act_Login.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowShownAgainForAMessageWithoutAvatar_dropsTheAvatarLoadOfTheMessageBefore() throws Exception {
        server = DiscussFixture.start(DiscussFixture.USER);
        Act_Discuss discuss = Robolectric.buildActivity(Act_Discuss.class).setup().get();
        waitFor(() -> discuss.viewPager.getAdapter() != null && list(discuss, 1).getAdapter().getItemCount() == 7);
        RecyclerView all = list(discuss, 1);
        // Asking for a view in row 0 makes the list lay that row out, so a holder exists at
        // position 0.
        row(all, 0, R.id.iv_user);
        Adapter_Discuss adapter = (Adapter_Discuss) all.getAdapter();
        Adapter_Discuss.ItemViewHolder holder = (Adapter_Discuss.ItemViewHolder) all.findViewHolderForAdapterPosition(0);
        Obj_Message message = adapter.getData().get(0);
        Obj_User withoutAvatar = message.getUser();
        // The row is first bound with a user that has an avatar, so an image load is attached to
        // iv_user. It is then bound again with the original user, who has none.
        message.setUser(new Gson().fromJson("{\"uuid\": \"u-9\", \"avatar\": \"avatar.png\"}", Obj_User.class));
        adapter.onBindViewHolder(holder, 0);
        message.setUser(withoutAvatar);
        adapter.onBindViewHolder(holder, 0);
        // Glide keeps a view's target under this tag. It must be empty after the bind without an
        // avatar, so the earlier image cannot land in the row.
        assertNull(holder.iv_user.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
