/* Stand-in for Forge 1.20.1: an event bus where every listener hears every event, in the order they were added. */
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public void addListener(Consumer<Event> listener) { listeners.add(listener); }

    public void post(Event event) { listeners.forEach(listener -> listener.accept(event)); }
}
