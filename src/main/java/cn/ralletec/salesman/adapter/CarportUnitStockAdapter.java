/*
 * Shows a goods item's units as rows with the unit ID, the unit name and an editable quantity, and
 * writes each edit straight back into that unit's CarportUnitStock through setGoodsNum. Each row's
 * EditText keeps its current TextWatcher in its tag. A rebind uses that tag to detach the watcher
 * tied to the old unit before attaching one for the new unit.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.util.DecimalInputFilter;
import cn.ralletec.common.widget.NumberKeypadPopup;
import cn.ralletec.salesman.data.CarportUnitStock;

import java.util.List;

public class CarportUnitStockAdapter extends RecyclerView.Adapter<CarportUnitStockAdapter.CarportUnitViewHolder> {
    private Context context = null;
    private List<CarportUnitStock> units = null;

    public CarportUnitStockAdapter(Context context, List<CarportUnitStock> units, NumberKeypadPopup loadingDialog) {
        this.context = context;
        this.units = units;
    }

    @Override
    public void onBindViewHolder(CarportUnitViewHolder holder, final int position) {
        final CarportUnitStock unit = units.get(position);

        // The old watcher is removed before setText. Otherwise, setting the new unit's number
        // would fire it and overwrite the goods number of the unit the row showed before it was
        // recycled.
        Object tag = holder.numInput.getTag();
        if (tag instanceof TextWatcher) {
            holder.numInput.removeTextChangedListener((TextWatcher) tag);
        }
        holder.resetAt(position);

        holder.idView.setText(String.valueOf(unit.getUnitID()));
        holder.unitView.setText(unit.getGoodsUnit());
        // The text is set before the new watcher is added, so filling the field is not taken as a
        // user edit.
        holder.numInput.setText(String.valueOf(unit.getGoodsNum()));

        // 库存数量编辑
        TextWatcher t = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence charSequence = s;
                // A cleared field stores 0; for example, deleting the last digit sets goodsNum to
                // 0 instead of trying to parse an empty string. Any other text must parse as an
                // int.
                if (charSequence.length() < 1) {
                    charSequence = "0";
                }
                unit.setGoodsNum(Integer.valueOf(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.numInput.addTextChangedListener(t);
        // Kept in the tag so the next bind of this holder can find and remove it.
        holder.numInput.setTag(t);
    }

    @Override
    public CarportUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.activity_apply_carport_out_unit_item, parent, false);
        return new CarportUnitViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.units.size();
    }

    class CarportUnitViewHolder extends RecyclerView.ViewHolder {
        public TextView idView = null;
        public TextView unitView = null;
        public EditText numInput = null;

        public CarportUnitViewHolder(View view) {
            super(view);
            idView = view.findViewById(R.id.unitID_value);
            unitView = view.findViewById(R.id.unitName_value);
            numInput = view.findViewById(R.id.unitNum_input);
            // The DecimalInputFilter is attached once, when the holder is created, so it stays in
            // place across rebinds.
            numInput.setFilters(new InputFilter[]{
                    new DecimalInputFilter(6, 0)
            });
        }

        public void resetAt(int position) {
        }

    }
}
