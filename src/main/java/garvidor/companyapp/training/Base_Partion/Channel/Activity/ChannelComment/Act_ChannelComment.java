package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * The comments of a channel post (extra "messageTitle_uuid"), opened by a push: the first page of
 * v1/messageTitle/list for the post, each comment's writer, text and date.
 */
public class Act_ChannelComment extends RequestActivity<Ser_Message> {

    public LinearLayout llMessages;
    public TextView tvNoitem;
    private ClsSharedPreference sharedPreference;
    private String messageTitle_uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.comments);
        llMessages = findViewById(R.id.ll_messages);
        tvNoitem = findViewById(R.id.tvNoitem);
        bindFrame();
        sharedPreference = new ClsSharedPreference(this);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_channel_comment(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        presenter.send(retrofitApi.get_question(sharedPreference.get_uuid(), sharedPreference.get_api_token(), null, null, null, messageTitle_uuid,
                1, 0, null, 1, 0, 43), this);
    }

    @Override
    public void Response(Ser_Message response) {
        llMessages.removeAllViews();
        for (Obj_Message comment : response.getData()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_message_single, llMessages, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(comment.getUser().getName() + " " + comment.getUser().getFamily());
            ((TextView) row.findViewById(R.id.tv_content)).setText(comment.getDescription());
            ((TextView) row.findViewById(R.id.tv_date)).setText(comment.getCreated_at());
            llMessages.addView(row);
        }
        tvNoitem.setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
