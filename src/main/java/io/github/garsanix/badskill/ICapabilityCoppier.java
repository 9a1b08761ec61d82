/*
 * Hooks a capability gets before its data is copied and after respawn.
 */
package io.github.garsanix.badskill;

public interface ICapabilityCoppier {
    void beforeCopyCapability();
    void afterCopyCapability();
}
