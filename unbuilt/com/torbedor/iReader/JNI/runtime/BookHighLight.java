package com.torbedor.iReader.JNI.runtime;

import android.graphics.Region;
import android.text.TextUtils;

import com.torbedor.iReader.idea.bean.LocalIdeaBean;
import com.torbedor.iReader.idea.bean.ParagraphIdeaBean;
import com.torbedor.iReader.tools.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Highlight or note record whose location and chapter details come from mIdea. Every accessor
 * below falls back to a fixed default when mIdea is null.
 */
public class BookHighLight extends LocalIdeaBean {

    public long positionSL;                       // 精确段落位置的开始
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
        // Counts as private unless an attached idea has noteType 2. A highlight with no idea is
        // always private.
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
        // Maps getType() to the idea type: 0 (no remark) gives 1, a remark gives 2.
        return getType() == 0 ? 1 : 2;
    }

    @Override
    public double getGroupId() {
        // Groups by paragraph id, so marks in the same paragraph share a group. Gives -1 without
        // an idea.
        return mIdea != null ? mIdea.paragraphId : -1;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uniquecheck", unique);
            jo.put("style", 0);
            jo.put("color", color);

            jo.put("summary", StringUtils.isBlank(summary) ? "" : summary);
            jo.put("color", color);
            jo.put("remark", StringUtils.isEmpty(remark) ? "" : remark);
            jo.put("positionstart", positionS);
            jo.put("positionend", positionE);
            jo.put("positionstartl", positionSL);
            jo.put("positionendl", positionEL);

            // A non-zero style is written as the mark time. Zero takes the current clock.
            jo.put("marktime", style == 0 ? System.currentTimeMillis() : style);

            // The key is left out entirely while taskId is 0.
            if (taskId != 0) {
                jo.put("taskId", taskId);
            }

            if (mIdea != null) {
                jo.put("chapterId", mIdea.chapterId);
                jo.put("chaptername", mIdea.chapterName);
                jo.put("paragraphId", mIdea.paragraphId);
                jo.put("paragraphOffset", mIdea
                        .paragraphOffset);
                // A highlight without a remark always reports notesType 1, whatever the idea's
                // noteType is.
                jo.put("notesType", TextUtils.isEmpty(
                        remark) ? 1 : mIdea.noteType);
                jo.put("versionId", mIdea.versionId);
            }

        } catch (JSONException e) {
        }
        return jo;
    }

    /**
     * Null and empty remarks both give 0 (plain highlight). Anything else gives 1 (remark).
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
