/*
 * Fetches home-screen data over the Retrofit API interface and relays each result to a view
 * callback on the Android main thread. Each public loader follows the same sequence: it asks the
 * view to show a wait indicator, builds an RxJava request that runs on the io scheduler, and then,
 * on a response or an error, removes the indicator before reporting the outcome. Content loads
 * report to MainView, while logout and the story-category session-expiry path report to
 * UnauthorizedView. Every subscription is added to one shared CompositeDisposable, and onDestroy
 * disposes of it to cancel any requests still in flight. Because the view callbacks fire
 * asynchronously, several loaders can be started back to back, and their results may arrive in any
 * order.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Most loaders route status codes the same way: 200 delivers the body, 401 calls blockUser, 409
 * calls blockDevice, and any other code goes to the loader's own onServerFailure variant. Logout,
 * the story categories and the push-token call differ from this, as noted at each of them.
 */
public class MainPresenter {
    /**
     * Receives the logout callbacks and the SetLogOut call that getCategoriesStory makes on a 401.
     * The content loaders never touch it.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Gets the show, remove, result and failure callbacks for every content section. Most sections
     * have their own suffixed set of methods, so the wait indicators of sections loading at the
     * same time do not interfere with each other.
     */
    private MainView mainView;
    /**
     * Supplies the Observable for each request. The presenter only subscribes to what it returns
     * and does not build requests itself.
     */
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds the Disposable of every subscription made here, so a single dispose call in onDestroy
     * cancels them all.
     */
    private CompositeDisposable disposable;

