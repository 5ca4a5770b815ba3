/*
 * Builds a list of picture sources from the intent and shows them in a ViewPager. Its adapter
 * makes one ImageView per page and lets Glide load each source, whether a URL String or a
 * decrypted File. The counter text follows the current page through a page-change listener.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Shows pictures from a position: the "img_url" list (a relative path is under the file URL), from
 * "img_position" ("img_count" of them).
 * With "type" 1 the picture is a downloaded course image: "token" is its link, "key_number" its
 * key and "file_name" its title; it is decrypted and shown without network.
 */
public class Act_ShowPic_adpter extends AppCompatActivity {

    public ViewPager pager;
    public TextView titleText, countText;
    /** What each page loads: URLs, or the decrypted file of a downloaded picture. */
    public final List<Object> pictures = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        pager = findViewById(R.id.vp_pics);
        titleText = findViewById(R.id.tv_title);
        countText = findViewById(R.id.tv_count);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        if (getIntent().getIntExtra("type", 0) == 1) {
            titleText.setText(getIntent().getStringExtra("file_name"));
            // decryptToCache gets the token, 0 and the key number, which is 0 when the extra is
            // missing. A null result means there is no readable file, so the screen shows a
            // message and closes before the pager is set up.
            File plain = Global.getProviderFindFile().decryptToCache(getIntent().getStringExtra("token"), 0, getIntent().getIntExtra("key_number", 0));
            if (plain == null) {
                Toast.makeText(this, "فایل یافت نشد", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The downloaded case always shows exactly one page.
            pictures.add(plain);
        } else {
            ArrayList<String> urls = getIntent().getStringArrayListExtra("img_url");
            // A missing list leaves pictures empty. A path not starting with "http" (a test that
            // also covers "https") is joined to the stored file URL, so "img/a.jpg" becomes
            // get_file_url() + "img/a.jpg".
            if (urls != null)
                for (String url : urls)
                    pictures.add(url.startsWith("http") ? url : new ClsSharedPreference(this).get_file_url() + url);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so each page
                // matches only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(Act_ShowPic_adpter.this);
                // Glide's load takes an Object, so this one call handles both Strings and Files.
                Glide.with(Act_ShowPic_adpter.this).load(pictures.get(position)).placeholder(R.drawable.ic_placholder_large).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view here balances addView above, so pages scrolled far away are
                // freed.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount();
            }
        });
        // No animation. ViewPager clamps an out-of-range position to the nearest valid page.
        pager.setCurrentItem(getIntent().getIntExtra("img_position", 0), false);
        // Called directly because onPageSelected does not fire when the start page is already
        // current, as with position 0.
        showCount();
    }

    private void showCount() {
        // Shows a 1-based page over the total: page index 2 of 5 reads "3 / 5".
        countText.setText((pager.getCurrentItem() + 1) + " / " + pictures.size());
    }
}
