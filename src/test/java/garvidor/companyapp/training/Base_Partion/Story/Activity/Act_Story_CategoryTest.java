/*
 * Robolectric tests for Act_Story_Category, started the way the home story strip starts it: from
 * the storyCategories JSON held by the stub server of TrainingsTestBase. stories() reads that JSON
 * at call time, so a test that edits it, through story() or by adding a category, must do so
 * first. Every controller built is kept in open and destroyed after the test. The tests cover
 * moving between stories and categories, voting, a missing button, an empty category, and pausing
 * and resuming after a vote.
 */
package garvidor.companyapp.training.Base_Partion.Story.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.Story.ObjCategoryStory;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class Act_Story_CategoryTest extends TrainingsTestBase {

    /**
     * open.get(0) is the first screen a test built; the tests use it to pause and resume that
     * screen.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    /** The story screen as home's story strip starts it: the categories as JSON, and the one tapped. */
    private Act_Story_Category stories(int position) {
        // The categories are parsed, wrapped in ObjCategoryStory and serialized with
        // Global.convertObjToString into category_list. position_category picks which category
        // opens first.
        List<Obj_Category> categories = new Gson().fromJson(server.content.data.get("storyCategories"), new TypeToken<List<Obj_Category>>() {
        }.getType());
        ObjCategoryStory categoryStory = new ObjCategoryStory();
        categoryStory.setListCategoryStory(categories);
        Intent intent = new Intent(context, Act_Story_Category.class)
                .putExtra("category_list", Global.convertObjToString(categoryStory))
                .putExtra("position_category", position);
        ActivityController<Act_Story_Category> controller = Robolectric.buildActivity(Act_Story_Category.class, intent).setup();
        open.add(controller);
        return controller.get();
    }

    @After
    public void stopStories() {
        for (ActivityController<?> controller : open)
            controller.destroy();
    }

    @Test
    public void playsTheCategorysStoriesInTurn_thenOpensTheNextCategory_marksThemWatched() {
        Act_Story_Category story = stories(0);
        assertEquals("جاوا مقدماتی", text(story, R.id.tvTitle));
        assertEquals(2, count(story, R.id.rvProgress));
        // Opening a story must set story_watch in the garvidor_training preferences.
        assertTrue(context.getSharedPreferences("garvidor_training", Context.MODE_PRIVATE).getBoolean("story_watch", false));
        click(story, R.id.tvButtonText);
        Intent next = shadowOf(story).getNextStartedActivity();
        assertEquals(Act_Training_Single.class.getName(), next.getComponent().getClassName());
        assertEquals("t-1", next.getStringExtra("product_uuid"));

        // rl_next moves to the second story of category 0, which has no button or description.
        // When that category runs out, the screen finishes and starts itself again with
        // position_category 1.
        click(story, R.id.rl_next);
        assertEquals("تخفیف ویژه", text(story, R.id.tvTitle));
        assertFalse(shown(story, R.id.tvButtonText) || shown(story, R.id.llDes));
        waitFor(story::isFinishing);
        next = shadowOf(story).getNextStartedActivity();
        assertEquals(Act_Story_Category.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position_category", 0));

        Act_Story_Category second = stories(1);
        assertEquals("کتاب جاوا", text(second, R.id.tvTitle));
        // rl_prev on the first story of a category goes back one category: the screen finishes and
        // restarts at position 0.
        click(second, R.id.rl_prev);
        assertTrue(second.isFinishing());
        assertEquals(0, shadowOf(second).getNextStartedActivity().getIntExtra("position_category", -1));
    }

    @Test
    public void vote_guestIsTold_userRatesTheStory() {
        Act_Story_Category story = stories(1);
        // A guest only gets a toast and nothing starts. After logIn, the same tap opens
        // Dialog_Vote for story st-3, the first story of category 1.
        click(story, R.id.rl_point);
        assertEquals("برای امتیاز دهی ابتدا وارد حساب کاربری شوید", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(story).getNextStartedActivity());

        logIn();
        click(story, R.id.rl_point);
        Intent next = shadowOf(story).getNextStartedActivity();
        assertEquals("st-3", next.getStringExtra("story_uuid"));
        Dialog_Vote vote = start(Dialog_Vote.class, next);
        // Submitting with no star picked shows vote_pick. Picking star 4 and submitting stores 4
        // for u-1001 under st-3 in the server's ratings and closes the dialog.
        click(vote, R.id.tv_submit);
        assertEquals(vote.getString(R.string.vote_pick), ShadowToast.getTextOfLatestToast());
        click(vote, R.id.tv_star_4);
        click(vote, R.id.tv_submit);
        waitFor(vote::isFinishing);
        assertEquals(4f, server.content.ratings.get("st-3").get("u-1001"), 0f);
        assertEquals(vote.getString(R.string.vote_done), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the live object inside the server's JSON, so removing a field here changes what the
     * next stories() call reads.
     */
    private JsonObject story(int category, int position) {
        return server.content.data.getAsJsonArray("storyCategories").get(category).getAsJsonObject()
                .getAsJsonArray("stories").get(position).getAsJsonObject();
    }

    @Test
    public void aStoryWithoutButtonText_hidesTheButton() {
        story(1, 0).remove("text_btn");
        assertFalse(shown(stories(1), R.id.tvButtonText));
    }

    @Test
    public void aCategoryWithoutStories_closes() {
        JsonObject empty = new JsonObject();
        empty.addProperty("uuid", "stc-3");
        empty.add("stories", new JsonArray());
        // Appended after the two existing categories, so this category opens at position 2.
        server.content.data.getAsJsonArray("storyCategories").add(empty);
        assertTrue(stories(2).isFinishing());
    }

    @Test
    public void anImageStoryBackFromVoting_keepsOneTicker_whenTheAppIsReopened() {
        logIn();
        Act_Story_Category story = stories(1);
        click(story, R.id.rl_point);
        // Tapping rl_point starts the vote screen. The first pause and resume model coming back
        // from it, and the second models reopening the app. The ticker thread must be the same
        // object after both.
        open.get(0).pause().resume();
        Act_Story_Category.PrimeThread ticker = story.progressThread;
        open.get(0).pause().resume();
        assertSame(ticker, story.progressThread);
    }

    @Test
    public void aVideoStoryBackFromVoting_goesOnFromWhereItPlays_whenTheAppIsReopened() {
        logIn();
        Act_Story_Category story = stories(1);
        click(story, R.id.rl_next);
        // The video story is at 2000 ms when voting starts and is moved to 6000 ms after the first
        // resume. The second pause and resume must keep 6000, not go back to 2000.
        story.videoView.seekTo(2000);
        click(story, R.id.rl_point);
        open.get(0).pause().resume();
        story.videoView.seekTo(6000);
        open.get(0).pause().resume();
        assertEquals(6000, story.videoView.getCurrentPosition());
    }
}
