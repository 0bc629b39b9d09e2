/*
 * Fragment-level component: each build call on ViewModelComponent's fragment builder creates one,
 * passing in the application component and the activity component itself. It stores those two
 * references and nothing else. When Hilt asks for the default view model factory inputs, it asks
 * its parent activity component, so a fragment sees the same view model names as its activity.
 * Apart from that one method it declares nothing, although it implements a long list of fragment
 * entry point, injector and callback interfaces.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.fragments.ChildFragmentInjector;
import app.fragments.FragmentInjector;
import app.sheets.SheetInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;

import com.pritara.android.screens.PritaraFragmentInjector;
import com.pritara.android.screens.calls.CallsScreenMarker;
import com.pritara.android.screens.login.LoginFragmentComponent;
import com.pritara.android.screens.login.LoginFragmentComponentBuilder;
import com.pritara.android.screens.meetings.player.PlayerSettings;
import com.pritara.android.screens.meetings.code.InjectableComponent;
import com.pritara.android.screens.meetings.details.DetailsEntryPoint;
import com.pritara.android.screens.meetings.details.analysis.AnalysisComponent;
import com.pritara.android.screens.meetings.details.comment.CommentEntryPoint;
import com.pritara.android.screens.meetings.details.copilot.CopilotCallback;
import com.pritara.android.screens.meetings.details.copilot.CopilotHistoryEntryPoint;
import com.pritara.android.screens.meetings.details.copilot.CopilotListener;
import com.pritara.android.screens.meetings.details.copilot.CopilotMeetingEntryPoint;
import com.pritara.android.screens.meetings.details.copilot.CopilotUserPromptsEntryPoint;
import com.pritara.android.screens.meetings.details.keywords.KeywordsEntryPoint;
import com.pritara.android.screens.meetings.details.notes.NotesFragmentEntryPoint;
import com.pritara.android.screens.meetings.details.participants.ParticipantFragmentEntryPoint;
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragmentEntryPoint;
import com.pritara.android.screens.meetings.details.participants.add.ManualParticipantFragmentEntryPoint;
import com.pritara.android.screens.meetings.details.questions.QuestionsFragmentEntryPoint;
import com.pritara.android.screens.meetings.details.share.AdvancedShareEntryPoint;
import com.pritara.android.screens.meetings.details.share.InviteEntryPoint;
import com.pritara.android.screens.meetings.details.snippets.CreateSnippetEntryPoint;
import com.pritara.android.screens.meetings.details.snippets.SnippetsEntryPoint;
import com.pritara.android.screens.meetings.details.transcript.TranscriptComponentOwner;
import com.pritara.android.screens.meetings.details.transcript.TranscriptEntryPoint;
import com.pritara.android.screens.meetings.details.types.TypeGeneratedComponent;
import com.pritara.android.screens.meetings.details.visibility.VisibilityComponentOwner;
import com.pritara.android.screens.meetings.details.visibility.VisibilityHiltComponent;
import com.pritara.android.screens.meetings.filters.all.AllFiltersCallback;
import com.pritara.android.screens.meetings.filters.all.ChooseFilterEntryPoint;
import com.pritara.android.screens.meetings.filters.all.DateFilterEntryPoint;
import com.pritara.android.screens.meetings.filters.all.FilterDialogEntryPoint;
import com.pritara.android.screens.meetings.filters.all.FilterEntryPoint;
import com.pritara.android.screens.meetings.filters.all.FilterListEntryPoint;
import com.pritara.android.screens.meetings.filters.all.SelectableItem;
import com.pritara.android.screens.meetings.filters.categories.CategoryFilterEntryPoint;
import com.pritara.android.screens.meetings.filters.company.CompanyFilterEntryPoint;
import com.pritara.android.screens.meetings.filters.stages.StageFilterEntryPoint;
import com.pritara.android.screens.meetings.filters.team.TeamFilterEntryPoint;
import com.pritara.android.screens.meetings.filters.type.TypeFilterEntryPoint;
import com.pritara.android.screens.meetings.offline.OfflineFragmentEntryPoint;
import com.pritara.android.screens.meetings.player.PlayerEntryPoint;
import com.pritara.android.screens.meetings.player.PlayerEvents;
import com.pritara.android.screens.meetings.player.PlayerHost;
import com.pritara.android.screens.meetings.record.RecordingContract;
import com.pritara.android.screens.meetings.upload.PendingFragmentEntryPoint;
import com.pritara.android.screens.meetings.upload.UploadFragmentEntryPoint;
import com.pritara.android.screens.meetings.watching.WatchingFragmentEntryPoint;
import com.pritara.android.screens.others.ScreenEntryPoint;
import com.pritara.android.screens.playlists.PlaylistEventSink;
import com.pritara.android.screens.playlists.PlaylistFragmentEntryPoint;
import com.pritara.android.screens.playlists.PlaylistNavigator;
import com.pritara.android.screens.playlists.add.to.AddToCallbacks;
import com.pritara.android.screens.playlists.add.to.AddToSelectionListener;
import com.pritara.android.screens.playlists.create.CreatePlaylistFragmentComponent;
import com.pritara.android.screens.profile.ProfileComponent;
import com.pritara.android.screens.searches.SearchPritaraComponent;
import com.pritara.android.screens.searches.SearchComponent;
import com.pritara.android.screens.searches.SearchFragmentComponent;
import com.pritara.android.screens.splash.SplashFragmentInjector;

/**
 * Two distinct DateFilterEntryPoint interfaces are implemented: the imported one from filters.all
 * and a fully qualified one from filters.date. In the same way, SchedulerComponent comes from both
 * schedulers and schedulers.create. Spelling one of each pair out in full is what lets same-named
 * types from different packages appear in one list, so keep that spelling when editing the list.
 */
