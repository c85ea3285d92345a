/*
 * Robolectric tests that drive the account screens as a user would, then check started intents,
 * shown fragments, toasts, field errors and the account stored in the pref manager. Each test
 * builds activities with Robolectric, presses views with click (which runs Jobs.idle after every
 * press) and fills fields with type. Most tests first call Jobs.server(), which returns a
 * LocalServer; they read SMS codes from it and ask the backend directly through WebService for
 * login or order statuses. The helpers at the end find the fragment in main_container, or the tab
 * inside MainFragment's viewpager_container, and pop the next started intent.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellania.qdha.activities.GetLangActivity;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.activities.RegisterActivity;
import com.vellania.qdha.activities.VerifyCodeActivity;
import com.vellania.qdha.activities.WelcomeActivity;
import com.vellania.qdha.fragments.AboutTheAppFragment;
import com.vellania.qdha.fragments.ChangePasswordFragment;
import com.vellania.qdha.fragments.DelegateDeliveryFragment;
import com.vellania.qdha.fragments.DelegateMainOrderFragment;
import com.vellania.qdha.fragments.GetPhoneFragment;
import com.vellania.qdha.fragments.HomeFragment;
import com.vellania.qdha.fragments.LoginFragment;
import com.vellania.qdha.fragments.MainFragment;
import com.vellania.qdha.fragments.MyFavoriteFragment;
import com.vellania.qdha.fragments.ProfileFragment;
import com.vellania.qdha.fragments.RegisterFragment;
import com.vellania.qdha.fragments.SettingFragment;
import com.vellania.qdha.fragments.VerifyCodeFragment;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.LocaleHelper;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.service.WebService;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, sign-up, sign-in, sign-out, password, drawer and profile jobs. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * ButterKnife ignores clicks until a runnable it posts after each click has run; a test that
     * ended before it ran would leave every later click ignored.
     */
    @Before
    public void clicksEnabled() {
        Jobs.enableClicks();
    }

    @After
    public void drainMainLooper() {
        // Runs after every test, so work a test's last step left pending does not carry into the
        // next test.
        Jobs.idle();
    }

    // The launcher stores the chosen language and goes on to the welcome slider.
    @Test
    public void choosingALanguageStoresItAndOpensTheWelcomeSlider() {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are ready before the press.
        GetLangActivity lang = Robolectric.buildActivity(GetLangActivity.class).setup().get();
        click(lang, R.id.btn_lang_en);
        assertEquals("en", LocaleHelper.getLanguage(app()));
        // nextStarted removes the intent it checks, so a later call sees only what is started
        // after this point.
        Intent next = nextStarted(WelcomeActivity.class);
        assertTrue(lang.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // Read right after the welcome screen is set up, so the check covers what its creation
        // does to the stored language; the skip click afterwards only stops its timer.
        String kept = LocaleHelper.getLanguage(app());
        click(welcome, R.id.btn_skip); // stops the slider's timer
        assertEquals("the choice outlives the next screen", "en", kept);
    }

    // A stored account skips the language and welcome screens.
    @Test
    public void aStoredDelegateGoesStraightToTheDelegateMainScreen() throws Exception {
        Jobs.server();
        // The account is stored before the launcher is built, so its first setup already sees it;
        // userType 1 marks the delegate main screen, as 0 marks the guest one in assertGuestMain.
        Jobs.delegate(1);
        GetLangActivity lang = Robolectric.buildActivity(GetLangActivity.class).setup().get();
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("userType", -1));
        assertTrue(lang.isFinishing());
    }

    // Four pages; next walks them and leaves after the last, skip leaves at once.
    @Test
    public void welcomeSliderLeadsToTheGuestMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.slider_view_pager);
        // Four pages means indexes 0 to 3; the loop below expects the press that leaves to come
        // from index 3.
        assertEquals(4, pager.getAdapter().getCount());
        Intent home = null;
        int from = -1;
        // The slider also advances on its own, so next is pressed until it leaves, at most 4 times.
        for (int i = 0; i < 4 && home == null; i++) {
            from = pager.getCurrentItem();
            welcome.findViewById(R.id.iv_next).performClick();
            // getNextStartedActivity also removes the intent, so null here means the press only
            // moved the pager.
            home = shadowOf(app()).getNextStartedActivity();
            if (home == null) {
                // The check comes before Jobs.idle, so work posted by the slider is not run
                // between the press and the assertion; e.g. a press from page 1 must land on 2.
                assertEquals(from + 1, pager.getCurrentItem());
            }
            Jobs.idle();
        }
        // from holds the page of the last press, the one that started the main screen.
        assertEquals("left from the last page", 3, from);
        assertGuestMain(home);
        assertTrue(welcome.isFinishing());

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(skipped, R.id.btn_skip);
        assertGuestMain(nextStarted(MainActivity.class));
        assertTrue(skipped.isFinishing());
    }

    // Back on the slider returns to the language screen, and the slider opens nothing later
    @Test
    public void backOnTheWelcomeSliderReturnsToTheLanguageScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((ViewPager) welcome.findViewById(R.id.slider_view_pager)).setCurrentItem(3);
        welcome.onBackPressed();
        nextStarted(GetLangActivity.class);
        assertTrue(welcome.isFinishing());
        // The slider steps every 2 s; from its last page it would have left by now.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Jobs.idle();
            Thread.sleep(50);
        }
        // Nothing was started during the 3 s of idling, so the slider's timer no longer acts once
        // back was pressed.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // A guest gets home; the orders, notifications and profile tabs and the parcel header ask
    // for a sign-in, whose button opens the login screen.
    @Test
    public void guestBrowsesHomeAndIsAskedToSignInForTheRest() {
        Jobs.server();
        // The device position is set before the main screen is built, so the home tab has a
        // position for its nearby places.
        Jobs.deviceAt(Jobs.LAT, Jobs.LNG);
        MainActivity main = main(0);
        assertTrue(tab(main) instanceof HomeFragment);
        RecyclerView places = main.findViewById(R.id.inside_markets_item_recycler);
        // The adapter fills only after the places answer arrives, hence waiting instead of
        // asserting at once.
        Jobs.waitFor("nearby places", () -> places.getAdapter().getItemCount() > 0);

        // Each of the four guest-blocked entries must show the sign-in alert and leave the home
        // tab selected.
        for (int id : new int[] {R.id.lin_delivery, R.id.lin_notification, R.id.lin_profile, R.id.lin_hader_parcel}) {
            click(main, id);
            // getLatestDialog returns the most recent dialog, so each round checks its own alert;
            // dismissing it keeps the rounds apart.
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            assertEquals(str(R.string.main_sign_in_first), text(alert.findViewById(android.R.id.message)));
            alert.dismiss();
            assertTrue(tab(main) instanceof HomeFragment);
        }
        assertTrue(shown(openLogin(main)) instanceof LoginFragment);
    }

    // Phone -> SMS code -> register, with the refusals on the way.
    @Test
    public void customerSignsUpWithPhoneCodeAndDetails() {
        LocalServer server = Jobs.server();
        MainActivity host = openLogin(main(0));
        click(host, R.id.btn_new_account);
        assertTrue(shown(host) instanceof GetPhoneFragment);
        click(host, R.id.btn_sign_in);
        // An empty phone is refused on the device: the field error is set and the phone screen
        // stays.
        assertError(host, R.id.et_phone, R.string.empty_error);
        assertTrue(shown(host) instanceof GetPhoneFragment);

        type(host, R.id.et_phone, "93100001");
        click(host, R.id.btn_sign_in);
        Jobs.waitFor("code screen", () -> shown(host) instanceof VerifyCodeFragment);
        // The code is read from the local server's record for country 968 and this number, so a
        // non-null code shows the send used the typed number.
        String code = server.smsCode("968", "93100001");
        assertNotNull("the code was sent to the typed number", code);
        click(host, R.id.btn_verify);
        assertError(host, R.id.et_serial_number1, R.string.empty_error);

        // wrongFirstDigit changes only the first digit, so just box 1 needs retyping to give the
        // right code.
        typeCode(host, wrongFirstDigit(code));
        click(host, R.id.btn_verify);
        Jobs.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("الكود غير صحيح", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(host) instanceof VerifyCodeFragment);
        // Box 1 alone is retyped; boxes 2 to 4 still hold the right digits from typeCode.
        type(host, R.id.et_serial_number1, code.substring(0, 1));
        click(host, R.id.btn_verify);
        Jobs.waitFor("register screen", () -> shown(host) instanceof RegisterFragment);

        type(host, R.id.et_register_name, "سالم");
        // Each press below gets past one more check, so the refusals come in the order email,
        // password, gender; "salem-at-mail" and "123" are refused, "secret1" is accepted.
        type(host, R.id.et_register_email, "salem-at-mail");
        type(host, R.id.et_register_password, "123");
        type(host, R.id.et_register_confirm_password, "123");
        click(host, R.id.btn_register);
        assertError(host, R.id.et_register_email, R.string.email_is_no_valid);
        type(host, R.id.et_register_email, "salem@mail.om");
        click(host, R.id.btn_register);
        assertError(host, R.id.et_register_password, R.string.password_is_not_valid);
        type(host, R.id.et_register_password, "secret1");
        type(host, R.id.et_register_confirm_password, "secret1");
        click(host, R.id.btn_register);
        assertEquals(str(R.string.register_choose_gender), ShadowToast.getTextOfLatestToast());
        // No account is stored after a refusal on the device.
        assertNull(Controller.getInstance().getPrefManager().getCustomerItem());

        ((Spinner) host.findViewById(R.id.sp_register_gender)).setSelection(1);
        click(host, R.id.btn_register);
        Jobs.waitFor("sign-up closes", host::isFinishing);
        UserItem stored = Controller.getInstance().getPrefManager().getCustomerItem();
        assertEquals("سالم", stored.getName());
        assertEquals("user", stored.getType());
        // A fresh login with the new phone and password shows the account exists on the server,
        // not only in the preferences.
        assertEquals(200, loginStatus("93100001", "secret1"));
    }

    // Sign-up's activity twin: the right code on VerifyCodeActivity starts RegisterActivity.
    @Test
    public void verifyCodeActivityOpensRegisterActivity() throws Exception {
        LocalServer server = Jobs.server();
        // The SMS is sent through the API directly, because the activity is opened straight on the
        // code step and never passes the phone screen.
        WebService.getApi().sendSms("968", "93100002").execute();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class,
                new Intent(app(), VerifyCodeActivity.class).putExtra("phone", "93100002").putExtra("countryCode", "968"))
                .setup().get();
        String code = server.smsCode("968", "93100002");
        typeCode(verify, wrongFirstDigit(code));
        type(verify, R.id.et_serial_number1, code.substring(0, 1));
        click(verify, R.id.btn_verify);
        // peekNextStartedActivity leaves the intent in place, so nextStarted can still take and
        // check it below.
        Jobs.waitFor("register activity", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent register = nextStarted(RegisterActivity.class);
        assertEquals("93100002", register.getStringExtra("phone"));
        assertTrue(verify.isFinishing());
        assertTrue(shown(Robolectric.buildActivity(RegisterActivity.class, register).setup().get())
                instanceof RegisterFragment);
    }

    // Phone and password; empty fields and a wrong password are refused; the main screen below
    // then serves the signed-in customer.
    @Test
    public void customerSignsInAndTheMainScreenFollows() throws Exception {
        // Jobs.customer returns an account whose phone and password the server accepts;
        // clearCustomer then forgets it locally, so the main screen starts as a guest while the
        // login still works.
        Jobs.customer(Jobs.server(), "92000001");
        Controller.getInstance().getPrefManager().clearCustomer();
        ActivityController<MainActivity> below = Robolectric.buildActivity(MainActivity.class,
                MainActivity.show(app(), 0)).setup();
        // Waiting until the progress indicator hides lets the home's own load finish before the
        // login screen starts on top of it.
        Jobs.waitFor("the home's places", () -> below.get().findViewById(R.id.progress_circular).getVisibility() == View.GONE);
        MainActivity login = openLogin(below.get());
        click(login, R.id.btn_login);
        assertError(login, R.id.et_phone, R.string.empty_error);
        type(login, R.id.et_phone, "92000001");
        click(login, R.id.btn_login);
        assertError(login, R.id.et_password, R.string.empty_error);

        type(login, R.id.et_password, "wrong12");
        click(login, R.id.btn_login);
        Jobs.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("رقم الهاتف أو كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
        // A refused login stores no account.
        assertNull(Controller.getInstance().getPrefManager().getCustomerItem());

        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        Jobs.waitFor("login closes", login::isFinishing);
        UserItem stored = Controller.getInstance().getPrefManager().getCustomerItem();
        assertEquals("user", stored.getType());
        assertEquals("92000001", stored.getPhone());

        // pause().resume() gives the screen below the lifecycle it gets when the login screen on
        // top closes; after it the profile tab opens instead of the sign-in alert.
        below.pause().resume();
        Jobs.idle();
        click(below.get(), R.id.lin_profile);
        assertTrue(tab(below.get()) instanceof ProfileFragment);
    }

    // An email in the login screen signs a delegate in and opens the delegate main screen.
    @Test
    public void delegateSignsInByEmail() {
        Jobs.server();
        MainActivity login = openLogin(main(0));
        // The phone field takes an email here, and that signs the user in as a delegate.
        type(login, R.id.et_phone, "delegate1@example.com");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        Jobs.waitFor("login closes", login::isFinishing);
        UserItem stored = Controller.getInstance().getPrefManager().getCustomerItem();
        assertEquals("delegate", stored.getType());
        assertEquals(1, stored.getId());
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("userType", -1));
    }

    // The delegate main screen has the delegate tabs and drawer.
    @Test
    public void delegateMainScreenShowsTheDelegateTabs() throws Exception {
        Jobs.server();
        Jobs.deviceAt(Jobs.LAT, Jobs.LNG);
        Jobs.delegate(1);
        MainActivity main = main(1);
        assertTrue(tab(main) instanceof DelegateDeliveryFragment);
        click(main, R.id.lin_delivery);
        assertTrue(tab(main) instanceof DelegateMainOrderFragment);
        // The delegate drawer lacks the favourites row a customer's drawer has.
        assertFalse(drawerTitles(main).contains(str(R.string.my_favorite)));
    }

    // Logout ends the session on the server, forgets the account and reopens as a guest.
    @Test
    public void logoutFromTheProfileEndsTheSession() throws Exception {
        UserItem customer = Jobs.customer(Jobs.server(), "92000002");
        MainActivity main = main(0);
        click(main, R.id.lin_profile);
        click(main, R.id.tv_profile_logout);
        Jobs.waitFor("account forgotten", () -> Controller.getInstance().getPrefManager().getCustomerItem() == null);
        // The old token now gets status 401 from the backend, which shows logout reached the
        // server and not only the preferences.
        assertEquals(401, WebService.getApi().getOrders(customer.getToken(), "ar").execute().body().getStatus());
        assertGuestMain(nextStarted(MainActivity.class));
    }

    // A wrong old password is refused; the right one changes it on the server.
    @Test
    public void customerChangesThePassword() throws Exception {
        Jobs.customer(Jobs.server(), "92000003");
        MainActivity main = main(0);
        // Opened directly with showFragment rather than through the drawer; the idle lets the
        // fragment transaction finish before fields are typed.
        main.showFragment(ChangePasswordFragment.getInstance(), true);
        Jobs.idle();
        changePassword(main, "wrong11", "newpass1");
        assertEquals(str(R.string.old_password_is_not_correct), ShadowToast.getTextOfLatestToast());
        // The refused change leaves the old password working on the server.
        assertEquals(200, loginStatus("92000003", "secret1"));

        changePassword(main, "secret1", "newpass1");
        Jobs.waitFor("settings", () -> shown(main) instanceof SettingFragment);
        assertEquals(200, loginStatus("92000003", "newpass1"));
        // After the change the old password is refused with 401, so the server replaced it and did
        // not add a second one.
        assertEquals(401, loginStatus("92000003", "secret1"));
    }

    // The new password is the old one of the next change.
    @Test
    public void aSecondPasswordChangeAcceptsTheNewPassword() throws Exception {
        Jobs.customer(Jobs.server(), "92000004");
        MainActivity main = main(0);
        main.showFragment(ChangePasswordFragment.getInstance(), true);
        Jobs.idle();
        changePassword(main, "secret1", "newpass1");
        Jobs.waitFor("settings", () -> shown(main) instanceof SettingFragment);

        // After the first change the settings screen is shown, and its row reopens the change form
        // for the second change.
        click(main, R.id.tv_setting_change_password);
        changePassword(main, "newpass1", "newpass2");
        // If newpass1 were not taken as the old password, the refusal toast would be the latest
        // one.
        assertFalse("newpass1 refused as the old password",
                str(R.string.old_password_is_not_correct).equals(ShadowToast.getTextOfLatestToast()));
        Jobs.waitFor("settings again", () -> shown(main) instanceof SettingFragment);
        assertEquals(200, loginStatus("92000004", "newpass2"));
    }

    // A guest's drawer opens the about page, and its login row the login screen.
    @Test
    public void guestDrawerOpensAboutAndLogin() {
        Jobs.server();
        MainActivity main = main(0);
        drawerRow(main, R.string.about_the_app).performClick();
        Jobs.idle();
        assertTrue(shown(main) instanceof AboutTheAppFragment);

        drawerRow(main, R.string.login).performClick();
        // The drawer's login row starts a new MainActivity whose shown fragment is the login
        // screen.
        MainActivity login = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        assertTrue(shown(login) instanceof LoginFragment);
    }

    // The support row dials and opens WhatsApp on the support number.
    @Test
    public void supportRowCallsAndOpensWhatsApp() {
        Jobs.server();
        View support = drawerRow(main(0), R.string.drawer_support);
        support.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dial and WhatsApp use the same support number, one as a tel: URI and one inside a wa.me
        // link.
        assertEquals("tel:01000000000", dial.getDataString());
        support.findViewById(R.id.iv_whats).performClick();
        Intent whatsApp = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://wa.me/01000000000", whatsApp.getDataString());
    }

    // A customer's drawer rows open favourites and change password.
    @Test
    public void customerDrawerRowsOpenTheirScreens() throws Exception {
        Jobs.customer(Jobs.server(), "92000005");
        MainActivity main = main(0);
        // The logout row marks a customer drawer; a guest's has a login row instead.
        assertTrue(drawerTitles(main).contains(str(R.string.main_logout)));
        drawerRow(main, R.string.my_favorite).performClick();
        Jobs.idle();
        assertTrue(shown(main) instanceof MyFavoriteFragment);
        drawerRow(main, R.string.change_password).performClick();
        Jobs.idle();
        assertTrue(shown(main) instanceof ChangePasswordFragment);
    }

    // The profile tab shows the stored account; its settings row opens the settings.
    @Test
    public void profileShowsTheAccountAndOpensSettings() throws Exception {
        UserItem customer = Jobs.customer(Jobs.server(), "92000006");
        MainActivity main = main(0);
        click(main, R.id.lin_profile);
        assertEquals(customer.getName(), text(main.findViewById(R.id.tv_profile_name)));
        assertEquals("92000006", text(main.findViewById(R.id.tv_profile_phone)));
        click(main, R.id.tv_profile_settings);
        assertTrue(shown(main) instanceof SettingFragment);

        // Back: the profile tab again, the only one marked.
        main.onBackPressed();
        Jobs.idle();
        assertTrue(tab(main) instanceof ProfileFragment);
        // The selected tab is told apart by its text colour: colorPrimary for profile, text_color
        // for home.
        assertEquals(app().getColor(R.color.colorPrimary), ((TextView) main.findViewById(R.id.tv_profile)).getCurrentTextColor());
        assertEquals(app().getColor(R.color.text_color), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    private static MainActivity main(int userType) {
        return Jobs.main(userType);
    }

    /** The sign-in alert of a guest's profile tab, and the login screen its button opens. */
    private static MainActivity openLogin(MainActivity guestMain) {
        // The profile tab is used because for a guest it shows the sign-in alert whose positive
        // button starts the login screen.
        click(guestMain, R.id.lin_profile);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.idle();
        // The started intent is built into a live activity so the test can type and press on the
        // login screen.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
    }

    private static Intent nextStarted(Class<? extends Activity> type) {
        // Fails when nothing was started or a different activity was; the intent is removed from
        // the queue in both cases.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertGuestMain(Intent intent) {
        assertNotNull("main screen started", intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("userType", -1));
    }

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Tabs live in MainFragment's child fragment manager under viewpager_container; this fails
     * when main_container holds another screen.
     */
    private static Fragment tab(MainActivity main) {
        Fragment fragment = shown(main);
        assertTrue(fragment instanceof MainFragment);
        return fragment.getChildFragmentManager().findFragmentById(R.id.viewpager_container);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Jobs.idle after each press lets the work the press posted run before the next step or
        // assertion.
        Jobs.idle();
    }

    /**
     * setText only fills the field; no press or validation happens until a button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * One character per box, boxes 1 to 4 in order; the code must have at least four characters.
     */
    private static void typeCode(Activity activity, String code) {
        int[] boxes = {R.id.et_serial_number1, R.id.et_serial_number2, R.id.et_serial_number3, R.id.et_serial_number4};
        for (int i = 0; i < 4; i++) {
            type(activity, boxes[i], code.substring(i, i + 1));
        }
    }

    private static String wrongFirstDigit(String code) {
        // For example "4821" becomes "1821" and "1821" becomes "2821", so the result always
        // differs from the code in its first digit only.
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    private static void assertError(Activity activity, int field, int error) {
        // String.valueOf makes a missing error "null", so the assertion fails with both texts
        // shown instead of throwing.
        assertEquals(str(error), String.valueOf(((EditText) activity.findViewById(field)).getError()));
    }

    /**
     * The new password is typed twice so the confirmation always matches and only the old password
     * can be refused.
     */
    private static void changePassword(MainActivity main, String old, String changed) {
        type(main, R.id.et_old_password, old);
        type(main, R.id.et_new_password, changed);
        type(main, R.id.et_re_new_password, changed);
        click(main, R.id.btn_save);
    }

    /**
     * Asks the backend directly, without the UI; a network failure becomes a test failure instead
     * of a checked exception.
     */
    private static int loginStatus(String phone, String password) {
        try {
            return WebService.getApi().login(phone, password).execute().body().getStatus();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> drawerTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.drawer_list);
        // getChildCount counts only the rows laid out on screen, so a row scrolled out of view is
        // not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.txtNavDrawerItem)));
        }
        return titles;
    }

    private static View drawerRow(MainActivity main, int title) {
        RecyclerView list = main.findViewById(R.id.drawer_list);
        // The row is picked by the index of its title among the laid-out children, and the
        // assertion fails with the title when it is absent.
        int at = drawerTitles(main).indexOf(str(title));
        assertTrue(str(title) + " in the drawer", at >= 0);
        return list.getChildAt(at);
    }

    // The passwords go in the request body, out of the URL that servers and proxies log.
    @Test
    public void passwordsAreSentOutsideTheRequestUrl() {
        // request() builds the request without sending it, so no server is needed to inspect the
        // URL.
        assertFalse(WebService.getApi().login("92000001", "secret1").request().url().toString().contains("secret1"));
        assertFalse(WebService.getApi().technicianLogin("delegate1@example.com", "123456").request().url()
                .toString().contains("123456"));
        assertFalse(WebService.getApi().updatePassword("token", "newpass1", "newpass1").request().url()
                .toString().contains("newpass1"));
    }

    // A sign-in answer that comes after the user left the login screen is dropped.
    @Test
    public void aSignInAnswerAfterTheLoginScreenClosedIsDropped() {
        Jobs.server();
        // The "screen" extra set to "login" opens the login screen directly.
        ActivityController<MainActivity> login = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("screen", "login")).setup();
        type(login.get(), R.id.et_phone, "delegate1@example.com");
        type(login.get(), R.id.et_password, "123456");
        login.get().findViewById(R.id.btn_login).performClick();
        // The screen is paused, stopped and destroyed right after the press and before
        // Jobs.answered, so the answer reaches a closed screen.
        login.pause().stop().destroy();
        Jobs.answered();
        assertNull(Controller.getInstance().getPrefManager().getCustomerItem());
    }
}
