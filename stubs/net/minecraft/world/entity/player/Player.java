/* Stand-in for Minecraft 1.20.1: a player with a look direction, two hands and the messages shown to it. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final List<Component> messages = new ArrayList<>();
    private float yRot;
    private float xRot;
    private boolean shiftKeyDown;

    public Player(Level level) { this.level = level; }

    /** level */
    public Level m_9236_() { return level; }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void m_20260_(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /** setYRot: 0 looks south, 90 west, 180 north, 270 east */
    public void m_146922_(float yRot) { this.yRot = yRot; }

    /** setXRot: 90 looks down, -90 up */
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    /** getDirection: the horizontal face looked at */
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    /** Host side: every message shown, oldest first. */
    public List<Component> messages() { return messages; }
}
