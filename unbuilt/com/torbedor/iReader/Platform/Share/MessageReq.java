/*
 * Carries the text and metadata of one share request and turns it, for a given user, into a sorted
 * string map of share attributes.
 */
package com.torbedor.iReader.Platform.Share;

import com.torbedor.iReader.tools.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MessageReq {
    public UIShareCard.ShareContentType mShareType;
    public ShareEnum mEnum;
    public String mTitle;
    public String mContent;
    public String mSummary;
    public String mPos;
    public String mBookId;
    public String mMsgType;
    public String mAttract;
    public boolean isHideEdit;
    public String mbookType;
    public String mSpeaker;

    /**
     * Stores the raw attribute string later sent as attr; each call replaces the previous one.
     */
    public void add(String attr) {
        mAttract = attr;
    }

    public void setBookId(String bookId) {
        mBookId = bookId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * This constructor also sets isHideEdit to true, while the no-argument one leaves it false.
     */
    public MessageReq(String title, String content, String summary, String pos, String msgType) {
        mPos = pos;
        mMsgType = msgType;
        mContent = content;
        mSummary = summary;
        isHideEdit = true;
        mTitle = title;
    }

    public MessageReq() {
    }

    /**
     * ATT 属性Map
     *
     * @return Map<String, String>
     */
    public Map<String, String> getAttractMap(String loginName, String openId) {
        // A TreeMap hands back its keys in alphabetical order when iterated.
        Map<String, String> attrMap = new TreeMap<>();
        try {
            attrMap.put("user_name", loginName);
            attrMap.put("open_uid", openId);
            // Empty type and position become empty strings, and further down an empty attribute
            // string becomes an empty JSON object, {}.
            String msgType = mMsgType;
            String pos = mPos;
            attrMap.put("type", StringUtils.isEmpty(msgType) ? "" : msgType);
            attrMap.put("pos", StringUtils.isEmpty(pos) ? "" : pos);
            // An unset mEnum becomes the text null here, since String.valueOf accepts null.
            attrMap.put("way", String.valueOf(mEnum).toLowerCase());
            // 属性信息
            attrMap.put("attr", StringUtils.isEmpty(mAttract) ? new JSONObject().toString() : mAttract);
        } catch (Exception e) {
        }
        return attrMap;
    }
}
