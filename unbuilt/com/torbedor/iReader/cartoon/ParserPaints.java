/*
 * Holds one cartoon's metadata and its list of CartoonPaint entries, and fits it to DownloadData
 * so download code can match, name and order it by cartoon id. Every method that touches mList
 * locks on mList itself. The progress methods count or sum only entries whose mStatus equals
 * DownloadStatus.FINISH, and markAsDownloaded sets that status on one entry. compareTo puts larger
 * timeStamp values first.
 */
package com.torbedor.iReader.cartoon;

import androidx.annotation.NonNull;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.tools.StringUtils;
import com.torbedor.iReader.voice.down.DownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParserPaints extends DownloadData<ParserPaints> implements Serializable, Comparable<ParserPaints> {

    public int count;
    /**
     * Sort key for compareTo; it has no other use in this class.
     */
    public long timeStamp;
    public long storageSpace;
    public String mCartoonId;
    public String mCartoonName;
    public String mCartoonAuthor;
    int mCartoonTotalPaint;
    String mCartoonStatus;
    int mVersion;
    /**
     * Lock object as well as storage; each accessor below synchronizes on it.
     */
    private final List<CartoonPaint> mList = new ArrayList<CartoonPaint>();

    protected ParserPaints() {
    }

    protected void add(CartoonPaint paint) {
        synchronized (mList) {
            mList.add(paint);
        }
    }

    /**
     * Inserts the whole list before the element now at index; index must lie in 0..size, else
     * addAll throws IndexOutOfBoundsException.
     */
    protected void add(int index, List<CartoonPaint> list) {
        synchronized (mList) {
            mList.addAll(index, list);
        }
    }

    @Override
    public boolean checkEquals(String bookId, int chapId) {
        // chapId is ignored, so any chapter of the same cartoon matches; a null or empty bookId
        // never matches.
        if (StringUtils.isEmpty(bookId) || !bookId.equals(mCartoonId))
            return false;

        return true;
    }

    @Override
    public boolean checkEquals(ParserPaints value) {
        // A null value or an empty id on either side gives false, even when both ids are empty.
        if (!StringUtils.isEmpty(mCartoonId) && value != null && !StringUtils.isEmpty(value.mCartoonId) && mCartoonId.equals(value.mCartoonId))
            return true;
        return false;
    }

    @Override
    public String getBookId() {
        return mCartoonId;
    }

    @Override
    public String getBookName() {
        return mCartoonName;
    }

    /**
     * No chapter-level data is kept here, so these three getters return fixed null and 0.
     */
    @Override
    public String getChapterName() {
        return null;
    }

    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull ParserPaints another) {

        // Descending by timeStamp: with this at 100 and another at 200 the result is 1, so this
        // sorts after the newer one.
        return another.timeStamp > timeStamp ? 1 : another.timeStamp == timeStamp ? 0 : -1;
    }

    public List<CartoonPaint> getPaints() {
        synchronized (mList) {
            // The lock covers only reading the reference; the caller gets the live list, so its
            // later iteration or changes happen outside the lock.
            return mList;
        }
    }

    public int getSize() {
        synchronized (mList) {
            return mList.size();
        }
    }

    public int getDownloadedSize() {
        synchronized (mList) {
            int count = 0;
            for (CartoonPaint item : mList) {
                // A null status counts as not finished.
                if (item.mStatus != null && DownloadStatus.FINISH.equals(item.mStatus)) {
                    count++;
                }
            }
            return count;
        }
    }

    public long getDownloadedStorageSpace() {
        synchronized (mList) {
            long space = 0;
            for (CartoonPaint item : mList) {
                if (item.mStatus != null && DownloadStatus.FINISH.equals(item.mStatus)) {
                    // Sums into a long, so many large entries do not wrap as an int would.
                    space += item.mPaintSize;
                }
            }
            return space;
        }
    }

    public void markAsDownloaded(int chapter) {
        synchronized (mList) {
            for (CartoonPaint item : mList) {
                // Only the first entry with this chapter id is marked; later duplicates keep their
                // status, and no match changes nothing.
                if (item.getChapterId() == chapter) {
                    item.mStatus = DownloadStatus.FINISH;
                    break;
                }
            }
        }
    }

    public String getCartoonId() {
        return mCartoonId;
    }

    public void setCartoonId(String cartoonId) {
        this.mCartoonId = cartoonId;
    }
}
