/*
 * Lets the user choose whether to send a text, voice or video message, and opens Act_UploadMessage
 * with the matching "type" extra. product_uuid, webinar_uuid and type_product are copied from this
 * activity's intent and passed on unchanged. Clicks reach the private handlers through
 * SelectTypeClickListener, which receives index 0 to 3 and calls the static forward methods. The
 * static act_selectType field holds the last created instance for getInstance.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.R;

public class Act_SelectType extends AppCompatActivity {
    public TextView tv_title;
    public View rl_voice;
    /**
     * Assigned in onCreate and never cleared here, so getInstance returns the most recently
     * created instance until another replaces it.
     */
    public static Act_SelectType act_selectType;
    private Context continst;
    private String product_uuid;
    private int type_product;
    private String webinar_uuid;

    // Entry points used by SelectTypeClickListener
    public static void forwardTextClick(Act_SelectType type, View view) {
        type.onTextClick(view);
    }

    public static void forwardVideoClick(Act_SelectType type, View view) {
        type.onVideoClick(view);
    }

    public static void forwardBackClick(Act_SelectType type, View view) {
        type.onBackClick(view);
    }

    public static void forwardVoiceClick(Act_SelectType type, View view) {
        type.onVoiceClick(view);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void _bindViews() {
        tv_title = this.findViewById(R.id.tv_title);
        rl_voice = this.findViewById(R.id.rl_voice);
        View rl_text = this.findViewById(R.id.rl_text);
        // Each view gets its own listener built with a distinct index: text 0, voice 1, video 2,
        // back 3.
        rl_text.setOnClickListener(new SelectTypeClickListener(this, 0));
        rl_voice.setOnClickListener(new SelectTypeClickListener(this, 1));
        View rl_video = this.findViewById(R.id.rl_video);
        rl_video.setOnClickListener(new SelectTypeClickListener(this, 2));
        View iv_back = this.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new SelectTypeClickListener(this, 3));
    }

    public static Act_SelectType getInstance() {
        return act_selectType;
    }

    private void onTextClick(View v) {
        rl_text();
    }

    private void onVoiceClick(View v) {
        rl_voice();
    }

    private void onVideoClick(View v) {
        rl_video();
    }

    private void onBackClick(View v) {
        ivback();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_type);
        _bindViews();
        this.continst = this;
        act_selectType = this;
        tv_title.setText(R.string.send_message);
        // A missing uuid extra reads as null and is forwarded to the upload screen as null.
        product_uuid = this.getIntent().getStringExtra("product_uuid") ;
        webinar_uuid = getIntent().getStringExtra("webinar_uuid") ;
        // type_product falls back to 0 when the extra is absent.
        type_product = getIntent().getIntExtra("type_product",0);

        // Defaults to false, so the voice option stays visible unless the caller asks to hide it.
        boolean hide_voice = getIntent().getBooleanExtra("hide_voice",false);
        if (hide_voice)
        {
            rl_voice.setVisibility(View.GONE);
        }

    }

    /**
     * This activity is not finished here, so returning from the upload screen lands back on this
     * chooser.
     */
    public void rl_text() {
        Intent res_to_mess = new Intent(this.continst, Act_UploadMessage.class);
        res_to_mess.putExtra("type", "text");
        res_to_mess.putExtra("product_uuid", product_uuid);
        res_to_mess.putExtra("webinar_uuid", webinar_uuid)    ;
        res_to_mess.putExtra("type_product", type_product);
        this.startActivity(res_to_mess);
    }

    /**
     * Same extras as rl_text, except that the type is "video".
     */
    public void rl_video() {
        Intent res_to_mess = new Intent(this.continst, Act_UploadMessage.class);
        res_to_mess.putExtra("type", "video");
        res_to_mess.putExtra("product_uuid", product_uuid);
        res_to_mess.putExtra("webinar_uuid", webinar_uuid)    ;
        res_to_mess.putExtra("type_product", type_product);
        this.startActivity(res_to_mess);
    }

    /**
     * Same extras as rl_text, except that the type is "voice"; only reachable while rl_voice is
     * visible.
     */
    public void rl_voice() {
        Intent res_to_mess = new Intent(this.continst, Act_UploadMessage.class);
        res_to_mess.putExtra("type", "voice");
        res_to_mess.putExtra("product_uuid", product_uuid);
        res_to_mess.putExtra("webinar_uuid", webinar_uuid);
        res_to_mess.putExtra("type_product", type_product);
        this.startActivity(res_to_mess);
    }

    public void ivback() {
        this.finish();
        // Called after finish so the closing transition uses the scale animations instead of the
        // default one.
        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
