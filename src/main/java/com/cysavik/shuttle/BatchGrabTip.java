/*
 * Holds a set of values as a plain serializable bean: a start time, an aggregated amount and
 * count, two fees, pickup, delivery and source-site names, and a longitude and latitude pair. Each
 * of the ten fields is private and is read or written only through its own getter and setter,
 * which pass values straight through with no checks. Unset numbers read as 0 and unset strings as
 * null. No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing a field makes earlier serialized instances unreadable.
 */
package com.cysavik.shuttle;

import java.io.Serializable;

/**
 * 批量抢单提示的信息实体
 *
 */

public class BatchGrabTip implements Serializable {

    /**
     *
     * 任务开始时间
     */
    private long taskStartTime;
    /**
     *
     * 合并总收入
     */
    private double estimateAggregateAmount;
    /**
     *
     * 合并的单数
     */
    private int estimateAggregateNum;
    /**
     *
     * 起运重量费用
     */
    private double startWeightFee;
    /**
     *
     * 续重费用
     */
    private double forwardingWeightFee;
    /**
     *
     * 取件地址
     */
    private String pickAddrName;
    /**
     *
     * 派件地址
     */
    private String deliverAddrName;
    /**
     *
     * 源站点名称
     */
    private String sourceSiteName;
    /**
     *
     * 收件地址的经度
     */
    private double receivelongitude;
    /**
     *
     * 收件地址的纬度
     */
    private double receivelatitude;


    /**
     * Returns the raw long as it was set; it is 0 when never set.
     */
    public long getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(long taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    /**
     * A double, so amounts built from sums can carry binary rounding; for example, 0.1 + 0.2
     * stored here reads back as 0.30000000000000004.
     */
    public double getEstimateAggregateAmount() {
        return estimateAggregateAmount;
    }

    public void setEstimateAggregateAmount(double estimateAggregateAmount) {
        this.estimateAggregateAmount = estimateAggregateAmount;
    }

    /**
     * An int count that is 0 until set, with no check against negative values.
     */
    public int getEstimateAggregateNum() {
        return estimateAggregateNum;
    }

    public void setEstimateAggregateNum(int estimateAggregateNum) {
        this.estimateAggregateNum = estimateAggregateNum;
    }

    public double getStartWeightFee() {
        return startWeightFee;
    }

    public void setStartWeightFee(double startWeightFee) {
        this.startWeightFee = startWeightFee;
    }

    public double getForwardingWeightFee() {
        return forwardingWeightFee;
    }

    public void setForwardingWeightFee(double forwardingWeightFee) {
        this.forwardingWeightFee = forwardingWeightFee;
    }

    public String getPickAddrName() {
        return pickAddrName;
    }

    public void setPickAddrName(String pickAddrName) {
        this.pickAddrName = pickAddrName;
    }

    public String getDeliverAddrName() {
        return deliverAddrName;
    }

    public void setDeliverAddrName(String deliverAddrName) {
        this.deliverAddrName = deliverAddrName;
    }

    public String getSourceSiteName() {
        return sourceSiteName;
    }

    public void setSourceSiteName(String sourceSiteName) {
        this.sourceSiteName = sourceSiteName;
    }

    /**
     * Longitude and latitude are kept as separate doubles. Both start at 0.0, which is also a real
     * coordinate, so a pair that was never set cannot be told apart from the point 0,0.
     */
    public double getReceivelongitude() {
        return receivelongitude;
    }

    public void setReceivelongitude(double receivelongitude) {
        this.receivelongitude = receivelongitude;
    }

    public double getReceivelatitude() {
        return receivelatitude;
    }

    public void setReceivelatitude(double receivelatitude) {
        this.receivelatitude = receivelatitude;
    }
}
