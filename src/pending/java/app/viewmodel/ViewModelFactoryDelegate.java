/*
 * Builds view model instances for a requested class, with the behaviour picked by the kind number
 * given at construction. Kind 0 expects a FontRequestHolder. Its component feeds a set of
 * providers keyed by view model class name. The branch then takes either a provider or an assisted
 * creation callback from the extras and ties the new instance to a fresh CloseableRegistry. Any
 * other kind expects a RecordingInfoListener, pulls its component through an entry point and
 * returns a ViewModelProviderFactory that wraps the extras. ViewModelFactoryRouter creates the
 * kind 0 instance, and this class reads the router's static key.
 */
package app.viewmodel;

import app.base.Holder;
import app.callbacks.AssistedViewModelCreator;
import app.common.FontRequestHolder;
import app.compat.BuildVersion;
import app.di.AppComponent;
import app.di.ProviderFactory;
import app.di.ServiceComponent;
import app.di.ViewModelProviders;
import app.entry.ViewModelEntryPoint;
import app.entry.ViewModelProviderFactory;
import app.extras.ViewModelExtras;
import app.keyevent.RecordingInfoListener;
import app.lifecycle.ViewModelCloseables;

import androidx.lifecycle.o_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.s0_2;

import com.google.common.collect.ImmutableMap;

import java.io.Closeable;

import javax.inject.Provider;

public final class ViewModelFactoryDelegate implements s0_2 {
    /**
     * Selects the branch in c: 0 runs the provider-map lookup, and any other value builds a
     * ViewModelProviderFactory.
     */
    public final int kind;
    /**
     * Cast inside c according to kind, so its runtime type must match: a FontRequestHolder for 0,
     * a RecordingInfoListener otherwise, or c throws ClassCastException.
     */
    public final Object hiltInternalFactory;

    /**
     * Stores both arguments without checks; a mismatched pair only fails once c runs.
     */
    public ViewModelFactoryDelegate(Object holder, int i) {
        this.kind = i;
        this.hiltInternalFactory = holder;
    }

