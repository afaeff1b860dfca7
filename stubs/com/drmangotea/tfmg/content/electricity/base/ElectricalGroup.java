/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): a group of blocks within a network, by id. */
package com.drmangotea.tfmg.content.electricity.base;

public record ElectricalGroup(int id) {
}
