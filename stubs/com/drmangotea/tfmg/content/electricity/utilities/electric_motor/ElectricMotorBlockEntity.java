/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): an electric motor, an electric block that makes rotation at the speed the host sets. */
package com.drmangotea.tfmg.content.electricity.utilities.electric_motor;

import com.drmangotea.tfmg.content.electricity.base.ElectricBlockValues;
import com.drmangotea.tfmg.content.electricity.base.IElectric;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ElectricMotorBlockEntity extends KineticBlockEntity implements IElectric {
    /** Set when the motor's speed must be propagated again. */
    public boolean delayedUpdate;
    private final ElectricBlockValues data;
    private float generatedSpeed;

    public ElectricMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        data = new ElectricBlockValues(pos.m_121878_());
    }

    /** Host side: the speed the motor makes. */
    public void setGeneratedSpeed(float speed) { generatedSpeed = speed; }

    @Override
    public float getGeneratedSpeed() { return generatedSpeed; }

    @Override
    public long getPos() { return f_58858_.m_121878_(); }

    @Override
    public LevelAccessor getLevelAccessor() { return f_58857_; }

    @Override
    public ElectricBlockValues getData() { return data; }

    @Override
    public void sendStuff() { sendData(); }
}
