/*
 * Fee prompt data bound from JSON by fastjson field names (buttons, ad info, amount, price), plus
 * an auto-buy decision. getAutoBuySwitch combines a static user setting shared by every instance
 * with this instance's own ismAutoBuySwitch flag, and records each result.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

import autobuy.AutoBuyRecorder;

public class FeePreInfo {
    @JSONField(name = "button")
    public FeeButton[] mFeeButtons;
    @JSONField(name = "adInfo")
    public FeeButton mAdInfo;
    @JSONField(name = "amount")
    public String mAmount;
    @JSONField(name = "price")
    public String mPrice;

    public static final int AUTO_BUY_DEFAULT = 0;
    public static final int AUTO_BUY_ON = 1;
    public static final int AUTO_BUY_OFF = 2;

    /**
     * Static, so one call to setUserAutoBuySwitch affects all instances; starts at 0, which is
     * AUTO_BUY_DEFAULT.
     */
    private static int mUserAutoBuySwitch;
    public boolean ismAutoBuySwitch;


    public static void setUserAutoBuySwitch(int switchValue) {
        mUserAutoBuySwitch = switchValue;
    }

    public boolean getAutoBuySwitch() {
        boolean result = false;
        // DEFAULT defers to the per-instance flag, ON forces true, OFF and any unknown value give
        // false; e.g. setting 1 with ismAutoBuySwitch false returns true.
        switch (mUserAutoBuySwitch) {
            case AUTO_BUY_DEFAULT:
                result = ismAutoBuySwitch;
                break;
            case AUTO_BUY_ON:
                result = true;
                break;
            case AUTO_BUY_OFF:
            default:
                result = false;
        }
        // Records on every call, so even a read-only check has this side effect.
        AutoBuyRecorder.INSTANCE.record(result);
        return result;
    }

}
