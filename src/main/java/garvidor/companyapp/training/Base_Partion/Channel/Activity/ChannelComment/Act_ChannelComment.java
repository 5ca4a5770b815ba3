/*
 * Fills the two hooks CommentsActivity's subclass overrides. inject reads the post's uuid from the
 * intent and runs the component's injection, and request asks get_question for that post.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Srtuctures.CommentsActivity;

/**
 * The comments of a channel post (extra "messageTitle_uuid"), opened by a push.
 */
public class Act_ChannelComment extends CommentsActivity {

    private String messageTitle_uuid;

    @Override
    protected void inject() {
        // Read here so request() has it; it is sent as one of get_question's arguments.
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_channel_comment(this);
    }

    @Override
    protected void request() {
        presenter.send(retrofitApi.get_question(sharedPreference.get_uuid(), sharedPreference.get_api_token(), null, null, null, messageTitle_uuid,
                1, 0, null, 1, 0, 43), this);
    }
}
