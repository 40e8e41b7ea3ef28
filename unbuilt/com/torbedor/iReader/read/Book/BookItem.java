/*
 * Mutable record of one shelf book: file path, display name, reading position and progress,
 * download state and resource metadata, all in public fields. setFileName derives mName from the
 * path by dropping the directory and extension and keeping the text inside 《》 marks. The two
 * pinyin getters compute their value on first use and cache it in a field.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.tools.LOG;

import java.util.Calendar;

public class BookItem {
    public String mAuthor;
    public int mBookMarkNum;
    public int mBookNoteNum;
    public int mBookOverStatus;
    public int mBookSrc;
    public int mChapterCount;
    public String mClass = "书架";
    public String mCoverPath;
    public int mCurChapIndex;
    public String mCurChapName;
    public String mDRMToken;
    public int mDownStatus;
    public int mDownTotalSize;
    public String mDownUrl;
    public String mFile;
    public long mID;
    public String mISBN;
    public boolean mIsDeleteable;
    public boolean mIsUserDefCover;
    public long mLastDate;
    public String mLastPageTitle;
    public String mLastUploadDate;
    public int mNewChapCount;
    public String mPicUrl;
    public String mPublisher;
    public float mReadOffsetX;
    public float mReadOffsetY;
    public String mReadPosition;
    public String mReadSumary;
    public int mTotalChapCount;
    public int mType;
    public int mResourceId;
    public String mResourceName;
    public int mResourceType;
    public int mResourceVersion;
    public long mLastUpdateDate;
    public String mLastRestoreDate;
    public String mTags;
    public String mCharset;
    public float mReadPercent;
    public long mReadTime;
    public String mPinYinAll;

    public int mBookCloudStatus = 0;
    public String mName;
    public boolean mShelfHide;
    public int mShelfOrderWeight;
    public int mBookID;

    public BookItem() {
        mBookNoteNum = 0;
        mBookMarkNum = 0;
    }

    public BookItem(String fileName) {
        // -1 marks an item with no id yet; the no-argument constructor leaves mID at 0 instead.
        mID = -1;
        // fileName must be non-null, since setFileName calls lastIndexOf on it.
        setFileName(fileName);
    }

    public String getPinYin() {
        // Recomputed only while empty and only if mName is set; an empty result is computed again
        // on the next call.
        if (mPinYin == null || mPinYin.equals("")) {
            LOG.I("LOG", "getPinYin:" + mPinYin);
            if (mName != null)
                mPinYin = core.getPinYinStr(mName);
        }
        return mPinYin;
    }

    public String getPinYinALL() {
        // Any exception is swallowed and the current cached value, possibly null, is returned.
        try {
            if (mPinYinAll == null || mPinYinAll.equals("")) {
                mPinYinAll = SearchLocalBookUtil.getPinYin(mName);
            }
        } catch (Exception e) {
        }
        return mPinYinAll;
    }

    public String replaceBookTitle(String title) {
        int openMark = title.indexOf("《");
        // lastIndexOf keeps inner marks: "《a》《b》" gives open 0 and close 6, so the result is
        // "a》《b".
        int closeMark = title.lastIndexOf("》");
        // Example "xy《Dune》z": open 2, close 7, substring(3, 7) gives "Dune"; "《》" gives an empty
        // string.
        if (openMark != -1 && closeMark != -1 && openMark < closeMark) {
            if ((openMark + 1) <= title.length()) {
                title = title.substring(openMark + 1, closeMark);
            }
        }
        return title;
    }

    public void setFileName(String fileName) {
        mFile = fileName;
        // Trace: "/books/《Dune》.epub" becomes "《Dune》.epub", then "《Dune》", then "Dune"; a name
        // without a dot keeps its full text.
        int n = mFile.lastIndexOf('/');
        if (-1 != n) {
            mName = mFile.substring(n + 1, mFile.length());
        } else {
            mName = mFile;
        }
        n = mName.lastIndexOf(".");
        if (-1 != n) {
            mName = mName.substring(0, n);
        }
        mName = replaceBookTitle(mName);
    }

    public final void setLastDate() {
        // Wall-clock time in milliseconds.
        mLastDate = Calendar.getInstance().getTimeInMillis();
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    public boolean isEnd() {
        // Only status 1 counts as ended.
        return mBookOverStatus == 1;
    }

    public boolean isMagazine() {
        boolean result = false;
        // Resource type 1 is a magazine and 2 a cartoon; any other value is neither.
        if (mResourceType == 1) {
            result = true;
        }
        return result;
    }

    public boolean isCartoon() {
        boolean result = false;
        if (mResourceType == 2) {
            result = true;
        }
        return result;
    }

    public int mHasShowFirstCoin;
    public int mAutoOrder;
    public int mRealChapId;
    public int mHasRead;
    public int mReadTotalTime;
    /**
     * Cache filled lazily by getPinYin.
     */
    public String mPinYin;
    public int mReadZoom;
}
