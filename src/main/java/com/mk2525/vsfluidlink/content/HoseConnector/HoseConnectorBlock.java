/*
 * Defines the hose connector block: its block-state properties, how it is placed, rotated and
 * mirrored, and how a wrench links two connectors. Linking is a two-click exchange whose only
 * shared state is a "LinkPos" entry in the held wrench's tag: the first click stores a position,
 * and the second click checks it and writes each connector's target into the other's
 * HoseConnectorBlockEntity. Clicking an already linked connector, or removing one, breaks the pair
 * on both ends through VSLinkUtil.clearReciprocalLink. Sneak-wrenching is handed to
 * ConnectorOrientation, and ticking is forwarded to HoseConnectorBlockEntity.tick.
 */
package com.mk2525.vsfluidlink.content.HoseConnector;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.util.ConnectorOrientation;
import com.mk2525.vsfluidlink.util.VSLinkUtil;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class HoseConnectorBlock extends BaseEntityBlock implements IWrenchable {

    /**
     * Nothing in this class ever sets LINKED to true; the default state and placement both set it
     * to false.
     */
    public static final BooleanProperty LINKED = BooleanProperty.m_61465_("linked");
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * UPSIDE_DOWN is set at placement and is left unchanged by rotation and mirroring.
     */
    public static final BooleanProperty UPSIDE_DOWN = BooleanProperty.m_61465_("upside_down");

    public HoseConnectorBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_().m_60978_(2.0F).m_60999_());
        // ROLL is not set here, so the default state keeps that property's own default value.
        this.m_49959_(this.m_49966_().m_61124_(LINKED, false).m_61124_(FACING, Direction.NORTH).m_61124_(UPSIDE_DOWN, false));
    }

    /**
     * Every property passed to m_61124_ in this class, plus ROLL, must be registered here, or
     * building a state that uses it would fail.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // 添加 ROLL 属性
        builder.m_61104_(LINKED, FACING, UPSIDE_DOWN, ConnectorOrientation.ROLL);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // UPSIDE_DOWN is true only when context.m_43719_() equals Direction.DOWN; the facing comes
        // from context.m_8125_() passed through m_122424_.
        return this.m_49966_().m_61124_(LINKED, false)
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(UPSIDE_DOWN, context.m_43719_() == Direction.DOWN);
    }

    /**
     * The value comes entirely from ConnectorOrientation.modelUp, so any orientation change that
     * helper reads is reflected here.
     */
    public static Direction getPipeSide(BlockState state) {
        return ConnectorOrientation.modelUp(state).m_122424_();
    }

    /**
     * Only FACING is rotated; UPSIDE_DOWN and ROLL keep their values.
     */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * Mirroring is done by turning the mirror and the current facing into a rotation and applying
     * it to the state.
     */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // 仅在方块种类真正发生改变时才处理连接断开，以兼容性质/朝向更新
        if (!state.m_60713_(newState.m_60734_())) {
            // The block entity is read before the super call at the end, which runs after it, so
            // the link target is still available here.
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof HoseConnectorBlockEntity linkBe) {
                BlockPos targetPos = linkBe.getTargetPos();
                // A null target means the connector is unlinked and there is no partner to clear.
                if (targetPos != null) {
                    VSLinkUtil.clearReciprocalLink(level, pos, targetPos, HoseConnectorBlockEntity.class, HoseConnectorBlockEntity::getTargetPos, HoseConnectorBlockEntity::setTargetPos);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);

        // 按手持物品的描述 ID 判断是否为扳手
        if (heldItem.m_41720_().m_5524_().contains("wrench")) {
            // When level.f_46443_ is true the method returns SUCCESS before touching the tag or
            // any block entity, so all link changes happen on the other side.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            // This tag travels with the wrench item, so a pending first selection survives between
            // clicks on different blocks.
            CompoundTag tag = heldItem.m_41784_();

            // 蹲下右键扳手：交给 onSneakWrenched 处理，跳过连管
            if (player.m_6144_()) {
                // Sneaking is checked before the link logic, so a sneak-click never creates or
                // breaks a link.
                return this.onSneakWrenched(state, new UseOnContext(player, hand, hit));
            }

            BlockEntity clickedBe = level.m_7702_(pos);
            // Clicking a connector that already has a target always disconnects it, even if the
            // wrench holds a pending selection from another block.
            if (clickedBe instanceof HoseConnectorBlockEntity linkBe && linkBe.getTargetPos() != null) {
                // 获取之前的连接并断开
                BlockPos targetPos = linkBe.getTargetPos();
                // The local link is cleared first; the helper below receives both ends and the
                // getter and setter so it can also reach the partner.
                linkBe.setTargetPos(null);

                if (targetPos != null) {
                    VSLinkUtil.clearReciprocalLink(level, pos, targetPos, HoseConnectorBlockEntity.class, HoseConnectorBlockEntity::getTargetPos, HoseConnectorBlockEntity::setTargetPos);
                    level.m_5594_(null, targetPos, SoundEvents.f_11669_, SoundSource.BLOCKS, 1.0F, 0.7F);
                }

                player.m_5661_(Component.m_237115_("vsfluidlink.message.link_disconnected"), true);
                level.m_5594_(null, pos, SoundEvents.f_11669_, SoundSource.BLOCKS, 1.0F, 0.7F);
                // A pending selection is dropped only if it points at this block; a selection of
                // some other connector is kept.
                if (tag.m_128441_("LinkPos")) {
                    BlockPos selectedPos = NbtUtils.m_129239_(tag.m_128469_("LinkPos"));
                    if (selectedPos.equals(pos)) {
                        tag.m_128473_("LinkPos");
                    }
                }
                return InteractionResult.SUCCESS;
            }

            // No stored position means this is the first click, so this block becomes the start of
            // the link.
            if (!tag.m_128441_("LinkPos")) {
                // 存储第一个点击的坐标
                tag.m_128365_("LinkPos", NbtUtils.m_129224_(pos));
                player.m_5661_(Component.m_237110_("vsfluidlink.message.first_pos_selected", pos.m_123344_()), true);

                // 播放选择成功音效
                level.m_5594_(null, pos, SoundEvents.f_12490_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

            } else {
                // 读取之前选中的坐标
                BlockPos firstPos = NbtUtils.m_129239_(tag.m_128469_("LinkPos"));
                // Clicking the same block twice leaves the stored selection in place, so the
                // player can still pick a second block.
                if (firstPos.equals(pos)) {
                    player.m_5661_(Component.m_237115_("vsfluidlink.message.cannot_link_to_self"), true);
                    return InteractionResult.SUCCESS;
                }

                // 距离检测 (防御校验)
                Vec3 pos1 = VSLinkUtil.getWorldPos(level, firstPos);
                Vec3 pos2 = VSLinkUtil.getWorldPos(level, pos);
                // Both points are converted with VSLinkUtil.getWorldPos before comparing them with
                // the 100.0 limit. Each rejection below clears LinkPos, so the player must start
                // over from the first click.
                if (pos1.m_82557_(pos2) > 100.0) {
                    player.m_5661_(Component.m_237115_("vsfluidlink.message.distance_too_far"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12209_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    tag.m_128473_("LinkPos");
                    return InteractionResult.SUCCESS;
                }

                Long shipId1 = VSLinkUtil.getShipId(level, firstPos);
                Long shipId2 = VSLinkUtil.getShipId(level, pos);
                // Both IDs null means neither end is on a ship; equal non-null IDs mean both ends
                // are on the same ship. Any other mix, such as world to ship or ship to ship,
                // skips both config checks.
                boolean isWorldToWorld = shipId1 == null && shipId2 == null;
                boolean isIntraShip = shipId1 != null && shipId1.equals(shipId2);

                if (isWorldToWorld && VsFluidLinkConfig.SERVER.restrictWorldToWorldConnection.get()) {
                    player.m_5661_(Component.m_237115_("vsfluidlink.message.world_to_world_restricted"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12209_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    tag.m_128473_("LinkPos");
                    return InteractionResult.SUCCESS;
                }

                if (isIntraShip && VsFluidLinkConfig.SERVER.restrictIntraShipConnection.get()) {
                    player.m_5661_(Component.m_237115_("vsfluidlink.message.intra_ship_restricted"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12209_.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    tag.m_128473_("LinkPos");
                    return InteractionResult.SUCCESS;
                }

                BlockEntity be1 = level.m_7702_(firstPos);
                BlockEntity be2 = level.m_7702_(pos);
                // The two targets are written as a pair, each end pointing at the other, and only
                // when both positions still hold connector block entities. A link the first end got
                // meanwhile is cleared on its partner too.
                if (be1 instanceof HoseConnectorBlockEntity link1 && be2 instanceof HoseConnectorBlockEntity link2) {
                    if (link1.getTargetPos() != null)
                        VSLinkUtil.clearReciprocalLink(level, firstPos, link1.getTargetPos(), HoseConnectorBlockEntity.class, HoseConnectorBlockEntity::getTargetPos, HoseConnectorBlockEntity::setTargetPos);
                    link1.setTargetPos(pos);
                    link2.setTargetPos(firstPos);

                    player.m_5661_(Component.m_237115_("vsfluidlink.message.linked_successfully"), true);
                    level.m_5594_(null, pos, SoundEvents.f_11669_, SoundSource.BLOCKS, 1.0F, 1.3F);
                    level.m_5594_(null, firstPos, SoundEvents.f_11669_, SoundSource.BLOCKS, 1.0F, 1.3F);

                    // 完成连接后清空缓存
                    tag.m_128473_("LinkPos");
                } else {
                    // 之前选中的接口已不存在，清空缓存
                    tag.m_128473_("LinkPos");
                }
            }
            return InteractionResult.SUCCESS;
        }
        // Items whose description ID does not contain "wrench" fall through to the default
        // interaction.
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HoseConnectorBlockEntity(pos, state);
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Each ticking entity of the ModBlockEntities.HOSE_CONNECTOR type is forwarded to the
        // static tick method.
        return BaseEntityBlock.m_152132_(
                blockEntityType,
                ModBlockEntities.HOSE_CONNECTOR.get(),
                HoseConnectorBlockEntity::tick);
    }

    /**
     * Plain wrench use returns PASS here; linking is driven from m_6227_ instead.
     */
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * Reached both through IWrenchable and from m_6227_ when the player sneaks, so both paths
     * share ConnectorOrientation's handling.
     */
    public InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        return ConnectorOrientation.onSneakWrenched(state, context);
    }
}
