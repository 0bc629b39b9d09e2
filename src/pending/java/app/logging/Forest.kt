/*
 * Fans each log call out to every tree in the array at Timber.c. Because debug, info, warn and
 * error are all overridden, none of them reaches prepareLog here, and a direct call to log throws
 * AssertionError.
 */
package app.logging

import timber.log.Timber

class Forest : Tree() {
    override fun debug(message: String?, vararg args: Any?) {
        val trees = Timber.c
        for (tree in trees) {
            tree.debug(message, *args)
        }
    }

    override fun error(t: Throwable?) {
        val trees = Timber.c
        for (tree in trees) {
            tree.error(t)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        val trees = Timber.c
        for (tree in trees) {
            tree.info(message, *args)
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AssertionError()
    }

    override fun warn(message: String?, vararg args: Any?) {
        val trees = Timber.c
        for (tree in trees) {
            tree.warn(message, *args)
        }
    }

    /**
     * Planting a forest into itself is rejected. The array at Timber.c is rebuilt as a new copy
     * inside the lock, so a loop that already holds the previous array keeps iterating it
     * unchanged.
     */
    fun plant(tree: Tree) {
        require(tree !== this) { "Cannot plant Timber into itself." }
        val trees = Timber.b
        synchronized(trees) {
            trees.add(tree)
            Timber.c = trees.toTypedArray()
        }
    }
}
