package com.torbedor.app.vod.scene.ui.video.scene.shortvideo.episode

import androidx.lifecycle.LiveData
import java.util.concurrent.ConcurrentHashMap

/** Episodes of the plays loaded: the whole list shown, and the page keys loaded per play. */
interface EpisodeDataSource<T> {
    val displayItems: LiveData<out List<T>>
    val loadedPagesMap: ConcurrentHashMap<Long, HashMap<Int, Boolean>>
}
