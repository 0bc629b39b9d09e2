/*
 * Service-level component that holds only the application component, set once in the constructor.
 * Alongside Hilt's ServiceComponent it implements a downloader entry point plus player and
 * recording interfaces. Hilt's interface is written fully qualified because app.di declares its
 * own ServiceComponent class.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import com.pritara.android.screens.meetings.offline.DownloaderServiceEntryPoint;
import com.pritara.android.screens.meetings.player.PlayerActions;
import com.pritara.android.screens.meetings.player.PlayerSettings;
import com.pritara.android.screens.meetings.record.RecordingHost;

public final class OfflineComponent implements dagger.hilt.android.components.ServiceComponent,
        DownloaderServiceEntryPoint,
        PlayerActions,
        PlayerSettings,
        RecordingHost,
        GeneratedComponent {

    public final AppComponent singleton;

    public OfflineComponent(AppComponent singleton) {
        this.singleton = singleton;
    }
}
