/*
 * Defines the chain connector as a Create kinetic block whose rotation axis comes from
 * ConnectorOrientation, and which can be paired with one other connector by clicking with a
 * wrench. The first click stores the clicked position under "LinkPos" in the held item's tag. A
 * second click on another connector checks the distance and the ship restrictions in
 * VsFluidLinkConfig, then points both block entities at each other. Clicking a linked connector
 * unlinks both ends, and removing one clears its partner through VSLinkUtil.clearReciprocalLink.
 */
package com.mk2525.vsfluidlink.content.ChainConnector;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.util.ConnectorOrientation;
import com.mk2525.vsfluidlink.util.VSLinkUtil;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ChainConnectorBlock extends DirectionalKineticBlock
        implements IBE<ChainConnectorBlockEntity>, IWrenchable {

    /**
     * Block state flag; the code here only ever sets it to false, both in the default state and on
     * placement.
     */
    public static final BooleanProperty LINKED = BooleanProperty.m_61465_("linked");

    public ChainConnectorBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60978_(2.0f).m_60999_());
        // The default state starts unlinked with roll 0. It relies on both properties being
        // declared in m_7926_ below.
        m_49959_(m_49966_().m_61124_(LINKED, false).m_61124_(ConnectorOrientation.ROLL, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(LINKED, ConnectorOrientation.ROLL);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context).m_61124_(FACING, context.m_7820_().m_122424_())
                .m_61124_(LINKED, false);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return ConnectorOrientation.shaftAxis(state);
    }

    @Override
    protected boolean areStatesKineticallyEquivalent(BlockState oldState, BlockState newState) {
        // Besides the base check, a change of FACING or ROLL counts as kinetically different.
        // LINKED is not compared, so linking or unlinking alone does not count as a kinetic
        // change.
        return super.areStatesKineticallyEquivalent(oldState, newState)
                && oldState.m_61143_(FACING) == newState.m_61143_(FACING)
                && oldState.m_61143_(ConnectorOrientation.ROLL)
                        .equals(newState.m_61143_(ConnectorOrientation.ROLL));
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state,
            Direction face) {
        // Every face whose axis equals the rotation axis reports a shaft, which means two opposite
        // faces.
        return face.m_122434_() == getRotationAxis(state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The unlink runs only when state.m_60713_ rejects the block of newState, so state changes
        // that keep the same block leave the link alone. The block entity is read before super
        // runs.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ChainConnectorBlockEntity linkBe) {
                BlockPos targetPos = linkBe.getTargetPos();
                if (targetPos != null) {
                    // The getter and setter references let VSLinkUtil work on the partner's
                    // ChainConnectorBlockEntity at targetPos.
                    VSLinkUtil.clearReciprocalLink(level, pos, targetPos,
                            ChainConnectorBlockEntity.class,
                            ChainConnectorBlockEntity::getTargetPos,
                            ChainConnectorBlockEntity::setTargetPos);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);
        // Any item whose m_5524_ string contains "wrench" takes the linking path; every other item
        // falls through to super at the end.
        if (heldItem.m_41720_().m_5524_().contains("wrench")) {
            // On this side the click only reports SUCCESS, so sneak handling, tag edits and
            // linking all happen only when f_46443_ is false.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            // This tag holds the pending "LinkPos" between the first click and the second click.
            CompoundTag tag = heldItem.m_41784_();

            if (player.m_6144_()) {
                return onSneakWrenched(state, new UseOnContext(player, hand, hit));
            }

            BlockEntity clickedBe = level.m_7702_(pos);
            // Clicking a connector that already has a target unlinks it instead of starting a new
            // link. The clicked side is cleared directly, the partner is cleared through
            // clearReciprocalLink, and both positions play a sound.
            if (clickedBe instanceof ChainConnectorBlockEntity linkBe
                    && linkBe.getTargetPos() != null) {
                BlockPos targetPos = linkBe.getTargetPos();
                linkBe.setTargetPos(null);

                if (targetPos != null) {
                    VSLinkUtil.clearReciprocalLink(level, pos, targetPos,
                            ChainConnectorBlockEntity.class,
                            ChainConnectorBlockEntity::getTargetPos,
                            ChainConnectorBlockEntity::setTargetPos);
                    level.m_5594_(null, targetPos, SoundEvents.f_11669_,
                            SoundSource.BLOCKS, 1.0f, 0.7f);
                }
                player.m_5661_(
                        Component.m_237115_("vsfluidlink.message.link_disconnected"), true);
                level.m_5594_(null, pos, SoundEvents.f_11669_,
                        SoundSource.BLOCKS, 1.0f, 0.7f);

                // A pending selection that points at this same block is dropped, so the next click
                // starts a fresh pair. A pending selection of another block is kept.
                if (tag.m_128441_("LinkPos")) {
                    BlockPos selectedPos = NbtUtils.m_129239_(tag.m_128469_("LinkPos"));
                    if (selectedPos.equals(pos)) {
                        tag.m_128473_("LinkPos");
                    }
                }
                return InteractionResult.SUCCESS;
            }

            // With no pending selection, this click becomes the first end and only stores its
            // position.
            if (!tag.m_128441_("LinkPos")) {
                tag.m_128365_("LinkPos", NbtUtils.m_129224_(pos));
                player.m_5661_(Component.m_237110_(
                                "vsfluidlink.message.first_pos_selected", pos.m_123344_()), true);
                level.m_5594_(null, pos, SoundEvents.f_12490_.get(),
                        SoundSource.BLOCKS, 1.0f, 1.0f);
            } else {
                BlockPos firstPos = NbtUtils.m_129239_(tag.m_128469_("LinkPos"));

                // Clicking the first end again shows an error but keeps "LinkPos", so the player
                // can still pick a second connector.
                if (firstPos.equals(pos)) {
                    player.m_5661_(
                            Component.m_237115_("vsfluidlink.message.cannot_link_to_self"), true);
                    return InteractionResult.SUCCESS;
                }

                // Both ends go through VSLinkUtil.getWorldPos before they are compared. An
                // m_82557_ value above 100.0 cancels the pending selection.
                Vec3 pos1 = VSLinkUtil.getWorldPos(level, firstPos);
                Vec3 pos2 = VSLinkUtil.getWorldPos(level, pos);

                if (pos1.m_82557_(pos2) > 100.0) {
                    player.m_5661_(
                            Component.m_237115_("vsfluidlink.message.distance_too_far"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12209_.get(),
                            SoundSource.BLOCKS, 1.0f, 1.0f);
                    tag.m_128473_("LinkPos");
                    return InteractionResult.SUCCESS;
                }

                Long shipId1 = VSLinkUtil.getShipId(level, firstPos);
                Long shipId2 = VSLinkUtil.getShipId(level, pos);
                // The ship ids decide the case: both null means world-to-world, and equal non-null
                // ids mean intra-ship. For example, ids 7 and null, or 7 and 9, set neither flag,
                // so the config restrictions never block those pairs.
                boolean isWorldToWorld = shipId1 == null && shipId2 == null;
                boolean isIntraShip = shipId1 != null && shipId1.equals(shipId2);

                // Every rejection clears "LinkPos", so after any failed second click the next
                // click starts over as a first selection.
                if (isWorldToWorld
                        && VsFluidLinkConfig.SERVER.restrictWorldToWorldConnection.get()) {
                    player.m_5661_(
                            Component.m_237115_("vsfluidlink.message.world_to_world_restricted"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12209_.get(),
                            SoundSource.BLOCKS, 1.0f, 1.0f);
                    tag.m_128473_("LinkPos");
                    return InteractionResult.SUCCESS;
                }

                if (isIntraShip
                        && VsFluidLinkConfig.SERVER.restrictIntraShipConnection.get()) {
                    player.m_5661_(
                            Component.m_237115_("vsfluidlink.message.intra_ship_restricted"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12209_.get(),
                            SoundSource.BLOCKS, 1.0f, 1.0f);
                    tag.m_128473_("LinkPos");
                    return InteractionResult.SUCCESS;
                }

                BlockEntity be1 = level.m_7702_(firstPos);
                BlockEntity be2 = level.m_7702_(pos);
                // Targets are written only when both positions hold chain connector block
                // entities, each one pointing at the other; a link the first end got meanwhile is
                // cleared on its partner too. "LinkPos" is cleared either way, so a selection whose
                // connector is gone does not block the next link.
                if (be1 instanceof ChainConnectorBlockEntity link1
                        && be2 instanceof ChainConnectorBlockEntity link2) {
                    if (link1.getTargetPos() != null)
                        VSLinkUtil.clearReciprocalLink(level, firstPos, link1.getTargetPos(),
                                ChainConnectorBlockEntity.class, ChainConnectorBlockEntity::getTargetPos,
                                ChainConnectorBlockEntity::setTargetPos);
                    link1.setTargetPos(pos);
                    link2.setTargetPos(firstPos);
                    player.m_5661_(
                            Component.m_237115_("vsfluidlink.message.linked_successfully"), true);
                    level.m_5594_(null, pos, SoundEvents.f_11669_,
                            SoundSource.BLOCKS, 1.0f, 1.3f);
                    level.m_5594_(null, firstPos, SoundEvents.f_11669_,
                            SoundSource.BLOCKS, 1.0f, 1.3f);
                }
                tag.m_128473_("LinkPos");
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public Class<ChainConnectorBlockEntity> getBlockEntityClass() {
        return ChainConnectorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends ChainConnectorBlockEntity> getBlockEntityType() {
        return ModBlockEntities.CHAIN_CONNECTOR.get();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // PASS means a plain use through the IWrenchable hook changes nothing here; only the sneak
        // variant acts.
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        return ConnectorOrientation.onSneakWrenched(state, context);
    }
}
