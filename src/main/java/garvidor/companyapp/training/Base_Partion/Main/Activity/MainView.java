/*
 * Declares the callbacks through which a presenter drives the home screen, grouped by section: the
 * first page, ad, banner, slider, special offer, blog, category, category stories, free files,
 * intro products, popular products, shop product, training, tag and teacher. Each section has the
 * same five calls: show wait, remove wait, answer, server failure and transport failure. No call
 * takes a section argument, so a view tells sections apart only by which method is called. The
 * body types repeat across sections, so a body's type alone does not say which section it belongs
 * to.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;

/**
 * What MainPresenter reports to the home screen: for each section its wait indicator, its answer,
 * a server failure (a null body off 2xx) and a transport failure; and a blocked user or device.
 */
public interface MainView {

    /**
     * The set without a suffix belongs to the first-page request, whose answer is a
     * Ser_First_Page.
     */
    void showWait();

    void removeWait();

    void Responce(Ser_First_Page body);

    /**
     * The body handed here may be null, so an implementation that reads it must check for null
     * first.
     */
    void onServerFailure(Ser_First_Page body);

    /**
     * msg is the transport error's text; no server body exists in this case.
     */
    void onFailure(String msg);

    void showWait_ad();

    void removeWait_ad();

    /**
     * Ad, banner, slider and special offer all receive Ser_Sliders, so one list handler can serve
     * any of the four.
     */
    void Responce_ad(Ser_Sliders body);

    void onServerFailure_ad(Ser_Sliders body);

    void onFailure_ad(String msg);

    void showWait_banner();

    void removeWait_banner();

    void Responce_banner(Ser_Sliders body);

    void onServerFailure_banner(Ser_Sliders body);

    void onFailure_banner(String msg);

    void showWait_slider();

    void removeWait_slider();

    void Responce_slider(Ser_Sliders body);

    void onServerFailure_slider(Ser_Sliders body);

    void onFailure_slider(String msg);

    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders body);

    void onServerFailure_special_offer(Ser_Sliders body);

    void onFailure_special_offer(String msg);

    void showWait_blog();

    void removeWait_blog();

    void Responce_blog(Ser_Blogs body);

    void onServerFailure_blog(Ser_Blogs body);

    void onFailure_blog(String msg);

    void showWait_category();

    void removeWait_category();

    /**
     * Category and category stories share Ser_Category, which comes from the forum model package.
     */
    void Responce_category(Ser_Category body);

    void onServerFailure_category(Ser_Category body);

    void onFailure_category(String msg);

    void showWait_CategoryStories();

    void removeWait_CategoryStories();

    void Responce_CategoryStories(Ser_Category body);

    void onServerFailure_CategoryStories(Ser_Category body);

    void onFailure_CategoryStories(String msg);

    void showWait_free_files();

    void removeWait_free_files();

    /**
     * Free files, intro products, popular products, shop product and training all take
     * Ser_Trainings, whose meta can drive paging.
     */
    void Responce_free_files(Ser_Trainings body);

    void onServerFailure_free_files(Ser_Trainings body);

    void onFailure_free_files(String msg);

    void showWait_intro_products();

    void removeWait_intro_products();

    void Responce_intro_products(Ser_Trainings body);

    void onServerFailure_intro_products(Ser_Trainings body);

    void onFailure_intro_products(String msg);

    void showWait_popular_products();

    void removeWait_popular_products();

    void Responce_popular_products(Ser_Trainings body);

    void onServerFailure_popular_products(Ser_Trainings body);

    void onFailure_popular_products(String msg);

    void showWait_shop_product();

    void removeWait_shop_product();

    void Responce_shop_product(Ser_Trainings body);

    void onServerFailure_shop_product(Ser_Trainings body);

    void onFailure_shop_product(String msg);

    void showWait_training();

    void removeWait_training();

    void Responce_training(Ser_Trainings body);

    void onServerFailure_training(Ser_Trainings body);

    void onFailure_training(String msg);

    void showWait_tag();

    void removeWait_tag();

    /**
     * Tags arrive as Ser_Carets, a list of titled items.
     */
    void Responce_tag(Ser_Carets body);

    void onServerFailure_tag(Ser_Carets body);

    void onFailure_tag(String msg);

    void showWait_teacher();

    void removeWait_teacher();

    void Responce_teacher(Ser_Teacher body);

    void onServerFailure_teacher(Ser_Teacher body);

    void onFailure_teacher(String msg);

    /**
     * These two carry no arguments and belong to no section.
     */
    void blockUser();

    void blockDevice();
}
