package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu's search SDK (a map server, not served): a driving search's
 * start and end.
 */
public class DrivingRoutePlanOption {
    PlanNode mFrom;
    PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
