/*
 * Binds discussion messages to RecyclerView rows. Each row shows the author, avatar, category,
 * like and dislike counts with the current vote, an optional status label, a pin marker and,
 * depending on the attached file's type, a voice or video play control. onCreateViewHolder
 * inflates item_discuss, and ItemViewHolder looks up the row views once. onBindViewHolder fills
 * them and wires click handlers that read the list at the bound position. Vote clicks go to the
 * OnclickListener set through setListener; row clicks open Act_DiscussSingle. Play clicks go
 * through PlayFileClickListener, which checks the running services and may show a Dialog_Custom
 * kept in a shared field that the button listeners dismiss.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_Discuss extends RecyclerView.Adapter<Adapter_Discuss.ItemViewHolder> {

    /**
     * Backing list, used by reference. getData hands out this same object, clear empties it in
     * place, and onBindViewHolder writes a color index into its items.
     */
    private List<Obj_Message> listinfo;
    private Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * When 1, the status block is made visible on bind. Otherwise it is shown only if the stored
     * supporter flag is 1.
     */
    private int status;
    /**
     * When 1, rows show the product name and parent product name block; any other value hides it.
     */
    private int typevalue;
    /**
     * Read at click time by the like and dislike handlers, so setListener must run before a user
     * can vote on someone else's message.
     */
    private OnclickListener listener;
    /**
     * Holds whichever dialog was shown last. Both dialog builders overwrite it, and both button
     * listener classes dismiss through it.
     */
    private Dialog_Custom Dialog_CustomeInst;

    @Override
    public Adapter_Discuss.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_discuss, parent, false);
        return new ItemViewHolder(itemView, listener);
    }

    /**
     * status and typevalue stay fixed for the adapter's lifetime; only the list can be swapped
     * later, through setData.
     */
    public Adapter_Discuss(Context context, List<Obj_Message> listinfo, int status, int typevalue) {
        this.context = context;
        this.status = status;
        this.listinfo = listinfo;
        this.typevalue = typevalue;
        sharedPreference = new ClsSharedPreference(context);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_category_name;
        public TextView tv_tarin_name;
        public TextView tv_course_name;
        public View v_color;
        public TextView tv_date;
        public TextView tv_content;
        public TextView tv_Play_voice;
        public TextView tv_play_video;
        public TextView tv_name;
        public TextView tv_status;
        public ImageView iv_user;
        public LinearLayout cl_item;
        public ConstraintLayout cl_Play_video;
        public ConstraintLayout cl_Play_voice;
        public TextView tv_like;
        public RelativeLayout rl_status;
        public LinearLayout ll_time;
        public ImageView iv_video;
        public TextView tv_dislike;
        public TextView tv_title_file;
        public TextView tv_time_file;
        public AVLoadingIndicatorView progress_like;
        public AVLoadingIndicatorView progress_dislike;
        public RelativeLayout rl_parent_name;
        public ImageView ivPin;
        /**
         * Captured when the holder is created, so a listener set afterwards does not reach
         * existing holders; the bind code calls the adapter's field instead.
         */
        public final OnclickListener clickListener;

        public ItemViewHolder(View itemView, OnclickListener listener) {
            super(itemView);
            _bindViews(itemView);
            clickListener = listener;

        }

        private void _bindViews(View itemView) {

            tv_category_name = itemView.findViewById(R.id.tv_category_name);
            tv_tarin_name = itemView.findViewById(R.id.tv_tarin_name);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            v_color = itemView.findViewById(R.id.v_color);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_Play_voice = itemView.findViewById(R.id.tv_Play_voice);
            tv_play_video = itemView.findViewById(R.id.tv_play_video);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_user = itemView.findViewById(R.id.iv_user);
            cl_item = itemView.findViewById(R.id.cl_item);
            cl_Play_video = itemView.findViewById(R.id.cl_Play_video);
            cl_Play_voice = itemView.findViewById(R.id.cl_Play_voice);
            tv_like = itemView.findViewById(R.id.tv_like);
            rl_status = itemView.findViewById(R.id.rl_status);
            ll_time = itemView.findViewById(R.id.ll_time);
            iv_video = itemView.findViewById(R.id.iv_video);
            tv_dislike = itemView.findViewById(R.id.tv_dislike);
            tv_title_file = itemView.findViewById(R.id.tv_title_file);
            tv_time_file = itemView.findViewById(R.id.tv_time_file);
            progress_like = itemView.findViewById(R.id.progress_like);
            progress_dislike = itemView.findViewById(R.id.progress_dislike);
            rl_parent_name = itemView.findViewById(R.id.rl_parent_name);
            ivPin = itemView.findViewById(R.id.ivPin);
        }
    }


    @Override
    public void onBindViewHolder(final Adapter_Discuss.ItemViewHolder holder, final int position) {


        // Runs on every bind, so a recycled holder gets the size applied again.
        setsize(holder);


        // Colors cycle by row position, not by message. For example, position 4 gives 4 % 3 = 1,
        // so the row is green and color index 1 is stored; that index is later sent as img_color
        // to the detail screen.
        if (position % 3 == 0) {
            listinfo.get(position).setColor(0);
            holder.v_color.setBackgroundResource(R.drawable.shape_right_blue);
        } else if (position % 3 == 1) {
            holder.v_color.setBackgroundResource(R.drawable.shape_right_green);
            listinfo.get(position).setColor(1);
        } else if (position % 3 == 2) {
            holder.v_color.setBackgroundResource(R.drawable.shape_right_red);
            listinfo.get(position).setColor(2);
        }

        // Any typevalue other than 1 hides the product names, so recycled rows do not keep names
        // from an earlier message.
        if (typevalue == 1) {
            holder.rl_parent_name.setVisibility(View.VISIBLE);
            holder.tv_course_name.setText("" + listinfo.get(position).getProduct_name());
            holder.tv_tarin_name.setText(listinfo.get(position).getProduct_parent_name() + " _");
        } else {
            holder.rl_parent_name.setVisibility(View.GONE);
        }

        // A vote status of -1 means disliked and +1 means liked. Any other value, such as 0,
        // resets both views to gray, so a recycled row loses the previous message's highlight.
        if (listinfo.get(position).getVote_status() == -1) {
            holder.tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.red_fd5759));
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            holder.tv_like.setTextColor(context.getResources().getColor(R.color.gray_d6d6d6));

        } else if (listinfo.get(position).getVote_status() == +1) {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            holder.tv_like.setTextColor(context.getResources().getColor(R.color.green_049901));
            holder.tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.gray_d6d6d6));

        } else {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            holder.tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.gray_d6d6d6));
            holder.tv_like.setTextColor(context.getResources().getColor(R.color.gray_d6d6d6));
        }

        // The empty-string prefix turns the value into text. Passing an int straight to setText
        // would be read as a string resource id.
        holder.tv_category_name.setText("" + listinfo.get(position).getCategory());
        holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());
        holder.tv_like.setText("" + listinfo.get(position).getLikes_count());

        if (status == 1 || sharedPreference.getSupporter() == 1) {
            holder.rl_status.setVisibility(View.VISIBLE);
            // Status codes 0 to 5 each map to a label and a color. A code outside that range
            // leaves the text and color the recycled row already had.
            switch (listinfo.get(position).getStatus()) {
                case 0:
                    holder.tv_status.setText(R.string.unread);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.red_d84126));
                    break;
                case 1:
                    holder.tv_status.setText(R.string.read);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_4CAF50));
                    break;

                case 2:
                    holder.tv_status.setText(R.string.acceptt);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_4CAF50));
                    break;
                case 3:
                    holder.tv_status.setText(R.string.await);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.yellow_ffcd00));
                    break;
                case 4:
                    holder.tv_status.setText(R.string.reject);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.red_d84126));
                    break;
                case 5:
                    holder.tv_status.setText(R.string.unconnected);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue_2f80ed));
                    break;
            }
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }

        // When getIs_public() is 0, a suffix is appended to whatever text the status label holds
        // at this point. This also runs when the label was hidden.
        holder.tv_status.append(listinfo.get(position).getIs_public() == 0 ? " (خصوصی)" : "");