    /**
     * Each kind 0 call builds a fresh provider set, entry point and map, so nothing is kept
     * between requests.
     */
    @Override
    public final q0_2 c(Class modelClass, ViewModelExtras extras) {
        switch (this.kind) {
            case 0:
                {
                    // One new registry per created view model; its closeAll becomes the closeable
                    // attached to that instance near the end of this branch.
                    CloseableRegistry registry = new CloseableRegistry();
                    FontRequestHolder holder = (FontRequestHolder) this.hiltInternalFactory;
                    o_2.b(extras);
                    AppComponent component = (AppComponent) holder.component;
                    // Every ProviderFactory gets the same component, a distinct index from 0 to 35
                    // and the constant 1. The index order matches the order of the 36 map entries
                    // that follow, so adding a view model means adding a field, an index and a map
                    // entry together.
                    ViewModelProviders providers = new ViewModelProviders();
                    providers.accessCodeViewModelProvider = new ProviderFactory(component, 0, 1);
                    providers.allFiltersViewModelProvider = new ProviderFactory(component, 1, 1);
                    providers.analysisViewModelProvider = new ProviderFactory(component, 2, 1);
                    providers.appViewModelProvider = new ProviderFactory(component, 3, 1);
                    providers.burgerMenuViewModelProvider = new ProviderFactory(component, 4, 1);
                    providers.callViewModelProvider = new ProviderFactory(component, 5, 1);
                    providers.categoryFilterViewModelProvider = new ProviderFactory(component, 6, 1);
                    providers.chaptersViewModelProvider = new ProviderFactory(component, 7, 1);
                    providers.companyFilterViewModelProvider = new ProviderFactory(component, 8, 1);
                    providers.copilotViewModelProvider = new ProviderFactory(component, 9, 1);
                    providers.createPlaylistViewModelProvider = new ProviderFactory(component, 10, 1);
                    providers.detailsViewModelProvider = new ProviderFactory(component, 11, 1);
                    providers.keywordsViewModelProvider = new ProviderFactory(component, 12, 1);
                    providers.loginViewModelProvider = new ProviderFactory(component, 13, 1);
                    providers.meetingViewModelProvider = new ProviderFactory(component, 14, 1);
                    providers.notesViewModelProvider = new ProviderFactory(component, 15, 1);
                    providers.participantViewModelProvider = new ProviderFactory(component, 16, 1);
                    providers.pendingViewModelProvider = new ProviderFactory(component, 17, 1);
                    providers.pinnedViewModelProvider = new ProviderFactory(component, 18, 1);
                    providers.playerViewModelProvider = new ProviderFactory(component, 19, 1);
                    providers.playlistViewModelProvider = new ProviderFactory(component, 20, 1);
                    providers.profileViewModelProvider = new ProviderFactory(component, 21, 1);
                    providers.purposeViewModelProvider = new ProviderFactory(component, 22, 1);
                    providers.questionsViewModelProvider = new ProviderFactory(component, 23, 1);
                    providers.schedulerViewModelProvider = new ProviderFactory(component, 24, 1);
                    providers.scorecardViewModelProvider = new ProviderFactory(component, 25, 1);
                    providers.searchViewModelProvider = new ProviderFactory(component, 26, 1);
                    providers.shareViewModelProvider = new ProviderFactory(component, 27, 1);
                    providers.snippetViewModelProvider = new ProviderFactory(component, 28, 1);
                    providers.splashViewModelProvider = new ProviderFactory(component, 29, 1);
                    providers.stageFilterViewModelProvider = new ProviderFactory(component, 30, 1);
                    providers.teamFilterViewModelProvider = new ProviderFactory(component, 31, 1);
                    providers.typeFilterViewModelProvider = new ProviderFactory(component, 32, 1);
                    providers.uploadViewModelProvider = new ProviderFactory(component, 33, 1);
                    providers.visibilityViewModelProvider = new ProviderFactory(component, 34, 1);
                    providers.watchingViewModelProvider = new ProviderFactory(component, 35, 1);
                    // The filled providers object goes through getEntryPoint and is cast back to
                    // ViewModelProviders, and the map reads its fields from that result. The map
                    // is then queried with modelClass.getName(). A class missing from the 36 keys
                    // gives a null provider, which is rejected further down. For example, a
                    // request for the LoginViewModel class resolves to the provider built with
                    // index 13.
                    ViewModelProviders entryPoint = (ViewModelProviders) (AdapterTask) BuildVersion.getEntryPoint(AdapterTask.class, providers);
                    // View model class name -> provider
                    Provider viewModelProvider = (Provider) ImmutableMap.builderWithExpectedSize(36)
                            .put("com.pritara.android.screens.meetings.code.AccessCodeViewModel", entryPoint.accessCodeViewModelProvider)
                            .put("com.pritara.android.screens.meetings.filters.all.AllFiltersViewModel", entryPoint.allFiltersViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.analysis.AnalysisViewModel", entryPoint.analysisViewModelProvider)
                            .put("com.pritara.android.screens.PritaraViewModel", entryPoint.appViewModelProvider)
                            .put("com.pritara.android.screens.others.BurgerMenuViewModel", entryPoint.burgerMenuViewModelProvider)
                            .put("com.pritara.android.screens.calls.CallViewModel", entryPoint.callViewModelProvider)
                            .put("com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel", entryPoint.categoryFilterViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.chapters.ChaptersViewModel", entryPoint.chaptersViewModelProvider)
                            .put("com.pritara.android.screens.meetings.filters.company.CompanyFilterViewModel", entryPoint.companyFilterViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.copilot.CopilotViewModel", entryPoint.copilotViewModelProvider)
                            .put("com.pritara.android.screens.playlists.create.CreatePlaylistViewModel", entryPoint.createPlaylistViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.DetailsViewModel", entryPoint.detailsViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.keywords.KeywordsViewModel", entryPoint.keywordsViewModelProvider)
                            .put("com.pritara.android.screens.login.LoginViewModel", entryPoint.loginViewModelProvider)
                            .put("com.pritara.android.screens.meetings.MeetingViewModel", entryPoint.meetingViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.notes.NotesViewModel", entryPoint.notesViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.participants.ParticipantViewModel", entryPoint.participantViewModelProvider)
                            .put("com.pritara.android.screens.meetings.upload.PendingViewModel", entryPoint.pendingViewModelProvider)
                            .put("com.pritara.android.screens.meetings.pinned.PinnedViewModel", entryPoint.pinnedViewModelProvider)
                            .put("com.pritara.android.screens.meetings.player.PlayerViewModel", entryPoint.playerViewModelProvider)
                            .put("com.pritara.android.screens.playlists.PlaylistViewModel", entryPoint.playlistViewModelProvider)
                            .put("com.pritara.android.screens.profile.ProfileViewModel", entryPoint.profileViewModelProvider)
                            .put("com.pritara.android.screens.schedulers.purposes.PurposeViewModel", entryPoint.purposeViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.questions.QuestionsViewModel", entryPoint.questionsViewModelProvider)
                            .put("com.pritara.android.screens.schedulers.SchedulerViewModel", entryPoint.schedulerViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.scorecard.ScorecardViewModel", entryPoint.scorecardViewModelProvider)
                            .put("com.pritara.android.screens.searches.SearchViewModel", entryPoint.searchViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.share.ShareViewModel", entryPoint.shareViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.snippets.SnippetViewModel", entryPoint.snippetViewModelProvider)
                            .put("com.pritara.android.screens.splash.SplashViewModel", entryPoint.splashViewModelProvider)
                            .put("com.pritara.android.screens.meetings.filters.stages.StageFilterViewModel", entryPoint.stageFilterViewModelProvider)
                            .put("com.pritara.android.screens.meetings.filters.team.TeamFilterViewModel", entryPoint.teamFilterViewModelProvider)
                            .put("com.pritara.android.screens.meetings.filters.type.TypeFilterViewModel", entryPoint.typeFilterViewModelProvider)
                            .put("com.pritara.android.screens.meetings.upload.UploadViewModel", entryPoint.uploadViewModelProvider)
                            .put("com.pritara.android.screens.meetings.details.visibility.VisibilityViewModel", entryPoint.visibilityViewModelProvider)
                            .put("com.pritara.android.screens.meetings.watching.WatchingViewModel", entryPoint.watchingViewModelProvider).a()
                            .get(modelClass.getName());
                    // Same static key that ViewModelFactoryRouter declares; the creation callback,
                    // if one was supplied, is stored under it in extras.map, and its absence gives
                    // null.
                    androidx.work.impl.model.f_2 key = ViewModelFactoryRouter.key;
                    AssistedViewModelCreator assistedCreator = (AssistedViewModelCreator) extras.map.get(key);
                    ((ViewModelProviders) (AdapterTask) BuildVersion.getEntryPoint(AdapterTask.class, providers)).getClass();
                    // The assisted factory is looked up by the Class object itself, while the
                    // provider lookup above uses the class name.
                    Object assistedFactory = ImmutableMap.of().get(modelClass);
                    q0_2 viewModel;
                    // Without an assisted factory, a creation callback is an error and a provider
                    // must exist; the instance then comes from that provider's get.
                    if (assistedFactory == null) {
                        if (assistedCreator != null) {
                            String s = "Found creation callback but class " + modelClass.getName()
                                    + " does not have an assisted factory specified in @HiltViewModel.";
                            throw new IllegalStateException(s);
                        }
                        // Reached when the class name is not among the map keys, which the
                        // router's containsKey check does not rule out.
                        if (viewModelProvider == null) {
                            String s = "Expected the @HiltViewModel-annotated class " + modelClass.getName()
                                    + " to be available in the multi-binding of @HiltViewModelMap but none was found.";
                            throw new IllegalStateException(s);
                        }
                        viewModel = (q0_2) viewModelProvider.get();
                    } else {
                        // With an assisted factory, the class must not also have a plain provider;
                        // this conflict is raised as AssertionError rather than
                        // IllegalStateException.
                        if (viewModelProvider != null) {
                            String s = "Found the @HiltViewModel-annotated class " + modelClass.getName()
                                    + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.";
                            throw new AssertionError(s);
                        }
                        // The callback from the extras is required on this path and is invoked
                        // with the assisted factory to produce the instance.
                        if (assistedCreator == null) {
                            String s = "Found @HiltViewModel-annotated class " + modelClass.getName()
                                    + " using @AssistedInject but no creation callback was provided in CreationExtras.";
                            throw new IllegalStateException(s);
                        }
                        viewModel = (q0_2) assistedCreator.invoke(assistedFactory);
                    }
                    // Notify the registry once the view model is cleared
                    Closeable closeable = registry::closeAll;
                    // This field may be null, in which case the closeable is never registered and
                    // the registry is not reached through this instance.
                    ViewModelCloseables viewModelCloseables = viewModel.a_3;
                    if (viewModelCloseables != null) {
                        // A holder already marked cleared gets the new closeable closed at once
                        // instead of having it added to its set.
                        if (viewModelCloseables.cleared) {
                            ViewModelCloseables.close(closeable);
                        } else {
                            // The add is made while holding the holder's lock object, so it does
                            // not interleave with other code that synchronizes on the same lock.
                            synchronized (viewModelCloseables.lock) {
                                viewModelCloseables.closeables.add(closeable);
                            }
                        }
                    }
                    // The instance is returned after the registration step, whichever branch
                    // created it.
                    return viewModel;
                }
            // Every kind other than 0 lands here.
            default:
                {
                    // The extras become the holder's target, so ViewModelProviderFactory receives
                    // them together with the service component.
                    Holder holder2 = new Holder(6, false);
                    holder2.target = extras;
                    // The entry point is obtained from hiltInternalFactory as a
                    // RecordingInfoListener and its component is taken; a hiltInternalFactory of
                    // another type fails the cast here.
                    AppComponent component = ((AppComponent) (ViewModelEntryPoint) android.support.v4.media.session.b_2.N((RecordingInfoListener) this.hiltInternalFactory, ViewModelEntryPoint.class)).component;
                    ServiceComponent service = new ServiceComponent(component);
                    // Returns a new ViewModelProviderFactory built from the service component and
                    // the extras holder.
                    return new ViewModelProviderFactory(service, holder2);
                }
        }
    }
}
