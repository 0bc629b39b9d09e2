/*
 * Builds the app's shared services and its screen view models on demand. kind 0 picks among 23
 * service branches (components 0 to 22), and any other kind picks among 36 view-model branches
 * (components 0 to 35), with AssertionError for a number that has no branch. Dependencies come
 * from providers held by the AppComponent in index, and the context from its
 * applicationContextModule. Several branches configure a builder by assigning its fields one after
 * another and only then pass it on to produce the object, so those steps must stay in order.
 * Nothing is cached, and the result is cast to T without a runtime check.
 */
package app.di

import analytics2.AnalyticsEvents
import analytics2.SegmentEventSender
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import app.base.Holder
import app.binding.FragmentTranscriptSearchBinding
import app.core.AppDispatchers
import app.core.DatabaseCallback
import app.core.HeaderInterceptor
import app.crashlytics.CrashlyticsReporter
import app.database.Migrations
import app.datastore.DataStore
import app.futures.MediaCallbackAdapter
import app.media.EventDispatcher
import app.network.AppInterceptor
import app.preferences.PreferenceStore
import app.worker.TaskRunner
import com.amplitude.android.AutocaptureOption
import com.amplitude.common.Logger
import com.pritara.android.R
import com.pritara.android.domains.databases.AppDatabase
import com.pritara.android.domains.repositories.PritaraRepository
import com.pritara.android.domains.services.PritaraApi
import com.pritara.android.domains.services.ThirdPartyApi
import com.pritara.android.domains.sources.LocalSource
import com.pritara.android.domains.sources.UploadSource
import com.pritara.android.logger.PritaraLogger
import com.pritara.android.screens.PritaraViewModel
import com.pritara.android.screens.calls.CallViewModel
import com.pritara.android.screens.login.LoginViewModel
import com.pritara.android.screens.meetings.MeetingViewModel
import com.pritara.android.screens.meetings.code.AccessCodeViewModel
import com.pritara.android.screens.meetings.details.DetailsViewModel
import com.pritara.android.screens.meetings.details.analysis.AnalysisViewModel
import com.pritara.android.screens.meetings.details.chapters.ChaptersViewModel
import com.pritara.android.screens.meetings.details.copilot.CopilotViewModel
import com.pritara.android.screens.meetings.details.keywords.KeywordsViewModel
import com.pritara.android.screens.meetings.details.notes.NotesViewModel
import com.pritara.android.screens.meetings.details.participants.ParticipantViewModel
import com.pritara.android.screens.meetings.details.questions.QuestionsViewModel
import com.pritara.android.screens.meetings.details.scorecard.ScorecardViewModel
import com.pritara.android.screens.meetings.details.share.ShareViewModel
import com.pritara.android.screens.meetings.details.snippets.SnippetViewModel
import com.pritara.android.screens.meetings.details.visibility.VisibilityViewModel
import com.pritara.android.screens.meetings.filters.all.AllFiltersViewModel
import com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel
import com.pritara.android.screens.meetings.filters.company.CompanyFilterViewModel
import com.pritara.android.screens.meetings.filters.stages.StageFilterViewModel
import com.pritara.android.screens.meetings.filters.team.TeamFilterViewModel
import com.pritara.android.screens.meetings.filters.type.TypeFilterViewModel
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import com.pritara.android.screens.meetings.pinned.PinnedViewModel
import com.pritara.android.screens.meetings.player.PlayerViewModel
import com.pritara.android.screens.meetings.upload.PendingManager
import com.pritara.android.screens.meetings.upload.PendingViewModel
import com.pritara.android.screens.meetings.upload.UploadViewModel
import com.pritara.android.screens.meetings.watching.WatchingViewModel
import com.pritara.android.screens.others.BurgerMenuViewModel
import com.pritara.android.screens.playlists.PlaylistViewModel
import com.pritara.android.screens.playlists.create.CreatePlaylistViewModel
import com.pritara.android.screens.profile.ProfileViewModel
import com.pritara.android.screens.schedulers.SchedulerViewModel
import com.pritara.android.screens.schedulers.purposes.PurposeViewModel
import com.pritara.android.screens.searches.SearchViewModel
import com.pritara.android.screens.splash.SplashViewModel
import com.google.gson.Gson
import com.segment.analytics.kotlin.core.Settings
import com.squareup.moshi.B_2
import dagger.internal.Provider
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.V_2
import kotlinx.coroutines.z
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Switching provider: [kind] 0 builds the singleton bindings, any other kind builds view models;
 * [component] selects the binding inside that group.
 */
