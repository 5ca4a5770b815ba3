/*
 * Runs the two training-list requests for the list screen and reports the results through a TView.
 * Each method calls showWait first, subscribes to the Retrofit observable on an I/O thread and
 * delivers results on the Android main thread, where removeWait always comes before Response,
 * onServerFailure or onFailure. Every subscription is kept in one CompositeDisposable, and
 * onDestroy disposes it to stop pending callbacks.
 */
package garvidor.companyapp.training.Base_Partion.TrainsSpecial;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;

public class TrainSpecialListPresenter{

    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Collects each subscription; once it is disposed, any subscription added later is disposed at
     * once, so requests made after onDestroy never deliver results.
     */
    private CompositeDisposable disposable;


    public TrainSpecialListPresenter(RetrofitApiInterface retrofitApiInterface) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.disposable = new CompositeDisposable();
    }

    public void getIntroProducts(String token, String uuid, int is_intro, int is_free, int paging, TView<Ser_Trainings> callBack) {
        // showWait runs synchronously on the caller's thread before the request is made.
        callBack.showWait();
        // The try only catches errors thrown while building or subscribing; failures of the
        // request itself arrive in onError instead.
        try {
            retrofitApiInterface
                    .get_training_list(token, uuid, is_intro, is_free, "", paging, 0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            callBack.removeWait();
                            // Only code 200 counts as success; for codes outside 2xx, Retrofit's
                            // body() is null, so onServerFailure may receive null.
                            if (response.code() == 200) {
                                callBack.Response(response.body());
                            } else {
                                callBack.onServerFailure(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            callBack.removeWait();
                            // Throwable.getMessage can return null, so onFailure may receive null.
                            callBack.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getPopularProducts(String token, String uuid, int paging, TView<Ser_Trainings> callBack) {
        callBack.showWait();
        try {
            // Follows the same flow as getIntroProducts, without the intro and free filters.
            retrofitApiInterface
                    .getPopularProducts(token, uuid, paging, 0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            callBack.removeWait();
                            if (response.code() == 200) {
                                callBack.Response(response.body());
                            } else {
                                callBack.onServerFailure(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            callBack.removeWait();
                            callBack.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onDestroy() {
        // Disposing cancels requests still in flight and drops their callbacks.
        disposable.dispose();
    }
}
