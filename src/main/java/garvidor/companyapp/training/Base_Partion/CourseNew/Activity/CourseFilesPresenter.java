/*
 * Sends a course page's side requests and reports each outcome to a CourseFilesView on the main
 * thread. freeFile makes a single call and reports success or failure together with the file's
 * uuid, so the view can tell which file the answer concerns. sendMarks chains two calls: the watch
 * list goes first, and only a 200 answer to it sends the study percents, so the view hears true
 * only when both calls answered 200. Every subscription joins one CompositeDisposable, which
 * onDestroy disposes, ending any pending callbacks.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The course page's requests besides its list: a free file registered for the user, and the
 * watch (v1/file-watch/send) and study (v1/file-study/send) marks, the second sent once the first
 * is answered.
 */
public class CourseFilesPresenter {

    private final RetrofitApiInterface retrofitApiInterface;
    private final CourseFilesView view;
    /**
     * Holds every pending request of this presenter, so one dispose in onDestroy cuts them all
     * off.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public CourseFilesPresenter(RetrofitApiInterface retrofitApiInterface, CourseFilesView view) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.view = view;
    }

    public void freeFile(String api_token, String uuid, String fileUuid) {
        // subscribeOn puts the call on the io scheduler wherever it sits in the chain; observeOn
        // brings the callbacks back to the main thread, where the view may touch its widgets.
        retrofitApiInterface.freeFile(api_token, uuid, fileUuid, "file", 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        // Only 200 counts as success; 201 and 404 alike go to onFailure_free_file.
                        if (response.code() == 200)
                            view.Responce_free_file(fileUuid, response.body());
                        else
                            view.onFailure_free_file(fileUuid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailure_free_file(fileUuid);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * collection: the uuids of the files played to their end (a JSON array); studies: how far the
     * others were played ({file_uuid, percent} objects in a JSON array).
     */
    public void sendMarks(String api_token, String uuid, String collection, String studies) {
        retrofitApiInterface.setfile_watch(api_token, uuid, collection, 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Example: a watch answer of 200 goes on to sendStudies, while an answer
                        // of 500 reports false and the studies are never sent.
                        if (response.code() == 200)
                            sendStudies(api_token, uuid, studies);
                        else
                            view.Responce_marks(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.Responce_marks(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called only from sendMarks' onNext on the main thread; its subscription joins the same
     * composite, so onDestroy also cuts this second step off.
     */
    private void sendStudies(String api_token, String uuid, String studies) {
        retrofitApiInterface.setPercentFile(uuid, api_token, studies, 0, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        // True only for 200, so the whole chain reports true only when both calls
                        // answered 200; for example, 200 then 500 gives false.
                        view.Responce_marks(response.code() == 200);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.Responce_marks(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Call this once the view is gone: disposing stops the callbacks of pending requests, and
     * RxJava disposes anything added to a disposed composite at once, so later requests here never
     * report.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
