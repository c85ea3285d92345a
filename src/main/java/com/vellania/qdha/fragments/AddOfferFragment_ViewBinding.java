/*
 * Wires an AddOfferFragment to its inflated layout. The constructor first lets
 * BaseFragment_ViewBinding fill the shared empty-state views. It then looks up each required
 * widget by id, stores it in the fragment's field, and attaches click listeners to three of them,
 * all forwarding to the fragment's single onViewClicked(View). unbind() reverses this: it clears
 * the fragment's fields, detaches the listeners, then hands off to the base binding. The stored
 * target and the three view fields are shared between the two methods, so unbind() must follow
 * construction and run at most once.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.vellania.qdha.R;

public class AddOfferFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind(); a null value marks the binding as already released.
     */
    private AddOfferFragment target;

    /**
     * Holds the send button so unbind() can detach its click listener; the two fields below do the
     * same for the send-order and full-screen map buttons.
     */
    private View view2131230755;

    private View view2131230739;

    private View view2131230770;

    public AddOfferFragment_ViewBinding(final AddOfferFragment target, View source) {
        // The base binding runs first, so the inherited no-data and no-internet views are bound
        // before the subclass fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so the layout must contain every one of these views.
        target.tvJunctionAddress = Utils.findRequiredViewAsType(source, R.id.tv_junction_address, "field 'tvJunctionAddress'", TextView.class);
        target.tvReceivedAddress = Utils.findRequiredViewAsType(source, R.id.tv_received_address, "field 'tvReceivedAddress'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.etOffer = Utils.findRequiredViewAsType(source, R.id.et_offer, "field 'etOffer'", EditText.class);
        View view;
        // The view is fetched once and kept untyped because it serves both as the field value and
        // as the owner of the listener stored for unbind().
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
        view2131230755 = view;
        // Passes the clicked view through so onViewClicked can tell the three buttons apart by id;
        // the debouncing listener ignores repeat taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_order, "field 'btnSendOrder' and method 'onViewClicked'");
        target.btnSendOrder = Utils.castView(view, R.id.btn_send_order, "field 'btnSendOrder'", LinearLayout.class);
        view2131230739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addOrderBottomSheet = Utils.findRequiredViewAsType(source, R.id.add_order_bottom_sheet, "field 'addOrderBottomSheet'", LinearLayout.class);
        target.dataContainer = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'dataContainer'", LinearLayout.class);
        target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", MapView.class);
        view = Utils.findRequiredView(source, R.id.btn_full_screen_map, "field 'btnFullScreenMap' and method 'onViewClicked'");
        target.btnFullScreenMap = Utils.castView(view, R.id.btn_full_screen_map, "field 'btnFullScreenMap'", ImageButton.class);
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddOfferFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJunctionAddress = null;
        target.tvReceivedAddress = null;
        target.tvDistance = null;
        target.etOffer = null;
        target.btnSend = null;
        target.btnSendOrder = null;
        target.addOrderBottomSheet = null;
        target.dataContainer = null;
        target.frg = null;
        target.btnFullScreenMap = null;
        target.mapContainer = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, so the
        // views no longer keep it reachable.
        view2131230755.setOnClickListener(null);
        view2131230755 = null;
        view2131230739.setOnClickListener(null);
        view2131230739 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;

        // Called last so the base binding clears the shared empty-state fields after the subclass
        // ones.
        super.unbind();
    }
}
