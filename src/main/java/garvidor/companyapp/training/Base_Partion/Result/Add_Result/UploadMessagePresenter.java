/*
 * Sends three kinds of request through RetrofitApiInterface (creating a message, logging out and
 * uploading a file) and reports each outcome to an UploadMessageView. Each request first shows a
 * wait state on the view, runs on the io scheduler and delivers its callbacks on the Android main
 * thread. It then clears the matching wait state before routing by HTTP status code. Every
 * subscription goes into one shared CompositeDisposable, so the owner should call onDestroy when
 * its screen goes away to stop callbacks reaching a dead view. The presenter is also the progress
 * listener for upload bodies and forwards progress and finish to the view.
 */
package garvidor.companyapp.training.Base_Partion.Result.Add_Result;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class UploadMessagePresenter implements ProgressRequestBody.UploadCallbacks {

    private Context context;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives SetLogOut when a create or upload request returns 401; logout responses never reach
     * it.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Holds every active subscription from all three requests, so onDestroy can cancel them
     * together.
     */
    private CompositeDisposable disposable;
    private UploadMessageView uploadMessageView;

    public UploadMessagePresenter(RetrofitApiInterface retrofitApiInterface, UploadMessageView uploadMessageView, Context context, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.uploadMessageView = uploadMessageView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
        this.context = context;
    }

    /**
     * Submits the given fields with the fixed value 43 as the last argument. A 201 passes the
     * parsed body to the view, a 401 calls SetLogOut instead of any failure callback, and any
     * other code goes to onServerFailure.
     */
    public void Create_Message(String uuid, String api_token, String description, String title, String files_uuid,
                               String product_uuid, String shopProduct_uuid, String messageTitle_uuid, int is_public, int type,
                               String tags, int device_os
    ){

        uploadMessageView.showWait();
        // subscribeOn(io) moves the request off the main thread wherever it sits in the chain,
        // while observeOn(mainThread) runs the Observer callbacks on the UI thread so the view can
        // be touched.
        retrofitApiInterface.Submit_Result(
                uuid,
                api_token,
                description,
                title,
                files_uuid,
                product_uuid,
                shopProduct_uuid,
                messageTitle_uuid,
                is_public,
                type,
                tags,
                device_os,
                43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked here so onDestroy can dispose this request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        // Cleared before branching, so the wait indicator goes away for every
                        // status, 401 included.
                        uploadMessageView.removeWait();

                        // Only 201 counts as success for creation; a 200 would fall through to
                        // onServerFailure.
                        if (response.code() == 201) {
                            uploadMessageView.Create_Message(response.body());

                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();

                        } else {
                            uploadMessageView.onServerFailure(response.body());
                        }
                    }

                    // Network failures, timeouts and parse errors arrive here instead of onNext;
                    // e.getMessage() can be null.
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


    /**
     * Routes to the _logout view callbacks: 201 succeeds, anything else (401 included) fails.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_os) {
        uploadMessageView.showWait_logout();
        retrofitApiInterface.logout(
                uuid,
                api_token,
                device_id,
                mac_address,
                device_os,
                43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // The logout wait state is separate from the create and upload ones, so
                        // each request drives its own indicator.
                        uploadMessageView.removeWait_logout();
                        if (response.code() == 201) {
                            uploadMessageView.Responce_logout(response.body());

                        } else {
                            // A 401 too: the session ends locally, no second logout is sent.
                            uploadMessageView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadMessageView.removeWait_logout();
                        uploadMessageView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * clear() disposes the tracked subscriptions but leaves the container usable, so requests
     * started afterwards are still tracked.
     */
    public void onDestroy() {
        disposable.clear();
    }

    /**
     * Progress-level errors are ignored here; the view hears of failed uploads only through the
     * Observer's onError in uploadFile.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        uploadMessageView.onFinish();
    }

    /**
     * Passes the percentage straight through, with no clamping or throttling.
     */
    @Override
    public void onProgressUpdate(int percentage) {

        uploadMessageView.showWait_percent(percentage);

    }

    /**
     * api_token and uuid go as text parts. The file goes under the form field "file", named by its
     * own file name. file must be non-null, because getName() dereferences it. Progress from every
     * upload reports to this one presenter, so two uploads at once would share the same percent
     * callbacks.
     */
    public void uploadFile(String api_token, String uuid, File file, String type, int device_os) {

        // This presenter is the callback target, so progress for this body reaches
        // onProgressUpdate and onFinish above.
        ProgressRequestBody fileBody = new ProgressRequestBody(file, this);

        // Both text parts use the multipart/form-data media type and travel as separate form
        // fields beside the file part.
        RequestBody apiTokenPart = RequestBody.create(MediaType.parse("multipart/form-data"), api_token);
        RequestBody uuidPart = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        // Called after the parts are built, so a null file throws at getName() before any wait
        // state is shown.
        uploadMessageView.showWait_upload();

        retrofitApiInterface.upload_File(apiTokenPart,
                uuidPart, filePart, type, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Upload_File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Upload_File> response) {
                        uploadMessageView.removeWait_upload();
                        // Upload success is 200, unlike creation, which expects 201.
                        if (response.code() == 200) {
                            uploadMessageView.Upload_Message(response.body());

                        } else if (response.code() == 401) {
                            // As in Create_Message, a 401 logs the user out and no upload failure
                            // callback is made.
                            unauthorizedView.SetLogOut();

                        } else {
                            uploadMessageView.onServerFailure_upload(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadMessageView.removeWait_upload();
                        uploadMessageView.onFailure_upload(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
