/*
 * Holds the parsed sign-in state and its tips. parse fills the flat fields and adds one TipItem
 * per tipList entry. getTipShowList returns the texts in the same order, so an index into it
 * matches an index into tipList and the result of getRewardTipIndex.
 */
package com.torbedor.iReader.sign;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Today's sign state: signed or not, the button's text and icon, and the tips scrolling beside it. */
public class SignData {

    public static final int TIP_REWARD_VIDEO = 1001;

    public boolean is_signed;
    public String buttonText;
    public String buttonIconUrl;
    public List<TipItem> tipList = new ArrayList<>();

    public static class TipItem {
        public int type;
        public String text;
        public String url;
        public String resId;
        public String resName;
    }

    public List<String> getTipShowList() {
        List<String> list = new ArrayList<>();
        for (TipItem item : tipList) list.add(item.text);
        return list;
    }

    /** The index of the reward-video tip, or -1. */
    public int getRewardTipIndex() {
        // Only the first reward tip is found; -1 matches no list index, so as AutoScrollTextView's
        // special index it colours nothing.
        for (int i = 0; i < tipList.size(); i++) {
            if (tipList.get(i).type == TIP_REWARD_VIDEO) return i;
        }
        return -1;
    }

    public static SignData parse(JSONObject json) {
        SignData data = new SignData();
        data.is_signed = json.optBoolean("is_signed");
        data.buttonText = json.optString("buttonText");
        data.buttonIconUrl = json.optString("buttonIconUrl");
        JSONArray tips = json.optJSONArray("tipList");
        // A missing tipList array leaves the list empty rather than null.
        for (int i = 0; tips != null && i < tips.length(); i++) {
            JSONObject tipJson = tips.optJSONObject(i);
            TipItem item = new TipItem();
            item.type = tipJson.optInt("type");
            item.text = tipJson.optString("text");
            item.url = tipJson.optString("url");
            item.resId = tipJson.optString("resId");
            item.resName = tipJson.optString("resName");
            data.tipList.add(item);
        }
        return data;
    }
}