public final class MainComponent implements dagger.hilt.android.components.FragmentComponent,
        PritaraFragmentInjector,
        FragmentInjector,
        ChildFragmentInjector,
        CallsScreenMarker,
        LoginFragmentComponent,
        LoginFragmentComponentBuilder,
        PlayerSettings,
        InjectableComponent,
        DetailsEntryPoint,
        AnalysisComponent,
        com.pritara.android.screens.meetings.details.chapters.ChaptersComponent,
        CommentEntryPoint,
        CopilotListener,
        CopilotCallback,
        CopilotHistoryEntryPoint,
        CopilotMeetingEntryPoint,
        CopilotUserPromptsEntryPoint,
        KeywordsEntryPoint,
        NotesFragmentEntryPoint,
        ParticipantFragmentEntryPoint,
        AddParticipantFragmentEntryPoint,
        ManualParticipantFragmentEntryPoint,
        QuestionsFragmentEntryPoint,
        com.pritara.android.screens.meetings.details.scorecard.ScorecardComponent,
        com.pritara.android.screens.meetings.details.scorecard.ScoreRowBinding,
        AdvancedShareEntryPoint,
        InviteEntryPoint,
        CreateSnippetEntryPoint,
        SnippetsEntryPoint,
        TranscriptEntryPoint,
        TranscriptComponentOwner,
        TypeGeneratedComponent,
        SheetInjector,
        VisibilityComponentOwner,
        VisibilityHiltComponent,
        AllFiltersCallback,
        FilterEntryPoint,
        ChooseFilterEntryPoint,
        FilterDialogEntryPoint,
        SelectableItem,
        FilterListEntryPoint,
        DateFilterEntryPoint,
        CategoryFilterEntryPoint,
        CompanyFilterEntryPoint,
        com.pritara.android.screens.meetings.filters.date.DateFilterEntryPoint,
        StageFilterEntryPoint,
        TeamFilterEntryPoint,
        TypeFilterEntryPoint,
        OfflineFragmentEntryPoint,
        PlayerEvents,
        PlayerHost,
        PlayerEntryPoint,
        RecordingContract,
        PendingFragmentEntryPoint,
        UploadFragmentEntryPoint,
        WatchingFragmentEntryPoint,
        com.pritara.android.screens.meetings.MeetingComponentEntryPoint,
        ScreenEntryPoint,
        PlaylistNavigator,
        PlaylistEventSink,
        PlaylistFragmentEntryPoint,
        AddToCallbacks,
        AddToSelectionListener,
        CreatePlaylistFragmentComponent,
        ProfileComponent,
        com.pritara.android.screens.schedulers.SchedulerFragmentComponent,
        com.pritara.android.screens.schedulers.SchedulerComponent,
        com.pritara.android.screens.schedulers.create.SchedulerComponent,
        com.pritara.android.screens.schedulers.purposes.PurposeComponent,
        SearchPritaraComponent,
        SearchFragmentComponent,
        SearchComponent,
        SplashFragmentInjector,
        FragmentEntryPoint,
        GeneratedComponent {
    // Application component received from the parent ViewModelComponent and kept as is; this class
    // stores it but does not read it.
    public final AppComponent singleton;
    // Parent activity component. getHiltInternalFactoryFactory calls it with no null check, so a
    // MainComponent built with null here throws NullPointerException on that call.
    public final ViewModelComponent viewModel;

    // No Fragment is passed in, because the builder's fragment call discards its argument. Two
    // fragments of one activity therefore get components holding the same two references.
    public MainComponent(AppComponent singleton, ViewModelComponent viewModel) {
        this.singleton = singleton;
        this.viewModel = viewModel;
    }

    /**
     * Fragments share their activity's view model keys and builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Returns whatever the parent builds. ViewModelComponent creates a fresh map,
        // ViewModelCBuilder and factory on every call, so repeated calls here return distinct
        // objects with equal key sets, and neither component caches anything.
        return viewModel.getHiltInternalFactoryFactory();
    }
}
