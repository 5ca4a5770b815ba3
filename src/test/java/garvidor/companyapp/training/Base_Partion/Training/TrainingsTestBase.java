/*
 * Sets up the app state that Splash would normally leave behind, as a base for the trainings
 * tests. Before each test it starts the local server, stores its URL and configs in preferences,
 * and rebuilds the Dagger component against that URL. After each test it destroys every screen
 * opened through `start`, then stops the server. The remaining helpers are static view probes for
 * assertions: visibility, text, list counts, scroll listeners, rebinding and started intents.
 */
package garvidor.companyapp.training.Base_Partion.Training;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetModule;
import launcher.Device;
import server.StubServer;

/** The stand-in started and the app as Splash leaves it (API URL, configs, Dagger), for the trainings tests. */
public abstract class TrainingsTestBase {

    /**
     * Created fresh for each test in `setUpApp` and stopped in `stopServer`; subclasses use it to
     * change routes and flags.
     */
    protected StubServer server;
    protected Context context;
    /**
     * Shares preferences with the app under test, so sessions and flags set here are what the
     * screens read.
     */
    protected ClsSharedPreference sp;

    @Before
    public void setUpApp() throws Exception {
        // Runs before the server starts and before any screen is built.
        Device.prepare();
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        sp = new ClsSharedPreference(context);
        sp.setApiUrl(server.url());
        // The server's config array is wrapped as `{"configs": ...}` so Gson can map it onto
        // `Ser_ApplicationConfig`.
        sp.setListConfigs(new Gson().fromJson("{\"configs\":" + server.config.get("configs") + "}", Ser_ApplicationConfig.class));
        // Rebuilding the component here points every injected network client at the server URL.
        // Screens started afterwards pick this component up.
        Global.applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(DaggerNetComponent.builder().appModule(Global.appModule).netModule(new NetModule(server.url())).build())
                .applicationModule(new ApplicationModule()).build();
    }

    /** Screens started by the test; destroyed after it, so none stays subscribed to EventBus. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopServer() {
        // Each screen goes through pause, stop and destroy in order before the server goes down,
        // so no screen is left running against a stopped server.
        for (ActivityController<?> controller : started)
            controller.pause().stop().destroy();
        server.stop();
    }

    protected void logIn() {
        sp.createLoginSession("u-1001", "token-1001", "سارا", "", "");
    }

    /**
     * `true` installs a connected Wi-Fi network info; `false` sets it to null, which the app
     * treats as offline.
     */
    protected void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // `setClass` fills in the component, so callers can pass a bare `Intent` holding only
        // extras. `setup` runs create, start and resume before the instance is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup();
        started.add(controller);
        return controller.get();
    }

    protected static void waitFor(BooleanSupplier condition) {
        // `idleUntil` returning false means the condition never held, and that fails the test.
        assertTrue(Device.idleUntil(condition));
    }

    protected static String dialogTitle() {
        // The cast throws if the latest dialog is not a `Dialog_Custom`.
        return ((Dialog_Custom) ShadowDialog.getLatestDialog()).titleView.getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static boolean shown(Activity activity, int id) {
        // Only `VISIBLE` counts: `INVISIBLE` and `GONE` both give false, and an id missing from
        // the layout throws.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // Searches the window's decor view, so views outside the content area are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A list with no adapter yet counts as 0, which lets `waitFor` poll before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list's scroll listeners (its paging). */
    private static List<RecyclerView.OnScrollListener> listeners(RecyclerView list) throws ReflectiveOperationException {
        // Reads RecyclerView's private listener list by reflection. The field is null until a
        // listener is added, and null gives an empty list. A copy is returned so listeners added
        // while iterating do not disturb the loop.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        List<RecyclerView.OnScrollListener> them = (List<RecyclerView.OnScrollListener>) listeners.get(list);
        return them == null ? new ArrayList<>() : new ArrayList<>(them);
    }

    protected static int scrollListeners(Activity activity, int id) throws ReflectiveOperationException {
        return listeners(activity.findViewById(id)).size();
    }

    /** The user scrolls the list on to its end. */
    protected static void scrolled(Activity activity, int id) throws ReflectiveOperationException {
        RecyclerView list = activity.findViewById(id);
        // A call with dx 0 and dy 1 stands for a downward scroll, which triggers each listener's
        // load-more check.
        for (RecyclerView.OnScrollListener listener : listeners(list))
            listener.onScrolled(list, 0, 1);
    }

    /** The row a list shows at one position, then (recycled) at another. */
    protected static View rebound(Activity activity, int id, int first, int then) {
        RecyclerView list = activity.findViewById(id);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder of view type 0 is bound at `first` and then rebound at `then`, as recycling
        // would do. Callers can then check that nothing from the first row is left in the view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    protected static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // Measuring and laying out at 1080x1920 makes the list create holders. A position that
        // falls outside that area has no holder, and the call then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String started(Activity activity) {
        // Consumes the next recorded started intent and returns its class name, or null when
        // nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
