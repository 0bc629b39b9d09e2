/*
 * Holds the button, pinned icon and container views of one item_tab row; requireViewById throws if
 * any of these ids is missing from the layout.
 */
package app.tabs

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.google.android.material.button.MaterialButton

class TabViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val button: MaterialButton = view.requireViewById(R.id.button)
    val icon: ImageView = view.requireViewById(R.id.icon)
    val container: View = view.requireViewById(R.id.container)

}
