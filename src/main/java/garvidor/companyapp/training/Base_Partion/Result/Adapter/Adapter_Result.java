/*
 * Lists result posts in a RecyclerView, each row showing the author's round avatar, name, date,
 * text, course names, like count and a horizontal strip of attached pictures run by its own
 * Adapter_image_list. A tap on the heart goes through a PushSwitchClickListener built with code 6.
 * handleLikeClick forwards to onLikeClick, which hands the row to the OnclickListener from
 * setListener when the user is logged in, and otherwise opens a login prompt whose buttons are
 * ResultAdapterClickListener instances. setData and setListener must both come first, since the
 * list and the listener stay null until set.
 */
package garvidor.companyapp.training.Base_Partion.Result.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Course.Adapter.PushSwitchClickListener;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Result.model.Obj_Result;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Result
  extends RecyclerView.Adapter<Adapter_Result.ItemViewHolder>
{
  
  /**
   * Only the most recent login prompt is kept, so the button handlers dismiss that one.
   */
  private Dialog_Custom Dialog_CustomeInst;
  
  /**
   * Overwritten on every bind; each row keeps its own adapter through its RecyclerView, not
   * through this field.
   */
  private Adapter_image_list adapter_image_list;
  
  private Context continst;
  
  
  private List<Obj_Result> list_info;
  private OnclickListener listener;

  /**
   * Scratch copy of the current row's files, replaced on every bind.
   */
  private List<Obj_Data.Obj_File> listinfo;
  
  private ClsSharedPreference sharedPreference;
  
  public class ItemViewHolder
    extends RecyclerView.ViewHolder
  {
    
    public TextView contentText;
    
    public TextView courseNameText;
    
    public TextView dateText;
    
    public ImageView likeImage;
    
    public AVLoadingIndicatorView loadingView;
    
    public TextView nameText;
    
    public RecyclerView picList;
    /**
     * Copied from the adapter when the holder is created, so a later setListener does not change
     * it; onLikeClick reads the adapter's field instead.
     */
    public final OnclickListener clickListener;
    
    public TextView trainNameText;



      public TextView voteText;
    
    public ImageView userImage;
    
    public ItemViewHolder(@NonNull View view, OnclickListener listener) {
      super(view);
      clickListener = listener;
      _bindViews(view);
    }
    
    
    
    private void _bindViews(View view) {
      userImage = view.findViewById(R.id.iv_user);
      contentText = view.findViewById(R.id.tv_content);
      nameText = view.findViewById(R.id.tv_name);
      dateText = view.findViewById(R.id.tv_date);
      trainNameText = view.findViewById(R.id.tv_tarin_name);
      courseNameText = view.findViewById(R.id.tv_course_name);
      voteText = view.findViewById(R.id.tv_vote);
      likeImage = view.findViewById(R.id.iv_like);
      picList = view.findViewById(R.id.rv_list_pic);
      loadingView = view.findViewById(R.id.AVLLoading);


    }
    
  }
  
  // Entry points used by the click listener classes
  public static void handleLoginClick(Adapter_Result adapter, View view) {
    adapter.onDialogLoginClick(view);
  }

  public static void handleCancelClick(Adapter_Result adapter, View view) {
    adapter.onDialogCancelClick(view);
  }

  public static void handleLikeClick(Adapter_Result adapter, int position, ItemViewHolder holder, View view) {
    adapter.onLikeClick(position, holder, view);
  }
  
  public Adapter_Result(Context continst) {
    this.continst = continst;
    this.sharedPreference = new ClsSharedPreference(continst);
  }

  /**
   * The logged-in check runs at tap time, so logging in while the list is open takes effect on the
   * next tap without a rebind.
   */
  private void onLikeClick(int position, ItemViewHolder holder, View view) {
    if (sharedPreference.isLoggedIn()) {
      listener.OnclickLike(position, list_info, holder.likeImage, holder.loadingView);
    } else {
      showdialog();
    }
  }

  private void onDialogLoginClick(View view) {
    Dialog_CustomeInst.dismiss();
    Intent intent = new Intent(continst, Act_Login.class);
    continst.startActivity(intent);
  }

  private void onDialogCancelClick(View view) {
    Dialog_CustomeInst.dismiss();
  }
  
  private void showdialog() {
    // Index 0 sends the OK button to onDialogLoginClick, and index 1 sends cancel to
    // onDialogCancelClick.
    Dialog_CustomeInst = new Dialog_Custom(continst, new ResultAdapterClickListener(this, 0), new ResultAdapterClickListener(this, 1));
    Dialog_CustomeInst.setTitle("حساب کاربری");
    Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
    Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
    Dialog_CustomeInst.setCancelText("بیخیال");
    Dialog_CustomeInst.show();
  }
  
  /**
   * Empties the list without notifying the RecyclerView.
   */
  public void clear() {
    list_info.clear();
  }

  public List<Obj_Result> getData() {
    return list_info;
  }
  
  @Override
  public int getItemCount() {
    return list_info.size();
  }
  
  
  @Override
  public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
    adapter_image_list = new Adapter_image_list(this.continst);
    // A fresh list is filled on each bind, so the nested adapter never holds the Obj_Result's own
    // file list.
    listinfo = new ArrayList<>();
    holder.picList.setHasFixedSize(true);
    holder.picList.setNestedScrollingEnabled(true);
    // A grid with one row in the horizontal direction gives a single line of pictures that scrolls
    // sideways.
    holder.picList.setLayoutManager(new Global.RtlGridLayoutManager(this.continst, 1, RecyclerView.HORIZONTAL, false));
      // Rows whose result has no files drop the pictures a recycled row showed.
      if (list_info.get(position).getFile() != null) {
        listinfo.addAll(this.list_info.get(position).getFile());
        adapter_image_list.setData(this.listinfo);
        holder.picList.setAdapter(adapter_image_list);
      } else {
        holder.picList.setAdapter(null);
      }
    ViewGroup.LayoutParams layoutParams = holder.userImage.getLayoutParams();
    // A screen size of 1080 gives a 180 by 180 pixel avatar.
    layoutParams.height = (Global.getSizeScreen(continst) / 6);
    layoutParams.width = (Global.getSizeScreen(continst) / 6);
    holder.userImage.setLayoutParams(layoutParams);
    // String concatenation keeps setText on its text overload, so a numeric count is never read as
    // a resource id.
    holder.voteText.setText("" + list_info.get(position).getLikes_count());
    holder.courseNameText.setText("" + list_info.get(position).getProduct_name());
    holder.trainNameText.setText(list_info.get(position).getProduct_parent_name() + " _");

    // Only status 1 shows the red heart; any other value, including 0, shows the gray outline.
    if (list_info.get(position).getVote_status() == 1) {
      holder.likeImage.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_heart_like_red_18dp));
      holder.voteText.setTextColor(continst.getResources().getColor(R.color.red_fd5759));

    }else{
      holder.likeImage.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_heart_dislike_outline_18dp));
      holder.voteText.setTextColor(continst.getResources().getColor(R.color.gray_afafaf));

    }

      // getUser() must not be null, here and for the name line below.
      Glide.with(continst)
              .load(sharedPreference.get_file_url() + list_info.get(position).getUser().getAvatar())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.drawable.ic_user_result)
              .dontAnimate()
              .circleCrop()
              .into(holder.userImage);

      holder.contentText.setText(list_info.get(position).getDescription());
      holder.nameText.setText(list_info.get(position).getUser().getName() + " " + list_info.get(position).getUser().getFamily() + " _");
      holder.dateText.setText(list_info.get(position).getCreated_at());

      // The position is captured at bind time, and the listener is replaced on every rebind.
      holder.likeImage.setOnClickListener(new PushSwitchClickListener(this, position,holder,6));
     }

    @NonNull
  @Override
  public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(continst).inflate(R.layout.item_result, viewGroup, false);
    return new ItemViewHolder(view, listener);
  }
  
  public void setData(List<Obj_Result> list_info) {
    this.list_info = list_info;
  }

  public void setListener(OnclickListener listener){
      this.listener=listener;
  }
    public interface OnclickListener{
         /**
          * Receives the tapped position, the whole result list, and that row's heart and loading
          * views.
          */
         void OnclickLike(int position, List<Obj_Result> list_info, ImageView img, AVLoadingIndicatorView loadingIndicatorView);
    }

}
