/*
 * Each row shows the file's name, its training and course, and its size. A tap finds the stored
 * file by its type and by a name that Global.namefileEncrtput derives from the token, and opens it
 * by type only if that file exists. setData replaces the list and redraws at once. contInst
 * inflates the rows, while activity shows the toasts and starts the service and screens.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.sdStorage.ProviderFindFile;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * The downloaded files of Frg_File_Voice_Offline (rows of DbAdapter). A tap opens the file from the
 * device, as the course page does: a voice in PlayerService and the player, a video in the video
 * player, a PDF decrypted for the PDF screen, a picture in the picture screen.
 */
public class Adapter_Offline_Files extends RecyclerView.Adapter<Adapter_Offline_Files.ViewHolder> {

    private final FragmentActivity contInst;
    private final Activity activity;
    /**
     * Starts empty rather than null, so that counting works before setData; setData may still set
     * null, and getItemCount guards against it.
     */
    private List<Obj_File> listinfo = new ArrayList<>();

    public Adapter_Offline_Files(FragmentActivity contInst, Activity activity) {
        this.contInst = contInst;
        this.activity = activity;
    }

    /**
     * Takes the caller's list by reference and redraws every row.
     */
    public void setData(List<Obj_File> listinfo) {
        this.listinfo = listinfo;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_offline_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_File item = listinfo.get(position);
        holder.title.setText(item.getName());
        holder.course.setText(item.getName_train() + " - " + item.getName_course());
        // The stored size string is parsed as a long for Global.getFileSize: "2048" gives 2048,
        // while a missing or non-numeric value gives 0.
        holder.size.setText(Global.getFileSize(size(item)));
        // The item is looked up again by its position at click time, so a row that has moved opens
        // the right file.
        holder.itemView.setOnClickListener(view -> open(listinfo.get(holder.getAdapterPosition())));
    }

    /**
     * Any parse failure, a null size included, yields 0 instead of an exception.
     */
    private static long size(Obj_File item) {
        try {
            return Long.parseLong(item.getSize());
        } catch (Exception e) {
            return 0;
        }
    }

    private void open(Obj_File item) {
        // The name must be derived from the token in the same way as when the file was saved, or
        // the lookup misses.
        File stored = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(item.getToken()), item.getType());
        // Stops before any type branch when the file is missing, for example if it was deleted
        // from storage after the download.
        if (stored == null || !stored.exists()) {
            Toast.makeText(activity, "فایل یافت نشد", Toast.LENGTH_SHORT).show();
            return;
        }
        // The type codes match Act_Offline_Train's tabs: 2 voice, 1 video, 3 PDF; any other code,
        // 0 included, goes to the picture branch.
        if (item.getType() == 2) {
            Intent service = new Intent(activity, PlayerService.class);
            service.setAction(PlayerService.ACTION_START);
            service.putExtra("idfile", item.getId());
            service.putExtra("course_uuid", item.getId_course());
            service.putExtra("course_img", item.getCourse_img());
            service.putExtra("train_img", item.getImg_train());
            service.putExtra("img_file", item.getImg());
            service.putExtra("time_file", item.getTime());
            service.putExtra("size_file", item.getSize());
            // The course is saved to preferences as the current class before the service starts.
            new ClsSharedPreference(activity).setIdClassCurrent(item.getId_course());
            activity.startService(service);
            // The service does the playback; this call only opens a screen, chosen by
            // Global.playerIsPro().
            activity.startActivity(new Intent(activity, Global.playerIsPro() ? Act_PlayFilePro.class : Act_PlayFile.class));
        } else if (item.getType() == 1) {
            Intent intent = new Intent(activity, Act_VideoPlayer.class);
            // Passes the token rather than the File found above.
            intent.putExtra("file_name", item.getToken());
            intent.putExtra("id_file", item.getId());
            intent.putExtra("name_file", item.getName());
            intent.putExtra("name_course", item.getName_course());
            intent.putExtra("name_train", item.getName_train());
            intent.putExtra("watermarkable", item.getWatermarkable());
            activity.startActivity(intent);
        } else if (item.getType() == 3) {
            // Decrypts the stored file with the item's key number into the same fixed path,
            // namePdfFile.pdf in the local PDF folder, for every PDF. The PDF screen opens only if
            // decryptFile returns true.
            if (ProviderFindFile.decryptFile(stored, new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf"), item.getKeyNumber()))
                activity.startActivity(new Intent(activity, Pdfact.class).putExtra("token_file", item.getToken()));
            else
                Toast.makeText(activity, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
        } else {
            // The picture screen takes a list of links; here the list holds only this token, so
            // the count is 1, the position is 0, and the key number is passed along with it.
            ArrayList<String> links = new ArrayList<>();
            links.add(item.getToken());
            Intent intent = new Intent(activity, Act_ShowPic_adpter.class);
            intent.putExtra("img_count", 1);
            intent.putExtra("img_position", 0);
            intent.putStringArrayListExtra("img_url", links);
            intent.putExtra("type", 1);
            intent.putExtra("token", item.getToken());
            intent.putExtra("file_name", item.getName());
            intent.putExtra("key_number", item.getKeyNumber());
            activity.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list set through setData.
        return listinfo == null ? 0 : listinfo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, course, size;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            course = itemView.findViewById(R.id.tv_course);
            size = itemView.findViewById(R.id.tv_size);
        }
    }
}
