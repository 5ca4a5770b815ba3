/*
 * Declares the app's backend HTTP contract as a Retrofit interface. Each method maps one Java call
 * to one request path. Arguments travel as URL query parameters in the GET calls, as form-encoded
 * body fields in most POST calls, and as multipart parts in the two upload calls. Retrofit builds
 * the implementation at runtime, so no request is sent until a caller subscribes to the returned
 * Observable or executes the returned Call. Most methods wrap their model in Response, so HTTP
 * error statuses arrive as emitted values and only transport or parsing failures reach onError.
 * Several paths are declared more than once with different argument sets or response models, so
 * one server endpoint can be read into different models.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Ser_Provinces_City;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Models.Ser_delivery_information;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Basket_List;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models.Ser_AllOrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models.Obj_OrderSingle;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_FavBlog;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_blog;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.FAQ.model.Ser_FAQ;
import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Hashtag.Model.Ser_Single_Post_Channel;
import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce_Add;
import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce_Check;
import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Delete_Image;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Devices;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Show;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Upload_Image;
import garvidor.companyapp.training.Base_Partion.Result.model.Ser_Result;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Setting_Push.model.Ser_Change_Push;
import garvidor.companyapp.training.Base_Partion.Setting_Push.model.Ser_Push;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;

import webinar.model.SerWebinar;
import webinar.model.SerWebinarSingle;
import webinar.model.Ser_GetLoginUrlWebinar;

/**
 * Instances come only from a Retrofit object's create method. That Retrofit object's base URL must
 * end in a slash. None of these paths starts with a slash, so each is appended under the base
 * path: a base ending in api/ plus v1/about-us yields api/v1/about-us. The Observable return types
 * need an RxJava 2 call adapter factory on the builder. Java parameter names never reach the
 * server; only the annotation keys do, so renaming a parameter is harmless but editing a key
 * changes the request.
 */
public interface RetrofitApiInterface {

    /**
     * GET call, so both ints are appended to the query string: device_os 1 and version 20 produce
     * v1/about-us?device_os=1&version=20. It sends no uuid or api_token, so the request carries no
     * user identity.
     */
    @GET("v1/about-us")
     Observable<Response<Ser_AboutUs>> Get_AboutUS (@Query("device_os") int device_os,
                                                    @Query("version") int version);



    /**
     * Sends twelve form fields in one body. Retrofit leaves out any String argument that is null,
     * so a missing push_token or agent_uuid simply drops that key. The int fields device_os and
     * app_version are always present, even when zero. app_version and app_version_name are
     * separate keys, an int and a String, and both are sent.
     */
    @FormUrlEncoded
    @POST("v1/firstpage")
     Observable<Response<Ser_First_Page>> getDataHome (@Field("uuid") String uuid,
                                                       @Field("api_token") String api_token,
                                                       @Field("agent_uuid") String agent_uuid,
                                                       @Field("device_id") String device_id,
                                                       @Field("device_name") String device_name,
                                                       @Field("device_os") int device_os,
                                                       @Field("device_version") String device_version,
                                                       @Field("channel_collection") String channel_collection,
                                                       @Field("push_token") String push_token,
                                                       @Field("app_version") int app_version,
                                                       @Field("mac_address") String mac_address,
                                                       @Field("app_version_name") String app_version_name);

    /**
     * One of four GET calls (with Get_Ad, Get_Special_Offer and Get_Slider) that differ only in
     * the last path segment and all parse into Ser_Sliders. The same model-handling code can
     * therefore serve every slide type.
     */
    @GET("v1/firstpage/slide/banner")
     Observable<Response<Ser_Sliders>> Get_Banner (@Query("device_os") int device_os,
                                                   @Query("version") int version);


    /**
     * Same query parameters and Ser_Sliders model as Get_Banner; only the path segment ad differs.
     */
    @GET("v1/firstpage/slide/ad")
     Observable<Response<Ser_Sliders>> Get_Ad (@Query("device_os") int device_os,
                                               @Query("version") int version);

    /**
     * Unlike the other slide paths, this one parses into Ser_Stories rather than Ser_Sliders, so a
     * change to the slide model does not affect it.
     */
    @GET("v1/firstpage/slide/story")
     Observable<Response<Ser_Stories>> Get_Stories (@Query("device_os") int device_os,
                                                    @Query("version") int version);

    /**
     * Reads the first-page tags into Ser_Carets, the same model that get_carets_list fills from
     * the paged POST to v1/tag/list.
     */
    @GET("v1/firstpage/tag/tag")
     Observable<Response<Ser_Carets>> Get_HashTags (@Query("device_os") int device_os,
                                                    @Query("version") int version);


    /**
     * Shares the Ser_Sliders model with the other slide calls. The hyphenated path segment
     * special-offer must be kept exactly as written.
     */
    @GET("v1/firstpage/slide/special-offer")
     Observable<Response<Ser_Sliders>> Get_Special_Offer (@Query("device_os") int device_os,
                                                          @Query("version") int version);

    /**
     * Final member of the Ser_Sliders group; its path ends in slide/slider.
     */
    @GET("v1/firstpage/slide/slider")
     Observable<Response<Ser_Sliders>> Get_Slider (@Query("device_os") int device_os,
                                                   @Query("version") int version);


    /**
     * Ser_Trainings is the model here and also for Get_ShopProducts, get_training_list,
     * Get_Free_Files2 and getPopularProducts. Changing its fields affects all five calls.
     */
    @GET("v1/firstpage/product/training")
     Observable<Response<Ser_Trainings>> Get_Trains (@Query("device_os") int device_os,
                                                     @Query("version") int version);


    /**
     * Parses into Ser_Blogs, a different class from Ser_blog, which GetList returns for the paged
     * blog list. The two names differ only in letter case.
     */
    @GET("v1/firstpage/product/blog")
     Observable<Response<Ser_Blogs>> Get_Blogs (@Query("device_os") int device_os,
                                                @Query("version") int version);

    /**
     * Shop products from the first page are read into Ser_Trainings, not into a shop-specific
     * model, so they share parsing with the training lists.
     */
    @GET("v1/firstpage/shop-product/shop-product")
     Observable<Response<Ser_Trainings>> Get_ShopProducts (@Query("device_os") int device_os,
                                                           @Query("version") int version);

    /**
     * The first-page categories use Ser_Category, the same model as the paged category_list and
     * the type-filtered getcategoryList.
     */
    @GET("v1/firstpage/product/category")
     Observable<Response<Ser_Category>> Get_Categories(@Query("device_os") int device_os,
                                                       @Query("version") int version);

    /**
     * Unpaged first-page teachers. moreteacher reads further pages into the same Ser_Teacher
     * model.
     */
    @GET("v1/firstpage/user/teacher")
     Observable<Response<Ser_Teacher>> Get_Teachers (@Query("device_os") int device_os,
                                                     @Query("version") int version);

