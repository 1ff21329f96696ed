/*
 * Lists units in a RecyclerView, one row per unit, each with a unit spinner, a value field, a
 * quantity field and plus and minus buttons. Binding asks GoodsDao for a value for the row's unit,
 * enables the value field only when the returned ID is 1, and preselects the row's unit in a
 * spinner that offers every unit. The plus and minus buttons open a SpinnerItemPopup anchored on
 * the button, sized to the row width, with this adapter as its OnDeleteListener. A spinner choice
 * made by the user calls onItemDeleted with the row position.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.api3.SpinnerItemPopup;
import cn.ralletec.callback.OnDeleteListener;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.Unit;

import java.util.List;

public class UnitSpinnerAdapter extends RecyclerView.Adapter<UnitSpinnerAdapter.UnitViewHolder> implements OnDeleteListener {
    private Context context = null;
    private List<Unit> units = null;
    private int type = 0;
    private GoodsDao itemProvider = new GoodsDao();

    public UnitSpinnerAdapter(Context context, List<Unit> units, int type) {
        this.context = context;
        this.units = units;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        long unitID = units.get(position).getUnitID();

        holder.setPosition(position);
        holder.plusButton.setTag(1);
        holder.plusButton.setBackgroundResource(R.mipmap.icon_plus);
        holder.minusButton.setTag(1);
        holder.minusButton.setBackgroundResource(R.mipmap.icon_minus);

        // The returned item's ID is parsed as an int, so an ID that is not numeric would throw
        // NumberFormatException.
        SpinnerItem item = itemProvider.getPriceForGoods(type, unitID, 1, 1);
        int optionID = Integer.parseInt(item.getID());
        String optionValue = item.getValue();

        holder.valueEdit.setText(optionValue);
        // Only option ID 1 lets the user edit the value; any other ID shows it read-only.
        if (optionID == 1) {
            holder.valueEdit.setEnabled(true);
        } else {
            holder.valueEdit.setEnabled(false);
        }
        holder.quantityEdit.setText("0");

        // 初始化单位下拉设置
        ArrayAdapter<Unit> adapter = new ArrayAdapter<Unit>(context, R.layout.auto_textview, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.unitSpinner.setAdapter(adapter);
        // The flag is raised before setSelection so that the selection callback triggered by
        // binding is swallowed rather than treated as a user choice.
        holder.skipInitialSelect = true;
        // If no unit in the list matches the row's unit ID, no selection is set.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getUnitID() == unitID) {
                holder.unitSpinner.setSelection(i, true);
                holder.quantityEdit.setText("0");
            }
        }
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ic_choose_unit, parent, false);
        return new UnitViewHolder(view);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public int getItemCount() {
        // A null unit list is shown as an empty list.
        if (units != null) {
            return units.size();
        }
        return 0;
    }


    @Override
    public void onItemDeleted(int position) {

    }

    public class UnitViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener, View.OnClickListener {
        public Spinner unitSpinner;
        public EditText quantityEdit;
        public EditText valueEdit;
        public ImageView minusButton;
        public ImageView plusButton;
        public LinearLayout container;
        /**
         * Set on each bind, so clicks and spinner callbacks know which row this recycled holder
         * currently shows.
         */
        public int position = 0;
        public boolean skipInitialSelect = true;

        public UnitViewHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.adapter_choose_unit_container);
            plusButton = (ImageView) view.findViewById(R.id.adapter_choose_unit_btn_plus);
            minusButton = (ImageView) view.findViewById(R.id.adapter_choose_unit_btn_minus);
            valueEdit = (EditText) view.findViewById(R.id.adapter_choose_unit_price);
            quantityEdit = (EditText) view.findViewById(R.id.adapter_choose_unit_number);
            unitSpinner = (Spinner) view.findViewById(R.id.adapter_choose_unit_spinner);

            plusButton.setOnClickListener(this);
            minusButton.setOnClickListener(this);
            unitSpinner.setOnItemSelectedListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Both buttons open the same popup; the plus button passes mode 1 and the minus button
            // passes mode 2, along with the row's position.
            if (v.getId() == R.id.adapter_choose_unit_btn_plus) {
                int width = container.getWidth();
                new SpinnerItemPopup(context, v, width, position, 1, UnitSpinnerAdapter.this);
            }
            if (v.getId() == R.id.adapter_choose_unit_btn_minus) {
                int width = container.getWidth();
                new SpinnerItemPopup(context, v, width, position, 2, UnitSpinnerAdapter.this);
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {

            // The first selection comes from binding, not from the user
            if (skipInitialSelect) {
                skipInitialSelect = false;
                return;
            }
            // this.position is the row position; the parameter of the same name is the index
            // chosen in the spinner.
            UnitSpinnerAdapter.this.onItemDeleted(this.position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