//====================================Glide=========================================
        if (listinfo.get(position).getUser().getAvatar().length() > 0) {
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getUser().getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .dontAnimate()
                    .into(holder.iv_user);
        } else {
            // Drops a load still pending for the message this row showed before.
            Glide.with(context).clear(holder.iv_user);
            holder.iv_user.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user_placeholder));
        }
        holder.tv_content.setText(listinfo.get(position).getDescription());
        // The displayed name is the first name and the family name joined by a space.
        holder.tv_name.setText(listinfo.get(position).getUser().getName() + " " + listinfo.get(position).getUser().getFamily());
        holder.tv_date.setText(listinfo.get(position).getCreated_at());

        // Sets up the attachment controls for this row's file type.
        setType(position, holder);
        // Handlers capture the position passed to this bind. A logged-in user voting on someone
        // else's message is handed to the listener, together with both vote views and the spinner
        // so it can redraw them. Tapping a vote on one's own message opens the detail screen
        // instead, and a guest gets the login prompt.
        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference.isLoggedIn()) {
                    if (!listinfo.get(position).getUser().getUuid().equals(sharedPreference.get_uuid())) {
                        listener.OnclickLike(position, listinfo, holder.tv_like, holder.tv_dislike, holder.progress_like);

                    } else {
                        Intent intent = new Intent(context, Act_DiscussSingle.class);
                        intent.putExtra("message_uuid", listinfo.get(position).getUuid());
                        intent.putExtra("img_color", listinfo.get(position).getColor());
                        context.startActivity(intent);
                    }
                } else
                    showdialogin();

            }
        });

        // Mirrors the like handler, but calls Onclickdislike and passes the dislike spinner.
        holder.tv_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference.isLoggedIn()) {
                    if (!listinfo.get(position).getUser().getUuid().equals(sharedPreference.get_uuid())) {
                        listener.Onclickdislike(position, listinfo, holder.tv_like, holder.tv_dislike, holder.progress_dislike);

                    } else {
                        Intent intent = new Intent(context, Act_DiscussSingle.class);
                        intent.putExtra("message_uuid", listinfo.get(position).getUuid());
                        intent.putExtra("img_color", listinfo.get(position).getColor());
                        context.startActivity(intent);
                    }
                } else
                    showdialogin();

            }
        });

        // Opens the detail screen whether or not the user is logged in, passing the message uuid
        // and the color index stored during this bind.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Act_DiscussSingle.class);
                intent.putExtra("message_uuid", listinfo.get(position).getUuid());
                intent.putExtra("img_color", listinfo.get(position).getColor());
                context.startActivity(intent);

            }
        });


        // Pinned messages (flag 1) show the pin icon; any other value hides it.
        if (listinfo.get(position).getIs_pinned() == 1)
            holder.ivPin.setVisibility(View.VISIBLE);
        else
            holder.ivPin.setVisibility(View.GONE);

    }

    /**
     * Chooses the attachment controls from the file type: 2 is voice, 1 is video, and anything
     * else hides both play containers, the duration row and the icon. Each visible branch sets
     * both containers, so a recycled row does not show the other kind.
     */
    public void setType(int position, final Adapter_Discuss.ItemViewHolder holder) {
        if (listinfo.get(position).getFile().getType() == 2) {
            holder.cl_Play_voice.setVisibility(View.VISIBLE);
            holder.cl_Play_video.setVisibility(View.GONE);
            holder.iv_video.setVisibility(View.VISIBLE);
            holder.iv_video.setImageResource(R.drawable.ic_mic_red_24dp);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_title_file.setText(R.string.voice_file);
            // The duration text is a fixed label followed by the file's time value as returned.
            holder.tv_time_file.setText("مدت:" + listinfo.get(position).getFile().getTime());
            // Value 2 makes the click check for a running player before playing.
            holder.tv_Play_voice.setOnClickListener(new PlayFileClickListener(Adapter_Discuss.this, position, 2));

        } else if (listinfo.get(position).getFile().getType() == 1) {
            holder.cl_Play_video.setVisibility(View.VISIBLE);
            holder.cl_Play_voice.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_title_file.setText(R.string.videoo_file);
            holder.iv_video.setVisibility(View.VISIBLE);
            holder.tv_time_file.setText("مدت:" + listinfo.get(position).getFile().getTime());
            holder.tv_play_video.setOnClickListener(new PlayFileClickListener(Adapter_Discuss.this, position, 1));

        } else {
            holder.cl_Play_voice.setVisibility(View.GONE);
            holder.cl_Play_video.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_video.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the shared list in place, so anyone holding getData's reference also sees it empty.
     * It does not notify the RecyclerView, so the caller must call a notify method afterwards.
     */
    public void clear() {
        listinfo.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up on the next bind.
     */
    public List<Obj_Message> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Sized from the current list, so after clear or setData it reflects the change only once
        // the caller notifies.
        return listinfo.size();
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the view. Later clear
     * calls empty the new list.
     */
    public void setData(List<Obj_Message> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Replaces the vote callback used by click handlers already attached, because they read the
     * adapter field when clicked.
     */
    public void setListener(OnclickListener listenerr) {
        listener = listenerr;
    }

    /**
     * Each callback gets the whole list and the tapped position so the handler can update that
     * message. It also gets both vote views and the matching spinner so it can redraw the row.
     */
    public interface OnclickListener {
        void OnclickLike(int position, List<Obj_Message> listinfo, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView progress);

        void Onclickdislike(int position, List<Obj_Message> listinfo, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView progress);
    }

    /**
     * Width and height both become Global.getSizeScreen divided by 8 using integer division, which
     * keeps the avatar square. For example, 1080 gives 135.
     */
    public void setsize(ItemViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.iv_user.getLayoutParams();
        layoutParams.width = Global.getSizeScreen(context) / 8;
        layoutParams.height = Global.getSizeScreen(context) / 8;
        holder.iv_user.setLayoutParams(layoutParams);
    }

    // value 0: confirm closing the running player, 1: play video, 2: play voice
    class PlayFileClickListener implements View.OnClickListener {
        /**
         * position is fixed at construction and indexes listinfo only when clicked, so it reads
         * whichever item occupies that index at that moment.
         */
        Adapter_Discuss adapter_discuss;
        int position;
        int value;

        public PlayFileClickListener(Adapter_Discuss adapterDiscuss, int position, int value) {
            adapter_discuss = adapterDiscuss;
            this.position = position;
            this.value = value;
        }

        @Override
        public void onClick(View v) {

            switch (value) {
                // Reached from the confirm button of showdialog. The service is stopped only if it
                // is still running at that moment; the voice screen opens either way.
                case 0:
                    Dialog_CustomeInst.dismiss();
                    if (isMyServiceRunning(PlayerService.class)) {
                        Intent stopIntent = new Intent(context, PlayerService.class);
                        // The stop is requested by sending an action string on a start intent to
                        // the service, not by calling stopService.
                        stopIntent.setAction("garvidor.company.training.component.action.stopservicep");
                        context.startService(stopIntent);
                    }
                    Intent voiceIntent = new Intent(context, Dialog_Play_Voice.class);
                    // The voice URL goes through shared preferences rather than an intent extra.
                    // It is written before startActivity, so it is in place when the voice screen
                    // opens.
                    sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                    context.startActivity(voiceIntent);
                    break;
                // The video plays from the stored base URL plus the file path, marked as online
                // for the player.
                case 1:
                    Intent intent = new Intent(context, Act_VideoPlayer.class);
                    intent.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                    intent.putExtra("type", "online");
                    context.startActivity(intent);
                    break;
                case 2:
                    // Plays directly when no PlayerService is running. Otherwise it asks first,
                    // and confirming leads to case 0 for the same position.
                    if (!isMyServiceRunning(PlayerService.class)) {

                        Intent intent2 = new Intent(context, Dialog_Play_Voice.class);
                        sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                        context.startActivity(intent2);
                    } else {
                        showdialog(position);
                    }
                    break;
            }


        }
    }

    /**
     * Scans the running services with no count limit and matches by fully qualified class name. On
     * Android 8 and later, getRunningServices reports only the calling app's own services.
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

    // value 1 opens the login screen; the others only close the dialog
    class DialogButtonListener implements View.OnClickListener {
        Adapter_Discuss adapter_discuss;
        int value;

        public DialogButtonListener(Adapter_Discuss adapterDiscuss, int value) {
            adapter_discuss = adapterDiscuss;
            this.value = value;
        }

        @Override
        public void onClick(View v) {

            switch (value) {
                case 0:
                    Dialog_CustomeInst.dismiss();

                    break;

                case 1:
                    Dialog_CustomeInst.dismiss();
                    // The dialog is dismissed first, then the login screen is started from the
                    // adapter's context.
                    Intent intent = new Intent(context, Act_Login.class);
                    context.startActivity(intent);

                    break;

                case 2:
                    Dialog_CustomeInst.dismiss();
                    break;
            }

        }
    }

    /**
     * Builds the close-player confirmation. The confirm button runs PlayFileClickListener case 0
     * for the same position, and the cancel button only dismisses. The new dialog replaces the
     * shared field, which both buttons then dismiss.
     */
    private void showdialog(final int position) {
        Dialog_CustomeInst = new Dialog_Custom(context, new PlayFileClickListener(Adapter_Discuss.this, position, 0), new DialogButtonListener(Adapter_Discuss.this, 0));
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    /**
     * Login prompt for guests. Confirm (value 1) dismisses and opens Act_Login; cancel (value 2)
     * only dismisses.
     */
    private void showdialogin() {

        Dialog_CustomeInst = new Dialog_Custom(context, new DialogButtonListener(Adapter_Discuss.this, 1), new DialogButtonListener(Adapter_Discuss.this, 2));
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }
}
