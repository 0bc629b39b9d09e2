/*
 * Click listener that copies an entity's public link and uuid through the details fragment only
 * when the entity may be opened: a team entity by the permission flag matching its page type, any
 * other entity by whether it is enabled.
 */
package com.pritara.android.screens.schedulers;

import android.view.View;

import com.pritara.android.screens.entities.SchedulerEntity;

public final class SchedulerEntityClickListener implements View.OnClickListener {
    public final SchedulerEntity entity;
    public final SchedulerDetailsFragment fragment;
    public final boolean teamCanEdit;
    public final boolean teamCanManage;
    public final boolean teamCanView;

    /**
     * Arguments arrive in the order view, edit, manage, which differs from the field declaration
     * order.
     */
    public SchedulerEntityClickListener(SchedulerDetailsFragment schedulerDetailsFragment, SchedulerEntity schedulerEntity, boolean z, boolean z2, boolean z3) {
        this.fragment = schedulerDetailsFragment;
        this.entity = schedulerEntity;
        this.teamCanView = z;
        this.teamCanEdit = z2;
        this.teamCanManage = z3;
    }

    @Override
    public final void onClick(View view) {
        SchedulerEntity entity = this.entity;
        boolean canOpen;
        if (entity.getTeam()) {
            int pageType = entity.getPageType();
            // Page type 1 uses teamCanView, 2 teamCanEdit, 3 teamCanManage, and any other value
            // gives false; for example page type 2 with teamCanEdit false copies nothing.
            canOpen = pageType != 1 ? pageType != 2 ? pageType != 3 ? false : this.teamCanManage : this.teamCanEdit : this.teamCanView;
        } else {
            canOpen = entity.isEnabled();
        }
        if (canOpen) {
            this.fragment.copyToClipboard(entity.getPublicLink(), entity.getUuid());
        }
    }
}
