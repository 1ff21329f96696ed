/*
 * Route holder with an id and a name, whose toString returns only the name.
 */
package cn.ralletec.driver.bean;

public class PlanRouteBean {


    private Long routeID;
    private String routeName;
    public PlanRouteBean() {
    }

    public Long getRouteID() {
        return routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteID(Long routeID) {
        this.routeID = routeID;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Returns just the name, so a list or picker that renders this object shows the route name; it
     * is null after the no-argument constructor.
     */
    @Override
    public String toString() {
        return routeName;
    }

    /**
     * Sets routeID to 0, for an entry that has a name but no stored route.
     */
    public PlanRouteBean(String routeName) {
        routeID=0l;
        this.routeName = routeName;
    }
}
