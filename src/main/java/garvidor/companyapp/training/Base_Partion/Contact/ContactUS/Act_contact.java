/*
 * Fetches the about-us settings and fills the screen from them, hiding each row or icon whose
 * value came back empty or null. The phone list, the email and the social links are kept in
 * fields, so the click handlers and the phone adapter read what the last Response set.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SocialNetworks;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * Contact us: the about-us text and the app's version, the phone numbers (a tap dials), the mail
 * address, Telegram and WhatsApp, and the social networks, each opened by its intent. What the
 * server leaves empty is hidden.
 */
public class Act_contact extends RequestActivity<Ser_AboutUs> {

    TextView tv_about, tv_title, tv_version;
    ImageView iv_insta, iv_tweiter, iv_facebook, iv_telegram_us, iv_youtube, iv_aparat, iv_whatsapp, iv_site, iv_eitaa;
    RecyclerView rv_phone;
    RichText tv_telegram, tv_whatsapp, tv_mail;
    CustomTextView tv_phoneNumbers;
    ConstraintLayout cl_email, cl_telegram, cl_call, cl_main;
    View v_telegram, v_email, view_phone, cl_whatsapp, v_whatsapp;
    WebView webView;
    LinearLayout llLoading;
    private Context context;
    private Obj_SocialNetworks social;
    /**
     * Starts empty and is never set to null, so the mailto link and the isEmpty check need no null
     * test.
     */
    private String email = "";
    /**
     * Shared with Adapter_Phone, which reads it on each bind, and refilled in place by Response.
     */
    private final List<String> phones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        new Act_contact_ViewBinding(this);
        context = this;
        tv_title.setText(R.string.contact_us);
        rv_phone.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached while phones is still empty and is redrawn once Response fills
        // the list.
        rv_phone.setAdapter(new Adapter_Phone());
        ((Global) getApplication()).getGitHubComponent().inject_contact(this);
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        presenter.send(retrofitApi.Get_AboutUS(0, 43), this);
    }

    @Override
    public void Response(Ser_AboutUs response) {
        cl_main.setVisibility(View.VISIBLE);
        tv_about.setText(R.string.about_us);
        tv_version.setText(response.getSettings().getVersion_text());
        // The server's HTML is wrapped in a right-to-left document before the WebView shows it.
        webView.loadDataWithBaseURL(null, "<html dir=\"rtl\"><body>" + response.getSettings().getAbout_us() + "</body></html>", "text/html", "UTF-8", null);
        llLoading.setVisibility(View.GONE);

        // The list is cleared first so a reload does not add the numbers a second time, and a null
        // list from the server leaves it empty.
        phones.clear();
        if (response.getPhones() != null)
            phones.addAll(response.getPhones());
        rv_phone.getAdapter().notifyDataSetChanged();
        // Numbers are joined with a dash, so 111 and 222 give "111 - 222".
        tv_phoneNumbers.setText(TextUtils.join(" - ", phones));
        // The call row is hidden when there is no number, the only case in which phones.get(0) in
        // cl_call would throw.
        show(!phones.isEmpty(), cl_call, view_phone);

        email = response.getEmail() == null ? "" : response.getEmail();
        tv_mail.setRichText(email, context);
        show(!email.isEmpty(), cl_email, v_email);

        social = response.getSocial_networks();
        tv_telegram.setRichText(social.getTelegram(), context);
        // TextUtils.isEmpty treats null and "" alike, so a link the server leaves out hides its
        // view.
        show(!TextUtils.isEmpty(social.getTelegram()), cl_telegram, v_telegram);
        tv_whatsapp.setRichText(social.getWhatsapp(), context);
        // The WhatsApp icon shares the row's check because both use the same value.
        show(!TextUtils.isEmpty(social.getWhatsapp()), cl_whatsapp, v_whatsapp, iv_whatsapp);
        show(!TextUtils.isEmpty(social.getInstagram()), iv_insta);
        show(!TextUtils.isEmpty(social.getTwitter()), iv_tweiter);
        show(!TextUtils.isEmpty(social.getFacebook()), iv_facebook);
        show(!TextUtils.isEmpty(social.getTelegramChannel()), iv_telegram_us);
        show(!TextUtils.isEmpty(social.getYoutube()), iv_youtube);
        show(!TextUtils.isEmpty(social.getAparat()), iv_aparat);
        show(!TextUtils.isEmpty(social.getWebsite()), iv_site);
        show(!TextUtils.isEmpty(social.getEitaa()), iv_eitaa);
    }

    /**
     * GONE also gives up the views' space, so hidden rows leave no gap.
     */
    private static void show(boolean shown, View... views) {
        for (View view : views)
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a link in the app that takes it; one without a scheme is taken as http.
     */
    private void open(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.contains("://") ? link : "http://" + link)));
    }

    private void dial(String phone) {
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * These handlers read social, which only Response sets.
     */
    void iv_insta() {
        open(social.getInstagram());
    }

    void iv_tweiter() {
        open(social.getTwitter());
    }

    void iv_facebook() {
        open(social.getFacebook());
    }

    void iv_telegram_us() {
        open(social.getTelegramChannel());
    }

    void iv_whatsapp() {
        // The stored WhatsApp value is appended to the wa.me link, and the Telegram handler below
        // builds its t.me link the same way.
        open("https://wa.me/" + social.getWhatsapp());
    }

    void cl_email() {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    void cl_telegram() {
        open("https://t.me/" + social.getTelegram());
    }

    void cl_call() {
        dial(phones.get(0));
    }

    void iv_youtube() {
        open(social.getYoutube());
    }

    void iv_aparat() {
        open(social.getAparat());
    }

    void iv_site() {
        open(social.getWebsite());
    }

    void iv_eitaa() {
        open(social.getEitaa());
    }

    void back() {
        finish();
    }

    void tvAll_tryconnection(View view) {
        // The retry view starts the whole request again.
        load();
    }

    /**
     * The phone numbers, each dialled by a tap.
     */
    class Adapter_Phone extends RecyclerView.Adapter<Adapter_Phone.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_phone, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            String phone = phones.get(position);
            holder.phone.setText(phone);
            // The listener captures this row's number and each rebind replaces it, so a recycled
            // view dials the number it shows.
            holder.phone.setOnClickListener(v -> dial(phone));
        }

        @Override
        public int getItemCount() {
            // The count follows phones, so notifyDataSetChanged after a refill is enough to redraw
            // the list.
            return phones.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView phone;

            Viewholder(@NonNull View itemView) {
                super(itemView);
                phone = itemView.findViewById(R.id.tv_phone);
            }
        }
    }
}
