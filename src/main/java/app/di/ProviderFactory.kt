/*
 * Builds the app's shared services and its screen view models on demand, choosing the object from
 * two integers fixed at construction. kind 0 selects among 23 service branches (components 0 to
 * 22), and any other kind selects among 36 view-model branches (components 0 to 35); a component
 * with no branch throws AssertionError. A branch gets its dependencies from the providers held by
 * the AppComponent in index, so building one object can pull others. For example, the repository
 * asks for the remote source, whose branch asks for both API interfaces. Nothing is cached, and
 * the result is cast to T without a runtime check.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.room.Room
import androidx.room.RoomDatabase
import analytics2.AnalyticsEvents
import analytics2.SegmentEventSender
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.core.HeaderInterceptor
import io.sentry.ScopesAdapter
import com.pritara.android.data.DataStore
import app.futures.MediaCallbackAdapter
import app.network.AppInterceptor
import app.preferences.PreferenceStore
import com.amplitude.android.AutocaptureOption
import com.amplitude.common.Logger
import com.pritara.android.R
import com.pritara.android.domains.databases.AppDatabase
import com.pritara.android.domains.repositories.Repository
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
import com.squareup.moshi.Moshi
import dagger.internal.Provider
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.media3.common.C
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import com.segment.analytics.kotlin.android.AndroidStorageProvider
import com.squareup.moshi.KotlinJsonAdapterFactory
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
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
     * Each call runs the selected branch again and returns a freshly built object. Sharing one
     * instance must come from how the caller holds this provider. This matters most for component
     * 20: a second SimpleCache on the same meetings directory in one process throws
     * IllegalStateException. It also matters for component 4, where each run constructs another
     * Amplitude client with its own dispatchers, hooks and callbacks.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // kind is compared only with 0, so every other value, whether 1 or 9, reaches the
        // view-model group.
        when (kind) {
            0 -> {
                // The branches return unrelated types, so the result is held as Any and becomes T
                // only through the single cast at the end.
                val result: Any = when (component) {
                    0 -> {
                        // The cast requires crashlyticsProvider to yield a ScopesAdapter, which is
                        // the type branch 1 returns. Any other type fails here with
                        // ClassCastException before the logger exists.
                        val crashlytics = index.crashlyticsProvider.get() as ScopesAdapter
                        val dispatcher = Dispatchers.IO
                        PritaraLogger(crashlytics, dispatcher)
                    }
                    // getInstance() hands back the Sentry library's shared adapter instead of
                    // constructing one, so repeated calls return the same object.
                    1 -> ScopesAdapter.getInstance()
                    // ClickTarget is given this provider itself, with its index, component and
                    // kind, rather than any object built from it.
                    2 -> ClickTarget(this)
                    3 -> {
                        val amplitude = index.amplitudeProvider.get() as com.amplitude.android.Amplitude
                        val context = index.context()
                        val settings = Settings()
                        // The write key is read through a raw numeric resource id. Such an id is
                        // valid only for the resource table it was generated with, so regenerated
                        // resources can make this lookup return a different string or fail with
                        // Resources.NotFoundException.
                        val writeKey = context.getString(2131887168)
                        val segmentConfiguration = com.segment.analytics.kotlin.core.Configuration(
                            writeKey = writeKey,
                            application = context,
                            storageProvider = AndroidStorageProvider,
                            flushPolicies = emptyList(),
                            defaultSettings = settings
                        )
                        val segment = com.segment.analytics.kotlin.core.Analytics(segmentConfiguration)
                        // The sender gets the Amplitude instance from amplitudeProvider and the
                        // Segment client just built. Every run of this branch builds a new Segment
                        // client, each with its own storage.
                        SegmentEventSender(amplitude, segment)
                    }
                    4 -> {
                        val context = index.context()
                        val apiKey = context.getString(2131886136)
                        // The five options go into a LinkedHashSet in an order that differs from
                        // the declarations above, and toSet() copies them. A set only answers
                        // membership, so the order has no effect, and adding an option twice would
                        // leave one entry.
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
                        val autocapture = localSet.toSet()
                        val config = com.amplitude.android.Configuration(
                            apiKey = apiKey,
                            context = context,
                            autocapture = autocapture
                        )
                        // The Amplitude constructor makes its own state, scope and network, storage
                        // and identity-storage dispatchers, registers its shutdown hook (run only on
                        // an orderly JVM shutdown, not when the process is killed) and, for
                        // APP_LIFECYCLES, its activity lifecycle callbacks.
                        val amplitude = com.amplitude.android.Amplitude(config)
                        // Logging is switched off only after the constructor has returned, so
                        // anything logged during construction still goes out under the logger's
                        // initial mode.
                        amplitude.logger.logMode = Logger.LogMode.OFF
                        amplitude
                    }
                    5 -> {
                        val pritaraApi = index.pritaraApiProvider.get() as PritaraApi
                        val thirdPartyApi = index.thirdPartyApiProvider.get() as ThirdPartyApi
                        // UploadSource is built with one client of each API interface, both
                        // fetched through their providers on every run of this branch.
                        UploadSource(pritaraApi, thirdPartyApi)
                    }
                    6 -> {
                        // httpCache() is called twice, once for the OkHttp response cache and once
                        // for HeaderInterceptor. Whether both get the same Cache object is decided
                        // by that method.
                        val cache = index.httpCache()
                        val headerCache = index.httpCache()
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val headerInterceptor = HeaderInterceptor(preference, headerCache)
                        val builder = OkHttpClient.Builder()
                        builder.cache(cache)
                        val minutes = TimeUnit.MINUTES
                        // A new ConnectionPool and Dispatcher per client means connections are not
                        // shared between the two API clients. OkHttp's dispatcher limits, by
                        // default 64 concurrent requests and 5 per host, also apply to each client
                        // separately.
                        builder.connectionPool(ConnectionPool())
                        val dispatcher = Dispatcher()
                        builder.dispatcher(dispatcher)
                        val modern = ConnectionSpec.MODERN_TLS
                        val connectionSpec = ConnectionSpec.Builder(modern)
                        connectionSpec.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                        builder.connectionSpecs(listOf(connectionSpec.build()))
                        // Only redirects that switch between HTTP and HTTPS are refused. Redirects
                        // within one scheme are still followed, because followRedirects keeps its
                        // default.
                        builder.followSslRedirects(false)
                        val sentryListener = SentryOkHttpEventListener()
                        builder.eventListener(sentryListener)
                        val seconds = TimeUnit.SECONDS
                        // All four limits are 30 seconds. callTimeout spans the whole call,
                        // including redirects and retries. For example, a call that spends 10 s
                        // connecting and then receives its body steadily for 25 s is cancelled at
                        // 30 s, although neither the connect limit nor the read limit was reached.
                        builder.connectTimeout(30L, seconds)
                        builder.readTimeout(30L, seconds)
                        builder.writeTimeout(30L, seconds)
                        builder.callTimeout(30L, seconds)
                        // Application interceptors run in the order they are added. The logging
                        // interceptor sees each request before HeaderInterceptor runs, and the
                        // Sentry interceptor is innermost, nearest the network. At level NONE the
                        // logging interceptor passes requests and responses through untouched.
                        val loggingInterceptor = HttpLoggingInterceptor(MediaCallbackAdapter(16))
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                        builder.addInterceptor(loggingInterceptor)
                        builder.addInterceptor(headerInterceptor)
                        builder.addInterceptor(SentryOkHttpInterceptor())
                        val okHttpClient = builder.build()
                        val moshi = index.moshiProvider.get() as Moshi
                        // asLenient() lets the converter accept JSON that strict parsing rejects,
                        // such as unquoted names or single-quoted strings. It applies to request
                        // bodies as well as response bodies.
                        val asLenient = MoshiConverterFactory.create(moshi).asLenient()
                        // Retrofit's baseUrl() throws IllegalArgumentException unless the URL's
                        // path ends in '/'. The default URL meets this, and a URL supplied through
                        // the system property must keep the same form.
                        val retrofit = Retrofit.Builder().client(okHttpClient)
                            .baseUrl(apiBaseUrl()).addConverterFactory(asLenient).build()
                        // create() returns a proxy of the interface, and nothing goes over the
                        // network until one of its methods is called.
                        retrofit.create(PritaraApi::class.java)
                    }
                    7 -> {
                        val context = index.context()
                        // The preferences file name joins two string resources with a dot, and
                        // mode 0 is Context.MODE_PRIVATE. If either resource changes, a new file
                        // is opened, and values saved under the old name are no longer read.
                        val sharedPreferences = context.getSharedPreferences(
                            context.getString(R.string.app_name) + "." + context.getString(2131886881), 0
                        )
                        PreferenceStore(sharedPreferences)
                    }
                    8 -> {
                        // KotlinJsonAdapterFactory answers reflectively for any Kotlin class it is
                        // asked about. An adapter or factory meant to take precedence over it must
                        // therefore be added to this builder before it.
                        val builder = Moshi.Builder()
                        val adapterFactory = KotlinJsonAdapterFactory()
                        builder.add(adapterFactory)
                        builder.build()
                    }
                    9 -> {
                        val cache = index.httpCache()
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val builder = OkHttpClient.Builder()
                        builder.cache(cache)
                        val timeUnit = TimeUnit.MINUTES
                        builder.connectionPool(ConnectionPool())
                        val dispatcher = Dispatcher()
                        builder.dispatcher(dispatcher)
                        val modern = ConnectionSpec.MODERN_TLS
                        val connectionSpec = ConnectionSpec.Builder(modern)
                        connectionSpec.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                        builder.connectionSpecs(listOf(connectionSpec.build()))
                        builder.followSslRedirects(false)
                        val sentryListener = SentryOkHttpEventListener()
                        builder.eventListener(sentryListener)
                        // The unit here is minutes: 1 to connect, 45 for each read or write, and
                        // 60 for the whole call. An upload that sends steadily for 59 minutes
                        // completes, while one still running at minute 60 is cancelled by the call
                        // limit.
                        builder.connectTimeout(1L, timeUnit)
                        builder.readTimeout(45L, timeUnit)
                        builder.writeTimeout(45L, timeUnit)
                        builder.callTimeout(60L, timeUnit)
                        // This client logs through OkHttp's default logger, and it adds
                        // AppInterceptor, built on DataStore, where the PritaraApi client adds
                        // HeaderInterceptor.
                        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                        builder.addInterceptor(loggingInterceptor)
                        val dataStoreInterceptor = AppInterceptor(dataStore)
                        builder.addInterceptor(dataStoreInterceptor)
                        builder.addInterceptor(SentryOkHttpInterceptor())
                        val okHttpClient = builder.build()
                        val moshi = index.moshiProvider.get() as Moshi
                        val asLenient = MoshiConverterFactory.create(moshi).asLenient()
                        // This uses the same base URL as the PritaraApi client, but its client has a
                        // different interceptor set and much longer timeouts.
                        val retrofit = Retrofit.Builder().baseUrl(apiBaseUrl())
                            .client(okHttpClient).addConverterFactory(asLenient).build()
                        retrofit.create(ThirdPartyApi::class.java)
                    }
                    // DataStore is built with no arguments. Whether screens and the repository
                    // share one DataStore depends on dataStoreProvider handing out a single
                    // instance.
                    10 -> DataStore()
                    11 -> {
                        val dispatcher = Dispatchers.IO
                        val context = index.context()
                        // PendingManager gets the application context from index and runs on
                        // Dispatchers.IO.
                        PendingManager(context, dispatcher)
                    }
                    12 -> {
                        val context = index.context()
                        val playerBuilder = ExoPlayer.Builder(context)
                        // Each setter checks that build() has not run yet, so new settings belong
                        // before build().
                        playerBuilder.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                        // With both increments at 10000 ms, each seek-back or seek-forward command
                        // moves the playhead by 10 s. Branch 13 uses the same values.
                        playerBuilder.setSeekBackIncrementMs(10000L)
                        playerBuilder.setSeekForwardIncrementMs(10000L)
                        // Items a controller sets (a download played offline) read through the downloads' cache.
                        playerBuilder.setMediaSourceFactory(DefaultMediaSourceFactory(index.upstreamDataSourceProvider.get() as CacheDataSource.Factory))
                        playerBuilder.build()
                    }
                    13 -> {
                        val context = index.context()
                        val playerBuilder = ExoPlayer.Builder(context)
                        playerBuilder.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                        playerBuilder.setSeekBackIncrementMs(10000L)
                        playerBuilder.setSeekForwardIncrementMs(10000L)
                        // This player keeps the builder's default media source factory, so, unlike
                        // the player of branch 12, it does not read its items through the
                        // downloads' CacheDataSource.Factory.
                        playerBuilder.build()
                    }
                    14 -> {
                        val localSource = index.localSourceProvider.get() as LocalSource
                        val dispatcher = Dispatchers.IO
                        val downloadManager = index.downloadManagerProvider.get() as DownloadManager
                        val context = index.context()
                        // OfflineDownloader receives the DownloadManager from
                        // downloadManagerProvider and the LocalSource from localSourceProvider,
                        // plus Dispatchers.IO.
                        OfflineDownloader(context, localSource, dispatcher, downloadManager)
                    }
                    15 -> {
                        val database = index.appDatabaseProvider.get() as AppDatabase
                        LocalSource(database)
                    }
                    16 -> {
                        val context = index.context()
                        val name = context.getString(R.string.app_name).lowercase(Locale.ROOT)
                        val builder = Room.databaseBuilder(context, AppDatabase::class.java, name + ".db")
                        // A database of an older schema version is dropped and created again as
                        // SchemaOpenDelegate creates version 7: the steps between the versions are
                        // not known, so no migrations are added.
                        builder.fallbackToDestructiveMigration()
                        builder.addCallback(object : RoomDatabase.Callback() {})
                        builder.build()
                    }
                    17 -> {
                        val databaseProvider = index.exoDatabaseProvider.get() as DatabaseProvider
                        val context = index.context()
                        val upstreamDataSource = index.upstreamDataSourceProvider.get() as CacheDataSource.Factory
                        val cache = index.cacheProvider.get() as Cache
                        val downloadManager = DownloadManager(
                            context, databaseProvider, cache, upstreamDataSource, Executors.newFixedThreadPool(7)
                        )
                        // Allow up to five parallel downloads
                        downloadManager.maxParallelDownloads = 5
                        // Downloads wait while the device's storage is low; replacing the
                        // requirements unregisters the old watcher's receiver and network callback.
                        val requirements = Requirements(Requirements.DEVICE_STORAGE_NOT_LOW)
                        // DownloadManager's default requirement is a network connection. Replacing
                        // it with DEVICE_STORAGE_NOT_LOW alone means this setting no longer holds
                        // downloads back for lack of a network.
                        downloadManager.requirements = requirements
                        downloadManager
                    }
                    18 -> {
                        val applicationContext = index.context().applicationContext
                        // The application context is used so that the database provider never
                        // keeps a reference to an activity that happened to request it.
                        StandaloneDatabaseProvider(applicationContext)
                    }
                    19 -> {
                        val cache = index.cacheProvider.get() as Cache
                        val cacheSourceFactory = CacheDataSource.Factory()
                        cacheSourceFactory.setCache(cache)
                        // No write sink: this factory only reads what the downloads cached.
                        cacheSourceFactory.setCacheWriteDataSinkFactory(null)
                        // FLAG_IGNORE_CACHE_ON_ERROR makes a failing cache read bypass the cache
                        // for the rest of that request. No upstream factory is set on this
                        // factory, so data missing from the cache has no other source and its load
                        // fails.
                        cacheSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                        cacheSourceFactory
                    }
                    20 -> {
                        val databaseProvider = index.exoDatabaseProvider.get() as DatabaseProvider
                        val context = index.context()
                        val externalFilesDir = context.getExternalFilesDir(null)
                        // getExternalFilesDir(null) returns null when shared storage is
                        // unavailable. The fallback to filesDir then opens the cache in another
                        // place, where content downloaded earlier is not found.
                        val baseDir = externalFilesDir ?: context.filesDir
                        val meetingsDir = File(baseDir, "meetings")
                        // NoOpCacheEvictor never removes content, so the cache grows until entries
                        // are deleted explicitly. SimpleCache also locks its folder, which is why
                        // this branch may run only once per process for the meetings directory.
                        SimpleCache(meetingsDir, NoOpCacheEvictor(), databaseProvider)
                    }
                    21 -> Gson()
                    22 -> {
                        val cache = index.httpCache()
                        val amplitude = index.amplitudeProvider.get() as com.amplitude.android.Amplitude
                        val analytics = index.analyticsProvider.get() as AnalyticsEvents
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val pritaraLogger = index.pritaraLoggerProvider.get() as PritaraLogger
                        val localSource = index.localSourceProvider.get() as LocalSource
                        val remoteSource = index.remoteSourceProvider.get() as UploadSource
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val dispatcher = Dispatchers.IO
                        // The repository gets the same shared services the other branches build.
                        // Each dependency is fetched through its provider in the order of the
                        // locals above, while the constructor takes them in its own order, ending
                        // with Dispatchers.IO.
                        Repository(
                            cache, amplitude, analytics, preference, pritaraLogger, localSource, remoteSource,
                            dataStore, dispatcher
                        )
                    }
                    else -> throw AssertionError(component)
                }
                // Because T is erased, this cast checks nothing at runtime. A caller that asked
                // for the wrong type gets a ClassCastException where it first uses the value.
                return result as T
            }
            else -> {
                // Each call builds a new view model. Keeping one per screen is up to the code that
                // calls get().
                val viewModel: ViewModel = when (component) {
                    0 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        AccessCodeViewModel(dataStore, repository)
                    }
                    1 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val dispatcher = Dispatchers.IO
                        // AllFiltersViewModel takes the repository first and an IO dispatcher
                        // last, whereas most view models here take DataStore first. Argument order
                        // therefore has to be checked against each constructor.
                        AllFiltersViewModel(repository, dataStore, dispatcher)
                    }
                    2 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        AnalysisViewModel(dataStore, repository)
                    }
                    3 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        PritaraViewModel(dataStore, repository)
                    }
                    4 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        BurgerMenuViewModel(dataStore, repository)
                    }
                    5 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        CallViewModel(dataStore, repository)
                    }
                    6 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        CategoryFilterViewModel(repository)
                    }
                    7 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        ChaptersViewModel(dataStore, repository)
                    }
                    8 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        CompanyFilterViewModel(dataStore, repository)
                    }
                    9 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        CopilotViewModel(dataStore, repository)
                    }
                    10 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        CreatePlaylistViewModel(dataStore, repository)
                    }
                    11 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        DetailsViewModel(dataStore, repository)
                    }
                    12 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        KeywordsViewModel(repository)
                    }
                    13 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        LoginViewModel(dataStore, repository)
                    }
                    14 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val repository = index.repositoryProvider.get() as Repository
                        // MeetingViewModel also receives the PreferenceStore, and it comes first
                        // in its argument list.
                        MeetingViewModel(preference, dataStore, repository)
                    }
                    15 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        NotesViewModel(repository)
                    }
                    16 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        ParticipantViewModel(dataStore, repository)
                    }
                    17 -> {
                        val pendingManager = index.pendingManagerProvider.get() as PendingManager
                        // PendingViewModel depends only on PendingManager and never touches the
                        // repository.
                        PendingViewModel(pendingManager)
                    }
                    18 -> {
                        val gson = index.gsonProvider.get() as Gson
                        val moshi = index.moshiProvider.get() as Moshi
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        // Both JSON libraries are passed in, Gson from gsonProvider and Moshi from
                        // moshiProvider, ahead of the repository and DataStore.
                        PinnedViewModel(gson, moshi, repository, dataStore)
                    }
                    19 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        PlayerViewModel(dataStore, repository)
                    }
                    20 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val offlineDownloader = index.offlineDownloaderProvider.get() as OfflineDownloader
                        // PlaylistViewModel and WatchingViewModel (component 35) are the two view
                        // models that take OfflineDownloader, so a change to its constructor
                        // reaches both.
                        PlaylistViewModel(repository, dataStore, offlineDownloader)
                    }
                    21 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        ProfileViewModel(repository)
                    }
                    22 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        PurposeViewModel(dataStore, repository)
                    }
                    23 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        QuestionsViewModel(dataStore, repository)
                    }
                    24 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        SchedulerViewModel(dataStore, repository)
                    }
                    25 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        ScorecardViewModel(repository)
                    }
                    26 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        SearchViewModel(dataStore, repository)
                    }
                    27 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        ShareViewModel(dataStore, repository)
                    }
                    28 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        SnippetViewModel(dataStore, repository)
                    }
                    29 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val preference = index.preferenceProvider.get() as PreferenceStore
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        SplashViewModel(preference, dataStore, repository)
                    }
                    30 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        StageFilterViewModel(dataStore, repository)
                    }
                    31 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        TeamFilterViewModel(repository)
                    }
                    32 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        TypeFilterViewModel(dataStore, repository)
                    }
                    33 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        UploadViewModel(dataStore, repository)
                    }
                    34 -> {
                        val dataStore = index.dataStoreProvider.get() as DataStore
                        val repository = index.repositoryProvider.get() as Repository
                        VisibilityViewModel(dataStore, repository)
                    }
                    35 -> {
                        val repository = index.repositoryProvider.get() as Repository
                        val offlineDownloader = index.offlineDownloaderProvider.get() as OfflineDownloader
                        // The repository is passed first and the downloader second.
                        WatchingViewModel(repository, offlineDownloader)
                    }
                    else -> throw AssertionError(component)
                }
                // The unchecked cast to T means a caller expecting one ViewModel subclass but
                // wired to another component fails only where it uses the value.
                return viewModel as T
            }
        }
    }

    /**
     * System.getProperty returns null for an unset key, so the elvis operator falls back to the
     * default. Any set value is used as it stands, and one that is not a valid URL with a
     * '/'-ending path makes Retrofit's baseUrl() throw.
     */
    companion object {
        /**
         * The API's base URL. The system property pritara.api.url points the app at another server
         * of the same API (the backend stand-in in tests); it is read each time a client is built.
         */
        @JvmStatic
        fun apiBaseUrl(): String = System.getProperty("pritara.api.url") ?: "https://prod-api.vendor.example/"
    }
}
