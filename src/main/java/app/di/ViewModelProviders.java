/*
 * Holds one provider per view model and exposes them to Hilt's view model factory. The
 * two-argument constructor gives each of the 36 fields a ProviderFactory over the application
 * component, with a distinct index from 0 to 35 and a final argument of 1. getHiltViewModelMap
 * then maps each view model's fully qualified class name to its field, while the assisted map
 * stays empty. Fields, indexes and map entries all follow the alphabetical order of the field
 * names, and ViewModelComponent lists the same class names in the same order.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Thirty-six slots, one per view model, the same count as the keys in ViewModelComponent's map.
 * They are public and non-final; the no-argument constructor leaves them null for the caller to
 * assign, the other one binds each to its view model's provider in the application component.
 */
public final class ViewModelProviders extends ScopedComponentBase {
    /**
     * getHiltViewModelMap pairs each field with one class name; every field except
     * appViewModelProvider repeats its class's simple name in lower camel case.
     */
    public ProviderFactory accessCodeViewModelProvider;
    public ProviderFactory allFiltersViewModelProvider;
    public ProviderFactory analysisViewModelProvider;
    /**
     * Named differently from its class: getHiltViewModelMap pairs it with the view model at the
     * root of the screens package, and the constructor gives it index 3.
     */
    public ProviderFactory appViewModelProvider;
    public ProviderFactory burgerMenuViewModelProvider;
    public ProviderFactory callViewModelProvider;
    public ProviderFactory categoryFilterViewModelProvider;
    public ProviderFactory chaptersViewModelProvider;
    public ProviderFactory companyFilterViewModelProvider;
    public ProviderFactory copilotViewModelProvider;
    public ProviderFactory createPlaylistViewModelProvider;
    public ProviderFactory detailsViewModelProvider;
    public ProviderFactory keywordsViewModelProvider;
    public ProviderFactory loginViewModelProvider;
    public ProviderFactory meetingViewModelProvider;
    public ProviderFactory notesViewModelProvider;
    public ProviderFactory participantViewModelProvider;
    public ProviderFactory pendingViewModelProvider;
    public ProviderFactory pinnedViewModelProvider;
    public ProviderFactory playerViewModelProvider;
    public ProviderFactory playlistViewModelProvider;
    public ProviderFactory profileViewModelProvider;
    public ProviderFactory purposeViewModelProvider;
    public ProviderFactory questionsViewModelProvider;
    public ProviderFactory schedulerViewModelProvider;
    public ProviderFactory scorecardViewModelProvider;
    public ProviderFactory searchViewModelProvider;
    public ProviderFactory shareViewModelProvider;
    public ProviderFactory snippetViewModelProvider;
    public ProviderFactory splashViewModelProvider;
    public ProviderFactory stageFilterViewModelProvider;
    public ProviderFactory teamFilterViewModelProvider;
    public ProviderFactory typeFilterViewModelProvider;
    public ProviderFactory uploadViewModelProvider;
    public ProviderFactory visibilityViewModelProvider;
    public ProviderFactory watchingViewModelProvider;

    /**
     * Leaves all 36 fields null. Each must be assigned before getHiltViewModelMap runs, because
     * ImmutableMap.Builder.put throws NullPointerException on a null value.
     */
    public ViewModelProviders() {
    }

    /**
     * Indexes run from 0 to 35 with no gaps or repeats, one per field in declaration order, and
     * the last argument is 1 throughout.
     */
    public ViewModelProviders(AppComponent singleton) {
        // The middle argument is the view model's branch in ProviderFactory's view model kind.
        this.accessCodeViewModelProvider = new ProviderFactory(singleton, 0, 1);
        // Example: allFiltersViewModelProvider is the second field, so it gets index 1 and is the
        // second entry in getHiltViewModelMap.
        this.allFiltersViewModelProvider = new ProviderFactory(singleton, 1, 1);
        this.analysisViewModelProvider = new ProviderFactory(singleton, 2, 1);
        this.appViewModelProvider = new ProviderFactory(singleton, 3, 1);
        this.burgerMenuViewModelProvider = new ProviderFactory(singleton, 4, 1);
        this.callViewModelProvider = new ProviderFactory(singleton, 5, 1);
        this.categoryFilterViewModelProvider = new ProviderFactory(singleton, 6, 1);
        this.chaptersViewModelProvider = new ProviderFactory(singleton, 7, 1);
        this.companyFilterViewModelProvider = new ProviderFactory(singleton, 8, 1);
        this.copilotViewModelProvider = new ProviderFactory(singleton, 9, 1);
        this.createPlaylistViewModelProvider = new ProviderFactory(singleton, 10, 1);
        this.detailsViewModelProvider = new ProviderFactory(singleton, 11, 1);
        this.keywordsViewModelProvider = new ProviderFactory(singleton, 12, 1);
        this.loginViewModelProvider = new ProviderFactory(singleton, 13, 1);
        this.meetingViewModelProvider = new ProviderFactory(singleton, 14, 1);
        this.notesViewModelProvider = new ProviderFactory(singleton, 15, 1);
        this.participantViewModelProvider = new ProviderFactory(singleton, 16, 1);
        this.pendingViewModelProvider = new ProviderFactory(singleton, 17, 1);
        this.pinnedViewModelProvider = new ProviderFactory(singleton, 18, 1);
        // Example: playerViewModelProvider is the twentieth field, so it gets index 19, and the
        // twentieth map entry pairs the player package's PlayerViewModel with it.
        this.playerViewModelProvider = new ProviderFactory(singleton, 19, 1);
        this.playlistViewModelProvider = new ProviderFactory(singleton, 20, 1);
        this.profileViewModelProvider = new ProviderFactory(singleton, 21, 1);
        this.purposeViewModelProvider = new ProviderFactory(singleton, 22, 1);
        this.questionsViewModelProvider = new ProviderFactory(singleton, 23, 1);
        this.schedulerViewModelProvider = new ProviderFactory(singleton, 24, 1);
        this.scorecardViewModelProvider = new ProviderFactory(singleton, 25, 1);
        this.searchViewModelProvider = new ProviderFactory(singleton, 26, 1);
        this.shareViewModelProvider = new ProviderFactory(singleton, 27, 1);
        this.snippetViewModelProvider = new ProviderFactory(singleton, 28, 1);
        this.splashViewModelProvider = new ProviderFactory(singleton, 29, 1);
        this.stageFilterViewModelProvider = new ProviderFactory(singleton, 30, 1);
        this.teamFilterViewModelProvider = new ProviderFactory(singleton, 31, 1);
        this.typeFilterViewModelProvider = new ProviderFactory(singleton, 32, 1);
        this.uploadViewModelProvider = new ProviderFactory(singleton, 33, 1);
        this.visibilityViewModelProvider = new ProviderFactory(singleton, 34, 1);
        // Index 35 closes the run. Adding a view model means a new field with index 36, a new map
        // entry below and a matching key in ViewModelComponent. Both size hints of 36 should also
        // be raised, though they are only hints and do not limit the map.
        this.watchingViewModelProvider = new ProviderFactory(singleton, 35, 1);
    }

