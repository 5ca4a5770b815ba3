/*
 * Lists a course's files with four row layouts (purchase, locked, accessible, downloaded). The
 * layout is picked from the login state, the item's price code, config entries and whether a local
 * copy has the expected byte length. Row clicks pass access checks and reach insertFile.
 * insertFile either opens a complete local copy and records it in DbAdapter, or queues a download
 * and opens the download list. setListener must run before binding, because it creates the
 * preferences, database and formatter objects used there, and setData supplies the items and both
 * course models. DownloadFileAsync decrypts a stored file into a readable copy using the shared
 * fields tokenFile, downloadType, pdfSaveMode and fileTitle, which callers set just before
 * execute.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_Pdf_Online;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Component.sdStorage.ProviderFindFile;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.TYPE_DECRYPT;

public class Adapter_List_File_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Decrypted link of the file DownloadFileAsync works on; show_pdffile and onVoiceDownloadClick
     * set it before a task starts, and onPostExecute passes it to Pdfact when the PDF was written
     * in mode 0.
     */
    public String tokenFile;
    /**
     * File type of the item waiting in dialog_stopservice, read back by onPlayOnlineClick once the
     * user confirms.
     */
    public int fileType;
    /**
     * Item title used as the base name of files that getDownloadsFile places in the public
     * Downloads folder.
     */
    public String fileTitle;
    /**
     * Compared with TYPE_DECRYPT values in DownloadFileAsync to pick the output extension; a value
     * matching none of PDF, VIDEO and VOICE produces a .jpeg file.
     */
    public int downloadType = -1;
    /**
     * 0 writes the decrypted PDF to a fixed name in the app's PDF folder and opens Pdfact
     * afterwards; any other value writes to the public Downloads folder and only shows a toast.
     */
    public int pdfSaveMode;
    /**
     * Only one decryption task is tracked: each new one cancels the previous first, since every
     * task reads the same adapter fields.
     */
    public DownloadFileAsync downloadTask;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than BUY, DOWNLOADED and LOCK inflates the accessible row.
     */
    private final int VIEWTYPE_BUY = 0;
    private final int VIEWTYPE_LOCK = 1;
    private final int VIEWTYPE_PAYED_OR_FREE = 2;
    private final int VIEWTYPE_DOWNLOADED = 3;
    /**
     * Holder handed to IFreeFileService.reqFreeFile; onBindViewHolder overwrites it on every
     * accessible-row bind, and the accessible row's click handlers set it to the clicked holder
     * just before insertFile.
     */
    private ViewHolderPayedOrFree holderPayedOrFree;
    /**
     * Config entries loaded once in the constructor; the code reads them by index (0, 2, 3 and
     * 23), so the list needs at least 24 entries before any row is typed or bound.
     */
    private List<Obj_Configs> configs;
    private final Context context;
    /**
     * Items shown by the adapter; setData replaces the reference, while setStatus, insertFile, the
     * delete handler and the bind code change item status in place.
     */
    private List<Obj_Data> listinfo = new ArrayList<>();
    /**
     * Training and course models from setData; their titles, ids and image paths go into database
     * rows and player intents, so they must be set before any row is clicked or bound as
     * downloaded.
     */
    private Obj_Model model_train;
    private Obj_Model model_course;
    /**
     * Tag data rebuilt on every bind; this field and adapter_carets only keep the most recently
     * bound row's list and adapter.
     */
    private List<Obj_Carets> carets;
    private Number_Formater_Aln number_formater_aln;
    private OnclickListener listener;
    /**
     * When false, access checks look at the course price as well as the item price; when true,
     * only the item's own price can block.
     */
    private final boolean Active_price;
    private final boolean Active_favFile;
    /**
     * Shared bottom sheet for the payment and PDF reader choices; DownloadFileAsync dismisses it
     * after a save to Downloads.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private String id_current_play_file = "";
    /**
     * Holds the dialog currently shown; each show method replaces it, and the click handlers
     * dismiss whatever instance the field holds at that moment.
     */
    private Dialog_Custom Dialog_CustomeInst;
    public final IFreeFileService freeFileService;
    private DbAdapter dbAdapter;
    private ClsSharedPreference sharedPreference;
    /**
     * The context cast to Activity in setListener; onLoginDialogClick finishes it after opening
     * the login screen.
     */
    private Activity act_inst;
    private Adapter_Carets adapter_carets;
    public String playType = "";
    /**
     * Created in onPreExecute, updated from onProgressUpdate and dismissed in onPostExecute of the
     * running DownloadFileAsync.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Loads configs right away, but the preferences, database and formatter stay null until
     * setListener is called.
     */
    public Adapter_List_File_New(Context context, boolean active_price, boolean Active_favFile, IFreeFileService freeFileService) {
        this.context = context;
        this.Active_price = active_price;
        this.Active_favFile = Active_favFile;
        this.freeFileService = freeFileService;
        setConfigs();
    }

    /**
     * Picks the row layout per item. Logged-in items priced "0" or "-2" become DOWNLOADED when
     * their status is 2 or the local copy has exactly the byte length fileSize reports, else
     * PAYED_OR_FREE. Other items become LOCK for price "-1" or "-3", or when config index 2 has
     * type 3 and status 0; PAYED_OR_FREE for "0" or "-2" when logged out; and BUY otherwise. For
     * example, a logged-in "-2" item at status 1 whose local copy holds 4,000,000 of 9,000,000
     * bytes stays PAYED_OR_FREE.
     */
    @Override
    public int getItemViewType(int position) {
        // free or purchased file: shown as downloaded when the local copy is complete
        if ((sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2")) || (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0"))) {
            String linkfile = "";
            try {
                // The item's encrypted path is turned into the link whose derived name locates the
                // local copy; on failure the exception is only logged and the lookup runs with the
                // link left as initialised.
                linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File fl = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(linkfile), listinfo.get(position).getFile().getType());
            // A partial copy is not enough: a download that stopped at 3,000,000 of 5,000,000
            // bytes fails the length test, so status 2 is the only other way to reach the
            // downloaded row.
            if (listinfo.get(position).getStatus() != 2 && (fl == null || !fl.exists() || !(fl.length() == fileSize(listinfo.get(position))))) {
                return VIEWTYPE_PAYED_OR_FREE;
            } else
                return VIEWTYPE_DOWNLOADED;
        } else if (listinfo.get(position).getPrice().equals("-1") || listinfo.get(position).getPrice().equals("-3") || (configs.get(2).getType() == 3 && configs.get(2).getStatus() == 0)) {
            return VIEWTYPE_LOCK;
        } else if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")) {
            return VIEWTYPE_PAYED_OR_FREE;
        } else {
            return VIEWTYPE_BUY;
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes show up at
     * the next bind.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own layout and holder class; onBindViewHolder tells them
        // apart with instanceof, so a new view type needs a branch in both places.
        if (viewType == VIEWTYPE_BUY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_buy, parent, false);
            return new ViewHolderBuy(view);
        } else if (viewType == VIEWTYPE_DOWNLOADED) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_downloaded, parent, false);
            return new ViewHolderDownloaded(view);
        } else if (viewType == VIEWTYPE_LOCK) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_lock, parent, false);
            return new ViewHolderLock(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_payed_and_free, parent, false);
            return new ViewHolderPayedOrFree(view);
        }
    }

    /**
     * Stores the list by reference and both models without calling notify, so the caller refreshes
     * the view afterwards.
     */
    public void setData(List<Obj_Data> data, String current_id_file, Obj_Model t_item, Obj_Model c_item) {
        this.listinfo = data;
        this.model_train = t_item;
        this.model_course = c_item;
    }

    /**
     * Renders the description as rich text and shows its container only when the text is non-null
     * and non-empty.
     */
    public void setDes(RichText richText, View llDes, Obj_Data data_item) {
        richText.setRichText(data_item.getDescription(), context);
        llDes.setVisibility(View.GONE);
        if (data_item.getDescription() != null && data_item.getDescription().length() > 0) {
            llDes.setVisibility(View.VISIBLE);
        } else {
            llDes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Purchase row: the buy button runs the access checks that the other click handlers
        // repeat, each ending in insertFile; logged-out users get the login dialog instead.
        if (holder instanceof ViewHolderBuy) {
            ((ViewHolderBuy) holder).tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharedPreference.isLoggedIn()) {
                        // With Active_price false, an item priced "-1" always stops here with a
                        // toast, and also opens payment through listener.Payment when the course
                        // price is not "-1"; a course priced "-3" blocks every item.
                        if (!Active_price) {
                            if (listinfo.get(position).getPrice().equals("-1")) {
                                if (model_course.getPrice().equals("-1")) {
                                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    listener.Payment(Active_price);
                                }
                                return;
                            } else if (model_course.getPrice().equals("-3")) {
                                Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            // With Active_price true only the item's own price can block: "-1" and
                            // "-3" each stop with a toast.
                            if (listinfo.get(position).getPrice().equals("-1")) {
                                Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (listinfo.get(position).getPrice().equals("-3")) {
                                Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Reached only when no check blocked; insertFile itself opens the buy
                        // dialog unless the price is "0" or "-2".
                        insertFile(listinfo, position);
                    } else {
                        showdialog();
                    }
                }
            });

            setDes(((ViewHolderBuy) holder).richTextDesc, ((ViewHolderBuy) holder).llDes, listinfo.get(position));
            setOnClickImageFile(((ViewHolderBuy) holder).ivFile, listinfo.get(position));

            // The price is formatted with GetMoneyFormat, converted by replaceEngToArb and
            // followed by a fixed suffix; an empty price leaves the text blank.
            if (listinfo.get(position).getPrice().length() > 0) {
                ((ViewHolderBuy) holder).tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
            } else {
                ((ViewHolderBuy) holder).tvPrice.setText("");
            }
            // The old price is shown struck through only when it has at least two characters, so a
            // value such as "0" hides it; setPaintFlags replaces the view's paint flags with
            // strike-through alone.
            if (listinfo.get(position).getEx_price() != null && listinfo.get(position).getEx_price().length() > 1) {
                ((ViewHolderBuy) holder).tvDisplayPrice.setVisibility(View.VISIBLE);
                ((ViewHolderBuy) holder).tvDisplayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((ViewHolderBuy) holder).tvDisplayPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getEx_price())) + " تومان");

            } else {
                ((ViewHolderBuy) holder).tvDisplayPrice.setVisibility(View.GONE);
            }
            // Type 1 gets the video label, 2 voice, 0 image, and any other value falls through to
            // the PDF label and background.
            int type = listinfo.get(position).getFile().getType();
            if (type == 1) {
                ((ViewHolderBuy) holder).tvTypeFile.setText(R.string.video_type);
                ((ViewHolderBuy) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (type == 2) {
                ((ViewHolderBuy) holder).tvTypeFile.setText(R.string.voice);
                ((ViewHolderBuy) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else if (type == 0) {
                ((ViewHolderBuy) holder).tvTypeFile.setText(R.string.image);
                ((ViewHolderBuy) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));
            } else {
                ((ViewHolderBuy) holder).tvTypeFile.setText(R.string.pdf);
                ((ViewHolderBuy) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            // The tag row and its divider are hidden when the item has no tags.
            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderBuy) holder).rv_caret.setVisibility(View.VISIBLE);
                ((ViewHolderBuy) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderBuy) holder).rv_caret.setVisibility(View.GONE);
                ((ViewHolderBuy) holder).viewMiddle.setVisibility(View.GONE);
            }

            // A new tag adapter and horizontal layout manager are built on every bind, and the
            // item's tags are copied into a fresh list for that adapter.
            adapter_carets = new Adapter_Carets(context, "file");// type teg list file
            carets = new ArrayList<>();
            ((ViewHolderBuy) holder).rv_caret.setHasFixedSize(true);
            ((ViewHolderBuy) holder).rv_caret.setNestedScrollingEnabled(true);
            ((ViewHolderBuy) holder).rv_caret.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            ((ViewHolderBuy) holder).rv_caret.setAdapter(adapter_carets);

            // The thumbnail is sized from Global.getSizeScreen before Glide loads into it: a value
            // of 1080 gives 360 by 270 pixels.
            ViewGroup.LayoutParams layoutParams = ((ViewHolderBuy) holder).ivFile.getLayoutParams();
            layoutParams.width = Global.getSizeScreen(context) / 3;
            layoutParams.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderBuy) holder).ivFile.setLayoutParams(layoutParams);

            // The thumbnail URL is the stored file base URL followed by the item's image path,
            // cached on disk and drawn with 20-pixel rounded corners.
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath()).placeholder(R.drawable.ic_placholder).dontAnimate().transform(new RoundedCorners(20)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolderBuy) holder).ivFile);

            ((ViewHolderBuy) holder).tvTitle.setSelected(true);
            ((ViewHolderBuy) holder).tvTitle.setText(listinfo.get(position).getTitle());
            ((ViewHolderBuy) holder).tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
            ((ViewHolderBuy) holder).tvTime.setText(" حجم:" + Global.getFileSize(fileSize(listinfo.get(position))));

            ((ViewHolderBuy) holder).rlItem.setOnClickListener(v -> onBagPayClick(position, v));

            // Runs after the tag visibility step above, so config index 0 with type 1 and status 0
            // hides tags even when the item has some.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                ((ViewHolderBuy) holder).rv_caret.setVisibility(View.GONE);
                ((ViewHolderBuy) holder).viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderDownloaded) {
            // Downloaded row: progress, favourite state, save control, online button, type label,
            // tags and thumbnail are set first, then setStatusDownload chooses the action button.
            setDes(((ViewHolderDownloaded) holder).richTextDesc, ((ViewHolderDownloaded) holder).llDes, listinfo.get(position));
            setOnClickImageFile(((ViewHolderDownloaded) holder).ivFile, listinfo.get(position));

            // A percent of -1 hides the progress area; any other value is written both as text and
            // to the horizontal bar.
            if (listinfo.get(position).getPercent() == -1) {
                ((ViewHolderDownloaded) holder).llPresent.setVisibility(View.GONE);
            } else {
                ((ViewHolderDownloaded) holder).llPresent.setVisibility(View.VISIBLE);
                ((ViewHolderDownloaded) holder).tvPresent.setText(listinfo.get(position).getPercent() + "%");
                ((ViewHolderDownloaded) holder).pb_horizental.setProgress(listinfo.get(position).getPercent());
            }
            isLoadingOnline(((ViewHolderDownloaded) holder).tv_online, ((ViewHolderDownloaded) holder).pb_waiting_online, listinfo.get(position));

            // Bookmark value 1 shows the red favourite icon; any other value shows the gray one.
            if (listinfo.get(position).getBookmark() == 1) {
                ((ViewHolderDownloaded) holder).ivFav.setImageResource(R.drawable.ic_fav_red_24dp);
            } else {
                ((ViewHolderDownloaded) holder).ivFav.setImageResource(R.drawable.ic_fav_gray_24dp);
            }
            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderDownloaded) holder).rv_caret.setVisibility(View.VISIBLE);
                ((ViewHolderDownloaded) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderDownloaded) holder).rv_caret.setVisibility(View.GONE);
                ((ViewHolderDownloaded) holder).viewMiddle.setVisibility(View.GONE);
            }
            // Items with downloadable 0 lose the save control, whose click decrypts a copy into
            // the Downloads folder through onVoiceDownloadClick.
            if (listinfo.get(position).getFile().getDownloadable() == 0) {
                ((ViewHolderDownloaded) holder).layoutPercent.setVisibility(View.GONE);
            } else {
                ((ViewHolderDownloaded) holder).layoutPercent.setVisibility(View.VISIBLE);
            }
            // Online play is offered here only for types 1 and 2, and never when config index 23
            // has type 24 and status 0.
            if ((configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0) || (listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 2)) {
                ((ViewHolderDownloaded) holder).rlOnline.setVisibility(View.GONE);
            } else {
                ((ViewHolderDownloaded) holder).rlOnline.setVisibility(View.VISIBLE);
            }

            int type = listinfo.get(position).getFile().getType();
            if (type == 1) {
                ((ViewHolderDownloaded) holder).tvTypeFile.setText(R.string.video_type);
                ((ViewHolderDownloaded) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (type == 2) {
                ((ViewHolderDownloaded) holder).tvTypeFile.setText(R.string.voice);
                ((ViewHolderDownloaded) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else if (type == 0) {
                ((ViewHolderDownloaded) holder).tvTypeFile.setText(R.string.image);
                ((ViewHolderDownloaded) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));
            } else {
                ((ViewHolderDownloaded) holder).tvTypeFile.setText(R.string.pdf);
                ((ViewHolderDownloaded) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            adapter_carets = new Adapter_Carets(context, "file");// type teg list file
            carets = new ArrayList<>();
            ((ViewHolderDownloaded) holder).rv_caret.setHasFixedSize(true);
            ((ViewHolderDownloaded) holder).rv_caret.setNestedScrollingEnabled(true);
            ((ViewHolderDownloaded) holder).rv_caret.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            ((ViewHolderDownloaded) holder).rv_caret.setAdapter(adapter_carets);

            ViewGroup.LayoutParams layoutParams = ((ViewHolderDownloaded) holder).ivFile.getLayoutParams();
            layoutParams.width = Global.getSizeScreen(context) / 3;
            layoutParams.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderDownloaded) holder).ivFile.setLayoutParams(layoutParams);

            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath()).placeholder(R.drawable.ic_placholder).dontAnimate().transform(new RoundedCorners(20)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolderDownloaded) holder).ivFile);

            ((ViewHolderDownloaded) holder).tvTitle.setSelected(true);
            ((ViewHolderDownloaded) holder).tvTitle.setText(listinfo.get(position).getTitle());
            // setStatusDownload can insert the database row and set status 2, so the check below
            // usually finds the row already present.
            setStatusDownload(position, ((ViewHolderDownloaded) holder));

            // For a logged-in item priced "0" or "-2" with status 2 or a complete local copy,
            // makes sure a database row exists and shows the bold downloaded text in the asset
            // font; logged-out users and other prices see the size text.
            if ((sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2")) || (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0"))) {
                String linkfile = "";
                try {
                    linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
                } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                File fl = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(linkfile), listinfo.get(position).getFile().getType());
                if (listinfo.get(position).getStatus() == 2 || (fl != null && fl.exists() && (fl.length() == fileSize(listinfo.get(position))))) {
                    dbAdapter.open();
                    // Rows are looked up by the decrypted link, and rowId 0 means none was found,
                    // so a second bind of the same item does not insert a duplicate.
                    int rowId = dbAdapter.getIdFileMediaByLink(linkfile);
                    dbAdapter.close();
                    if (rowId == 0) {
                        dbAdapter.open();
                        Obj_File item = new Obj_File();
                        item.setName(listinfo.get(position).getTitle());
                        item.setStatus(2);
                        item.setToken(linkfile);
                        item.setImg(listinfo.get(position).getImagePath());
                        item.setName_course(model_course.get_title());
                        item.setName_train(model_train.get_title());
                        item.setId_course(model_course.get_uuid());
                        item.setSize(listinfo.get(position).getFile().getSize());
                        item.setTime(listinfo.get(position).getFile().getTime());
                        item.setType(listinfo.get(position).getFile().getType());
                        item.setId(listinfo.get(position).getUuid());
                        item.setId_train(model_train.get_uuid());
                        item.setImg_train(model_train.get_image_path());
                        item.setSort(listinfo.get(position).getSort());
                        item.setCourse_img(model_course.get_image_path());
                        item.setImg(listinfo.get(position).getImagePath());
                        // Integer.parseInt on the price string; this branch is only reached for
                        // "0" or "-2", so it stores 0 or -2.
                        item.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                        item.setUser_id(sharedPreference.get_uuid());
                        item.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                        item.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                        dbAdapter.INSERT_Files(item);
                        dbAdapter.close();
                        listinfo.get(position).setStatus(2);
                    }
                    ((ViewHolderDownloaded) holder).tvTime.setText("دانلود شده");
                    // The font is loaded from the app assets on each bind that reaches this
                    // branch.
                    Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/isn.ttf");
                    ((ViewHolderDownloaded) holder).tvTime.setTypeface(font, Typeface.BOLD);
                    ((ViewHolderDownloaded) holder).tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ((ViewHolderDownloaded) holder).tvTime.setTextColor(context.getResources().getColor(R.color.blue_34bedb));
                }
            } else {
                ((ViewHolderDownloaded) holder).tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
                ((ViewHolderDownloaded) holder).tvTime.setText(" حجم:" + Global.getFileSize(fileSize(listinfo.get(position))));
            }

            ((ViewHolderDownloaded) holder).layoutPercent.setOnClickListener(v -> onVoiceDownloadClick(position, v));

            ((ViewHolderDownloaded) holder).tv_online.setOnClickListener(v -> onOnlinePlayClick2(position, v));

            ((ViewHolderDownloaded) holder).rlItem.setOnClickListener(v -> onAccessCheckClick(position, v));

            ((ViewHolderDownloaded) holder).tvDownload.setOnClickListener(v -> onPurchaseClick(position, v));

            // With Active_favFile false the favourite icon is hidden, though its click listener is
            // still set below.
            if (!Active_favFile) {
                ((ViewHolderDownloaded) holder).ivFav.setVisibility(View.GONE);
            }
            ((ViewHolderDownloaded) holder).ivFav.setOnClickListener(v -> onFavClick(position, (ViewHolderDownloaded) holder, v));

            ((ViewHolderDownloaded) holder).ivDelete.setOnClickListener(v -> onDeleteItemClick(position, v));

            // Only one of the two config rules applies here: when index 3 has type 4 and status 0
            // the favourite area is hidden and the tag rule of index 0 is not applied to this row.
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                ((ViewHolderDownloaded) holder).rlFav.setVisibility(View.GONE);
            } else if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                ((ViewHolderDownloaded) holder).rv_caret.setVisibility(View.GONE);
                ((ViewHolderDownloaded) holder).viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderLock) {
            // Locked row: same type label, tags, thumbnail and size text as the purchase row,
            // without a price; the row and its button both go through onFileClick.
            setDes(((ViewHolderLock) holder).richTextDesc, ((ViewHolderLock) holder).llDes, listinfo.get(position));
            setOnClickImageFile(((ViewHolderLock) holder).ivFile, listinfo.get(position));

            int vall = listinfo.get(position).getFile().getType();
            if (vall == 1) {
                ((ViewHolderLock) holder).tvTypeFile.setText(R.string.video_type);
                ((ViewHolderLock) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (vall == 2) {
                ((ViewHolderLock) holder).tvTypeFile.setText(R.string.voice);
                ((ViewHolderLock) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else if (vall == 0) {
                ((ViewHolderLock) holder).tvTypeFile.setText(R.string.image);
                ((ViewHolderLock) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));
            } else {
                ((ViewHolderLock) holder).tvTypeFile.setText(R.string.pdf);
                ((ViewHolderLock) holder).tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }

            ((ViewHolderLock) holder).tvPrice.setVisibility(View.GONE);
            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderLock) holder).rv_caret.setVisibility(View.VISIBLE);
                ((ViewHolderLock) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderLock) holder).rv_caret.setVisibility(View.GONE);
                ((ViewHolderLock) holder).viewMiddle.setVisibility(View.GONE);
            }

            adapter_carets = new Adapter_Carets(context, "file");// type teg list file
            carets = new ArrayList<>();
            ((ViewHolderLock) holder).rv_caret.setHasFixedSize(true);
            ((ViewHolderLock) holder).rv_caret.setNestedScrollingEnabled(true);
            ((ViewHolderLock) holder).rv_caret.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            ((ViewHolderLock) holder).rv_caret.setAdapter(adapter_carets);

            ViewGroup.LayoutParams layoutParams = ((ViewHolderLock) holder).ivFile.getLayoutParams();
            layoutParams.width = Global.getSizeScreen(context) / 3;
            layoutParams.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderLock) holder).ivFile.setLayoutParams(layoutParams);

            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath()).placeholder(R.drawable.ic_placholder).dontAnimate().transform(new RoundedCorners(20)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolderLock) holder).ivFile);

            ((ViewHolderLock) holder).tvTitle.setSelected(true);
            ((ViewHolderLock) holder).tvTitle.setText(listinfo.get(position).getTitle());
            ((ViewHolderLock) holder).tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
            ((ViewHolderLock) holder).tvTime.setText(" حجم:" + Global.getFileSize(fileSize(listinfo.get(position))));
            ((ViewHolderLock) holder).rlItem.setOnClickListener(v -> onFileClick(position, v));
            ((ViewHolderLock) holder).tvDownload.setOnClickListener(v -> onBuyFileClick(position, v));
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                ((ViewHolderLock) holder).rv_caret.setVisibility(View.GONE);
                ((ViewHolderLock) holder).viewMiddle.setVisibility(View.GONE);
            }
        } else {
            // Accessible row: the holder is also stored in holderPayedOrFree so that a later
            // free-file request receives it.
            holderPayedOrFree = ((ViewHolderPayedOrFree) holder);
            setDes(((ViewHolderPayedOrFree) holder).richTextDesc, ((ViewHolderPayedOrFree) holder).llDes, listinfo.get(position));
            setOnClickImageFile(holderPayedOrFree.ivFile, listinfo.get(position));
            if (listinfo.get(position).getPercent() == -1) {
                holderPayedOrFree.llPresent.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.llPresent.setVisibility(View.VISIBLE);
                holderPayedOrFree.tvPresent.setText(listinfo.get(position).getPercent() + "%");
                holderPayedOrFree.progressBar.setProgress(listinfo.get(position).getPercent());
            }
            // While the item's isLoadingOnline or isLoadingDownload flag is set, the matching
            // button is swapped for its spinner.
            isLoadingOnline(holderPayedOrFree.tv_online, holderPayedOrFree.pb_waiting_online, listinfo.get(position));
            isLoadingDownload(holderPayedOrFree.tv_download, holderPayedOrFree.pb_waiting, listinfo.get(position));
            // Price "0" and "-2" get different fixed texts; other prices leave whatever text the
            // recycled view held.
            if (listinfo.get(position).getPrice().equals("0")) {
                holderPayedOrFree.tvPrice.setText("رایگان");
            } else if (listinfo.get(position).getPrice().equals("-2")) {
                holderPayedOrFree.tvPrice.setText("خریداری شده");
            }

            int vall = listinfo.get(position).getFile().getType();
            if (vall == 1) {
                holderPayedOrFree.tvTypeFile.setText(R.string.video_type);
                holderPayedOrFree.tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (vall == 2) {
                holderPayedOrFree.tvTypeFile.setText(R.string.voice);
                holderPayedOrFree.tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else if (vall == 0) {
                holderPayedOrFree.tvTypeFile.setText(R.string.image);
                holderPayedOrFree.tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));
            } else {
                holderPayedOrFree.tvTypeFile.setText(R.string.pdf);
                holderPayedOrFree.tvTypeFile.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }

            if (listinfo.get(position).getTags().size() > 0) {
                holderPayedOrFree.rv_caret.setVisibility(View.VISIBLE);
                holderPayedOrFree.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                holderPayedOrFree.rv_caret.setVisibility(View.GONE);
                holderPayedOrFree.viewMiddle.setVisibility(View.GONE);
            }

            // Unlike the downloaded row, type 3 also gets the online button here, with its own
            // text; types outside 1, 2 and 3, or config index 23 with type 24 and status 0, hide
            // it.
            if ((configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0) || (listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 2 && listinfo.get(position).getFile().getType() != 3)) {
                holderPayedOrFree.rlOnline.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.rlOnline.setVisibility(View.VISIBLE);
                if (listinfo.get(position).getFile().getType() == 3) {
                    holderPayedOrFree.tv_online.setText("نمایش آنلاین");
                } else {
                    holderPayedOrFree.tv_online.setText("پخش آنلاین");
                }
            }
            adapter_carets = new Adapter_Carets(context, "file");// type teg list file
            carets = new ArrayList<>();
            holderPayedOrFree.rv_caret.setHasFixedSize(true);
            holderPayedOrFree.rv_caret.setNestedScrollingEnabled(true);
            holderPayedOrFree.rv_caret.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            holderPayedOrFree.rv_caret.setAdapter(adapter_carets);

            ViewGroup.LayoutParams layoutParams = holderPayedOrFree.ivFile.getLayoutParams();
            layoutParams.width = Global.getSizeScreen(context) / 3;
            layoutParams.height = Global.getSizeScreen(context) / 4;
            holderPayedOrFree.ivFile.setLayoutParams(layoutParams);

            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath()).placeholder(R.drawable.ic_placholder).dontAnimate().transform(new RoundedCorners(20)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holderPayedOrFree.ivFile);

            holderPayedOrFree.tvTitle.setSelected(true);
            holderPayedOrFree.tvTitle.setText(listinfo.get(position).getTitle());
            // The size text is set before setStatusDownload, which only changes the download
            // button.
            holderPayedOrFree.tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
            holderPayedOrFree.tvTime.setText(" حجم:" + Global.getFileSize(fileSize(listinfo.get(position))));
            setStatusDownload(position, holderPayedOrFree);

            holderPayedOrFree.tv_online.setOnClickListener(v -> onOnlinePlayClick(position, v));

            // The row and its download button both run the same checks and then insertFile, after
            // storing this holder in holderPayedOrFree.
            holderPayedOrFree.rlItem.setOnClickListener(v -> onDownloadPaidClick(position, holder, v));

            holderPayedOrFree.tv_download.setOnClickListener(v -> onPayFreeDownloadClick(position, holder, v));
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holderPayedOrFree.rv_caret.setVisibility(View.GONE);
                holderPayedOrFree.viewMiddle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides the listener, creates the formatter, DbAdapter and preferences used by
     * getItemViewType and every bind, so it must run before the RecyclerView asks for view types.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public void setListener(OnclickListener onclickListener) {
        this.listener = onclickListener;
        this.number_formater_aln = new Number_Formater_Aln();
        this.dbAdapter = new DbAdapter(context);
        this.sharedPreference = new ClsSharedPreference(context);
        this.act_inst = (Activity) context;
    }

    public void setId_current_play_file(String id_current_play_file) {
        this.id_current_play_file = id_current_play_file;
    }

    /**
     * Host callbacks: Payment starts the purchase flow with Active_price, and set_clicked_fav
     * receives the position, the list and the favourite icon and spinner of the clicked downloaded
     * row.
     */
    public interface OnclickListener {
        void Payment(boolean active);

        void set_clicked_fav(int position, List<Obj_Data> listinfo, ImageView ivFav, AVLoadingIndicatorView pbFav);
    }

    /**
     * Called from insertFile with DOWNLOAD and from playOnlineFile with PLAY_ONLINE, only when the
     * item's isCheckFreeFile is true and Global._isDoFreeFileServiceForItems is set; playType is
     * empty for downloads.
     */
    public interface IFreeFileService {
        void reqFreeFile(String fileUuid, String tokenFile, int position, Adapter_List_File_New.ViewHolderPayedOrFree holder, TYPE_FREE_FILE typeFreeFile, String playType);
    }

    public enum TYPE_FREE_FILE {
        PLAY_ONLINE, DOWNLOAD
    }

    /**
     * Any exception is logged and leaves configs null.
     */
    private void setConfigs() {
        try {
            configs = Splash.GetConfigs(context);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Decrypts a stored encrypted file into a readable one on a background thread, showing percent
     * progress in a cancelable dialog. Apart from the key number it reads adapter fields, so
     * callers set tokenFile, downloadType, pdfSaveMode and fileTitle before execute and leave them
     * unchanged until it finishes.
     */
    public class DownloadFileAsync extends AsyncTask {
        /**
         * Passed to Global.getkf to choose the decryption key; fixed for the life of the task.
         */
        public final int keyNumber;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("در حال آماده سازی فایل ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            // The negative button cancels the task with interruption; AsyncTask then calls
            // onCancelled instead of onPostExecute.
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DownloadFileAsync.this.cancel(true);
                }
            });
            mProgressDialog.show();
        }

        public DownloadFileAsync(int keyNumber) {
            this.keyNumber = keyNumber;
        }

        // decrypts the stored file into the output file, reporting progress in percent
        @Override
        public final Object doInBackground(Object[] objects) {
            int lenghtOfFile;
            ProviderFindFile providerFindFile = Global.getProviderFindFile();
            // Token and type are read once here, but the output path is derived from downloadType
            // and pdfSaveMode both here and again in onPostExecute, so those two must not change
            // in between.
            String currentToken = tokenFile;
            int currentType = downloadType;
            File f = providerFindFile.getFileByType(Global.namefileEncrtput(currentToken), currentType);
            // A PDF in mode 0 goes to a fixed name in the app's PDF folder, which Pdfact is then
            // opened on; a PDF in any other mode, video, voice and all other types go to Downloads
            // with .pdf, .mp4, .mp3 or .jpeg.
            File outputFile = downloadType == TYPE_DECRYPT.PDF.getValue() ?
                    (pdfSaveMode == 0 ? new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile" + ".pdf") : getDownloadsFile(".pdf")) :
                    (downloadType == TYPE_DECRYPT.VIDEO.getValue() ? getDownloadsFile(".mp4") :
                            (downloadType == TYPE_DECRYPT.VOICE.getValue() ? getDownloadsFile(".mp3") : getDownloadsFile(".jpeg")));
            InputStream is = null;
            OutputStream out;
            try {
                try {
                    is = new FileInputStream(f);
                    out = new FileOutputStream(outputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    out = null;
                }
                IvParameterSpec zeroIvParameterSpec = new IvParameterSpec("0000000000000000".getBytes());
                SecretKeySpec keySpec = new SecretKeySpec(Global.getkf(keyNumber).getBytes(), "AES");
                // AES in CTR mode without padding keeps the output the same length as the input,
                // which is why the stored file's length serves as the total for progress.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIvParameterSpec);
                // Decryption happens as the CipherInputStream is read, one buffer at a time, so
                // the whole file is never held in memory.
                InputStream is2 = new CipherInputStream(is, cipher);
                int count;
                // The stored length is the divisor below: an empty stored file throws
                // ArithmeticException, which the outer catch turns into a deleted output.
                lenghtOfFile = (int) f.length();
                long total = 0;
                try {
                    byte[] buffer = new byte[1024 * 1024];
                    while ((count = is2.read(buffer)) != -1) {
                        total += count;
                        // Percent is computed in long arithmetic before the cast: for a
                        // 3,145,728-byte file, a first read of 1,048,576 bytes publishes 33. The
                        // String array becomes the varargs array itself, which is why
                        // onProgressUpdate can cast values back to String[].
                        publishProgress(new String[]{"" + (int) ((total * 100L) / lenghtOfFile)});

                        out.write(buffer, 0, count);
                    }
                } finally {
                    // Both streams are closed even when a read or write fails, before the catch
                    // below deletes the output.
                    is2.close();
                    out.close();
                }
            } catch (Exception e) {
                // A broken or partial output is removed, so onPostExecute reports the failure.
                e.printStackTrace();
                outputFile.delete();
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Object[] values) {
            // The values array is the String[] built in doInBackground; its single entry is parsed
            // back to an int percent for the dialog.
            String[] value = (String[]) values;
            Log.d("ANDRO_ASYNC", value[0]);
            mProgressDialog.setProgress(Integer.parseInt(value[0]));
        }

        @Override
        public final void onPostExecute(Object obj) {
            mProgressDialog.dismiss();
            // Rebuilds the same output path as doInBackground and treats its existence as success,
            // since a failed run deleted it.
            File outputFile = downloadType == TYPE_DECRYPT.PDF.getValue() ?
                    (pdfSaveMode == 0 ? new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile" + ".pdf") : getDownloadsFile(".pdf")) :
                    (downloadType == TYPE_DECRYPT.VIDEO.getValue() ? getDownloadsFile(".mp4") :
                            (downloadType == TYPE_DECRYPT.VOICE.getValue() ? getDownloadsFile(".mp3") : getDownloadsFile(".jpeg")));
            if (!outputFile.exists()) {
                Toast.makeText(context, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            } else {
                // Mode 0 opens the app's PDF screen with the token; other modes only confirm with
                // a toast and close the bottom sheet if one is open.
                if (pdfSaveMode == 0) {
                    Intent intent = new Intent(context, Pdfact.class);
                    intent.putExtra("token_file", tokenFile);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, R.string.download, Toast.LENGTH_SHORT).show();
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Builds Downloads/<fileTitle><extension>. When the canonical path stays inside the Downloads
     * folder it is used as is; when it does not, or canonicalisation fails, only the last name
     * segment is kept. For example, "Lesson 1" with ".pdf" gives Downloads/Lesson 1.pdf, while
     * "a/../../x" with ".pdf" resolves outside and becomes Downloads/x.pdf.
     */
    private File getDownloadsFile(String extension) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, fileTitle + extension);
        try {
            if (file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(dir, new File(fileTitle + extension).getName());
    }

    /**
     * Play type strings; getPath sets playType to online or hls, and playOnlineFile passes it to
     * the video player.
     */
    public interface TYPE_VIDEO {
        String encrypt_offline = "offline";
        String hls = "hls";
        String channel = "channel";
        String online = "online";
    }

    /**
     * Login prompt: confirming opens Act_Login and finishes the host activity, cancelling only
     * dismisses.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(context, v -> onLoginDialogClick(v), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Purchase prompt shown by insertFile for prices other than "0" and "-2"; confirming calls
     * listener.Payment with Active_price.
     */
    private void showdialogBuy() {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                listener.Payment(Active_price);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("خرید");
        Dialog_CustomeInst.setMessag("برای استفاده از درس ها ابتدا باید خریداری کنید");
        Dialog_CustomeInst.setOkText("مایل به خریدم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Turns a Base64 string from the server into a plain link: decodes Base64, decrypts with
     * AES/CBC/PKCS5Padding using the key from Global.getkt, trims zero bytes as described below
     * and decodes UTF-8. A wrong key or damaged input surfaces as one of the declared exceptions,
     * which every caller in this adapter only logs.
     */
    public String decrypte_link(String enc_link, int keyNumber) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encBytes = enc_link.getBytes();
        byte[] keyBytes = Global.getkt(keyNumber).getBytes();
        IvParameterSpec zeroIvParameterSpec = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIvParameterSpec);
        byte[] result = cipher.doFinal(Base64.decode(encBytes, Base64.DEFAULT));
        // drop as many bytes from the end as there are zero bytes in the result
        if (result.length > 0) {
            int trailing = 0;
            for (int i = result.length - 1; i >= 0; i--) {
                if (result[i] == 0) {
                    trailing++;
                }
            }
            if (trailing > 0) {
                byte[] res = new byte[result.length - trailing];
                System.arraycopy(result, 0, res, 0, result.length - trailing);
                result = res;
            }
        }
        return (new String(result, StandardCharsets.UTF_8));
    }

    /**
     * Views of the purchase row, found once by id when the holder is created so that binds only
     * set their content.
     */
    public class ViewHolderBuy extends RecyclerView.ViewHolder {

        public CustomTextView tvBuy;
        public CustomTextView tvTitle;
        public CustomTextView tvTime;
        public CustomTextView tvPrice;
        public CustomTextView tvDisplayPrice;
        public CustomTextView tvTypeFile;
        public RelativeLayout rlItem;
        private RelativeLayout rl, pay, rlContent, rlRoot;
        public RecyclerView rv_caret;
        public ImageView ivFile;
        public View viewMiddle, llDes;
        public RichText richTextDesc;
        private LinearLayout llNotPay, llText;

        public ViewHolderBuy(@NonNull View v) {
            super(v);
            _bindViews(v);
        }

        private void _bindViews(View v) {
            rlItem = v.findViewById(R.id.rl_item);
            rl = v.findViewById(R.id.rl);
            ivFile = v.findViewById(R.id.iv_file);
            tvPrice = v.findViewById(R.id.tv_price);
            tvDisplayPrice = v.findViewById(R.id.tv_display_price);
            tvBuy = v.findViewById(R.id.tvBuy);
            tvTypeFile = v.findViewById(R.id.tv_type_file);
            rv_caret = v.findViewById(R.id.rv_list);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTime = v.findViewById(R.id.tv_time);
            llText = v.findViewById(R.id.ll_text);
            viewMiddle = v.findViewById(R.id.view_middle);
            rlContent = v.findViewById(R.id.rl_content);
            rlRoot = v.findViewById(R.id.rl_root);
            llNotPay = v.findViewById(R.id.ll_notPay);
            pay = v.findViewById(R.id.rl_click_buy);
            richTextDesc = v.findViewById(R.id.tv_desc);
            llDes = v.findViewById(R.id.llDes);
        }

    }

    /**
     * Views of the accessible row; this is also the holder type passed to
     * IFreeFileService.reqFreeFile.
     */
    public class ViewHolderPayedOrFree extends RecyclerView.ViewHolder {

        public ImageView ivFile;

        public CustomTextView tvPrice;
        public CustomTextView tvTitle;
        public CustomTextView tvTime;
        public CustomTextView tv_online;
        public CustomTextView tvPresent;
        public CustomTextView tvTypeFile;
        public CustomTextView tv_download;
        public RecyclerView rv_caret;
        public View viewMiddle, llDes;
        public ProgressBar progressBar;
        public RichText richTextDesc;
        public RelativeLayout rlItem, rlOnline;
        private RelativeLayout rlContent, rlRoot;
        public LinearLayout llPresent;
        private LinearLayout llText;
        public AVLoadingIndicatorView pb_waiting, pb_waiting_online;

        public ViewHolderPayedOrFree(@NonNull View v) {
            super(v);
            _bindViews(v);
        }

        private void _bindViews(View v) {
            rlItem = v.findViewById(R.id.rl_item);
            ivFile = v.findViewById(R.id.iv_file);
            rlOnline = v.findViewById(R.id.rl_online);
            tv_online = v.findViewById(R.id.tv_online);
            rv_caret = v.findViewById(R.id.rv_list);
            tvPrice = v.findViewById(R.id.tv_price);
            tv_download = v.findViewById(R.id.tv_download);
            pb_waiting = v.findViewById(R.id.pb_waiting);
            pb_waiting_online = v.findViewById(R.id.pb_waiting_online);
            tvTypeFile = v.findViewById(R.id.tv_type_file);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTime = v.findViewById(R.id.tv_time);
            llText = v.findViewById(R.id.ll_text);
            viewMiddle = v.findViewById(R.id.view_middle);
            rlContent = v.findViewById(R.id.rl_content);
            rlRoot = v.findViewById(R.id.rl_root);
            llPresent = v.findViewById(R.id.ll_present);
            tvPresent = v.findViewById(R.id.tv_present);
            progressBar = v.findViewById(R.id.progressbar);
            richTextDesc = v.findViewById(R.id.tv_desc);
            llDes = v.findViewById(R.id.llDes);
        }
    }

    /**
     * Views of the locked row; tvDownload and rlItem both route to onFileClick.
     */
    public class ViewHolderLock extends RecyclerView.ViewHolder {
        public RecyclerView rv_caret;
        public View viewMiddle, llDes;
        private RelativeLayout rl, rlDownload, rlContent;
        private LinearLayout llText;
        public ImageView ivFile;
        public CustomTextView tvTitle, tvTime, tvTypeFile, tvDownload;
        public CustomTextView tvPrice;
        public RelativeLayout rlItem;
        public RichText richTextDesc;

        public ViewHolderLock(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            rlItem = itemView.findViewById(R.id.rl_item);
            ivFile = itemView.findViewById(R.id.iv_file);
            rl = itemView.findViewById(R.id.rl_root);
            rlDownload = itemView.findViewById(R.id.rl_download);
            rv_caret = itemView.findViewById(R.id.rv_list);
            tvTypeFile = itemView.findViewById(R.id.tv_type_file);
            tvDownload = itemView.findViewById(R.id.tv_download);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            llText = itemView.findViewById(R.id.ll_text);
            viewMiddle = itemView.findViewById(R.id.view_middle);
            rlContent = itemView.findViewById(R.id.rl_content);
            richTextDesc = itemView.findViewById(R.id.tv_desc);
            llDes = itemView.findViewById(R.id.llDes);
        }
    }


    /**
     * Views of the downloaded row; layoutPercent is the save control, and pb_fav is handed to the
     * host together with ivFav on favourite clicks.
     */
    public class ViewHolderDownloaded extends RecyclerView.ViewHolder {

        public ImageView ivFav;
        public ImageView ivFile;
        private RelativeLayout rl, rlDelete, rlContent;
        public RelativeLayout rlOnline;
        private LinearLayout llText;

        public RecyclerView rv_caret;
        public RelativeLayout rlItem;
        public CustomTextView tvTitle, tvTime, tvDownload, tvTypeFile, tvPresent, tv_online;
        public View viewMiddle, llDes;
        public ImageView ivDelete;
        public FrameLayout layoutPercent;
        public LinearLayout llPresent;
        private AVLoadingIndicatorView pb;
        public AVLoadingIndicatorView pb_fav;
        public ProgressBar pb_horizental;
        public AVLoadingIndicatorView pb_waiting_online;
        public RichText richTextDesc;
        public RelativeLayout rlFav;

        public ViewHolderDownloaded(@NonNull View v) {
            super(v);
            _bindViews(v);
        }

        private void _bindViews(View v) {
            rlItem = v.findViewById(R.id.rl_item);
            ivFile = v.findViewById(R.id.iv_file);
            ivFav = v.findViewById(R.id.iv_fav);
            pb_fav = v.findViewById(R.id.pb_fav);
            rlFav = v.findViewById(R.id.rl_fav);
            ivDelete = v.findViewById(R.id.iv_delete);
            pb = v.findViewById(R.id.pb_delete);
            rlDelete = v.findViewById(R.id.rl_delete);
            rv_caret = v.findViewById(R.id.rv_list);
            tvTypeFile = v.findViewById(R.id.tv_type_file);
            rlOnline = v.findViewById(R.id.rl_online);
            rl = v.findViewById(R.id.rl_root);
            rlContent = v.findViewById(R.id.rl_content);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTime = v.findViewById(R.id.tv_time);
            llText = v.findViewById(R.id.ll_text);
            viewMiddle = v.findViewById(R.id.view_middle);
            tvDownload = v.findViewById(R.id.tv_download);
            tv_online = v.findViewById(R.id.tv_online);
            layoutPercent = v.findViewById(R.id.fl_save);
            llPresent = v.findViewById(R.id.ll_present);
            tvPresent = v.findViewById(R.id.tv_present);
            pb_waiting_online = v.findViewById(R.id.pb_waiting_online);
            pb_horizental = v.findViewById(R.id.progressbar);
            richTextDesc = v.findViewById(R.id.tv_desc);
            llDes = v.findViewById(R.id.llDes);
        }
    }

    // the size the server gives for the file, in bytes (the stored, encrypted file has the same length); 0 when it gives none
    private static long fileSize(Obj_Data item) {
        try {
            return Long.parseLong(item.getFile().getSize());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A thumbnail click opens the remote image in the picture viewer through onImageClick.
     */
    private void setOnClickImageFile(ImageView ivFile, Obj_Data file) {
        ivFile.setOnClickListener(v -> onImageClick(file, v));
    }

    /**
     * Queues a file for download by recording a status 0 row in DbAdapter under the given link,
     * then sets the item's status to 0 and refreshes. Status -1 inserts a new row, 1 updates the
     * existing row, 2 deletes the row by item id and inserts a fresh one, and any other status
     * only refreshes. Insert paths open the database in their branch and close it in the shared
     * tail.
     */
    public void setStatus(int position, String tokenFile) {
        Obj_File item = new Obj_File();
        if (listinfo.get(position).getStatus() == -1) {
            dbAdapter.open();
            item.setName(listinfo.get(position).getTitle());
            item.setStatus(0);
            item.setToken(tokenFile);
            item.setImg(listinfo.get(position).getImagePath());
            item.setName_course(model_course.get_title());
            item.setName_train(model_train.get_title());
            item.setId_course(model_course.get_uuid());
            item.setSize(listinfo.get(position).getFile().getSize());
            item.setTime(listinfo.get(position).getFile().getTime());
            item.setType(listinfo.get(position).getFile().getType());
            item.setId(listinfo.get(position).getUuid());
            item.setSort(listinfo.get(position).getSort());
            item.setId_train(model_train.get_uuid());
        } else if (listinfo.get(position).getStatus() == 1) {
            dbAdapter.open();
            dbAdapter.UPDATE_STATUS_DOWNLOAD(tokenFile, 0);
            dbAdapter.close();
            listinfo.get(position).setStatus(0);
            notifyDataSetChanged();
            return;
        } else if (listinfo.get(position).getStatus() == 2) {
            // The status 2 row is removed by item id and replaced with a new row whose status is
            // 0.
            dbAdapter.open();
            dbAdapter.DELETE_BYID_File(listinfo.get(position).getUuid());
            item.setName(listinfo.get(position).getTitle());
            item.setStatus(0);
            item.setToken(tokenFile);
            item.setName_course(model_course.get_title());
            item.setImg(listinfo.get(position).getImagePath());
            item.setName_train(model_train.get_title());
            item.setId_course(model_course.get_uuid());
            item.setSize(listinfo.get(position).getFile().getSize());
            item.setTime(listinfo.get(position).getFile().getTime());
            item.setType(listinfo.get(position).getFile().getType());
            item.setId(listinfo.get(position).getUuid());
            item.setId_train(model_train.get_uuid());
            item.setSort(listinfo.get(position).getSort());
        } else {
            notifyDataSetChanged();
            return;
        }
        item.setUser_id(sharedPreference.get_uuid());
        item.setImg_train(model_train.get_image_path());
        item.setCourse_img(model_course.get_image_path());
        item.setImg(listinfo.get(position).getImagePath());
        item.setDescription(listinfo.get(position).getDescription());
        // Only reached from insertFile's "0" or "-2" branch, so parseInt stores 0 or -2.
        item.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
        item.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
        item.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
        dbAdapter.INSERT_Files(item);
        dbAdapter.close();
        listinfo.get(position).setStatus(0);
        notifyDataSetChanged();
    }


    /**
     * Sets the action button for logged-in items priced "0" or "-2": status 3 wins even over a
     * complete file; then status 2 or a complete local copy gives the view or play style,
     * recording a missing database row as status 2; otherwise status 1, 0 and anything else give
     * the paused, queued and download styles. Other items keep the button as it was.
     */
    public void setStatusDownload(int position, ViewHolderDownloaded holderDownload) {
        if ((sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2")) || (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0"))) {
            String linkfile = "";
            try {
                linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File fl = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(linkfile), listinfo.get(position).getFile().getType());

            // Checked first, so an item in status 3 keeps the waiting style even when its local
            // copy is already complete.
            if (listinfo.get(position).getStatus() == 3) {
                holderDownload.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                holderDownload.tvDownload.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                holderDownload.tvDownload.setText("در حال دانلود");
            } else if (listinfo.get(position).getStatus() == 2 || (fl != null && fl.exists() && (fl.length() == fileSize(listinfo.get(position))))) {
                dbAdapter.open();
                int rowId = dbAdapter.getIdFileMediaByLink(linkfile);
                dbAdapter.close();
                if (rowId == 0) {
                    dbAdapter.open();
                    Obj_File item = new Obj_File();
                    item.setName(listinfo.get(position).getTitle());
                    item.setStatus(2);
                    item.setToken(linkfile);
                    item.setImg(listinfo.get(position).getImagePath());
                    item.setName_course(model_course.get_title());
                    item.setName_train(model_train.get_title());
                    item.setId_course(model_course.get_uuid());
                    item.setSize(listinfo.get(position).getFile().getSize());
                    item.setTime(listinfo.get(position).getFile().getTime());
                    item.setType(listinfo.get(position).getFile().getType());
                    item.setId(listinfo.get(position).getUuid());
                    item.setId_train(model_train.get_uuid());
                    item.setUser_id(sharedPreference.get_uuid());
                    item.setImg_train(model_train.get_image_path());
                    item.setSort(listinfo.get(position).getSort());
                    item.setCourse_img(model_course.get_image_path());
                    item.setImg(listinfo.get(position).getImagePath());
                    item.setCourse_img(model_course.get_image_path());
                    item.setDescription(listinfo.get(position).getDescription());
                    item.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    item.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                    item.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                    dbAdapter.INSERT_Files(item);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                }
                // Types 3 and 0 get the ic_view_white_new icon and view text; every other type
                // gets ic_play_online and play text.
                if (listinfo.get(position).getFile().getType() == 3 || listinfo.get(position).getFile().getType() == 0) {
                    holderDownload.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_view_white_new, 0);
                    holderDownload.tvDownload.setText("نمایش فایل");
                } else {
                    holderDownload.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_online, 0);
                    holderDownload.tvDownload.setText("پخش فایل");
                }
                holderDownload.tvDownload.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue_new));

            } else {
                // Status 1 gets the gray style with the pause icon, 0 the yellow style with the
                // wait icon, and any other value, such as -1, the download style.
                if (listinfo.get(position).getStatus() == 1) {
                    holderDownload.tvDownload.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray_new));
                    holderDownload.tvDownload.setText("متوقف شده");
                    holderDownload.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pause_white_new, 0);
                } else if (listinfo.get(position).getStatus() == 0) {
                    holderDownload.tvDownload.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                    holderDownload.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                    holderDownload.tvDownload.setText("صف دانلود");
                } else {
                    holderDownload.tvDownload.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_buy_file2));
                    holderDownload.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_file, 0);
                    holderDownload.tvDownload.setText("دانلود فایل");
                }
            }
        }
    }

    /**
     * Same decisions as the overload for ViewHolderDownloaded, applied to the accessible row's
     * tv_download; the play case also sets white text.
     */
    public void setStatusDownload(int position, ViewHolderPayedOrFree holderDownload) {
        if ((sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2")) || (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0"))) {
            String linkfile = "";
            try {
                linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File fl = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(linkfile), listinfo.get(position).getFile().getType());

            if (listinfo.get(position).getStatus() == 3) {
                holderDownload.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                holderDownload.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                holderDownload.tv_download.setText("در حال دانلود");
            } else if (listinfo.get(position).getStatus() == 2 || (fl != null && fl.exists() && (fl.length() == fileSize(listinfo.get(position))))) {
                dbAdapter.open();
                int rowId = dbAdapter.getIdFileMediaByLink(linkfile);
                dbAdapter.close();
                if (rowId == 0) {
                    dbAdapter.open();
                    Obj_File item = new Obj_File();
                    item.setName(listinfo.get(position).getTitle());
                    item.setStatus(2);
                    item.setToken(linkfile);
                    item.setImg(listinfo.get(position).getImagePath());
                    item.setName_course(model_course.get_title());
                    item.setName_train(model_train.get_title());
                    item.setId_course(model_course.get_uuid());
                    item.setSize(listinfo.get(position).getFile().getSize());
                    item.setTime(listinfo.get(position).getFile().getTime());
                    item.setType(listinfo.get(position).getFile().getType());
                    item.setId(listinfo.get(position).getUuid());
                    item.setId_train(model_train.get_uuid());
                    item.setUser_id(sharedPreference.get_uuid());
                    item.setImg_train(model_train.get_image_path());
                    item.setSort(listinfo.get(position).getSort());
                    item.setCourse_img(model_course.get_image_path());
                    item.setImg(listinfo.get(position).getImagePath());
                    item.setCourse_img(model_course.get_image_path());
                    item.setDescription(listinfo.get(position).getDescription());
                    item.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    item.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                    item.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                    dbAdapter.INSERT_Files(item);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                }
                if (listinfo.get(position).getFile().getType() == 3 || listinfo.get(position).getFile().getType() == 0) {
                    holderDownload.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_view_white_new, 0);
                    holderDownload.tv_download.setText("نمایش فایل");
                    holderDownload.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue_new));

                } else {
                    holderDownload.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_online, 0);
                    holderDownload.tv_download.setText("پخش فایل");
                    holderDownload.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue_new));
                    holderDownload.tv_download.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else {
                if (listinfo.get(position).getStatus() == 1) {
                    holderDownload.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray_new));
                    holderDownload.tv_download.setText("متوقف شده");
                    holderDownload.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pause_white_new, 0);
                } else if (listinfo.get(position).getStatus() == 0) {
                    holderDownload.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                    holderDownload.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                    holderDownload.tv_download.setText("صف دانلود");
                } else {
                    holderDownload.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_buy_file2));
                    holderDownload.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_file, 0);
                    holderDownload.tv_download.setText("دانلود فایل");
                }
            }
        }
    }

    /**
     * Cancels the tracked decryption task, if any; AsyncTask then calls onCancelled instead of
     * onPostExecute.
     */
    public void cancel_asyntask() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    /**
     * Opens an accessible file. For price "0" or "-2", a local copy with exactly fileSize bytes is
     * recorded and opened, through the running-service variant when PlayerService is active; a
     * missing or partial copy is queued with setStatus, optionally reported to IFreeFileService,
     * and the download list opens on this item. Any other price shows the buy dialog.
     */
    public void insertFile(List<Obj_Data> listinfo, final int position) {
        if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")) {
            String linkfile = "";
            try {
                linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File fl = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(linkfile), listinfo.get(position).getFile().getType());
            // A null result from the lookup counts as no local copy.
            if (fl != null && fl.exists() && fl.length() == fileSize(listinfo.get(position))) {
                dbAdapter.open();
                int rowId = dbAdapter.getIdFileMediaByLink(linkfile);
                dbAdapter.close();
                if (rowId == 0) {
                    dbAdapter.open();
                    Obj_File item = new Obj_File();
                    item.setName(listinfo.get(position).getTitle());
                    item.setStatus(2);
                    item.setToken(linkfile);
                    item.setImg(listinfo.get(position).getImagePath());
                    item.setName_course(model_course.get_title());
                    item.setName_train(model_train.get_title());
                    item.setId_course(model_course.get_uuid());
                    item.setSize(listinfo.get(position).getFile().getSize());
                    item.setTime(listinfo.get(position).getFile().getTime());
                    item.setType(listinfo.get(position).getFile().getType());
                    item.setId(listinfo.get(position).getUuid());
                    item.setSort(listinfo.get(position).getSort());
                    item.setId_train(model_train.get_uuid());
                    item.setUser_id(sharedPreference.get_uuid());
                    item.setImg_train(model_train.get_image_path());
                    item.setCourse_img(model_course.get_image_path());
                    item.setImg(listinfo.get(position).getImagePath());
                    item.setDescription(listinfo.get(position).getDescription());
                    item.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    item.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                    item.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());

                    dbAdapter.INSERT_Files(item);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                    // The list is refreshed only when a row was inserted, since status changed to
                    // 2.
                    notifyDataSetChanged();
                } else {
                    dbAdapter.open();
                    // An existing row keeps its status; only its watermarkable flag is refreshed
                    // from the current item.
                    dbAdapter.UPDATE_FILE(linkfile, listinfo.get(position).getFile().getWatermarkable());
                    dbAdapter.close();
                }

                // With the player service already running, voice files re-initialise it and other
                // playable types ask first whether to stop it.
                if (isMyServiceRunning(PlayerService.class)) {
                    play_file_whenservicerun(position, linkfile);
                } else {
                    play_file(position, linkfile);
                }
            } else {
                if (listinfo.get(position).isCheckFreeFile() && Global._isDoFreeFileServiceForItems) {
                    // Receives holderPayedOrFree, which the accessible row's click handlers set to
                    // the clicked holder before calling insertFile.
                    freeFileService.reqFreeFile(listinfo.get(position).getUuid(), linkfile, position, holderPayedOrFree, TYPE_FREE_FILE.DOWNLOAD, "");
                }
                setStatus(position, linkfile);
                notifyDataSetChanged();

                // The download list opens with this item's id after setStatus has queued it.
                Intent intent = new Intent(context, Act_ListDownload.class);
                intent.putExtra("id_file", listinfo.get(position).getUuid());
                context.startActivity(intent);
            }
        } else {
            showdialogBuy();
        }
    }

    /**
     * Compares class names against ActivityManager.getRunningServices; on recent Android versions
     * that call reports only the app's own services, which covers PlayerService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a complete local copy by type: 2 starts PlayerService with the startservicep action
     * and opens the pro or standard player screen as Global.playerIsPro decides, 1 opens the video
     * player with the decrypted link, 3 shows the PDF reader choice, and 0 opens the picture
     * viewer; other types do nothing.
     */
    private void play_file(int position, String linkfile) {
        if (listinfo.get(position).getFile().getType() == 2) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.startservicep");
            intent.putExtra("idfile", listinfo.get(position).getUuid());
            intent.putExtra("course_uuid", model_course.get_uuid());
            intent.putExtra("course_img", model_course.get_image_path());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("time_file", listinfo.get(position).getFile().getTime());
            intent.putExtra("size_file", listinfo.get(position).getFile().getSize());
            sharedPreference.setIdClassCurrent(model_course.get_uuid());
            context.startService(intent);
            Intent intent_voice = Global.playerIsPro() ? new Intent(context, Act_PlayFilePro.class) : new Intent(context, Act_PlayFile.class);
            context.startActivity(intent_voice);
        } else if (listinfo.get(position).getFile().getType() == 1) {
            Intent intent = new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", linkfile);
            intent.putExtra("name_course", model_course.get_title());
            intent.putExtra("name_train", model_train.get_title());
            intent.putExtra("name_file", listinfo.get(position).getTitle());
            intent.putExtra("id_file", listinfo.get(position).getUuid());
            intent.putExtra("id_train", model_train.get_uuid());
            intent.putExtra("id_course", model_course.get_uuid());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("course_img", model_course.get_image_path());
            intent.putExtra("img_file", listinfo.get(position).getImagePath());
            intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
            intent.putExtra("favVisibility", true);
            context.startActivity(intent);
        } else if (listinfo.get(position).getFile().getType() == 3) {
            show_pdffile(linkfile, listinfo, position);
        } else if (listinfo.get(position).getFile().getType() == 0) {
            intentToPic(linkfile, position);
        }
    }

    /**
     * Variant used while PlayerService runs: voice sends the init action instead of startservicep,
     * PDF and image open as in play_file, and every other type goes through dialog_stopservice.
     */
    private void play_file_whenservicerun(int position, String linkfile) {
        if (listinfo.get(position).getFile().getType() == 2) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.init");
            intent.putExtra("idfile", listinfo.get(position).getUuid());
            intent.putExtra("course_uuid", model_course.get_uuid());
            intent.putExtra("course_img", model_course.get_image_path());
            intent.putExtra("img_file", listinfo.get(position).getImagePath());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("time_file", listinfo.get(position).getFile().getTime());
            intent.putExtra("size_file", listinfo.get(position).getFile().getSize());
            sharedPreference.setIdClassCurrent(model_course.get_uuid());
            context.startService(intent);
            Intent intent_voice = Global.playerIsPro() ? new Intent(context, Act_PlayFilePro.class) : new Intent(context, Act_PlayFile.class);
            context.startActivity(intent_voice);
        } else if (listinfo.get(position).getFile().getType() == 3) {
            show_pdffile(linkfile, listinfo, position);
        } else if (listinfo.get(position).getFile().getType() == 0) {
            intentToPic(linkfile, position);
        } else {
            // Video and any type other than 2, 3 and 0 ask first whether to stop the running
            // playback.
            dialog_stopservice(position, listinfo.get(position).getFile().getType(), linkfile);
        }
    }

    /**
     * Stores the type in fileType because the confirm handler reads it from there; confirming
     * stops PlayerService and opens the file, declining only dismisses.
     */
    private void dialog_stopservice(int position, int fileType, String linkfile) {
        this.fileType = fileType;
        Dialog_CustomeInst = new Dialog_Custom(context, v -> onPlayOnlineClick(linkfile, position, v), v -> onStopServiceCancelClick(v));
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();
    }

    /**
     * Opens the picture viewer on one decrypted local link, passing it both as the token and as
     * the only URL in the list, with type 1 and the item's key number.
     */
    private void intentToPic(String link, int position) {
        ArrayList<String> valueList = new ArrayList<>();
        valueList.add(link);
        Intent intent_act = new Intent(context, Act_ShowPic_adpter.class);
        intent_act.putExtra("img_count", valueList.size());
        intent_act.putExtra("img_position", position);
        intent_act.putExtra("file_name", listinfo.get(position).getTitle());
        intent_act.putExtra("token", link);
        intent_act.putStringArrayListExtra("img_url", valueList);
        intent_act.putExtra("type", 1);
        intent_act.putExtra("key_number", listinfo.get(position).getFile().getKeyNumber());

        context.startActivity(intent_act);
    }

    /**
     * tokenFile and fileTitle are set here because a local read chosen in the sheet starts
     * DownloadFileAsync, which reads both.
     */
    private void show_pdffile(String tokenFile, List<Obj_Data> listinfo, int position) {
        this.tokenFile = tokenFile;
        fileTitle = listinfo.get(position).getTitle();
        showDialogPdfReader(position);
    }

    /**
     * Offers two ways to open the PDF: an external reader through
     * Global.openWithExternalPdfReaderGarvidor with the key and token, or a local decrypt into the
     * app's PDF folder followed by Pdfact.
     */
    private void showDialogPdfReader(final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_pdfreader, null);
        view.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.openWithExternalPdfReaderGarvidor(listinfo.get(position).getFile().getKeyNumber(), tokenFile, context);
            }
        });
        view.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A running task is cancelled first because the new one reuses the same adapter
                // fields.
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
                // Mode and type are set before execute, since doInBackground reads them when it
                // starts.
                pdfSaveMode = 0;
                downloadType = TYPE_DECRYPT.PDF.getValue();
                downloadTask = new DownloadFileAsync(listinfo.get(position).getFile().getKeyNumber());
                downloadTask.execute("");
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Sends the file at path token to the system print service: onLayout reports one document with
     * unknown page count unless cancelled, and onWrite copies the bytes unchanged into the
     * destination and reports all pages, or reports failure with the exception message.
     */
    private void printPdf(String token) {
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);
        String jobName = context.getString(R.string.app_name)
                + " Document";
        printManager.print(jobName, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                PrintDocumentInfo info = new PrintDocumentInfo.Builder("document.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build();
                callback.onLayoutFinished(info, true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                // try-with-resources closes both streams whether the copy finishes or throws.
                try (InputStream input = new FileInputStream(token);
                     OutputStream output = new FileOutputStream(destination.getFileDescriptor())) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift when
     * the spinner replaces it.
     */
    private void isLoadingOnline(CustomTextView tvName, AVLoadingIndicatorView pbName, Obj_Data file) {
        if (file.isLoadingOnline()) {
            tvName.setVisibility(View.INVISIBLE);
            pbName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            pbName.setVisibility(View.INVISIBLE);
        }
    }

    private void isLoadingDownload(CustomTextView tvName, AVLoadingIndicatorView pbName, Obj_Data file) {
        if (file.isLoadingDownload()) {
            tvName.setVisibility(View.INVISIBLE);
            pbName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            pbName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the HLS path when it is non-null and non-empty, else the online path, and records
     * the choice in playType, which playOnlineFile reads right after; the returned path is still
     * encrypted.
     */
    private String getPath(int position) {
        String linkfile;
        if (listinfo.get(position).getFile().getHls_path() == null || listinfo.get(position).getFile().getHls_path().equals("")) {
            linkfile = listinfo.get(position).getFile().getOnline_path();
            this.playType = TYPE_VIDEO.online;
        } else {
            linkfile = listinfo.get(position).getFile().getHls_path();
            this.playType = TYPE_VIDEO.hls;
        }
        return linkfile;

    }

    /**
     * Opens the picture viewer on a remote URL, without the token, type or key extras that
     * intentToPic passes for local copies.
     */
    private void intentToShowImage(String path) {
        Intent intent_act = new Intent(context, Act_ShowPic_adpter.class);
        intent_act.putExtra("img_count", 1);
        intent_act.putExtra("img_position", 0);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(path);
        intent_act.putStringArrayListExtra("img_url", arrayList);
        context.startActivity(intent_act);
    }

    /**
     * The link is decrypted before the dialog is shown and captured as a final local, because the
     * confirm lambda needs it to find the local copy.
     */
    private void showdialog_delete(final int position, final String id_file) {
        String linkfile = "";
        try {
            linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String finalLinkfile = linkfile;
        Dialog_CustomeInst = new Dialog_Custom(context, v -> onDeleteConfirmClick(finalLinkfile, position, id_file, v), v -> onDeleteCancelClick(v));
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void onFileClick(int position, View view) {
        onFileClick(position);
    }

    /**
     * Same access checks as the purchase row's buy button, used by both the locked row's item and
     * its button.
     */
    private void onFileClick(final int position) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        listener.Payment(Active_price);
                    }
                    return;
                } else if (model_course.getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                    return;
                } else if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    private void onBuyFileClick(int position, View view) {
        onFileClick(position);
    }

    /**
     * Stops PlayerService before asking, so playback ends even if the user then cancels the
     * delete.
     */
    private void onDeleteItemClick(int position, View view) {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            context.startService(intent);
        }
        showdialog_delete(position, listinfo.get(position).getUuid());
    }

    /**
     * Logged-in users get a payment sheet; the wallet option is made visible unless
     * isNotShowBuyBag is set, and both options open a payment screen with the item id, course id,
     * price and type "file".
     */
    private void onBagPayClick(int position, View view) {
        if (sharedPreference.isLoggedIn()) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.bottomsheetpayment, null);
            if (!sharedPreference.isNotShowBuyBag()) {
                view1.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                view1.findViewById(R.id.view).setVisibility(View.VISIBLE);
            }
            view1.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Dialog_Codeoffe_wallet.class);
                    intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                    intent.putExtra("product_uuid", model_course.get_uuid());
                    intent.putExtra("price", listinfo.get(position).getPrice());
                    intent.putExtra("type_param", "file");
                    context.startActivity(intent);
                }
            });
            view1.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Dialog_Codeoff.class);
                    intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                    intent.putExtra("price", listinfo.get(position).getPrice());
                    intent.putExtra("product_uuid", model_course.get_uuid());
                    intent.putExtra("type_param", "file");
                    context.startActivity(intent);
                }
            });
            mBottomSheetDialog = new BottomSheetDialog(context);
            mBottomSheetDialog.setContentView(view1);
            mBottomSheetDialog.show();
        } else {
            showdialog();
        }
    }

    private void onOnlinePlayClick(int position, View view) {
        playOnlineFile(position);
    }

    /**
     * Same access checks as onFileClick; the clicked holder is stored before insertFile so a
     * free-file request receives this row.
     */
    private void onDownloadPaidClick(int position, RecyclerView.ViewHolder holder, View view) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        listener.Payment(Active_price);
                    }
                    return;
                } else if (model_course.getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                    return;
                } else if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            holderPayedOrFree = ((ViewHolderPayedOrFree) holder);
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Identical to onDownloadPaidClick, wired to the accessible row's download button instead of
     * the whole row.
     */
    private void onPayFreeDownloadClick(int position, RecyclerView.ViewHolder holder, View view) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        listener.Payment(Active_price);
                    }
                    return;
                } else if (model_course.getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                    return;
                } else if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            holderPayedOrFree = ((ViewHolderPayedOrFree) holder);
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Saves a decrypted copy to Downloads in pdfSaveMode 1 for any file type: downloadType ends up
     * as the item's file type, overwriting the VOICE value set first, and doInBackground maps it
     * to an extension.
     */
    private void onVoiceDownloadClick(int position, View view) {
        downloadType = TYPE_DECRYPT.VOICE.getValue();
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        String linkfile = "";
        try {
            linkfile = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        tokenFile = linkfile;
        pdfSaveMode = 1;
        fileTitle = listinfo.get(position).getTitle();
        // This assignment replaces the VOICE value set at the top, so the item's file type alone
        // decides the extension.
        downloadType = listinfo.get(position).getFile().getType();
        downloadTask = new DownloadFileAsync(listinfo.get(position).getFile().getKeyNumber());
        downloadTask.execute("");
    }

    private void onOnlinePlayClick2(int position, View view) {
        playOnlineFile(position);
    }

    /**
     * Downloaded row click: same access checks as onFileClick, then insertFile opens the local
     * copy.
     */
    private void onAccessCheckClick(int position, View view) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        listener.Payment(Active_price);
                    }
                    return;
                } else if (model_course.getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                    return;
                } else if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Downloaded row's action button: same access checks, then insertFile.
     */
    private void onPurchaseClick(int position, View view) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        listener.Payment(Active_price);
                    }
                    return;
                } else if (model_course.getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                    return;
                } else if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Hands the favourite toggle to the host with the row's icon and spinner.
     */
    private void onFavClick(int position, ViewHolderDownloaded holder, View view) {
        listener.set_clicked_fav(position, listinfo, holder.ivFav, holder.pb_fav);

    }

    private void onImageClick(Obj_Data file, View view) {
        // The full image URL is the stored file base URL followed by the item's image path, as for
        // the thumbnail.
        String path = sharedPreference.get_file_url() + file.getImagePath();
        intentToShowImage(path);
    }

    /**
     * Opens the login screen and finishes the host activity, which setListener stored.
     */
    private void onLoginDialogClick(View view) {
        Dialog_CustomeInst.dismiss();
        Intent intent = new Intent(context, Act_Login.class);
        context.startActivity(intent);
        act_inst.finish();
    }

    /**
     * Deletes the local copy, with a toast only when deletion succeeds, then the database row by
     * item id in any case, and sets status -1 so the next bind shows the item as not downloaded.
     */
    private void onDeleteConfirmClick(String linkfile, int position, String id_file, View view) {
        Dialog_CustomeInst.dismiss();
        File fl;
        fl = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(linkfile), listinfo.get(position).getFile().getType());
        if (fl != null && fl.exists()) {
            if (fl.delete()) {
                Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();
            }
        }
        dbAdapter.open();
        dbAdapter.DELETE_BYID_File(id_file);
        dbAdapter.close();
        listinfo.get(position).setStatus(-1);
        notifyDataSetChanged();
    }

    private void onDeleteCancelClick(View view) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Streams a file: decrypts the HLS or online path, optionally reports to IFreeFileService,
     * then opens the video player with the base URL plus link and playType for type 1, the voice
     * dialog after storing the URL in preferences for type 2, or the online PDF screen for type 3.
     * Logged-out users get the login dialog; other types do nothing.
     */
    private void playOnlineFile(int position) {
        if (sharedPreference.isLoggedIn()) {
            String linkfile = "";
            try {
                // getPath runs before playType is read below, since it is what sets playType.
                linkfile = decrypte_link(getPath(position), listinfo.get(position).getFile().getKeyNumber());
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            if (listinfo.get(position).isCheckFreeFile() && Global._isDoFreeFileServiceForItems) {
                freeFileService.reqFreeFile(listinfo.get(position).getUuid(), linkfile, position, holderPayedOrFree, TYPE_FREE_FILE.PLAY_ONLINE, playType);
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                Intent intent = new Intent(context, Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url() + linkfile);
                intent.putExtra("id_file", listinfo.get(position).getUuid());
                intent.putExtra("type", playType);
                intent.putExtra("favVisibility", false);
                intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
                context.startActivity(intent);
            } else if (listinfo.get(position).getFile().getType() == 2) {
                Intent intent = new Intent(context, Dialog_Play_Voice.class);
                // The voice URL goes into preferences rather than the intent; Dialog_Play_Voice is
                // started with no extras.
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + linkfile);
                context.startActivity(intent);
            } else if (listinfo.get(position).getFile().getType() == 3) {
                Intent intent = new Intent(context, Act_Pdf_Online.class);
                intent.putExtra("pdfurl", sharedPreference.get_file_url() + linkfile);
                context.startActivity(intent);
            }
        } else {
            showdialog();
        }
    }

    /**
     * Confirm handler of dialog_stopservice: stops PlayerService if it still runs, then opens the
     * local copy by the type stored in fileType; type 2 has no branch here, and
     * play_file_whenservicerun handles voice itself without this dialog.
     */
    private void onPlayOnlineClick(String linkfile, int position, View view) {
        Dialog_CustomeInst.dismiss();
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            context.startService(intent);
        }
        int type = fileType;
        if (type == 1) {
            Intent intent = new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", linkfile);
            intent.putExtra("name_course", model_course.get_title());
            intent.putExtra("name_train", model_train.get_title());
            intent.putExtra("name_file", listinfo.get(position).getTitle());
            intent.putExtra("id_file", listinfo.get(position).getUuid());
            intent.putExtra("id_train", model_train.get_uuid());
            intent.putExtra("id_course", model_course.get_uuid());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("course_img", model_course.get_image_path());
            intent.putExtra("img_file", listinfo.get(position).getImagePath());
            intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
            intent.putExtra("favVisibility", true);
            context.startActivity(intent);
        } else if (type == 3) {
            show_pdffile(linkfile, listinfo, position);
        } else if (type == 0) {
            intentToPic(linkfile, position);
        }
    }

    /**
     * Declining leaves the running playback and does not open the file.
     */
    private void onStopServiceCancelClick(View view) {
        Dialog_CustomeInst.dismiss();
    }

}
