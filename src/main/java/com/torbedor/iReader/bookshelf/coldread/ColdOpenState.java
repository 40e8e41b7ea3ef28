package com.torbedor.iReader.bookshelf.coldread;

/** Cold-start popup state for this process: set once the user closes it. */
public class ColdOpenState {
    public static boolean popClosed;
}
