/*
 * Exposes the analytics tracker's session id as a no-argument String function.
 */
package com.torbedor.sls.util

import com.torbedor.iReader.adThird.AnalyticsTracker

internal object SessionIdLambda : () -> String {
    /**
     * Each call asks the tracker again, and nothing is cached here.
     */
    override fun invoke(): String = AnalyticsTracker.getSessionId()
}
