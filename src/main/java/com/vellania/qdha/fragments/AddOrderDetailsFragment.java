/*
 * Shows the first step of placing an order for a nearby place. It receives a NearbyModel through
 * its arguments, shows the place's name and picture in a toolbar it installs as the activity's
 * action bar, and collects a free-text description. Pressing next checks that the description is
 * not empty, then opens SetLocationAndDateFragment with the place and the text. The arguments must
 * hold the model before onCreate runs, which getInstance arranges.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.GPSTracker;
import com.vellania.qdha.helper.Validation;
import com.vellania.qdha.models.items.NearbyModel;
import com.vellania.qdha.models.items.StepItem;
import com.vellania.qdha.service.WebService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AddOrderDetailsFragment extends BaseFragment {

    private GPSTracker gpsTracker;
    private NearbyModel nearbyModel;


    private Unbinder unbinder;
    @BindView(R.id.et_details)
    EditText etDetails;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.iv_place)
    CircleImageView ivPlace;
    @BindView(R.id.txtToolBarTitle)
    TextView txtToolBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ArrayList<StepItem.StartLocation> startLocations;
    ArrayList<StepItem.EndLocationItem> endLocationItems;

    /**
     * Use this instead of the constructor: onCreate reads the model back from the "nearbyModel"
     * key and would throw a NullPointerException if the fragment had no arguments.
     */
    public static AddOrderDetailsFragment getInstance(NearbyModel nearbyModel) {
        AddOrderDetailsFragment addOrderDetailsFragment = new AddOrderDetailsFragment();
        // Kept in the arguments, so a fragment the system rebuilds (rotation, process death) has it too.
        Bundle bundle = new Bundle();
        bundle.putSerializable("nearbyModel", nearbyModel);
        addOrderDetailsFragment.setArguments(bundle);
        return addOrderDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nearbyModel = (NearbyModel) getArguments().getSerializable("nearbyModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_order_details_fragment, container, false);
        // Binding happens before anything touches toolbar or ivPlace, since those fields stay null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        gpsTracker = new GPSTracker(getContext());
        // The toolbar becomes the activity's action bar, and its navigation click is routed to the
        // activity's back handling, so the up arrow acts like the back key.
        activity().setSupportActionBar(toolbar);
        activity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity().getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity().onBackPressed();
            }
        });
        initViews();
        return view;
    }

    private void initViews() {

        // When the place has a photo, the first one is loaded through the Places photo endpoint at
        // up to 300 pixels wide; with a null or empty photo list it falls back to the place's icon
        // URL.
        if (nearbyModel.getPhotos() != null && !nearbyModel.getPhotos().isEmpty()) {
            String photoUrl = "https://maps.googleapis.com/maps/api/place/photo?maxwidth=300&photoreference="
                    + nearbyModel.getPhotos().get(0).getPhoto_reference() + "&key=YOUR_API_KEY";
            Glide.with(getActivity()).load(WebService.url(photoUrl)).into(ivPlace);
        } else {
            Glide.with(getActivity()).load(nearbyModel.getIcon()).into(ivPlace);
        }
        txtToolBarTitle.setText(nearbyModel.getName());

    }


    @Override
    public int getTitleStringId() {
        // Returns 0 rather than a string resource id; the visible title comes from
        // txtToolBarTitle, set to the place name in initViews.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, and the check keeps onDestroyView from
        // failing in that case.
        if (unbinder != null)
            unbinder.unbind();
    }


    boolean validation() {
        // True only when the details field has text; an empty field stops onViewClicked before any
        // navigation.
        return !Validation.isEditTextEmpty(getContext(), etDetails);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (!validation())
            return;
        // The description is read at click time and passed on as a plain string, together with the
        // same model received in the arguments.
        activity().showFragment(SetLocationAndDateFragment.getInstance(nearbyModel, etDetails.getText().toString()), true);
    }

}
