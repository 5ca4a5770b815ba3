/*
 * Declares two parallel callback sets, one for loading the post and one for its bookmark. Each set
 * has wait-start, wait-end, success, server-failure and failure-message methods.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of Single_blogPresenter's two requests: the blog post, and its bookmark.
 */
public interface Single_BlogView {

    void showWait();

    void removeWait();

    void Response(Ser_Single_blog response);

    void onServerFailure(Ser_Single_blog response);

    void onFailure(String msg);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void onFailureFav(String msg);
}
