/*
 * Downloads a URL into the app's external files directory on a background thread. It can skip the
 * download when the local file already matches the server's reported size, and it deletes the
 * local file when the URL is empty or missing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FastDownloadProvider {

    /**
     * Opens a connection only to read the content length, which is -1 when the server does not
     * report it.
     */
    private int getSize(String path) {
        URL url = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        URLConnection conn = null;
        try {
            conn = url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn.getContentLength();
    }

    public void DownloadFiles(final Context context, final String fileUrl, final String fileName, final boolean changeToBase64) {
        Log.e("FastDownloadProvider", "started");
        // Network and file I/O run on a new thread. The caller gets no completion signal, and
        // errors are only logged.
        new Thread(() -> {
            try {
                File file = new File(context.getExternalFilesDir(null) + "/" + fileName);
                // A null URL or one of length 0 or 1 leads to deleting the target file instead.
                if (fileUrl != null && fileUrl.length() > 1) {

                    URL u = new URL(fileUrl);
                    String size = String.valueOf(getSize(fileUrl));
                    Log.e("FastDownloadProvider", "size =" + size);
                    // The skip happens only when changeToBase64 is true. For example, a 5000-byte
                    // local file and a reported size of 5000 skip the download. With the flag
                    // false, the file is always fetched again.
                    if (changeToBase64 && file.length() == Integer.valueOf(size)) {
                        Log.e("FastDownloadProvider", "this file exist");
                    } else {
                        byte[] buffer = new byte[1024];
                        // try-with-resources closes all three streams even on error.
                        // FileOutputStream truncates any existing file first.
                        try (InputStream is = u.openStream();
                             DataInputStream dis = new DataInputStream(is);
                             FileOutputStream fos = new FileOutputStream(file)) {
                            int length;
                            // Copies at most 1024 bytes per pass until read stops returning a
                            // positive count.
                            while ((length = dis.read(buffer)) > 0) {
                                fos.write(buffer, 0, length);
                            }
                        }
                        Log.e("FastDownloadProvider", "finished ok");
                    }
                } else {
                    boolean deleted = file.delete();
                    Log.e("FastDownloadProvider", "delete file =" + deleted);
                }
            } catch (MalformedURLException mue) {
                Log.e("FastDownloadProvider", "malformed url error", mue);
            } catch (IOException ioe) {
                Log.e("FastDownloadProvider", "io error", ioe);
            } catch (SecurityException se) {
                Log.e("FastDownloadProvider", "security error", se);
            }
        }).start();
    }

}
