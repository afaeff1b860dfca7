/*
 * Defines the magnetic hose connector block, whose state holds FACING, POWERED, LINKED and
 * ConnectorOrientation.ROLL, all given defaults in the constructor. Placement sets FACING from the
 * opposite of a direction taken from the placement context. The neighbor handler copies level
 * power into POWERED. The removal handler clears the two-way link stored in
 * MagnetHoseConnectorBlockEntity before the superclass runs. Ticking goes to
 * MagnetHoseConnectorBlockEntity::tick, and sneak-wrenching hands rotation to
 * ConnectorOrientation, which reads and writes FACING and ROLL together.
 */
package com.mk2525.vsfluidlink.content.MagnetHoseConnector;

import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.util.ConnectorOrientation;
import com.mk2525.vsfluidlink.util.VSLinkUtil;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Magnetic hose connector.
 *
 * Tracks redstone power in POWERED; block-face direction is FACING and roll is 0-3.
 */
public class MagnetHoseConnectorBlock extends BaseEntityBlock implements IWrenchable {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * LINKED is the same property object HoseConnectorBlock uses, so code written against
     * HoseConnectorBlock.LINKED reads and writes it on this block too.
     */
    public static final BooleanProperty LINKED = HoseConnectorBlock.LINKED;

    public MagnetHoseConnectorBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_().m_60978_(2.0F).m_60999_());
        // The four values set here must match the four properties registered in the builder method
        // below, since setting a property the state does not have would fail.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(POWERED, false)
                .m_61124_(LINKED, false)
                .m_61124_(ConnectorOrientation.ROLL, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // ROLL comes from ConnectorOrientation so that its rotation helpers can read and write it
        // on this block's states.
        builder.m_61104_(FACING, POWERED, LINKED, ConnectorOrientation.ROLL);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only FACING comes from the context, so a new block starts with POWERED false, LINKED
        // false and roll 0 from the default state.
        return this.m_49966_()
                .m_61124_(FACING, context.m_7820_().m_122424_());
    }

    // --- Redstone input ---

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
                        Block block, BlockPos fromPos, boolean isMoving) {
        // Returns early when level.f_46443_ is set, the same guard
        // ConnectorOrientation.onSneakWrenched uses before it changes state.
        if (level.f_46443_) return;
        boolean isPowered = level.m_276867_(pos);
        // The state is written only when the power value differs, which avoids a redundant write
        // on every neighbor update that leaves power unchanged.
        if (isPowered != state.m_61143_(POWERED)) {
            level.m_7731_(pos, state.m_61124_(POWERED, isPowered), 2);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The link is cleared only when the new state belongs to a different block, so a change on
        // this same block, such as POWERED flipping, keeps the link.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof MagnetHoseConnectorBlockEntity hoseConnector) {
                BlockPos targetPos = hoseConnector.getTargetPos();
                // With no stored target there is nothing to unlink; otherwise
                // VSLinkUtil.clearReciprocalLink is given both positions, the expected block
                // entity class and HoseConnectorBlockEntity's target getter and setter.
                if (targetPos != null) {
                    VSLinkUtil.clearReciprocalLink(level, pos, targetPos,
                            MagnetHoseConnectorBlockEntity.class,
                            HoseConnectorBlockEntity::getTargetPos,
                            HoseConnectorBlockEntity::setTargetPos);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    // --- Block entity ---

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The removal handler casts the entity at this position to this class, so each block must
        // get a MagnetHoseConnectorBlockEntity.
        return new MagnetHoseConnectorBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> blockEntityType) {
        // m_152132_ is given the requested type, the registered MAGNET_HOSE_CONNECTOR type and the
        // static tick method, and the same ticker is used for every level and state.
        return m_152132_(blockEntityType, ModBlockEntities.MAGNET_HOSE_CONNECTOR.get(),
                MagnetHoseConnectorBlockEntity::tick);
    }

    // --- Wrench ---

    @Override
    public InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        // Sneak-wrenching turns the connector a quarter turn about the clicked face, and
        // ConnectorOrientation picks the matching FACING and ROLL.
        return ConnectorOrientation.onSneakWrenched(state, context);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // A plain wrench use returns PASS and changes nothing, so only the sneak variant changes
        // orientation.
        return InteractionResult.PASS;
    }

    // --- Rotation / Mirror ---

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING is rotated and ROLL is left as it is, so the roll stays relative to the new
        // face.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Unlike the method above, the result of mirror.m_54846_ is applied to the whole state
        // through m_60717_ instead of being written into FACING directly.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
