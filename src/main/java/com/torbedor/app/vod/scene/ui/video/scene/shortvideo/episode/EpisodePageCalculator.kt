package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode

object EpisodePageCalculator {
    const val PAGE_SIZE = 30

    /** Page key of episode [index] (1-based): key k holds episodes k*30+1..k*30+30; index 0 counts as 1. */
    fun pageOf(index: Int): Int = (index.coerceAtLeast(1) - 1) / PAGE_SIZE
}
