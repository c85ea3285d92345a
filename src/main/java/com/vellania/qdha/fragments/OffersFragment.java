/*
 * Shows the offers made on one order and lets the user accept one offer or cancel the order. The
 * order arrives through the arguments and is read in onCreate. onCreateView then binds the views,
 * and initViews fills the header with the place image and name and starts getData. The response
 * from getData either replaces the adapter's list or shows the empty layout. The adapter calls
 * back into acceptOffer with one row's views, so each accept request changes only that row.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.adapter.OfferAdapter;
import com.vellania.qdha.dialogs.CancelOrderDialog;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.models.items.OfferItem;
import com.vellania.qdha.models.items.OrderItem;
import com.vellania.qdha.models.resposes.GetOffersResponse;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersFragment extends BaseFragment implements GenericItemClickCallback<OfferItem>,
        OfferAdapter.AcceptOffer {

    private OfferAdapter offerAdapter;
    private ArrayList<OfferItem> offerItems;
    private Unbinder unbinder;
    @BindView(R.id.offers_recycler)
    RecyclerView offersRecycler;
    @BindView(R.id.no_data_layout_text)
    TextView noDataLayoutText;
    @BindView(R.id.iv_place)
    CircleImageView ivPlace;
    @BindView(R.id.txtToolBarTitle)
    TextView txtToolBarTitle;
    /**
     * Set in onCreate, and used by the header and by every request this fragment sends.
     */
    private OrderItem orderItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_remove_order)
    FloatingActionButton btnRemoveOrder;

    /**
     * The system recreates fragments through a public no-argument constructor, so the order
     * travels in the arguments instead.
     */
    public OffersFragment() {

    }

    @Override
    public int getTitleStringId() {
        return 0;
    }

    /**
     * The order is kept in the arguments, so a fragment rebuilt by the system (rotation, process
     * death) reads it back in onCreate.
     */
    public static OffersFragment getInstance(OrderItem orderItem) {
        OffersFragment offersFragment = new OffersFragment();
        Bundle bundle = new Bundle();
        // This key must match the one onCreate reads.
        bundle.putParcelable("orderItem", orderItem);
        offersFragment.setArguments(bundle);
        return offersFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires the fragment to have been built by getInstance, because without arguments
        // getArguments() returns null here.
        orderItem = getArguments().getParcelable("orderItem");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_fragment, container, false);
        // Binding must happen before initViews, which touches the bound header and recycler.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // orderItem comes from the arguments getInstance set.
        Glide.with(getActivity()).load(WebService.url(orderItem.getPlaceImage())).into(ivPlace);
        txtToolBarTitle.setText(orderItem.getPlaceName());
        offersRecycler.setHasFixedSize(true);
        offersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed twice, once as the row click callback and once as the AcceptOffer
        // handler.
        offerAdapter = new OfferAdapter(offerItems, getActivity(),
                this, orderItem, this);
        offersRecycler.setAdapter(offerAdapter);
        // Because getData is called from initViews, every new view, such as one rebuilt from the
        // back stack, fetches the offers again.
        getData();
    }

    private void getData() {
        // STATE_LOADING shows the spinner; STATE_DONE in the callbacks hides it and STATE_FAILURE
        // shows an error with a retry action.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // The request carries the saved customer's token and the order id as a string.
        Call<GetOffersResponse> call = WebService.getApi().getOffers(Controller.getInstance().getPrefManager().
                getCustomerItem().getToken(), String.valueOf(orderItem.getId()));
        call.enqueue(new Callback<GetOffersResponse>() {
            @Override
            public void onResponse(
                    Call<GetOffersResponse> call,
                    Response<GetOffersResponse> response) {
                // The loading state is ended before the view check, so the spinner is hidden even
                // when the answer is dropped.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                // An answer that comes after the view is gone finds no views: it is dropped.
                if (getView() == null) {
                    return;
                }
                GetOffersResponse getOffersResponse = response.body();
                if (getOffersResponse != null) {
                    // The status checked is the field in the body, not the HTTP code. A null body
                    // or any status other than 200 leaves the list and the empty layout as they
                    // were.
                    if (getOffersResponse.getStatus() == 200) {
                        // A null list and an empty list both count as no offers and show the empty
                        // layout.
                        if (getOffersResponse.getData() == null
                                || getOffersResponse.getData().isEmpty()) {
                            offersRecycler.setVisibility(View.GONE);
                            showNoDataLayout(true);
                        } else {
                            offersRecycler.setVisibility(View.VISIBLE);
                            showNoDataLayout(false);
                            // The field keeps the latest list, and the adapter is refreshed with
                            // that same list.
                            offerItems = getOffersResponse.getData();
                            offerAdapter.updateData(offerItems);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<GetOffersResponse> call, Throwable t) {
                // The retry action calls getData again, which shows the loading state again and
                // sends a new request.
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog messageActionDialog) {
                        getData();
                    }
                });

            }
        });
    }

    @Override
    public void onItemClicked(OfferItem offerItem) {

    }

    @Override
    public void acceptOffer(TextView acceptTV, OfferItem offerItem, ProgressBar progressBar,
                            LinearLayout connectLayoutContainer) {
        //send request to accept Offer
        acceptTV.setVisibility(View.GONE);
        // While the request runs, the row shows only the progress bar, and a hidden label cannot
        // be tapped.
        progressBar.setVisibility(View.VISIBLE);
        // The request names both the order and the chosen offer, together with the customer's
        // token.
        Call<NormalResponseModel> call = WebService.getApi().chooseOffers(Controller.getInstance().getPrefManager().
                        getCustomerItem().getToken(), String.valueOf(orderItem.getId()),
                String.valueOf(offerItem.getId()));
        call.enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                // On a null body or a non-200 status the accept label comes back so the user can
                // try again; on success the contact layout is shown instead, and the offer is
                // marked accepted so its row keeps that layout when it is bound again.
                progressBar.setVisibility(View.GONE);
                NormalResponseModel normalResponseModel = response.body();
                if (normalResponseModel != null) {
                    if (normalResponseModel.getStatus() == 200) {
                        offerItem.setAccept("1");
                        connectLayoutContainer.setVisibility(View.VISIBLE);
                    } else
                        acceptTV.setVisibility(View.VISIBLE);
                } else
                    acceptTV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                // Unlike onResponse, this path leaves the accept label hidden. The dialog's retry
                // runs acceptOffer again with the same row views.
                progressBar.setVisibility(View.GONE);
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE,
                        new MessageActionDialog.ActionClick() {
                            @Override
                            public void onClick(MessageActionDialog messageActionDialog) {

                                acceptOffer(acceptTV, offerItem, progressBar, connectLayoutContainer);
                            }
                        });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when onCreateView never ran and so no binding was made.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * The generated binding calls this method through a debouncing listener on the remove button.
     */
    @OnClick(R.id.btn_remove_order)
    public void onViewClicked() {
        // The dialog sends the typed reason; after a successful cancel this page closes, since
        // the order is gone.
        CancelOrderDialog.show(getChildFragmentManager(), orderItem.getId(), () -> activity().onBackPressed());
    }
}
