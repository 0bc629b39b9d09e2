/*
 * Fills a RecyclerView with coloured, uppercased purpose or outcome labels, in one of two modes
 * fixed by the constructor. The no-argument constructor sets mode PURPOSE. In that mode items
 * holds PurposeItem and OutcomeItem wrappers, each row uses a TypeViewHolder, and a tap goes to
 * source. The listener constructor leaves mode null. In that mode items holds bare PurposeEntity
 * rows, each row uses a PurposeViewHolder, and a tap goes to listener. Every row inflates the same
 * item_copilot layout, gets a rounded bubble from the shared shapeAppearance, and has query
 * highlighted by spanHelper.
 */
package com.pritara.android.screens.meetings.details.types

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder



import layouts.ItemCopilotBinding
import app.text.Slugifier
import app.compat.BuildVersion

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import com.pritara.android.screens.customs.highlighter.QueryHighlighter

import com.pritara.android.R
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.schedulers.purposes.PurposeSelectListener
import com.pritara.android.screens.schedulers.purposes.PurposeViewHolder
import app.ui.binding.CornerShapeHolder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Every override branches on mode, so the element type in items must match the constructor used.
 */
class PurposeOutcomeAdapter : Adapter<ViewHolder>, Filterable {
    /**
     * Rows are read from this list by binding, counting, view type and id. In PURPOSE mode each
     * element must be a TypeModuleBase, otherwise in PurposeEntity.
     */
    @JvmField
    var items: List<Any> = mutableListOf()
    /**
     * Set only by the no-argument constructor. Null selects the bare-PurposeEntity branch
     * everywhere.
     */
    private var mode: PurposeOutcome? = null
    @JvmField
    val filteredItems: ArrayList<Any> = arrayListOf()
    var listener: PurposeSelectListener? = null

