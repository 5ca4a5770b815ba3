/*
 * Stand-in for a helper that the course file list calls under AndroidX's package,
 * where no library has it: a course file's expected size in bytes, and a picture request with
 * rounded corners (as the neighbouring lists round theirs).
 */
package androidx.recyclerview.widget;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import garvidor.companyapp.training.BaseModel.Obj_Data;

public final class a_2 {

    private a_2() {
    }

    /**
     * The size the server gives for the file, in bytes (the stored, encrypted file has the same
     * length); 0 when it gives none.
     */
    public static long g(Obj_Data item) {
        try {
            return Long.parseLong(item.getFile().getSize());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Object h(int radius, RequestBuilder<?> request) {
        return request.transform(new RoundedCorners(radius));
    }
}
