/* Stand-in for Minecraft 1.20.1: the sounds the mod plays, each named after its field. */
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent f_11669_ = new SoundEvent("f_11669_");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(new SoundEvent("f_12490_"));
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(new SoundEvent("f_12209_"));

    private SoundEvents() {}
}
