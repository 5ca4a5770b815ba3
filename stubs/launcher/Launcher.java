/*
 * The device's part: starts the server stand-in and the app's launcher activity under Robolectric,
 * runs the main looper, follows the activities and dialogs the app opens, and prints the screen
 * that shows. It plays Firebase's servers too: it hands the push service a push or a new token, and
 * taps the notification the service posted. It reads one command a line from standard input (see HELP) and keeps the app's files
 * in run/ between runs; `--clean` starts without them.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    static final String HELP = "commands: show | click <id> | item <list id> <position> | type <id> <text> | back"
            + " | png <file> | wait <seconds> | restart | remove-device | pick [<file>] | push <action type> <link|-> <title>|<text>"
            + " | tap [<id>] | token <token> | quit";
    static final File SAVED = new File("run/data");

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<VideoView> playedClips = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Each screen started for a result, with the screen that started it, and the permission requests answered. */
    private final Map<Activity, Activity> openers = new HashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private StubServer server;
    private int toasts;
    /** A picture asked of the device (camera or gallery), and who asked, until `pick` answers it. */
    private Intent pendingPick;
    private Activity pickFor;
    /** The id of the last push delivered (each push has its own). */
    private int pushes;

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("--clean"))
            deleteTree(SAVED.toPath());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        File data = RuntimeEnvironment.getApplication().getDataDir();
        if (SAVED.isDirectory())
            copyTree(SAVED.toPath(), data.toPath());
        Device.prepare();
        // A phone plays whatever media it is given; here each piece lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Both permissions are granted before the app starts, so it is never asked for them. On a
        // phone the user must allow them when the app asks at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.CAMERA);
        server = StubServer.start();
        System.setProperty("api.base.url", server.url());
        open(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
        settle(2000);
        show();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (command(line.trim().split(" ", 3)))
                    settle(1500);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            deleteTree(SAVED.toPath());
            copyTree(data.toPath(), SAVED.toPath());
            show();
        }
        server.stop();
    }

    /** Carries out one command; false when nothing was done. */
    private boolean command(String[] words) {
        Activity activity = top();
        switch (words[0]) {
            case "click":
                find(words[1]).performClick();
                return true;
            case "item":
                View list = find(words[1]);
                int position = Integer.parseInt(words[2]);
                if (list instanceof RecyclerView) {
                    RecyclerView recycler = (RecyclerView) list;
                    recycler.scrollToPosition(position);
                    layout(recycler.getRootView());
                    View item = recycler.findViewHolderForAdapterPosition(position).itemView;
                    View target = clickable(item);
                    (target != null ? target : item).performClick();
                } else {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    // The position is passed as the row id, whereas Android's list views pass the
                    // adapter's getItemId for that position.
                    adapterView.performItemClick(adapterView.getChildAt(position), position, position);
                }
                return true;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                return true;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null)
                    dialog.onBackPressed();
                else if (activity != null)
                    activity.onBackPressed();
                return true;
            case "wait":
                settle(1000L * Integer.parseInt(words[1]));
                return false;
            case "png":
                View root = window();
                layout(root);
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                System.out.println("saved " + words[1]);
                return false;
            case "restart":
                while (!stack.isEmpty())
                    stack.pop().pause().stop().destroy();
                open(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
                return true;
            case "remove-device":
                server.removeDevices(new ClsSharedPreference(RuntimeEnvironment.getApplication()).get_uuid());
                System.out.println("[device] the stand-in removed the signed-in user's devices");
                return false;
            case "pick":
                // The camera writes the file where it was told to; the gallery hands back its uri.
                // Without a file the user backs out of the pick.
                if (pendingPick == null)
                    throw new IllegalStateException("no picture is asked for");
                Intent picked = null;
                if (words.length > 1) {
                    File file = new File(String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length))).getAbsoluteFile();
                    android.net.Uri output = pendingPick.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                    try {
                        if (output != null)
                            Files.copy(file.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        else
                            picked = new Intent().setData(android.net.Uri.fromFile(file));
                    } catch (IOException e) {
                        throw new IllegalArgumentException("can't read " + file);
                    }
                }
                shadowOf(pickFor).receiveResult(pendingPick, words.length > 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked);
                pendingPick = null;
                return true;
            case "push": {
                // A data message as Firebase's servers send it: title and text, action type, link.
                String[] rest = words.length > 2 ? words[2].split(" ", 2) : new String[]{"-"};
                String[] texts = (rest.length > 1 ? rest[1] : "").split("\\|", 2);
                android.os.Bundle data = new android.os.Bundle();
                data.putString("gcm.notification.title", texts[0]);
                data.putString("gcm.notification.body", texts.length > 1 ? texts[1] : "");
                data.putString("action_type", words[1]);
                data.putString("link", rest[0].equals("-") ? "" : rest[0]);
                data.putString("id_push", String.valueOf(++pushes));
                // Every push reaches onMessageReceived here. Firebase calls it for a message with
                // notification keys only while the app is in the foreground, and otherwise posts
                // the notification itself.
                messaging().onMessageReceived(new RemoteMessage(data));
                android.app.Notification posted = shadowOf(notifications()).getNotification(pushes);
                System.out.println(posted == null ? "[device] no notification posted"
                        : "[device] notification " + pushes + ": " + posted.extras.getString(android.app.Notification.EXTRA_TITLE)
                        + " / " + posted.extras.getString(android.app.Notification.EXTRA_TEXT));
                return true;
            }
            case "tap": {
                int id = words.length > 1 ? Integer.parseInt(words[1]) : pushes;
                android.app.Notification tapped = shadowOf(notifications()).getNotification(id);
                if (tapped == null)
                    throw new IllegalStateException("no notification " + id);
                try {
                    tapped.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                // Every tapped notification is removed here, whereas Android removes a tapped one
                // only when it was built to auto-cancel.
                notifications().cancel(id);
                return true;
            }
            case "token":
                messaging().onNewToken(words[1]);
                return true;
            case "show":
                return false;
            default:
                System.out.println(HELP);
                return false;
        }
    }

    /** Runs the main looper for a while, its clock going on with each step, following what the app starts and finishes. */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void follow() {
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            runService(service);
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Robolectric keeps each start in two lists, taken from the end alike: this one has its request code.
            Activity opener = top() != null && shadowOf(top()).getNextStartedActivityForResult().requestCode >= 0 ? top() : null;
            if (next.getComponent() == null) {
                System.out.println("[device] opens " + next);
                if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction())) {
                    pendingPick = next;
                    pickFor = top();
                    System.out.println("[device] a picture is asked for: pick <file>");
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
                while (!stack.isEmpty())
                    stack.pop().pause().stop().destroy();
            else if (!stack.isEmpty() && !top().isFinishing())
                stack.peek().pause().stop();
            open(next);
            if (opener != null)
                openers.put(top(), opener);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            Activity finished = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty())
                stack.peek().restart();
            // The result of a screen started for one goes back to its opener before the opener resumes.
            Activity opener = openers.remove(finished);
            if (opener != null)
                shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            if (!stack.isEmpty())
                stack.peek().resume();
        }
        Activity activity = top();
        ShadowActivity.PermissionsRequest asked = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        if (asked != null && answered.add(asked)) {
            // The user taps "allow": each permission asked for is granted (PERMISSION_GRANTED is 0).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        if (activity != null)
            finishClips(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[device] starts " + type.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("[device] no such activity: " + intent.getComponent());
        }
    }

    /** Starts a service the app starts (once), hands it the command, and ends it when it stops itself. */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, controller);
                System.out.println("[device] starts service " + intent.getComponent().getShortClassName());
            }
            // Every start passes start id 1 here, whereas Android gives each start request its own
            // id.
            controller.withIntent(intent).startCommand(0, 1);
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                System.out.println("[device] service stopped " + intent.getComponent().getShortClassName());
            }
        } catch (ClassNotFoundException e) {
            System.out.println("[device] no such service: " + intent.getComponent());
        }
    }

    /**
     * A clip plays to its end on a phone; here its completion is delivered once it has started: once the view was
     * given a clip, which the app starts at once or once prepared (Splash), never for a view without one.
     */
    private void finishClips(View view) {
        if (view instanceof VideoView && (shadowOf((VideoView) view).getVideoURIString() != null
                || shadowOf((VideoView) view).getVideoPath() != null) && playedClips.add((VideoView) view)) {
            android.media.MediaPlayer.OnCompletionListener listener = shadowOf((VideoView) view).getOnCompletionListener();
            if (listener != null)
                listener.onCompletion(null);
            else
                playedClips.remove(view);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                finishClips(((ViewGroup) view).getChildAt(i));
    }

    /** The view of a list item that takes its tap: the item itself, or the first part of it that listens. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = clickable(((ViewGroup) view).getChildAt(i));
                if (child != null)
                    return child;
            }
        return null;
    }

    private MyFirebaseMessagingService messaging() {
        return (MyFirebaseMessagingService) services.computeIfAbsent(MyFirebaseMessagingService.class.getName(),
                name -> Robolectric.buildService(MyFirebaseMessagingService.class).create()).get();
    }

    private android.app.NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    private View window() {
        Dialog dialog = dialog();
        if (dialog != null)
            return dialog.getWindow().getDecorView();
        return top() == null ? null : top().getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0)
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        View view = id == 0 || window() == null ? null : window().findViewById(id);
        if (view == null)
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        return view;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private void show() {
        Activity activity = top();
        System.out.println("=== " + (activity == null ? "(no activity)" : activity.getClass().getSimpleName())
                + (dialog() == null ? "" : " + dialog " + dialog().getClass().getSimpleName()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (window() != null)
            print(window(), "  ");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        String id = view.getId() > 0 && (view.getId() >>> 24 == 0x7f || view.getId() >>> 24 == 0x01) ? view.getResources().getResourceEntryName(view.getId()) : null;
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            line.append('"').append(((TextView) view).getText()).append('"');
        if (id != null && (view instanceof EditText || view.isClickable() || view instanceof RecyclerView || view instanceof AdapterView))
            line.append(line.length() > 0 ? " " : "").append('[').append(id).append(view instanceof EditText ? " type" : "")
                    .append(view instanceof RecyclerView || view instanceof AdapterView ? " list" : "").append(']');
        if (line.length() > 0)
            System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean list = view instanceof RecyclerView || view instanceof AdapterView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (list)
                    System.out.println(indent + "  #" + (view instanceof RecyclerView ? ((RecyclerView) view).getChildAdapterPosition(group.getChildAt(i)) : i));
                print(group.getChildAt(i), indent + (list ? "    " : "  "));
            }
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path))
                    Files.createDirectories(target);
                else try {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                } catch (java.nio.file.NoSuchFileException gone) {
                    // A temporary file (the image cache's) went away while the files were copied.
                }
            }
        }
    }

    private static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root))
            return;
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path path : (Iterable<Path>) paths.sorted((a, b) -> b.compareTo(a))::iterator)
                Files.delete(path);
        }
    }
}