    /**
     * View model class name -> provider, looked up by class through the lazy class key map.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on every call from the fields' current values, so reassigning a
        // public field after construction shows up on the next call. A name put twice makes build
        // throw IllegalArgumentException.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(36)
                .put("com.pritara.android.screens.meetings.code.AccessCodeViewModel", accessCodeViewModelProvider)
                .put("com.pritara.android.screens.meetings.filters.all.AllFiltersViewModel", allFiltersViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.analysis.AnalysisViewModel", analysisViewModelProvider)
                .put("com.pritara.android.screens.PritaraViewModel", appViewModelProvider)
                .put("com.pritara.android.screens.others.BurgerMenuViewModel", burgerMenuViewModelProvider)
                .put("com.pritara.android.screens.calls.CallViewModel", callViewModelProvider)
                .put("com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel", categoryFilterViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.chapters.ChaptersViewModel", chaptersViewModelProvider)
                .put("com.pritara.android.screens.meetings.filters.company.CompanyFilterViewModel", companyFilterViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.copilot.CopilotViewModel", copilotViewModelProvider)
                .put("com.pritara.android.screens.playlists.create.CreatePlaylistViewModel", createPlaylistViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.DetailsViewModel", detailsViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.keywords.KeywordsViewModel", keywordsViewModelProvider)
                .put("com.pritara.android.screens.login.LoginViewModel", loginViewModelProvider)
                .put("com.pritara.android.screens.meetings.MeetingViewModel", meetingViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.notes.NotesViewModel", notesViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.participants.ParticipantViewModel", participantViewModelProvider)
                .put("com.pritara.android.screens.meetings.upload.PendingViewModel", pendingViewModelProvider)
                .put("com.pritara.android.screens.meetings.pinned.PinnedViewModel", pinnedViewModelProvider)
                .put("com.pritara.android.screens.meetings.player.PlayerViewModel", playerViewModelProvider)
                .put("com.pritara.android.screens.playlists.PlaylistViewModel", playlistViewModelProvider)
                .put("com.pritara.android.screens.profile.ProfileViewModel", profileViewModelProvider)
                .put("com.pritara.android.screens.schedulers.purposes.PurposeViewModel", purposeViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.questions.QuestionsViewModel", questionsViewModelProvider)
                .put("com.pritara.android.screens.schedulers.SchedulerViewModel", schedulerViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.scorecard.ScorecardViewModel", scorecardViewModelProvider)
                .put("com.pritara.android.screens.searches.SearchViewModel", searchViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.share.ShareViewModel", shareViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.snippets.SnippetViewModel", snippetViewModelProvider)
                .put("com.pritara.android.screens.splash.SplashViewModel", splashViewModelProvider)
                .put("com.pritara.android.screens.meetings.filters.stages.StageFilterViewModel", stageFilterViewModelProvider)
                .put("com.pritara.android.screens.meetings.filters.team.TeamFilterViewModel", teamFilterViewModelProvider)
                .put("com.pritara.android.screens.meetings.filters.type.TypeFilterViewModel", typeFilterViewModelProvider)
                .put("com.pritara.android.screens.meetings.upload.UploadViewModel", uploadViewModelProvider)
                .put("com.pritara.android.screens.meetings.details.visibility.VisibilityViewModel", visibilityViewModelProvider)
                .put("com.pritara.android.screens.meetings.watching.WatchingViewModel", watchingViewModelProvider)
                .build());
    }

    /**
     * No view model is built with assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // ImmutableMap.of() with no arguments gives an empty immutable map, so any attempt to add
        // to it throws UnsupportedOperationException.
        return ImmutableMap.of();
    }
}
