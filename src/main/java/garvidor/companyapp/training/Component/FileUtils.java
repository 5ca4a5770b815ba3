package garvidor.companyapp.training.Component;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a path the app can read as a File.
 */
public class FileUtils {

    /**
     * A file Uri (or a plain path) gives its own path. A content Uri gives the path the media store
     * keeps for it, or, when it keeps none, a copy in the cache folder. Null when it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme()))
            return null;
        String name = "picked_file";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead())
                    return cursor.getString(data);
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayName >= 0 && cursor.getString(displayName) != null)
                    name = new File(cursor.getString(displayName)).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null)
                return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
