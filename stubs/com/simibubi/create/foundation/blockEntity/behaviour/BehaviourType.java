/* Stand-in for Create 0.5.1 (Forge 1.20.1): the key a behaviour is found by. */
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
}
