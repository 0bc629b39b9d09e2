package app.meetings

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pritara.android.R
import com.pritara.android.screens.meetings.details.chapters.ChapterBitmapTarget
import com.pritara.android.screens.meetings.details.chapters.ChapterClickListener
import com.pritara.android.screens.meetings.details.chapters.ChapterItem
import com.pritara.android.screens.meetings.details.chapters.ChapterViewHolder
import com.pritara.android.screens.meetings.details.chapters.ChaptersFragmentHolder
import com.pritara.android.databinding.EmptyStateBinding

/**
 * Rows of the chapters screen. playingPosition is the row marked as playing, -1 for none; the
 * preview of each row is cut from spriteBitmap at the chapter's xStart / yStart once the fragment
 * has set them.
 */
class ChapterAdapter : RecyclerView.Adapter<ChapterViewHolder>() {

    @JvmField
    var items: ArrayList<Any> = arrayListOf()

    @JvmField
    var playingPosition: Int = -1

    @JvmField
    var holder: ChaptersFragmentHolder? = null

    @JvmField
    var spriteBitmap: Bitmap? = null

    override fun getItemCount(): Int = items.size

    /**
     * The row is the chapter layout's inner rootView, which the view holder keeps; it leaves its
     * wrapper so that the list can attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val binding = EmptyStateBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false))
        (binding.rootView.parent as ViewGroup).removeView(binding.rootView)
        return ChapterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ChapterViewHolder, position: Int) {
        val item = items[position] as? ChapterItem ?: return
        val entity = item.entity
        val binding = viewHolder.binding
        val context = viewHolder.itemView.context
        binding.title.text = entity.title
        binding.duration.text = entity.duration
        binding.playing.setImageResource(if (entity.playing) R.drawable.ic_pause else R.drawable.ic_play)
        // Until the fragment has placed the chapter on the sprite sheet its size stays 1 by 1 and
        // the preview keeps no image.
        val sprite = spriteBitmap
        if (sprite != null && entity.thumbnailWidth > 1 && entity.thumbnailHeight > 1 &&
            entity.xStart + entity.thumbnailWidth <= sprite.width &&
            entity.yStart + entity.thumbnailHeight <= sprite.height
        ) {
            val tile = Bitmap.createBitmap(
                sprite, entity.xStart, entity.yStart, entity.thumbnailWidth, entity.thumbnailHeight
            )
            Glide.with(context).asBitmap().load(tile).into(ChapterBitmapTarget(viewHolder, context))
        } else {
            binding.preview.background = null
        }
        // Type 0 is the row click (seek or play / pause), type 1 the overflow menu.
        viewHolder.itemView.setOnClickListener(ChapterClickListener(this, position, item, 0))
        binding.more.setOnClickListener(ChapterClickListener(this, position, item, 1))
    }
}
