/*
 * Serializable model of one delivery task that keeps raw amounts, with money in hundredths of a
 * yuan, distance in metres and weight in grams, and turns them into display text and status flags.
 * The flag helpers isPickUp, isSignUp, isNeedToSend and needTakePhoto each branch on isSingle
 * being 0 or not, and then compare taskStatus, needSign or needSignPhoto with fixed codes. The
 * scaled getters for revenue, distance, weight and bonus return whole units, while their setters
 * take raw units, so a get followed by a set does not give back the stored value. Delivery stops
 * are held as a list of the nested AddrInfo type.
 */
package com.cysavik.shuttle;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class PartTimeExpressDetail implements Serializable {
    private String expressNo;
    // 托运人姓名
    private String consignorName;
    // 托运电话
    private String pickTel;
    private String pickAddrName;
    private String goodsName;
    private String remark;

    // 派送地址列表
    private List<AddrInfo> deliverAddr;
    // 任务状态
    private int taskStatus;
    /**
     * Only stored and returned; none of the status helpers read it, since they all use taskStatus.
     */
    private int expressstatus;
    // 运费类型 0无 1现付 2到付
    private int freighttype;
    /**
     * 配送时效类型，0 表示无
     */
    private int agingType;
    /**
     * A value of 0 selects the first branch in every status helper, and any other value selects
     * the second; needTakePhoto also requires exactly 1 on its second branch.
     */
    private int isSingle;
    // 0-不需要签收 1-需要签收
    private int needSign;
    /**
     * Read only by needTakePhoto, and only when isSingle is 1.
     */
    private int needSignPhoto;
    /**
     * Raw hundredths of a yuan; getBonus truncates it to whole yuan, and getBonusDesc keeps two
     * decimals.
     */
    private int bonus;
    // 是否领取奖励，0未领取，1已领取
    private int gainReward;
    /**
     * Raw hundredths of a yuan, scaled the same way as bonus by getRevenue and getRevenueDesc.
     */
    private int revenue;
    /**
     * Raw metres; getDistance and getDistanceDesc convert to kilometres.
     */
    private int distance;
    /**
     * Raw grams; getWeight and getWeightDesc convert to kilograms.
     */
    private int weight;
    private int paygo;
    private int fulltimebalancetype = 0;
    private double nextlatitude;
    private double nextlongitude;
    private String nextCoor;
    private String nextAddr;
    private long expressId;
    private long orderTime;
    private long agingDuration;
    /**
     * 接单时间（时间戳）
     */
    private long rewardtime;
    /**
     * 到达时间(时间戳)
     */
    private long arrivetime;
    /**
     * 完成时间(时间戳)
     */
    private long finishtime;
    /**
     * Both fees are hundredths of a yuan and are read together by getPredictActualFeeDesc.
     */
    private double actualFee;
    private double predictFee;
    private double receivelongitude;
    private double receivelatitude;
    /**
     * Starts empty, so getExpressTypeDesc adds no suffix until a name is set, even when agingType
     * is non-zero.
     */
    private String agingtypename="";
    private String sendaddress;
    private String receiveaddress;
    /**
     * 服务类型 0单程件   1来回件  2联程件
     */
    private int serviceType;

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public String getAgingtypename() {
        return agingtypename;
    }

    public void setAgingtypename(String agingtypename) {
        this.agingtypename = agingtypename;
    }

    public String getReceiveaddress() {
        return receiveaddress;
    }

    public void setReceiveaddress(String receiveaddress) {
        this.receiveaddress = receiveaddress;
    }

    public int getFulltimebalancetype() {
        return fulltimebalancetype;
    }

    public void setFulltimebalancetype(int fulltimebalancetype) {
        this.fulltimebalancetype = fulltimebalancetype;
    }

    public String getNextCoor() {
        return nextCoor;
    }

    public void setNextCoor(String nextCoor) {
        this.nextCoor = nextCoor;
    }

    public String getNextAddr() {
        return nextAddr;
    }

    public void setNextAddr(String nextAddr) {
        this.nextAddr = nextAddr;
    }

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

    public int getPaygo() {
        return paygo;
    }

    public void setPaygo(int paygo) {
        this.paygo = paygo;
    }

    public int getGainReward() {
        return gainReward;
    }

    public void setGainReward(int gainReward) {
        this.gainReward = gainReward;
    }

    public int getIsSingle() {
        return isSingle;
    }

    public void setIsSingle(int isSingle) {
        this.isSingle = isSingle;
    }

    public long getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(long finishtime) {
        this.finishtime = finishtime;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    /**
     * True only on the isSingle == 0 path, with taskStatus 3; any other isSingle value gives false
     * whatever the status.
     */
    public boolean isPickUp() {
        return isSingle == 0 && 3 == taskStatus;
    }

    /**
     * Signing is always gated by needSign == 1, but the task code depends on the branch: for
     * example isSingle 0 with taskStatus 4 gives true, while isSingle 1 needs taskStatus 1.
     */
    public boolean isSignUp() {
        boolean isSign = false;
        if (isSingle == 0) {
            isSign = 4 == taskStatus && 1 == needSign;
        } else {
            isSign = 1 == taskStatus && 1 == needSign;
        }

        return isSign;
    }

    /**
     * On the isSingle == 0 path any of the three codes 4, 7 or 9 counts; otherwise only 1 does,
     * and needSign plays no part here.
     */
    public boolean isNeedToSend() {
        boolean needToSend = false;
        if (isSingle == 0) {
            needToSend = 4 == taskStatus || 7 == taskStatus || 9 == taskStatus;
        } else {
            needToSend = 1 == taskStatus;
        }

        return needToSend;
    }

    // 是否需要拍照
    public boolean needTakePhoto() {
        // isSingle 0 always gives true; isSingle 1 gives true only when needSignPhoto is 1; any
        // other isSingle value gives false.
        return (1 == needSignPhoto && 1 == isSingle) || isSingle == 0;
    }

    public String getPredictActualFeeDesc() {
        // The pattern keeps at least one integer digit and exactly two decimals, so a raw 5 prints
        // as "0.05".
        DecimalFormat df = new DecimalFormat("##0.00");
        // Example: predictFee 1250 and actualFee 980 give "12.50元/9.80元", with the predicted fee
        // first.
        String predictActualFeeDesc = df.format(predictFee / 100.0) + "元" + "/"
                + df.format(actualFee / 100.0) + "元";
        return predictActualFeeDesc;
    }

    /**
     * serviceType 服务类型 0单程件   1来回件  2联程件
     */
    public String getExpressTypeDesc() {

        // A serviceType outside 0 to 2 leaves this empty, so the result can be just "/" plus the
        // aging name.
        String serviceTypeDesc = "";
        if (serviceType == 0) {
            serviceTypeDesc = "单程件";
        }
        if (1 == serviceType) {
            serviceTypeDesc = "来回件";
        }
        if (2 == serviceType) {
            serviceTypeDesc = "联程件";
        }
        // The aging suffix needs both a non-zero agingType and a non-empty name, and
        // TextUtils.isEmpty also treats null as empty.
        if (agingType != 0 && !TextUtils.isEmpty(agingtypename)) {
            serviceTypeDesc += "/"+agingtypename;
        }
        return serviceTypeDesc;
    }

    public int getNeedSignPhoto() {
        return needSignPhoto;
    }

    public void setNeedSignPhoto(int needSignPhoto) {
        this.needSignPhoto = needSignPhoto;
    }

    public int getNeedSign() {
        return needSign;
    }

    public void setNeedSign(int needSign) {
        this.needSign = needSign;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public long getExpressId() {
        return expressId;
    }

    public void setExpressId(long expressId) {
        this.expressId = expressId;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getAgingType() {
        return agingType;
    }

    public void setAgingType(int agingType) {
        this.agingType = agingType;
    }

    public double getActualFee() {
        return actualFee;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public double getPredictFee() {
        return predictFee;
    }

    public void setPredictFee(double predictFee) {
        this.predictFee = predictFee;
    }

    public double getNextlatitude() {
        return nextlatitude;
    }

    public void setNextlatitude(double nextlatitude) {
        this.nextlatitude = nextlatitude;
    }

    public double getNextlongitude() {
        return nextlongitude;
    }

    public void setNextlongitude(double nextlongitude) {
        this.nextlongitude = nextlongitude;
    }

    public int getFreighttype() {
        return freighttype;
    }

    public void setFreighttype(int freighttype) {
        this.freighttype = freighttype;
    }

    public String getFreightTypeDesc() {
        String freightTypeDesc = "";
        // Codes 0 and unknown both map to an empty string, so callers cannot tell "none" apart
        // from an unexpected value.
        switch (freighttype) {
            case 0:
                freightTypeDesc = "";
                break;
            case 1:
                freightTypeDesc = "现付";
                break;
            case 2:
                freightTypeDesc = "到付";
                break;
            default:
                freightTypeDesc = "";
        }
        return freightTypeDesc;
    }

    public long getRewardtime() {
        return rewardtime;
    }

    public void setRewardtime(long rewardtime) {
        this.rewardtime = rewardtime;
    }

    public long getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(long arrivetime) {
        this.arrivetime = arrivetime;
    }

    public String getPickAddrName() {
        return pickAddrName;
    }

    public void setPickAddrName(String pickAddrName) {
        this.pickAddrName = pickAddrName;
    }

    public String getPickTel() {
        return pickTel;
    }

    public void setPickTel(String pickTel) {
        this.pickTel = pickTel;
    }

    public List<AddrInfo> getDeliverAddr() {
        return deliverAddr;
    }

    public void setDeliverAddr(List<AddrInfo> deliverAddr) {
        this.deliverAddr = deliverAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public int getRevenue() {
        // Integer division drops the fraction: a raw 1299 returns 12, so use getRevenueDesc when
        // cents matter.
        return revenue/100;
    }

    public String getRevenueDesc() {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(revenue / 100.0) + "元";
    }

    public void setRevenue(int revenue) {
        this.revenue = revenue;
    }

    public int getDistance() {
        // A raw 2500 returns 2 here, while getDistanceDesc shows "2.50公里".
        return distance/1000;
    }

    public String getDistanceDesc() {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(distance / 1000.0) + "公里";
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getWeight() {
        // Truncates to whole kilograms the same way, so a raw 999 returns 0.
        return weight/1000;
    }

    public String getWeightDesc() {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(weight / 1000.0) + "公斤";
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getBonus() {
        // Truncates to whole yuan the same way as getRevenue.
        return bonus/100;
    }

    public String getBonusDesc() {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(bonus / 100.0) + "元";
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getExpressstatus() {
        return expressstatus;
    }

    public void setExpressstatus(int expressstatus) {
        this.expressstatus = expressstatus;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public long getAgingDuration() {
        return agingDuration;
    }

    public void setAgingDuration(long agingDuration) {
        this.agingDuration = agingDuration;
    }

    /**
     * One delivery stop in deliverAddr; it implements Serializable so it can be serialized along
     * with its parent task.
     */
    public static class AddrInfo implements Serializable {
        private String consigneeName;
        private String deliverAddr;
        private String tel;
        private String dept;
        private String coor;

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getDeliverAddr() {
            return deliverAddr;
        }

        public void setDeliverAddr(String deliverAddr) {
            this.deliverAddr = deliverAddr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getCoor() {
            return coor;
        }

        public void setCoor(String coor) {
            this.coor = coor;
        }
    }
}
