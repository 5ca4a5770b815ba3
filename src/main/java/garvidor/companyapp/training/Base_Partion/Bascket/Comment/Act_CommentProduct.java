package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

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
 * The comments of a shop product (extra "product_uuid"), opened by a push: the first page of
 * v1/messageTitle/list for the product, each comment's writer, text and date.
 */
public class Act_CommentProduct extends RequestActivity<Ser_Message> {

    private static Act_CommentProduct instance;
    public LinearLayout llMessages;
    public TextView tvNoitem;
    private ClsSharedPreference sharedPreference;
    private String product_uuid;

    public static Act_CommentProduct getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        instance = this;
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.comments);
        llMessages = findViewById(R.id.ll_messages);
        tvNoitem = findViewById(R.id.tvNoitem);
        bindFrame();
        sharedPreference = new ClsSharedPreference(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_comment_product(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        presenter.send(retrofitApi.get_question(sharedPreference.get_uuid(), sharedPreference.get_api_token(), null, null, null, null,
                1, 0, product_uuid, 1, 0, 43), this);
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

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
