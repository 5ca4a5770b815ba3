/*
 * Builds a comment screen on RequestActivity: onCreate finds the frame, lets the subclass fill
 * retrofitApi, wraps it in a RequestPresenter and loads, and Response turns each comment of the
 * answer into an inflated row of llMessages.
 */
package garvidor.companyapp.training.Srtuctures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * A screen of comments opened by a push: the first page of v1/messageTitle/list for what the
 * extras name, each comment's writer, text and date. Each kind says what it lists (inject, request).
 */
public abstract class CommentsActivity extends RequestActivity<Ser_Message> {

    public LinearLayout llMessages;
    public TextView tvNoitem;
    protected ClsSharedPreference sharedPreference;

    /** Reads the extras and fills retrofitApi. */
    protected abstract void inject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.comments);
        llMessages = findViewById(R.id.ll_messages);
        tvNoitem = findViewById(R.id.tvNoitem);
        // bindFrame needs the layout set above, and must run before load(), whose online() and
        // showWait touch the frame's views.
        bindFrame();
        sharedPreference = new ClsSharedPreference(this);
        // inject() must run before the presenter is made, since RequestPresenter is given
        // retrofitApi as it stands at that moment.
        inject();
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    public void Response(Ser_Message response) {
        // Clearing first makes a retry or reload replace the rows instead of appending to them.
        llMessages.removeAllViews();
        for (Obj_Message comment : response.getData()) {
            // Inflated against llMessages for its layout params but not attached; addView below
            // attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_message_single, llMessages, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(comment.getUser().getName() + " " + comment.getUser().getFamily());
            ((TextView) row.findViewById(R.id.tv_content)).setText(comment.getDescription());
            ((TextView) row.findViewById(R.id.tv_date)).setText(comment.getCreated_at());
            llMessages.addView(row);
        }
        tvNoitem.setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
