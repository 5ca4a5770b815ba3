/*
 * Covers the shop screens using the TrainingsTestBase helpers and the server's shop data: the
 * product list with categories, a product page, the basket and payment, search, and the guest,
 * offline and expired-token cases. product opens Act_ShopProductSingle and waits for its main
 * scroll view. basketLines counts the lines the server holds for u-1001. The two paging tests
 * first enlarge the data with moreBooks and with cloned categories, so that paging at the list
 * ends can be watched.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;
import garvidor.companyapp.training.Base_Partion.Training.TrainingsTestBase;
import garvidor.companyapp.training.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends TrainingsTestBase {

    /**
     * The product list id, kept in a constant because most tests count or read it.
     */
    private static final int PRODUCTS = R.id.recycler_Train_Product;

    private Act_ShopProductSingle product(String uuid) {
        Act_ShopProductSingle page = start(Act_ShopProductSingle.class, new Intent().putExtra("product_uuid", uuid));
        waitFor(() -> shown(page, R.id.sv_main));
        return page;
    }

    /**
     * Reads the server basket for u-1001 and treats a missing basket as empty, so the count starts
     * at zero.
     */
    private int basketLines() {
        return server.shop.baskets.getOrDefault("u-1001", java.util.Collections.emptyList()).size();
    }

    @Test
    public void categoriesAndProducts_productPage_basketRemovesAndPaysUnpaid() {
        logIn();
        Act_List_All_Shop shop = start(Act_List_All_Shop.class, new Intent());
        // The unfiltered list shows three products and two categories; tapping the second category
        // narrows it to two products, the first of which is sp-4.
        waitFor(() -> count(shop, PRODUCTS) == 3);
        assertEquals(2, count(shop, R.id.recycler_categories));
        assertEquals("کتاب آموزش زبان انگلیسی", text(row(shop, PRODUCTS, 0), R.id.tv_title_item_trains_allTrains));
        row(shop, R.id.recycler_categories, 1).performClick();
        waitFor(() -> count(shop, PRODUCTS) == 2);
        row(shop, PRODUCTS, 0).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(Act_ShopProductSingle.class.getName(), next.getComponent().getClassName());
        assertEquals("sp-4", next.getStringExtra("product_uuid"));

        Act_ShopProductSingle page = product("sp-2");
        assertEquals("کتاب برنامه نویسی جاوا", text(page, R.id.tv_title_product));
        // Prices are shown in Persian digits with separators: tv_price holds the price paid and
        // tv_display_price the higher listed price.
        assertEquals("۱۶۲,۰۰۰ تومان", text(page, R.id.tv_price));
        assertEquals("۱۸۰,۰۰۰ تومان", text(page, R.id.tv_display_price));
        // The bookmark is checked on the server. Each add to the basket is awaited until both the
        // server and the badge count show the new line.
        click(page, R.id.iv_fav);
        waitFor(() -> server.trainings.bookmarked("u-1001", "sp-2"));
        click(page, R.id.tv_add_basket);
        waitFor(() -> basketLines() == 1 && "1".equals(text(page, R.id.tv_count_basket)));
        Act_ShopProductSingle other = product("sp-4");
        click(other, R.id.tv_add_basket);
        waitFor(() -> basketLines() == 2 && "2".equals(text(other, R.id.tv_count_basket)));
        click(other, R.id.ivBasket);
        assertEquals(Act_List_Buy_Packet.class.getName(), started(other));

        // The basket has two lines. Deleting the first also removes it on the server, leaves the
        // notebook, and lowers the saved packet count to 1.
        Act_List_Buy_Packet basket = start(Act_List_Buy_Packet.class, new Intent());
        waitFor(() -> count(basket, R.id.rvList) == 2);
        assertEquals("۲۰۷,۰۰۰ تومان", text(basket, R.id.tv_total_price));
        row(basket, R.id.rvList, 0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> count(basket, R.id.rvList) == 1 && basketLines() == 1);
        assertEquals("دفترچه یادداشت", text(row(basket, R.id.rvList, 0), R.id.tv_title));
        assertEquals(1, sp.getcount_paket());
        // Paying opens Dialog_Peyment after a delay with status false, and the basket line stays
        // on the server.
        click(basket, R.id.tv_pay);
        waitFor(() -> shadowOf(basket).peekNextStartedActivity() != null);
        next = shadowOf(basket).getNextStartedActivity();
        assertEquals(Dialog_Peyment.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("status", true));
        assertEquals(1, basketLines());

        // A freshly built list shows the badge count 1 with no wait.
        Act_List_All_Shop again = start(Act_List_All_Shop.class, new Intent());
        assertEquals("1", text(again, R.id.tv_count_basket));
    }

    /**
     * Appends count copies of the first product; with 8 copies there are 11 products, and the
     * first page shows 10 of them.
     */
    private void moreBooks(int count) {
        for (int i = 0; i < count; i++)
            server.shop.data.getAsJsonArray("products").add(server.shop.data.getAsJsonArray("products").get(0).deepCopy());
    }

    @Test
    public void scrollingTheCategoriesToTheirEnd_asksNoPage() throws Exception {
        moreBooks(8);
        // Clones of the second category, with uuids sc-3 to sc-40, bring the number of categories
        // to 40.
        for (int i = 3; i <= 40; i++) {
            com.google.gson.JsonObject category = server.shop.data.getAsJsonArray("categories").get(1).getAsJsonObject().deepCopy();
            category.addProperty("uuid", "sc-" + i);
            server.shop.data.getAsJsonArray("categories").add(category);
        }
        Act_List_All_Shop shop = start(Act_List_All_Shop.class, new Intent());
        waitFor(() -> count(shop, PRODUCTS) == 10);
        ((androidx.recyclerview.widget.RecyclerView) shop.findViewById(R.id.recycler_categories)).scrollToPosition(39);
        // Even after the last of the 40 categories is laid out and scrolled to, no further page
        // may be asked for: after a 500 ms settle both lists keep their counts.
        row(shop, R.id.recycler_categories, 39);
        scrolled(shop, R.id.recycler_categories);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(40, count(shop, R.id.recycler_categories));
        assertEquals(10, count(shop, PRODUCTS));
    }

    @Test
    public void nextProductsPage_isAddedWhereTheListStands() throws Exception {
        moreBooks(8);
        Act_List_All_Shop shop = start(Act_List_All_Shop.class, new Intent());
        waitFor(() -> count(shop, PRODUCTS) == 10);
        androidx.recyclerview.widget.RecyclerView list = shop.findViewById(PRODUCTS);
        // Counts only onChanged calls. Loading the page with the one extra product must give
        // exactly one call while the list grows from 10 to 11.
        AtomicInteger updated = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updated.incrementAndGet();
            }
        });
        list.scrollToPosition(9);
        scrolled(shop, PRODUCTS);
        waitFor(() -> count(shop, PRODUCTS) == 11);
        // told in place, not set again (which puts the list back at its top)
        assertEquals(1, updated.get());
    }

    @Test
    public void retryOnTheCategoryItCameWith_loadsItsProducts() {
        // The first product request fails, so the retry layer shows. After the status is cleared,
        // the retry must reload using the category from the intent, sc-1, which has three
        // products.
        server.forceStatus("v1/shopProduct/list", 500);
        Act_List_All_Shop shop = start(Act_List_All_Shop.class, new Intent().putExtra("category_uuid", "sc-1"));
        waitFor(() -> shown(shop, R.id.rlRetry));
        server.clearStatus("v1/shopProduct/list");
        click(shop, R.id.tvRetry);
        waitFor(() -> count(shop, PRODUCTS) == 3);
    }

    @Test
    public void recycledRow_ofAProductWithoutDiscount_hidesTheStruckPrice() {
        Act_List_All_Shop shop = start(Act_List_All_Shop.class, new Intent());
        waitFor(() -> count(shop, PRODUCTS) == 3);
        // Of the first three products, the one in the row rebound returns has no discount, so the
        // struck price must be GONE in that recycled row.
        assertEquals(android.view.View.GONE, rebound(shop, PRODUCTS, 1, 0).findViewById(R.id.tv_display_price).getVisibility());
    }

    @Test
    public void search_emptyWordIsTold_aWordFindsProducts_noneSaysSo() {
        // The search opens on the shop tab, and searching with an empty word gives the
        // search_empty toast.
        Act_Search search = start(Act_Search.class, new Intent().putExtra("seleted_tab", "shop"));
        click(search, R.id.iv_search);
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        EditText word = search.findViewById(R.id.et_search);
        word.setText("کتاب");
        click(search, R.id.iv_search);
        // This word matches three products, and a tap on one opens its page. Later, a word with no
        // match shows tvNoitem and an empty list.
        waitFor(() -> count(search, R.id.rvList) == 3);
        row(search, R.id.rvList, 1).performClick();
        assertEquals(Act_ShopProductSingle.class.getName(), started(search));
        word.setText("تلویزیون");
        click(search, R.id.iv_search);
        waitFor(() -> shown(search, R.id.tvNoitem));
        assertEquals(0, count(search, R.id.rvList));
    }

    @Test
    public void guestIsAskedToLogIn_offlineShowsNoNetwork_expiredTokenLogsOutOnce() {
        // As a guest, both the basket icon and add to basket bring up the login dialog, and the
        // bookmark tap changes nothing on the server.
        Act_List_All_Shop shop = start(Act_List_All_Shop.class, new Intent());
        waitFor(() -> count(shop, PRODUCTS) == 3);
        click(shop, R.id.ivBasket);
        assertEquals("حساب کاربری", dialogTitle());
        Act_ShopProductSingle page = product("sp-1");
        click(page, R.id.tv_add_basket);
        assertEquals("حساب کاربری", dialogTitle());
        click(page, R.id.iv_fav);
        assertTrue(server.shop.baskets.isEmpty() && !server.trainings.bookmarked("", "sp-1"));

        setOnline(false);
        // When offline, the basket screen shows rlNoWifi as soon as it is built.
        assertTrue(shown(start(Act_List_Buy_Packet.class, new Intent()), R.id.rlNoWifi));
        setOnline(true);

        logIn();
        // An expired token on the basket request must log out exactly once, with logout answering
        // 401, and end at Splash.
        AtomicInteger logouts = new AtomicInteger();
        server.route("v1/user/logout", request -> {
            logouts.incrementAndGet();
            return StubServer.status(401, "unauthorized");
        });
        server.users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("api_token", "expired");
        Act_List_Buy_Packet basket = start(Act_List_Buy_Packet.class, new Intent());
        waitFor(basket::isFinishing);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, logouts.get());
        assertFalse(sp.isLoggedIn());
        assertEquals(Splash.class.getName(), started(basket));
    }
}
