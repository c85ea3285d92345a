/*
 * Lists the customer's favorite technicians and lets each one be removed. onCreateView binds views
 * and sets up the recycler, which immediately starts the wish-list request; the adapter gets its
 * rows through updateData when that request succeeds. Both the fetch and the delete show a loading
 * dialog on the activity and close it on any reply; on a network failure they show a retry dialog
 * that repeats the same call. Replies that arrive after the view is destroyed are dropped before
 * any view is touched.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.LoadingDialogActivity;
import com.vellania.qdha.adapter.FavoriteAdapter;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.GenericItemClickCallback;
import com.vellania.qdha.helper.LocaleHelper;
import com.vellania.qdha.models.items.TechnicianItem;
import com.vellania.qdha.models.resposes.GetWishListResponse;
import com.vellania.qdha.models.resposes.NormalResponseModel;
import com.vellania.qdha.service.WebService;
import com.vellania.qdha.views.MessageActionDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavoriteFragment extends BaseFragment implements FavoriteAdapter.RemoveFromWishList, GenericItemClickCallback<TechnicianItem> {
    private Unbinder unbinder;

    @BindView(R.id.fav_recycler)
    RecyclerView favRecycler;
    private FavoriteAdapter favoriteAdapter;
    private ArrayList<TechnicianItem> technicianItems;
    public MyFavoriteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.favourite_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        // Item changes do not change the recycler's own size, so it can skip re-measuring itself.
        favRecycler.setHasFixedSize(true);
        favRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment serves both as the removal callback and as the row click callback.
        favoriteAdapter = new FavoriteAdapter(technicianItems,getContext(),this,this);
        favRecycler.setAdapter(favoriteAdapter);
        getData();
    }

    private void getData() {
        // Each outcome replaces this loading dialog: done on a reply, or failure with retry.
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        // The request carries the stored customer's token and the current language; enqueue runs
        // it off the main thread, and Retrofit on Android delivers the callbacks back on the main
        // thread.
        WebService.getApi().getWishList(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), LocaleHelper.getLanguage(getContext())).enqueue(new Callback<GetWishListResponse>() {
            @Override
            public void onResponse(Call<GetWishListResponse> call, Response<GetWishListResponse> response) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                // An answer that comes after the view is gone finds no views: it is dropped.
                if (getView() == null) {
                    return;
                }
                // body() is null for a non-2xx HTTP reply or an empty body; the dialog is still
                // closed, but nothing else on screen changes.
                GetWishListResponse getWishListResponse = response.body();
                if (getWishListResponse != null) {
                    // The status inside the body is checked separately; any value other than 200
                    // leaves the screen as it was.
                    if (getWishListResponse.getStatus() == 200) {
                        // A null list and an empty list both count as no favorites.
                        if (getWishListResponse.getTechnicianItems() != null && !getWishListResponse.getTechnicianItems().isEmpty()) {
                            favRecycler.setVisibility(View.VISIBLE);
                            showNoDataLayout(false);
                            favoriteAdapter.updateData(getWishListResponse.getTechnicianItems());
                        } else {
                            favRecycler.setVisibility(View.GONE);
                            showNoDataLayout(true);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<GetWishListResponse> call, Throwable t) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        // Retry reruns the whole request, including a fresh loading dialog.
                        getData();
                    }
                });
            }
        });
    }

    public static MyFavoriteFragment getInstance() {
        return new MyFavoriteFragment();
    }

    /**
     * Deletes the technician on the server by id, and only after a status of 200 removes that item
     * from the adapter, so a failed delete leaves the row in place. imageView is only carried into
     * the retry call.
     */
    @Override
    public void removeFromWishList(TechnicianItem technicianItem, ImageView imageView) {
        activity().showConnectionLoading(LoadingDialogActivity.STATE_LOADING);
        WebService.getApi().deleteFromWishList(Controller.getInstance().getPrefManager().getCustomerItem().getToken(), technicianItem.getTechnician_id()).enqueue(new Callback<NormalResponseModel>() {
            @Override
            public void onResponse(Call<NormalResponseModel> call, Response<NormalResponseModel> response) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_DONE);
                // Same guard as the fetch: once the view is gone, the reply changes nothing.
                if (getView() == null) {
                    return;
                }

                NormalResponseModel normalResponseModel = response.body();
                if (normalResponseModel != null) {
                    if (normalResponseModel.getStatus() == 200) {
                        Toasty.success(getActivity(), R.string.company_is_removed, Toast.LENGTH_SHORT).show();
                        favoriteAdapter.removeItems(Collections.singletonList(technicianItem));
                        // The last one gone: the empty layout, as when the list comes empty.
                        if (favoriteAdapter.getItemCount() == 0) {
                            favRecycler.setVisibility(View.GONE);
                            showNoDataLayout(true);
                        }
                    } else {
                        // A non-200 status shows the server's own message and keeps the row.
                        Toasty.error(getActivity(), normalResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalResponseModel> call, Throwable t) {
                activity().showConnectionLoading(LoadingDialogActivity.STATE_FAILURE, new MessageActionDialog.ActionClick() {
                    @Override
                    public void onClick(MessageActionDialog dialog) {
                        // Retry repeats the delete for the same item.
                        removeFromWishList(technicianItem, imageView);
                    }
                });
            }
        });
    }




    @Override
    public int getTitleStringId() {
        return R.string.my_favorite;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are released, and pending callbacks see getView() as null and
        // stop before using them.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Row taps do nothing on this screen.
     */
    @Override
    public void onItemClicked(TechnicianItem item) {
    }
}
