/*
 * kind picks the view model that emit casts to and updates: 0 is CallViewModel, 1 is
 * MeetingViewModel, and any other value is SearchViewModel. Each emitted value must be a
 * LoadResult. Results that are not Success, or whose data is not a Triple, are ignored. Kinds
 * other than 0 also need the triple's first element to be WhichMeeting.MEETING. The target's
 * attributesState goes to IdleState and then to a Success holding the mapped company entity.
 */
package com.pritara.android.screens.calls;

import state.LoadResult.IdleState;
import state.LoadResult;
import state.LoadResult.Success;

import app.pritara.util.EntityMappers;

import com.pritara.android.screens.base.StatefulViewModel;
import com.pritara.android.screens.enums.WhichMeeting;
import com.pritara.android.screens.meetings.MeetingSwitchMaps;
import com.pritara.android.screens.meetings.MeetingViewModel;
import com.pritara.android.screens.searches.SearchSwitchMaps;
import com.pritara.android.screens.searches.SearchViewModel;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Publishes the company entity built from a loaded (meeting, name, attributes) triple.
public final class CompanyFlowCollector implements FlowCollector {

    /**
     * ownerName, isTeam and isCustom are passed unchanged to EntityMappers.toCompanyEntity on
     * every accepted emit.
     */
    public final String ownerName;
    public final StatefulViewModel viewModel;
    /**
     * viewModel must be of the type that kind selects, or the cast in emit throws
     * ClassCastException.
     */
    public final int kind;
    public final boolean isTeam, isCustom;

    /**
     * Note the argument order: the two flags come before ownerName, and kind comes last.
     */
    public CompanyFlowCollector(StatefulViewModel statefulViewModel, boolean isTeam, boolean isCustom, String ownerName, int i) {
        this.kind = i;
        this.viewModel = statefulViewModel;
        this.isTeam = isTeam;
        this.isCustom = isCustom;
        this.ownerName = ownerName;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0 -> {
                LoadResult result = (LoadResult) obj;
                CallViewModel viewModel = (CallViewModel) this.viewModel;
                if (result instanceof Success) {
                    Object data = ((Success) result).data;
                    if (data instanceof Triple) {
                        Triple triple = (Triple) data;
                        // Setting IdleState first means the next Success replaces Idle and not an
                        // earlier result, so StateFlow's equality check cannot drop it as
                        // unchanged.
                        viewModel.attributesState.setValue(IdleState.INSTANCE);
                        Object third = triple.getThird();
                        Object second = triple.getSecond();
                        // A second element that is not a String is passed as a null name, and a
                        // third that is not a List is passed as a null list.
                        viewModel.attributesState.setValue(new Success(EntityMappers.toCompanyEntity(second instanceof String ? (String) second : null, this.ownerName, this.isTeam, this.isCustom,
                                third instanceof List ? (List) third : null)));
                    }
                }
            }
            case 1 -> {
                LoadResult result = (LoadResult) obj;
                MeetingViewModel viewModel = (MeetingViewModel) this.viewModel;
                if (result instanceof Success) {
                    Object data = ((Success) result).data;
                    if (data instanceof Triple) {
                        Triple triple = (Triple) data;
                        Object first = triple.getFirst();
                        WhichMeeting meeting = first instanceof WhichMeeting ? (WhichMeeting) first : null;
                        // A null or non-WhichMeeting first element gives -1. Any constant other
                        // than MEETING reads 0 from the map, so only MEETING (case 1) publishes.
                        if ((meeting == null ? -1
                                : MeetingSwitchMaps.$SwitchMap$com$pritara$android$screens$enums$WhichMeeting[meeting.ordinal()]) == 1) {
                            viewModel.attributesState.setValue(IdleState.INSTANCE);
                            Object third = triple.getThird();
                            Object second = triple.getSecond();
                            viewModel.attributesState.setValue(new Success(EntityMappers.toCompanyEntity(second instanceof String ? (String) second : null, this.ownerName, this.isTeam,
                                    this.isCustom, third instanceof List ? (List) third : null)));
                        }
                    }
                }
            }
            // Covers every kind other than 0 and 1, and uses the search screen's own switch map
            // for the same MEETING check.
            default -> {
                LoadResult result = (LoadResult) obj;
                SearchViewModel viewModel = (SearchViewModel) this.viewModel;
                if (result instanceof Success) {
                    Object data = ((Success) result).data;
                    if (data instanceof Triple) {
                        Triple triple = (Triple) data;
                        Object first = triple.getFirst();
                        WhichMeeting meeting = first instanceof WhichMeeting ? (WhichMeeting) first : null;
                        if ((meeting == null ? -1
                                : SearchSwitchMaps.$SwitchMap$com$pritara$android$screens$enums$WhichMeeting[meeting.ordinal()]) == 1) {
                            viewModel.attributesState.setValue(IdleState.INSTANCE);
                            Object third = triple.getThird();
                            Object second = triple.getSecond();
                            viewModel.attributesState.setValue(new Success(EntityMappers.toCompanyEntity(second instanceof String ? (String) second : null, this.ownerName, this.isTeam,
                                    this.isCustom, third instanceof List ? (List) third : null)));
                        }
                    }
                }
            }
        }
        // Returns at once without suspending, so the upstream flow is never held back.
        return Unit.INSTANCE;
    }
}
