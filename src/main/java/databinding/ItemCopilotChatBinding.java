/*
 * Inflates or wraps the item_copilot_chat layout, keeping the ConstraintLayout root in a and the
 * single ComposeView child in b. All inflate overloads end in the three-argument form, which
 * inflates detached, optionally attaches and binds; bind requires only the composeView id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_copilot_chat (one copilot chat message): a the row, b the compose view that draws it. */
public final class ItemCopilotChatBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final androidx.compose.ui.platform.ComposeView b;

  public ItemCopilotChatBinding(androidx.constraintlayout.widget.ConstraintLayout a, androidx.compose.ui.platform.ComposeView b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // The root is held in a, since there is no field named root.
    return a;
  }

  public static ItemCopilotChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCopilotChatBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemCopilotChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copilot_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCopilotChatBinding bind(View bindRoot) {
    // b is filled from the composeView id, not from an id named b; if that id changes in the
    // layout, this lookup throws NullPointerException.
    androidx.compose.ui.platform.ComposeView b = require(bindRoot, R.id.composeView);
    // The cast follows the lookup, so a missing composeView is reported before a root that isn't a
    // ConstraintLayout.
    return new ItemCopilotChatBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, b);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
