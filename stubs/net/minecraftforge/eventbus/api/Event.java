/* Stand-in for Forge 1.20.1: an event on a bus. */
package net.minecraftforge.eventbus.api;

public interface Event {
}