class ProviderFactory<T>(
    @JvmField val index: AppComponent,
    @JvmField val component: Int,
    @JvmField val kind: Int,
) : Provider<T> {

    /**
     * Every call runs its branch again. Branch 4 adds another JVM shutdown hook and creates three
     * new executors on each run, and branch 17 creates a new seven-thread pool. Repeated calls on
     * one provider therefore multiply threads and hooks, so these branches should be reached
     * through a provider that calls get() once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Only kind 0 selects the service group; 1, 2 or any other value goes to the view models.
        when (kind) {
            0 -> {
                val result: Any = when (component) {
                    0 -> {
                        // The cast requires crashlyticsProvider to return a CrashlyticsReporter,
                        // the type branch 1 builds. Any other type fails here with
                        // ClassCastException.
                        val crashlytics = index.crashlyticsProvider.get() as CrashlyticsReporter
                        val dispatcher = AppDispatchers.background()
                        PritaraLogger(crashlytics, dispatcher)
                    }
                    1 -> CrashlyticsReporter()
                    2 -> ClickTarget(this)
                    3 -> {
                        val amplitude = index.amplitudeProvider.get() as com.amplitude.android.b_2
                        val context = index.applicationContextModule.provideContext()
                        val settings = Settings()
                        // The write key is looked up by a raw numeric resource id. That id is tied
                        // to the resource table it was generated with, so regenerated resources
                        // can make this lookup return another string or throw
                        // Resources.NotFoundException.
                        val writeKey = context.getString(2131887168)
                        val segmentConfiguration =
                            com.segment.analytics.kotlin.core.f_2(writeKey, context, emptyList(), settings)
                        val segment = com.segment.analytics.kotlin.core.c_2(segmentConfiguration)
                        SegmentEventSender(amplitude, segment)
                    }
                    4 -> {
                        val context = index.applicationContextModule.provideContext()
                        val apiKey = context.getString(2131886136)
                        // The options are added to a LinkedHashSet, so adding one twice keeps a
                        // single entry. Their insertion order differs from the declarations above,
                        // but a membership test such as the contains check below does not depend
                        // on order.
                        val localSet = LinkedHashSet<AutocaptureOption>()
                        val sessions = AutocaptureOption.SESSIONS
                        val appLifecycles = AutocaptureOption.APP_LIFECYCLES
                        val deepLinks = AutocaptureOption.DEEP_LINKS
                        val screenViews = AutocaptureOption.SCREEN_VIEWS
                        val elementInteractions = AutocaptureOption.ELEMENT_INTERACTIONS
                        localSet.add(sessions)
                        localSet.add(deepLinks)
                        localSet.add(screenViews)
                        localSet.add(appLifecycles)
                        localSet.add(elementInteractions)
                        val autocapture = kotlin.collections.t_2.o1(localSet)
                        val config = com.amplitude.android.c_2(apiKey, context, autocapture)
                        val state = FragmentTranscriptSearchBinding(14)
                        val scope = z.a(z.c())
                        // The three executors behave differently. The cached pool starts a new
                        // thread whenever all of its threads are busy and retires threads idle for
                        // 60 seconds. Each single-thread executor runs its tasks one at a time in
                        // submission order, so tasks given to one of them never overlap. Nothing
                        // in this branch shuts any of them down.
                        val networkDispatcher = V_2(Executors.newCachedThreadPool())
                        val storageDispatcher = V_2(Executors.newSingleThreadExecutor())
                        val identityStorageDispatcher = V_2(Executors.newSingleThreadExecutor())

                        // Arguments are passed positionally, with the configuration, the state and
                        // scope built above, and then the three wrapped executors in that order.
                        // Swapping two of the wrapped executors would still compile, so their
                        // order has to be kept by hand.
                        val amplitude = com.amplitude.android.b_2(
                            config, state, scope, networkDispatcher, storageDispatcher, identityStorageDispatcher
                        )
                        // addShutdownHook accepts only a Thread that has not been started, so
                        // TaskRunner has to be a Thread. The JVM starts it only during an orderly
                        // shutdown, and adding it once shutdown has begun throws
                        // IllegalStateException.
                        Runtime.getRuntime().addShutdownHook(TaskRunner(amplitude, 1))

                        // Lifecycle callbacks are registered only when APP_LIFECYCLES is in the
                        // checked set. config.b must hold an Application; any other Context makes
                        // the cast throw ClassCastException before anything is registered.
                        if (config.s.contains(appLifecycles)) {
                            val application = config.b as Application
                            application.registerActivityLifecycleCallbacks(amplitude.p)
                        }
                        amplitude.k.d(Logger.LogMode.OFF)
                        amplitude
                    }
                    5 -> {
                        val pritaraApi = index.pritaraApiProvider.get() as PritaraApi
                        val thirdPartyApi = index.thirdPartyApiProvider.get() as ThirdPartyApi
                        UploadSource(pritaraApi, thirdPartyApi)
                    }
                    6 -> {
                        // httpCache() is called twice, once for the value stored on builder.l and
                        // once for HeaderInterceptor. Whether the two are one object is decided by
                        // that method.
                        val cache = index.httpCache()
                        val headerCache = index.httpCache()
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val headerInterceptor = HeaderInterceptor(preference, headerCache)
                        val builder = D6.K_2()
                        builder.l = cache
                        val minutes = TimeUnit.MINUTES
                        builder.b = Holder(2)
                        val dispatcher = A0.n_2(1)
                        dispatcher.N()
                        builder.a = dispatcher
                        val modern = D6.t_2.g
                        val connectionSpec = D6.s_2(modern)
                        // The connection spec is limited to TLS 1.2 and 1.3 before a() is called
                        // on it and its result is wrapped for the builder. Versions added after
                        // that call would not reach this client.
                        connectionSpec.f(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                        builder.a(com.segment.analytics.kotlin.core.t_2.E(connectionSpec.a()))
                        builder.i = false
                        val sentryListener = io.sentry.okhttp.b_2()
                        val timeZone = E6.e_2.a
                        builder.e = EventDispatcher(sentryListener, 1)
                        builder.j = false
                        val seconds = TimeUnit.SECONDS
                        // All four values are 30 with unit seconds. Branch 9 below sets the same
                        // four fields with unit minutes to 1, 45, 45 and 60, so its longest value
                        // is 3600 seconds against 30 here.
                        builder.y = E6.e_2.b(30L, seconds)
                        builder.z = E6.e_2.b(30L, seconds)
                        builder.A = E6.e_2.b(30L, seconds)
                        builder.x = E6.e_2.b(30L, seconds)
                        val loggingInterceptor = T6.b_2(MediaCallbackAdapter(16))
                        loggingInterceptor.d = HttpLoggingInterceptor.Level.NONE
                        // Three entries are appended to builder.c in a fixed order: the logging
                        // interceptor, then HeaderInterceptor, then the Sentry entry. Moving these
                        // lines changes their order in that list.
                        builder.c.add(loggingInterceptor)
                        builder.c.add(headerInterceptor)
                        builder.c.add(io.sentry.okhttp.c_2())
                        val okHttpClient = D6.L_2(builder)
                        val moshi = index.moshiProvider.get() as B_2
                        val asLenient = MoshiConverterFactory.create(moshi).asLenient()
                        val retrofit = Retrofit.Builder().client(okHttpClient)
                            .baseUrl("https://prod-api.vendor.example/").addConverterFactory(asLenient).build()
                        retrofit.create(PritaraApi::class.java)
                    }
                    7 -> {
                        val context = index.applicationContextModule.provideContext()
                        val sharedPreferences = context.getSharedPreferences(
                            context.getString(R.string.app_name) + "." + context.getString(2131886881), 0
                        )
                        PreferenceStore(sharedPreferences)
                    }
                    8 -> {
                        val builder = A3.d_2(4, false)
                        val adapterFactory = com.squareup.moshi.a_2(6)
                        // add(0, …) inserts the adapter factory at the front of builder.a, ahead
                        // of anything already in that list, rather than appending it at the end.
                        builder.a.add(0, adapterFactory)
                        B_2(builder)
                    }
                    9 -> {
                        val cache = index.httpCache()
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val builder = D6.K_2()
                        builder.l = cache
                        val timeUnit = TimeUnit.MINUTES
                        builder.b = Holder(2)
                        val dispatcher = A0.n_2(1)
                        dispatcher.N()
                        builder.a = dispatcher
                        val modern = D6.t_2.g
                        val connectionSpec = D6.s_2(modern)
                        connectionSpec.f(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                        builder.a(com.segment.analytics.kotlin.core.t_2.E(connectionSpec.a()))
                        builder.i = false
                        val sentryListener = io.sentry.okhttp.b_2()
                        val timeZone = E6.e_2.a
                        builder.e = EventDispatcher(sentryListener, 1)
                        builder.j = false
                        // Here the unit is minutes, so the four fields get 1, 45, 45 and 60
                        // minutes.
                        builder.y = E6.e_2.b(1L, timeUnit)
                        builder.z = E6.e_2.b(45L, timeUnit)
                        builder.A = E6.e_2.b(45L, timeUnit)
                        builder.x = E6.e_2.b(60L, timeUnit)
                        val loggingInterceptor = T6.b_2(T6.a_2.P)
                        loggingInterceptor.d = HttpLoggingInterceptor.Level.NONE
                        builder.c.add(loggingInterceptor)
                        // This client adds AppInterceptor, built on DataStore, where branch 6 adds
                        // HeaderInterceptor, and it logs through T6.a_2.P instead of
                        // MediaCallbackAdapter.
                        val dataStoreInterceptor = AppInterceptor(dataStore, 3)
                        builder.c.add(dataStoreInterceptor)
                        builder.c.add(io.sentry.okhttp.c_2())
                        val okHttpClient = D6.L_2(builder)
                        val moshi = index.moshiProvider.get() as B_2
                        val asLenient = MoshiConverterFactory.create(moshi).asLenient()
                        // This uses the same base URL as the PritaraApi client, but its client has a
                        // different interceptor set and much longer timeouts.
                        val retrofit = Retrofit.Builder().baseUrl("https://prod-api.vendor.example/")
                            .client(okHttpClient).addConverterFactory(asLenient).build()
                        retrofit.create(ThirdPartyApi::class.java)
                    }
                    10 -> DataStore()
                    11 -> {
                        val dispatcher = AppDispatchers.background()
                        val context = index.applicationContextModule.provideContext()
                        PendingManager(context, dispatcher)
                    }
                    12 -> {
                        val context = index.applicationContextModule.provideContext()
                        val playerBuilder = androidx.media3.exoplayer.m_2(context)
                        // Every assignment is preceded by the same check on !playerBuilder.t, and
                        // t is set to true just before the builder is passed on. A new setting
                        // must follow that pattern and sit above the line that sets t.
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.j = 2
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.n = 10000L
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.o = 10000L
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.t = true
                        // Branches 12 and 13 are identical line for line. Each call yields a
                        // separately built player with the same values, so a change meant for both
                        // must be made in both.
                        androidx.media3.exoplayer.t_2(playerBuilder)
                    }
                    13 -> {
                        val context = index.applicationContextModule.provideContext()
                        val playerBuilder = androidx.media3.exoplayer.m_2(context)
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.j = 2
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.n = 10000L
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.o = 10000L
                        A0.b_2.k(!playerBuilder.t)
                        playerBuilder.t = true
                        androidx.media3.exoplayer.t_2(playerBuilder)
                    }
                    14 -> {
                        val localSource = index.localSourceProvider.get() as LocalSource
                        val dispatcher = AppDispatchers.background()
                        // The cast requires downloadManagerProvider to return an N0.i, the type
                        // branch 17 builds; otherwise ClassCastException is thrown before
                        // OfflineDownloader is created.
                        val downloadManager = index.downloadManagerProvider.get() as N0.i
                        val context = index.applicationContextModule.provideContext()
                        OfflineDownloader(context, localSource, dispatcher, downloadManager)
                    }
                    15 -> {
                        val database = index.appDatabaseProvider.get() as AppDatabase
                        LocalSource(database)
                    }
                    16 -> {
                        val context = index.applicationContextModule.provideContext()
                        val name = context.getString(R.string.app_name).lowercase(Locale.ROOT)
                        val builder = kotlin.reflect.full.a_2.j(context, AppDatabase::class.java, name + ".db")
                        builder.p = false
                        builder.q = true
                        builder.d.add(DatabaseCallback())
                        // The six migrations are passed in one call, first to sixth. They are
                        // registered after DatabaseCallback has been added, and b() runs only
                        // after both. Its result is cast to AppDatabase and fails with
                        // ClassCastException for any other type.
                        builder.a(
                            Migrations.firstMigration,
                            Migrations.secondMigration,
                            Migrations.thirdMigration,
                            Migrations.fourthMigration,
                            Migrations.fifthMigration,
                            Migrations.sixthMigration
                        )
                        builder.b() as AppDatabase
                    }
                    17 -> {
                        val databaseProvider = index.exoDatabaseProvider.get() as B0.a_2
                        val context = index.applicationContextModule.provideContext()
                        val upstreamDataSource = index.upstreamDataSourceProvider.get() as D0.c_2
                        val cache = index.cacheProvider.get() as D0.a_2
                        val downloadManager = N0.i(
                            context, databaseProvider, cache, upstreamDataSource, Executors.newFixedThreadPool(7)
                        )
                        // Allow up to five parallel downloads
                        if (downloadManager.i != 5) {
                            downloadManager.i = 5
                            downloadManager.f++
                            downloadManager.c.obtainMessage(5, 5, 0).sendToTarget()
                        }
                        // Replace the requirements watcher when the requirements change
                        val requirements = O0.c_2(16)
                        // The watcher is replaced only when the new requirements differ from those
                        // stored on it. Unregistering needs watcher.g to be a registered receiver:
                        // a null makes the cast throw, and Context.unregisterReceiver throws
                        // IllegalArgumentException for a receiver that is not registered.
                        if (requirements != downloadManager.m.e) {
                            val watcher = downloadManager.m
                            val watcherContext = watcher.c as Context
                            val receiver = watcher.g as A0.C_2
                            watcherContext.unregisterReceiver(receiver)
                            watcher.g = null
                            // The network callback is unregistered only when the check on A0.S_2.a
                            // passes and watcher.h holds one.
                            // ConnectivityManager.unregisterNetworkCallback throws
                            // IllegalArgumentException for a callback it does not have registered.
                            if (A0.S_2.a >= 24 && watcher.h != null) {
                                val manager = watcherContext.getSystemService("connectivity") as ConnectivityManager
                                val networkCallback = watcher.h as O0.e_2
                                manager.unregisterNetworkCallback(networkCallback)
                                watcher.h = null
                            }
                            val managerContext = downloadManager.a
                            val listener = downloadManager.d
                            // The new watcher is built from the manager's own context and listener
                            // with the new requirements. b() is then called on it, and its result
                            // goes to the manager's b() together with the watcher, so the manager
                            // sees the new watcher before any later step.
                            downloadManager.m = O0.f_2(managerContext, listener, requirements)
                            val notMetRequirements = downloadManager.m.b()
                            downloadManager.b(downloadManager.m, notMetRequirements)
                        }
                        downloadManager
                    }
                    18 -> {
                        // Only the application context is passed, so whatever the provider keeps
                        // never holds a requesting activity. The file name and the trailing 1 are
                        // fixed literals.
                        val applicationContext = index.applicationContextModule.provideContext().applicationContext
                        B0.b_2(applicationContext, "exoplayer_internal.db", null, 1)
                    }
                    19 -> {
                        val cache = index.cacheProvider.get() as D0.a_2
                        val cacheSourceFactory = D0.c_2()
                        cacheSourceFactory.a = cache
                        cacheSourceFactory.c = true
                        cacheSourceFactory.e = 2
                        cacheSourceFactory
                    }
                    20 -> {
                        val databaseProvider = index.exoDatabaseProvider.get() as B0.a_2
                        val context = index.applicationContextModule.provideContext()
                        val externalFilesDir = context.getExternalFilesDir(null)
                        // getExternalFilesDir(null) returns null when shared storage is
                        // unavailable. The fallback to filesDir then puts the meetings folder
                        // somewhere else, where content stored earlier is not found.
                        val baseDir = externalFilesDir ?: context.filesDir
                        val meetingsDir = File(baseDir, "meetings")
                        D0.v_2(meetingsDir, D0.s_2(), databaseProvider)
                    }
                    21 -> Gson()
                    22 -> {
                        val cache = index.httpCache()
                        val amplitude = index.amplitudeProvider.get() as com.amplitude.android.b_2
                        val analytics = index.analyticsProvider.get() as AnalyticsEvents
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val pritaraLogger = index.pritaraLoggerProvider.get() as PritaraLogger
                        val localSource = index.localSourceProvider.get() as LocalSource
                        val remoteSource = index.remoteSourceProvider.get() as UploadSource
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        // The repository receives AppDispatchers.background() directly rather than
                        // through a provider. Its dependencies are fetched in the order of the
                        // locals, while the constructor takes them in its own order.
                        val dispatcher = AppDispatchers.background()
                        PritaraRepository(
                            cache, amplitude, analytics, preference, pritaraLogger, localSource, remoteSource,
                            dataStore, dispatcher
                        )
                    }
                    else -> throw AssertionError(component)
                }
                // T is erased, so this cast checks nothing. A type mismatch shows up as
                // ClassCastException wherever the caller first uses the value.
                return result as T
            }
            else -> {
                // Each call returns a new view model; keeping one per screen is left to the caller
                // of get().
                val viewModel: ViewModel = when (component) {
                    0 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        AccessCodeViewModel(dataStore, repository)
                    }
                    1 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val dispatcher = AppDispatchers.background()
                        // Unlike most view models here, AllFiltersViewModel takes the repository
                        // first, then DataStore, then the background dispatcher, so argument order
                        // has to be checked per constructor.
                        AllFiltersViewModel(repository, dataStore, dispatcher)
                    }
                    2 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        AnalysisViewModel(dataStore, repository)
                    }
                    3 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        PritaraViewModel(dataStore, repository)
                    }
                    4 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        BurgerMenuViewModel(dataStore, repository)
                    }
                    5 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        CallViewModel(dataStore, repository)
                    }
                    6 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        CategoryFilterViewModel(repository)
                    }
                    7 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        ChaptersViewModel(dataStore, repository)
                    }
                    8 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        CompanyFilterViewModel(dataStore, repository)
                    }
                    9 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        CopilotViewModel(dataStore, repository)
                    }
                    10 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        CreatePlaylistViewModel(dataStore, repository)
                    }
                    11 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        DetailsViewModel(dataStore, repository)
                    }
                    12 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        KeywordsViewModel(repository)
                    }
                    13 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        LoginViewModel(dataStore, repository)
                    }
                    14 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        // MeetingViewModel takes the PreferenceStore first, ahead of DataStore and
                        // the repository.
                        MeetingViewModel(preference, dataStore, repository)
                    }
                    15 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        NotesViewModel(repository)
                    }
                    16 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        ParticipantViewModel(dataStore, repository)
                    }
                    17 -> {
                        val pendingManager = index.pendingManagerProvider.get() as PendingManager
                        // PendingViewModel needs only PendingManager, and no repository.
                        PendingViewModel(pendingManager)
                    }
                    18 -> {
                        val gson = index.gsonProvider.get() as Gson
                        val moshi = index.moshiProvider.get() as B_2
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        // Moshi arrives cast as B_2, the type branch 8 builds, and is passed
                        // together with Gson. Both JSON libraries reach this view model.
                        PinnedViewModel(gson, moshi, repository, dataStore)
                    }
                    19 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        PlayerViewModel(dataStore, repository)
                    }
                    20 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val offlineDownloader = index.offlineDownloaderProvider.get() as OfflineDownloader
                        // PlaylistViewModel and WatchingViewModel (component 35) are the two view
                        // models given OfflineDownloader, so a change to its constructor reaches
                        // both.
                        PlaylistViewModel(repository, dataStore, offlineDownloader)
                    }
                    21 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        ProfileViewModel(repository)
                    }
                    22 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        PurposeViewModel(dataStore, repository)
                    }
                    23 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        QuestionsViewModel(dataStore, repository)
                    }
                    24 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        SchedulerViewModel(dataStore, repository)
                    }
                    25 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        ScorecardViewModel(repository)
                    }
                    26 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        SearchViewModel(dataStore, repository)
                    }
                    27 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        ShareViewModel(dataStore, repository)
                    }
                    28 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        SnippetViewModel(dataStore, repository)
                    }
                    29 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        SplashViewModel(preference, dataStore, repository)
                    }
                    30 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        StageFilterViewModel(dataStore, repository)
                    }
                    31 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        TeamFilterViewModel(repository)
                    }
                    32 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        TypeFilterViewModel(dataStore, repository)
                    }
                    33 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        UploadViewModel(dataStore, repository)
                    }
                    34 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        VisibilityViewModel(dataStore, repository)
                    }
                    35 -> {
                        val repository = index.repositoryProvider.get() as PritaraRepository
                        val offlineDownloader = index.offlineDownloaderProvider.get() as OfflineDownloader
                        WatchingViewModel(repository, offlineDownloader)
                    }
                    else -> throw AssertionError(component)
                }
                // The cast is unchecked, so a caller expecting one ViewModel subclass but wired to
                // a different component fails only where it uses the value.
                return viewModel as T
            }
        }
    }
}
