/*
 * A full-screen activity shown as a dialog, in which the user picks a sort order that is returned
 * to the caller. Tapping like or newest builds a result Intent with a fixed display name and an
 * integer type (3 or 0) and finishes with RESULT_OK. Back finishes without setting a result, so
 * the caller receives Android's default RESULT_CANCELED. The three views are wired through
 * SortDialogClickListener with the indices 0, 1 and 2, and that listener calls the static handle
 * methods.
 */
package garvidor.companyapp.training.Base_Partion.Result.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

import sortdialog.SortDialogClickListener;

public class Dialog_Sort extends AppCompatActivity {
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    public TextView titleView;

    // Entry points used by SortDialogClickListener
    public static void handleLikeClick(Dialog_Sort sort, View view) {
        sort.onLikeClick(view);
    }

    public static void handleBackClick(Dialog_Sort sort, View view) {
        sort.onBackClick(view);
    }

    public static void handleNewestClick(Dialog_Sort sort, View view) {
        sort.onNewestClick(view);
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is
     * inflated.
     */
    private void _bindViews() {
        this.titleView = this.findViewById(R.id.tv_title);
        this.findViewById(R.id.iv_back).setOnClickListener(new SortDialogClickListener(this, 0));
        this.findViewById(R.id.tv_like).setOnClickListener(new SortDialogClickListener(this, 1));
        this.findViewById(R.id.tv_newest).setOnClickListener(new SortDialogClickListener(this, 2));
    }

    private void onBackClick(View view) {
        Back();
    }

    private void onLikeClick(View view) {
        tv_like();
    }

    private void onNewestClick(View view) {
        tv_newest();
    }


    /**
     * overridePendingTransition right after finish sets this exit animation; the like and newest
     * paths finish without it and use the default transition.
     */
    public void Back() {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched and centred before setContentView, so the layout fills the
        // screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dilotg_sort);
        _bindViews();
        contInst = Dialog_Sort.this;


        // Orientation is locked to portrait only on versions below Android O (API 26); newer
        // versions keep whatever the manifest or theme gives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        sharedPreference = new ClsSharedPreference(contInst);
        titleView.setText(R.string.choose);

    }




    /**
     * Returns type 3 with a fixed name string; the caller reads the extras "name" and "type".
     */
    public void tv_like() {
        Intent intent = new Intent();
        intent.putExtra("name", "محبوب ترین ها");
        intent.putExtra("type", 3);
        ((Activity) contInst).setResult(Activity.RESULT_OK, intent);
        ((Activity) contInst).finish();
    }

    /**
     * Returns type 0 with a fixed name string under the same extras as tv_like.
     */
    public void tv_newest() {
        Intent intent = new Intent();
        intent.putExtra("name", "جدید ترین ها");
        intent.putExtra("type",0);
        ((Activity) contInst).setResult(Activity.RESULT_OK, intent);
        ((Activity) contInst).finish();

    }






}
