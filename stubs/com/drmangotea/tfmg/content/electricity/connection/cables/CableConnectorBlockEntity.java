/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): a cable connector, an electric block that cables join to other connectors. */
package com.drmangotea.tfmg.content.electricity.connection.cables;

import com.drmangotea.tfmg.content.electricity.base.ElectricBlockValues;
import com.drmangotea.tfmg.content.electricity.base.IElectric;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CableConnectorBlockEntity extends SmartBlockEntity implements IElectric {
    public final List<CableConnection> connections = new ArrayList<>();
    private final ElectricBlockValues data;

    public CableConnectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        data = new ElectricBlockValues(pos.m_121878_());
    }

    /** Host side: runs a cable from here to other; each end holds a connection to the other. */
    public void connect(CableConnectorBlockEntity other) {
        connections.add(new CableConnection(other.m_58899_()));
        other.connections.add(new CableConnection(m_58899_()));
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}

    @Override
    public long getPos() { return f_58858_.m_121878_(); }

    @Override
    public LevelAccessor getLevelAccessor() { return f_58857_; }

    @Override
    public ElectricBlockValues getData() { return data; }

    @Override
    public void sendStuff() { sendData(); }
}
