package app.configuration.selection;

/**
 * The accessory the user acted on in the 3D view: the instance id of its configuration and its
 * own instance id. Once the configuration toolbox has been opened on it, it is handled.
 */
public final class ConfigurationContext {
    public final long configurationId;
    public final long instanceId;
    public boolean handled;

    public ConfigurationContext(final long configurationId, final long instanceId) {
        this.configurationId = configurationId;
        this.instanceId = instanceId;
    }

    public long getConfigurationInstanceId() {
        return configurationId;
    }

    public long getAccessoryInstanceId() {
        return instanceId;
    }

    public long getAccessoryId() {
        return instanceId;
    }
}