    /**
     * All three collaborators are stored as given. The CompositeDisposable is created here, so
     * every method can add to it from its first call onward.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, MainView mainView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = mainView;
        disposable = new CompositeDisposable();
    }


    /**
     * Logs the session out and reports through UnauthorizedView. Unlike the content loaders, it
     * has no 401 or 409 branches, and its success code is 201 rather than 200.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address,
                       int device_os) {
        // The indicator is requested before the request is built, so each path through the
        // observer below must call removeWait_logout to clear it.
        unauthorizedView.showWait_logout();
        // subscribeOn takes effect wherever it appears in the chain, so the network call runs on
        // the io scheduler. observeOn moves the callbacks to the main thread, which lets them
        // touch the view directly.
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here is what allows onDestroy to cancel the
                        // request if the screen goes away first.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // The indicator is cleared before the branch runs, so it is removed
                        // whichever callback follows.
                        unauthorizedView.removeWait_logout();
                        // Only 201 counts as success. For example, a 200 reply goes to
                        // onServerFailure_logout with its parsed body, while a 4xx or 5xx reply
                        // arrives there with a null body, because Retrofit's body() is null for
                        // unsuccessful responses.
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else
                            unauthorizedView.onServerFailure_logout(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here instead of in onNext. getMessage
                        // can be null, so onFailure_logout has to accept a null string.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the push token together with the device details. No wait indicator is shown and no
     * view is told the result.
     */
    public void Send_PushToken(String api_token, String uuid, String push_token, String device_id, String mac_address,
                               int device_os) {
        // The argument order passed here matches the parameter order, with the shared 43 appended
        // at the end.
        retrofitApiInterface.Send_PushToken(api_token, uuid, push_token, device_id, mac_address, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Even with no result handling, the subscription is registered, so
                        // onDestroy still cancels a pending token upload.
                        disposable.add(d);
                    }

                    // The response is received and dropped. The server's status code has no
                    // visible effect on the screen.
                    @Override
                    public void onNext(Response<Ser_User_Update> response) {

                    }

                    // A transport failure is dropped as well, so the caller cannot tell whether
                    // the token reached the server.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the ad section, which is parsed as Ser_Sliders, the same model used by the banner,
     * slider and special-offer sections.
     */
    public void getAd() {
        mainView.showWait_ad();
        // The try only catches exceptions thrown synchronously while building or subscribing to
        // the request. Failures during the request itself go to onError instead.
        try {
            // The arguments 0 and 43 are fixed, so every call requests the same data.
            retrofitApiInterface.Get_Ad(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // Clearing the indicator first means a blockUser or blockDevice
                            // redirect does not leave a spinner behind.
                            mainView.removeWait_ad();
                            // For example, a 409 goes to blockDevice, and a 500 goes to
                            // onServerFailure_ad with a null body, since Retrofit leaves body()
                            // null for non-2xx codes. Any 2xx code other than 200, such as 204,
                            // also takes the failure branch.
                            if (response.code() == 200)
                                mainView.Responce_ad(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_ad(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_ad();
                            // Called on the main thread because of observeOn. The message may be
                            // null.
                            mainView.onFailure_ad(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // When this catch runs, removeWait_ad is never called, so the indicator requested
            // above stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner section using the same Ser_Sliders model and the same fixed 0 and 43
     * arguments as the ad loader, but reports through the banner callbacks.
     */
    public void getBanner() {
        mainView.showWait_banner();
        try {
            retrofitApiInterface.Get_Banner(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // The indicator is cleared before the status branch, so each response
                            // path leaves the banner section idle.
                            mainView.removeWait_banner();
                            // A 401 or 409 here triggers the same screen-wide blockUser or
                            // blockDevice as every other content loader, so a single rejected
                            // section blocks the whole screen.
                            if (response.code() == 200)
                                mainView.Responce_banner(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_banner(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_banner();
                            mainView.onFailure_banner(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the blog list as Ser_Blogs, with the fixed 0 and 43 arguments.
     */
    public void getBlogs() {
        mainView.showWait_blog();
        try {
            retrofitApiInterface.Get_Blogs(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Blogs> response) {
                            mainView.removeWait_blog();
                            // The 200, 401 and 409 routing matches the other content loaders. Only
                            // the success and failure callbacks are blog-specific.
                            if (response.code() == 200)
                                mainView.Responce_blog(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_blog(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_blog();
                            // A null message from the Throwable is passed through unchanged.
                            mainView.onFailure_blog(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads categories as Ser_Category, the same model that getCategoriesStory uses, but through
     * the plain category callbacks and with the standard 401 and 409 handling.
     */
    public void getCategories() {
        mainView.showWait_category();
        try {
            retrofitApiInterface.Get_Categories(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Category>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Category> response) {
                            mainView.removeWait_category();
                            // For example, a 401 calls mainView.blockUser here, whereas the same
                            // code in getCategoriesStory calls unauthorizedView.SetLogOut.
                            if (response.code() == 200)
                                mainView.Responce_category(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_category(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_category();
                            mainView.onFailure_category(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // The catch only logs the error, so a failure while building the request leaves the
            // category indicator showing.
            e.printStackTrace();
        }
    }

    /**
     * There is no try block here, unlike the loaders. A synchronous exception from building the
     * call propagates to the caller, and the wait indicator shown above has already been
     * requested. type and device_os are passed through unchanged.
     */
    public void getCategoriesStory(int type, int device_os) {
        // The story-category indicator is separate from the plain category one, so both lists can
        // load at the same time.
        mainView.showWait_CategoryStories();
        retrofitApiInterface.getcategoryList(type, device_os, 43)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered like the others, so it is cancelled on onDestroy.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Category> response) {
                        // The indicator is removed before any of the three outcomes runs,
                        // including the logout path.
                        mainView.removeWait_CategoryStories();
                        // Only three outcomes exist here. A 401 triggers SetLogOut on the
                        // unauthorized view, and a 409 is not treated specially, so it reaches
                        // onServerFailure_CategoryStories with a null body.
                        if (response.code() == 200)
                            mainView.Responce_CategoryStories(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            mainView.onServerFailure_CategoryStories(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainView.removeWait_CategoryStories();
                        // The view receives the Throwable's message, which may be null.
                        mainView.onFailure_CategoryStories(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the main home-page payload and reports it through the unsuffixed view methods
     * showWait, removeWait, Responce, onServerFailure and onFailure. The device details are
     * forwarded unchanged; app_version is an int, so it must fit in 32 bits.
     */
    public void getDataHome(String uuid, String api_token, String device_id, String device_name,
                            int device_os, String device_version, String channel_collection, String push_token, int app_version, String mac_address) {
        // Uses the unsuffixed wait methods, which are separate from every section-specific
        // indicator above.
        mainView.showWait();
        try {
            // Two arguments do not come from the caller: the third is always an empty string, and
            // the last is the fixed literal "15.3.3". All other parameters keep their declared
            // order. This is the only request here that does not end with 43.
            retrofitApiInterface.getDataHome(uuid, api_token, "", device_id, device_name, device_os, device_version, channel_collection, push_token, app_version, mac_address, "15.3.3")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_First_Page>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to the shared disposable, so tearing down the screen also
                            // cancels the home-page request.
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_First_Page> response) {
                            // Clearing the indicator first keeps it from staying on screen when a
                            // 401 or 409 redirects the user.
                            mainView.removeWait();
                            // For example, a 200 passes the parsed Ser_First_Page to Responce,
                            // while a 403 reaches onServerFailure with a null body.
                            if (response.code() == 200)
                                mainView.Responce(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait();
                            // Reported through the unsuffixed onFailure, matching the unsuffixed
                            // wait methods above.
                            mainView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads free files as Ser_Trainings through Get_Free_Files2 with the fixed arguments 1, 0 and
     * 43.
     */
    public void getFreeFiles() {
        mainView.showWait_free_files();
        try {
            retrofitApiInterface.Get_Free_Files2(1, 0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // The free-files indicator is cleared before any branch runs, so it
                            // does not depend on the status code.
                            mainView.removeWait_free_files();
                            // The routing matches the other loaders. A 200 delivers the
                            // Ser_Trainings body to Responce_free_files.
                            if (response.code() == 200)
                                mainView.Responce_free_files(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_free_files(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_free_files();
                            mainView.onFailure_free_files(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the hashtag list, which is parsed as Ser_Carets and reported through the tag
     * callbacks.
     */
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            retrofitApiInterface.Get_HashTags(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Carets>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Carets> response) {
                            // Removing the tag indicator first keeps it from lingering when
                            // blockUser or blockDevice takes over.
                            mainView.removeWait_tag();
                            // For example, a 200 hands the Ser_Carets body to Responce_tag, and a
                            // 404 reaches onServerFailure_tag with a null body.
                            if (response.code() == 200)
                                mainView.Responce_tag(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_tag(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_tag();
                            mainView.onFailure_tag(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the intro product list. This call and getPopularProducts are the only loaders here
     * that send the user's api_token and uuid.
     */
    public void getIntroProducts(String api_token, String uuid) {
        mainView.showWait_intro_products();
        try {
            // Only api_token and uuid vary between calls; the other six arguments are fixed, ending
            // with the shared 43.
            retrofitApiInterface.get_training_list(api_token, uuid, 1, 0, "", 1, 0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // The intro-products indicator is cleared before the status code is
                            // checked.
                            mainView.removeWait_intro_products();
                            // Ser_Trainings is the same model that the free-files, popular, shop
                            // and training loaders use, but each reports to its own callbacks.
                            if (response.code() == 200)
                                mainView.Responce_intro_products(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_intro_products(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_intro_products();
                            // Errors are reported through the intro-products callbacks only,
                            // leaving the other sections alone.
                            mainView.onFailure_intro_products(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads popular products with the caller's api_token and uuid and reports through the
     * popular_products callbacks.
     */
    public void getPopularProducts(String api_token, String uuid) {
        mainView.showWait_popular_products();
        try {
            // Only api_token and uuid vary; the paging-style arguments are fixed, and the call ends
            // with the shared 43.
            retrofitApiInterface.getPopularProducts(api_token, uuid, 1, 0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // Clearing the indicator first covers the success, block and failure
                            // branches alike.
                            mainView.removeWait_popular_products();
                            // The routing matches the other loaders: 200 delivers, 401 and 409
                            // block the screen, and any other code goes to
                            // onServerFailure_popular_products.
                            if (response.code() == 200)
                                mainView.Responce_popular_products(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_popular_products(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_popular_products();
                            mainView.onFailure_popular_products(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the shop product list as Ser_Trainings with the fixed 0 and 43 arguments.
     */
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            retrofitApiInterface.Get_ShopProducts(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // The shop indicator is removed before dispatch, so each response path
                            // leaves the shop section idle.
                            mainView.removeWait_shop_product();
                            // A 401 in this one section blocks the user for the whole screen, just
                            // as it does in any other loader.
                            if (response.code() == 200)
                                mainView.Responce_shop_product(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_shop_product(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_shop_product();
                            mainView.onFailure_shop_product(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the slider section, which is parsed as Ser_Sliders like the ad, banner and
     * special-offer sections.
     */
    public void getSliders() {
        mainView.showWait_slider();
        try {
            retrofitApiInterface.Get_Slider(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // The indicator is removed before any outcome, including the redirect
                            // branches.
                            mainView.removeWait_slider();
                            // For example, a 200 passes the Ser_Sliders body to Responce_slider,
                            // while a 502 reaches onServerFailure_slider with a null body.
                            if (response.code() == 200)
                                mainView.Responce_slider(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_slider(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_slider();
                            mainView.onFailure_slider(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the special offers through Get_Special_Offer and parses them as Ser_Sliders.
     */
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            retrofitApiInterface.Get_Special_Offer(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // The indicator is cleared first so it does not outlive the response.
                            mainView.removeWait_special_offer();
                            // Only 200 counts as success. Codes 401 and 409 block the screen, and
                            // every other code goes to the special-offer failure callback.
                            if (response.code() == 200)
                                mainView.Responce_special_offer(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_special_offer(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_special_offer();
                            mainView.onFailure_special_offer(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the teacher list as Ser_Teacher with the fixed 0 and 43 arguments.
     */
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            retrofitApiInterface.Get_Teachers(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Teacher>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Teacher> response) {
                            // The teacher indicator is cleared before the status code is examined.
                            mainView.removeWait_teacher();
                            // The routing matches the other loaders. A non-2xx code other than 401
                            // or 409 reaches onServerFailure_teacher with a null body.
                            if (response.code() == 200)
                                mainView.Responce_teacher(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_teacher(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_teacher();
                            mainView.onFailure_teacher(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the training list as Ser_Trainings through Get_Trains, with the fixed 0 and 43
     * arguments.
     */
    public void getTrains() {
        mainView.showWait_training();
        try {
            retrofitApiInterface.Get_Trains(0, 43)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // The training indicator is cleared first, so it is gone before any of
                            // the four outcomes runs.
                            mainView.removeWait_training();
                            // For example, a 409 calls blockDevice, the same as in every other
                            // content loader, and a 422 reaches onServerFailure_training.
                            if (response.code() == 200)
                                mainView.Responce_training(response.body());
                            else if (response.code() == 401)
                                mainView.blockUser();
                            else if (response.code() == 409)
                                mainView.blockDevice();
                            else
                                mainView.onServerFailure_training(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_training();
                            // The error message is passed through even when it is null.
                            mainView.onFailure_training(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Should be called when the screen is torn down. It cancels every request started through this
     * presenter that has not yet finished.
     */
    public void onDestroy() {
        // After dispose, a CompositeDisposable disposes of anything added to it immediately. A
        // loader called after this point would show its indicator, but its request would be
        // cancelled at onSubscribe and no remove callback would follow, so the presenter must not
        // be reused.
        disposable.dispose();
    }
}
