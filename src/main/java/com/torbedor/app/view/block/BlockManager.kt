package com.torbedor.app.view.block

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds a tree of blocks for one page: the bound item and the services its blocks register (looked up by type, the
 * latest first), and one event stream per key. A stream keeps its last value, so a block subscribing later still
 * gets what was sent before it existed (e.g. "parent_block_manager", sent before the blocks are added).
 */
class BlockManager(val context: Context?) {
    private val blocks = ArrayList<Block>()
    private val services = ArrayList<Any>()
    private val events = HashMap<String, BehaviorSubject<Any>>()
    private var data: Any? = null

    fun addBlock(block: Block): BlockManager {
        blocks.add(block)
        return this
    }

    fun bindData(item: Any?) {
        data = item
    }

    fun registerService(service: Any) {
        services.remove(service)
        services.add(service)
    }

    fun <T> getService(clazz: Class<T>): T? {
        data?.let { if (clazz.isInstance(it)) return clazz.cast(it) }
        return services.lastOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    private fun subject(key: String) = events.getOrPut(key) { BehaviorSubject.create() }

    fun sendEvent(key: String, value: Any) {
        subject(key).onNext(value)
    }

    fun <T : Any> observeEvent(key: String, clazz: Class<T>): Observable<T> {
        val type = clazz.kotlin.javaObjectType
        return subject(key).filter { type.isInstance(it) }.map { type.cast(it) }
    }

    /** Builds every block's view into root, runs the hooks, and tags root with this manager. */
    fun createView(root: ViewGroup): View? {
        blocks.forEach { it.build(this, root) }
        each { it.onCreate() }
        each { it.onViewCreated() }
        each { it.onInitComplete() }
        root.tag = this
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                each { it.onAttach() }
                sendEvent("is_attach_from_window", true)
            }

            override fun onViewDetachedFromWindow(v: View) {
                each { it.onDetach() }
                sendEvent("is_attach_from_window", false)
            }
        })
        return root
    }

    private fun each(hook: (Block) -> Unit) = blocks.forEach { it.dispatch(hook) }
}
