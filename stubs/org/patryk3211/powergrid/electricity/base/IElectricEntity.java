/* Stand-in for PowerGrid (Forge 1.20.1): marks a block entity that takes part in the electric grid. */
package org.patryk3211.powergrid.electricity.base;

public interface IElectricEntity {
}
