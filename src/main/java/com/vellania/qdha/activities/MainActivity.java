package com.vellania.qdha.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
import com.vellania.qdha.adapter.NavDrawerHomeAdapter;
import com.vellania.qdha.fragments.AboutTheAppFragment;
import com.vellania.qdha.fragments.ChangePasswordFragment;
import com.vellania.qdha.fragments.GetPhoneFragment;
import com.vellania.qdha.fragments.LoginFragment;
import com.vellania.qdha.fragments.MainFragment;
import com.vellania.qdha.fragments.MyFavoriteFragment;
import com.vellania.qdha.fragments.RegisterFragment;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.NavDrawerItemClickListener;
import com.vellania.qdha.models.items.NavDrawerItem;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.service.fcm.MyFirebaseMessagingService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts every fragment screen in main_container: MainFragment with its tabs and side drawer, or,
 * when started through signIn, one sign-in screen that finishes this activity when it is done.
 */
public class MainActivity extends BaseActivity implements NavDrawerItemClickListener {
    private DrawerLayout drawerLayout;
    private RecyclerView drawerList;
    /**
     * The account MainFragment was built for (see account()); null on a sign-in screen, which is
     * never rebuilt.
     */
    private String shownFor;

    /**
     * userType 0 opens the customer (or guest) tabs, 1 the delegate tabs, in a new task that
     * replaces every screen open before.
     */
    public static Intent show(Context context, int userType) {
        return new Intent(context, MainActivity.class).putExtra("userType", userType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Opens a MainActivity on top showing one sign-in screen: "login", "phone" or "register" (the
     * last also needs the extras phone, countryCode and code).
     */
    static Intent signIn(Context context, String screen) {
        return new Intent(context, MainActivity.class).putExtra("screen", screen);
    }

    /**
     * 0 for a guest or a customer, 1 for a delegate: the tabs the stored account gets.
     */
    public static int storedUserType() {
        UserItem user = Controller.getInstance().getPrefManager().getCustomerItem();
        return user == null || "user".equals(user.getType()) ? 0 : 1;
    }

    private static String account() {
        UserItem user = Controller.getInstance().getPrefManager().getCustomerItem();
        return user == null ? "" : user.getId() + ":" + user.getToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        String screen = getIntent().getStringExtra("screen");
        if (screen == null) {
            showMain(getIntent().getIntExtra("userType", 0));
            return;
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (screen.equals("phone")) {
            showFragment(GetPhoneFragment.getInstance(), false);
        } else if (screen.equals("register")) {
            showFragment(RegisterFragment.getInstance(getIntent().getStringExtra("phone"),
                    getIntent().getStringExtra("countryCode"), getIntent().getStringExtra("code")), false);
        } else {
            showFragment(LoginFragment.getInstance(), false);
        }
    }

    /**
     * A sign-in or sign-out made on another screen shows here on return: the tabs and the drawer
     * are rebuilt for the stored account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shownFor != null && !shownFor.equals(account())) {
            showMain(storedUserType());
        }
    }

    private void showMain(int userType) {
        UserItem user = Controller.getInstance().getPrefManager().getCustomerItem();
        shownFor = account();
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(MainFragment.getInstance(userType), false);
        ArrayList<NavDrawerItem> items = new ArrayList<>();
        items.add(new NavDrawerItem(0, R.drawable.logo, R.string.about_the_app));
        if (user != null && userType == 0) {
            items.add(new NavDrawerItem(0, R.drawable.icon_fav, R.string.my_favorite));
        }
        if (user != null) {
            items.add(new NavDrawerItem(0, R.drawable.icon_edit, R.string.change_password));
        }
        // The support row's own call and WhatsApp icons do the work; a tap on the row does nothing.
        items.add(new NavDrawerItem(2, R.drawable.icon_call, R.string.drawer_support));
        items.add(new NavDrawerItem(0, R.drawable.man_user, user != null ? R.string.main_logout : R.string.login));
        drawerList.setAdapter(new NavDrawerHomeAdapter(items, this, this));
        if (user != null) {
            MyFirebaseMessagingService.getToken_2(this);
        }
    }

    /**
     * Gives MainFragment's toolbar the navigation icon that opens the side drawer.
     */
    public void attachDrawer(Toolbar toolbar) {
        toolbar.setNavigationIcon(new DrawerArrowDrawable(this));
        toolbar.setNavigationContentDescription(R.string.drawer_open);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
    }

    @Override
    public void onNavDrawerItemClicked(NavDrawerItem navDrawerItem, int position) {
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (navDrawerItem.getTitleResId()) {
            case R.string.about_the_app:
                showFragment(AboutTheAppFragment.getInstance(), true);
                break;
            case R.string.my_favorite:
                showFragment(new MyFavoriteFragment(), true);
                break;
            case R.string.change_password:
                showFragment(ChangePasswordFragment.getInstance(), true);
                break;
            case R.string.login:
                startActivity(signIn(this, "login"));
                break;
            case R.string.main_logout:
                logout();
                break;
        }
    }

    /**
     * Ends the session on the server, forgets the stored account whatever the answer, and opens
     * the guest main screen.
     */
    public void logout() {
        showConnectionLoading(STATE_LOADING);
        WebService.getApi().logout(Controller.getInstance().getPrefManager().getCustomerItem().getToken())
                .enqueue(new Callback<NormalResponseModel>() {
                    @Override
                    public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                        showConnectionLoading(STATE_DONE);
                        Controller.getInstance().getPrefManager().clearCustomer();
                        startActivity(show(MainActivity.this, 0));
                    }

                    @Override
                    public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                        showConnectionLoading(STATE_FAILURE, dialog -> logout());
                    }
                });
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        commit(getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment), addToBackStack);
    }

    public void showFragmentWithoutReplace(Fragment fragment, boolean addToBackStack) {
        commit(getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment), addToBackStack);
    }

    /**
     * Replaces the tab content: viewpager_container lies inside MainFragment's view, so MainFragment
     * (the fragment in main_container when its tabs call this) holds the tab fragments.
     */
    public void showOnPager(Fragment fragment, boolean addToBackStack) {
        Fragment main = getSupportFragmentManager().findFragmentById(R.id.main_container);
        FragmentManager manager = main != null ? main.getChildFragmentManager() : getSupportFragmentManager();
        // While MainFragment rebuilds its view (back to it), the tab its child manager restored
        // stays: it already loads its data, and a replacement would leave that answer no view.
        if (main != null && main.getView() == null && manager.findFragmentById(R.id.viewpager_container) != null) {
            return;
        }
        commit(manager.beginTransaction().replace(R.id.viewpager_container, fragment), addToBackStack);
    }

    private void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Network callbacks may open screens after the state is saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The sign-in button opens LoginFragment in a second MainActivity, which a successful sign-in
     * finishes; this one then rebuilds itself in onResume.
     */
    public void CreateUserNotSignInAlertDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.main_sign_in_first)
                .setPositiveButton(R.string.login, (dialog, which) -> context.startActivity(signIn(context, "login")))
                .setNegativeButton(R.string.main_cancel, null)
                .show();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
