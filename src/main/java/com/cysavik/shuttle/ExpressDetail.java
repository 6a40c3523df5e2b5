/*
 * Holds the details of one express record as a serializable bean, covering sender, receiver,
 * addresses, coordinates, charges, status and flags. Two nested serializable types, AddrInfo and
 * Photo, hold list entries for addressees and images. Accessors pass values straight through with
 * no validation. There are two exceptions: cost, freight, freighttype and paycode start at -1 and
 * parttype starts at 1 instead of the zero default, and setCurrenttime stores the clock time
 * instead of its argument. List fields are stored and returned by reference, so callers share them
 * with this object.
 */
package com.cysavik.shuttle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialized by the default Java mechanism, so every value reachable from the fields must be
 * serializable. A List set here whose runtime class is not serializable makes writeObject throw
 * NotSerializableException.
 */
public class ExpressDetail implements Serializable {

    /**
     * Fixed, so earlier serialized instances stay readable after compatible field changes as long
     * as this value is kept; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -9135093010735642078L;
    private long expressId;
    /**
     * Starts at -1 rather than 0, so a cost that was never set can be told apart from a set cost
     * of 0. freight, freighttype and paycode follow the same rule.
     */
    private int cost = -1;
    private long currentcourierid;
    private long warntime;
    private String sendaddress;
    private String sender;
    private String sendtelephone;
    private int itemvalue;
    private int chargecategory;
    private String chargecategoryalias;
    private int paymentforgoods;//代收货款
    private int actualcost;//实收
    private int estimatedcost;//预收
    private boolean paodan;
    private long agingtime;
    private int projectcode;
    private int weight;
    private String expressnumber;
    private boolean isCanSecondSend;//true 可二次发单 false否
    private int agingtype;
    private String agingtypename;

    private String code;
    private String receiver;
    private String receivephone;
    private String coordinates;//订单目的地经纬度
    private String address;
    private int status;
    private String createtime;
    private double distance;//取件距离
    private String memo;
    /**
     * Defaults to 1, unlike the other int fields, which start at 0.
     */
    private int parttype = 1;

    private String curAddrCoordinates;
    /**
     * Null until setExpressAddressee is called. The list object handed in is kept, not copied.
     */
    private List<AddrInfo> expressAddressee;
    /**
     * Written only through setCurrenttime, which always stores the clock time.
     */
    private long currenttime;

    private String username;
    private boolean picksetting;//true 设置 false 不设置
    private boolean signsetting;//true 设置 false 不设置
    private String usercellphone;
    private String assignaddress;
    private String assigncoordinates;
    private String currentaddress;
    private String currentcoordinates;
    private List<Photo> imgList;
    private boolean assignStatus;//转派状态
    private boolean isCanAlterToSign;
    private int servicetype;
    private int freight = -1;//运费
    private int freighttype = -1;//运费类型
    private int paycode = -1;//支付状态
    /**
     * Declared as ArrayList rather than List, so the stored list is always of a serializable
     * class.
     */
    private ArrayList<String> samePackageExpressNumList;//同包裹单号

    private String customername;
    private String customercode;

    public String getAgingtypename() {
        return agingtypename;
    }

    public void setAgingtypename(String agingtypename) {
        this.agingtypename = agingtypename;
    }

    public int getAgingtype() {
        return agingtype;
    }

    public void setAgingtype(int agingtype) {
        this.agingtype = agingtype;
    }

    public long getExpressId() {
        return expressId;
    }

    public void setExpressId(long expressId) {
        this.expressId = expressId;
    }

    public int getCost() {
        return cost;
    }

    /**
     * Takes any int, including -1, which puts paycode back to its initial value.
     */
    public void setPaycode(int paycode) {
        this.paycode = paycode;
    }

    public int getPaycode() {
        return paycode;
    }

    /**
     * Takes any int with no range check; passing -1 puts cost back to its initial value.
     */
    public void setCost(int cost) {
        this.cost = cost;
    }


