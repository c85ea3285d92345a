/*
 * Lists services as rows, each with a checkbox and a quantity stepper, and records for each
 * position whether the service is selected and in what amount. Two lists indexed by row position,
 * ids and numbers, hold the selected item's id and its quantity, or -1 when the row is not
 * selected. bindData grows both lists, and the row's listeners write into them. The adapter passes
 * the row's quantity text view to the UpdateQuantity callback and then reads the number back from
 * that view. Callers read the selection through getIds and getNumbers.
 */
package com.vellania.qdha.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellania.qdha.R;
import com.vellania.qdha.helper.AppUtils;
import com.vellania.qdha.models.items.SecondServiceItem;

import java.util.ArrayList;

public class SecondServiceDetailsAdapter extends GenericAdapter<SecondServiceItem> {


    // -1 marks a position whose service is not selected
    private ArrayList<Integer> ids = new ArrayList<>();
    /**
     * Kept at the same length as ids, and set to -1 at the same moments that ids is cleared to -1.
     */
    private ArrayList<Integer> numbers = new ArrayList<>();
    private UpdateQuantity updateQuantity;

    public SecondServiceDetailsAdapter(ArrayList<SecondServiceItem> data, Context context, UpdateQuantity updateQuantity) {
        super(data, context, null);
        this.updateQuantity = updateQuantity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondServiceHolder(LayoutInflater.from(getContext()).inflate(R.layout.second_service_details_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SecondServiceHolder myHolder = (SecondServiceHolder) holder;
        myHolder.bindData(position);
    }

    // i: 0 = decrease, 1 = increase, 2 = service checked, 3 = service unchecked
    public interface UpdateQuantity {
        /**
         * The row's quantity view is passed in so the callback can read the shown amount and
         * change it. After codes 0 and 1, the adapter parses that view's text as an integer.
         */
        void update(SecondServiceItem secondServiceItem, TextView txtProductAmountNumber, int i);
    }

    public class SecondServiceHolder extends RecyclerView.ViewHolder {


        /**
         * Holds the opposite of the checkbox state. It is set from the checkbox on bind and
         * updated in the checkbox listener.
         */
        boolean checked = true;

        @BindView(R.id.cb_service)
        AppCompatCheckBox cbService;
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_service_details)
        TextView tvServiceDetails;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.linMinusProduct)
        LinearLayout linMinusProduct;
        @BindView(R.id.txtProductAmountNumber)
        TextView txtProductAmountNumber;
        @BindView(R.id.linPlusProduct)
        LinearLayout linPlusProduct;

        public SecondServiceHolder(View itemView) {

            super(itemView);
            // Fills the @BindView fields. They stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {

            // If the item is null, the whole row is left untouched, including the listeners from
            // its previous bind.
            SecondServiceItem secondServiceItem = getItem(position);

            if (secondServiceItem != null) {

                // The lists grow with -1 up to this position; a rebind keeps the entries it finds.
                while (ids.size() <= position) {
                    // Example: if both lists have size 2 and position is 4, three -1 entries are
                    // added to each, giving size 5 so index 4 exists.
                    ids.add(-1);
                    numbers.add(-1);
                }

                tvServiceName.setText(secondServiceItem.getName());
                tvPrice.setText(secondServiceItem.getPrice());
                tvServiceDetails.setText(secondServiceItem.getDescription());
                // A recycled row shows this position's stored selection and quantity, set before
                // the listener so that setting them stores nothing.
                cbService.setOnCheckedChangeListener(null);
                cbService.setChecked(ids.get(position) != -1);
                // Matches the value the checkbox listener would have left for the restored state.
                checked = !cbService.isChecked();
                // An unselected row always shows 0. A selected row shows its stored quantity, so
                // numbers = [-1, 2] at position 1 shows "2".
                txtProductAmountNumber.setText(String.valueOf(cbService.isChecked() ? numbers.get(position) : 0));

                // The listener captures this bind's position. Rebinding the holder replaces the
                // listener, so writes go to the row's current position.
                cbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            ids.set(position, secondServiceItem.getId());
                            // The quantity is stored before the callback runs with code 2, so any
                            // change the callback makes to the text is not stored until a stepper
                            // press. Integer.valueOf throws NumberFormatException on non-integer
                            // text.
                            numbers.set(position, Integer.valueOf(txtProductAmountNumber.getText().toString()));
                            updateQuantity.update(secondServiceItem, txtProductAmountNumber, 2);
                            Log.i("ids", ids.toString());
                            checked = false;


                        } else {
                            // The callback with code 3 runs before both entries are reset to -1.
                            updateQuantity.update(secondServiceItem, txtProductAmountNumber, 3);
                            ids.set(position, -1);
                            numbers.set(position, -1);

                            Log.i("ids", ids.toString());
                            checked = true;

                        }


                    }
                });


                linMinusProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On an unselected row, a press only shows a toast; nothing is stored and
                        // the callback is not called.
                        if (cbService.isChecked()) {
                            updateQuantity.update(secondServiceItem, txtProductAmountNumber, 0);
                            // The quantity is read back after the callback, so numbers holds
                            // whatever the callback left in the view.
                            numbers.set(position, Integer.valueOf(txtProductAmountNumber.getText().toString()));
                        } else
                            AppUtils.showNormalToast(getContext(), getContext().getString(R.string.select_service_first));


                    }
                });

                linPlusProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cbService.isChecked()) {
                            updateQuantity.update(secondServiceItem, txtProductAmountNumber, 1);
                            // As with the minus button, the stored value is read back after the
                            // callback.
                            numbers.set(position, Integer.valueOf(txtProductAmountNumber.getText().toString()));

                        } else
                            AppUtils.showNormalToast(getContext(), getContext().getString(R.string.select_service_first));


                    }
                });

            }


        }
    }

    /**
     * Returns the live list, not a copy. Its size is one past the highest position bound so far,
     * and each entry is a selected item's id or -1.
     */
    public ArrayList<Integer> getIds() {
        return ids;
    }

    /**
     * The live list that parallels getIds. Read a quantity only where the id at the same index is
     * not -1.
     */
    public ArrayList<Integer> getNumbers() {
        return numbers;
    }


}
