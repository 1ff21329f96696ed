package cn.ralletec.salesman;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.ralletec.AppTest;
import cn.ralletec.R;
import cn.ralletec.salesman.activity.SalesmanSubjectAddActivity;
import cn.ralletec.salesman.activity.SalesmanSubjectListActivity;
import cn.ralletec.stubserver.Store;
import cn.ralletec.util.DateUtils;

import static cn.ralletec.salesman.SalesmanHomeTest.click;
import static cn.ralletec.salesman.SalesmanHomeTest.syncedHome;
import static cn.ralletec.salesman.SalesmanHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Expense claims: the list of the salesman's claims and a new claim, kept by the server. */
public class SalesmanHomeExpenseTest extends AppTest {

    /** A new claim is stored by the server and listed when the list shows again. */
    @Test
    public void newClaimIsStoredAndListed() {
        ActivityController<SalesmanSubjectListActivity> list = openList();
        int before = claims(list.get()).getAdapter().getItemCount();
        SalesmanSubjectAddActivity add = openAdd(list.get());
        assertEquals("车辆油费", ((Spinner) add.findViewById(R.id.subject_add_subject_spinner)).getSelectedItem()
                .toString());
        assertEquals("现金", ((Spinner) add.findViewById(R.id.subject_add_paystyle_spinner)).getSelectedItem()
                .toString());
        ((EditText) add.findViewById(R.id.subject_add_money)).setText("120.5");
        ((EditText) add.findViewById(R.id.subject_add_remark)).setText("送货加油");
        tap(add.findViewById(R.id.subject_add_submit));
        waitFor(add::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        Store store = server.store();
        synchronized (store) {
            Store.CostApply claim = store.costApplies.get(store.costApplies.size() - 1);
            assertEquals(3, claim.subID);
            assertEquals(0, claim.subType);
            assertEquals(1, claim.payStyle);
            assertEquals(120.5, claim.costFee, 0.001);
            assertEquals("送货加油", claim.costRemark);
            assertEquals(11, claim.staffID);
        }

        list.pause().resume();
        RecyclerView rows = claims(list.get());
        waitFor(() -> rows.getAdapter().getItemCount() == before + 1);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("车辆油费", text(row, R.id.tv_sub_name));
        assertEquals("120.5元", text(row, R.id.tv_cost_fee));
        assertEquals("已申请", text(row, R.id.tv_cost_status));
        assertEquals(DateUtils.todayDate(), text(row, R.id.tv_add_time));
    }

    /**
     * The temporary type lists its own subjects; a claim without an amount is refused on the
     * phone, one of no money by the server, and neither is stored.
     */
    @Test
    public void claimNeedsAnAmount() {
        SalesmanSubjectAddActivity add = openAdd(openList().get());
        ((RadioButton) add.findViewById(R.id.subject_add_type_temp)).setChecked(true);
        Spinner subjects = add.findViewById(R.id.subject_add_subject_spinner);
        assertEquals(2, subjects.getAdapter().getCount());
        assertEquals("陈列费", subjects.getAdapter().getItem(0).toString());

        Store store = server.store();
        List<Store.CostApply> claims = store.costApplies;
        int stored;
        synchronized (store) {
            stored = claims.size();
        }
        tap(add.findViewById(R.id.subject_add_submit));
        assertEquals("请填写申请费用！", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.subject_add_money)).setText("0");
        tap(add.findViewById(R.id.subject_add_submit));
        waitFor(() -> "请填写正确的申请费用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        synchronized (store) {
            assertEquals(stored, claims.size());
        }
    }

    // ---- helpers ----

    /** The claims list from the home's drawer, after its first load. */
    private static ActivityController<SalesmanSubjectListActivity> openList() {
        Activity home = syncedHome().get();
        ActivityController<SalesmanSubjectListActivity> list = Robolectric.buildActivity(
                SalesmanSubjectListActivity.class, click(home, R.id.slide_subject)).setup();
        assertEquals(DateUtils.todayDate(), ((TextView) list.get().findViewById(R.id.subject_list_start_time_view))
                .getText().toString());
        waitFor(() -> "查询成功".equals(ShadowToast.getTextOfLatestToast()));
        return list;
    }

    private static SalesmanSubjectAddActivity openAdd(SalesmanSubjectListActivity list) {
        return Robolectric.buildActivity(SalesmanSubjectAddActivity.class, click(list, R.id.subject_list_add))
                .setup().get();
    }

    private static RecyclerView claims(Activity list) {
        return list.findViewById(R.id.subject_list_recycleview);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
