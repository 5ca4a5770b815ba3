/*
 * Presenter that runs the result-list, vote and logout requests through RetrofitApiInterface for a
 * ResultView. Each method first calls the view's matching show-wait hook, then subscribes with the
 * network call on the io scheduler and the callbacks on the main thread, so view methods may touch
 * widgets. Replies call the remove-wait hook first, then the success handler on the expected code,
 * unauthorizedView on 401 for the list and vote requests, or a server-failure handler. Every
 * subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Result.Activity;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Result.model.Ser_Result;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class ResultPresenter {
  /**
   * Holds every request's Disposable so onDestroy can cancel in-flight calls; once disposed, any
   * subscription added later is disposed at once.
   */
  private CompositeDisposable disposable;
    private UnauthorizedView unauthorizedView;
  private ResultView result_View ;
  private RetrofitApiInterface retrofitApiInterface;
    private Context contInst;
    private ClsSharedPreference sharedPreference;


  public ResultPresenter( RetrofitApiInterface retrofitApiInterface, ResultView result_View, Context contInst, UnauthorizedView unauthorizedView ){
    this.retrofitApiInterface =retrofitApiInterface;
    this.result_View= result_View;
      this.unauthorizedView= unauthorizedView;
      sharedPreference = new ClsSharedPreference(contInst);
      this.contInst=contInst;
      disposable =new CompositeDisposable();
  }



  public void Get_result_list(
            String uuid,
            String api_token,
            String product_uuid,
            String category_uuid,
            String messageTitle_uuid,
            int type,
            int orderBy,
            String shopProduct_uuid,
            int page,
        int device_os
    ) {

      // Called synchronously before the request exists, so the view reads its paging state as it
      // stands at call time.
      result_View.showWait();

          // Forwards the arguments unchanged, appending a fixed 43. subscribeOn(io) keeps the call
          // off the main thread, and observeOn(main) delivers the callbacks on the UI thread.
          retrofitApiInterface.get_result(
                  uuid,
                  api_token,
                  product_uuid,
                  category_uuid,
                  messageTitle_uuid,
                  type,
                  orderBy,
                  shopProduct_uuid,
                  page,
            device_os,43)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeOn(Schedulers.io())
                  .subscribe(new Observer<Response<Ser_Result>>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          disposable.add(d);
                      }

                      @Override
                      public void onNext(Response<Ser_Result> ser_resultResponse) {
                          // Wait is removed before any outcome handler runs, so those handlers can
                          // show retry or empty views without being overridden.
                          result_View.removeWait();
                          // Only 200 is treated as success. Other non-401 codes pass body(), which
                          // Retrofit leaves null for unsuccessful responses.
                          if (ser_resultResponse.code() == 200) {
                              result_View.Get_List_result(ser_resultResponse.body());

                          } else if (ser_resultResponse.code() == 401) {
                              unauthorizedView.SetLogOut();
                          } else {
                              result_View.onServerFailures(ser_resultResponse.body());
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          // No HTTP response was received, so the view gets only the throwable's
                          // message.
                          result_View.removeWait();
                          result_View.onFailure(e.getMessage());

                      }

                      @Override
                      public void onComplete() {

                      }
                  });

      }



    public void Logout(

            String uuid,
            String api_token,
            String device_id,
            String mac_address,
            int device_os) {

        result_View.showWait_logout();

        retrofitApiInterface.logout(
                uuid,
                api_token,
                device_id,
                mac_address,
                device_os,43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {

                        result_View.removeWait_logout();
                        // Logout success is 201, unlike the 200 checked by the list and vote
                        // requests. A 401 ends the session locally like any other failure.
                        if (response.code() == 201) {
                            result_View.Responce_logout(response.body());
                        } else {
                            result_View.onServerFailure_logout(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        result_View.removeWait_logout();
                        result_View.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void onDestroy(){
    // Cancels every request this presenter started, including ones still in flight.
    disposable.dispose();
  }

    public void submit_vote(
            String api_token,
            String uuid,
            int value_type,
            String value_uuid,
            int value,
            int device_os) {

        // The view shows the like spinner on the row it stored before calling this.
        result_View.showWaitLike();

    retrofitApiInterface.submit_vote(
            api_token,
            uuid,
            value_type,
            value_uuid,
            value,device_os,43)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Response<Ser_Vote>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Vote> ser_voteResponse) {
                    result_View.removeWaitLike();
                    // Uses the same code handling as the list request: 200 succeeds and 401 goes
                    // to unauthorizedView.
                    if (ser_voteResponse.code() == 200) {
                        result_View.submit_vote(ser_voteResponse.body());
                    } else if (ser_voteResponse.code() == 401) {
                        unauthorizedView.SetLogOut();
                    } else {
                        result_View.onServerFailureLike(ser_voteResponse.body());
                    }

                }

                @Override
                public void onError(Throwable e) {

                    // Restores the like icon before reporting the error.
                    result_View.removeWaitLike();
                    result_View.onFailureLike(e.getMessage());

                }

                @Override
                public void onComplete() {

                }
            });
    }
}
