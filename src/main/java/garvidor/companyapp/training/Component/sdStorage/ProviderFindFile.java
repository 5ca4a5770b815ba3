package garvidor.companyapp.training.Component.sdStorage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its downloaded files: in its internal files directory and in its directory on
 * the external (SD) storage.
 */
public class ProviderFindFile {

    private final Context context;

    public ProviderFindFile(Context context) {
        this.context = context;
    }

    public String getLocalDirFiles() {
        return new File(context.getFilesDir(), "files").getPath();
    }

    public String getSdDirFiles() {
        return new File(context.getExternalFilesDir(null), "files").getPath();
    }

    /**
     * Where a downloaded installer (the app's new version, a PDF reader) is written, under the
     * app's external files directory that FileProvider shares.
     */
    public File getPathEnviroment(Context context) {
        return new File(context.getExternalFilesDir(null), "download");
    }
}
