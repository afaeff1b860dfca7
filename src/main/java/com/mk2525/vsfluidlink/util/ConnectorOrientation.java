/*
 * Helpers that treat a connector's FACING and ROLL state values as a full 3D orientation. rotate
 * applies ROLL quarter turns about the facing. modelSide and modelUp start from a fixed base
 * direction for each facing and pass it through rotate. rotateAroundFace turns facing and model-up
 * together, then searches for the roll that reproduces the turned up direction. onSneakWrenched is
 * the entry point blocks delegate to, and it writes the turned state back into the level.
 */
package com.mk2525.vsfluidlink.util;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Connector rotation: block-face facing plus in-plane roll. */
public final class ConnectorOrientation {
    public static final IntegerProperty ROLL = IntegerProperty.m_61631_("roll", 0, 3);
    /**
     * UPSIDE_DOWN is only read, and only when the state has it, so a state without it counts as
     * not upside down.
     */
    private static final BooleanProperty UPSIDE_DOWN = BooleanProperty.m_61465_("upside_down");

    private ConnectorOrientation() {}

    public static Direction facing(BlockState state) { return state.m_61143_(BlockStateProperties.f_61372_); }

    /** Rotates a direction a quarter turn around the given axis direction. */
    private static Direction quarterTurn(Direction axis, Direction direction) {
        // dot is the part of direction along the axis, and the three components are the cross
        // product axis × direction plus dot·axis, so a direction parallel to the axis comes back
        // unchanged; example: axis UP and direction NORTH (0,0,-1) give (-1,0,0), i.e. WEST.
        int dot = axis.m_122429_() * direction.m_122429_() + axis.m_122430_() * direction.m_122430_()
                + axis.m_122431_() * direction.m_122431_();
        return Direction.m_122378_(
                axis.m_122430_() * direction.m_122431_() - axis.m_122431_() * direction.m_122430_() + axis.m_122429_() * dot,
                axis.m_122431_() * direction.m_122429_() - axis.m_122429_() * direction.m_122431_() + axis.m_122430_() * dot,
                axis.m_122429_() * direction.m_122430_() - axis.m_122430_() * direction.m_122429_() + axis.m_122431_() * dot);
    }

    public static Direction rotate(BlockState state, Direction direction) {
        // States without ROLL count as roll 0, so the direction is returned unchanged for them.
        int turns = state.m_61138_(ROLL) ? state.m_61143_(ROLL) : 0;
        // Every turn is about the same facing, so roll 2 sends a direction that is perpendicular
        // to the face to its opposite.
        for (int i = 0; i < turns; i++) direction = quarterTurn(facing(state), direction);
        return direction;
    }

    /** Axis of the model's side direction. */
    public static Direction.Axis shaftAxis(BlockState state) {
        return modelSide(state).m_122434_();
    }

    /** Model-right direction after applying facing and roll. */
    public static Direction modelSide(BlockState state) {
        // Each base vector is perpendicular to its facing, so the roll turns in rotate keep it in
        // the face plane.
        Direction side = switch (facing(state)) {
            case EAST -> Direction.SOUTH;
            case WEST -> Direction.NORTH;
            case SOUTH -> Direction.WEST;
            default -> Direction.EAST; // North-, Up- and Down-faced blocks use +X as model-right
        };
        return rotate(state, side);
    }

    /** Model-up direction after applying facing, upside-down flag and roll. */
    public static Direction modelUp(BlockState state) {
        Direction up = switch (facing(state)) {
            // UP and DOWN facings need a horizontal base, because world UP would be parallel to
            // the facing and the roll could not turn it.
            case UP -> Direction.SOUTH;
            case DOWN -> Direction.NORTH;
            default -> Direction.UP;
        };
        // The flip is applied before the roll, so an upside-down up vector is rolled the same way
        // as a normal one.
        if (state.m_61138_(UPSIDE_DOWN) && Boolean.TRUE.equals(state.m_61143_(UPSIDE_DOWN))) up = up.m_122424_();
        return rotate(state, up);
    }

    /** Turns the connector a quarter turn around the given face, choosing the roll that matches the new up direction. */
    public static BlockState rotateAroundFace(BlockState state, Direction face) {
        // Facing and model-up get the same quarter turn, so they stay perpendicular; the turned
        // facing is written first, then each roll is tried against the turned up vector.
        Direction newFacing = quarterTurn(face, facing(state));
        Direction newUp = quarterTurn(face, modelUp(state));
        BlockState oriented = state.m_61124_(BlockStateProperties.f_61372_, newFacing);
        // Example: NORTH facing at roll 0, wrenched on the UP face, becomes facing WEST while up
        // stays UP; WEST's base up is UP, so roll 0 matches.
        for (int roll = 0; roll < 4; roll++) {
            BlockState candidate = oriented.m_61124_(ROLL, roll);
            if (modelUp(candidate) == newUp) return candidate;
        }
        // The four rolls cover every direction perpendicular to the new facing, and the turned up
        // vector is perpendicular to it, so some roll matches whenever the input state is
        // consistent.
        throw new IllegalStateException("Cannot represent connector rotation: " + state);
    }

    public static InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        // The state changes only when f_46443_ is false, but SUCCESS is returned either way.
        if (!context.m_43725_().f_46443_) {
            Level level = context.m_43725_();
            BlockPos pos = context.m_8083_();
            state = rotateAroundFace(state, context.m_43719_());
            // The turned state is written at pos through Create's
            // KineticBlockEntity.switchToBlockState.
            KineticBlockEntity.switchToBlockState(level, pos, state);
            IWrenchable.playRotateSound(level, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
