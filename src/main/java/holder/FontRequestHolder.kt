package holder

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the login carousel's first page (fragment_login_splash): the root layout and
 * the sign button that moves the carousel on.
 */
class FontRequestHolder(
    @JvmField val a: ConstraintLayout,
    @JvmField val b: Button
) : ViewBinding {
    override fun getRoot(): View = a
}
