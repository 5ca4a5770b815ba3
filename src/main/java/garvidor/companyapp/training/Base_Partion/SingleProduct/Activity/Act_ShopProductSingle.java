package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A shop product's page, opened with extra "product_uuid". Smallest form for the trainings issue;
 * the shop issue completes it.
 */
public class Act_ShopProductSingle extends AppCompatActivity {
}
