/*
 * A link share request that also carries a local file path, with book id, name and author fields.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils;

public class MessageReqBook extends MessageReqLink {
    public String mFilePath;
    public int mBookId;
    public String mBookName;
    public String mAuthor;

    public MessageReqBook(String title, String content, String summary,
                          String pos, String msgType, String file, String logoURL, String filePath) {
        super(title, content, summary, pos, msgType, file, logoURL);
        this.mFilePath = filePath;
    }

    /**
     * True only when a path is set and that file exists, so a stale path counts as no file.
     */
    public boolean hasFile() {
        return !StringUtils.isEmpty(mFilePath) && FILE.isExist(mFilePath);
    }

    @Override
    public Bitmap getImage() {
        return super.getImage();
    }

}
