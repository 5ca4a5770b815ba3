/*
 * Loads one shop product by uuid and fills the page from the response. It also lets the user
 * bookmark the product, add it to the basket or open the basket. onCreate binds views and clicks,
 * injects retrofitApi, builds the presenter and calls load, which leads to request and then
 * Response. Bookmark and basket calls reuse the same presenter with their own Action callbacks,
 * and each checks the login state first. The basket badge is redrawn from the locally stored count
 * on every resume and after each successful add.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * A shop product's page, opened with extra "product_uuid": its picture, title, category, price and
 * description, its bookmark, and adding it to the basket. Bookmark and basket ask a guest to log in.
 * One page shows at a time: the list that opens another finishes the one open (getInstance()).
 */
public class Act_ShopProductSingle extends RequestActivity<Ser_Single_Shop_Product_Single> {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so destroying an
     * older page later leaves a newer one in place.
     */
    private static Act_ShopProductSingle instance;

    public View svMain;
    public ImageView ivImage, ivFav;
    public TextView tvTitle, tvCategory, tvPrice, tvDisplayPrice, tvCountBasket;
    public RichText tvDesc;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private String product_uuid;
    /**
     * The bookmark state last shown, where 1 means bookmarked; bookmark() sends its opposite.
     */
    private int bookmark;
    private final Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public static Act_ShopProductSingle getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_single);
        instance = this;
        context = this;
        bindFrame();
        svMain = findViewById(R.id.sv_main);
        ivImage = findViewById(R.id.iv_image);
        ivFav = findViewById(R.id.iv_fav);
        tvTitle = findViewById(R.id.tv_title_product);
        tvCategory = findViewById(R.id.tv_category);
        tvPrice = findViewById(R.id.tv_price);
        tvDisplayPrice = findViewById(R.id.tv_display_price);
        tvCountBasket = findViewById(R.id.tv_count_basket);
        tvDesc = findViewById(R.id.tv_desc);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.shop);
        ivFav.setOnClickListener(v -> bookmark());
        findViewById(R.id.tv_add_basket).setOnClickListener(v -> addBasket());
        findViewById(R.id.ivBasket).setOnClickListener(v -> openBasket());
        sharedPreference = new ClsSharedPreference(context);
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_shop_product(this);
        presenter = new RequestPresenter(retrofitApi, this);
        // RequestActivity's load leads to request below; Response is what makes svMain visible.
        load();
    }

    @Override
    protected void request() {
        // Takes the api token before the uuid, the reverse of the search and vote calls.
        presenter.send(retrofitApi.shopProduct_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0, 43), this);
    }

    @Override
    public void Response(Ser_Single_Shop_Product_Single response) {
        // Expects "data" to be present; every line below reads it without a null check.
        Obj_Data product = response.getData();
        svMain.setVisibility(View.VISIBLE);
        tvTitle.setText(product.getTitle());
        tvCategory.setText(product.getCategory_title());
        tvDesc.setRichText(product.getDescription(), context);
        // Only the exact string "0" counts as free and shows the word for free instead of an
        // amount. With a positive discount percent, the discounted price becomes the main price
        // and the full price is shown struck through beside it.
        if ("0".equals(product.getPrice())) {
            tvPrice.setText("رایگان");
        } else if (product.getDiscount_percent() > 0) {
            tvPrice.setText(money(product.getDiscount_price()));
            tvDisplayPrice.setVisibility(View.VISIBLE);
            tvDisplayPrice.setText(money(product.getPrice()));
            tvDisplayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPrice.setText(money(product.getPrice()));
        }
        showBookmark(product.getBookmark());
        // Without a file object, ivImage keeps whatever the layout gave it. Otherwise the URL is
        // the stored file base plus directory, file name and extension, joined with nothing
        // between them.
        if (product.getFileObj() != null)
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + product.getFileObj().getDirectory() + product.getFileObj().getFile_name() + product.getFileObj().getExtension())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .into(ivImage);
    }

    private String money(String amount) {
        // Runs the amount through GetMoneyFormat, then replaceEngToArb, and appends the toman
        // unit.
        return number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(amount)) + " تومان";
    }

    private void showBookmark(int bookmark) {
        this.bookmark = bookmark;
        // Any value other than 1 shows the gray icon.
        ivFav.setImageResource(bookmark == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
    }

    public void bookmark() {
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(context);
            return;
        }
        // Sends the opposite of the shown state (1 becomes 0, anything else becomes 1). The icon
        // then follows the bookmark value the server returns, not the value sent.
        presenter.send(retrofitApi.favorite_store(sharedPreference.get_api_token(), sharedPreference.get_uuid(), null, bookmark == 1 ? 0 : 1, product_uuid, 0, 43),
                new RequestPresenter.Action<Ser_Favorite_Store>(context) {
                    @Override
                    public void Response(Ser_Favorite_Store response) {
                        showBookmark(response.getBookmark());
                    }
                });
    }

    public void addBasket() {
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(context);
            return;
        }
        presenter.send(retrofitApi.add_basket(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, null, null, 0, 43),
                new RequestPresenter.Action<Ser_Status_Change>(context) {
                    @Override
                    public void Response(Ser_Status_Change response) {
                        // The basket count is kept locally: each successful add raises it by one
                        // without reading the server's basket.
                        sharedPreference.setcount_paket(sharedPreference.getcount_paket() + 1);
                        showBasketCount();
                        Toast.makeText(context, "به سبد خرید اضافه شد", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void openBasket() {
        if (sharedPreference.isLoggedIn()) {
            startActivity(new Intent(context, Act_List_Buy_Packet.class));
        } else {
            Global.showdialogin(context);
        }
    }

    private void showBasketCount() {
        int count = sharedPreference.getcount_paket();
        tvCountBasket.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Adding to "" turns the int into text; setText(int) would treat the number as a resource
        // id.
        tvCountBasket.setText("" + count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on resume picks up a count changed while another screen was in front.
        showBasketCount();
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
