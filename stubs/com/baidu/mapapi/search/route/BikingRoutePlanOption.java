package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): a biking search's
 * start and end.
 */
public class BikingRoutePlanOption {
    PlanNode mFrom;
    PlanNode mTo;

    public BikingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
