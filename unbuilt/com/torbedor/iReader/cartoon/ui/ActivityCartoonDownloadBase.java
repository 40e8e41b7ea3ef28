/*
 * Handles cartoon download messages for activities: result messages go to the subclass's
 * onDownloadResult hook, two of those codes first update the shared CartoonDownloadManager, and
 * code 204 only updates the manager's status. Codes not matched go to ActivityBase.
 */
package com.torbedor.iReader.cartoon.ui;

import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.download.CartoonDownloadResult;

import cartoon.CartoonDownloadManager;

public abstract class ActivityCartoonDownloadBase extends ActivityBase {

    @Override
    public boolean handleMessage(Message msg) {
        int handled = 0;
        switch (msg.what) {
            case 910005:
            case 910006:
            case 910007:
                onDownloadResult((CartoonDownloadResult) msg.obj);
                handled = 1;
                break;
            // processResult runs before onDownloadResult, so a subclass that reads the manager in
            // its hook sees the state after processing.
            case 910003:
                CartoonDownloadResult result = (CartoonDownloadResult) msg.obj;
                CartoonDownloadManager.getInstance().processResult(result);
                handled = 1;
                onDownloadResult(result);
                break;
            case 910004:
                CartoonDownloadResult subResult = (CartoonDownloadResult) msg.obj;
                CartoonDownloadManager.getInstance().refreshResult(subResult);
                handled = 1;
                onDownloadResult(subResult);
                break;
            // msg.obj must be the book name as a String and arg1 the new status; no hook is called
            // for this code.
            case 204:
                String bookName = (String) msg.obj;
                CartoonDownloadManager.getInstance().updateStatus(bookName, msg.arg1);
                handled = 1;
                break;
        }
        // Messages not handled here fall through to the base activity
        if (handled == 1) {
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    /**
     * The result is msg.obj cast directly, so a null obj arrives here as null.
     */
    public abstract void onDownloadResult(CartoonDownloadResult result);

}
