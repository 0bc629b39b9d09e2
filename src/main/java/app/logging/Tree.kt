/*
 * Turns a log call into one finished text and hands it to the subclass's log. debug, info, warn
 * and error each pass a fixed priority to prepareLog, which takes the pending tag, formats the
 * message with its args, appends any stack trace and then calls log.
 */
package app.logging

import java.io.PrintWriter
import java.io.StringWriter

abstract class Tree {
    /**
     * Holds a tag for the next log call on this thread; prepareLog reads it and removes it, so it
     * applies to one call only.
     */
    @JvmField
    val threadTag = ThreadLocal<String>()

    open fun debug(message: String?, vararg args: Any?) {
        prepareLog(3, null, message, *args)
    }

    open fun error(t: Throwable?) {
        prepareLog(6, t, null)
    }

    open fun info(message: String?, vararg args: Any?) {
        prepareLog(4, null, message, *args)
    }

    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        val tag = threadTag.get()
        if (tag != null) {
            threadTag.remove()
        }
        var text: String
        // Args are applied only when present, so a message containing % but no args is passed
        // through without formatting.
        if (message != null && message.length != 0) {
            text = message
            if (args.size != 0) {
                text = String.format(text, *args)
            }
            if (t != null) {
                val stringWriter = StringWriter(256)
                val printWriter = PrintWriter(stringWriter, false)
                t.printStackTrace(printWriter)
                printWriter.flush()
                text = text + "\n" + stringWriter.toString()
            }
        } else {
            if (t == null) {
                return
            }
            val stringWriter = StringWriter(256)
            val printWriter = PrintWriter(stringWriter, false)
            t.printStackTrace(printWriter)
            printWriter.flush()
            text = stringWriter.toString()
        }
        log(priority, tag, text, t)
    }

    open fun warn(message: String?, vararg args: Any?) {
        prepareLog(5, null, message, *args)
    }
}
