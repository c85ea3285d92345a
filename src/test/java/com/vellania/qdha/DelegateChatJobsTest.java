/*
 * Runs the delegate's and the customer's screens under Robolectric against a local server and the
 * Firebase database, then checks what each screen shows and what it writes. Before each test a
 * customer signs up, delegate 1 is taken and the device is placed at a fixed position. Helper
 * methods build orders through the REST API, up to one whose offer the customer accepted. Tests
 * then open the screens and wait on the main looper through the Jobs helpers. They check results
 * through fresh API calls, the server's log of FCM requests, the database paths latlng/<delegate
 * id>, chat/<order id> and tokens/<user id>, and the markers and polylines of the map each screen
 * draws into. The signed-in user kept by the pref manager is shared state, so a test stores the
 * customer before opening a screen as that side.
 */
package com.vellania.qdha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.vellania.qdha.activities.ChatActivity;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.activities.TrackingMapDeliveryActivity;
import com.vellania.qdha.activities.TrackingMapUserActivity;
import com.vellania.qdha.adapter.ChatItemAdapter;
import com.vellania.qdha.fragments.AddOfferFragment;
import com.vellania.qdha.fragments.DelegateActiveOrdersFragment;
import com.vellania.qdha.fragments.DelegateDeliveryFragment;
import com.vellania.qdha.fragments.DelegateMainOrderFragment;
import com.vellania.qdha.fragments.DeliveryTracking;
import com.vellania.qdha.fragments.DoneOfferFragment;
import com.vellania.qdha.fragments.FinishOrdersFragment;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.items.OfferItem;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.items.StepItem;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.service.fcm.MyFirebaseMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The delegate's jobs (home list, offers, order tabs, trip map), the chat between customer and
 * delegate, the customer's tracking map and the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegateChatJobsTest {

    /** Pickup at a supermarket in Al Khuwair, drop-off on the Mutrah corniche. */
    private static final String FROM_LAT = "23.6030", FROM_LNG = "58.4350", TO_LAT = "23.6190", TO_LNG = "58.5660";

    /**
     * The Robolectric application, used for string and colour resources and as the context for the
     * screens' intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Local server the API calls go to; it also records every FCM request body, which pushesTo and
     * the push-count checks read.
     */
    private LocalServer server;
    /**
     * Signed up fresh in signIn; its token authorises the customer's API calls, and its id keys
     * its FCM token in the database.
     */
    private UserItem customer;
    /**
     * Delegate 1; its id keys latlng/ and tokens/ entries and is compared with the delegate on
     * offers.
     */
    private UserItem delegate;

    @Before
    public void signIn() throws Exception {
        // Order matters: the server must be up before the customer signs up against it.
        server = Jobs.server();
        customer = Jobs.customer(server, "95550101");
        delegate = Jobs.delegate(1);
        // Sets the device position every screen reads first; the home list, the trip map and
        // delivery tracking all start from it.
        Jobs.deviceAt(Jobs.LAT, Jobs.LNG);
    }

    @Test
    public void delegateHomeReportsThePositionAndListsOpenOrdersWithDistances() throws Exception {
        MainActivity main = Jobs.main(1);
        Fragment home = tabContent(main);
        assertTrue(home instanceof DelegateDeliveryFragment);
        // With no orders yet the home tab shows its empty-state layout instead of rows.
        Jobs.waitFor("the empty list", () -> home.getView().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        // Opening the home tab sends the device position to the server; a fresh sign-in reads it
        // back, and the wait ends only once the stored latitude matches.
        Jobs.waitFor("the position on the server", () -> String.valueOf(Jobs.LAT).equals(serverDelegate().getLat()));
        assertEquals(String.valueOf(Jobs.LNG), serverDelegate().getLng());

        addOrder("سوبرماركت الروضة");
        // Tapping the home tab again reloads the list, so the order added after the first load
        // shows up.
        main.findViewById(R.id.lin_home).performClick();
        Jobs.idle();
        RecyclerView list = tabContent(main).getView().findViewById(R.id.orders_recycler);
        View row = waitForRow(main, list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("سوبرماركت الروضة", text(row, R.id.tv_name));
        // Distances and time come as the server computes them for this order relative to the
        // delegate's reported position; the row shows them with their units.
        assertEquals("5 Km", text(row, R.id.tv_first_distance));
        assertEquals("13 Km", text(row, R.id.tv_socend_distance));
        assertEquals("2 Hr", text(row, R.id.tv_time));
    }

    @Test
    public void offerOnAnOpenOrderIsCheckedSentAndConfirmed() throws Exception {
        int order = addOrder("سوبرماركت الروضة");
        MainActivity main = Jobs.main(1);
        // Tapping the first open order opens the offer form in the main container.
        waitForRow(main, tabContent(main).getView().findViewById(R.id.orders_recycler), 0).performClick();
        Jobs.idle();
        assertTrue(screen(main) instanceof AddOfferFragment);
        EditText offer = main.findViewById(R.id.et_offer);

        main.findViewById(R.id.btn_send).performClick();
        Jobs.idle();
        // An empty offer field gets the empty_error message on the field itself and nothing is
        // sent.
        assertEquals(app.getString(R.string.empty_error), String.valueOf(offer.getError()));

        offer.setText("0");
        main.findViewById(R.id.btn_send).performClick();
        // Asks the server directly for its message on a zero offer, so the toast is compared with
        // that text rather than a fixed one; this call is refused too, so no offer is stored.
        String refusal = WebService.getApi().makeOffer(delegate.getToken(), String.valueOf(order), "0").execute().body().getMessage();
        Jobs.waitFor("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(offers(order).isEmpty());

        offer.setText("15");
        main.findViewById(R.id.btn_send).performClick();
        // A valid offer replaces the form with the confirmation screen, which shows the amount.
        Jobs.waitFor("the confirmation", () -> screen(main) instanceof DoneOfferFragment);
        assertTrue(text(screen(main).getView(), R.id.tv_offer).contains("15"));
        List<OfferItem> offers = offers(order);
        assertEquals(1, offers.size());
        assertEquals("15", offers.get(0).getOffer());
        assertEquals(delegate.getId(), offers.get(0).getDelegate().getId());

        // Runs the confirmation's ten-second countdown; at its end the screen toasts, restarts
        // MainActivity as a delegate (userType 1) and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(app.getString(R.string.your_offer_has_been_sent), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("userType", 0));
        assertTrue(main.isFinishing());
    }

    // Back from the confirmation stops its countdown
    @Test
    public void backFromTheOfferConfirmationStaysOnTheOfferScreen() throws Exception {
        addOrder("سوبرماركت الروضة");
        MainActivity main = Jobs.main(1);
        waitForRow(main, tabContent(main).getView().findViewById(R.id.orders_recycler), 0).performClick();
        Jobs.idle();
        ((EditText) main.findViewById(R.id.et_offer)).setText("15");
        main.findViewById(R.id.btn_send).performClick();
        Jobs.waitFor("the confirmation", () -> screen(main) instanceof DoneOfferFragment);
        // Back goes to the offer form and must also cancel the countdown: idling eleven seconds,
        // one past the other test's ten, must start nothing and leave the activity open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(screen(main) instanceof AddOfferFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void ordersTabListsTheWonOrderToStartAndTheFinishedOne() throws Exception {
        int won = wonOrder("مطعم الواحة");
        int finished = wonOrder("مخبز السنبلة");
        // Finishing the second order moves it from the active tab to the finished tab.
        assertEquals(200, WebService.getApi().finishOrder(delegate.getToken(), String.valueOf(finished)).execute().body().getStatus());
        MainActivity main = Jobs.main(1);
        main.findViewById(R.id.lin_delivery).performClick();
        Jobs.idle();
        // Gives the window a size so the pager and its pages lay out before their lists are looked
        // up.
        layout(main);
        Fragment tabs = tabContent(main);
        assertTrue(tabs instanceof DelegateMainOrderFragment);

        // Each page of the orders tab has its own orders_recycler; pageList picks the list of the
        // page with the given class.
        View active = waitForRow(main, pageList(tabs, DelegateActiveOrdersFragment.class), 0);
        assertEquals("مطعم الواحة", text(active, R.id.tv_order_market));
        assertEquals(app.getString(R.string.start_trip), text(active, R.id.tv_order_status));
        View done = waitForRow(main, pageList(tabs, FinishOrdersFragment.class), 0);
        assertEquals("مخبز السنبلة", text(done, R.id.tv_order_market));
        assertEquals(app.getString(R.string.finished), text(done, R.id.tv_order_status));

        // The status label of an active order is the button that starts the trip; it passes the
        // whole order as the "order" parcelable extra.
        active.findViewById(R.id.tv_order_status).performClick();
        Intent trip = shadowOf(main).getNextStartedActivity();
        assertEquals(TrackingMapDeliveryActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(won, ((OrderItem) trip.getParcelableExtra("order")).getId());
    }

    @Test
    public void tripMapDrawsTheRouteWritesThePositionAndFinishesTheOrderOnce() throws Exception {
        // A first plain order makes the won order's id differ from the delegate's id, so the
        // latlng/ key below can only match if it uses the delegate id.
        addOrder("مطعم الواحة");
        int id = wonOrder("سوبرماركت الروضة");
        assertTrue("order and delegate ids differ", id != delegate.getId());
        // Built from the delegate's list loaded now, before the order is finished; the stale
        // screen below reuses this same intent.
        Intent show = TrackingMapDeliveryActivity.show(app, delegateOrders().get(0));
        TrackingMapDeliveryActivity trip = Robolectric.buildActivity(TrackingMapDeliveryActivity.class, show).setup().get();
        Jobs.idle();
        GoogleMap map = map(trip);
        assertTrue(hasMarker(map, app.getString(R.string.junction_point), Double.parseDouble(FROM_LAT), Double.parseDouble(FROM_LNG)));
        assertTrue(hasMarker(map, app.getString(R.string.tracking_drop_off_point), Double.parseDouble(TO_LAT), Double.parseDouble(TO_LNG)));
        // The trip map writes the device position under latlng/<delegate id> as numeric lat and
        // lng fields.
        Map<?, ?> position = (Map<?, ?>) dbValue("latlng/" + delegate.getId());
        assertEquals(Jobs.LAT, ((Number) position.get("lat")).doubleValue(), 1e-9);
        assertEquals(Jobs.LNG, ((Number) position.get("lng")).doubleValue(), 1e-9);
        // Two route parts are drawn: device to pickup, then pickup to drop-off; hasRoute matches
        // each by its end points.
        Jobs.waitFor("both route parts", () -> polylines(map).size() == 2);
        assertTrue(hasRoute(map, new LatLng(Jobs.LAT, Jobs.LNG), new LatLng(Double.parseDouble(FROM_LAT), Double.parseDouble(FROM_LNG))));
        assertTrue(hasRoute(map, new LatLng(Double.parseDouble(FROM_LAT), Double.parseDouble(FROM_LNG)),
                new LatLng(Double.parseDouble(TO_LAT), Double.parseDouble(TO_LNG))));

        finishFromToolbar(trip);
        Jobs.waitFor("the screen to close", trip::isFinishing);
        assertEquals(app.getString(R.string.tracking_order_finished), ShadowToast.getTextOfLatestToast());
        // The finished order is the only one the delegate has finished, so it is the first in that
        // list.
        assertEquals(id, WebService.getApi().getFinishedOrder(delegate.getToken(), "ar").execute().body().getData().get(0).getId());

        // A second trip screen opened from a list loaded before the order was finished.
        TrackingMapDeliveryActivity stale = Robolectric.buildActivity(TrackingMapDeliveryActivity.class, show).setup().get();
        // The order is already finished, so the server refuses; its refusal text is fetched by
        // repeating the call, and the screen stays open.
        finishFromToolbar(stale);
        String refusal = WebService.getApi().finishOrder(delegate.getToken(), String.valueOf(id)).execute().body().getMessage();
        Jobs.waitFor("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }

    // While the trip map is open each new fix is written; once it closes, none
    @Test
    public void tripMapWritesEachNewPositionUntilItCloses() throws Exception {
        wonOrder("سوبرماركت الروضة");
        ActivityController<TrackingMapDeliveryActivity> trip = Robolectric.buildActivity(TrackingMapDeliveryActivity.class,
                TrackingMapDeliveryActivity.show(app, delegateOrders().get(0))).setup();
        Jobs.idle();
        // A new fix while the screen is open is written over the old value under the same key.
        Jobs.deviceAt(23.6085, 58.4650);
        Jobs.idle();
        Map<?, ?> position = (Map<?, ?>) dbValue("latlng/" + delegate.getId());
        assertEquals(23.6085, ((Number) position.get("lat")).doubleValue(), 1e-9);
        assertEquals(58.4650, ((Number) position.get("lng")).doubleValue(), 1e-9);

        // Once destroyed the screen must stop listening for fixes: the next fix leaves the stored
        // map equal to the previous one.
        trip.pause().stop().destroy();
        Jobs.deviceAt(23.6190, 58.5660);
        Jobs.idle();
        assertEquals(position, dbValue("latlng/" + delegate.getId()));
    }

    @Test
    public void chatMessagesReachTheDatabaseTheRowsAndTheOtherSidesPush() throws Exception {
        int id = wonOrder("سوبرماركت الروضة");
        // Stores FCM tokens per user id under tokens/, where the chat screen looks up the other
        // side's token before pushing.
        FirebaseDatabase.getInstance().getReference("tokens").child(String.valueOf(customer.getId())).setValue("fcm-customer");
        FirebaseDatabase.getInstance().getReference("tokens").child(String.valueOf(delegate.getId())).setValue("fcm-delegate");

        // Type 1 opens the chat as the delegate; the header then names the customer.
        ChatActivity delegateChat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.show(app, delegateOrders().get(0), 1))
                .setup().get();
        Jobs.idle();
        assertEquals(customer.getName(), text(delegateChat.getWindow().getDecorView(), R.id.tv_name));
        // Send with an empty field writes nothing: the chat/<order id> path stays empty.
        delegateChat.findViewById(R.id.ivSend).performClick();
        Jobs.idle();
        assertNull(dbValue("chat/" + id));
        send(delegateChat, "وصلت إلى المتجر");
        // The push is the last effect of a send, so once it arrived the database and the row list
        // are checked.
        Jobs.waitFor("the push to the customer", () -> !pushesTo("fcm-customer").isEmpty());
        Map<?, ?> messages = (Map<?, ?>) dbValue("chat/" + id);
        assertEquals(1, messages.size());
        // The single message under the push key holds the text and the sender's id as a string.
        Map<?, ?> stored = (Map<?, ?>) messages.values().iterator().next();
        assertEquals("وصلت إلى المتجر", stored.get("messageText"));
        assertEquals(String.valueOf(delegate.getId()), stored.get("senderId"));
        RecyclerView.ViewHolder sent = waitForHolder(delegateChat, delegateChat.findViewById(R.id.rcChat), 0);
        assertTrue(sent instanceof ChatItemAdapter.ChatSendHolder);
        assertEquals("وصلت إلى المتجر", text(sent.itemView, R.id.tv_message_content));
        JsonObject push = pushesTo("fcm-customer").get(0);
        assertEquals("وصلت إلى المتجر", push.get("content").getAsString());
        assertEquals(id, push.get("order_id").getAsInt());
        // The customer's device gets a new token later: the message sent before is not pushed again.
        FirebaseDatabase.getInstance().getReference("tokens").child(String.valueOf(customer.getId())).setValue("fcm-customer-new");

        // Switches the signed-in user to the customer so the chat opened with type 0 reads as that
        // side.
        Controller.getInstance().getPrefManager().storeCustomer(customer);
        ChatActivity customerChat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.show(app, customerOrders().get(0), 0))
                .setup().get();
        Jobs.idle();
        RecyclerView rows = customerChat.findViewById(R.id.rcChat);
        RecyclerView.ViewHolder received = waitForHolder(customerChat, rows, 0);
        // The delegate's message shows on the customer side as a received row with the delegate's
        // name.
        assertTrue(received instanceof ChatItemAdapter.ChatReceivedHolder);
        assertEquals(delegate.getName(), text(received.itemView, R.id.tv_username));
        assertEquals("وصلت إلى المتجر", text(received.itemView, R.id.tv_message_content));
        send(customerChat, "شكراً");
        Jobs.waitFor("the push to the delegate", () -> !pushesTo("fcm-delegate").isEmpty());
        assertTrue(waitForHolder(customerChat, rows, 1) instanceof ChatItemAdapter.ChatSendHolder);
        assertEquals(id, pushesTo("fcm-delegate").get(0).getAsJsonObject("order").get("id").getAsInt());
        // Only new sends are pushed, so the token stored after the first message gets nothing, and
        // the server saw exactly two FCM requests, one per message.
        assertEquals(List.of(), pushesTo("fcm-customer-new"));
        assertEquals(2, server.fcmMessages().size());
    }

    // Closed, the screen follows no more
    @Test
    public void customerTrackingFollowsTheDelegatesPositionWithTheFastestRouteHighlighted() throws Exception {
        wonOrder("سوبرماركت الروضة");
        Controller.getInstance().getPrefManager().storeCustomer(customer);
        // The customer's own device position; the screen marks it with the "Trip #1" marker.
        Jobs.deviceAt(23.5605, 58.4021);
        OrderItem order = customerOrders().get(0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.show(app, order, 0)).setup().get();
        // The location icon in the customer's chat starts the tracking map for the order.
        chat.findViewById(R.id.iv_get_location).performClick();
        Intent tracking = shadowOf(chat).getNextStartedActivity();
        assertEquals(TrackingMapUserActivity.class.getName(), tracking.getComponent().getClassName());
        ActivityController<TrackingMapUserActivity> controller = Robolectric.buildActivity(TrackingMapUserActivity.class, tracking).setup();
        Activity screen = controller.get();
        Jobs.idle();
        GoogleMap map = map(screen);

        // No position in the database yet: the one the order's delegate JSON carries is used.
        LatLng known = new LatLng(Double.parseDouble(order.getDelegate().getLat()), Double.parseDouble(order.getDelegate().getLng()));
        // With no latlng/ entry yet the screen starts from the lat and lng in the order's delegate
        // data; routesFrom waits for both routes to start there.
        Jobs.waitFor("routes from the known position", () -> routesFrom(map, known));
        assertTrue(hasMarker(map, "Delegate location", known.latitude, known.longitude));

        Map<String, Object> moved = new HashMap<>();
        moved.put("lat", 23.5853);
        moved.put("lng", 58.3871);
        // Writing a position to latlng/<delegate id> makes the open screen redraw both routes from
        // it.
        FirebaseDatabase.getInstance().getReference("latlng").child(String.valueOf(delegate.getId())).setValue(moved);
        LatLng now = new LatLng(23.5853, 58.3871);
        Jobs.waitFor("routes from the new position", () -> routesFrom(map, now));
        assertTrue(hasMarker(map, "Delegate location", now.latitude, now.longitude));
        List<Polyline> routes = polylines(map);
        // polylines lists in draw order, so the last is the highlighted fastest route, drawn in
        // blue1 with two points, and the first keeps darkGrey.
        Polyline fastest = routes.get(routes.size() - 1);
        assertEquals(2, fastest.getPoints().size());
        assertEquals(ContextCompat.getColor(app, R.color.blue1), fastest.getColor());
        assertEquals(ContextCompat.getColor(app, R.color.darkGrey), routes.get(0).getColor());
        assertTrue(hasMarker(map, "Trip #1", 23.5605, 58.4021));
        // Redrawing after a move must not add a second junction_point marker.
        assertEquals(1, markers(map).stream().filter(m -> app.getString(R.string.junction_point).equals(m.getTitle())).count());

        // After destroy a new report must not move the delegate marker from its last position.
        controller.pause().stop().destroy();
        report(delegate.getId(), new LatLng(23.6190, 58.5660));
        Jobs.idle();
        assertTrue(hasMarker(map, "Delegate location", now.latitude, now.longitude));
    }

    @Test
    public void pushServiceStoresTokensAndShowsChatMessages() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // With no signed-in user a new token is not stored: the whole tokens/ path stays empty.
        Controller.getInstance().getPrefManager().clearCustomer();
        service.onNewToken("token-guest");
        Jobs.idle();
        assertNull(dbValue("tokens"));

        Controller.getInstance().getPrefManager().storeCustomer(customer);
        service.onNewToken("token-customer");
        Controller.getInstance().getPrefManager().storeCustomer(delegate);
        service.onNewToken("token-delegate");
        // Each token is stored under the id of whoever is signed in when it arrives, so switching
        // users between the two calls splits them.
        assertEquals("token-customer", dbValue("tokens/" + customer.getId()));
        assertEquals("token-delegate", dbValue("tokens/" + delegate.getId()));
        // Tokens also reach the server, which is checked with a wait since that call completes
        // later.
        Jobs.waitFor("both tokens on the server", () -> "token-customer".equals(server.fcmToken(customer.getId()))
                && "token-delegate".equals(server.fcmToken(delegate.getId())));

        int id = wonOrder("سوبرماركت الروضة");
        OrderItem order = delegateOrders().get(0);
        // As the delegate, a chat push carries the whole order as JSON text under "order".
        service.onMessageReceived(new RemoteMessage.Builder("delegate").setData(chatData(customer, "أين أنت؟",
                "order", new Gson().toJson(order))).build());
        // A push of type "offer" is handled too but must not add a notification: only the chat
        // push's one is shown.
        service.onMessageReceived(new RemoteMessage.Builder("delegate").addData("type", "offer").addData("content", "x").build());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(customer.getName(), String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("أين أنت؟", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The notification opens the chat as the delegate (type 1), named after the customer who
        // sent the message.
        assertEquals(1, open.getIntExtra("type", 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals(customer.getName(), text(chat.getWindow().getDecorView(), R.id.tv_name));

        Controller.getInstance().getPrefManager().storeCustomer(customer);
        // As the customer the push carries the order id and the delegate's data as JSON text
        // instead of the order.
        service.onMessageReceived(new RemoteMessage.Builder("customer").setData(chatData(delegate, "أنا في الطريق",
                "order_id", String.valueOf(id), "delegate", new Gson().toJson(order.getDelegate()))).build());
        // The notification is posted under the order id, so it can be fetched by that id.
        Notification fromDelegate = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        assertEquals("أنا في الطريق", String.valueOf(fromDelegate.extras.getCharSequence(Notification.EXTRA_TEXT)));
        open = shadowOf(fromDelegate.contentIntent).getSavedIntent();
        // Type 0 opens the chat as the customer, named after the delegate.
        assertEquals(0, open.getIntExtra("type", 1));
        chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals(delegate.getName(), text(chat.getWindow().getDecorView(), R.id.tv_name));
    }

    // ---- set-up: orders on the server ----

    /** A new order of the signed-up customer; its id. */
    private int addOrder(String placeName) throws Exception {
        // Address, note, count, both positions, place id and place name of the order; status 200
        // means it was created.
        assertEquals(200, WebService.getApi().addOrder(customer.getToken(), "الخوير ٣٣، مسقط", "خبز وحليب", "2",
                FROM_LAT, FROM_LNG, TO_LNG, TO_LAT, "local-place-09", placeName, "").execute().body().getStatus());
        // Takes the first order of the customer's list; with several orders this is the new one
        // only while the list puts the newest first.
        return customerOrders().get(0).getId();
    }

    /** A new order on which delegate 1's offer was accepted; its id. */
    private int wonOrder(String placeName) throws Exception {
        // Delegate 1 offers 12 on the new order and the customer accepts that offer, its only one,
        // so the order becomes the delegate's.
        int id = addOrder(placeName);
        assertEquals(200, WebService.getApi().makeOffer(delegate.getToken(), String.valueOf(id), "12").execute().body().getStatus());
        String offer = String.valueOf(offers(id).get(0).getId());
        assertEquals(200, WebService.getApi().chooseOffers(customer.getToken(), String.valueOf(id), offer).execute().body().getStatus());
        return id;
    }

    private List<OrderItem> customerOrders() throws Exception {
        // Reads the customer's orders in Arabic ("ar"); the chat and tracking tests open screens
        // with the first of them.
        return WebService.getApi().getOrders(customer.getToken(), "ar").execute().body().getData();
    }

    private List<OrderItem> delegateOrders() throws Exception {
        // The delegate's won orders, read the same way; the trip and chat screens are built from
        // the first.
        return WebService.getApi().getDelegateOrder(delegate.getToken(), "ar").execute().body().getData();
    }

    private List<OfferItem> offers(int order) throws Exception {
        // Read with the customer's token, since the offers on an order belong to the order's
        // owner.
        return WebService.getApi().getOffers(customer.getToken(), String.valueOf(order)).execute().body().getData();
    }

    /** Delegate 1 as the server now describes it (a fresh sign-in). */
    private static UserItem serverDelegate() {
        try {
            // Signs in again each call, so the user returned reflects what the server stores now;
            // any failure becomes a test failure.
            return WebService.getApi().technicianLogin("delegate1@example.com", "123456").execute().body().getUserItem();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of every push the local FCM received for the token. */
    private List<JsonObject> pushesTo(String token) {
        List<JsonObject> data = new ArrayList<>();
        // Each entry is the raw JSON body of one FCM request; a push counts for the token when its
        // registration_ids array contains it.
        for (String raw : server.fcmMessages()) {
            JsonObject push = JsonParser.parseString(raw).getAsJsonObject();
            if (push.getAsJsonArray("registration_ids").contains(new JsonPrimitive(token))) {
                data.add(push.getAsJsonObject("data"));
            }
        }
        // Empty when nothing was sent to the token yet, which the waits use as their not-yet
        // condition.
        return data;
    }


    /** A chat push as FCM hands it over: every value a string, nested objects as JSON text. */
    private static Map<String, String> chatData(UserItem from, String content, String key, String value, String... more) {
        // Sender fields come from the given user; the fixed pair and then the pairs in more are
        // added in order, so a later duplicate key replaces an earlier value.
        Map<String, String> data = new HashMap<>();
        data.put("type", "chat");
        data.put("content", content);
        data.put("id", String.valueOf(from.getId()));
        data.put("name", from.getName());
        data.put("phone", from.getPhone());
        data.put(key, value);
        // more must hold key/value pairs; an odd count reads past its end and throws.
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        return data;
    }

    // ---- set-up: screens ----

    /** The fragment in MainActivity's content container. */
    private static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The tab content MainFragment shows. */
    private static Fragment tabContent(MainActivity main) {
        // Idles first so pending fragment transactions have run before the nested container is
        // looked up.
        Jobs.idle();
        return screen(main).getChildFragmentManager().findFragmentById(R.id.viewpager_container);
    }

    private static RecyclerView pageList(Fragment pager, Class<? extends Fragment> page) {
        // Looks only at fragments already added to the pager; a missing page fails the test with
        // its class name.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.orders_recycler);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 pixels: the list binds rows only after a measure and layout pass.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView.ViewHolder waitForHolder(Activity activity, RecyclerView list, int position) {
        // One-slot array so the polled lambda can hand the holder back out.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        Jobs.waitFor("row " + position, () -> {
            // Lays out again on each poll, since rows can arrive after the previous pass and stay
            // unbound until the next.
            layout(activity);
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        });
        return holder[0];
    }

    private static View waitForRow(Activity activity, RecyclerView list, int position) {
        return waitForHolder(activity, list, position).itemView;
    }

    private static String text(View parent, int id) {
        // Throws if the view with that id is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void send(Activity chat, String message) {
        ((EditText) chat.findViewById(R.id.etMessage)).setText(message);
        chat.findViewById(R.id.ivSend).performClick();
    }

    private static void finishFromToolbar(Activity trip) {
        Toolbar toolbar = trip.findViewById(R.id.toolBar);
        // Runs the first toolbar menu item as if tapped; the assertion fails if nothing handled
        // it.
        assertTrue(toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0));
    }

    /** The value at a database path, read once. */
    private static Object dbValue(String path) {
        // One-slot arrays carry the value and the done flag out of the listener; a null value with
        // the flag set means nothing is stored at the path.
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            // A cancelled read never sets the flag, so the wait cannot end through it.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Jobs.waitFor("the database", () -> read[0]);
        return value[0];
    }

    // ---- the stand-in map ----

    private static GoogleMap map(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.frg)).getMapAsync(m -> map[0] = m);
        Jobs.idle();
        assertNotNull(map[0]);
        return map[0];
    }

    private static List<Marker> markers(GoogleMap map) {
        return map.markers();
    }

    /** In draw order: the highlighted route last. */
    private static List<Polyline> polylines(GoogleMap map) {
        return map.polylinesInDrawOrder();
    }

    private static boolean hasMarker(GoogleMap map, String title, double lat, double lng) {
        for (Marker m : markers(map)) {
            if (title.equals(m.getTitle()) && near(m.getPosition(), new LatLng(lat, lng))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasRoute(GoogleMap map, LatLng from, LatLng to) {
        for (Polyline p : polylines(map)) {
            List<LatLng> points = p.getPoints();
            // A route matches by its first and last points only; points in between are not
            // compared.
            if (near(points.get(0), from) && near(points.get(points.size() - 1), to)) {
                return true;
            }
        }
        return false;
    }

    /** Two routes (direct and alternative), all from the given position. */
    private static boolean routesFrom(GoogleMap map, LatLng from) {
        List<Polyline> routes = polylines(map);
        // Exactly two routes, each starting at the position; any other count is false.
        return routes.size() == 2 && near(routes.get(0).getPoints().get(0), from) && near(routes.get(1).getPoints().get(0), from);
    }

    /** Equal within the 1e-5 degrees of an encoded polyline. */
    private static boolean near(LatLng a, LatLng b) {
        // Tolerance is twice the encoding step, so rounding on both sides still passes: 23.603004
        // is encoded as 23.60300, off by 0.000004, below 0.00002.
        return Math.abs(a.latitude - b.latitude) < 2e-5 && Math.abs(a.longitude - b.longitude) < 2e-5;
    }

    // Both chat screens keep their order when recreated; a view that is gone takes no more messages
    @Test
    public void chatScreensSurviveRecreationAndStopListeningWhenClosed() throws Exception {
        int id = wonOrder("سوبرماركت الروضة");
        // Opens the chat as the delegate (type 1) and then, after switching the signed-in user, as
        // the customer (type 0).
        recreateThenClose(ChatActivity.show(app, delegateOrders().get(0), 1), id, customer.getName());
        Controller.getInstance().getPrefManager().storeCustomer(customer);
        recreateThenClose(ChatActivity.show(app, customerOrders().get(0), 0), id, delegate.getName());
    }

    private void recreateThenClose(Intent show, int id, String otherSide) {
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, show).setup();
        Jobs.idle();
        // The adapter of the first instance, kept to show it stops getting messages after
        // recreation.
        RecyclerView.Adapter<?> first = ((RecyclerView) chat.get().findViewById(R.id.rcChat)).getAdapter();
        chat.recreate();
        Jobs.idle();
        assertEquals(otherSide, text(chat.get().getWindow().getDecorView(), R.id.tv_name));
        RecyclerView.Adapter<?> rows = ((RecyclerView) chat.get().findViewById(R.id.rcChat)).getAdapter();
        // Taken from the old adapter, which already holds the messages loaded before recreation.
        int shown = first.getItemCount();
        FirebaseDatabase.getInstance().getReference("chat").child(String.valueOf(id)).push()
                .setValue(Map.of("messageText", "أنا عند الباب", "senderId", "0", "type", "text"));
        Jobs.idle();
        // Only the recreated screen's adapter gets the new message; the old one keeps its count.
        assertEquals(shown + 1, rows.getItemCount());
        assertEquals(shown, first.getItemCount());
        chat.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("chat").child(String.valueOf(id)).push()
                .setValue(Map.of("messageText", "هل وصلت؟", "senderId", "0", "type", "text"));
        Jobs.idle();
        // Once closed, the screen's list takes no more messages from the database.
        assertEquals(shown + 1, rows.getItemCount());
    }

    // Delivery tracking of a delegate: the device's position until one is reported, then the
    // reported one with its route; closed, no more
    @Test
    public void deliveryTrackingFollowsTheDelegateUntilItCloses() throws Exception {
        wonOrder("سوبرماركت الروضة");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened from a bare activity with the order's delegate; the started intent is then used
        // to build the screen.
        DeliveryTracking.newInstance(caller, customerOrders().get(0).getDelegate());
        ActivityController<DeliveryTracking> screen = Robolectric.buildActivity(DeliveryTracking.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        GoogleMap map = map(screen.get().getSupportFragmentManager().findFragmentById(R.id.map));
        LatLng device = new LatLng(Jobs.LAT, Jobs.LNG), reported = new LatLng(23.5853, 58.3871);
        // Until a position is reported the marker sits at the device position.
        assertTrue(near(markers(map).get(0).getPosition(), device));

        report(delegate.getId(), reported);
        // The route line exists before a report but stays empty; it fills once the reported
        // position arrives, from device to report.
        Jobs.waitFor("the new route", () -> !polylines(map).get(0).getPoints().isEmpty());
        assertEquals(1, polylines(map).size());
        assertTrue(hasRoute(map, device, reported));
        assertEquals(1, markers(map).size());
        assertTrue(near(markers(map).get(0).getPosition(), reported));

        screen.pause().stop().destroy();
        report(delegate.getId(), new LatLng(23.6190, 58.5660));
        Jobs.idle();
        // After destroy a further report leaves the marker at the last reported position.
        assertTrue(near(markers(map).get(0).getPosition(), reported));
    }

    // Delivery tracking opened with a route shows it, the marker at the given position
    @Test
    public void deliveryTrackingShowsTheRouteItIsOpenedWith() {
        Gson gson = new Gson();
        // Gson reads this lenient JSON, single quotes and unquoted keys, into steps whose
        // coordinates are strings.
        ArrayList<StepItem.StartLocation> starts = gson.fromJson("[{lat:'23.6030',lng:'58.4350'},{lat:'23.6100',lng:'58.5000'}]",
                TypeToken.getParameterized(ArrayList.class, StepItem.StartLocation.class).getType());
        ArrayList<StepItem.EndLocationItem> ends = gson.fromJson("[{lat:'23.6100',lng:'58.5000'},{lat:'23.6190',lng:'58.5660'}]",
                TypeToken.getParameterized(ArrayList.class, StepItem.EndLocationItem.class).getType());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The start position, ends, then starts, a duration text and a count; the screen draws the
        // route from these steps.
        DeliveryTracking.newInstance(caller, 23.6030, 58.4350, "", ends, starts, "12 mins", 1);
        DeliveryTracking screen = Robolectric.buildActivity(DeliveryTracking.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        GoogleMap map = map(screen.getSupportFragmentManager().findFragmentById(R.id.map));
        LatLng a = new LatLng(23.6030, 58.4350), b = new LatLng(23.6100, 58.5000), c = new LatLng(23.6190, 58.5660);
        // Each step adds its start and then its end, so two steps give a, b, b, c with b repeated
        // at the joint.
        assertEquals(List.of(a, b, b, c), polylines(map).get(0).getPoints());
        assertTrue(near(markers(map).get(0).getPosition(), a));
    }

    /** A position as the delegate's trip map writes it. */
    private static void report(int delegateId, LatLng at) {
        Map<String, Object> position = new HashMap<>();
        // Doubles under lat and lng, the field names the tracking screens read.
        position.put("lat", at.latitude);
        position.put("lng", at.longitude);
        FirebaseDatabase.getInstance().getReference("latlng").child(String.valueOf(delegateId)).setValue(position);
    }

    private static GoogleMap map(Fragment mapFragment) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapFragment).getMapAsync(m -> map[0] = m);
        Jobs.idle();
        // Unlike the MapView variant this returns null, without failing, if the callback has not
        // run.
        return map[0];
    }
}
