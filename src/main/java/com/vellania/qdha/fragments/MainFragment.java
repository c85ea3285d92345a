/*
 * Hosts the bottom tab bar of the main screen and switches the activity's pager between the tab
 * contents for one of two user kinds. The factory stores the user kind in the arguments, and
 * onCreateView reads it back, binds the views and builds either the customer or the delegate tab
 * set. Both the setup methods and the click handler share lastOpened, which records the last shown
 * tab. When the view is rebuilt, that value decides which tab is shown and highlighted. A tab is
 * highlighted by colouring its label and tinting its icon with the primary colour, while the other
 * tabs get the plain text colour. Every tab other than home first checks that a customer is stored
 * in the preferences, and shows a not-signed-in dialog when none is.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.Controller;

public class MainFragment extends BaseFragment {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.txtToolBarTitle) TextView txtToolBarTitle;
  @BindView(R.id.iv_home) ImageView ivHome;
  @BindView(R.id.tv_home) TextView tvHome;
  @BindView(R.id.lin_home) LinearLayout linHome;
  @BindView(R.id.iv_delivery) ImageView ivDelivery;
  @BindView(R.id.tv_orders) TextView tvOrders;
  @BindView(R.id.lin_delivery) LinearLayout linDelivery;
  @BindView(R.id.iv_notification) ImageView ivNotification;
  @BindView(R.id.tv_notifications) TextView tvNotifications;
  @BindView(R.id.lin_notification) LinearLayout linNotification;
  @BindView(R.id.iv_profile) ImageView ivProfile;
  @BindView(R.id.tv_profile) TextView tvProfile;
  @BindView(R.id.lin_profile) LinearLayout linProfile;
  @BindView(R.id.tab_layout_layout) LinearLayout tabLayoutLayout;
  @BindView(R.id.viewpager_container) FrameLayout viewpagerContainer;

  /**
   * Holds the tab content last sent to the pager. Being an instance field, it lives on when
   * onDestroyView drops the view, so the next onCreateView on the same instance restores that tab
   * rather than home. It is null only before the first tab is set up.
   */
  private Fragment lastOpened = null;
  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
   * fields do not outlive the view.
   */
  private Unbinder unbinder;
  /**
   * Read from the arguments in every onCreateView. It decides which tab set the setup and the
   * click handler use.
   */
  private int userType;

  /**
   * userType 0 selects the customer tabs; any other value selects the delegate tabs. The value is
   * kept in the arguments, so a fragment the system recreates keeps it.
   */
  public static Fragment getInstance(int userType) {
    MainFragment fragment = new MainFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("userType", userType);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated without attaching it (false) because the fragment system adds the
    // returned view to the container itself.
    View view = inflater.inflate(R.layout.main_fragment, container, false);
    // Binding has to come before any use of the @BindView fields below, because they stay null
    // until then.
    unbinder = ButterKnife.bind(this, view);
    // Requires the fragment to have come from getInstance. Without arguments, getArguments()
    // returns null and this line throws.
    userType = getArguments().getInt("userType");
    // The toolbar's navigation icon opens the activity's side drawer.
    activity().attachDrawer(toolbar);
    // userType 0 gets the customer tabs, any other value the delegate tabs
    if (userType == 0) {
      initTabs();
    } else {
      // For delegates, the orders icon's image is replaced by a drawable resource. Tab setup and
      // clicks later tint that image, because they only set a colour filter.
      Glide.with(getActivity()).load(R.drawable.un_active_order_icon).into(ivDelivery);
      initDelegateTabs();
    }
    txtToolBarTitle.setText(getString(R.string.nav_home));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Picks the customer tab to show on a fresh view. Since the view was just inflated, only the
   * chosen tab is coloured, and the others keep their layout colours. For example, with lastOpened
   * null, home is highlighted and the home content is shown. With lastOpened a MyOrdersFragment,
   * that fragment is shown again and the orders tab is highlighted.
   */
  private void initTabs() {
    if (lastOpened != null) {
      // The stored fragment is shown first, before its type is checked. The branches below then
      // only colour the tab and record a fresh getInstance result of the same type.
      activity().showOnPager(lastOpened, false);
      if (lastOpened instanceof HomeFragment) {
        lastOpened = HomeFragment.getInstance();
        tvHome.setTextColor(activity().getColor(R.color.colorPrimary));
        ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
      } else if (lastOpened instanceof MyOrdersFragment) {
        tvOrders.setTextColor(activity().getColor(R.color.colorPrimary));
        ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
        lastOpened = MyOrdersFragment.getInstance();
      } else if (lastOpened instanceof NotificationFragment) {
        tvNotifications.setTextColor(activity().getColor(R.color.colorPrimary));
        ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
        lastOpened= NotificationFragment.getInstance();
      } else if (lastOpened instanceof ProfileFragment) {
        tvProfile.setTextColor(activity().getColor(R.color.colorPrimary));
        ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
        // For the profile tab, this sends a ProfileFragment.getInstance() result to the pager
        // after the stored fragment, and lastOpened keeps its stored value.
        activity().showOnPager(ProfileFragment.getInstance(), false);
      }
    } else {
      // This is the first setup for this instance: home is the default tab.
      tvHome.setTextColor(activity().getColor(R.color.colorPrimary));
      ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
          android.graphics.PorterDuff.Mode.SRC_IN);
      activity().showOnPager(HomeFragment.getInstance(), false);
      // Recorded so that a later view rebuild takes the branch above instead of this default.
      lastOpened= HomeFragment.getInstance();
    }
  }


  /**
   * Same restore-or-default logic as initTabs, with the delegate content behind the home and
   * orders tabs. The home tab maps to DelegateDeliveryFragment and the orders tab to
   * DelegateMainOrderFragment. The notification and profile tabs keep the customer fragments.
   */
  private void initDelegateTabs() {
    if (lastOpened != null) {
      activity().showOnPager(lastOpened, false);
      if (lastOpened instanceof DelegateDeliveryFragment) {
        lastOpened = DelegateDeliveryFragment.getInstance();
        tvHome.setTextColor(activity().getColor(R.color.colorPrimary));
        ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
      } else if (lastOpened instanceof DelegateMainOrderFragment) {
        tvOrders.setTextColor(activity().getColor(R.color.colorPrimary));
        ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
        lastOpened =DelegateMainOrderFragment.getInstance();
      } else if (lastOpened instanceof NotificationFragment) {
        tvNotifications.setTextColor(activity().getColor(R.color.colorPrimary));
        ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
        lastOpened= NotificationFragment.getInstance();
      } else if (lastOpened instanceof ProfileFragment) {
        tvProfile.setTextColor(activity().getColor(R.color.colorPrimary));
        ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN);
        // As in initTabs, the profile branch shows a fresh ProfileFragment after the stored one
        // and leaves lastOpened unchanged.
        activity().showOnPager(ProfileFragment.getInstance(), false);
      }
    } else {
      tvHome.setTextColor(activity().getColor(R.color.colorPrimary));
      ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
          android.graphics.PorterDuff.Mode.SRC_IN);
      // The delegate default is the delivery content, highlighted through the home tab.
      activity().showOnPager(DelegateDeliveryFragment.getInstance(), false);
      lastOpened= DelegateDeliveryFragment.getInstance();
    }
  }


  /**
   * A single handler serves all four tab containers, told apart by view id. Each tab case
   * recolours all four labels and icons, because the previously selected tab is not tracked
   * separately.
   */
  @OnClick({ R.id.lin_home, R.id.lin_delivery, R.id.lin_notification, R.id.lin_profile })
  public void onViewClicked(View view) {
    // The user kind picks the tab-to-fragment mapping, in the same way as in onCreateView.
    if (userType == 0) {
      switch (view.getId()) {
        case R.id.lin_home:
          tvHome.setTextColor(activity().getColor(R.color.colorPrimary));
          tvOrders.setTextColor(activity().getColor(R.color.text_color));
          tvNotifications.setTextColor(activity().getColor(R.color.text_color));
          tvProfile.setTextColor(activity().getColor(R.color.text_color));

          ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
              android.graphics.PorterDuff.Mode.SRC_IN);
          ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
              android.graphics.PorterDuff.Mode.SRC_IN);
          ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
              android.graphics.PorterDuff.Mode.SRC_IN);
          ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
              android.graphics.PorterDuff.Mode.SRC_IN);

          // Home is the one tab that needs no stored customer, so it always switches.
          activity().showOnPager(HomeFragment.getInstance(), false);
          // Recorded so that initTabs can restore this tab after the view is rebuilt.
          lastOpened= HomeFragment.getInstance();
          break;
        case R.id.lin_delivery:
          // The tab is switched only when the preferences hold a customer item. With no customer,
          // only the dialog appears, and both the colours and lastOpened stay as they were. For
          // example, tapping Orders while signed out leaves Home highlighted.
          if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            tvHome.setTextColor(activity().getColor(R.color.text_color));
            tvOrders.setTextColor(activity().getColor(R.color.colorPrimary));
            tvNotifications.setTextColor(activity().getColor(R.color.text_color));
            tvProfile.setTextColor(activity().getColor(R.color.text_color));

            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            // Pages are swapped through the hosting activity's pager. The false argument is passed
            // the same way for every tab.
            activity().showOnPager(MyOrdersFragment.getInstance(), false);
            lastOpened= MyOrdersFragment.getInstance();
          } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
          }
          break;
        case R.id.lin_notification:
          if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            tvHome.setTextColor(activity().getColor(R.color.text_color));
            tvOrders.setTextColor(activity().getColor(R.color.text_color));
            tvNotifications.setTextColor(activity().getColor(R.color.colorPrimary));
            tvProfile.setTextColor(activity().getColor(R.color.text_color));

            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            activity().showOnPager(NotificationFragment.getInstance(), false);
            lastOpened= NotificationFragment.getInstance();
          } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
          }
          break;
        case R.id.lin_profile:
          if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            tvHome.setTextColor(activity().getColor(R.color.text_color));
            tvOrders.setTextColor(activity().getColor(R.color.text_color));
            tvNotifications.setTextColor(activity().getColor(R.color.text_color));
            tvProfile.setTextColor(activity().getColor(R.color.colorPrimary));

            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
            // Once the stored-customer check passes, the profile content comes from the same
            // fragment for both user kinds.
            activity().showOnPager(ProfileFragment.getInstance(), false);
            lastOpened= ProfileFragment.getInstance();
          } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
          }
          break;
      }
    } else {
      // Delegate mapping: the same four tab ids and colouring as above, but home and orders open
      // the delegate fragments.
      switch (view.getId()) {
        case R.id.lin_home:
          tvHome.setTextColor(activity().getColor(R.color.colorPrimary));
          tvOrders.setTextColor(activity().getColor(R.color.text_color));
          tvNotifications.setTextColor(activity().getColor(R.color.text_color));
          tvProfile.setTextColor(activity().getColor(R.color.text_color));

          ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
              android.graphics.PorterDuff.Mode.SRC_IN);
          ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
              android.graphics.PorterDuff.Mode.SRC_IN);
          ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
              android.graphics.PorterDuff.Mode.SRC_IN);
          ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
              android.graphics.PorterDuff.Mode.SRC_IN);

          activity().showOnPager(DelegateDeliveryFragment.getInstance(), false);
          lastOpened= DelegateDeliveryFragment.getInstance();
          break;
        case R.id.lin_delivery:
          // Delegates are gated by the same customer-item check as customers, so a delegate
          // without a stored customer item also gets the not-signed-in dialog.
          if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            tvHome.setTextColor(activity().getColor(R.color.text_color));
            tvOrders.setTextColor(activity().getColor(R.color.colorPrimary));
            tvNotifications.setTextColor(activity().getColor(R.color.text_color));
            tvProfile.setTextColor(activity().getColor(R.color.text_color));

            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            // This is the fragment type that initDelegateTabs recognises to restore the orders tab
            // highlight.
            activity().showOnPager(DelegateMainOrderFragment.getInstance(), false);
            lastOpened= DelegateMainOrderFragment.getInstance();
          } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
          }
          break;
        case R.id.lin_notification:
          if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            tvHome.setTextColor(activity().getColor(R.color.text_color));
            tvOrders.setTextColor(activity().getColor(R.color.text_color));
            tvNotifications.setTextColor(activity().getColor(R.color.colorPrimary));
            tvProfile.setTextColor(activity().getColor(R.color.text_color));

            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            activity().showOnPager(NotificationFragment.getInstance(), false);
            lastOpened= NotificationFragment.getInstance();
          } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
          }
          break;
        case R.id.lin_profile:
          if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            tvHome.setTextColor(activity().getColor(R.color.text_color));
            tvOrders.setTextColor(activity().getColor(R.color.text_color));
            tvNotifications.setTextColor(activity().getColor(R.color.text_color));
            tvProfile.setTextColor(activity().getColor(R.color.colorPrimary));

            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivDelivery.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivNotification.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
            ivProfile.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_IN);
            activity().showOnPager(ProfileFragment.getInstance(), false);
            lastOpened= ProfileFragment.getInstance();
          } else {
            activity().CreateUserNotSignInAlertDialog(getContext());
          }
          break;
      }
    }
  }

  /**
   * Reports the same string resource that onCreateView puts in the toolbar title.
   */
  @Override
  public int getTitleStringId() {
    return R.string.nav_home;
  }

}
