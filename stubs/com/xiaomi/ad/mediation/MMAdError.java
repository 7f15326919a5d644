// Stand-in for Xiaomi ad mediation's ad error (the mediation can't be had here).
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int code) { errorCode = code; }

}
