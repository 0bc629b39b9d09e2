package app.di;

/**
 * Thirty-six slots, provider0 to provider35, the same count as the keys in ViewModelComponent's
 * map. They are public and non-final, start null, and nothing in this class assigns them.
 */
public final class ViewModelProviders extends ScopedComponentBase {
    public ProviderFactory provider0;
    public ProviderFactory provider1;
    public ProviderFactory provider2;
    public ProviderFactory provider3;
    public ProviderFactory provider4;
    public ProviderFactory provider5;
    public ProviderFactory provider6;
    public ProviderFactory provider7;
    public ProviderFactory provider8;
    public ProviderFactory provider9;
    public ProviderFactory provider10;
    public ProviderFactory provider11;
    public ProviderFactory provider12;
    public ProviderFactory provider13;
    public ProviderFactory provider14;
    public ProviderFactory provider15;
    public ProviderFactory provider16;
    public ProviderFactory provider17;
    public ProviderFactory provider18;
    public ProviderFactory provider19;
    public ProviderFactory provider20;
    public ProviderFactory provider21;
    public ProviderFactory provider22;
    public ProviderFactory provider23;
    public ProviderFactory provider24;
    public ProviderFactory provider25;
    public ProviderFactory provider26;
    public ProviderFactory provider27;
    public ProviderFactory provider28;
    public ProviderFactory provider29;
    public ProviderFactory provider30;
    public ProviderFactory provider31;
    public ProviderFactory provider32;
    public ProviderFactory provider33;
    public ProviderFactory provider34;
    public ProviderFactory provider35;
}
