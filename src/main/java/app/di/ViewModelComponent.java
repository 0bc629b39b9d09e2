/*
 * Activity-level component built by ServiceComponent's activity builder; it holds the application
 * component and its retained parent. On request it produces Hilt's default view model factory
 * inputs: a set of 36 view model class names paired with a ViewModelCBuilder over those two
 * parents. It also creates a MainComponent for each fragment, and that component's factory request
 * comes back to this class, so the activity and its fragments see the same names. All fields are
 * final and set in the constructor.
 */
package app.di;

import app.di.ViewModelCBuilder;
import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponent extends ComponentBase {
    /**
     * Application component, handed on unchanged to each ViewModelCBuilder and MainComponent
     * created here.
     */
    public final AppComponent singleton;
    public final ViewModelComponent self;
    /**
     * Retained parent, given to every ViewModelCBuilder together with singleton.
     */
    public final ServiceComponent scope;

    /**
     * Stores both arguments without null checks; ServiceComponent passes its own application
     * component and itself.
     */
    public ViewModelComponent(AppComponent singleton, ServiceComponent scope) {
        this.self = this;
        this.singleton = singleton;
        this.scope = scope;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The size hint of 36 equals the number of puts below. build throws
        // IllegalArgumentException if the same name is put twice, so a repeated line fails on the
        // first call rather than at compile time.
        ImmutableMap.Builder<String, Boolean> mapBuilder = ImmutableMap.builderWithExpectedSize(36);
        // The names and their order mirror the 36 keys of getHiltViewModelMap in
        // ViewModelProviders, so a view model added or removed there needs the same change here.
        // Every value is TRUE, so entries differ only by key.
        mapBuilder.put("com.pritara.android.screens.meetings.code.AccessCodeViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.filters.all.AllFiltersViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.analysis.AnalysisViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.PritaraViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.others.BurgerMenuViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.calls.CallViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.chapters.ChaptersViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.filters.company.CompanyFilterViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.copilot.CopilotViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.playlists.create.CreatePlaylistViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.DetailsViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.keywords.KeywordsViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.login.LoginViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.MeetingViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.notes.NotesViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.participants.ParticipantViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.upload.PendingViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.pinned.PinnedViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.player.PlayerViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.playlists.PlaylistViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.profile.ProfileViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.schedulers.purposes.PurposeViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.questions.QuestionsViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.schedulers.SchedulerViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.scorecard.ScorecardViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.searches.SearchViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.share.ShareViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.snippets.SnippetViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.splash.SplashViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.filters.stages.StageFilterViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.filters.team.TeamFilterViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.filters.type.TypeFilterViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.upload.UploadViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.details.visibility.VisibilityViewModel", Boolean.TRUE);
        mapBuilder.put("com.pritara.android.screens.meetings.watching.WatchingViewModel", Boolean.TRUE);
        // LazyClassKeyMap lets this string-keyed map be queried with Class objects, which are
        // matched by class name, so the classes named above need not be referenced as literals.
        Map<Class<?>, Boolean> mapCreator = LazyClassKeyMap.of(mapBuilder.build());

        // Each call builds a new ViewModelCBuilder from the same singleton and scope.
        ViewModelCBuilder requestManagerRetriever = new ViewModelCBuilder(this.singleton, this.scope);
        // The map, builder and factory are all new on each call and nothing is cached, so a caller
        // that needs one instance must hold on to it.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapCreator, requestManagerRetriever);
    }

    /**
     * Each fragment of this activity gets its own MainComponent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored and this builder returned, so nothing about the fragment
                // reaches the MainComponent.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // ViewModelComponent.this, not the anonymous builder, becomes the fragment
                // component's parent, and the fragment component later asks it for the factory
                // inputs.
                return new MainComponent(singleton, ViewModelComponent.this);
            }
        };
    }
}
