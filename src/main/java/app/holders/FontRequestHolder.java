package app.holders;

import app.di.AppComponent;
import app.di.ServiceComponent;

/**
 * What the view-model factory builds each view model's component from: the application component
 * whose providers make the view models, and the retained component they are created under.
 */
public final class FontRequestHolder {
    public final AppComponent component;
    public final ServiceComponent scope;

    public FontRequestHolder(AppComponent component, ServiceComponent scope) {
        this.component = component;
        this.scope = scope;
    }
}
