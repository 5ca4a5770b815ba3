package garvidor.companyapp.training.Component.sdStorage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Component.Global;

/**
 * Where the app keeps its downloaded files: in its internal files directory and in its directory on
 * the external (SD) storage.
 */
public class ProviderFindFile {

    /**
     * The folder of each file type: 0 image, 1 video, 2 voice, 3 pdf.
     */
    private static final String[] TYPE_DIRS = {"image", "video", "voice", "pdf"};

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

    /**
     * The stored (encrypted) file of this name and file type: the one on the SD storage when it is
     * there, else the one in the internal directory, where downloads go. Null for an empty name (a
     * link that could not be read).
     */
    public File getFileByType(String name, int type) {
        if (name == null || name.isEmpty())
            return null;
        String dir = type >= 0 && type < TYPE_DIRS.length ? TYPE_DIRS[type] : "other";
        File sd = new File(new File(getSdDirFiles(), dir), name);
        if (sd.exists())
            return sd;
        File local = new File(new File(getLocalDirFiles(), dir), name);
        local.getParentFile().mkdirs();
        return local;
    }

    /**
     * The folder of the decrypted PDF that the PDF screen shows.
     */
    public String getLocalDirFilePdf() {
        File dir = new File(context.getCacheDir(), "pdf");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * A decrypted copy of the stored file of this link and type, made for playing or showing it
     * (one a type, replaced by the next); null when the file is missing or can't be read.
     */
    public File decryptToCache(String token, int type, int keyNumber) {
        File stored = getFileByType(Global.namefileEncrtput(token), type);
        File dir = new File(context.getCacheDir(), "play");
        dir.mkdirs();
        File out = new File(dir, type >= 0 && type < TYPE_DIRS.length ? TYPE_DIRS[type] : "other");
        return stored != null && stored.exists() && decryptFile(stored, out, keyNumber) ? out : null;
    }

    /**
     * Decrypts a stored file into another: AES/CTR with the file key of its key number and the
     * file format's IV, as the server encrypts it.
     */
    public static boolean decryptFile(File stored, File out, int keyNumber) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Global.getkf(keyNumber).getBytes(), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes()));
            try (InputStream in = new CipherInputStream(new FileInputStream(stored), cipher);
                 OutputStream output = new FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; )
                    output.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
