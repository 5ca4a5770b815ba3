package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetModule;
import launcher.Device;
import server.StubServer;

/** What the discussion tests share: the stand-in, a signed-in user, the app's Retrofit at it. */
public final class DiscussFixture {

    public static final String USER = "u-1001", SUPPORTER = "u-2001";
    public static final String FILES = "http://127.0.0.1/files/";

    private DiscussFixture() {
    }

    /** Starts the stand-in and signs in uuid (null: a guest), as Splash and the login leave it. */
    public static StubServer start(String uuid) throws IOException {
        Device.prepare();
        StubServer server = StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ClsSharedPreference sp = new ClsSharedPreference(context);
        if (uuid != null)
            sp.createLoginSession(uuid, uuid.replace("u-", "token-"), "", "", FILES);
        sp.setApiUrl(server.url());
        Global.applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(DaggerNetComponent.builder().appModule(Global.appModule).netModule(new NetModule(server.url())).build())
                .applicationModule(new ApplicationModule()).build();
        return server;
    }

    /** Runs the main looper, frames included, until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue(Device.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }));
    }

    /** Lets the answers still on their way arrive. */
    public static void settle() {
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    /** Builds the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs (the bound views take one tap per turn of it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
