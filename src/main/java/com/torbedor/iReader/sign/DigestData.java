/*
 * Parses the bookshelf's daily digest from JSON into plain public fields. parse reads the
 * top-level type, digest and pic, and builds the nested Calendar (with its Book) and
 * IntelligentRecData only when those objects are present, leaving them null otherwise. defaultData
 * gives an empty instance marked isDefault, with type 0.
 */
package com.torbedor.iReader.sign;

import org.json.JSONObject;

/**
 * The bookshelf's digest of the day: a calendar entry (type 1), an intelligent recommendation (type 2) or a quote
 * with a picture (any other type). The default digest stands in when there is none.
 */
public class DigestData {

    public boolean isDefault;
    public int mDataType;
    public Calendar mCalendar;
    public IntelligentRecData mIntelligentRecData;
    public String mDigest;
    public String mPic;

    public static class Calendar {
        public String title;
        public String desc;
        public String day;
        /** "宜" or "忌". */
        public String type;
        public String image;
        public Book book;
    }

    public static class Book {
        public String image;
    }

    public static class IntelligentRecData {
        public String content;
    }

    public static DigestData defaultData() {
        DigestData data = new DigestData();
        data.isDefault = true;
        return data;
    }

    public static DigestData parse(JSONObject json) {
        DigestData data = new DigestData();
        // optInt and optString give 0 and an empty string for missing keys, so a sparse response
        // still parses; readers must still null-check mCalendar, its book and mIntelligentRecData.
        data.mDataType = json.optInt("type");
        data.mDigest = json.optString("digest");
        data.mPic = json.optString("pic");
        JSONObject calendarJson = json.optJSONObject("calendar");
        if (calendarJson != null) {
            data.mCalendar = new Calendar();
            data.mCalendar.title = calendarJson.optString("title");
            data.mCalendar.desc = calendarJson.optString("desc");
            data.mCalendar.day = calendarJson.optString("day");
            data.mCalendar.type = calendarJson.optString("type");
            data.mCalendar.image = calendarJson.optString("image");
            JSONObject bookJson = calendarJson.optJSONObject("book");
            if (bookJson != null) {
                data.mCalendar.book = new Book();
                data.mCalendar.book.image = bookJson.optString("image");
            }
        }
        JSONObject rec = json.optJSONObject("intelligentRec");
        if (rec != null) {
            data.mIntelligentRecData = new IntelligentRecData();
            data.mIntelligentRecData.content = rec.optString("content");
        }
        return data;
    }
}
