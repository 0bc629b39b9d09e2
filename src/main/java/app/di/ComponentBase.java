package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.retained.ActivityRetainedEntryPoint;
import app.viewmodel.ActivityEntryPoint;

import com.pritara.android.screens.ActivityComponent;
import com.pritara.android.screens.meetings.player.PlayerContract;

/**
 * One activity-level component object serves every entry point interface listed.
 */
public abstract class ComponentBase implements ActivityComponent,
        PlayerContract,
        ActivityEntryPoint,
        ActivityRetainedEntryPoint,
        GeneratedComponent {
}
