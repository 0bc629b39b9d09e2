/*
 * Shows a short toast; @JvmStatic lets Java call it without going through INSTANCE.
 */
package androidx.credentials

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
