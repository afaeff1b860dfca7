/* Stand-in for PowerGrid (Forge 1.20.1): where on a block an electric terminal sits. */
package org.patryk3211.powergrid.electricity.base;

public interface ITerminalPlacement {
}
