package com.telrono.advlib.trdparty.unionset.network;

import com.telrono.advlib.__remote__.utils.JSONBeanFrm;

import java.io.Serializable;
import java.util.List;

/**
 * Field initializers are the defaults kept when a key is absent from the JSON; isOn stays 0 and
 * both black lists stay null.
 */
public class BaseNuclearEntity implements Serializable {

    @JSONBeanFrm.JsonField(fieldname = "is_on")
    public int isOn;

    @JSONBeanFrm.JsonField(fieldname = "timer_switch")
    public int timerSwitch = 1;

    @JSONBeanFrm.JsonField(fieldname = "limited_count")
    public int limitedCount = 99;

    @JSONBeanFrm.JsonField(fieldname = "interval_time")
    public int intervalTime = 600;

    @JSONBeanFrm.JsonField(fieldname = "brand_black_list")
    public List<String> brandBlackList;

    @JSONBeanFrm.JsonField(fieldname = "audio_brand_black_list")
    public List<String> audioBrandBlackList;

}
