/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): the electrical networks of each level, by network id. */
package com.drmangotea.tfmg.content.electricity.base;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.LevelAccessor;

public class ElectricNetworkManager {
    public static final Map<LevelAccessor, Map<Long, ElectricalNetwork>> networks = new HashMap<>();

    /** The network with the member's network id, made with the member in it when there is none. */
    public ElectricalNetwork getOrCreateNetworkFor(IElectric member) {
        return networks.computeIfAbsent(member.getLevelAccessor(), level -> new HashMap<>())
                .computeIfAbsent(member.getData().getId(), id -> {
                    ElectricalNetwork network = new ElectricalNetwork(id);
                    network.members.add(member);
                    return network;
                });
    }
}
