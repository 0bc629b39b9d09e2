package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * The app's confirmation dialog: a title, a message or a custom view, and two buttons. The
 * listener hears true when the positive button is pressed and false when the negative one is, or
 * when the dialog is cancelled.
 *
 * The second form asks the user to pick one of [options] instead; its callback hears (true, index)
 * for a pick and (false, -1) when the dialog is dismissed with the negative button or cancelled.
 */
class ConfirmDialog : AlertDialog {

    private var listener: ((Boolean) -> Any?)? = null
    private var choiceCallback: ((Boolean, Int) -> Any?)? = null
    private var answered = false

    constructor(
        context: Context,
        view: View? = null,
        cancelable: Boolean = true,
        title: String? = null,
        message: String? = null,
        negativeText: String? = null,
        positiveText: String? = null,
        listener: ((Boolean) -> Any?)? = null,
    ) : super(context) {
        this.listener = listener
        setCancelable(cancelable)
        if (title != null) setTitle(title)
        if (message != null) setMessage(message)
        if (view != null) setView(view)
        if (positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, positiveText) { _, _ -> answer(true) }
        }
        if (negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, negativeText) { _, _ -> answer(false) }
        }
        setOnCancelListener { answer(false) }
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        title: String?,
        negativeText: String?,
        message: String?,
        options: Array<String>,
        callback: (Boolean, Int) -> Any?,
    ) : super(context) {
        this.choiceCallback = callback
        setCancelable(cancelable)
        if (title != null) setTitle(title)
        if (message != null) setMessage(message)
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, options)
        list.setOnItemClickListener { _, _, position, _ ->
            choose(true, position)
            dismiss()
        }
        setView(list)
        if (negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, negativeText) { _, _ -> choose(false, -1) }
        }
        setOnCancelListener { choose(false, -1) }
    }

    /**
     * Shows the dialog to be answered through its action buttons only: a touch outside it does
     * not cancel it.
     */
    fun actionOnly() {
        setCanceledOnTouchOutside(false)
        show()
    }

    // Each dialog answers once: a button press also dismisses, and dismissing cancels nothing.
    private fun answer(confirmed: Boolean) {
        if (answered) return
        answered = true
        listener?.invoke(confirmed)
    }

    private fun choose(picked: Boolean, index: Int) {
        if (answered) return
        answered = true
        choiceCallback?.invoke(picked, index)
    }
}
