/*
 * Fills in two overrides of CommentsActivity. inject reads the product uuid and has the app's
 * component inject this screen. request sends the question query for that product through the
 * presenter.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import android.os.Bundle;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Srtuctures.CommentsActivity;

/**
 * The comments of a shop product (extra "product_uuid"), opened by a push.
 */
public class Act_CommentProduct extends CommentsActivity {

    private static Act_CommentProduct instance;
    private String product_uuid;

    public static Act_CommentProduct getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that getInstance already returns this screen while the base
        // setup runs.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inject() {
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_comment_product(this);
    }

    @Override
    protected void request() {
        // Needs inject to have run first, because product_uuid is null until then.
        presenter.send(retrofitApi.get_question(sharedPreference.get_uuid(), sharedPreference.get_api_token(), null, null, null, null,
                1, 0, product_uuid, 1, 0, 43), this);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer instance has replaced it.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
