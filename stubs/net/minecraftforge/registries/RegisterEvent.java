/* Stand-in for Forge 1.20.1: fired on the mod bus once for each registry while the game loads. */
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public record RegisterEvent(ForgeRegistry<?> registry) implements Event {
}
