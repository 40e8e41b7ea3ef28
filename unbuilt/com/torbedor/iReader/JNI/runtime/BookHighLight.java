/*
 * Holds one highlight or note in the book text: start and end positions, color, an optional remark
 * and an optional ParagraphIdeaBean tying it to a chapter and paragraph. The getters fall back to
 * fixed defaults when no idea bean is attached, and getJSONObject flattens the whole record into a
 * JSONObject.
 */
package com.torbedor.iReader.JNI.runtime;

import android.graphics.Region;
import android.text.TextUtils;

import com.torbedor.iReader.idea.bean.LocalIdeaBean;
import com.torbedor.iReader.idea.bean.ParagraphIdeaBean;
import com.torbedor.iReader.tools.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BookHighLight extends LocalIdeaBean {

    public long positionSL;                       // 精确段落位置的开始
    /**
     * Long-valued end position paired with positionSL, written as positionendl next to the
     * inherited positionS and positionE.
     */
    public long positionEL;
    public int color;
    public boolean hasRemark;

    public int taskId;

    public Region mMarkPath;  // 画笔划的路径
    public Region mHighLightPath;  // 划线背景或下划线的路径

    public static final int TYPE_HIGHLIGHT_ = 2;
    public static final int TYPE_HIGHLIGHT_LINE = 0;
    public static final int TYPE_HIGHLIGHT_REMARK = 1;
    public static final int TYPE_ENGINE_SELECT = -1;   //选择出来发想法
    public static final int TYPE_ENGINE_KEYWORDS = -2; //选择出来搜关键词
    public static final int TYPE_ENGINE_PARAGRAPH = -3;//搜索段落句子

    public ParagraphIdeaBean mIdea;
    // 默认高亮的颜色
    public static final int DEFAULT_COLOR = 0xffff7200;

    @Override
    public boolean isPrivate() {
        // Only an attached idea whose noteType is 2 makes the highlight non-private; with no idea
        // it counts as private.
        return mIdea == null || mIdea.noteType != 2;
    }

    @Override
    public boolean isPercent() {
        return false;
    }

    public String getChapterName() {
        return mIdea != null ? mIdea.chapterName : "";
    }

    @Override
    public int getChapterId() {
        return mIdea != null ? mIdea.chapterId : -1;
    }

    public double getParagraphId() {
        return mIdea != null ? mIdea.paragraphId : 0;
    }

    public int getParagraphOffset() {
        return mIdea != null ? mIdea.paragraphOffset : 0;
    }

    @Override
    public int getIdeaType() {
        // Maps the remark-based type to an idea type: no remark (type 0) gives 1, any remark gives
        // 2.
        return getType() == 0 ? 1 : 2;
    }

    @Override
    public double getGroupId() {
        // Falls back to -1 when no idea is attached, unlike getParagraphId, which falls back to 0.
        return mIdea != null ? mIdea.paragraphId : -1;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("uniquecheck", unique);
            json.put("style", 0);
            json.put("color", color);

            json.put("summary", StringUtils.isBlank(summary) ? "" : summary);
            json.put("color", color);
            json.put("remark", StringUtils.isEmpty(remark) ? "" : remark);
            json.put("positionstart", positionS);
            json.put("positionend", positionE);
            json.put("positionstartl", positionSL);
            json.put("positionendl", positionEL);

            // When style is zero the current time is written as marktime; otherwise the style
            // value itself is written.
            json.put("marktime", style == 0 ? System.currentTimeMillis() : style);

            // The key is left out entirely for a highlight whose taskId is zero.
            if (taskId != 0) {
                json.put("taskId", taskId);
            }

            if (mIdea != null) {
                json.put("chapterId", mIdea.chapterId);
                json.put("chaptername", mIdea.chapterName);
                json.put("paragraphId", mIdea.paragraphId);
                json.put("paragraphOffset", mIdea
                        .paragraphOffset);
                // An empty remark forces notesType 1 whatever the idea's own noteType is.
                json.put("notesType", TextUtils.isEmpty(
                        remark) ? 1 : mIdea.noteType);
                json.put("versionId", mIdea.versionId);
            }

        } catch (JSONException e) {
        }
        // Returned even after a JSONException, holding only the keys put before the failure.
        return json;
    }

    /**
     * 0 means no remark and 1 means a remark, the same values as TYPE_HIGHLIGHT_LINE and
     * TYPE_HIGHLIGHT_REMARK.
     */
    public static int getType(String remark) {
        return TextUtils.isEmpty(remark) ? 0 : 1;
    }

    public int getType() {
        return getType(remark);
    }

    @Override
    public int getUIType() {
        return 2;
    }

}
