package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A shop product's page, opened with extra "product_uuid". Smallest form for the trainings issue
 * and the home screen (getInstance: the page open now, which a newer one closes); the shop issue
 * completes it.
 */
public class Act_ShopProductSingle extends AppCompatActivity {

    private static Act_ShopProductSingle instance;

    public static Act_ShopProductSingle getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
