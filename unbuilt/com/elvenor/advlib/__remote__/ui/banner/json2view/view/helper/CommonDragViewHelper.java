/*
 * Adds nothing to ViewHelper and only passes the description and the Android view to the base
 * constructor.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.helper;

import android.view.View;

import com.elvenor.advlib.__remote__.ui.banner.json2view.view.view.IView;

public class CommonDragViewHelper extends ViewHelper {

    public CommonDragViewHelper(IView baseView, View view) {
        super(baseView, view);
    }
}
