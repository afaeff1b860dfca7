/*
 * The hose connector's block entity: the link target (saved, and shown as LINKED in the block
 * state), a fluid tank of fluidCapacity and a ConnectorItemBuffer of itemSlots, both offered on the
 * pipe side. While the link holds, each server tick moves what the buffers hold into the partner's
 * buffers, but not what came from the partner: that rests here until it is taken out, so flow never
 * bounces back.
 */
package com.mk2525.vsfluidlink.content.HoseConnector;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.util.ConnectorItemBuffer;
import com.mk2525.vsfluidlink.util.VSLinkUtil;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

public class HoseConnectorBlockEntity extends SmartBlockEntity {
    /**
     * The capacity is read once, when the entity is built.
     */
    private final FluidTank tank = new FluidTank(VsFluidLinkConfig.SERVER.fluidCapacity.get()) {
        @Override
        protected void onContentsChanged() {
            // The &= can only clear the flag. For example, the partner sends 500 mB and the flag
            // is set; a pipe then drains all 500 mB, the tank is empty, the flag clears, and this
            // end may send again.
            fluidReceived &= !isEmpty();
            m_6596_();
        }
    };
    private final ConnectorItemBuffer items = new ConnectorItemBuffer() {
        @Override
        protected void onContentsChanged(int slot) {
            // The flag stays set while any slot holds any item, because count sums every slot.
            itemsReceived &= count(this) > 0;
            m_6596_();
        }
    };
    /**
     * Created once and never invalidated here, so holders keep the same tank and buffer.
     */
    private final LazyOptional<IFluidHandler> fluidCapability = LazyOptional.of(() -> tank);
    private final LazyOptional<IItemHandler> itemCapability = LazyOptional.of(() -> items);
    @Nullable
    private BlockPos targetPos;
    /**
     * Set while the buffer holds what the partner sent; cleared once it is emptied.
     */
    private boolean fluidReceived;
    /**
     * Follows the same rule as fluidReceived, for the item buffer.
     */
    private boolean itemsReceived;

    public HoseConnectorBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.HOSE_CONNECTOR.get(), pos, state);
    }

    protected HoseConnectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Adds nothing here; the electric subclasses add their network behaviours by overriding this.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Nullable
    public BlockPos getTargetPos() {
        return targetPos;
    }

    /**
     * Unlike the chain connector, this runs on either side. The m_61138_ check lets block states
     * without LINKED use this entity.
     */
    public void setTargetPos(@Nullable BlockPos targetPos) {
        this.targetPos = targetPos;
        m_6596_();
        BlockState state = m_58900_();
        if (f_58857_ != null && state.m_61138_(HoseConnectorBlock.LINKED)
                && state.m_61143_(HoseConnectorBlock.LINKED) != (targetPos != null)) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(HoseConnectorBlock.LINKED, targetPos != null), 3);
        }
    }

    /**
     * The instance tick runs first on every side; only the server goes on to transfer. Each linked
     * end runs this, so each end pushes its own contents.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, HoseConnectorBlockEntity blockEntity) {
        blockEntity.tick();
        BlockPos targetPos = blockEntity.getTargetPos();
        // Distance is checked every tick without clearing the target, so a link that drifts too
        // far stops flowing and resumes when it is back in range.
        if (level.f_46443_ || targetPos == null || !VSLinkUtil.withinLinkDistance(level, pos, targetPos)) return;
        // Null unless the entity at the target is a hose connector whose own target is this
        // position.
        HoseConnectorBlockEntity partner = VSLinkUtil.findReciprocalLink(level, pos, targetPos,
                HoseConnectorBlockEntity.class, HoseConnectorBlockEntity::getTargetPos);
        if (partner != null) blockEntity.transfer(partner);
    }

    /**
     * Moves this end's own contents into the partner's buffers.
     */
    protected void transfer(HoseConnectorBlockEntity partner) {
        // A simulated fill finds how much the partner accepts, and exactly that much is drained
        // and filled. For example, 500 mB here and an empty partner of 1000 mB moves all 500 mB. A
        // different fluid in the partner gives 0, so nothing moves and no flag changes.
        if (!fluidReceived) {
            FluidStack moved = tank.drain(partner.tank.fill(tank.getFluid(), IFluidHandler.FluidAction.SIMULATE),
                    IFluidHandler.FluidAction.EXECUTE);
            // The flag is set after the fill, so the partner's onContentsChanged during the fill
            // cannot affect it.
            partner.fluidReceived |= partner.tank.fill(moved, IFluidHandler.FluidAction.EXECUTE) > 0;
        }
        if (!itemsReceived) {
            int before = count(items);
            // Whether anything moved is read from the drop in total count. For example, with 3
            // items of which 2 fit, the count goes from 3 to 1 and the partner's flag is set.
            items.transferTo(partner.items);
            partner.itemsReceived |= count(items) < before;
        }
    }

    /**
     * Counts items, not stacks, and gives 0 for an empty buffer.
     */
    private static int count(ConnectorItemBuffer buffer) {
        int count = 0;
        for (int slot = 0; slot < buffer.getSlots(); slot++) count += buffer.getStackInSlot(slot).m_41613_();
        return count;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // The tank and buffer are offered only on the pipe side; all other sides get what super
        // offers.
        if (side == HoseConnectorBlock.getPipeSide(m_58900_())) {
            if (capability == ForgeCapabilities.FLUID_HANDLER) return fluidCapability.cast();
            if (capability == ForgeCapabilities.ITEM_HANDLER) return itemCapability.cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        super.write(tag, clientPacket);
        if (targetPos != null) tag.m_128365_("TargetPos", NbtUtils.m_129224_(targetPos));
        tag.m_128365_("Tank", tank.writeToNBT(new CompoundTag()));
        tag.m_128365_("Items", items.serializeNBT());
        // Saving the flags keeps received contents from flowing back after a reload.
        tag.m_128379_("FluidReceived", fluidReceived);
        tag.m_128379_("ItemsReceived", itemsReceived);
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        super.read(tag, clientPacket);
        // A missing TargetPos loads as unlinked. Missing flags load as false through m_128471_.
        targetPos = tag.m_128441_("TargetPos") ? NbtUtils.m_129239_(tag.m_128469_("TargetPos")) : null;
        tank.readFromNBT(tag.m_128469_("Tank"));
        items.deserializeNBT(tag.m_128469_("Items"));
        fluidReceived = tag.m_128471_("FluidReceived");
        itemsReceived = tag.m_128471_("ItemsReceived");
    }
}
