package com.pritara.android.screens.meetings.details.copilot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.pritara.android.screens.entities.PromptEntity
import databinding.PromptBinding

/**
 * The suggested prompts under the copilot chat. A tap hands the prompt's text to listener, which
 * sends it as the next question.
 */
class CopilotBottomSheetHolder : RecyclerView.Adapter<CopilotPromptViewHolder>() {

    var listener: ((String) -> Unit)? = null

    val items = ArrayList<PromptEntity>()

    /**
     * Replaces the prompts shown; null clears them.
     */
    fun submitList(prompts: List<PromptEntity>?) {
        items.clear()
        if (prompts != null) items.addAll(prompts)
        notifyDataSetChanged()
    }

    /**
     * Binds every prompt again, once an answer has arrived and the next one may be sent.
     */
    fun refresh() {
        notifyItemRangeChanged(0, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopilotPromptViewHolder =
        CopilotPromptViewHolder(PromptBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CopilotPromptViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val context = holder.itemView.context
        // Type "1" prompts are the fixed ones and get their own tint; only AI suggestions (type
        // "0") show the icon.
        ContextCompat.getDrawable(context, R.drawable.bg_prompt)?.mutate()?.let { drawable ->
            drawable.setTint(
                context.getColor(if (item.type == "1") R.color.prompt_tint_suggested else R.color.prompt_tint_user)
            )
            binding.b.background = drawable
        }
        binding.d.text = item.text
        binding.c.visibility = if (item.type == "0") View.VISIBLE else View.GONE
        binding.b.setOnClickListener { listener?.invoke(item.text) }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()
}