    /**
     * Plain GET with only the two common query ints. The result model is Ser_SortConfigs.
     */
    @GET("v1/sort-config")
     Observable<Response<Ser_SortConfigs>> getSort_Config (@Query("device_os") int device_os,
                                                           @Query("version") int version);

    /**
     * is_introduction and is_free are sent as ints, so a zero is transmitted as "0" rather than
     * left out. product_uuid is a String and is omitted when null. page selects the result page.
     */
    @FormUrlEncoded
    @POST("v1/product/list/training")
     Observable<Response<Ser_Trainings>> get_training_list (@Field("api_token") String api_token,
                                                            @Field("uuid") String uuid,
                                                            @Field("is_introduction") int is_introduction,
                                                            @Field("is_free") int is_free,
                                                            @Field("product_uuid") String product_uuid,
                                                            @Field("page") int page,
                                                            @Field("device_os") int device_os,
                                                            @Field("version") int version);


    /**
     * Paged list with no uuid or api_token in the body. The result is parsed into the shared
     * Ser_Products model.
     */
    @FormUrlEncoded
    @POST("v1/product/list/education")
     Observable<Response<Ser_Products>> get_education_list (@Field("page") int page,
                                                            @Field("device_os") int device_os,
                                                            @Field("version") int version);


    /**
     * Paged blog list into Ser_blog. Like get_education_list, it sends only page, device_os and
     * version.
     */
    @FormUrlEncoded
    @POST("v1/product/list/blog")
     Observable<Response<Ser_blog>> GetList (@Field("page") int page,
                                             @Field("device_os") int device_os,
                                             @Field("version") int version);


    /**
     * The path segment free-file is hyphenated and the result model is Ser_Trainings_Free.
     * Get_Free_Files2 posts the same three fields to freeFile and reads Ser_Trainings, so choosing
     * between them picks both the path and the model.
     */
    @FormUrlEncoded
    @POST("v1/product/list/free-file")
     Observable<Response<Ser_Trainings_Free>> Get_Free_Files (@Field("page") int page,
                                                              @Field("device_os") int device_os,
                                                              @Field("version") int version);

    /**
     * Differs from Get_Free_Files only in path spelling (freeFile) and in parsing into the shared
     * Ser_Trainings model.
     */
    @FormUrlEncoded
    @POST("v1/product/list/freeFile")
     Observable<Response<Ser_Trainings>> Get_Free_Files2(@Field("page") int page,
                                                         @Field("device_os") int device_os,
                                                         @Field("version") int version);



    /**
     * Paged, user-scoped category list. Both identity fields go in the form body together with
     * page.
     */
    @FormUrlEncoded
    @POST("v1/product/list/category")
     Observable<Response<Ser_Category>> category_list (@Field("api_token") String api_token,
                                                       @Field("uuid") String uuid,
                                                       @Field("page") int page,
                                                       @Field("device_os") int device_os,
                                                       @Field("version") int version);

