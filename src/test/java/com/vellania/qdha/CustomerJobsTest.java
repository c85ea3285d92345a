/*
 * Robolectric tests that drive MainActivity through a customer's ordering flows against a
 * LocalServer, and check both the screens and what the server ends up holding. Each test first
 * sets up server state directly, through the raw post helper or the WebService API. It then works
 * the UI with helpers that click, lay out lists and find rows by their visible text. Finally it
 * reads the result back from the UI, from toasts, or from the server's raw JSON. The flows covered
 * are guest gating, nearby places per category, place and parcel orders with map picking, offers,
 * cancelling, rating, favourites and rebuilding after state loss. setUp must run first, because it
 * gives each test its server and puts the device back at Jobs.LAT, Jobs.LNG.
 */
package com.vellania.qdha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.adapter.FavoriteAdapter;
import com.vellania.qdha.dialogs.CancelOrderDialog;
import com.vellania.qdha.dialogs.OrderSentDialog;
import com.vellania.qdha.dialogs.RateDialog;
import com.vellania.qdha.fragments.AddOrderDetailsFragment;
import com.vellania.qdha.fragments.Fragment_Map;
import com.vellania.qdha.fragments.HomeFragment;
import com.vellania.qdha.fragments.MainFragment;
import com.vellania.qdha.fragments.MyFavoriteFragment;
import com.vellania.qdha.fragments.MyOrdersFragment;
import com.vellania.qdha.fragments.NotificationFragment;
import com.vellania.qdha.fragments.OffersFragment;
import com.vellania.qdha.fragments.ParcelFragment;
import com.vellania.qdha.fragments.PlaceMainFragment;
import com.vellania.qdha.fragments.ProfileFragment;
import com.vellania.qdha.fragments.SetLocationAndDateFragment;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.service.WebService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import localserver.LocalServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer's ordering jobs, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /** Seeded places the tests search for on the map (name, position, address). */
    private static final String BAKERY = "مخبز السنبلة", BAKERY_ADDRESS = "الغبرة الشمالية، مسقط";
    /**
     * The parcel test compares these to the order's "from" point with a 1e-9 tolerance, so they
     * must equal the seeded bakery position exactly.
     */
    private static final double BAKERY_LAT = 23.5812, BAKERY_LNG = 58.379;
    /**
     * The florist is the map search target and the parcel delivery point; its address is also what
     * the map hands back, with the floor appended.
     */
    private static final String FLORIST = "ورد وريحان", FLORIST_ADDRESS = "القرم، مسقط";
    /**
     * These are compared to the order's "to" point and to the map camera target, both with a 1e-9
     * tolerance.
     */
    private static final double FLORIST_LAT = 23.6085, FLORIST_LNG = 58.465;

    /**
     * Fresh for each test from setUp; tests use it to stop answering, to seed wish lists, and as
     * the object whose private lock holds back an answer.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        // Taken before any screen opens, so every request made by the activity goes to this test's
        // server.
        server = Jobs.server();
        // This is the default device position: the "to" point of a place order and the point whose
        // address the map shows first. Tests that need another position call deviceAt again.
        Jobs.deviceAt(Jobs.LAT, Jobs.LNG);
    }

    /**
     * The same tap on the orders tab gives two results. Before any customer exists it shows a
     * sign-in alert and Home stays. Once Jobs.customer has run, a fresh activity switches to
     * MyOrdersFragment.
     */
    @Test
    public void ordersTabStopsAGuestAndShowsACustomersOrders() throws Exception {
        MainActivity guest = open(0);
        assertTrue(top(guest) instanceof MainFragment);
        assertTrue(tab(guest) instanceof HomeFragment);
        click(guest, R.id.lin_delivery);
        // The latest dialog is the alert raised by the tap just made; its message view is the
        // platform's android.R.id.message.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(string(R.string.main_sign_in_first),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The alert must not be paired with a tab switch behind it.
        assertTrue(tab(guest) instanceof HomeFragment);

        Jobs.customer(server, "91111111");
        MainActivity customer = open(0);
        click(customer, R.id.lin_delivery);
        assertTrue(tab(customer) instanceof MyOrdersFragment);
        // The new customer has no orders yet, so the orders tab ends in its no-data layout rather
        // than a list.
        Jobs.waitFor("the empty orders answer", () -> visible(customer, R.id.no_data_layout));
    }

    /**
     * The default category lists four places, in an exact order, with distances measured from the
     * device. Choosing a category replaces the list. A category chosen after the device has moved
     * is measured from the new position, for example "6" for the bakery seen from the second
     * point.
     */
    @Test
    public void homeListsNearbyPlacesOfTheChosenCategory() {
        MainActivity activity = open(0);
        RecyclerView places = activity.findViewById(R.id.inside_markets_item_recycler);
        // Places arrive asynchronously, so the test waits on the row count instead of asserting at
        // once.
        Jobs.waitFor("the restaurants", () -> rows(places).size() == 4);
        // The whole list is compared in order, so a change in the app's sorting or in the seeded
        // places breaks this line.
        assertEquals(List.of("مطعم الواحة", "مطعم الفنر", "مطعم بيت الزعتر", "مطعم نكهة البحر"), texts(places, R.id.place_name));
        assertEquals("2", text(row(places, "مطعم بيت الزعتر"), R.id.tv_distance));

        RecyclerView categories = activity.findViewById(R.id.markets_two_recycler_view);
        clickRow(categories, string(R.string.supermarket));
        // The wait is on a supermarket name, not on the row count, because the restaurant rows
        // stay on screen until the new answer replaces them.
        Jobs.waitFor("the supermarkets", () -> texts(places, R.id.place_name).contains("هايبر ماركت الريان"));
        assertEquals(List.of("سوبرماركت النخيل", "سوبرماركت الروضة", "هايبر ماركت الريان"), texts(places, R.id.place_name));

        // The device moves to Al Khuwair with Home open: the next category is measured from there.
        Jobs.deviceAt(23.6030, 58.4350);
        // Only the device position changed since the last request; the distance below shows
        // whether the new request used it.
        clickRow(categories, string(R.string.bakery));
        Jobs.waitFor("the bakeries", () -> texts(places, R.id.place_name).contains("مخبز السنبلة"));
        assertEquals("6", text(row(places, "مخبز السنبلة"), R.id.tv_distance));
    }

    // Back from a place page, Home is there again with its list
    @Test
    public void backFromAPlacePageShowsHomeWithItsList() {
        // After backing out of a place page, Home must list its four rows again with the progress
        // circle gone.
        MainActivity activity = open(0);
        openPlace(activity, "مطعم الواحة");
        activity.onBackPressed();
        Jobs.idle();
        assertTrue(tab(activity) instanceof HomeFragment);
        RecyclerView places = activity.findViewById(R.id.inside_markets_item_recycler);
        // Both conditions are required, so stale rows left on screen while a reload is still
        // spinning do not pass.
        Jobs.waitFor("the restaurants", () -> rows(places).size() == 4
                && activity.findViewById(R.id.progress_circular).getVisibility() == View.GONE);
    }

    // A tab chosen while Home's places are on their way stays, and Home lists them again later
    @Test
    public void leavingHomeBeforeItsPlacesArriveShowsTheChosenTab() throws Exception {
        // leaveHomeAtOnce asks for a category and taps the notification button without running the
        // looper. The places answer therefore comes only after the tab has changed. That late
        // answer must not pull the screen back to Home.
        Jobs.customer(server, "91111111");
        MainActivity activity = open(0);
        leaveHomeAtOnce(activity, R.id.lin_notification);
        Jobs.answered();
        assertTrue(tab(activity) instanceof NotificationFragment);

        click(activity, R.id.lin_home);
        RecyclerView places = activity.findViewById(R.id.inside_markets_item_recycler);
        // Returning to Home must fill the list again.
        Jobs.waitFor("the restaurants", () -> rows(places).size() == 4);
    }

    // A failure that comes after Home was left for the parcel page offers no retry there
    @Test
    public void placesFailingAfterHomeWasLeftOfferNoRetry() throws Exception {
        // The first answered() lets the initial places load finish. The server is then stopped, so
        // the bakery request made by leaveHomeAtOnce fails only after the parcel page is on top.
        // No dialog, such as a retry prompt, may appear over it.
        Jobs.customer(server, "91111111");
        MainActivity activity = open(0);
        Jobs.answered();
        server.stop();
        leaveHomeAtOnce(activity, R.id.lin_hader_parcel);
        Jobs.answered();
        assertTrue(top(activity) instanceof ParcelFragment);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Nothing within reach of the device
    @Test
    public void homeShowsNoDataWhenNoPlaceIsNear() {
        // This point is far from every seeded place, so the nearby answer is empty.
        Jobs.deviceAt(21.0, 56.0);
        MainActivity activity = open(0);
        Jobs.waitFor("the empty answer", () -> visible(activity, R.id.no_data_layout));
        // The list view itself is hidden, not just left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.inside_markets_item_recycler).getVisibility());
    }

    /**
     * Walks the whole place order. It checks the page's header, its two tabs and address, and the
     * detail step's empty-text error. It then picks the delivery point on the map without
     * searching, so the device address is used. It picks a time and sends the order. The server
     * must hold one order carrying every value the UI was given, and the sent dialog must lead to
     * a fresh MainActivity.
     */
    @Test
    public void orderFromAPlaceReachesTheServer() throws Exception {
        UserItem customer = Jobs.customer(server, "91111111");
        MainActivity activity = open(0);
        PlaceMainFragment place = openPlace(activity, "مطعم الواحة");
        View page = place.getView();
        assertEquals("مطعم الواحة", text(page, R.id.tv_place_header_name));
        TabLayout tabs = page.findViewById(R.id.place_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(string(R.string.about_service), text(tabs.getTabAt(0).getCustomView(), R.id.tab_layout_text_view));
        assertEquals(string(R.string.the_list), text(tabs.getTabAt(1).getCustomView(), R.id.tab_layout_text_view));
        assertEquals("شارع السلطان قابوس، الغبرة، مسقط", text(page, R.id.tv_about_address));

        ((ViewPager) page.findViewById(R.id.place_viewpager)).setCurrentItem(1);
        Jobs.idle();
        // The detail step is a child of the place page, created when the pager moves to index 1.
        Fragment details = child(place, AddOrderDetailsFragment.class);
        click(details.getView().findViewById(R.id.btn_next));
        EditText etDetails = details.getView().findViewById(R.id.et_details);
        // With empty details the error is set on the field, and the next line confirms no step was
        // pushed.
        assertEquals(string(R.string.empty_error), String.valueOf(etDetails.getError()));
        assertTrue(top(activity) instanceof PlaceMainFragment);

        etDetails.setText("وجبتان وعصير");
        click(details.getView().findViewById(R.id.btn_next));
        SetLocationAndDateFragment step = (SetLocationAndDateFragment) top(activity);
        click(step.getView().findViewById(R.id.lin_set_delivery_location));
        // Without a search the point is the device's own, which is why "to" below equals Jobs.LAT,
        // Jobs.LNG.
        String picked = pickOnMap(activity, null, null);
        assertEquals(picked, text(step.getView(), R.id.tv_set_delivery_address));
        ((Spinner) step.getView().findViewById(R.id.sp_set_time)).setSelection(2);
        // Spinner index 2 reaches the server as the time string "2"; the parcel test's index 3
        // likewise becomes "3".
        click(step.getView().findViewById(R.id.btn_set_send_order));
        // child() returns a dialog only while it is showing, so this waits until the sent dialog
        // is actually up.
        Jobs.waitFor("the order sent dialog", () -> child(step, OrderSentDialog.class) != null);

        JsonArray orders = serverOrders(customer);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("local-place-01", order.get("place_id").getAsString());
        assertEquals("مطعم الواحة", order.get("place_name").getAsString());
        assertEquals("وجبتان وعصير", order.get("details").getAsString());
        assertEquals("2", order.get("time").getAsString());
        assertEquals(picked, order.get("address").getAsString());
        // "from" is the place's position as the server has it, the same point addOrder uses for
        // its orders.
        assertPoint(order, "from", 23.5853, 58.3871);
        assertPoint(order, "to", Jobs.LAT, Jobs.LNG);

        click(child(step, OrderSentDialog.class).getView().findViewById(R.id.btn_my_orders));
        // Tapping my orders starts a new MainActivity and finishes this one, rather than switching
        // tabs in place.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // The last step refuses an order without a delivery point or a time
    @Test
    public void orderFromAPlaceNeedsAPointAndATime() throws Exception {
        // The last step is built straight from the first cafe returned by the nearby-stores call,
        // without going through Home. Its checks run in a fixed order: first a missing point,
        // then, once a point is picked, a missing time. Each refusal is a toast, and the server
        // holds no order afterwards.
        UserItem customer = Jobs.customer(server, "91111111");
        MainActivity activity = open(0);
        // The call runs synchronously through execute(), with the same map key resource the app
        // reads.
        activity.showFragment(SetLocationAndDateFragment.getInstance(
                WebService.getApi2("https://maps.googleapis.com/maps/api/").getNearbyStores(Jobs.LAT + "," + Jobs.LNG, 15000,
                        "cafe", "ar", string(R.string.map_api_key)).execute().body().getResults().get(0), "قهوة"), true);
        Jobs.idle();
        SetLocationAndDateFragment step = (SetLocationAndDateFragment) top(activity);
        click(step.getView().findViewById(R.id.btn_set_send_order));
        assertEquals(string(R.string.set_location_no_delivery_point), ShadowToast.getTextOfLatestToast());

        click(step.getView().findViewById(R.id.lin_set_delivery_location));
        pickOnMap(activity, null, null);
        click(step.getView().findViewById(R.id.btn_set_send_order));
        assertEquals(string(R.string.set_location_no_time), ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverOrders(customer).size());
    }

    /**
     * A parcel order takes its receiving point from a map search for the bakery and its delivery
     * point from a search for the florist. The server's order uses the receiving address as
     * "address", the bakery as "from" and the florist as "to".
     */
    @Test
    public void parcelOrderGoesFromTheReceivingToTheDeliveryPoint() throws Exception {
        UserItem customer = Jobs.customer(server, "91111111");
        MainActivity activity = open(0);
        click(activity, R.id.lin_hader_parcel);
        ParcelFragment parcel = (ParcelFragment) top(activity);
        View view = parcel.getView();

        click(view.findViewById(R.id.lin_pick_receiving_location));
        pickOnMap(activity, BAKERY, null);
        assertEquals(BAKERY_ADDRESS, text(view, R.id.tv_receiving));
        // The small receiving map only becomes visible once a receiving point is set.
        assertEquals(View.VISIBLE, view.findViewById(R.id.mapView_receiving).getVisibility());
        click(view.findViewById(R.id.lin_pick_delivery_location));
        pickOnMap(activity, FLORIST, null);
        assertEquals(FLORIST_ADDRESS, text(view, R.id.tv_delivery));

        ((Spinner) view.findViewById(R.id.time_spinner)).setSelection(3);
        ((EditText) view.findViewById(R.id.et_details)).setText("صندوق صغير");
        // The spinner and text changes are let settle before the send button reads them.
        Jobs.idle();
        click(view.findViewById(R.id.btn_search));
        Jobs.waitFor("the order sent dialog", () -> child(parcel, OrderSentDialog.class) != null);

        JsonObject order = serverOrders(customer).get(0).getAsJsonObject();
        assertEquals(BAKERY_ADDRESS, order.get("address").getAsString());
        assertEquals("صندوق صغير", order.get("details").getAsString());
        assertEquals("3", order.get("time").getAsString());
        assertPoint(order, "from", BAKERY_LAT, BAKERY_LNG);
        assertPoint(order, "to", FLORIST_LAT, FLORIST_LNG);
    }

    // A place or the time not picked yet is named, and nothing is sent
    @Test
    public void parcelNeedsBothPlacesAndATime() throws Exception {
        // The parcel checks run in a fixed order: receiving point, then delivery point, then time,
        // each answered by its own toast. The delivery message is the same string the place-order
        // step uses.
        UserItem customer = Jobs.customer(server, "91111111");
        MainActivity activity = open(0);
        click(activity, R.id.lin_hader_parcel);
        View view = top(activity).getView();
        click(view.findViewById(R.id.btn_search));
        assertEquals(string(R.string.parcel_no_receiving_point), ShadowToast.getTextOfLatestToast());
        click(view.findViewById(R.id.lin_pick_receiving_location));
        pickOnMap(activity, null, null);
        click(view.findViewById(R.id.btn_search));
        assertEquals(string(R.string.set_location_no_delivery_point), ShadowToast.getTextOfLatestToast());
        click(view.findViewById(R.id.lin_pick_delivery_location));
        pickOnMap(activity, null, null);
        click(view.findViewById(R.id.btn_search));
        assertEquals(string(R.string.set_location_no_time), ShadowToast.getTextOfLatestToast());
        // Lets any outstanding request finish before checking that nothing was sent and the page
        // is still on top.
        Jobs.answered();
        assertTrue(top(activity) instanceof ParcelFragment);
        assertEquals(0, serverOrders(customer).size());
    }

    /**
     * The map screen is shown on top of the main screen with a callback that records each
     * handed-back point. Its fab does nothing until an address has been found. Searching moves the
     * camera to the found place. Pressing the fab then hands back the position, the address with
     * the floor in brackets, and the tag it was opened with, and closes the map.
     */
    @Test
    public void mapShowsTheAddressSearchesAndHandsThePointBack() throws Exception {
        MainActivity activity = open(0);
        // Each entry holds lat, lng, address and the tag, in the order the callback receives them.
        List<Object[]> handed = new ArrayList<>();
        activity.showFragmentWithoutReplace(Fragment_Map.newInstance(0, 0, "receiving",
                (lat, lng, address, from) -> handed.add(new Object[]{lat, lng, address, from})), true);
        // The view exists, the map and its address lookup have not answered yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Only transactions were run, not the looper, so the map and its address lookup have had
        // no chance to answer yet.
        Fragment_Map map = (Fragment_Map) top(activity);
        assertTrue(map.getView().findViewById(R.id.fab).performClick());
        // performClick returns true because a listener is attached, but without an address the
        // callback is not reached.
        assertTrue("no address yet: the fab does nothing", handed.isEmpty());
        Jobs.idle();
        assertTrue(top(activity) instanceof Fragment_Map);

        // The expected address is asked for directly with the device position, so the test does
        // not hard-code it.
        String here = WebService.getApi2("https://maps.googleapis.com/maps/api/").getGeoData(Jobs.LAT + "," + Jobs.LNG, "ar",
                string(R.string.map_api_key)).execute().body().getResults().get(0).getFormatted_address();
        Jobs.waitFor("the device's address", () -> here.equals(text(map.getView(), R.id.tv_address)));

        search(map, FLORIST);
        // A one-element array lets the lambda below store the map; getMapAsync delivers it once
        // the looper runs at the next line.
        GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> googleMap[0] = m);
        Jobs.idle();
        assertEquals(FLORIST_LAT, googleMap[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(FLORIST_LNG, googleMap[0].getCameraPosition().target.longitude, 1e-9);

        ((EditText) map.getView().findViewById(R.id.edt_floor)).setText("3");
        // The floor typed before the tap is appended to the address: "3" gives FLORIST_ADDRESS + "
        // (3)".
        click(map.getView().findViewById(R.id.fab));
        assertEquals(1, handed.size());
        assertEquals(FLORIST_LAT, (double) handed.get(0)[0], 1e-9);
        assertEquals(FLORIST_LNG, (double) handed.get(0)[1], 1e-9);
        assertEquals(FLORIST_ADDRESS + " (3)", handed.get(0)[2]);
        assertEquals("receiving", handed.get(0)[3]);
        // Handing the point back removes the map, leaving the main screen it was shown over.
        assertTrue(top(activity) instanceof MainFragment);
    }

    /**
     * Four orders are taken to four different states. The first has no offer. The second has an
     * offer. The third has an offer the customer chose. The fourth was chosen and then finished by
     * the delegate. Each row is found by its order id and must show the matching status label.
     */
    @Test
    public void myOrdersShowEachOrdersStatus() throws Exception {
        UserItem delegate = Jobs.delegate(1);
        UserItem customer = Jobs.customer(server, "91111111");
        // All four are made before any offer, so their ids are distinct and each row can be found
        // by its id text.
        int open = addOrder(customer), offered = addOrder(customer), accepted = addOrder(customer), finished = addOrder(customer);
        for (int id : new int[]{offered, accepted, finished}) {
            offer(delegate, id, "5");
        }
        choose(customer, accepted);
        choose(customer, finished);
        // Finishing is done by the delegate, and only after the customer chose its offer.
        assertEquals(200, WebService.getApi().finishOrder(delegate.getToken(), String.valueOf(finished)).execute().body().getStatus());

        RecyclerView list = ordersTab(open(0));
        Jobs.waitFor("four orders", () -> rows(list).size() == 4);
        assertEquals(string(R.string.no_offers_yet), text(row(list, String.valueOf(open)), R.id.tv_order_status));
        assertEquals(string(R.string.show_offers), text(row(list, String.valueOf(offered)), R.id.tv_order_status));
        assertEquals(string(R.string.offer_accepted), text(row(list, String.valueOf(accepted)), R.id.tv_order_status));
        assertEquals(string(R.string.finished), text(row(list, String.valueOf(finished)), R.id.tv_order_status));
        assertEquals("مطعم الواحة", text(row(list, String.valueOf(open)), R.id.tv_order_market));
        // The user field of a row shows the customer's name.
        assertEquals(customer.getName(), text(row(list, String.valueOf(open)), R.id.tv_user_number));
    }

    // A cancelled order hides its status row; a row that reuses that view shows its own again
    @Test
    public void scrolledOrdersKeepTheirStatusRow() throws Exception {
        // Twelve orders are made and the newest is cancelled, so it is the top row and the other
        // eleven follow it. A 400-pixel list holds only a few rows, so scrolling reuses row views.
        // Every row seen must hide or show its status row according to its own order, not the
        // previous one.
        UserItem customer = Jobs.customer(server, "91111111");
        for (int i = 0; i < 11; i++) {
            addOrder(customer);
        }
        int cancelled = addOrder(customer);
        post("users/orders/cancel", "token", customer.getToken(), "order_id", String.valueOf(cancelled), "reason", "لا حاجة");

        RecyclerView list = ordersTab(open(0));
        // A small height means only the rows that fit are laid out, which is what forces views to
        // be reused as the list scrolls.
        Jobs.waitFor("the orders", () -> !rows(list, 400).isEmpty());
        View top = list.getChildAt(0);
        assertEquals(String.valueOf(cancelled), text(top, R.id.tv_order_number));
        assertEquals(View.GONE, top.findViewById(R.id.lin_order_status).getVisibility());
        // Scrolling down, the row views that leave at the top come back for the rows below.
        for (int i = 0; i < 12; i++) {
            list.scrollBy(0, 160);
            for (View row : rows(list, 400)) {
                boolean isCancelled = text(row, R.id.tv_order_number).equals(String.valueOf(cancelled));
                assertEquals(isCancelled ? View.GONE : View.VISIBLE, row.findViewById(R.id.lin_order_status).getVisibility());
            }
        }
    }

    /**
     * Two delegates offer 5 and 7 on one order. Accepting the first opens its contact row, and the
     * server records status "2" with that delegate. Accepting the second is then refused, its
     * accept button comes back, and its contact row stays hidden.
     */
    @Test
    public void acceptingAnOfferShowsTheContactRowAndIsHeldByTheServer() throws Exception {
        UserItem first = Jobs.delegate(1), second = Jobs.delegate(2);
        UserItem customer = Jobs.customer(server, "91111111");
        int id = addOrder(customer);
        offer(first, id, "5");
        offer(second, id, "7");

        MainActivity activity = open(0);
        OffersFragment offers = openOffers(activity, id);
        assertEquals("مطعم الواحة", text(offers.getView(), R.id.txtToolBarTitle));
        RecyclerView list = offers.getView().findViewById(R.id.offers_recycler);
        Jobs.waitFor("two offers", () -> rows(list).size() == 2);
        // The rows are found by delegate name, so their order in the list does not matter.
        View firstRow = row(list, first.getName()), secondRow = row(list, second.getName());
        assertEquals("5", text(firstRow, R.id.tv_receiving_cost));
        assertEquals("7", text(secondRow, R.id.tv_receiving_cost));

        click(firstRow.findViewById(R.id.btn_accept));
        Jobs.waitFor("the contact row", () -> firstRow.findViewById(R.id.lin_connect_container).getVisibility() == View.VISIBLE);
        JsonObject order = serverOrders(customer).get(0).getAsJsonObject();
        assertEquals("2", order.get("status_id").getAsString());
        assertEquals(String.valueOf(first.getId()), order.get("delegate_id").getAsString());

        // The order is taken now: the server refuses the second offer and its accept comes back.
        click(secondRow.findViewById(R.id.btn_accept));
        Jobs.waitFor("the accept button back", () -> secondRow.findViewById(R.id.btn_accept).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, secondRow.findViewById(R.id.lin_connect_container).getVisibility());
    }

    // No offers yet
    @Test
    public void anOrderWithoutOffersShowsNoData() throws Exception {
        // An order with no offers opens an offers page that shows only its no-data layout.
        UserItem customer = Jobs.customer(server, "91111111");
        int id = addOrder(customer);
        OffersFragment offers = openOffers(open(0), id);
        Jobs.waitFor("the empty offers", () -> offers.getView().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offers.getView().findViewById(R.id.offers_recycler).getVisibility());
    }

    /**
     * Native graphics makes text measuring real, so the line count really shows whether each
     * button's label fits on one line. The typed reason must reach the server with status "4", and
     * the offers page closes after the success toast.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancellingAnOrderSendsTheTypedReason() throws Exception {
        UserItem customer = Jobs.customer(server, "91111111");
        int id = addOrder(customer);
        MainActivity activity = open(0);
        OffersFragment offers = openOffers(activity, id);
        click(offers.getView().findViewById(R.id.btn_remove_order));
        // The cancel dialog is a child of the offers page, not of the activity.
        CancelOrderDialog dialog = child(offers, CancelOrderDialog.class);
        Jobs.idle();
        for (int button : new int[]{R.id.btn_cancel_order, R.id.btn_back}) {
            assertEquals("the label fits", 1, ((TextView) dialog.getView().findViewById(button)).getLineCount());
        }
        ((EditText) dialog.getView().findViewById(R.id.et_cancel_reason)).setText("تأخر المندوب");
        click(dialog.getView().findViewById(R.id.btn_cancel_order));
        Jobs.waitFor("the cancel answer", () -> string(R.string.order_canceled_successfully).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = serverOrders(customer).get(0).getAsJsonObject();
        assertEquals("4", order.get("status_id").getAsString());
        assertEquals("تأخر المندوب", order.get("cancel_reason").getAsString());
        assertTrue("the offers page closes", top(activity) instanceof MainFragment);
    }

    /**
     * The single finished order opens a rate dialog naming its delegate. Sending without a star is
     * refused by the server and the dialog stays. With four stars and a review it is sent and the
     * dialog closes. The delegate's ratings on the server then hold the rate, the review and the
     * customer's name.
     */
    @Test
    public void aFinishedOrderIsRatedAndTheDelegateGetsTheRating() throws Exception {
        UserItem delegate = Jobs.delegate(1);
        UserItem customer = Jobs.customer(server, "91111111");
        finishedOrder(delegate, customer);

        MainActivity activity = open(0);
        RecyclerView list = ordersTab(activity);
        Jobs.waitFor("the finished order", () -> rows(list).size() == 1);
        rows(list).get(0).performClick();
        Jobs.idle();
        Fragment orders = tab(activity);
        // The dialog belongs to the orders tab, so it is looked up in the tab's child manager.
        RateDialog rate = child(orders, RateDialog.class);
        assertEquals(delegate.getName(), text(rate.getView(), R.id.tv_technician_name));

        // No star chosen: the server refuses and the dialog stays.
        click(rate.getView().findViewById(R.id.btn_rate));
        // Any toast counts as the refusal here, since the text comes from the server.
        Jobs.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(rate.getDialog().isShowing());

        ((RatingBar) rate.getView().findViewById(R.id.rateProduct)).setRating(4);
        ((EditText) rate.getView().findViewById(R.id.et_review)).setText("سريع ومهذب");
        click(rate.getView().findViewById(R.id.btn_rate));
        Jobs.waitFor("the rating sent", () -> string(R.string.rate_dialog_sent).equals(ShadowToast.getTextOfLatestToast()));
        // A dismissed dialog reads as null through child(), because only showing dialogs are
        // returned.
        assertNull(child(orders, RateDialog.class));

        // The rating sits in the answer's data, with the rate and review under a nested data
        // object and the customer under user.
        JsonObject rating = post("ratings", "token", delegate.getToken()).getAsJsonObject("data");
        assertEquals("4", rating.getAsJsonObject("data").get("rate").getAsString());
        assertEquals("سريع ومهذب", rating.getAsJsonObject("data").get("feed_back").getAsString());
        assertEquals(customer.getName(), rating.getAsJsonObject("user").get("name").getAsString());
    }

    /**
     * The profile's ratings link first shows a toast for a delegate with no ratings. After a
     * customer rates the other delegate, that delegate's profile lists one row with the comment,
     * the customer's name and exactly four stars.
     */
    @Test
    public void aDelegatesProfileListsItsRating() throws Exception {
        Jobs.delegate(2);
        MainActivity unrated = open(1);
        click(unrated, R.id.lin_profile);
        assertTrue(tab(unrated) instanceof ProfileFragment);
        click(unrated, R.id.tv_profile_ratings);
        Jobs.waitFor("no ratings", () -> string(R.string.profile_no_ratings).equals(ShadowToast.getTextOfLatestToast()));

        UserItem customer = Jobs.customer(server, "91111111");
        // The rating goes through the API with "1" as its target, and the profile opened after
        // Jobs.delegate(1) must then list it.
        assertEquals(200, WebService.getApi().addRate(customer.getToken(), "1", 4, "سريع ومهذب").execute().body().getStatus());
        Jobs.delegate(1);
        MainActivity rated = open(1);
        click(rated, R.id.lin_profile);
        click(rated, R.id.tv_profile_ratings);
        RecyclerView list = rated.findViewById(R.id.rv_profile_ratings);
        Jobs.waitFor("the rating row", () -> rows(list).size() == 1);
        View row = rows(list).get(0);
        assertEquals("سريع ومهذب", text(row, R.id.tv_customer_comment));
        assertEquals(customer.getName(), text(row, R.id.tv_customer_name));
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.productRated)).getRating(), 0);
    }

    /**
     * Both delegates are put straight into the customer's wish list on the server. The favourites
     * page is opened from the drawer and its first image URL must serve a PNG. Removing one row
     * removes it on the server too. A remove that the server refuses, because the entry is already
     * gone, keeps its row and shows the server's message.
     */
    @Test
    public void favouritesListTheWishListAndRemoveOne() throws Exception {
        UserItem first = Jobs.delegate(1), second = Jobs.delegate(2);
        UserItem customer = Jobs.customer(server, "91111111");
        for (UserItem d : new UserItem[]{first, second}) {
            server.addToWishList(customer.getId(), d.getId());
        }
        MainActivity activity = open(0);
        clickRow(activity.findViewById(R.id.drawer_list), string(R.string.my_favorite));
        MyFavoriteFragment favourites = (MyFavoriteFragment) top(activity);
        RecyclerView list = favourites.getView().findViewById(R.id.fav_recycler);
        Jobs.waitFor("two favourites", () -> rows(list).size() == 2);
        // The URL is read from the adapter's item, because the view only shows the loaded image.
        String photo = ((FavoriteAdapter) list.getAdapter()).getItem(0).getImage();
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(photo).build()).execute()) {
            assertEquals(200, image.code());
            assertEquals("image/png", image.header("Content-Type"));
        }

        click(row(list, first.getName()).findViewById(R.id.lin_fav));
        Jobs.waitFor("one left", () -> rows(list).size() == 1);
        assertEquals(List.of(second.getName()), texts(list, R.id.tv_technician_name));
        assertEquals(List.of(second.getId()), wishList(customer));

        // Removed elsewhere meanwhile: the server's refusal is shown and the row stays.
        WebService.getApi().deleteFromWishList(customer.getToken(), second.getId()).execute();
        click(row(list, second.getName()).findViewById(R.id.lin_fav));
        Jobs.waitFor("the refusal", () -> "غير موجود في المفضلة".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(list).size());
    }

    // --- screens

    private static MainActivity open(int userType) {
        // userType is passed on to Jobs.main unchanged; these tests use 0 for customer screens and
        // 1 for the delegate's profile.
        return Jobs.main(userType);
    }

    private static Fragment top(MainActivity activity) {
        // The full-screen page, meaning the main screen or whatever page was pushed over it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static Fragment tab(MainActivity activity) {
        // The page in the main screen's tab container; this only works while top() is a fragment
        // that has that container among its children.
        return top(activity).getChildFragmentManager().findFragmentById(R.id.viewpager_container);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child of the wanted type. A DialogFragment counts only while its
        // dialog exists and is showing, so an attached but dismissed dialog gives null.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // && binds tighter than ||, so a non-dialog fragment passes on the first operand
            // alone.
            if (type.isInstance(f) && (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing())) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static PlaceMainFragment openPlace(MainActivity activity, String name) {
        // Waits for any row, then clicks the one showing the name; the cast fails if the place
        // page did not open.
        RecyclerView places = activity.findViewById(R.id.inside_markets_item_recycler);
        Jobs.waitFor("the places", () -> !rows(places).isEmpty());
        clickRow(places, name);
        return (PlaceMainFragment) top(activity);
    }

    /** Picks a category on Home, then taps the button, whose screen opens at once: before the places can come. */
    private static void leaveHomeAtOnce(MainActivity activity, int button) {
        // It uses performClick instead of click(), so the looper is not run between the two taps
        // and the places answer cannot arrive before the new screen.
        RecyclerView categories = activity.findViewById(R.id.markets_two_recycler_view);
        row(categories, string(R.string.bakery)).performClick();
        activity.findViewById(button).performClick();
        // Tabs are switched in the main screen's child manager and pages like the parcel form in
        // the activity's manager. Both are flushed so either kind of button has its screen in
        // place.
        top(activity).getChildFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static RecyclerView ordersTab(MainActivity activity) {
        // Needs a signed-in customer; for a guest the tap raises the alert and tab() is still
        // Home.
        click(activity, R.id.lin_delivery);
        return tab(activity).getView().findViewById(R.id.orders_recycler);
    }

    private static OffersFragment openOffers(MainActivity activity, int orderId) {
        // The row is found by its order id text and tapped, and the offers page is expected on
        // top.
        RecyclerView list = ordersTab(activity);
        Jobs.waitFor("the orders", () -> !rows(list).isEmpty());
        clickRow(list, String.valueOf(orderId));
        return (OffersFragment) top(activity);
    }

    /** The fab's point after the address (of the device's position, or of the searched place) shows. */
    private static String pickOnMap(MainActivity activity, String search, String floor) {
        // Waits until some address shows, searches if asked, and reads the address before the fab
        // is tapped. It then checks the map has closed.
        Fragment_Map map = (Fragment_Map) top(activity);
        Jobs.waitFor("an address", () -> !text(map.getView(), R.id.tv_address).isEmpty());
        if (search != null) {
            search(map, search);
        }
        String address = text(map.getView(), R.id.tv_address);
        click(map.getView().findViewById(R.id.fab));
        assertFalse(top(activity) instanceof Fragment_Map);
        return address;
    }

    private static void search(Fragment_Map map, String text) {
        // The search is fired as the keyboard's search action, the same path as the user's enter
        // key.
        EditText field = map.getView().findViewById(R.id.edt_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The address is read after firing but before running the looper, and the wait ends on any
        // change. So the found place must differ in address from the one shown.
        String before = text(map.getView(), R.id.tv_address);
        Jobs.waitFor("the search result", () -> !before.equals(text(map.getView(), R.id.tv_address)));
    }

    private static void click(MainActivity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Asserts a click listener ran, then runs the looper so posted work and answers already queued
     * are handled before the next check.
     */
    private static void click(View view) {
        assertTrue("clickable", view.performClick());
        Jobs.idle();
    }

    private static boolean visible(MainActivity activity, int id) {
        // Null-safe, so it can be polled before the layout exists.
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The list's rows as the user sees them (laid out now). */
    private static List<View> rows(RecyclerView list) {
        // 4000 pixels is tall enough for every row in the short lists these tests use.
        return rows(list, 4000);
    }

    /**
     * Measures the list exactly at 1080 by the given height and lays it out, so its children are
     * the rows that fit now. A smaller height yields fewer children.
     */
    private static List<View> rows(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The first laid-out row with any TextView whose text equals the given string, searched
     * depth-first; if none matches the test fails here.
     */
    private static View row(RecyclerView list, String shown) {
        for (View row : rows(list)) {
            if (shows(row, shown::equals)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static void clickRow(RecyclerView list, String shown) {
        click(row(list, shown));
    }

    /**
     * One text per laid-out row in layout order; every row must contain a TextView with that id.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /**
     * Tests a TextView's own text, or recurses into each child of a ViewGroup; any other view
     * never matches.
     */
    private static boolean shows(View view, Predicate<String> text) {
        if (view instanceof TextView) {
            return text.test(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The id must name a TextView inside root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String string(int id) {
        return app().getString(id);
    }

    // --- server

    private static int addOrder(UserItem customer) throws Exception {
        // Every order made here is alike. The time is "1", the "from" point is the place position
        // the place-order test expects, and the "to" point is the device. The new order's id is
        // read from data.
        return post("users/orders/add", "token", customer.getToken(), "address", "الغبرة، مسقط", "details", "طلب",
                "time", "1", "from_lat", "23.5853", "from_lng", "58.3871", "to_lat", String.valueOf(Jobs.LAT),
                "to_lng", String.valueOf(Jobs.LNG), "place_id", "local-place-01", "place_name", "مطعم الواحة")
                .getAsJsonObject("data").get("id").getAsInt();
    }

    private static void offer(UserItem delegate, int orderId, String value) throws Exception {
        assertEquals(200, WebService.getApi().makeOffer(delegate.getToken(), String.valueOf(orderId), value).execute().body().getStatus());
    }

    /**
     * The customer's offers for the order are fetched and the first is chosen; with one offer that
     * is the only one.
     */
    private static void choose(UserItem customer, int orderId) throws Exception {
        JsonArray offers = post("users/orders/offers", "token", customer.getToken(), "order_id", String.valueOf(orderId))
                .getAsJsonArray("data");
        assertEquals(200, WebService.getApi().chooseOffers(customer.getToken(), String.valueOf(orderId),
                offers.get(0).getAsJsonObject().get("id").getAsString()).execute().body().getStatus());
    }

    /** An order of the customer's that the delegate was chosen for and has finished. */
    private static void finishedOrder(UserItem delegate, UserItem customer) throws Exception {
        // The steps must run in this order, since a delegate finishes only an order whose offer
        // was chosen.
        int id = addOrder(customer);
        offer(delegate, id, "5");
        choose(customer, id);
        assertEquals(200, WebService.getApi().finishOrder(delegate.getToken(), String.valueOf(id)).execute().body().getStatus());
    }

    /** The customer's orders as the server holds them, newest first. */
    private static JsonArray serverOrders(UserItem customer) throws Exception {
        // Asked for in Arabic; callers take index 0 as the order just made.
        return post("users/orders/new", "token", customer.getToken(), "Language_symbol", "ar").getAsJsonArray("data");
    }

    private static List<Integer> wishList(UserItem customer) throws Exception {
        List<Integer> ids = new ArrayList<>();
        post("users/wishlist", "token", customer.getToken()).getAsJsonArray("data")
                .forEach(e -> ids.add(e.getAsJsonObject().get("technician_id").getAsInt()));
        return ids;
    }

    private static void assertPoint(JsonObject order, String end, double lat, double lng) {
        // The server gives coordinates as strings, so they are parsed before being compared within
        // 1e-9.
        assertEquals(end + "_lat", lat, Double.parseDouble(order.get(end + "_lat").getAsString()), 1e-9);
        assertEquals(end + "_lng", lng, Double.parseDouble(order.get(end + "_lng").getAsString()), 1e-9);
    }

    /** The backend's raw JSON answer, with the fields the app's models leave out (place_id). */
    private static JsonObject post(String path, String... params) throws Exception {
        // Every parameter goes into the query string and the POST body is empty. Parameters come
        // in name, value pairs, so an odd count overruns the array.
        HttpUrl.Builder url = HttpUrl.get(string(R.string.server_url) + "api/" + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The raw body is put in the failure message, and any status other than 200 fails the
            // calling test.
            assertEquals(body.toString(), 200, body.get("status").getAsInt());
            return body;
        }
    }

    // The order form and the offers page, rebuilt with the activity (rotation, process death), show what they were opened with
    @Test
    public void orderFormAndOffersPageAreRebuiltWithTheirPlaceAndOrder() throws Exception {
        UserItem customer = Jobs.customer(server, "91111111");
        int id = addOrder(customer);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.show(app(), 0)).setup();
        PlaceMainFragment place = openPlace(controller.get(), "مطعم الواحة");
        ((ViewPager) place.getView().findViewById(R.id.place_viewpager)).setCurrentItem(1);
        Jobs.idle();
        // The old activity is destroyed inside rebuilt(), so the returned controller takes its
        // place.
        controller = rebuilt(controller, AddOrderDetailsFragment.class, "مطعم الواحة");

        openOffers(controller.get(), id);
        rebuilt(controller, OffersFragment.class, "مطعم الواحة");
    }

    // The view of the accepted offer's row, bound again to the other offer (as a scrolled list does), offers its accept button
    @Test
    public void aRecycledAcceptedRowLetsTheNextOfferBeAccepted() throws Exception {
        UserItem first = Jobs.delegate(1), second = Jobs.delegate(2);
        UserItem customer = Jobs.customer(server, "91111111");
        int id = addOrder(customer);
        offer(first, id, "5");
        offer(second, id, "7");
        choose(customer, id);
        RecyclerView list = openOffers(open(0), id).getView().findViewById(R.id.offers_recycler);
        Jobs.waitFor("two offers", () -> rows(list).size() == 2);
        View row = row(list, first.getName());
        assertEquals(View.GONE, row.findViewById(R.id.btn_accept).getVisibility());

        // The holder of the first row is bound to the position of the second offer's row.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(row(list, second.getName())));
        assertEquals(second.getName(), text(row, R.id.tv_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.lin_connect_container).getVisibility());
    }

    /** Saves the activity's state, ends it and builds it again from that state, as the system does; the page shows the title. */
    private static ActivityController<MainActivity> rebuilt(ActivityController<MainActivity> old, Class<? extends Fragment> page,
            String title) {
        // The state filled by saveInstanceState is handed to create(), as a restored activity
        // would receive it.
        Bundle state = new Bundle();
        old.pause().saveInstanceState(state).stop().destroy();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, old.getIntent()).create(state);
        List<String> shown = new ArrayList<>();
        // The callback is registered after create() but before start(). It records the title of
        // every view made for the page, including nested ones, and exactly one title is expected.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle saved) {
                if (page.isInstance(fragment)) {
                    shown.add(text(view, R.id.txtToolBarTitle));
                }
            }
        }, true);
        // postCreate is given the same state, finishing the restore the way the system does.
        controller.start().postCreate(state).resume().visible();
        Jobs.answered();
        assertEquals(List.of(title), shown);
        return controller;
    }

    // With the largest font the categories scroll; the chosen one is still marked when it comes back
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(fontScale = 1.3f)
    public void aChosenCategoryStaysMarkedAfterScrollingAwayAndBack() {
        MainActivity activity = open(0);
        RecyclerView categories = activity.findViewById(R.id.markets_two_recycler_view);
        click(categories.getLayoutManager().findViewByPosition(0));
        // Scrolling by a negative x moves toward the end of a right-to-left list, and the next
        // line comes back to the start.
        categories.scrollBy(-1000, 0); // the list runs right to left: to its last category
        categories.scrollBy(1000, 0);
        CardView chosen = (CardView) categories.getLayoutManager().findViewByPosition(0);
        // The whole card's background is compared, not a text colour.
        assertEquals(app().getColor(R.color.pure_red), chosen.getCardBackgroundColor().getDefaultColor());
    }

    // The customer taps cancel, then backs out of the loading and the dialog before the slow answer comes
    @Test
    public void aCancelAnsweredAfterTheDialogWasClosedIsDropped() throws Exception {
        // The cancel request is held by the server's private lock until the loading and the cancel
        // dialog have both been backed out. The server still cancels the order, giving status "4".
        // Its late answer must not close the offers page.
        UserItem customer = Jobs.customer(server, "91111111");
        int id = addOrder(customer);
        MainActivity activity = open(0);
        OffersFragment offers = openOffers(activity, id);
        click(offers.getView().findViewById(R.id.btn_remove_order));
        CancelOrderDialog dialog = child(offers, CancelOrderDialog.class);
        Field serverLock = LocalServer.class.getDeclaredField("lock");
        serverLock.setAccessible(true);
        synchronized (serverLock.get(server)) { // the server answers once the dialog is gone
            // performClick instead of click(), so the looper does not run while the lock is held.
            assertTrue(dialog.getView().findViewById(R.id.btn_cancel_order).performClick());
            // The latest dialog is now the loading one shown by the cancel tap, which is backed
            // out first.
            ShadowDialog.getLatestDialog().onBackPressed();
            dialog.getDialog().onBackPressed();
            Jobs.idle();
            assertFalse(dialog.isAdded());
        }
        // Releasing the lock lets the answer through; the page must stay.
        Jobs.answered();
        assertEquals("4", serverOrders(customer).get(0).getAsJsonObject().get("status_id").getAsString());
        assertTrue(top(activity) instanceof OffersFragment);
    }

    // The screen turns while the rate dialog is open; the main screen is rebuilt
    @Test
    public void turningTheScreenWithTheRateDialogOpenRebuildsTheMainScreen() throws Exception {
        // The rate dialog is opened on the finished order, and the activity is then recreated; the
        // rebuilt activity must show the main screen on top.
        UserItem delegate = Jobs.delegate(1);
        UserItem customer = Jobs.customer(server, "91111111");
        finishedOrder(delegate, customer);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, MainActivity.show(app(), 0)).setup();
        RecyclerView list = ordersTab(screen.get());
        Jobs.waitFor("the finished order", () -> rows(list).size() == 1);
        click(rows(list).get(0));
        // The dialog is looked up in the orders tab, where the tap opened it.
        assertTrue(child(tab(screen.get()), RateDialog.class) != null);
        screen.recreate();
        Jobs.idle();
        assertTrue(top(screen.get()) instanceof MainFragment);
    }
}
