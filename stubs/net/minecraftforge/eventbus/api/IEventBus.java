/* Stand-in for Forge 1.20.1: an event bus. */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void addListener(Consumer<Event> listener);
}
