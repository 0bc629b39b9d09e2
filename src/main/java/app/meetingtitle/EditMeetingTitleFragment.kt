/*
 * Inflates the meeting-title editor, looks up six views by ID and throws a NullPointerException
 * naming the first one that is missing. It keeps the root and four of those views in an
 * EditMeetingTitleBinding. onViewCreated reads the meeting type, UUID and title from the arguments
 * and shows the title in the header and the input. It also wires the close, dismiss and save
 * controls to MeetingTitleClickListener with modes 0, 1 and 2. The listener reads binding,
 * eventBus and the meeting fields back from this fragment, so it works only between onCreateView
 * and onDestroyView, which sets binding to null.
 */
package app.meetingtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.meetingtitle.EditMeetingTitleBinding.Header as ViewModelLazy
import app.textwatch.TextWatcherAdapter
import app.compat.BuildVersion
import text.layout.CompatHelpers
import org.greenrobot.eventbus.EventBus
import com.pritara.android.utils.KeyboardUtils
import com.pritara.android.screens.enums.PritaraType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditMeetingTitleFragment : HiltFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses here and in
     * MeetingTitleClickListener throw if the view is gone.
     */
    var binding: EditMeetingTitleBinding? = null
    val eventBus: EventBus = EventBus.getDefault()
    var meetingTitle: String? = null
    /**
     * Starts as DEFAULT but can become null if the arguments hold no valid type.
     */
    var meetingType: PritaraType? = PritaraType.DEFAULT
    /**
     * Stays null without arguments; with arguments, a missing key gives an empty string.
     */
    var meetingUuid: String? = null

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isHideable(): Boolean {
        return true
    }

    public override fun isMatchParentHeight(): Boolean {
        return false
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        val inflate = inflater.inflate(2131558527, container, false)
        // id always holds the ID of the lookup in progress, so the exception at the end can name
        // the view that was missing.
        var id = 2131361902
        val materialButton =
            ViewBindings.findChildViewById(inflate, id) as MaterialButton?
        if (materialButton != null) {
            id = 2131361952
            val linearLayoutCompat =
                ViewBindings.findChildViewById(inflate, id) as LinearLayoutCompat?
            if (linearLayoutCompat != null) {
                id = 2131361958
                val materialButton2 =
                    ViewBindings.findChildViewById(inflate, id) as MaterialButton?
                if (materialButton2 != null) {
                    id = 2131362095
                    val headerView = ViewBindings.findChildViewById<View>(inflate, id)
                    if (headerView != null) {
                        val bindHeaderView: ViewModelLazy = ViewModelLazy.bind(headerView)
                        // The root is cast without a check, so a different root type fails here
                        // with ClassCastException.
                        val constraintLayout: ConstraintLayout = inflate as ConstraintLayout
                        id = 2131362972
                        val textInputEditText =
                            ViewBindings.findChildViewById(inflate, id) as TextInputEditText?
                        if (textInputEditText != null) {
                            id = 2131362973
                            // This view must be present for inflation to succeed, but it is not
                            // passed to the binding.
                            val textInputLayout = ViewBindings.findChildViewById(inflate, id) as TextInputLayout?
                            if (textInputLayout != null) {
                                binding = EditMeetingTitleBinding(
                                    constraintLayout,
                                    materialButton,
                                    materialButton2,
                                    bindHeaderView,
                                    textInputEditText
                                )
                                return constraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; id still holds that lookup's ID, so the
        // message names that view's resource.
        throw NullPointerException(
            "Missing required view with ID: ".plus(inflate.getResources().getResourceName(id))
        )
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden before the binding is released.
        KeyboardUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onViewCreated(view: View) {
        val bundle = arguments
        // Without arguments, the three meeting fields keep their initial values.
        bundle?.let { argsBundle ->
            meetingType = if (BuildVersion.isAtLeast(33)) {
                CompatHelpers.getExtraPritaraType(argsBundle) as PritaraType?
            } else {
                argsBundle.getSerializable("EXTRA_TYPE").let {
                    if (it is PritaraType) it else null
                }
            }
            meetingUuid = argsBundle.getString("EXTRA_UUID", "")
            meetingTitle = argsBundle.getString("EXTRA_TITLE", "")
        }
        val binding = binding!!
        val header = binding.c as ViewModelLazy
        (header.subtitleView as TextView).visibility = View.GONE
        val titleView = header.titleView as TextView
        // Only MEETING picks the first string; any other type, including null, gets the second.
        titleView.text = if (meetingType == PritaraType.MEETING) getString(2131887140) else getString(2131886935)

        (header.closeButton as ImageView).setOnClickListener(MeetingTitleClickListener(this, 0))

        val binding2 = binding!!
        val titleInput = binding2.d as TextInputEditText
        titleInput.setText(meetingTitle)
        val editable = titleInput.getText()
        // For example, the title "Weekly" gives 6, which places the cursor after the last
        // character; a null editable gives 0.
        val length = if (editable != null) editable.toString().length else 0
        titleInput.setSelection(length) // Set cursor to the end of the text

        // The watcher is added after setText, so it does not see the initial fill.
        titleInput.addTextChangedListener(TextWatcherAdapter(this, 17))

        val binding3 = binding!!
        val dismissButton = binding3.b as MaterialButton
        dismissButton.text = getString(2131886190)
        dismissButton.setOnClickListener(MeetingTitleClickListener(this, 1))

        // Mode 2 is the only one wired here that posts the edited title.
        val saveButton = binding!!.a
        (saveButton as MaterialButton).setOnClickListener(MeetingTitleClickListener(this, 2))
    }
}
