/*
 * Loads the user's basket into rows, shows each with its formatted price and a delete button, and
 * keeps the total and the pay row in step with it. Response is the one place the screen's state is
 * set: it replaces rows, redraws the list, stores the row count in shared preferences and records
 * totalPrice. Deleting and paying each send their own request with an inline callback. On a
 * successful answer each calls load() again, so the list and total come back from the server
 * rather than being edited locally. The pay request sends whatever totalPrice the last Response
 * left.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Basket_List;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.RequestActivity;
import garvidor.companyapp.training.Srtuctures.RequestPresenter;

/**
 * The basket: the products added, each removable, and their total; paying sends the basket to the
 * payment path (type 2, the basket) and Dialog_Peyment tells the server's answer.
 */
public class Act_List_Buy_Packet extends RequestActivity<Ser_Basket_List> {

    public RecyclerView rvList;
    public TextView tvNoitem, tvTotal;
    public View llPay;
    private Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * Backing list for Adapter_Basket, which reads it by position; Response empties and refills it
     * in place on every load.
     */
    private final List<Obj_Data> rows = new ArrayList<>();
    /**
     * Amount sent by pay(); it stays "0" until the first Response replaces it with the server's
     * total_price.
     */
    private String totalPrice = "0";
    /**
     * Shared by the total and every row's price, so both go through the same GetMoneyFormat then
     * replaceEngToArb steps.
     */
    private final Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_buy_packet);
        context = this;
        bindFrame();
        rvList = findViewById(R.id.rvList);
        tvNoitem = findViewById(R.id.tvNoitem);
        tvTotal = findViewById(R.id.tv_total_price);
        llPay = findViewById(R.id.ll_pay);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.basket);
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached before any data arrives; with rows empty it reports zero items
        // until Response fills them.
        rvList.setAdapter(new Adapter_Basket());
        // Created before load(), because request() reads the api token and uuid from it.
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_basket(this);
        // Built only after the component's inject call, since it is handed retrofitApi.
        presenter = new RequestPresenter(retrofitApi, this);
        load();
    }

    @Override
    protected void request() {
        // Passes this activity as the receiver, so the basket arrives in Response.
        presenter.send(retrofitApi.getList_basket(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 1, 43), this);
    }

    @Override
    public void Response(Ser_Basket_List response) {
        // Replaces rather than appends, so a reload after a delete or a payment never leaves stale
        // rows.
        rows.clear();
        rows.addAll(response.getData());
        rvList.getAdapter().notifyDataSetChanged();
        // Stores the row count in shared preferences; an empty basket stores 0.
        sharedPreference.setcount_paket(rows.size());
        totalPrice = response.getTotal_price();
        // Formats the amount first and converts its digits second, then appends a fixed currency
        // suffix.
        tvTotal.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(totalPrice)) + " تومان");
        // The two states exclude each other: with 0 rows the no-item text shows and the pay row
        // hides, and with 3 rows it is the reverse.
        tvNoitem.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        llPay.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void delete(Obj_Data row) {
        // Identifies the row by the basket row's own uuid; the answer goes to this inline
        // callback, not to Response.
        presenter.send(retrofitApi.delete_product(sharedPreference.get_api_token(), sharedPreference.get_uuid(), row.getUuid(), 43),
                new RequestPresenter.Action<Ser_Status_Change>(context) {
                    @Override
                    public void Response(Ser_Status_Change response) {
                        Toast.makeText(context, "از سبد خرید حذف شد", Toast.LENGTH_SHORT).show();
                        // Reloads instead of removing the row locally, so rows, total and the
                        // stored count all come from the server's fresh answer.
                        load();
                    }
                });
    }

    public void pay() {
        // Sends the total from the last Response as the amount; every other argument is fixed for
        // each call.
        presenter.send(retrofitApi.submit_payment_online(sharedPreference.get_api_token(), sharedPreference.get_uuid(), null, null, 2, totalPrice, "", null, 0, 43),
                new RequestPresenter.Action<Ser_Submit_Payment>(context) {
                    @Override
                    public void Response(Ser_Submit_Payment response) {
                        // The dialog opens for both outcomes and gets the server's status and
                        // message to show.
                        Intent intent = new Intent(context, Dialog_Peyment.class);
                        intent.putExtra("status", response.isStatus());
                        intent.putExtra("message", response.getMessage());
                        startActivity(intent);
                        // Only a successful payment reloads; after a failure the basket is left as
                        // it is.
                        if (response.isStatus())
                            load();
                    }
                });
    }

    /**
     * A row of the basket: the product's title and price, and its delete button.
     */
    class Adapter_Basket extends RecyclerView.Adapter<Adapter_Basket.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(context).inflate(R.layout.item_basket, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            Obj_Data row = rows.get(position);
            holder.title.setText(row.getTitle());
            holder.price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(row.getPrice())) + " تومان");
            // The listener captures this row object and is replaced on every bind, so a recycled
            // holder deletes the row it now shows.
            holder.delete.setOnClickListener(v -> delete(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView title, price;
            View delete;

            Viewholder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                price = itemView.findViewById(R.id.tv_price);
                delete = itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
