package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.read.history.model.ReadHistoryModel;

/** Opens a book from the cold-start popup; the page that shows the popup hands one in. */
public interface ColdOpenPresenter {
    void openBook(ReadHistoryModel model, String from);
}
