package MITI.bridges.javabridge;

import MITI.MIRException;

/**
 * A bridge that can test its options (e.g. reach its source) without importing.
 */
public interface ModelTest {
	boolean test(BridgeOptions options) throws MIRException;
}
