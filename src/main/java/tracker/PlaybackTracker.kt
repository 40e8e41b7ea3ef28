package tracker

import android.os.SystemClock

/** Counts the times playback is resumed by the user and when it last was. */
object PlaybackTracker {
    var resumeCount = 0
        private set
    var lastResumedAt = 0L
        private set

    fun onPlayResumed() {
        resumeCount++
        lastResumedAt = SystemClock.elapsedRealtime()
    }
}
