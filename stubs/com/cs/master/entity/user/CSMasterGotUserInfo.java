// Stand-in for the CSMaster framework's login answer from its server.
package com.cs.master.entity.user;

/** timestamp and register_time are seconds, as text. */
public class CSMasterGotUserInfo {
    private final String userName, timestamp, register_time;
    private final int pay_times;
    private String chanenelUid;

    public CSMasterGotUserInfo(String userName, String timestamp, String register_time, int pay_times) {
        this.userName = userName;
        this.timestamp = timestamp;
        this.register_time = register_time;
        this.pay_times = pay_times;
    }

    public String getUserName() { return userName; }
    public String getTimestamp() { return timestamp; }
    public String getRegister_time() { return register_time; }
    public int getPay_times() { return pay_times; }
    public String getChanenelUid() { return chanenelUid; }
    public void setChanenelUid(String chanenelUid) { this.chanenelUid = chanenelUid; }
}
