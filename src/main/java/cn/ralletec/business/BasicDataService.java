/*
 * Thin pass-through to DepotDao: looks up one depot by id, lists cost styles as spinner items, and
 * lists the cost subjects of one style id.
 */
package cn.ralletec.business;

import cn.ralletec.dao2.DepotDao;
import cn.ralletec.data.CostSubject;
import cn.ralletec.data.Depot;
import cn.ralletec.data.SpinnerItem;

import java.util.List;

public class BasicDataService {
    private DepotDao dao = new DepotDao();

    public Depot getDepot(String depotId) {
        return dao.findDepot(depotId);
    }

    public List<SpinnerItem> getSpinnerItems() {
        return dao.listCostStyles();
    }

    public List<CostSubject> getCostSubjects(int styleId) {
        return dao.listCostSubjects(styleId);
    }
}
