/*
 * Click handler for VisibilityChangeFragment's privacy options. It applies a chosen privacy type
 * and member list in one of two ways, picked by which constructor built it. Mode 0 sends the new
 * setting straight to the fragment's VisibilityViewModel. Mode 1 publishes a PrivacySelected event
 * on the fragment's event bus and then calls the fragment's a0(). In both modes, isSnippet decides
 * whether the meeting or the snippet receives the new PrivacySettingEntity.
 */
package com.pritara.android.screens.meetings.details.visibility;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import bus.EventDispatcher;

import com.pritara.android.screens.entities.PrivacySettingEntity;
import com.pritara.android.screens.events.BusEvent;

import java.util.List;

import kotlinx.coroutines.z;

public final class PrivacyOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final boolean isSnippet;
    public final VisibilityChangeFragment fragment;
    public final String privacyType;
    public final List memberList;

    /**
     * Parameter order picks the mode. Fragment first gives mode 1 (the event bus path), and the
     * boolean first gives mode 0 (the view-model path).
     */
    public PrivacyOptionClickListener(VisibilityChangeFragment visibilityChangeFragment, boolean z, String str, List list) {
        this.mode = 1;
        this.fragment = visibilityChangeFragment;
        this.isSnippet = z;
        this.privacyType = str;
        this.memberList = list;
    }

    public PrivacyOptionClickListener(boolean z, VisibilityChangeFragment visibilityChangeFragment, String str, List list) {
        this.mode = 0;
        this.isSnippet = z;
        this.fragment = visibilityChangeFragment;
        this.privacyType = str;
        this.memberList = list;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                onClick$lambda$0(this.isSnippet, this.fragment, this.privacyType, this.memberList);
                break;
            default:
                onClick$lambda$1(this.fragment, this.isSnippet, this.privacyType, this.memberList);
                break;
        }
    }

    private static final void onClick$lambda$0(boolean z, VisibilityChangeFragment visibilityChangeFragment, String str, List list) {
        // Meeting path: with no meetingUuid the click does nothing. Otherwise meetingVisibility
        // receives the uuid, two false flags and a new entity built from the type and list.
        if (!z) {
            String str2 = visibilityChangeFragment.meetingUuid;
            if (str2 != null) {
                VisibilityViewModel viewModel = visibilityChangeFragment.getViewModel();
                PrivacySettingEntity entity = new PrivacySettingEntity(str, list);
                viewModel.meetingVisibility(str2, false, false, entity);
                return;
            }
            return;
        }
        // Snippet path: skipped when snippetUuid is null. Otherwise the view-model scope and a new
        // VisibilityViewModel$snippetVisibility$1 holding the view model, uuid and entity are
        // passed to kotlinx.coroutines.z.z.
        String str3 = visibilityChangeFragment.snippetUuid;
        if (str3 != null) {
            VisibilityViewModel viewModel2 = visibilityChangeFragment.getViewModel();
            PrivacySettingEntity entity2 = new PrivacySettingEntity(str, list);
            kotlinx.coroutines.z.z(ViewModelKt.getViewModelScope(viewModel2), null, null,
                    new VisibilityViewModel$snippetVisibility$1(viewModel2, str3, entity2, null), 3);
        }
    }

    private static final void onClick$lambda$1(VisibilityChangeFragment visibilityChangeFragment, boolean z, String str, List list) {
        EventDispatcher eventBus = visibilityChangeFragment.eventBus;
        String str2 = visibilityChangeFragment.meetingUuid;
        String str3 = visibilityChangeFragment.snippetUuid;
        // For a snippet, the event keeps the fragment's current meetingPrivacy and carries the new
        // entity as the snippet setting. For a meeting, the new entity becomes the meeting setting
        // and the snippet setting is null. Neither uuid is checked here, so null uuids go into the
        // event unchanged.
        PrivacySettingEntity meetingEntity = z ? visibilityChangeFragment.meetingPrivacy : new PrivacySettingEntity(str, list);
        PrivacySettingEntity snippetEntity = z ? new PrivacySettingEntity(str, list) : null;
        eventBus.dispatch(new BusEvent.PrivacySelected(str2, str3, meetingEntity, snippetEntity));
        visibilityChangeFragment.a0();
    }
}
