/*
 * Turns each load result for the company list into UI state on the view model's uiState flow. A
 * Success carrying Companies becomes a Success carrying FilterViewItem.CompanyFilter rows, built
 * only from entries with a usable uuid. A non-Success result is passed through unchanged. A
 * Success carrying anything else leaves the state as it was.
 */
package com.pritara.android.screens.meetings.filters.company;

import state.LoadResult.Success;
import state.LoadResult;
import kotlin.text.StringsKt;

import com.pritara.android.domains.models.Companies;
import com.pritara.android.domains.models.Company;
import com.pritara.android.domains.models.CompanyFilter;
import com.pritara.android.screens.meetings.filters.FilterViewItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CompanyFilterCollector implements FlowCollector {
    public final CompanyFilterViewModel viewModel;

    public CompanyFilterCollector(CompanyFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        LoadResult loadResult = (LoadResult) value;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        if (loadResult instanceof Success) {
            Object data = ((Success) loadResult).data;
            if (data instanceof Companies) {
                List<CompanyFilter> results = ((Companies) data).getResults();
                ArrayList arrayList = new ArrayList();
                // A null or empty result list still publishes a Success holding an empty list.
                if (results != null && !results.isEmpty()) {
                    for (CompanyFilter companyFilter : results) {
                        String uuid = companyFilter.getUuid();
                        // Entries with a null uuid are skipped, as are those that StringsKt.isBlank rejects.
                        if (uuid != null && !StringsKt.isBlank(uuid)) {
                            String uuid2 = companyFilter.getUuid();
                            Company company = companyFilter.getCompany();
                            String name;
                            // A missing company or name becomes an empty string; for example, uuid
                            // "a" with no company yields the row ("", "a").
                            if (company == null || (name = company.getName()) == null) {
                                name = "";
                            }
                            arrayList.add(new FilterViewItem.CompanyFilter(name, uuid2));
                        }
                    }
                }
                stateFlow.setValue(new Success(arrayList));
            }
        } else {
            stateFlow.setValue(loadResult);
        }
        // Unit is returned directly, so this collector never suspends.
        return Unit.INSTANCE;
    }
}
