package garvidor.companyapp.training.Component;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.google.gson.Gson;

import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.sdStorage.ProviderFindFile;
import garvidor.companyapp.training.Network.AppModule;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetModule;
import webinar.single.WebinarSingleActivity;

/**
 * The application: holds the app-wide context and the Dagger components that Splash builds once
 * the API URL is known.
 */
public class Global extends Application {

    public static Context context;
    public static AppModule appModule;
    public static ApplicationComponent applicationComponent;
    /** Where the PDF reader's installer is downloaded from (Dialog_DownloadPdfReader). */
    public static String BASE_GARVIDOR_PDF = System.getProperty("pdf.reader.url", "https://panel.service.example/pdfReader.apk");
    private static ProviderFindFile providerFindFile;
    /**
     * Whether a free file is registered for the user (v1/payment/buy-free-product) when it is first
     * played or downloaded, for the files whose checkFreeFile the server sets.
     */
    public static boolean _isDoFreeFileServiceForItems = true;
    /**
     * The maker's PDF reader, which opens a downloaded PDF as it is stored (encrypted), given its
     * key number.
     */
    public static final String PDF_READER_PACKAGE = "garvidor.companyapp.pdfreader";
    /**
     * The AES keys of the file format, by the key number the server gives with each file: LINK_KEYS
     * for the links (getkt), FILE_KEYS for the stored content (getkf). The server encrypts with the
     * same table.
     */
    private static final String[] LINK_KEYS = {"Tq4mZp8WcL2xR7vN", "bH6sJ1dK9fG3aY5u", "Xe0rPw7Ui2Oq4Sm8"};
    private static final String[] FILE_KEYS = {"nV3cB8xZ1lK6jH4g", "Qa9Ws2Ed5Rf7Tg1Y", "pL0oK9iJ8uH7yG6t"};

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appModule = new AppModule(this);
        providerFindFile = null;
    }

    /**
     * Splash builds the component once it knows the API URL; a screen that starts the app itself
     * (a notification's tap) gets one built from the URL kept from the last start.
     */
    public ApplicationComponent getGitHubComponent() {
        if (applicationComponent == null)
            applicationComponent = DaggerApplicationComponent.builder()
                    .netComponent(DaggerNetComponent.builder()
                            .appModule(appModule)
                            .netModule(new NetModule(new ClsSharedPreference(this).getApiUrl()))
                            .build())
                    .applicationModule(new ApplicationModule())
                    .build();
        return applicationComponent;
    }

    public static boolean NetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * From Android 10 on, the app's own directories need no storage permission.
     */
    public static boolean checkNotNeedPermissionStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean checkPermissionCamera(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static ProviderFindFile getProviderFindFile() {
        if (providerFindFile == null)
            providerFindFile = new ProviderFindFile(context);
        return providerFindFile;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device id the push service sends with a new push token (the Android id, read through the
     * given context).
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId2(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The flags of the notifications' PendingIntents: the latest push's extras replace older ones;
     * from Android 6 on they are immutable, as Android 12 requires a choice.
     */
    public static int getFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * The wlan0 hardware address as "aa:bb:..", or the address Android reports when it hides it.
     */
    public static String getMacAddr() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (!networkInterface.getName().equalsIgnoreCase("wlan0") || mac == null)
                    continue;
                StringBuilder address = new StringBuilder();
                for (byte b : mac) {
                    if (address.length() > 0)
                        address.append(':');
                    address.append(String.format("%02x", b));
                }
                return address.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The screen's width in pixels; the lists size their pictures from it.
     */
    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp in pixels on this screen: 52 dp at density 3 gives 156.
     */
    public static int converDpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * True while shared (external) storage is mounted, so that asking for storage access has a
     * point.
     */
    public static boolean checkEnvoirmentHide() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A byte count for people: 1536 gives "1.5 KB" (si false: units of 1024) or "1.5 kB" (si true).
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        char pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
        return String.format(Locale.US, "%.1f %cB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Asks a guest to log in first; yes opens the login screen.
     */
    public static void showdialogin(Context context) {
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(context, view -> {
            dialog[0].dismiss();
            context.startActivity(new Intent(context, Act_Login.class));
        }, null);
        dialog[0].setTitle("حساب کاربری");
        dialog[0].setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        dialog[0].setOkText("بلی ادامه می دهم");
        dialog[0].setCancelText("بیخیال");
        dialog[0].show();
    }

    /**
     * The right-to-left grid, under the name most screens use (CustomView.RtlGridLayoutManager).
     */
    public static class RtlGridLayoutManager extends CustomView.RtlGridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }
    }

    /**
     * Opens what a slide or a story points at, by its action type (the names pushes use too): a
     * screen given the action's uuid, or a link given as the target. An unknown type does nothing.
     */
    public static void IntentMain(Context context, int flags, String actionType, String target, String actionUuid, String title) {
        Intent intent;
        switch (actionType == null ? "" : actionType) {
            case "training":
                intent = new Intent(context, Act_Training_Single.class).putExtra("product_uuid", actionUuid);
                break;
            case "course":
                intent = new Intent(context, Act_Course_Single_New.class).putExtra("product_uuid", actionUuid);
                break;
            case "category":
                intent = new Intent(context, Act_Category_Single.class).putExtra("product_uuid", actionUuid);
                break;
            case "shopproduct":
                intent = new Intent(context, Act_ShopProductSingle.class).putExtra("product_uuid", actionUuid);
                break;
            case "webinarSingle":
                intent = new Intent(context, WebinarSingleActivity.class).putExtra("product_uuid", actionUuid);
                break;
            case "shopList":
                intent = new Intent(context, Act_List_All_Shop.class);
                break;
            case "blogSingle":
                intent = new Intent(context, Act_BlogSingle.class).putExtra("product_uuid", actionUuid);
                break;
            case "singlechannel":
            case "channelSingle":
                intent = new Intent(context, Act_ChannelSingle.class).putExtra("uuid", actionUuid);
                break;
            case "list_channel":
                intent = new Intent(context, Act_List_All_Channel.class);
                break;
            case "linksite":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.contains("://") ? target : "http://" + target));
                break;
            default:
                return;
        }
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * An object as the JSON text that an Intent extra or a preference carries;
     * convertStringToObj reads it back.
     */
    public static String convertObjToString(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T convertStringToObj(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The key of the file links of this key number (AES/CBC, see Adapter_List_File_New.decrypte_link).
     */
    public static String getkt(int keyNumber) {
        return LINK_KEYS[keyNumber % LINK_KEYS.length];
    }

    /**
     * The key of the stored files of this key number (AES/CTR).
     */
    public static String getkf(int keyNumber) {
        return FILE_KEYS[keyNumber % FILE_KEYS.length];
    }

    /**
     * The name a downloaded file is stored under: a digest of its link, so that the name tells
     * nothing of the file; "" for an empty link.
     */
    public static String namefileEncrtput(String link) {
        if (link == null || link.isEmpty())
            return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(link.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The player with speed and skip controls (Act_PlayFilePro) needs playback speed, which Android
     * has from 6.0; older devices get the plain player.
     */
    public static boolean playerIsPro() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static String getFileSize(long bytes) {
        return humanReadableByteCount(bytes, false);
    }

    /**
     * Hands a downloaded PDF, as it is stored (encrypted), to the maker's PDF reader with its key
     * number; the user is told when the file or the reader is missing.
     */
    public static void openWithExternalPdfReaderGarvidor(int keyNumber, String token, Context context) {
        File file = getProviderFindFile().getFileByType(namefileEncrtput(token), 3);
        if (file == null || !file.exists()) {
            Toast.makeText(context, "فایل یافت نشد", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PDF_READER_PACKAGE);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "application/pdf");
        intent.putExtra("key_number", keyNumber);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "برنامه پی دی اف خوان نصب نیست", Toast.LENGTH_SHORT).show();
        }
    }
}
