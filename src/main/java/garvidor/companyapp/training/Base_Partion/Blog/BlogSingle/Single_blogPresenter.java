/*
 * Presenter that runs three Retrofit calls (logout, loading one blog post and storing a favorite)
 * and reports each outcome to Single_BlogView or UnauthorizedView. Each call shows a wait state,
 * does its network work on the io scheduler, then on the main thread removes the wait and
 * dispatches by HTTP status. Every subscription goes into one CompositeDisposable, so onDestroy
 * cancels every request still in flight.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Single_blogPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private Single_BlogView single_blogView;
    private UnauthorizedView unauthorizedView;
    /**
     * Shared by all three calls. Once it is disposed, any subscription added to it later is
     * disposed at once, so requests started after onDestroy are cancelled straight away.
     */
    private CompositeDisposable disposable;
    public Single_blogPresenter(RetrofitApiInterface retrofitApiInterface, Single_BlogView single_blogView,UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.single_blogView = single_blogView;
        this.unauthorizedView=unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    /**
     * Only 201 counts as a successful logout. Any other status, 401 included, goes to
     * onServerFailure_logout, and since Retrofit's body() is null for non-2xx codes, that handler
     * may receive null.
     */
    public void Logout(String userID, String token, String type, String id_device, int lang) {
        unauthorizedView.showWait_logout();
        // subscribeOn moves the request to the io scheduler wherever it sits in the chain, while
        // observeOn delivers the Observer callbacks on the main thread.
        retrofitApiInterface.logout(userID,token,type,id_device,lang, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else
                            unauthorizedView.onServerFailure_logout(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures such as a lost connection arrive here instead of in
                        // onNext, so the wait is removed on both paths.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one post by media_id. A 200 passes the body to Response, a 401 forces a logout through
     * UnauthorizedView, and every other code goes to onServerFailure, where the body may be null.
     */
    public void get_single(String token, String lang, String land,  int media_id) {
        single_blogView.showWait();
        retrofitApiInterface.getsingle(token,lang,land,media_id,43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Single_blog>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Single_blog> value) {
                        single_blogView.removeWait();
                        if (value.code() == 200) {
                            single_blogView.Response(value.body());
                        } else if (value.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            single_blogView.onServerFailure(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWait();
                        single_blogView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Call from the view's teardown. The disposable is never recreated, so the presenter cannot
     * make working requests afterwards.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Same flow as get_single, but with its own wait and failure callbacks, so a favorite request
     * leaves the post's loading state alone; mode is forwarded unchanged.
     */
    public void set_favotite(String token, String lang, String land, int id_product,final int mode) {
        single_blogView.showWaitFav();
        retrofitApiInterface.favorite_store(token, lang, land, id_product, "",mode ,43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> value) {
                        single_blogView.removeWaitFav();
                        if (value.code() == 200) {
                            single_blogView.Favorite_Store(value.body());
                        } else if (value.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            single_blogView.onServerFailureFav(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWaitFav();
                        single_blogView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
