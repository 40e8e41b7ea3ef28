package pager

/** Unlocking episodes of a series. */
class SeriesUnlock {
    interface ResultCallback
}
