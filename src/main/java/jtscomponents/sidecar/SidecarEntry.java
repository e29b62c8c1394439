package jtscomponents.sidecar;

/**
 * An open sidecar, as its host knows it.
 */
public interface SidecarEntry {

	SidecarWindow getSidecarWindow();
}
