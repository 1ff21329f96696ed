/*
 * Binds a two-level expandable list in which brand rows (view type 0) group goods rows (view type
 * 1), and lets the user edit the quantity, sale price and unit of each checked goods row in place.
 * Tapping a brand row toggles it through the item-click listener installed by the constructor, and
 * convert draws its arrow from the expansion state. For a checked goods row, convert attaches new
 * text watchers and a unit radio listener that write straight into the bound BaseGoods object.
 * Each listener is also stored in its view's tag, so the next binding of the recycled view can
 * detach it before reusing the view. Unit changes are passed on to the listener given to
 * setUnitSelectListener, when one is set.
 */
package cn.ralletec.salesman.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralletec.R;
import cn.ralletec.util.DecimalInputFilter;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.salesman.Fragment.LSOGFragment;
import cn.ralletec.salesman.data.BaseBrand;
import cn.ralletec.salesman.data.BaseGoods;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.NumberFormat;
import java.util.List;

public class GoodsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Notified after a goods row's unit changes; may stay null, in which case only the goods
     * object is updated.
     */
    private LSOGFragment.OnUnitSelectedListener unitSelectListener;

    public GoodsAdapter(List<MultiItemEntity> data, int carportId, int typeId) {
        super(data);
        GoodsDao dao = new GoodsDao();

        // These keys must equal the item type each MultiItemEntity reports, because convert
        // switches on the same values to choose the brand or goods branch.
        addItemType(0, R.layout.ic_brand2);
        addItemType(1, R.layout.ic_goods2);
        initListeners();
        // No grouping separator and at most four decimals, so 1234.5 shows as "1234.5" rather than
        // "1,234.5", and 2.123456 is shown rounded to four places.
        numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(4);
    }

    private void initListeners() {
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position here is relative to the data list, while expand and collapse take
                // adapter positions that include header views.
                MultiItemEntity entity = (MultiItemEntity) GoodsAdapter.this.getItem(position);
                // Only expandable entities, which are the brand rows, react to a row tap; goods
                // rows report their checkbox and unit button through child click listeners
                // instead.
                if (!(entity instanceof com.chad.library.adapter.base.entity.IExpandable)) {
                    return;
                }
                // Toggle the brand group, offset by the header count
                if (((com.chad.library.adapter.base.entity.IExpandable) entity).isExpanded()) {
                    GoodsAdapter.this.collapse(position + GoodsAdapter.this.getHeaderLayoutCount());
                } else {
                    GoodsAdapter.this.expand(position + GoodsAdapter.this.getHeaderLayoutCount());
                }
            }
        });
    }

    /**
     * Shared by every binding to render quantity and price; it is configured once in the
     * constructor.
     */
    NumberFormat numberFormat;

    /**
     * The field is read only when a unit actually changes, so the listener can be set or replaced
     * after rows are already bound.
     */
    public void setUnitSelectListener(LSOGFragment.OnUnitSelectedListener listener) {
        this.unitSelectListener = listener;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, MultiItemEntity item) {
        // The view type is the item type registered in the constructor: 0 for brand rows, 1 for
        // goods rows.
        int layoutId = helper.getItemViewType();
        switch (layoutId) {
            case 0:

                BaseBrand brand = (BaseBrand) item;
                helper.setText(R.id.item_brand2_name, brand.getBrandName());
                // The arrow points up while the group is open and down while it is closed.
                if (((com.chad.library.adapter.base.entity.IExpandable) item).isExpanded()) {
                    helper.setImageResource(R.id.item_brand2_img, R.mipmap.icon_arrow_top);
                } else {
                    helper.setImageResource(R.id.item_brand2_img, R.mipmap.icon_arrow_bottom);
                }
                break;
            case 1:
                BaseGoods goods = (BaseGoods) item;
                helper.setText(R.id.item_goods2_name, goods.getGoodsName());
                helper.setChecked(R.id.item_goods2_checkbox, goods.isChecked());
                // Checkbox and unit-button taps go to the adapter's child click listener, so
                // whoever registers that listener handles checking and unit choice.
                helper.addOnClickListener(R.id.item_goods2_checkbox);
                helper.addOnClickListener(R.id.item_goods2_btn_choose_unit);
                // Empty stock text is replaced by a fixed placeholder, so the cell is never left
                // blank.
                helper.setText(R.id.item_goods2_stock, goods.getStockNum().length() > 0 ? goods.getStockNum() : "暂无");
                helper.setText(R.id.item_goods2_order_stock, goods.getStockOrderNum());
                // The ordered-stock view is removed from the layout entirely when its text is
                // empty, rather than showing an empty field.
                helper.getView(R.id.item_goods2_order_stock).setVisibility(goods.getStockOrderNum().length() > 0 ? View.VISIBLE : View.GONE);
                // The clear button appears only on checked rows, matching the editing setup below.
                helper.getView(R.id.item_goods2_clear).setVisibility(goods.isChecked() ? View.VISIBLE : View.GONE);

                // All field setup, watchers and unit buttons are prepared only for checked rows.
                if (goods.isChecked()) {
                    ((EditText) helper.getView(R.id.item_goods2_sales_price)).setFilters(new InputFilter[]{new DecimalInputFilter(6, 4)});
                    ((EditText) helper.getView(R.id.item_goods2_quantity)).setFilters(new InputFilter[]{new DecimalInputFilter(6, 2)});

                    // Views are recycled, so drop the listeners of the previous binding first
                    Object textWatcher = helper.getView(R.id.item_goods2_quantity).getTag();
                    // The old watcher must be removed before the setText calls below; otherwise
                    // setting this item's text would fire the previous item's watcher and
                    // overwrite that other goods object's quantity.
                    if (textWatcher instanceof TextWatcher) {
                        ((EditText) helper.getView(R.id.item_goods2_quantity)).removeTextChangedListener((TextWatcher) textWatcher);
                    }

                    // The same rule applies to the price field, so a recycled row cannot write
                    // this item's price into the goods it showed before.
                    Object textWatcher2 = helper.getView(R.id.item_goods2_sales_price).getTag();
                    if (textWatcher2 instanceof TextWatcher) {
                        ((EditText) helper.getView(R.id.item_goods2_sales_price)).removeTextChangedListener((TextWatcher) textWatcher2);
                    }

                    final RadioGroup group = (RadioGroup) helper.getView(R.id.item_goods2_units);

                    // The old radio listener must be detached before clearCheck and setChecked run
                    // below, or those calls would rewrite the unit of the goods previously shown
                    // in this row.
                    Object listener = group.getTag();
                    if (listener instanceof RadioGroup.OnCheckedChangeListener) {
                        group.setOnCheckedChangeListener(null);
                    }
                    // The quantity and price clear buttons are also handled through the child
                    // click listener.
                    helper.addOnClickListener(R.id.item_goods2_quantity_clear);
                    helper.addOnClickListener(R.id.item_goods2_sales_price_clear);

                    // The text is set while no watcher is attached, so displaying the model values
                    // does not write them back into the model.
                    helper.setText(R.id.item_goods2_quantity, numberFormat.format(goods.getGoodsNum()));
                    helper.setText(R.id.item_goods2_sales_price, numberFormat.format(goods.getGoodsPrice()));

                    // The price can be edited only when getSalesSwitch() is 1; any other value
                    // disables the field and greys its text.
                    helper.setEnabled(R.id.item_goods2_sales_price, goods.getSalesSwitch() == 1);
                    int textColor = goods.getSalesSwitch() == 1 ? mContext.getResources().getColor(R.color.colorBlack) :
                            mContext.getResources().getColor(R.color.colorTextLight);
                    helper.setTextColor(R.id.item_goods2_sales_price, textColor);

                    RadioButton button;
                    // Clearing first means a recycled group does not keep the previous item's
                    // checked button when this item's unit matches none of the listed units.
                    group.clearCheck();
                    // The group is used as three RadioButton children; only the first three units
                    // are offered. For example, with two units, buttons 0 and 1 show those units
                    // and button 2 is hidden.
                    for (int i = 0; i < 3; i++) {
                        if (goods.getUnitList().size() > i) {
                            button = (RadioButton) group.getChildAt(i);
                            button.setVisibility(View.VISIBLE);
                            ((RadioButton) group.getChildAt(i)).setText(goods.getUnitList().get(i).getUnitName());
                            // The button whose unit ID equals the goods' current unit is checked;
                            // if none matches, no button is checked.
                            if (goods.getUnitList().get(i).getUnitID() == goods.getUnitID()) {
                                ((RadioButton) group.getChildAt(i)).setChecked(true);
                            }
                        } else {
                            group.getChildAt(i).setVisibility(View.GONE);
                        }
                    }

                    // Every edit is written straight into the goods quantity, so the model is
                    // always up to date without a save step.
                    TextWatcher watcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text or a lone "." counts as 0, so clearing the field sets the
                            // quantity to 0.
                            CharSequence number = s;
                            if (s.length() < 1 || ".".contentEquals(s)) {
                                number = "0";
                            }
                            // Text that is not a valid number, such as "1.2.3", would make
                            // Double.valueOf throw, so the field relies on staying in the shape
                            // its input filter allows.
                            goods.setGoodsNum(Double.valueOf(number.toString()));
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    ((EditText) helper.getView(R.id.item_goods2_quantity)).addTextChangedListener(watcher);
                    // The watcher is kept in the view's tag so the next binding of this recycled
                    // view can find and remove it.
                    helper.getView(R.id.item_goods2_quantity).setTag(watcher);


                    // 单位切换
                    RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                            // A button's index in the group is also its index in the unit list,
                            // because the buttons were filled in that order. Hidden buttons beyond
                            // the list size cannot be checked by the user.
                            for (int i = 0; i < group.getChildCount(); i++) {
                                if (checkedId == group.getChildAt(i).getId()) {
                                    // Both the unit ID and the spec text are updated before the
                                    // outer listener is called, so it sees the goods object
                                    // already changed.
                                    goods.setUnitID(goods.getUnitList().get(i).getUnitID());
                                    goods.setGoodsSpec(goods.getUnitList().get(i).getUnitName());

                                    if (unitSelectListener != null) {
                                        unitSelectListener.onUnitSelected(goods, goods.getUnitList().get(i).getUnitID());
                                    }
                                }
                            }
                        }
                    };

                    // The listener is attached only after the initial check is set, so restoring
                    // the saved unit does not count as a user change.
                    group.setOnCheckedChangeListener(radioListener);
                    group.setTag(radioListener);

                    // This watcher mirrors the quantity watcher, but writes the goods price.
                    TextWatcher successWatcher = new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            CharSequence number = s;
                            // Empty text or a lone "." counts as 0, so clearing the field sets the
                            // price to 0.
                            if (s.length() < 1 || ".".contentEquals(s)) {
                                number = "0";
                            }
                            // As with the quantity, text that is not a valid number would make
                            // Double.valueOf throw.
                            goods.setGoodsPrice(Double.valueOf(number.toString()));
                        }

                        public void afterTextChanged(Editable s) {

                        }
                    };
                    ((EditText) helper.getView(R.id.item_goods2_sales_price)).addTextChangedListener(successWatcher);
                    // The price watcher is stored in the tag so that the next binding can remove
                    // it before setting text.
                    helper.getView(R.id.item_goods2_sales_price).setTag(successWatcher);
                }

                break;
            default:
                break;
        }
    }
}
