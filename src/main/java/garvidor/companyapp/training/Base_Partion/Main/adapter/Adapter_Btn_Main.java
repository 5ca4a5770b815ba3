/*
 * Lays out the main-screen menu buttons as cells sized to a third of the usable width, each
 * showing a title, an icon, a tinted background and an optional badge. Taps on the cell and on its
 * title both go through one onClick. That method checks in order: a required but missing login
 * opens a login dialog, and items marked soon show a toast. A "type" extra of dictionary or quiz
 * starts that module, and anything else starts the item's own intent. setData must supply the list
 * and the AppDictionary and AppQuiz instances before binding or clicks, since those paths read
 * them.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;

import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Btn;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Btn_Main extends RecyclerView.Adapter<Adapter_Btn_Main.ViewHolder> {
    /**
     * Scales the computed cell width into the cell height; at 1 the cells are square.
     */
    private final float aspectRatioHeight = 1;
    private Context continst;
    private List<Obj_Btn> listinfo;
    private ClsSharedPreference sharedPreference;
    private Dialog_Custom Dialog_CustomeInst;
    private AppDictionary appDictionary;
    private AppQuiz appQuiz;
    private int marginPage;
    private int marginItem;


    public Adapter_Btn_Main(Context context) {
        continst = context;
        sharedPreference = new ClsSharedPreference(context);
        // Converts the dimens to pixels once. The item margin is twice _6mdp, truncated, times
        // three, and the page margin is twice _4mdp. For example, 12 px and 8 px give 72 and 16.
        marginItem = (int) (context.getResources().getDimension(R.dimen._6mdp) * 2) * 3;
        marginPage = (int) (context.getResources().getDimension(R.dimen._4mdp) * 2);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;// inflate the item Layout
         // View type 2 inflates the horizontal button layout; type 1, and any other value,
         // inflates the regular one.
         if (viewType == 2)
            v = LayoutInflater.from(continst).inflate(R.layout.item_btn_horizental, parent, false);
        else
            v = LayoutInflater.from(continst).inflate(R.layout.item_btn, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.clickArea.getLayoutParams();

        // With 1080 from Global.getSizeScreen and the margins above, (1080 - 72 - 16) / 3 = 330,
        // which becomes the cell height. Only the height is changed.
        int width = (Global.getSizeScreen(continst) - marginItem - marginPage) / 3;
        width = (int) (width * aspectRatioHeight);
        layoutParams.height = width;

        holder.clickArea.setLayoutParams(layoutParams);

        holder.tvTitle.setText(listinfo.get(position).title);
        // A bgcolor of 0 means no tint. Clearing the filter keeps a recycled view from showing the
        // previous item's tint.
        if (listinfo.get(position).bgcolor != 0)
            holder.ivBg.setColorFilter(listinfo.get(position).bgcolor);
        else
            holder.ivBg.clearColorFilter();
        holder.ivIcon.setImageDrawable(listinfo.get(position).icon);

        holder.clickArea.setOnClickListener(view -> handleFirstClick(position, view));
        holder.tvTitle.setOnClickListener(view -> handleSecondClick(position, view));

        if (listinfo.get(position).hasBadge) {
            holder.vBadge.setVisibility(View.VISIBLE);
        } else
            holder.vBadge.setVisibility(View.GONE);
    }

    /**
     * Act_Main.isHorizentalView decides, position by position, which of the two layouts
     * onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        if (Act_Main.isHorizentalView(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * The intent's "type" extra is checked before the intent is started, so dictionary and quiz
     * items never start their own intent. Both of those branches cast the constructor context to
     * Activity, so it has to be one.
     */
    private void onClick(int position) {
        if (listinfo.get(position).forceLogin && !sharedPreference.isLoggedIn())
            showdialogin(continst);
        else if (listinfo.get(position).soon) {
            Toast.makeText(continst,"بزودی", Toast.LENGTH_SHORT).show();

        }
        else if (listinfo.get(position).intent.getStringExtra("type")!=null && listinfo.get(position).intent.getStringExtra("type").equals("dictionary")){//go to dictionary
            appDictionary.init(continst);

            OptionDic.start((Activity) continst,sharedPreference.getBaseUrlDictionary()
                    ,"DICTIONARY_APP_ID_PLACEHOLDER",
                    20);

        }else if (listinfo.get(position).intent.getStringExtra("type")!=null && listinfo.get(position).intent.getStringExtra("type").equals("quiz")){//go to quiz
            appQuiz.init(continst);
            Option.start((Activity) continst,sharedPreference.getApiUrl()
                    ,sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),
                    "");

        }
        else {
            Intent intent=listinfo.get(position).intent;
            continst.startActivity(intent);
        }
    }
    /**
     * Runs as the dialog's OK action. The dialog it dismisses is the one last stored by
     * showdialogin.
     */
    private void handleLoginClick(Context context, View view) {
        Dialog_CustomeInst.dismiss();
        context.startActivity(new Intent(continst, Act_Login.class));
    }

    /**
     * Let code outside the adapter trigger the same handling as a tap on the cell or on the title.
     */
    public static void onFirstClick(Adapter_Btn_Main adapter, int position, View view) {
        adapter.handleFirstClick(position, view);
    }

    public static void onSecondClick(Adapter_Btn_Main adapter, int position, View view) {
        adapter.handleSecondClick(position, view);
    }

    private void handleFirstClick(int position, View view) {
        onClick(position);
    }

    private void handleSecondClick(int position, View view) {
        onClick(position);
    }

    /**
     * Each call builds a new Dialog_Custom and stores it in the field that both buttons dismiss.
     * OK also opens Act_Login, while cancel only closes the dialog.
     */
    private void showdialogin(Context context) {
        Dialog_CustomeInst = new Dialog_Custom(continst, view -> handleLoginClick(context, view), new View.OnClickListener() {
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

    public List<Obj_Btn> getData() {
        return listinfo;
    }

    /**
     * Replaces the list and the two module instances together. Notifying the RecyclerView of the
     * change is left to the caller.
     */
    public void setData(List<Obj_Btn> data, AppDictionary appDictionary, AppQuiz appQuiz) {
        this.listinfo = data;
        this.appDictionary = appDictionary;
        this.appQuiz = appQuiz;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public ImageView ivBg;
        public TextView tvTitle;
        public View clickArea;
        public View vBadge;


        public ViewHolder(@NonNull View v) {
            super(v);
            _bindViews(v);
        }

        /**
         * Both item layouts must contain these ids, because the same lookups run for either view
         * type.
         */
        private void _bindViews(View v) {
            vBadge = v.findViewById(R.id.vBadge);
            ivIcon = v.findViewById(R.id.ivIcon);
            ivBg = v.findViewById(R.id.ivBg);
            tvTitle = v.findViewById(R.id.tvTitle);
            v.findViewById(R.id.llItem);
            clickArea = v.findViewById(R.id.llOnClick);
        }

    }
}
