/*
 * Resets each stored field of the daily recommended book in SPHelperTemp preferences: numbers to 0
 * and texts to empty strings.
 */
package recbook;

import com.torbedor.iReader.DB.SPHelperTemp;

/** The daily recommended book as stored by SignManager. */
public class RecBookUtil {

    public static void clearRecBook() {
        SPHelperTemp sp = SPHelperTemp.getInstance();
        sp.setInt("sp_rec_book_id", 0);
        sp.setInt("sp_rec_book_type", 0);
        sp.setString("sp_rec_book_name", "");
        sp.setString("sp_rec_book_desc", "");
        sp.setString("sp_rec_book_enc", "");
    }
}
