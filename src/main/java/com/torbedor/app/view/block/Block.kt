package com.torbedor.app.view.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable

/**
 * One part of a page. A block creates its view into its parent block's view (or, with no view of its own, lets its
 * children use the parent's), shares its manager's registry and event streams, and gets the hooks in this order:
 * view factory, onCreate, onViewCreated, onInitComplete (each over the whole tree), then onAttach when attached.
 */
open class Block {
    var manager: BlockManager? = null
        private set
    private val children = ArrayList<Block>()
    private var view: View? = null

    fun addBlock(block: Block): Block {
        children.add(block)
        return this
    }

    open fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? = null

    open fun onCreate() {}

    open fun onViewCreated() {}

    open fun onInitComplete() {}

    open fun onAttach() {}

    open fun onDetach() {}

    fun getView(): View? = view

    fun <T : Any> observeEvent(key: String, clazz: Class<T>): Observable<T> = manager!!.observeEvent(key, clazz)

    fun postEvent(key: String, value: Any) {
        manager?.sendEvent(key, value)
    }

    fun <T> getService(clazz: Class<T>): T? = manager?.getService(clazz)

    fun registerService(service: Any) {
        manager?.registerService(service)
    }

    internal fun build(manager: BlockManager, container: ViewGroup) {
        this.manager = manager
        val created = onCreateView(LayoutInflater.from(container.context), container)
        view = created
        if (created != null && created.parent == null) container.addView(created)
        val childContainer = created as? ViewGroup ?: container
        children.forEach { it.build(manager, childContainer) }
    }

    internal fun dispatch(hook: (Block) -> Unit) {
        hook(this)
        children.forEach { it.dispatch(hook) }
    }
}
