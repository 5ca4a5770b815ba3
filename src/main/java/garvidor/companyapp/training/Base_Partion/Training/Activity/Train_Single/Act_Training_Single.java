package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.R;

/**
 * A training's page, opened with extra "product_uuid". Frg_Training shows and loads the training;
 * this screen holds it, and shows the training's slider strip once the first page arrives, and its
 * questions (Act_Discuss) where the training takes comments.
 */
public class Act_Training_Single extends AppCompatActivity {
    public TextView titleText;
    public LinearLayout sliderLayout;
    public View loadingProgress;
    /**
     * Whether the training takes comments (1): then tv_questions opens its questions.
     */
    public int comment_able;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single);
        titleText = findViewById(R.id.tv_title);
        sliderLayout = findViewById(R.id.ll_slider);
        loadingProgress = findViewById(R.id.pb_loading);
        titleText.setText(R.string.training_page);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_questions).setOnClickListener(view -> startActivity(new Intent(this, Act_Discuss.class)
                .putExtra("product_uuid", getIntent().getStringExtra("product_uuid")).putExtra("typePage", "faq")));

        // The fragment needs its training before its view is made, since it asks for it at once.
        Frg_Training frg_training = new Frg_Training();
        frg_training.set_product_uuid(getIntent().getStringExtra("product_uuid"));
        frg_training.set_is_my_train(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, frg_training).commit();
    }

    /**
     * Shows each slider item as a tag in its server colours (bg, border, text).
     */
    public void get_slider_comment(List<Obj_Slider> sliders, int comment_able) {
        this.comment_able = comment_able;
        findViewById(R.id.tv_questions).setVisibility(comment_able == 1 ? View.VISIBLE : View.GONE);
        sliderLayout.removeAllViews();
        if (sliders == null || sliders.isEmpty()) {
            sliderLayout.setVisibility(View.GONE);
            return;
        }
        for (Obj_Slider slider : sliders) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_slider, sliderLayout, false);
            item.setText(slider.getTitle());
            try {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(24);
                background.setColor(Color.parseColor(slider.getColor().getBg()));
                background.setStroke(2, Color.parseColor(slider.getColor().getBorder()));
                item.setBackground(background);
                item.setTextColor(Color.parseColor(slider.getColor().getText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            sliderLayout.addView(item);
        }
        sliderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The training could not be loaded: the page's own parts are hidden until it is.
     */
    public void try_again() {
        loadingProgress.setVisibility(View.GONE);
        sliderLayout.setVisibility(View.GONE);
    }

    public void remove_wait() {
        loadingProgress.setVisibility(View.GONE);
    }
}
