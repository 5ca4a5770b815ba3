/*
 * Plays one category of stories full screen, one image or video at a time, with a row of progress
 * segments above. onCreate reads the serialized category list and the category position from the
 * intent, binds the views and calls setData. setData shows the current story and starts either a
 * PrimeThread tick loop for an image or VideoView playback for a video. Both the ticks and the
 * video runnable write the watched amount into the current Obj_Story and refresh the adapter.
 * Reaching the end of a story or tapping next or previous moves storyIndex, and running off either
 * end of the list opens a new instance of this activity for the neighbouring category and finishes
 * this one; a pause saves position and flags that onResume uses to restart.
 */
package garvidor.companyapp.training.Base_Partion.Story.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.Story.ObjCategoryStory;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Story_Category extends AppCompatActivity {

    public ProgressBar progressBar;
    public RecyclerView progressList;
    public TextView timeText;
    private Context contInst;
    public RelativeLayout videoLayout;
    public VideoView videoView;
    public ImageView imageView;
    public LinearLayout loadingLayout;
    public Adapter_Progress_Story adapter;
    public RelativeLayout prevLayout;
    public RelativeLayout nextLayout;
    public RelativeLayout clickVideoLayout;
    public View nextButton;
    public View prevButton;
    public TextView titleText;
    public TextView descriptionText;
    public TextView buttonText;
    public View descriptionLayout;
    /**
     * Created on the main thread, so tick runnables posted from PrimeThread run there and may
     * touch views.
     */
    public final Handler handler = new Handler();
    /**
     * Index into stories of the story on screen; every navigation path changes it and then calls
     * setData.
     */
    public int storyIndex = 0;
    /**
     * Ticks shown so far for an image story; raised on the main thread by posted runnables, reset
     * to 0 on each story change, and kept across a pause so onResume can continue from it.
     */
    public int elapsedProgress;
    /**
     * Video position in milliseconds saved when a video is paused, used by onResume to seek back.
     */
    public int savedVideoPosition;
    /**
     * Length of an image story in ticks; setData replaces it with the file time times 50, e.g. 15
     * gives 750.
     */
    public int storyDuration = 15 * 50;
    /**
     * Set when a pause stops the image tick thread; onResume restarts ticking only when this is
     * true.
     */
    public boolean wasImagePaused;
    /**
     * Set when a pause stops a playing video; onResume seeks and restarts only when this is true.
     */
    public boolean wasVideoPaused;
    public List<Obj_Story> stories;
    private ObjCategoryStory categoryStory;
    /**
     * Current image tick thread; a stopped one is never reused, a new one is created instead.
     */
    public PrimeThread progressThread;
    /**
     * Position of this screen's category in the category list, moved by one when handing over to a
     * neighbouring category.
     */
    private int position_category;
    private ClsSharedPreference sharedPreference;

    /**
     * Orders stories by descending sort value, e.g. sort values 1, 3, 2 become 3, 2, 1.
     */
    private static int compareBySort(Obj_Story obj1, Obj_Story obj2) {
        return Integer.compare(obj2.getSort(), obj1.getSort());
    }

    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * array all yield true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up the views and gives each tappable view a StoryClickListener whose code picks the
     * handler: 1 close, 2 vote, 3 pause, 4 and 5 previous, 6 and 7 next; code 0 is attached to the
     * button text in setData.
     */
    private void _bindViews() {
        progressBar = findViewById(R.id.progressbar);
        videoLayout = findViewById(R.id.rl_video);
        videoView = findViewById(R.id.video_view);
        timeText = findViewById(R.id.tvTime);
        progressList = findViewById(R.id.rvProgress);
        imageView = findViewById(R.id.iv_image);
        loadingLayout = findViewById(R.id.ll_load_video);
        prevLayout = findViewById(R.id.rl_prev_show);
        nextLayout = findViewById(R.id.rl_next_show);
        clickVideoLayout = findViewById(R.id.rl_clickvideo);
        nextButton = findViewById(R.id.vNext);
        prevButton = findViewById(R.id.vPrev);
        titleText = findViewById(R.id.tvTitle);
        descriptionText = findViewById(R.id.tvDes);
        buttonText = findViewById(R.id.tvButtonText);
        descriptionLayout = findViewById(R.id.llDes);
        findViewById(R.id.ivClose).setOnClickListener(new StoryClickListener(this, 1));
        findViewById(R.id.rl_point).setOnClickListener(new StoryClickListener(this, 2));
        findViewById(R.id.iv_story).setOnClickListener(new StoryClickListener(this, 3));
        findViewById(R.id.rl_prev).setOnClickListener(new StoryClickListener(this, 4));
        findViewById(R.id.vPrev).setOnClickListener(new StoryClickListener(this, 5));
        findViewById(R.id.rl_next).setOnClickListener(new StoryClickListener(this, 6));
        findViewById(R.id.vNext).setOnClickListener(new StoryClickListener(this, 7));
    }


    // Pauses the calling thread briefly to pace the progress updates
    private void doFakeWork() {
        try {
            // Each PrimeThread round waits here 20 ms, so an image story of 750 ticks lasts at
            // least 15 seconds.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the extra code of a media error under a fixed tag; playback is not changed.
     */
    private void handleExtras(int extra) {
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Log.d("erroooor", "3");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Log.d("erroooor", "2");
                Log.d("erroooor", "3");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                Log.d("erroooor", "1");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Log.d("erroooor", "4");
                break;
        }
    }

    /**
     * Reads storyIndex at tap time, so the action of whichever story is on screen goes to
     * Global.IntentMain.
     */
    void onStoryActionClicked(View view) {
        Global.IntentMain(contInst, 0, stories.get(storyIndex).getActionType(), stories.get(storyIndex).getTarget(),
                stories.get(storyIndex).getActionUuid(), "");
    }

    void onCloseClicked(View view) {
        ivClose();
    }

    void onRlPointClicked(View view) {
        rl_point();
    }

    void onPauseClicked(View view) {
        pauseStory();
    }

    /**
     * Both previous areas lead to rl_prev and both next areas lead to rl_next.
     */
    void onRlPrevClicked(View view) {
        rl_prev();
    }

    void onVPrevClicked(View view) {
        rl_prev();
    }

    void onRlNextClicked(View view) {
        rl_next();
    }

    void onVNextClicked(View view) {
        rl_next();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before onCreateStoryFunction, which looks up its views.
        setContentView(R.layout.activity_story);
        onCreateStoryFunction();
    }

    private void onCreateStoryFunction() {

        _bindViews();

        // contInst is this activity; setData later casts it to Activity to check isFinishing.
        contInst = this;
        adapter = new Adapter_Progress_Story(this);
        sharedPreference = new ClsSharedPreference(contInst);

        // The intent carries the whole category list as a string plus the index of the category to
        // show, so the same extras can be rebuilt for a neighbouring category.
        categoryStory = Global.convertStringToObj(getIntent().getStringExtra("category_list"), ObjCategoryStory.class);
        position_category = getIntent().getIntExtra("position_category", 0);

        stories = categoryStory.getListCategoryStory().get(position_category).getStories();
        storyIndex = 0;

        // One span per story keeps every progress segment in a single row, for example 5 stories
        // give 5 spans. An empty list still gets 1 span, as GridLayoutManager rejects 0.
        progressList.setLayoutManager(new GridLayoutManager(contInst, Math.max(1, stories.size()), RecyclerView.VERTICAL, false));
        adapter.setData(stories, storyIndex);
        progressList.setAdapter(adapter);


        try {
            // WAKE_LOCK is requested unless Global.checkNotNeedPermissionStorage() returns true;
            // then the array is empty, hasPermissions returns true and no request is made.
            String[] PERMISSIONS = {"android.permission.WAKE_LOCK"};
            if (Global.checkNotNeedPermissionStorage()) {
                PERMISSIONS = new String[]{};
            }

            if (!hasPermissions(contInst, PERMISSIONS)) {
                ActivityCompat.requestPermissions(Act_Story_Category.this, PERMISSIONS, 1);
            }

            Collections.sort(stories.subList(0, stories.size() - 1), Act_Story_Category::compareBySort);


            // Both arrows get a starting state here, and setData recomputes them for the current
            // story.
            prevButton.setVisibility(View.INVISIBLE);
            prevLayout.setVisibility(View.INVISIBLE);

            // Next stays hidden for a single-story category or when this is the last category;
            // otherwise it shows when there is more than one story.
            if (stories.size() != 1 && categoryStory.getListCategoryStory().size() != 0) {
                if ((categoryStory.getListCategoryStory().size() - 1) != position_category) {
                    if (stories.size() > 1) {
                        nextLayout.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    nextLayout.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }
            } else {
                nextLayout.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            }

            // Shows story 0 and starts its timer or video; the listeners below are registered in
            // the same main-thread pass, before any playback callback can run.
            setData();


            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A finished video advances exactly as rl_next does: next story, or hand over
                    // to the next category, or close after the last one.
                    if (progressThread != null) {
                        elapsedProgress = 0;
                        progressThread.stopRunning();
                    }
                    if (videoView.isPlaying()) videoView.stopPlayback();
                    if (storyIndex < stories.size() - 1) {
                        storyIndex++;
                        setData();
                    } else {
                        if (position_category < categoryStory.getListCategoryStory().size() - 1) {
                            Intent intent = new Intent(contInst, Act_Story_Category.class);
                            intent.putExtra("category_list", Global.convertObjToString(categoryStory));
                            position_category++;
                            intent.putExtra("position_category", position_category);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    // Only errors of these two kinds get their extra code logged; returning true
                    // marks every error as handled, so VideoView neither shows its own error
                    // dialog nor calls the completion listener.
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                            || what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        handleExtras(extra);
                    }
                    return true;
                }
            });

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // Once the duration is known, the current segment and the main bar take it as
                    // their maximum, the 50 ms position runnable starts and the loading overlay is
                    // hidden.
                    stories.get(storyIndex).setPercentMax(videoView.getDuration());
                    adapter.setData(stories, storyIndex);
                    adapter.notifyDataSetChanged();

                    progressBar.setMax(videoView.getDuration());
                    progressBar.postDelayed(progressRunnable, 50);
                    loadingLayout.setVisibility(View.GONE);
                }
            });

            // An empty listener makes the image clickable while doing nothing on tap.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            clickVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } catch (Exception e) {
            // Any exception during setup is only printed; the activity stays open in whatever
            // state was reached.
            e.printStackTrace();
        }
    }

    /**
     * Stops the image tick thread or pauses a playing video, recording which one was paused and
     * the video position, so onResume can continue the same story.
     */
    public void pauseStory() {

        if (progressThread != null) {
            wasImagePaused = true;
            progressThread.stopRunning();
        }
        if (videoView != null && videoView.isPlaying()) {
            savedVideoPosition = videoView.getCurrentPosition();
            videoView.pause();
            wasVideoPaused = true;
        }
    }

    /**
     * Closing goes through the normal back handling, which finishes this activity.
     */
    public void ivClose() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes pending tick runnables so none runs after the views are gone, then stops the
        // position runnable, the tick thread and playback.
        handler.removeCallbacksAndMessages(null);
        if (progressBar != null) progressBar.removeCallbacks(progressRunnable);
        if (progressThread != null) progressThread.stopRunning();
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A category without stories has nothing to show, so the screen closes.
        if (stories.isEmpty()) { finish(); return; }
        // On the first resume both paused flags are false, so nothing restarts here; setData() has
        // already started playback. Each flag is cleared once its story has been picked up again.
        if (stories.get(storyIndex).getFile().getType() == 1) {
            if (videoView != null && wasVideoPaused) {
                wasVideoPaused = false;
                // Seeks to the saved position before restarting, and reposts the position
                // runnable, which stopped rescheduling itself while the video was paused.
                videoView.seekTo(savedVideoPosition);
                videoView.start();
                stories.get(storyIndex).setPercentWatch(savedVideoPosition);
                stories.get(storyIndex).setPercentMax(videoView.getDuration());
                adapter.setData(stories, storyIndex);
                adapter.notifyDataSetChanged();

                progressBar.setMax(videoView.getDuration());
                progressBar.setProgress(savedVideoPosition);
                progressBar.postDelayed(progressRunnable, 50);
            }
        } else if (stories.get(storyIndex).getFile().getType() == 0) {
            if (wasImagePaused) {
                wasImagePaused = false;
                progressBar.setProgress(elapsedProgress);
                progressBar.setMax(storyDuration);

                stories.get(storyIndex).setPercentWatch(elapsedProgress);
                stories.get(storyIndex).setPercentMax(storyDuration);
                adapter.setData(stories, storyIndex);
                adapter.notifyDataSetChanged();

                // A fresh thread resumes counting from elapsedProgress, since a Java thread that
                // has ended cannot be started again.
                progressThread = new PrimeThread();
                progressThread.start();
            }
        }


    }

    /**
     * Stops the current timer or video, then moves to the next story; past the last story it opens
     * the next category, if any, as a new instance of this activity with the same serialized list,
     * and finishes this one. E.g. with 3 categories at position 2, it only finishes.
     */
    public void rl_next() {
        if (progressThread != null) {
            elapsedProgress = 0;
            progressThread.stopRunning();
        }
        if (videoView.isPlaying()) videoView.stopPlayback();
        if (storyIndex < stories.size() - 1) {
            storyIndex++;
            setData();
        } else {
            if (position_category < categoryStory.getListCategoryStory().size() - 1) {
                Intent intent = new Intent(contInst, Act_Story_Category.class);
                intent.putExtra("category_list", Global.convertObjToString(categoryStory));
                position_category++;
                intent.putExtra("position_category", position_category);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Voting needs a login: a logged-in user gets the story paused as in pauseStory and
     * Dialog_Vote opened with the story uuid, and onResume continues the story when this screen
     * returns; otherwise only a toast is shown.
     */
    public void rl_point() {
        if (sharedPreference.isLoggedIn()) {
            if (progressThread != null) {
                wasImagePaused = true;
                progressThread.stopRunning();
            }
            if (videoView != null && videoView.isPlaying()) {
                savedVideoPosition = videoView.getCurrentPosition();
                videoView.pause();
                wasVideoPaused = true;
            }
            Intent intent = new Intent(contInst, Dialog_Vote.class);
            intent.putExtra("story_uuid", stories.get(storyIndex).getUuid());
            startActivity(intent);
        } else {
            Toast.makeText(contInst,
                    "\u0628\u0631\u0627\u06cc \u0627\u0645\u062a\u06cc\u0627\u0632 \u062f\u0647\u06cc \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Mirror of rl_next: moves back one story, and before the first story opens the previous
     * category, if any, then finishes.
     */
    public void rl_prev() {
        if (progressThread != null) {
            elapsedProgress = 0;
            progressThread.stopRunning();
        }
        if (videoView.isPlaying()) videoView.stopPlayback();
        if (storyIndex > 0) {
            storyIndex--;
            setData();
        } else {
            if (position_category > 0) {
                Intent intent = new Intent(contInst, Act_Story_Category.class);
                intent.putExtra("category_list", Global.convertObjToString(categoryStory));
                position_category--;
                intent.putExtra("position_category", position_category);
                startActivity(intent);
            }
            finish();
        }
    }


    /**
     * Renders the story at storyIndex: texts, arrow visibility, then either an image with a tick
     * timer or a video; it first resets all pause and progress state, so storyIndex must already
     * hold the new value.
     */
    public void setData() {
        try {
            titleText.setText(stories.get(storyIndex).getTitle());
            descriptionText.setText(stories.get(storyIndex).getDescription());
            buttonText.setOnClickListener(new StoryClickListener(this, 0));

            if (stories.get(storyIndex).getTitle().isEmpty()) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }

            if (stories.get(storyIndex).getDescription().isEmpty()) {
                descriptionLayout.setVisibility(View.GONE);
            } else {
                descriptionLayout.setVisibility(View.VISIBLE);
            }

            // Shown only for a text that is neither null nor empty.
            if (stories.get(storyIndex).getText_btn() != null && !stories.get(storyIndex).getText_btn().isEmpty()) {
                buttonText.setVisibility(View.VISIBLE);
            } else {
                buttonText.setVisibility(View.GONE);
            }
            // A null button text becomes the string null here, but the button is hidden in that
            // case.
            buttonText.setText("" + stories.get(storyIndex).getText_btn());

            wasImagePaused = false;
            elapsedProgress = 0;
            progressList.setVisibility(View.VISIBLE);
            savedVideoPosition = 0;
            wasVideoPaused = false;
            // Stops any tick thread of the previous story before a new one may be started.
            if (progressThread != null) progressThread.stopRunning();
            if (storyIndex < stories.size()) {
                // Next shows if this category has another story or a later category exists;
                // previous shows if this is not the first story or not the first category.
                if ((storyIndex + 1) < stories.size() || categoryStory.getListCategoryStory().size() - 1 != position_category) {
                    nextLayout.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    nextLayout.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }

                if ((storyIndex - 1) >= 0 || position_category != 0) {
                    prevLayout.setVisibility(View.VISIBLE);
                    prevButton.setVisibility(View.VISIBLE);
                } else {
                    prevLayout.setVisibility(View.INVISIBLE);
                    prevButton.setVisibility(View.INVISIBLE);
                }

                // Type 0 is an image timed by storyDuration ticks, type 1 a video timed by its own
                // duration; any other type leaves the media views as they were.
                if (stories.get(storyIndex).getFile().getType() == 0) {
                    sharedPreference.set_Story_watch(true);
                    progressList.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // Ticks are 50 per unit of the file time, e.g. a time of 10 gives 500 ticks.
                    storyDuration = Integer.valueOf(stories.get(storyIndex).getFile().getTime()) * 50;

                    timeText.setText("" + stories.get(storyIndex).getCreatedAt());
                    // Glide is not started for an activity that is already finishing.
                    if (!((Activity) contInst).isFinishing()) {
                        Glide.with(contInst).load(sharedPreference.get_file_url() + stories.get(storyIndex).getFile().getPath()).placeholder(R.drawable.ic_placholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .into(imageView);
                    }
                    startProgress();
                } else if (stories.get(storyIndex).getFile().getType() == 1) {
                    sharedPreference.set_Story_watch(true);
                    loadingLayout.setVisibility(View.VISIBLE);
                    progressList.setVisibility(View.VISIBLE);
                    timeText.setText("" + stories.get(storyIndex).getCreatedAt());
                    videoLayout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // The media URL is the stored base file URL followed by the story's file path,
                    // the same rule that builds the image URL.
                    videoView.setVideoURI(Uri.parse(sharedPreference.get_file_url() + stories.get(storyIndex).getFile().getPath()));
                    videoView.requestFocus();
                    videoView.start();
                }

            } else {
                // An index past the end closes the screen.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every 50 ms on the main thread while the video plays, copying its position in
     * milliseconds into the story and the bar; it stops rescheduling itself once playback stops,
     * so a pause or completion ends the loop.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null && videoView.isPlaying()) {
                stories.get(storyIndex).setPercentWatch(videoView.getCurrentPosition());
                adapter.setData(stories, storyIndex);
                adapter.notifyDataSetChanged();

                progressBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) {
                progressBar.postDelayed(progressRunnable, 50);
            }
        }
    };

    /**
     * Worker thread that paces image stories: each round sleeps 20 ms and posts one tick to the
     * main thread, where the progress is shown, the story advanced at its end and elapsedProgress
     * raised.
     */
    public class PrimeThread extends Thread {

        // Set before the thread starts and read across threads, so a stop made before run() begins
        // still holds.
        public volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                // Counting ends once elapsedProgress passes storyDuration, after the tick at
                // storyDuration has advanced the story.
                if (elapsedProgress > storyDuration) {
                    break;
                }
                doFakeWork();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(elapsedProgress);
                        if (stories.size() > storyIndex) {
                            stories.get(storyIndex).setPercentWatch(elapsedProgress);
                            adapter.setData(stories, storyIndex);
                            adapter.notifyDataSetChanged();
                        }
                        // At exactly storyDuration, e.g. tick 750 of 750, the story advances as in
                        // rl_next; setData resets elapsedProgress to 0 and the increment below
                        // then makes it 1.
                        if (elapsedProgress == storyDuration) {
                            if (storyIndex < stories.size() - 1) {
                                storyIndex++;
                                setData();
                            } else {
                                if (position_category < categoryStory.getListCategoryStory().size() - 1) {
                                    Intent intent = new Intent(contInst, Act_Story_Category.class);
                                    intent.putExtra("category_list", Global.convertObjToString(categoryStory));
                                    position_category++;
                                    intent.putExtra("position_category", position_category);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }
                        elapsedProgress++;
                    }
                });
            }
        }

        /**
         * Only clears the flag; the loop exits after its current sleep, and runnables already
         * posted still run.
         */
        public void stopRunning() {
            running = false;
        }
    }

    /**
     * Pushes the starting progress and maximum into the bar and the current segment, then starts a
     * new tick thread; the callers have already stopped the previous one.
     */
    public void startProgress() {
        progressBar.setProgress(elapsedProgress);
        progressBar.setMax(storyDuration);

        stories.get(storyIndex).setPercentWatch(elapsedProgress);
        stories.get(storyIndex).setPercentMax(storyDuration);
        adapter.setData(stories, storyIndex);
        adapter.notifyDataSetChanged();


        progressThread = new PrimeThread();
        progressThread.start();
    }

}
