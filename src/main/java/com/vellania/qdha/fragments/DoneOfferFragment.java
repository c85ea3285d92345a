/*
 * Confirms a sent offer with a ten-second countdown. When it reaches zero, a success toast shows,
 * the main screen opens and the host activity closes; the OK button cancels the countdown and goes
 * back instead. The offer text comes in through getInstance and is used once, when the view is
 * built.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.helper.AppUtils;

public class DoneOfferFragment extends BaseFragment {

  @BindView(R.id.tv_offer)
  TextView tvOffer;
  @BindView(R.id.btn_ok)
  Button btnOk;
  @BindView(R.id.tv_timer)
  TextView tvTimer;
  private Unbinder unbinder;
  private String offer;

  public static DoneOfferFragment getInstance(String offer) {
    DoneOfferFragment fragment = new DoneOfferFragment();
    // Kept in a plain field and read in onCreateView; if it is null, the text shows "null".
    fragment.offer = offer;
    return fragment;
  }

  CountDownTimer countDownTimer;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.done_offer_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);

    tvOffer.setText(getString(R.string.an_offer_of) + " " + offer + " " + getString(R.string.done_offer_text));
    // Ten seconds in total, ticking once a second; millisUntilFinished / 1000 truncates to whole
    // seconds, so 9990 ms shows 9.
    countDownTimer = new CountDownTimer(10000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        tvTimer.setText(String.valueOf(millisUntilFinished / 1000));
      }

      @Override
      public void onFinish() {
        // btn_ok and onDestroyView cancel the timer, so this runs only while the fragment is shown.
        AppUtils.showSuccessToast(getContext(), getString(R.string.your_offer_has_been_sent));
        startActivity(MainActivity.show(getContext(), 1));
        getActivity().finish();
      }
    }.start();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelled here so that no later tick writes to a view that no longer exists.
    countDownTimer.cancel();
  }

  @Override
  public int getTitleStringId() {
    return 0;
  }

  @OnClick(R.id.btn_ok)
  public void onViewClicked() {
    if (countDownTimer != null)
      countDownTimer.cancel();
    activity().onBackPressed();
  }
}
