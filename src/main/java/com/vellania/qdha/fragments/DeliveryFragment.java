/*
 * A fragment with no view or title of its own: it returns whatever view the base class builds, and
 * 0 where other fragments return a title string resource.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class DeliveryFragment extends BaseFragment {

  public static DeliveryFragment getInstance() {
    return new DeliveryFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public int getTitleStringId() {
    return 0;
  }
}