    /**
     * Same five-field body shape as category_list, but the results are read into Ser_Trainings.
     */
    @FormUrlEncoded
    @POST("v1/product/get-popular-products")
     Observable<Response<Ser_Trainings>> getPopularProducts (@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("page") int page,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * Carries both product_uuid and shopProduct_uuid keys. A null one is left out of the body
     * while the other is sent. value is an int and is always transmitted. The reply model
     * Ser_Favorite_Store is also used by freeFile.
     */
    @FormUrlEncoded
    @POST("v1/action/bookmark/store")
     Observable<Response<Ser_Favorite_Store>> favorite_store (@Field("api_token") String api_token,
                                                              @Field("uuid") String uuid,
                                                              @Field("product_uuid") String product_uuid,
                                                              @Field("value") int value,
                                                              @Field("shopProduct_uuid") String shopProduct_uuid,
                                                              @Field("device_os") int device_os,
                                                              @Field("version") int version);


    /**
     * value is a float. Retrofit's default string conversion uses toString, so 3.5f is sent as
     * "3.5" and 4f as "4.0". story_uuid and shopProduct_uuid are Strings and are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("v1/action/rate/store")
     Observable<Response<Ser_Status_Change>> productVote (@Field("uuid") String uuid,
                                                          @Field("api_token") String api_token,
                                                          @Field("story_uuid") String story_uuid,
                                                          @Field("shopProduct_uuid") String shopProduct_uuid,
                                                          @Field("value") float value,
                                                          @Field("device_os") int device_os,
                                                          @Field("version") int version);

    /**
     * Not paged: unlike the other bookmark lists it sends describe_uuid instead of page, and it
     * reads the generic Ser_Products model.
     */
    @FormUrlEncoded
    @POST("v1/action/bookmark/list")
     Observable<Response<Ser_Products>> get_favorite (@Field("api_token") String api_token,
                                                      @Field("uuid") String uuid,
                                                      @Field("describe_uuid") String describe_uuid,
                                                      @Field("device_os") int device_os,
                                                      @Field("version") int version);

    /**
     * The signed-in user's product list, paged, parsed into Ser_Products like several other lists.
     */
    @FormUrlEncoded
    @POST("v1/product/user-product")
     Observable<Response<Ser_Products>> get_mytraining_list (@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("page") int page,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * Bookmarked blogs, paged. Unlike most calls it sends no device_os field, only version.
     */
    @FormUrlEncoded
    @POST("v1/action/bookmark/list/blog")
     Observable<Response<Ser_FavBlog>> get_favBlog (@Field("api_token") String api_token,
                                                    @Field("uuid") String uuid,
                                                    @Field("page") int page,
                                                    @Field("version") int version);


    /**
     * The Java parameter devices_os is sent under the key device_os. shopProduct_uuid and
     * product_uuid are both optional in the body, since a null one is omitted.
     */
    @FormUrlEncoded
    @POST("v1/common-questions/get-items")
     Observable<Response<Ser_FAQ>> FAQ_list (@Field("api_token") String api_token,
                                             @Field("uuid") String uuid,
                                             @Field("page") int page,
                                             @Field("shopProduct_uuid") String shopProduct_uuid,
                                             @Field("product_uuid") String product_uuid,
                                             @Field("device_os") int devices_os,
                                             @Field("version") int version);

    /**
     * Paged bookmarked shop products, parsed into Ser_Favorite_Product rather than the
     * Ser_Products used by get_favorite.
     */
    @FormUrlEncoded
    @POST("v1/action/bookmark/list/shop-product")
     Observable<Response<Ser_Favorite_Product>> get_list_fav_shop_product (@Field("api_token") String api_token,
                                                                            @Field("uuid") String uuid,
                                                                            @Field("page") int page,
                                                                            @Field("device_os") int device_os,
                                                                            @Field("version") int version);

    /**
     * Profile read. The Ser_User_Show model is also what removeDevice returns.
     */
    @FormUrlEncoded
    @POST("v1/user/show")
     Observable<Response<Ser_User_Show>> show (@Field("api_token") String api_token,
                                               @Field("uuid") String uuid,
                                               @Field("device_os") int device_os,
                                               @Field("version") int version);

    /**
     * Besides the token pair, it sends device_id and mac_address. Both are left out of the body if
     * null.
     */
    @FormUrlEncoded
    @POST("v1/user/logout")
     Observable<Response<Ser_Status_Change>> logout (@Field("uuid") String uuid,
                                                     @Field("api_token") String api_token,
                                                     @Field("device_id") String device_id,
                                                     @Field("mac_address") String mac_address,
                                                     @Field("device_os") int device_os,
                                                     @Field("version") int version);

    /**
     * The body is converted into a List, so the converter must find a collection at the top level
     * of the reply. Only api_token and uuid are sent, with no device_os or version.
     */
    @FormUrlEncoded
    @POST("v1/user/devices")
     Observable<Response<List<Ser_Devices>>> listDevices (@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid);

    /**
     * Sends device_uuid, device_id and name to identify the device to remove. It has no version
     * field, and it answers with the Ser_User_Show profile model.
     */
    @FormUrlEncoded
    @POST("v1/user/remove/devices")
     Observable<Response<Ser_User_Show>> removeDevice (@Field("api_token") String api_token,
                                                       @Field("uuid") String uuid,
                                                       @Field("device_uuid") String device_uuid,
                                                       @Field("device_id") String device_id,
                                                       @Field("name") String name,
                                                       @Field("device_os") int device_os);

    /**
     * Reactive variant; Send_PushTokenService posts the identical seven fields to the same path.
     */
    @FormUrlEncoded
    @POST("v1/user/push_token")
     Observable<Response<Ser_User_Update>> Send_PushToken (@Field("api_token") String api_token,
                                                           @Field("uuid") String uuid,
                                                           @Field("push_token") String push_token,
                                                           @Field("device_id") String device_id,
                                                           @Field("mac_address") String mac_address,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);


    /**
     * Same request as Send_PushToken but it returns a bare Call. The caller must execute() or
     * enqueue() it, and an HTTP error status gives a null body() with the details in errorBody()
     * rather than an exception.
     */
    @FormUrlEncoded
    @POST("v1/user/push_token")
    Call<Ser_User_Update> Send_PushTokenService (@Field("api_token") String api_token,
                                                 @Field("uuid") String uuid,
                                                 @Field("push_token") String push_token,
                                                 @Field("device_id") String device_id,
                                                 @Field("mac_address") String mac_address,
                                                 @Field("device_os") int device_os,
                                                 @Field("version") int version);

    /**
     * city_id is an int and is always sent. communication_uuid, address and postal_code are
     * Strings, so any that is null is simply left out of the form body.
     */
    @FormUrlEncoded
    @POST("v1/user/address")
     Observable<Response<Ser_Status_Change>> set_address (@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid,
                                                          @Field("communication_uuid") String communication_uuid,
                                                          @Field("address") String address,
                                                          @Field("postal_code") String postal_code,
                                                          @Field("city_id") int city_id,
                                                          @Field("device_os") int device_os,
                                                          @Field("version") int version);

    /**
     * Despite the get prefix, this is a POST that sends the communication_uuid to delete. The
     * reply is the generic Ser_Status_Change.
     */
    @FormUrlEncoded
    @POST("v1/user/delete-address")
     Observable<Response<Ser_Status_Change>> get_Delete_Address (@Field("api_token") String api_token,
                                                                 @Field("uuid") String uuid,
                                                                 @Field("communication_uuid") String communication_uuid,
                                                                 @Field("device_os") int device_os,
                                                                 @Field("version") int version);

    /**
     * Registers an alert on one shop product identified by shopProduct_uuid. The reply is the
     * generic status model.
     */
    @FormUrlEncoded
    @POST("v1/shopProduct/alert")
     Observable<Response<Ser_Status_Change>> set_alert (@Field("api_token") String api_token,
                                                        @Field("uuid") String uuid,
                                                        @Field("shopProduct_uuid") String shopProduct_uuid,
                                                        @Field("device_os") int device_os,
                                                        @Field("version") int version);

    /**
     * Shares its path with update, which follows. gender is an int and is always sent, while
     * first_name, last_name and agent_uuid are dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("v1/user/update")
     Observable<Response<Ser_User_Update>> edit (@Field("api_token") String api_token,
                                                 @Field("uuid") String uuid,
                                                 @Field("first_name") String first_name,
                                                 @Field("last_name") String last_name,
                                                 @Field("gender") int gender,
                                                 @Field("agent_uuid") String agent_uuid,
                                                 @Field("device_os") int device_os,
                                                 @Field("version") int version);


    /**
     * Same endpoint as edit with one more key, reagent_code.
     */
    @FormUrlEncoded
    @POST("v1/user/update")
     Observable<Response<Ser_User_Update>> update (@Field("api_token") String api_token,
                                                   @Field("uuid") String uuid,
                                                   @Field("first_name") String first_name,
                                                   @Field("last_name") String last_name,
                                                   @Field("reagent_code") String reagent_code,
                                                   @Field("gender") int gender,
                                                   @Field("agent_uuid") String agent_uuid,
                                                   @Field("device_os") int device_os,
                                                   @Field("version") int version);

    /**
     * type is the only filter. The call carries no user identity and parses into the shared
     * Ser_Category model.
     */
    @FormUrlEncoded
    @POST("v1/category/list")
     Observable<Response<Ser_Category>> getcategoryList(@Field("type") int type,
                                                        @Field("device_os") int device_os,
                                                        @Field("version") int version);

    /**
     * The country key here is camel-case countryCode, while the introduce calls use country_code.
     * Keys go out verbatim, so each must match its endpoint exactly.
     */
    @FormUrlEncoded
    @POST("v1/user/store")
     Observable<Response<Ser_Status_Change>> store_number (@Field("mobile") String mobile,
                                                           @Field("countryCode") String countryCode,
                                                           @Field("agent_uuid") String agent_uuid,
                                                           @Field("device_id") String device_id,
                                                           @Field("mac_address") String mac_address,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);


    /**
     * Sends eleven fields. os and device_os are two separate int keys, and both are always
     * present. Nullable Strings such as push_token or name are omitted when null.
     */
    @FormUrlEncoded
    @POST("v1/user/verification")
     Observable<Response<Ser_User_Check_Code>> check_code (@Field("mobile") String mobile,
                                                           @Field("postal_code") String postal_code,
                                                           @Field("verification_code") String verification_code,
                                                           @Field("agent_uuid") String agent_uuid,
                                                           @Field("device_id") String device_id,
                                                           @Field("name") String name,
                                                           @Field("os") int os,
                                                           @Field("push_token") String push_token,
                                                           @Field("version") int version,
                                                           @Field("mac_address") String mac_address,
                                                           @Field("device_os") int device_os);

    /**
     * Takes no image identifier; only the identity pair and the two common ints are sent.
     */
    @FormUrlEncoded
    @POST("v1/user/delete_image")
     Observable<Response<Ser_Delete_Image>> Delete_Image (@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid,
                                                          @Field("device_os") int device_os,
                                                          @Field("version") int version);


    /**
     * data is one opaque string field, so any structure inside it must be encoded by the caller
     * before the call. The reply shares Ser_Check_BascketList with check_order.
     */
    @FormUrlEncoded
    @POST("v1/basket/check")
     Observable<Response<Ser_Check_BascketList>> check_packet (@Field("api_token") String api_token,
                                                               @Field("uuid") String uuid,
                                                               @Field("data") String data,
                                                               @Field("device_os") int device_os,
                                                               @Field("version") int version);

    /**
     * Same reply model as check_packet, but the input is an existing order_uuid instead of a data
     * string.
     */
    @FormUrlEncoded
    @POST("v1/order/check")
     Observable<Response<Ser_Check_BascketList>> check_order (@Field("api_token") String api_token,
                                                              @Field("uuid") String uuid,
                                                              @Field("order_uuid") String order_uuid,
                                                              @Field("device_os") int device_os,
                                                              @Field("version") int version);

    /**
     * Like check_packet, it passes its payload through the single data field. The reply is read
     * into Ser_delivery_information.
     */
    @FormUrlEncoded
    @POST("v1/order/delivery_information")
     Observable<Response<Ser_delivery_information>> get_delivery_information (@Field("api_token") String api_token,
                                                                              @Field("uuid") String uuid,
                                                                              @Field("data") String data,
                                                                              @Field("device_os") int device_os,
                                                                              @Field("version") int version);

    /**
     * Province list via GET with query ints only. getCities fills the same Ser_Provinces_City
     * model.
     */
    @GET("v1/province/list")
     Observable<Response<Ser_Provinces_City>> getProvinces(@Query("device_os") int device_os,
                                                           @Query("version") int version);


    @FormUrlEncoded
    @POST("v1/city/list")
     Observable<Response<Ser_Provinces_City>> getCities(@Field("province_id") int province_id,
                                                        @Query("device_os") int device_os,@Field("version") int version);

    /**
     * Submits the basket together with the data string, the chosen communication_uuid and an int
     * delivery_way_id, which is always sent even when zero.
     */
    @FormUrlEncoded
    @POST("v1/basket/final")
     Observable<Response<Ser_Status_Change>> final_basket (@Field("api_token") String api_token,
                                                           @Field("uuid") String uuid,
                                                           @Field("data") String data,
                                                           @Field("communication_uuid") String communication_uuid,
                                                           @Field("delivery_way_id") int delivery_way_id,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);

    /**
     * Posts the address and delivery way choice. It has no device_os key, only version.
     */
    @FormUrlEncoded
    @POST("v1/order/choose_delivery_way")
     Observable<Response<Ser_Status_Change>> set_final_address (@Field("api_token") String api_token,
                                                                @Field("uuid") String uuid,
                                                                @Field("communication_uuid") String communication_uuid,
                                                                @Field("delivery_way_id") int delivery_way_id,
                                                                @Field("version") int version);

    /**
     * Paged basket contents. Like set_final_address, it sends version but no device_os.
     */
    @FormUrlEncoded
    @POST("v1/basket/list")
     Observable<Response<Ser_Basket_List>> getList_basket (@Field("api_token") String api_token,
                                                           @Field("uuid") String uuid,
                                                           @Field("page") int page,
                                                           @Field("version") int version);

    /**
     * Shares the path with discouunt. This form carries product_uuid, webinar_uuid and price_uuid,
     * and parses into Ser_applyDiscountCode. Null ids are omitted from the body.
     */
    @FormUrlEncoded
    @POST("v1/discount/apply")
     Observable<Response<Ser_applyDiscountCode>> applyDiscountCode (@Field("api_token") String api_token,
                                                                    @Field("uuid") String uuid,
                                                                    @Field("product_uuid") String product_uuid,
                                                                    @Field("webinar_uuid") String webinar_uuid,
                                                                    @Field("price_uuid") String price_uuid,
                                                                    @Field("code") String code,
                                                                    @Field("device_os") int device_os,
                                                                    @Field("version") int version);

    /**
     * Same path as applyDiscountCode, but it sends order_uuid instead of product or webinar ids
     * and reads the generic Ser_Status_Change.
     */
    @FormUrlEncoded
    @POST("v1/discount/apply")
     Observable<Response<Ser_Status_Change>> discouunt (@Field("api_token") String api_token,
                                                        @Field("uuid") String uuid,
                                                        @Field("code") String code,
                                                        @Field("order_uuid") String order_uuid,
                                                        @Field("device_os") int device_os,
                                                        @Field("version") int version);


    /**
     * color_uuid and attribute_uuid are optional in practice at the HTTP level, because a null
     * value drops the key from the body.
     */
    @FormUrlEncoded
    @POST("v1/basket/add")
     Observable<Response<Ser_Status_Change>> add_basket (@Field("api_token") String api_token,
                                                         @Field("uuid") String uuid,
                                                         @Field("shopProduct_uuid") String shopProduct_uuid,
                                                         @Field("color_uuid") String color_uuid,
                                                         @Field("attribute_uuid") String attribute_uuid,
                                                         @Field("device_os") int device_os,
                                                         @Field("version") int version);


    /**
     * The Java parameter named device_os is sent under the key version, so the body contains
     * version but no device_os key.
     */
    @FormUrlEncoded
    @POST("v1/basket/delete")
     Observable<Response<Ser_Status_Change>> delete_product (@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("basket_uuid") String basket_uuid,
                                                             @Field("version") int device_os);

    /**
     * Paged order list, read into Ser_AllOrderList.
     */
    @FormUrlEncoded
    @POST("v1/order/list")
     Observable<Response<Ser_AllOrderList>> get_order_list (@Field("api_token") String api_token,
                                                            @Field("uuid") String uuid,
                                                            @Field("page") int page,
                                                            @Field("device_os") int device_os,
                                                            @Field("version") int version);

    /**
     * Posts to order/final and parses into Ser_Create_factor. It sends page and version but no
     * device_os.
     */
    @FormUrlEncoded
    @POST("v1/order/final")
     Observable<Response<Ser_Create_factor>> get_order (@Field("api_token") String api_token,
                                                        @Field("uuid") String uuid,
                                                        @Field("order_uuid") String order_uuid,
                                                        @Field("page") int page,
                                                        @Field("version") int version);

    /**
     * Same body fields as get_order but a different path, order/single, and the Obj_OrderSingle
     * model.
     */
    @FormUrlEncoded
    @POST("v1/order/single")
     Observable<Response<Obj_OrderSingle>> get_orderSingle (@Field("api_token") String api_token,
                                                            @Field("uuid") String uuid,
                                                            @Field("order_uuid") String order_uuid,
                                                            @Field("page") int page,
                                                            @Field("version") int version);

    /**
     * Paged message list at message/message/list, in which the word message appears twice in the
     * path.
     */
    @FormUrlEncoded
    @POST("v1/message/message/list")
     Observable<Response<Ser_Message>> get_MessageList (@Field("api_token") String api_token,
                                                        @Field("uuid") String uuid,
                                                        @Field("page") int page,
                                                        @Field("device_os") int device_os,
                                                        @Field("version") int version);

    /**
     * Posts an answer to message/set-answer. file_uuid, messageTitle_uuid and message_uuid are
     * each dropped when null, and type is an int that is always sent.
     */
    @FormUrlEncoded
    @POST("v1/message/set-answer")
     Observable<Response<Ser_Message_Store>> SubmitAnswer (@Field("uuid") String uuid,
                                                           @Field("api_token") String api_token,
                                                           @Field("description") String description,
                                                           @Field("file_uuid") String file_uuid,
                                                           @Field("messageTitle_uuid") String messageTitle_uuid,
                                                           @Field("message_uuid") String message_uuid,
                                                           @Field("type") int type,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);

    /**
     * Fourteen fields to messageTitle/set, which is shared with SubmitForum and Submit_Result.
     * tags is a single string, so multiple tags must be joined by the caller. Any null id key, for
     * example webinar_uuid, is omitted.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/set")
     Observable<Response<Ser_Message_Store>> Submit (@Field("uuid") String uuid,
                                                     @Field("api_token") String api_token,
                                                     @Field("description") String description,
                                                     @Field("title") String title,
                                                     @Field("file_uuid") String file_uuid,
                                                     @Field("product_uuid") String product_uuid,
                                                     @Field("webinar_uuid") String webinar_uuid,
                                                     @Field("shopProduct_uuid") String shopProduct_uuid,
                                                     @Field("messageTitle_uuid") String messageTitle_uuid,
                                                     @Field("is_public") int is_public,
                                                     @Field("type") int type,
                                                     @Field("tags") String tags,
                                                     @Field("device_os") int device_os,
                                                     @Field("version") int version);
    /**
     * Same path as Submit but with category_uuid in place of the file, product, webinar,
     * shop-product and parent title ids, so those keys are never sent by this form.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/set")
    Observable<Response<Ser_Message_Store>> SubmitForum (@Field("uuid") String uuid,
                                                         @Field("api_token") String api_token,
                                                         @Field("description") String description,
                                                         @Field("title") String title,
                                                         @Field("category_uuid") String category_uuid,
                                                         @Field("is_public") int is_public,
                                                         @Field("type") int type,
                                                         @Field("tags") String tags,
                                                         @Field("device_os") int device_os,
                                                         @Field("version") int version);

    /**
     * Reply to an existing title at messageTitle/reply. is_public is an int and is always present.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/reply")
     Observable<Response<Ser_Message_Store>> Submit_Reply (@Field("api_token") String api_token,
                                                           @Field("uuid") String uuid,
                                                           @Field("description") String description,
                                                           @Field("is_public") int is_public,
                                                           @Field("file_uuid") String file_uuid,
                                                           @Field("messageTitle_uuid") String messageTitle_uuid,
                                                           @Field("message_uuid") String message_uuid,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);

    /**
     * Third form of messageTitle/set. Its file key is the plural files_uuid, whereas Submit uses
     * file_uuid; the keys go out exactly as written.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/set")
     Observable<Response<Ser_Message_Store>> Submit_Result (@Field("uuid") String uuid,
                                                            @Field("api_token") String api_token,
                                                            @Field("description") String description,
                                                            @Field("title") String title,
                                                            @Field("files_uuid") String files_uuid,
                                                            @Field("product_uuid") String product_uuid,
                                                            @Field("shopProduct_uuid") String shopProduct_uuid,
                                                            @Field("messageTitle_uuid") String messageTitle_uuid,
                                                            @Field("is_public") int is_public,
                                                            @Field("type") int type,
                                                            @Field("tags") String tags,
                                                            @Field("device_os") int device_os,
                                                            @Field("version") int version);

    /**
     * channel_collection is a single string field, the same key getDataHome sends. The list is
     * paged.
     */
    @FormUrlEncoded
    @POST("v1/channel/list")
     Observable<Response<Ser_Channel>> get_channel_list (@Field("api_token") String api_token,
                                                         @Field("uuid") String uuid,
                                                         @Field("channel_collection") String channel_collection,
                                                         @Field("page") int page,
                                                         @Field("device_os") int device_os,
                                                         @Field("version") int version);


    /**
     * body carries the search text and type is an int selector. The result is read into
     * Ser_Search.
     */
    @FormUrlEncoded
    @POST("v1/search")
     Observable<Response<Ser_Search>> get_search (@Field("uuid") String uuid,
                                                  @Field("api_token") String api_token,
                                                  @Field("body") String body,
                                                  @Field("type") int type,
                                                  @Field("page") int page,
                                                  @Field("device_os") int device_os,
                                                  @Field("version") int version);

    /**
     * Shares the v1/tag/search path and field set with hashtagChannelForumSearch and differs only
     * in parsing the reply as Ser_Products.
     */
    @FormUrlEncoded
    @POST("v1/tag/search")
     Observable<Response<Ser_Products>> hashtagFileSearch (@Field("uuid") String uuid,
                                                           @Field("api_token") String api_token,
                                                           @Field("body") String body,
                                                           @Field("type") int type,
                                                           @Field("page") int page,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);

    /**
     * Identical request to hashtagFileSearch, with the reply read into Ser_Message instead.
     */
    @FormUrlEncoded
    @POST("v1/tag/search")
     Observable<Response<Ser_Message>> hashtagChannelForumSearch (@Field("uuid") String uuid,
                                                                  @Field("api_token") String api_token,
                                                                  @Field("body") String body,
                                                                  @Field("type") int type,
                                                                  @Field("page") int page,
                                                                  @Field("device_os") int device_os,
                                                                  @Field("version") int version);

    /**
     * One channel by channel_uuid, with paging for its contents.
     */
    @FormUrlEncoded
    @POST("v1/channel/single")
     Observable<Response<Ser_Single_Channel>> get_channel_single (@Field("api_token") String api_token,
                                                                  @Field("uuid") String uuid,
                                                                  @Field("channel_uuid") String channel_uuid,
                                                                  @Field("page") int page,
                                                                  @Field("device_os") int device_os,
                                                                  @Field("version") int version);

    /**
     * One of three declarations of messageTitle/single. This one sends page and parses into
     * Ser_Message_Detail.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/single")
     Observable<Response<Ser_Message_Detail>> getSingleData (@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("messageTitle_uuid") String messageTitle_uuid,
                                                             @Field("page") int page,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * Same request fields as getSingleData but parsed into Ser_Message_Deatil_Disscuss.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/single")
     Observable<Response<Ser_Message_Deatil_Disscuss>> getSingledisscuss(@Field("api_token") String api_token,
                                                                         @Field("uuid") String uuid,
                                                                         @Field("messageTitle_uuid") String messageTitle_uuid,
                                                                         @Field("page") int page,
                                                                         @Field("device_os") int device_os,
                                                                         @Field("version") int version);



    /**
     * One of three readers of v1/product/single. It adds file_type and status_my_train, both ints
     * that are always sent.
     */
    @FormUrlEncoded
    @POST("v1/product/single")
     Observable<Response<Ser_Products_Single>> get_files (@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid,
                                                          @Field("product_uuid") String product_uuid,
                                                          @Field("file_type") int file_type,
                                                          @Field("page") int page,
                                                          @Field("status_my_train") int status_my_train,
                                                          @Field("device_os") int device_os,
                                                          @Field("version") int version);

    /**
     * Same path as get_files, but it sends learning_status instead of file_type, along with page
     * and status_my_train.
     */
    @FormUrlEncoded
    @POST("v1/product/single")
     Observable<Response<Ser_Products_Single>> get_course(@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("product_uuid") String product_uuid,
                                                             @Field("page") int page,
                                                             @Field("learning_status") int learning_status,
                                                             @Field("status_my_train") int status_my_train,
                                                             @Field("device_os") int device_os,
                                                          @Field("version") int version);

    /**
     * The smallest form of product/single: no page or status ints, and the reply is read into
     * Ser_Single_blog.
     */
    @FormUrlEncoded
    @POST("v1/product/single")
     Observable<Response<Ser_Single_blog>> getsingle (@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid,
                                                          @Field("product_uuid") String product_uuid,
                                                          @Field("device_os") int device_os,
                                                          @Field("version") int version);

    /**
     * All files of one product, filtered by the int file_type. Not paged.
     */
    @FormUrlEncoded
    @POST("v1/product/all-files")
     Observable<Response<Ser_all_file>> get_allfile (@Field("api_token") String api_token,
                                                    @Field("uuid") String uuid,
                                                    @Field("product_uuid") String product_uuid,
                                                    @Field("file_type") int file_type,
                                                    @Field("device_os") int device_os,
                                                    @Field("version") int version);

    /**
     * Twelve fields to messageTitle/list. Any of the String ids product_uuid, webinar_uuid,
     * category_uuid, messageTitle_uuid and shopProduct_uuid is omitted when null. type and orderBy
     * are always sent.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/list")
     Observable<Response<Ser_Message>> get_question (@Field("uuid") String uuid,
                                                     @Field("api_token") String api_token,
                                                     @Field("product_uuid") String product_uuid,
                                                     @Field("webinar_uuid") String webinar_uuid,
                                                     @Field("category_uuid") String category_uuid,
                                                     @Field("messageTitle_uuid") String messageTitle_uuid,
                                                     @Field("type") int type,
                                                     @Field("orderBy") int orderBy,
                                                     @Field("shopProduct_uuid") String shopProduct_uuid,
                                                     @Field("page") int page,
                                                     @Field("device_os") int device_os,
                                                     @Field("version") int version);
    /**
     * Same path as get_question but without webinar_uuid, and it parses into Ser_Result.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/list")
     Observable<Response<Ser_Result>> get_result (@Field("uuid") String uuid,
                                                  @Field("api_token") String api_token,
                                                  @Field("product_uuid") String product_uuid,
                                                  @Field("category_uuid") String category_uuid,
                                                  @Field("messageTitle_uuid") String messageTitle_uuid,
                                                  @Field("type") int type,
                                                  @Field("orderBy") int orderBy,
                                                  @Field("shopProduct_uuid") String shopProduct_uuid,
                                                  @Field("page") int page,
                                                  @Field("device_os") int device_os,
                                                  @Field("version") int version);
    /**
     * Third form of messageTitle/single, with no page field, read into Ser_Message_Detail like
     * getSingleData.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/single")
     Observable<Response<Ser_Message_Detail>> get_MessageSingle (@Field("api_token") String api_token,
                                                                 @Field("uuid") String uuid,
                                                                 @Field("messageTitle_uuid") String messageTitle_uuid,
                                                                 @Field("device_os") int device_os,
                                                                 @Field("version") int version);

    /**
     * status is an int and is always transmitted. The reply uses Ser_Message_Store like the submit
     * calls.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/change-status")
     Observable<Response<Ser_Message_Store>> get_change_status (@Field("api_token") String api_token,
                                                                @Field("uuid") String uuid,
                                                                @Field("messageTitle_uuid") String messageTitle_uuid,
                                                                @Field("status") int status,
                                                                @Field("device_os") int device_os,
                                                              @Field("version") int version);
    /**
     * Search inside discussions: the text goes in body, scoped by product_uuid or webinar_uuid,
     * either of which is dropped when null.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/search")
     Observable<Response<Ser_Message>> get_discuss_search (@Field("api_token") String api_token,
                                                           @Field("uuid") String uuid,
                                                           @Field("product_uuid") String product_uuid,
                                                           @Field("webinar_uuid") String webinar_uuid,
                                                           @Field("body") String body,
                                                           @Field("page") int page,
                                                           @Field("device_os") int device_os,
                                                           @Field("version") int version);


    /**
     * Deletion by messageTitle_uuid; the identity pair is sent in the uuid, api_token order.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/destroy")
     Observable<Response<Ser_Message_Store>> messageTitleDestroy (@Field("uuid") String uuid,
                                                                  @Field("api_token") String api_token,
                                                                  @Field("messageTitle_uuid") String messageTitle_uuid,
                                                                  @Field("device_os") int device_os,
                                                                  @Field("version") int version);


    /**
     * Same fields and reply model as messageTitleDestroy; only the path segment pin differs.
     */
    @FormUrlEncoded
    @POST("v1/messageTitle/pin")
     Observable<Response<Ser_Message_Store>> messageTitlePin (@Field("uuid") String uuid,
                                                              @Field("api_token") String api_token,
                                                              @Field("messageTitle_uuid") String messageTitle_uuid,
                                                              @Field("device_os") int device_os,
                                                              @Field("version") int version);



    /**
     * Paged tag list into Ser_Carets, the model the first page also gets from Get_HashTags.
     */
    @FormUrlEncoded
    @POST("v1/tag/list")
     Observable<Response<Ser_Carets>> get_carets_list (@Field("api_token") String api_token,
                                                       @Field("uuid") String uuid,
                                                       @Field("page") int page,
                                                       @Field("device_os") int device_os,
                                                       @Field("version") int version);

    /**
     * Paged wallet history. getmyPayments reads into the same Ser_History_Wallet model.
     */
    @FormUrlEncoded
    @POST("v1/user/history-wallet")
     Observable<Response<Ser_History_Wallet>> history_wallet (@Field("api_token") String api_token,
                                                              @Field("uuid") String uuid,
                                                              @Field("page") int page,
                                                              @Field("device_os") int device_os,
                                                              @Field("version") int version);

    /**
     * Payment history from a different path but the same model and field set as history_wallet.
     */
    @FormUrlEncoded
    @POST("v1/payment/myPayments")
     Observable<Response<Ser_History_Wallet>> getmyPayments (@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("page") int page,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * Despite the name, this posts to the push-setting list path and reads the current settings
     * into Ser_Push.
     */
    @FormUrlEncoded
    @POST("v1/user-push-setting/list")
     Observable<Response<Ser_Push>> Send_Push (@Field("api_token") String api_token,
                                               @Field("uuid") String uuid,
                                               @Field("device_os") int device_os,
                                               @Field("version") int version);

    /**
     * Sends changed push settings through the single data string field; its encoding is up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("v1/user-push-setting/edit")
     Observable<Response<Ser_Change_Push>> edit_Push (@Field("api_token") String api_token,
                                                      @Field("uuid") String uuid,
                                                      @Field("data") String data,
                                                      @Field("device_os") int device_os,
                                                      @Field("version") int version);

    /**
     * type is a String here, while the other type fields in this interface are ints. The reply
     * shares Ser_Favorite_Store with favorite_store.
     */
    @FormUrlEncoded
    @POST("v1/payment/buy-free-product")
    Observable<Response<Ser_Favorite_Store>> freeFile (@Field("api_token") String api_token,
                                                       @Field("uuid") String uuid,
                                                       @Field("product_uuid") String product_uuid,
                                                       @Field("type") String type,
                                                       @Field("device_os") int device_os,
                                                       @Field("version") int version);

    /**
     * price is sent as a String, so its formatting is passed through unchanged. product_uuid,
     * order_uuid and code are each omitted when null.
     */
    @FormUrlEncoded
    @POST("v1/payment/prepare")
     Observable<Response<Ser_Submit_Payment>> submit_payment_online (@Field("api_token") String api_token,
                                                                     @Field("uuid") String uuid,
                                                                     @Field("product_uuid") String product_uuid,
                                                                     @Field("order_uuid") String order_uuid,
                                                                     @Field("type") int type,
                                                                     @Field("price") String price,
                                                                     @Field("code") String code,
                                                                     @Field("agent_uuid") String agent_uuid,
                                                                     @Field("device_os") int device_os,
                                                                     @Field("version") int version);
    /**
     * Same payment/prepare path as submit_payment_online, adding price_uuid, webinar_uuid and one
     * more string field. Nulls among them are left out.
     */
    @FormUrlEncoded
    @POST("v1/payment/prepare")
     Observable<Response<Ser_Submit_Payment>> submitPaymentWebinar (@Field("api_token") String api_token,
                                                                     @Field("uuid") String uuid,
                                                                     @Field("product_uuid") String product_uuid,
                                                                     @Field("order_uuid") String order_uuid,
                                                                     @Field("type") int type,
                                                                     @Field("price") String price,
                                                                     @Field("price_uuid") String price_uuid,
                                                                     @Field("webinar_uuid") String webinar_uuid,
                                                                     @Field("instagram") String instagram,
                                                                     @Field("code") String code,
                                                                     @Field("agent_uuid") String agent_uuid,
                                                                     @Field("device_os") int device_os,
                                                                     @Field("version") int version);

    /**
     * Overloaded with the next method. Java picks by argument count: a call with six arguments
     * binds here, one with seven binds to the order_uuid form.
     */
    @FormUrlEncoded
    @POST("v1/wallet/buy")
     Observable<Response<Ser_Submit_Payment>> submit_payment_wallet (@Field("api_token") String api_token,
                                                                     @Field("uuid") String uuid,
                                                                     @Field("product_uuid") String product_uuid,
                                                                     @Field("code") String code,
                                                                     @Field("device_os") int device_os,
                                                                     @Field("version") int version);

    /**
     * In this overload order_uuid comes before product_uuid. Both are Strings, so swapping them at
     * the call site compiles but sends each value under the other key.
     */
    @FormUrlEncoded
    @POST("v1/wallet/buy")
     Observable<Response<Ser_Submit_Payment>> submit_payment_wallet (@Field("api_token") String api_token,
                                                                     @Field("uuid") String uuid,
                                                                     @Field("order_uuid") String order_uuid,
                                                                     @Field("product_uuid") String product_uuid,
                                                                     @Field("code") String code,
                                                                     @Field("device_os") int device_os,
                                                                     @Field("version") int version);

    /**
     * Third wallet/buy form. It adds price_uuid, webinar_uuid and an extra string field and has no
     * order_uuid key.
     */
    @FormUrlEncoded
    @POST("v1/wallet/buy")
    Observable<Response<Ser_Submit_Payment>> submit_payment_walletWebinar (@Field("api_token") String api_token,
                                                                           @Field("uuid") String uuid,
                                                                           @Field("product_uuid") String product_uuid,
                                                                           @Field("price_uuid") String price_uuid,
                                                                           @Field("webinar_uuid") String webinar_uuid,
                                                                           @Field("instagram") String instagram,
                                                                           @Field("code") String code,
                                                                           @Field("device_os") int device_os,
                                                                           @Field("version") int version);

    /**
     * value_type and value are ints that are always sent; value_uuid names the target item.
     */
    @FormUrlEncoded
    @POST("v1/action/vote/store")
     Observable<Response<Ser_Vote>> submit_vote (@Field("api_token") String api_token,
                                                 @Field("uuid") String uuid,
                                                 @Field("value_type") int value_type,
                                                 @Field("value_uuid") String value_uuid,
                                                 @Field("value") int value,
                                                 @Field("device_os") int device_os,
                                                 @Field("version") int version);

    /**
     * The Java parameter uuid is sent under the key user_uuid. No api_token is included.
     */
    @FormUrlEncoded
    @POST("v1/teacher/single")
     Observable<Response<Ser_Teacher_Single>> teachersingle (@Field("user_uuid") String uuid,
                                                             @Field("page") int page,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * Paged teacher list without user identity, parsed into the same Ser_Teacher model as
     * Get_Teachers.
     */
    @FormUrlEncoded
    @POST("v1/teacher/list")
     Observable<Response<Ser_Teacher>> moreteacher (@Field("page") int page,
                                                    @Field("device_os") int device_os,
                                                    @Field("version") int version);


    /**
     * Results scoped by product_uuid. listUserResultWebinar uses the same path with webinar_uuid
     * instead.
     */
    @FormUrlEncoded
    @POST("v1/user-result/list")
     Observable<Response<Ser_Products>> listUserResult (@Field("uuid") String uuid,
                                                        @Field("api_token") String api_token,
                                                        @Field("product_uuid") String product_uuid,
                                                        @Field("page") int page,
                                                        @Field("device_os") int device_os,
                                                        @Field("version") int version);
    /**
     * Webinar form of user-result/list. product_uuid is never sent by this method.
     */
    @FormUrlEncoded
    @POST("v1/user-result/list")
    Observable<Response<Ser_Products>> listUserResultWebinar (@Field("uuid") String uuid,
                                                        @Field("api_token") String api_token,
                                                        @Field("webinar_uuid") String webinar_uuid,
                                                        @Field("page") int page,
                                                        @Field("device_os") int device_os,
                                                        @Field("version") int version);

    /**
     * file_studies is one string field that the caller must encode. The reply reuses
     * Ser_Message_Store.
     */
    @FormUrlEncoded
    @POST("v1/file-study/send")
     Observable<Response<Ser_Message_Store>> setPercentFile (@Field("uuid") String uuid,
                                                             @Field("api_token") String api_token,
                                                             @Field("file_studies") String file_studies,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * collection carries the watch data as one string, and the reply is the generic status model.
     */
    @FormUrlEncoded
    @POST("v1/file-watch/send")
     Observable<Response<Ser_Status_Change>> setfile_watch (@Field("api_token") String api_token,
                                                             @Field("uuid") String uuid,
                                                             @Field("collection") String collection,
                                                             @Field("device_os") int device_os,
                                                             @Field("version") int version);

    /**
     * Checks a phone number via country_code and mobile, keys written in snake case unlike
     * store_number's countryCode.
     */
    @FormUrlEncoded
    @POST("v1/product/introduce/check")
     Observable<Response<Ser_Introduce_Check>> introduce_check (@Field("api_token") String api_token,
                                                                 @Field("uuid") String uuid,
                                                                 @Field("country_code") String country_code,
                                                                 @Field("mobile") String mobile,
                                                                 @Field("device_os") int device_os,
                                                                 @Field("version") int version);


    /**
     * Same fields as introduce_check plus product_uuid, posted to introduce/add.
     */
    @FormUrlEncoded
    @POST("v1/product/introduce/add")
     Observable<Response<Ser_Introduce_Add>> introduce_add (@Field("api_token") String api_token,
                                                            @Field("uuid") String uuid,
                                                            @Field("country_code") String country_code,
                                                            @Field("mobile") String mobile,
                                                            @Field("product_uuid") String product_uuid,
                                                            @Field("device_os") int device_os,
                                                            @Field("version") int version);

    /**
     * Lists introductions for one product. The list is not paged.
     */
    @FormUrlEncoded
    @POST("v1/product/introduce/list")
     Observable<Response<Ser_Introduce_List>> list_introduce (@Field("api_token") String api_token,
                                                              @Field("uuid") String uuid,
                                                              @Field("product_uuid") String product_uuid,
                                                              @Field("device_os") int device_os,
                                                              @Field("version") int version);

    /**
     * Reads one channel post by messageTitle_uuid into Ser_Single_Post_Channel.
     */
    @FormUrlEncoded
    @POST("v1/channel/post-single")
     Observable<Response<Ser_Single_Post_Channel>> get_single_post_channel (@Field("api_token") String api_token,
                                                                            @Field("uuid") String uuid,
                                                                            @Field("messageTitle_uuid") String messageTitle_uuid,
                                                                            @Field("device_os") int device_os,
                                                                            @Field("version") int version);

    /**
     * Paged shop list filtered by category_uuid, which is omitted when null. The reply is
     * Ser_AllTrainsProducts_Model.
     */
    @FormUrlEncoded
    @POST("v1/shopProduct/list")
     Observable<Response<Ser_AllTrainsProducts_Model>> get_shop_list (@Field("api_token") String api_token,
                                                                      @Field("uuid") String uuid,
                                                                      @Field("category_uuid") String category_uuid,
                                                                      @Field("page") int page,
                                                                      @Field("device_os") int device_os,
                                                                      @Field("version") int version);

    /**
     * One shop product by shopProduct_uuid, parsed into Ser_Single_Shop_Product_Single.
     */
    @FormUrlEncoded
    @POST("v1/shopProduct/single")
     Observable<Response<Ser_Single_Shop_Product_Single>> shopProduct_single (@Field("api_token") String api_token,
                                                                               @Field("uuid") String uuid,
                                                                               @Field("shopProduct_uuid") String shopProduct_uuid,
                                                                               @Field("device_os") int device_os,
                                                                               @Field("version") int version);



    /**
     * Multipart upload. api_token and uuid are RequestBody parts sent with the media type they
     * were built with. The String type and the two ints are serialized by the converter on the
     * Retrofit builder. The file part is unnamed in its annotation because a MultipartBody.Part
     * carries its own name and file name.
     */
    @Multipart
    @POST("v1/upload")
     Observable<Response<Ser_Upload_File>> upload_File(@Part("api_token") RequestBody api_token,
                                                       @Part("uuid") RequestBody uuid,
                                                       @Part MultipartBody.Part file,
                                                       @Part("type") String type,
                                                       @Part("device_os") int device_os,
                                                       @Part("version") int version);



    /**
     * Same multipart layout as upload_File but without the type part, posted to the user upload
     * path.
     */
    @Multipart
    @POST("v1/user/upload")
     Observable<Response<Ser_User_Upload_Image>> upload_Image (@Part("api_token") RequestBody api_token,
                                                               @Part("uuid") RequestBody uuid,
                                                               @Part MultipartBody.Part file,
                                                               @Part("device_os") int device_os,
                                                               @Part("version") int version);



    /**
     * get tablayout favorite
     */

    @GET("v1/type_list")
     Observable<Response<Ser_Products>> get_tablayout_favotire(@Query("device_os") int device_os,
                                                               @Query("version") int version);


    @Streaming
    @GET
     Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Its path lacks the v1/ prefix the other calls use, so it resolves directly under the base
     * URL. It returns a Call of the bare model, so an HTTP error status yields a null body()
     * instead of an error.
     */
    @FormUrlEncoded
    @POST("application/config")
     Call<Ser_ApplicationConfig> getConfig(@Field("uuid") String uuid,@Field("version") int version);

    /**
     * category_uuid and product_uuid each narrow the webinar list and are dropped when null. The
     * Java parameter deviceOs goes out as device_os.
     */
    @FormUrlEncoded
    @POST("v1/webinar/list")
     Observable<Response<SerWebinar>> webinar(@Field("api_token") String api_token,
                                              @Field("uuid") String uuid,
                                              @Field("category_uuid") String category_uuid,
                                              @Field("product_uuid") String product_uuid,
                                              @Field("page") int page, @Field("device_os") int deviceOs,
                                              @Field("version") int version);

    /**
     * Requests a login URL for one webinar_uuid. The result is read into Ser_GetLoginUrlWebinar.
     */
    @FormUrlEncoded
    @POST("v1/webinar/get-login-url")
     Observable<Response<Ser_GetLoginUrlWebinar>> getLoginUrlWebinar(@Field("api_token") String api_token,
                                                                     @Field("uuid") String uuid,
                                                                     @Field("webinar_uuid") String webinar_uuid,
                                                                     @Field("device_os") int deviceOs,
                                                                     @Field("version") int version);

    /**
     * One webinar by webinar_uuid, with the same identity and device fields as getLoginUrlWebinar,
     * parsed into SerWebinarSingle.
     */
    @FormUrlEncoded
    @POST("v1/webinar/single")
     Observable<Response<SerWebinarSingle>> webinarSingle(@Field("api_token") String api_token,
                                                          @Field("uuid") String uuid,
                                                          @Field("webinar_uuid") String webinar_uuid,
                                                          @Field("device_os") int deviceOs,
                                                          @Field("version") int version);
}
