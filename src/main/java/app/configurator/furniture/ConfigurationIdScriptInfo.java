/*
 * Immutable value holding a configuration id, an index and an optional output name, with equals,
 * hashCode and toString built over all three fields.
 */
package app.configurator.furniture;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationIdScriptInfo {

    public ConfigurationIdScriptInfo(String configurationId, int index, String outputName) {
        // configurationId must not be null; outputName may be, and equals and hashCode handle a
        // null outputName.
        Intrinsics.checkNotNullParameter(configurationId, "configurationId");
        this.configurationId = configurationId;
        this.index = index;
        this.outputName = outputName;
    }

    @Override
    public final String toString() {
        return "ConfigurationIdScriptInfo(configurationId=" + this.configurationId + ", index=" + this.index + ", outputName=" + this.outputName + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigurationIdScriptInfo)) {
            return false;
        }
        ConfigurationIdScriptInfo configurationIdScriptInfo = (ConfigurationIdScriptInfo) obj;
        // Equal only when all three fields match; Intrinsics.areEqual treats two null outputNames
        // as equal.
        if (!Intrinsics.areEqual(this.configurationId, configurationIdScriptInfo.configurationId) || this.index != configurationIdScriptInfo.index || !Intrinsics.areEqual(this.outputName, configurationIdScriptInfo.outputName)) {
            return false;
        }
        return true;
    }

    public final String configurationId;

    public final int index;

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme: for id hash h, index 2 and a null outputName the result
        // is (h*31+2)*31+0, with int overflow simply wrapping.
        return (((this.configurationId.hashCode() * 31) + this.index) * 31) + (this.outputName == null ? 0 : this.outputName.hashCode());
    }

    public final String outputName;
}
