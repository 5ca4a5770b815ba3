package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.net.Uri;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The result screen's upload presenter, plus the two ways a discussion message is stored: a new
 * question (Submit) and a reply to one (Submit_Reply). Both report to Create_Message.
 */
public class UploadMessagePresenter extends garvidor.companyapp.training.Base_Partion.Result.Add_Result.UploadMessagePresenter {

    private final RetrofitApiInterface retrofitApiInterface;
    private final UploadMessageView uploadMessageView;
    private final UnauthorizedView unauthorizedView;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public UploadMessagePresenter(RetrofitApiInterface retrofitApiInterface, UploadMessageView uploadMessageView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, uploadMessageView, null, unauthorizedView);
        this.retrofitApiInterface = retrofitApiInterface;
        this.uploadMessageView = uploadMessageView;
        this.unauthorizedView = unauthorizedView;
    }

    /**
     * Uploads the file at the uri's path (a plain path or a file: uri). kind is "voice" or "video";
     * the server tells them apart by the file itself. type names the upload's use ("message").
     */
    public void uploadFile(String token, String uuid, Uri uri, String kind, String type, int flag) {
        uploadFile(token, uuid, new File(uri.getPath()), type, flag);
    }

    /**
     * A reply to the question messageTitle_uuid; message_uuid names the reply it replaces, if any.
     */
    public void Submit_Reply(String token, String uuid, String description, int is_public, String file_uuid, String messageTitle_uuid, String message_uuid) {
        uploadMessageView.showWait();
        store(retrofitApiInterface.Submit_Reply(token, uuid, description, is_public, file_uuid, messageTitle_uuid, message_uuid, 0, 43), 200);
    }

    /**
     * A new question; type is the caller's type_product.
     */
    public void Submit(String uuid, String token, String description, String title, String file_uuid, String product_uuid, String webinar_uuid, int is_public, int type) {
        uploadMessageView.showWait();
        store(retrofitApiInterface.Submit(uuid, token, description, title, file_uuid, product_uuid, webinar_uuid, null, null, is_public, type, "", 0, 43), 201);
    }

    private void store(io.reactivex.Observable<Response<Ser_Message_Store>> call, int success) {
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        uploadMessageView.removeWait();
                        if (response.code() == success) {
                            uploadMessageView.Create_Message(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            uploadMessageView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadMessageView.removeWait();
                        uploadMessageView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }
}
