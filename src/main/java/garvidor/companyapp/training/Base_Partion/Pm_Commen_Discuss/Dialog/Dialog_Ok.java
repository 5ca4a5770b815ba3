/*
 * Activity shown as a centered, full-width dialog that confirms a submission. Its "type" extra
 * chooses the text: 3 review, 1 question, 2 answer. Any other value keeps the layout's default
 * text. The return button and the back key both close the first open screen found by a fixed chain
 * of static getInstance checks, then close this dialog. A touch outside the window does not
 * dismiss it.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateComment.Act_AddComment;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.R;

public class Dialog_Ok extends AppCompatActivity {
    private int typeselect;
    public TextView messageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Width matches the parent and height wraps the content, so the activity shows as a
        // dialog-sized window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dialog_ok);
        _bindViews();
        setFinishOnTouchOutside(false);
        // Defaults to 0 when the extra is missing, so none of the branches below changes the text.
        typeselect=getIntent().getIntExtra("type",0);

        if(typeselect==3){
            messageView.setText(R.string.review_ok);
        }
        else if(typeselect==1){
            messageView.setText(R.string.question_ok);
        }
        else if(typeselect==2){
            messageView.setText(R.string.answer_ok);
        }

        // Portrait is locked only on Android versions below O.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }





    }
    private void _bindViews() {
        messageView = findViewById(R.id.after);
        findViewById(R.id.tv_return).setOnClickListener(view -> handleReturnClick(view));

    }



    private void handleReturnClick(View view) {
        tv_return(view);

    }
    /**
     * Only the first non-null instance in the chain is finished. The upload-message branch also
     * finishes the select-type screen, and this dialog always finishes last.
     */
    public void tv_return(View view){
        if(Act_UploadMessage.getInstance()!=null){
            Act_UploadMessage.getInstance().finish();
            Act_SelectType.getInstance().finish();
        }else if(Act_AddComment.getInstance()!=null){
            Act_AddComment.getInstance().finish();
        }else if(Act_SelectType.getInstance()!=null){
            Act_SelectType.getInstance().finish();
        }else if(Act_Forum_Create.getInstance()!=null){
            Act_Forum_Create.getInstance().finish();
        }
        else if(Act_CommentProduct.getInstance()!=null){
            Act_CommentProduct.getInstance().finish();

        }
        this.finish();



    }



    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context sends view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then the same finishing chain as tv_return.
        super.onBackPressed();

        if(Act_UploadMessage.getInstance()!=null){
            Act_UploadMessage.getInstance().finish();
            Act_SelectType.getInstance().finish();
        }else if(Act_AddComment.getInstance()!=null){
            Act_AddComment.getInstance().finish();
        }else if(Act_SelectType.getInstance()!=null){
            Act_SelectType.getInstance().finish();
        }else if(Act_Forum_Create.getInstance()!=null){
            Act_Forum_Create.getInstance().finish();
        }
        else if(Act_CommentProduct.getInstance()!=null){
            Act_CommentProduct.getInstance().finish();

        }
        this.finish();

    }
}
