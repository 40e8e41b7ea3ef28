package com.torbedor.iReader.read.history.model;

/** A book's (or play's) reading record. */
public class ReadHistoryModel {

    /** The chapter (episode) last read, 1-based. */
    public int chapIndex;
}
