package util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for one or more decimal digits only. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