    public long getCurrentcourierid() {
        return currentcourierid;
    }

    public void setCurrentcourierid(long currentcourierid) {
        this.currentcourierid = currentcourierid;
    }

    public long getWarntime() {
        return warntime;
    }

    public void setWarntime(long warntime) {
        this.warntime = warntime;
    }


    public int getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(int itemvalue) {
        this.itemvalue = itemvalue;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendtelephone() {
        return sendtelephone;
    }

    public void setSendtelephone(String sendtelephone) {
        this.sendtelephone = sendtelephone;
    }

    public void setIsCanSecondSend(boolean isCanSecondSend) {
        this.isCanSecondSend = isCanSecondSend;
    }

    /**
     * Returns the flag stored by setIsCanSecondSend; the two accessors use different name patterns
     * for the same field.
     */
    public boolean isCanSecondSend() {
        return isCanSecondSend;
    }

    public void setChargecategory(int chargecategory) {
        this.chargecategory = chargecategory;
    }

    public int getChargecategory() {
        return chargecategory;
    }

    public void setPaymentforgoods(int paymentforgoods) {
        this.paymentforgoods = paymentforgoods;
    }

    public int getPaymentforgoods() {
        return paymentforgoods;
    }

    public void setActualcost(int actualcost) {
        this.actualcost = actualcost;
    }

    public int getActualcost() {
        return actualcost;
    }

    public void setEstimatedcost(int estimatedcost) {
        this.estimatedcost = estimatedcost;
    }

    public int getEstimatedcost() {
        return estimatedcost;
    }

    public void setChargecategoryalias(String chargecategoryalias) {
        this.chargecategoryalias = chargecategoryalias;
    }

    public void setPaodan(boolean paodan) {
        this.paodan = paodan;
    }

    public boolean isPaodan() {
        return paodan;
    }

    public void setAgingtime(long agingtime) {
        this.agingtime = agingtime;
    }

    public long getAgingtime() {
        return agingtime;
    }

    public String getChargecategoryalias() {
        return chargecategoryalias;
    }


    public int getProjectcode() {
        return projectcode;
    }

    public void setProjectcode(int projectcode) {
        this.projectcode = projectcode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getWeight() {
        return weight;
    }

    public void setParttype(int parttype) {
        this.parttype = parttype;
    }

    public int getParttype() {
        return parttype;
    }

    /**
     * An int, so fractional weights cannot be held here; any fraction must be dropped or scaled
     * before the call.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * The only double among the non-coordinate fields; coordinates are kept as strings whose
     * format is set by whoever fills them.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpressnumber() {
        return expressnumber;
    }

    public void setExpressnumber(String expressnumber) {
        this.expressnumber = expressnumber;
    }

    public boolean isCanAlterToSign() {
        return isCanAlterToSign;
    }

    public void setIsCanAlterToSign(boolean isCanAlterToSign) {
        this.isCanAlterToSign = isCanAlterToSign;
    }

    /**
     * Returns 0 until setCurrenttime has been called.
     */
    public long getCurrenttime() {
        return currenttime;
    }

    /**
     * Ignores its argument and stores System.currentTimeMillis() at the moment of the call.
     * Passing 5 stores the current epoch milliseconds, not 5, so getCurrenttime reports when this
     * setter last ran.
     */
    public void setCurrenttime(long currenttime) {
        this.currenttime = System.currentTimeMillis();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivephone() {
        return receivephone;
    }

    public void setReceivephone(String receivephone) {
        this.receivephone = receivephone;
    }


    public String getCurAddrCoordinates() {
        return curAddrCoordinates;
    }


    public void setCurAddrCoordinates(String curAddrCoordinates) {
        this.curAddrCoordinates = curAddrCoordinates;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<AddrInfo> getExpressAddressee() {
        return expressAddressee;
    }

    public void setExpressAddressee(List<AddrInfo> expressAddressee) {
        this.expressAddressee = expressAddressee;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public boolean isPicksetting() {
        return picksetting;
    }

    public void setPicksetting(boolean picksetting) {
        this.picksetting = picksetting;
    }


    public boolean isSignsetting() {
        return signsetting;
    }

    public void setSignsetting(boolean signsetting) {
        this.signsetting = signsetting;
    }


    public String getUsercellphone() {
        return usercellphone;
    }

    public void setUsercellphone(String usercellphone) {
        this.usercellphone = usercellphone;
    }


    public String getAssignaddress() {
        return assignaddress;
    }

    public void setAssignaddress(String assignaddress) {
        this.assignaddress = assignaddress;
    }


    public String getAssigncoordinates() {
        return assigncoordinates;
    }

    public void setAssigncoordinates(String assigncoordinates) {
        this.assigncoordinates = assigncoordinates;
    }


    public String getCurrentaddress() {
        return currentaddress;
    }

    public void setCurrentaddress(String currentaddress) {
        this.currentaddress = currentaddress;
    }

    public String getCurrentcoordinates() {
        return currentcoordinates;
    }

    public void setCurrentcoordinates(String currentcoordinates) {
        this.currentcoordinates = currentcoordinates;
    }


    public List<Photo> getImgList() {
        return imgList;
    }

    /**
     * Keeps the caller's list object; later changes to that list show up here and are serialized
     * with this object.
     */
    public void setImgList(List<Photo> imgList) {
        this.imgList = imgList;
    }

    public boolean isAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(boolean assignStatus) {
        this.assignStatus = assignStatus;
    }


    public int getServicetype() {
        return servicetype;
    }

    public void setServicetype(int servicetype) {
        this.servicetype = servicetype;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreighttype(int freighttype) {
        this.freighttype = freighttype;
    }

    public int getFreighttype() {
        return freighttype;
    }

    /**
     * Serializable entry type for expressAddressee, holding one addressee's address, name, phone
     * and coordinate string, all as plain strings with pass-through accessors.
     */
    public static class AddrInfo implements Serializable {
        /**
         * Fixed so serialized AddrInfo entries stay readable while this value is unchanged.
         */
        private static final long serialVersionUID = -5280743839107514743L;

        private String receiveaddress;
        private String receivename;
        private String receivetelephone;
        private String addressCoordinates;

        public String getReceivename() {
            return receivename;
        }

        public void setReceivename(String receivename) {
            this.receivename = receivename;
        }

        public String getReceivetelephone() {
            return receivetelephone;
        }

        public void setReceivetelephone(String receivetelephone) {
            this.receivetelephone = receivetelephone;
        }

        public String getReceiveaddress() {
            return receiveaddress;
        }

        public void setReceiveaddress(String receiveaddress) {
            this.receiveaddress = receiveaddress;
        }

        public String getAddressCoordinates() {
            return addressCoordinates;
        }

        public void setAddressCoordinates(String addressCoordinates) {
            this.addressCoordinates = addressCoordinates;
        }

    }


    /**
     * Serializable entry type for imgList. It declares no serialVersionUID, so Java derives one
     * from its members, and changing them makes Photo entries serialized earlier unreadable.
     */
    public static class Photo implements Serializable {
        private String imagetype;
        private String path;

        public String getImagetype() {
            return imagetype;
        }

        public void setImagetype(String imagetype) {
            this.imagetype = imagetype;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Takes the ArrayList itself rather than a copy.
     */
    public void setSamePackageExpressNumList(ArrayList<String> samePackageExpressNumList) {
        this.samePackageExpressNumList = samePackageExpressNumList;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }

    /**
     * Returns null when setCustomercode has never been called.
     */
    public String getCustomercode() {
        return customercode;
    }

    /**
     * Returns the same ArrayList the setter stored, so callers share and can change it.
     */
    public ArrayList<String> getSamePackageExpressNumList() {
        return samePackageExpressNumList;
    }
}