    // Rounded corners of 8 on every side, one shared corner treatment
    val shapeAppearance: ShapeAppearanceModel = RoundedCornerTreatment().let { cornerTreatment ->
        CornerShapeHolder.checkTreatment(cornerTreatment)
        CornerShapeHolder.checkTreatment(cornerTreatment)
        CornerShapeHolder.checkTreatment(cornerTreatment)
        CornerShapeHolder.checkTreatment(cornerTreatment)
        ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(cornerTreatment)
            setTopRightCorner(cornerTreatment)
            setBottomRightCorner(cornerTreatment)
            setBottomLeftCorner(cornerTreatment)
            setTopLeftCornerSize(AbsoluteCornerSize(8.0f))
            setTopRightCornerSize(AbsoluteCornerSize(8.0f))
            setBottomRightCornerSize(AbsoluteCornerSize(8.0f))
            setBottomLeftCornerSize(AbsoluteCornerSize(8.0f))
            // Plain EdgeTreatment instances keep all four edges straight, so only the corners are
            // shaped.
            setTopEdge(EdgeTreatment())
            setRightEdge(EdgeTreatment())
            setBottomEdge(EdgeTreatment())
            setLeftEdge(EdgeTreatment())
        }.build()
    }

    /**
     * Applied to all four sides of each label, on every bind.
     */
    val padding = BuildVersion.dpToPx(4)
    /**
     * Search text passed to spanHelper on each bind. Changing it shows only after the rows are
     * rebound.
     */
    var query: String = ""

    /** Whether the picker lists purposes or outcomes, as the type screen was opened for. */
    var purposeOutcome: PurposeOutcome? = null

    /** The type screen that a picked purpose or outcome is handed to, in the mixed-list mode. */
    var source: TypeFragmentHolder? = null
    /**
     * One highlighter is shared by all rows. Its foregroundSpan is set in onCreateViewHolder,
     * which RecyclerView runs before any bind.
     */
    val spanHelper = QueryHighlighter().apply {
        normalize = Slugifier.NORMALIZE
    }

    /**
     * Leaves mode null, so rows must be PurposeEntity and taps go to this listener.
     */
    constructor(listener: PurposeSelectListener) {
        this.listener = listener
    }

    /**
     * Selects the mixed purpose/outcome mode, where taps go to source instead of listener.
     */
    constructor() {
        this.mode = PurposeOutcome.PURPOSE
    }

    /**
     * Holders are recycled, so every bind first hides header, wrappers and bar and then sets text,
     * colours, background and click target again. Without this, a reused row could keep the
     * previous item's check mark or click target.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (mode) {
            PurposeOutcome.PURPOSE -> {
                val binding =
                    (holder as TypeViewHolder).binding
                val context = holder.itemView.context

                // A row that is neither PurposeItem nor OutcomeItem throws here. A
                // non-TypeModuleBase element fails earlier, on the cast.
                when (val item = items[position] as TypeModuleBase) {
                    is PurposeItem -> {
                        val purpose = item.entity
                        binding.header.visibility = View.GONE
                        binding.wrappers.visibility = View.GONE
                        binding.bar.visibility = View.GONE
                        // The lambda captures this bind's purpose. If source is null, a tap does
                        // nothing.
                        binding.root.setOnClickListener {
                            source?.onPurposeSelected(purpose)
                        }
                        // The label is shown uppercased, and the same uppercased string is what
                        // the query is highlighted in.
                        val text: String = purpose.purposeName.uppercase()
                        binding.paint.setPadding(padding, padding, padding, padding)
                        binding.paint.text = text
                        when {
                            // A blank colour string falls back to grey_9. Any other value goes to
                            // Color.parseColor, which throws for text it cannot read, such as
                            // "red!" rather than "#FF0000".
                            purpose.purposeForeground.isBlank() -> {
                                binding.paint.setTextColor(context.getColor(R.color.grey_9))
                            }

                            else -> {
                                binding.paint.setTextColor(Color.parseColor(purpose.purposeForeground))
                            }
                        }

                        // A new drawable per bind lets each row have its own fill colour while
                        // sharing the one corner model.
                        val bubbleBackground = MaterialShapeDrawable(shapeAppearance)
                        when {
                            purpose.purposeBackground.isBlank() -> {
                                bubbleBackground.setFillColor(
                                    ColorStateList.valueOf(context.getColor(R.color.grey_4)))
                            }

                            else -> bubbleBackground.setFillColor(
                                ColorStateList.valueOf(Color.parseColor(purpose.purposeBackground)))
                        }

                        binding.paint.background = bubbleBackground

                        // Runs after text is set, so the highlight is applied over the already
                        // uppercased label.
                        spanHelper.highlight(binding.paint, text, query)
                        when {
                            // Only selected rows show the check icon. Others keep the GONE set at
                            // the top of the bind.
                            purpose.selected -> {
                                binding.header.visibility = View.VISIBLE
                                binding.header.setImageResource(R.drawable.ic_type_check)
                            }
                        }
                    }

                    is OutcomeItem -> {
                        // Same steps as the purpose branch, but reading the outcome fields and
                        // reporting the tap through source.onOutcomeSelected.
                        val outcome = item.entity
                        binding.header.visibility = View.GONE
                        binding.wrappers.visibility = View.GONE
                        binding.bar.visibility = View.GONE
                        binding.root.setOnClickListener {
                            source?.onOutcomeSelected(outcome)
                        }

                        val text: String = outcome.outcomeName.uppercase()
                        binding.paint.setPadding(padding, padding, padding, padding)
                        binding.paint.text = text
                        when {
                            outcome.outcomeForeground.isBlank() -> {
                                binding.paint.setTextColor(context.getColor(R.color.grey_9))
                            }

                            else -> binding.paint.setTextColor(Color.parseColor(outcome.outcomeForeground))
                        }

                        val bubbleBackground = MaterialShapeDrawable(shapeAppearance)
                        when {
                            outcome.outcomeBackground.isBlank() -> {
                                bubbleBackground.setFillColor(
                                    ColorStateList.valueOf(context.getColor(R.color.grey_4)))
                            }

                            else -> {
                                bubbleBackground.setFillColor(
                                    ColorStateList.valueOf(Color.parseColor(outcome.outcomeBackground)))
                            }
                        }

                        binding.paint.background = bubbleBackground

                        spanHelper.highlight(binding.paint, text, query)
                        when {
                            outcome.selected -> {
                                binding.header.visibility = View.VISIBLE
                                binding.header.setImageResource(R.drawable.ic_type_check)
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Mode null: the holder must be a PurposeViewHolder, as onCreateViewHolder builds
                // in this mode.
                val binding = (holder as PurposeViewHolder).binding
                val context = holder.itemView.context

                // Each element must be a PurposeEntity here. A wrapped PurposeItem would fail this
                // cast.
                val item = items[position] as PurposeEntity
                val purpose = item
                binding.header.visibility = View.GONE
                binding.wrappers.visibility = View.GONE
                binding.bar.visibility = View.GONE
                binding.root.setOnClickListener {
                    // Reports the tap to the listener passed to the constructor. It does nothing
                    // if listener is null.
                    listener?.invoke(purpose)
                }
                val text: String = purpose.purposeName.uppercase()
                binding.paint.setPadding(padding, padding, padding, padding)
                binding.paint.text = text
                when {
                    purpose.purposeForeground.isBlank() -> {
                        binding.paint.setTextColor(context.getColor(R.color.grey_9))
                    }

                    else -> {
                        binding.paint.setTextColor(Color.parseColor(purpose.purposeForeground))
                    }
                }

                val bubbleBackground = MaterialShapeDrawable(shapeAppearance)
                when {
                    purpose.purposeBackground.isBlank() -> {
                        bubbleBackground.setFillColor(
                            ColorStateList.valueOf(context.getColor(R.color.grey_4)))
                    }

                    else -> bubbleBackground.setFillColor(
                        ColorStateList.valueOf(Color.parseColor(purpose.purposeBackground)))
                }

                binding.paint.background = bubbleBackground

                spanHelper.highlight(binding.paint, text, query)
                when {
                    purpose.selected -> {
                        binding.header.visibility = View.VISIBLE
                        binding.header.setImageResource(R.drawable.ic_type_check)
                    }
                }
            }
        }
    }

    /**
     * Both modes inflate the same binding and differ only in holder class. Each call replaces the
     * shared highlight span with a new orange one from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (mode) {
            PurposeOutcome.PURPOSE -> {
                val highlightColor = ForegroundColorSpan(parent.context.getColor(R.color.orange))
                spanHelper.foregroundSpan = highlightColor
                TypeViewHolder(ItemCopilotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                val highlightColor = ForegroundColorSpan(parent.context.getColor(R.color.orange))
                spanHelper.foregroundSpan = highlightColor
                PurposeViewHolder(ItemCopilotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * In PURPOSE mode both kinds map to item_copilot, so there is one view type. Any other
     * TypeModuleBase throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            PurposeOutcome.PURPOSE -> {
                when (items[position] as TypeModuleBase) {
                    is PurposeItem -> R.layout.item_copilot
                    is OutcomeItem -> R.layout.item_copilot
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // The mode-null path returns the default view type, again a single type.
                super.getItemViewType(position)
            }
        }
    }

    /**
     * The id is the row object's hashCode, widened to Long. For the data-class wrappers it follows
     * the wrapped entity, so equal entities give equal ids. RecyclerView uses these ids only when
     * stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            PurposeOutcome.PURPOSE -> {
                (items[position] as TypeModuleBase).hashCode().toLong()
            }

            else -> {
                (items[position] as PurposeEntity).hashCode().toLong()
            }
        }
    }

    /**
     * Both modes count items, so rows shown always come from items and not from filteredItems.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            PurposeOutcome.PURPOSE -> {
                items.size
            }

            else -> {
                items.size
            }
        }
    }

    /**
     * A new CopilotItemFilter is built on each call, using the byte-taking constructor when mode
     * is null.
     */
    override fun getFilter(): Filter {
        return when (mode) {
            PurposeOutcome.PURPOSE -> {
                CopilotItemFilter(this)
            }

            else -> {
                CopilotItemFilter(this, 0.toByte())
            }
        }
    }

    /**
     * Rebinds every row, once a search has replaced the rows shown.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Rebinds every row, which also reapplies the current query highlight.
        notifyDataSetChanged()
    }
}
