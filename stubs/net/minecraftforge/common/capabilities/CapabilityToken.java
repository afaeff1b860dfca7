/* Stand-in for Forge 1.20.1: names a capability's type through an anonymous subclass. */
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
