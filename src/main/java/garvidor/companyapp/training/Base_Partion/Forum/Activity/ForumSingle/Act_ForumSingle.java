/*
 * Shows one forum topic. onCreate reads the "message_uuid" extra, injects the API, builds a
 * RequestPresenter and calls load. request sends the single-topic call through that presenter, and
 * Response fills in the title and one row per message. The topic's own text comes first, followed
 * by each reply in the order the server lists them.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * A forum topic (extra "message_uuid"), opened by a push: v1/messageTitle/single gives its title,
 * its first message and the replies that followed.
 */
public class Act_ForumSingle extends RequestActivity<Ser_Message_Detail> {

    public LinearLayout llMessages;
    public TextView tvTitle;
    private ClsSharedPreference sharedPreference;
    private String message_uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        tvTitle = findViewById(R.id.tv_title);
        llMessages = findViewById(R.id.ll_messages);
        bindFrame();
        sharedPreference = new ClsSharedPreference(this);
        message_uuid = getIntent().getStringExtra("message_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_forum_single(this);
        // request() needs retrofitApi, which the injection above fills, and this presenter; both
        // are ready before load() runs.
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        // The topic is named by message_uuid, while api_token and the user's uuid come from shared
        // preferences.
        presenter.send(retrofitApi.getSingleData(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 1, 0, 43), this);
    }

    /**
     * Inflated without attaching, so llMessages' layout params apply, then added once; the name
     * shown is the given name and family name joined by a space.
     */
    private void addMessage(Obj_User user, String text, String date) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_message_single, llMessages, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.getName() + " " + user.getFamily());
        ((TextView) row.findViewById(R.id.tv_content)).setText(text);
        ((TextView) row.findViewById(R.id.tv_date)).setText(date);
        llMessages.addView(row);
    }

    @Override
    public void Response(Ser_Message_Detail response) {
        tvTitle.setText(response.getData().getTitle());
        // Clears earlier rows, so a second answer, for example after a reload, does not append
        // duplicates.
        llMessages.removeAllViews();
        // The topic's opening message is drawn as the first row, in the same form as the replies.
        addMessage(response.getData().getUser(), response.getData().getDescription(), response.getData().getCreated_at());
        for (Obj_Answers reply : response.getMessages())
            addMessage(reply.getUser(), reply.getDescription(), reply.getCreated_at());
    }
}
