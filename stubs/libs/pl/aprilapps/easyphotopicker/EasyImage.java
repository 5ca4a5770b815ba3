/*
 * Stand-in for EasyImage 1.x (pl.aprilapps.easyphotopicker), which no registry here serves. It
 * asks the device for a picture as the library does (a camera capture into a file of the app's
 * cache, or a gallery pick) and hands the picked file back to the callback as it comes: no
 * copying, rotating or content-uri handling. The launcher plays the device (`pick <path>`).
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    static final int REQ_TAKE_PICTURE = 1 << 12;
    static final int REQ_PICK_PICTURE_FROM_GALLERY = 1 << 13;

    private static File lastCameraFile;
    private static int lastType;

    public static void openCamera(Activity activity, int type) {
        File folder = new File(activity.getCacheDir(), "EasyImage");
        folder.mkdirs();
        lastCameraFile = new File(folder, "ei_" + System.currentTimeMillis() + ".jpg");
        lastType = type;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(lastCameraFile));
        activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
    }

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /** The camera's file of the last capture, when the user cancelled it (for the caller to delete). */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return lastCameraFile != null && lastCameraFile.exists() ? lastCameraFile : null;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQ_TAKE_PICTURE)
            source = ImageSource.CAMERA;
        else if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY)
            source = ImageSource.GALLERY;
        else
            return;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, lastType);
            return;
        }
        File file = source == ImageSource.CAMERA ? lastCameraFile
                : data == null || data.getData() == null ? null : new File(data.getData().getPath());
        if (file == null || !file.exists())
            callbacks.onImagePickerError(new IllegalStateException("no picture came back"), source, lastType);
        else
            callbacks.onImagePicked(file, source, lastType);
    }
}
