/*
 * Pages through blog posts. request() asks for the page in current_paging, and Response hands that
 * page and the server's per-page count to addPage. Adapter_Blog draws the rows from the inherited
 * items list. onCreate sets the title and empty-list text, attaches the adapter, creates the
 * preferences, injects, builds the presenter and only then calls load(). Each row shows its
 * picture, title and category title, and a tap opens the post by its uuid.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_blog;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.PagedListActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * All blog posts, page by page (home's "more" of its blog section); a post opens Act_BlogSingle.
 */
public class Act_BlogList extends PagedListActivity<Ser_blog, Obj_Data> {

    private Context context;
    private ClsSharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        context = this;
        bindFrame();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.blog);
        tvNoitem.setText(R.string.no_blog);
        showList(new Adapter_Blog());
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_blog_list(this);
        // Built after the inject call, since it is handed retrofitApi.
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        // Unlike the channel and basket requests, this call sends neither the api token nor the
        // user's uuid, only the page and two fixed arguments.
        presenter.send(retrofitApi.GetList(current_paging, 0, 43), this);
    }

    @Override
    public void Response(Ser_blog response) {
        // Passes meta's per-page count alongside the rows, rather than the number of rows
        // received.
        addPage(response.getData(), response.getMeta().getPerPage());
    }

    /**
     * A post's row: its picture and title.
     */
    class Adapter_Blog extends RecyclerView.Adapter<Adapter_Blog.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_title_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            // Reads the inherited items list by position.
            Obj_Data post = items.get(position);
            holder.title.setText(post.getTitle());
            // The subtitle shows the post's category title.
            holder.subtitle.setText(post.getCategory_title());
            // The picture loads only when the post has a file object. Its URL joins the file base
            // URL, directory, file name and extension with nothing placed between them.
            if (post.getFileObj() != null)
                Glide.with(context)
                        .load(sharedPreference.get_file_url() + post.getFileObj().getDirectory() + post.getFileObj().getFile_name() + post.getFileObj().getExtension())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placholder)
                        .dontAnimate()
                        .into(holder.image);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, Act_BlogSingle.class);
                // "product_uuid" is the extra Act_BlogSingle reads to load this post.
                intent.putExtra("product_uuid", post.getUuid());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView title, subtitle;

            Viewholder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_image);
                title = itemView.findViewById(R.id.tv_title);
                subtitle = itemView.findViewById(R.id.tv_subtitle);
            }
        }
    }
}
