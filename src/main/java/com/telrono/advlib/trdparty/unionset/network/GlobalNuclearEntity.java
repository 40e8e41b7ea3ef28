package com.telrono.advlib.trdparty.unionset.network;

import com.telrono.advlib.__remote__.utils.JSONBeanFrm;

/**
 * Adds global_-prefixed keys; its timerIntervelTime and globalTimerSwitch are separate from the
 * inherited interval_time and timer_switch.
 */
public class GlobalNuclearEntity extends BaseNuclearEntity {

    @JSONBeanFrm.JsonField(fieldname = "global_use_alarm_intent")
    public int useAlarmIntent;

    @JSONBeanFrm.JsonField(fieldname = "global_use_alarm_allow_idle")
    public int useAlarmIntentAllowIdle;

    @JSONBeanFrm.JsonField(fieldname = "global_miui_start_double")
    public int miuiStartDouble;

    @JSONBeanFrm.JsonField(fieldname = "global_set_hidden_api")
    public int setHiddenApi;

    @JSONBeanFrm.JsonField(fieldname = "global_dsp_miui_live")
    public int dspMiUiLive;

    @JSONBeanFrm.JsonField(fieldname = "global_timer_interval_time")
    public int timerIntervelTime = 60;

    @JSONBeanFrm.JsonField(fieldname = "global_timer_switch")
    public int globalTimerSwitch = 1;

    /**
     * Declared double, unlike every other field, so the value may be fractional.
     */
    @JSONBeanFrm.JsonField(fieldname = "global_use_intent_report")
    public double useIntentReport = 1;


}
