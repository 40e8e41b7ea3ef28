package com.telrono.advlib.trdparty.unionset.network;

import com.telrono.advlib.__remote__.utils.JSONBeanFrm;

/**
 * Defaults below apply when the JSON omits a key; slotid has no JSON mapping.
 */
public class AwakenQuietlyEntity extends BaseNuclearEntity {

    @JSONBeanFrm.JsonField(fieldname = "is_cold_start")
    public int isColdStart = 0;

    @JSONBeanFrm.JsonField(fieldname = "cold_start_time")
    public int coldStartTime = 5;

    @JSONBeanFrm.JsonField(fieldname = "allow_empty_count")
    public int allowEmptyCount = 10;

    public String slotid;
}
