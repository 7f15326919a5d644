// Stand-in for the CSMaster framework's order from its server.
package com.cs.master.entity.pay;

public class CSMasterGotPayInfo {
    private final String orderId, amount, ext;

    public CSMasterGotPayInfo(String orderId, String amount, String ext) {
        this.orderId = orderId;
        this.amount = amount;
        this.ext = ext;
    }

    public String getOrderId() { return orderId; }
    public String getAmount() { return amount; }
    public String getExt() { return ext; }
}
