/*
 * Builds a title-less dialog with a transparent background from comp_dialog_richtext, whose
 * message is rendered as RichText. It comes in a single-button form with the close area hidden or
 * a two-button form with it shown. Both constructors inflate the layout, bind views with
 * _bindViews, then re-render whatever text the message view already holds. Tapping embedded media
 * starts either the video player or the picture viewer, through click logic repeated in both
 * constructors and in setMessag. When no cancel listener is passed, a default listener dismisses
 * the dialog through the dialog field.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.R;

public class Dialog_Custom_RichText extends Dialog {

    public Dialog_Custom_RichText(@NonNull Context context) {
        super(context);
    }

    public static final int ICON_WARNING   = 1;
    public static final int ICON_WARNING_RED   = 2;
    public static final int ICON_QUESTION   = 3;
    public static final int ICON_INFO   = 4;

    public TextView okButton;
    public TextView cancelButton;
    public RichText messageView;
    public TextView titleView;
    public ConstraintLayout closeLayout;
    /**
     * Set to this dialog during construction. The default dismiss listeners read it only when
     * clicked, so assigning it after they are created is enough.
     */
    public Dialog dialog;

    /**
     * Single-button form: the supplied listener, or a dismissing one if it is null, goes on
     * okButton. cancelButton gets no listener here.
     */
    public Dialog_Custom_RichText(Context context, final View.OnClickListener cancelOnclickListener,int finish) {
        super(context);
        final View.OnClickListener cancelOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };

        // requestWindowFeature has to come before setContentView, and _bindViews after it, or
        // findViewById would find no views.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.comp_dialog_richtext);

        _bindViews();

        dialog=this;
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);

        closeLayout.setVisibility(View.GONE);
        // getMessage() reads the text the layout placed in messageView, so this re-renders that
        // initial text as rich text. setMessag replaces it later.
        messageView.setRichText(getMessage(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedPosition) {
                ArrayList<String> listed = new ArrayList<String>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    listed.add(imageUrls.get(i));
                }
                Intent myIntent ;
                // A URL containing the marker "ThisIsVideo" opens Act_VideoPlayer with the marker
                // removed, so "clip.mp4ThisIsVideo" gives file_name "clip.mp4". Any other URL
                // opens Act_ShowPic_adpter with a copy of every URL and the tapped index.
                if (imageUrls.get(clickedPosition).contains("ThisIsVideo")){
                    myIntent = new Intent(context, Act_VideoPlayer.class);
                    myIntent.putExtra("file_name", imageUrls.get(clickedPosition).replace("ThisIsVideo","") );
                    myIntent.putExtra("type",1);
                    context.startActivity(myIntent);
                }else {
                    myIntent = new Intent(context, Act_ShowPic_adpter.class);
                    myIntent.putExtra("img_count", imageUrls.size());
                    myIntent.putExtra("img_position", clickedPosition);
                    myIntent.putStringArrayListExtra("img_url", listed);
                    context.startActivity(myIntent);
                }
            }
        });

        okButton.setCompoundDrawables(null,null,null,null);
        okButton.setGravity(Gravity.CENTER_HORIZONTAL);
        okButton.setOnClickListener(cancelOnclickListener == null ? cancelOnclick : cancelOnclickListener);
    }


    /**
     * Two-button form: okOnclickListener goes on okButton as given, even when null. A null cancel
     * listener is replaced by one that dismisses the dialog.
     */
    public Dialog_Custom_RichText(Context context, final View.OnClickListener okOnclickListener,final View.OnClickListener cancelOnclickListener) {
        super(context);
        final View.OnClickListener cancelOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.comp_dialog_richtext);

        _bindViews();

        dialog=this;
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        closeLayout.setVisibility(View.VISIBLE);
        messageView.setRichText(getMessage(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedPosition) {

                ArrayList<String> listed = new ArrayList<String>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    listed.add(imageUrls.get(i));
                }
                Intent myIntent ;
                if (imageUrls.get(clickedPosition).contains("ThisIsVideo")){
                    myIntent = new Intent(context, Act_VideoPlayer.class);
                    myIntent.putExtra("file_name", imageUrls.get(clickedPosition).replace("ThisIsVideo","") );
                    myIntent.putExtra("type",1);
                    context.startActivity(myIntent);
                }else {
                    myIntent = new Intent(context, Act_ShowPic_adpter.class);
                    myIntent.putExtra("img_count", imageUrls.size());
                    myIntent.putExtra("img_position", clickedPosition);
                    myIntent.putStringArrayListExtra("img_url", listed);
                    context.startActivity(myIntent);
                }
            }
        });

        // Like the message, the title is re-set from the text the layout already holds, and
        // setTitle(String) overwrites it later.
        titleView.setText( getTitle() );
        okButton.setOnClickListener(okOnclickListener);
        cancelButton.setOnClickListener(cancelOnclickListener == null ? cancelOnclick : cancelOnclickListener);
    }


    /**
     * Must run after setContentView, since the ids belong to comp_dialog_richtext. A view absent
     * from that layout would leave its field null.
     */
    private void _bindViews() {
        okButton       = findViewById(R.id.btn_dialog_ok);
        cancelButton   = findViewById(R.id.btn_dialog_cancel);
        messageView    = findViewById(R.id.tvDialogc_desc);
        titleView      = findViewById(R.id.tvDialogc_title);
        closeLayout      = findViewById(R.id.cl_close_download);
    }


    /**
     * Overloads Dialog.setTitle with a String parameter and writes into the layout's title view
     * rather than the window title, which FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
    /**
     * Renders message as rich text. When an item is tapped, it starts the media activities from
     * the given context, not the dialog's own.
     */
    public void setMessag(final Context context, String message){
        messageView.setRichText(message, new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedPosition) {
                ArrayList<String> listed = new ArrayList<String>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    listed.add(imageUrls.get(i));
                }
                Intent myIntent ;
                if (imageUrls.get(clickedPosition).contains("ThisIsVideo")){
                    myIntent = new Intent(context, Act_VideoPlayer.class);
                    myIntent.putExtra("file_name", imageUrls.get(clickedPosition).replace("ThisIsVideo","") );
                    myIntent.putExtra("type",1);
                    context.startActivity(myIntent);
                }else {
                    myIntent = new Intent(context, Act_ShowPic_adpter.class);
                    myIntent.putExtra("img_count", imageUrls.size());
                    myIntent.putExtra("img_position", clickedPosition);
                    myIntent.putStringArrayListExtra("img_url", listed);
                    context.startActivity(myIntent);
                }
            }
        });
    }
    public void setOkText(String text){
        okButton.setText( text );
    }
    public void setCancelText(String text){
        cancelButton.setText( text );
    }
    public void setIcon(int resId) {
    }

    public void init() {
    }


    public String getMessage() {
        return messageView.getText().toString();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

}
