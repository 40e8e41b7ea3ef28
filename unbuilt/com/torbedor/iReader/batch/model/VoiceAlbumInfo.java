/*
 * Describes one voice album, filled from JSON through fastjson field names, and adapts it to the
 * DownloadData book interface: the album id serves as the book id and the current episode title as
 * the chapter name. Albums sort newest first by timeStamp.
 */
package com.torbedor.iReader.batch.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.tools.StringUtils;

/**
 * 声音专辑实体类
 */
public class VoiceAlbumInfo extends DownloadData<VoiceAlbumInfo> implements Comparable<VoiceAlbumInfo> {
    /**
     * 专辑ID
     */
    @JSONField(name = "bookId")
    public int mVoiceAlbumId;
    /**
     * 专辑名称
     */
    @JSONField(name = "bookName")
    public String mAlbumName;

    /**
     * 专辑封面
     */
    @JSONField(name = "coverSquare")
    public String mCoverPic;

    /**
     * 专辑类型
     */
    public String mAlbumType;

    /**
     * 作者
     */
    @JSONField(name = "author")
    public String mAuthor;

    /**
     * 专辑总集数
     */
    @JSONField(name = "chapterCount")
    public String mTotalPrograms;

    /**
     * 购买信息
     */
    @JSONField(name = "buyInfo")
    public String mBuyInfo;

    /**
     * 当前集名称
     */
    @JSONField(name = "chapterTitle")
    public String mProgramName;

    /**
     * 演播员
     */
    @JSONField(name = "speakerName")
    public String mPlayer;

    /**
     * 演播员介绍
     */
    @JSONField(name = "speakerDesc")
    public String mSpeakerDesc;

    /**
     * 封面图地址
     */
    @JSONField(name = "picUrl")
    public String mPicUrl;

    public long timeStamp;
    public int count;
    public long storageSpace;

    @Override
    public String getBookId() {
        return String.valueOf(mVoiceAlbumId);
    }

    @Override
    public String getBookName() {
        return mAlbumName;
    }

    /**
     * Builds a byline from author and narrator; the author is dropped when blank, the narrator
     * only when empty, and with neither the result is an empty string.
     */
    public String getTingAuthor() {
        if (!StringUtils.isBlank(mAuthor) && !StringUtils.isEmpty(mPlayer)) {
            return "作者：" + mAuthor + "  演播：" + mPlayer;
        }
        if (!StringUtils.isBlank(mAuthor))
            return "作者：" + mAuthor;
        if (!StringUtils.isEmpty(mPlayer))
            return "演播：" + mPlayer;
        return "";
    }

    @Override
    public String getChapterName() {
        return mProgramName;
    }

    /**
     * Prefers the narrator description, falling back to the author name, then to an empty string.
     */
    public String getAlbumSpeakerDesc() {
        if (!StringUtils.isBlank(mSpeakerDesc))
            return mSpeakerDesc;
        if (!StringUtils.isEmpty(mAuthor))
            return mAuthor;
        return "";
    }

    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public int getType() {
        // mAlbumType must be empty or a decimal integer; any other text makes parseInt throw
        // NumberFormatException.
        return StringUtils.isEmpty(mAlbumType) ? 0 : Integer.parseInt(mAlbumType);
    }

    @Override
    public boolean checkEquals(VoiceAlbumInfo info) {
        return info != null && info.mVoiceAlbumId == mVoiceAlbumId;
    }

    @Override
    public int compareTo(@NonNull VoiceAlbumInfo bean) {
        // Descending by timeStamp: if the other album has 200 and this one 100, the result is 1,
        // so this one sorts after it.
        return bean.timeStamp > timeStamp ? 1 : (bean.timeStamp == timeStamp ? 0 : -1);
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        // Matches on album id alone and ignores chapterId; the id must be written as
        // String.valueOf gives it, so 0042 does not match 42.
        return !StringUtils.isEmpty(bookId) && bookId.equals(String.valueOf(mVoiceAlbumId));
    }
}
