// Stand-in for the CSMaster framework's pay request from the game.
package com.cs.master.entity.pay;

/** amount is in yuan, as text (e.g. "6"); the server stand-in takes only positive whole numbers. */
public class CSMasterCpPayInfo {
    private String amount, terminalId, extraData, zoneName;
    private CSMasterCpUserInfo cpUserInfo;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getTerminalId() { return terminalId; }
    public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
    public String getExtraData() { return extraData; }
    public void setExtraData(String extraData) { this.extraData = extraData; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public CSMasterCpUserInfo getCpUserInfo() { return cpUserInfo; }
    public void setCpUserInfo(CSMasterCpUserInfo cpUserInfo) { this.cpUserInfo = cpUserInfo; }
}
