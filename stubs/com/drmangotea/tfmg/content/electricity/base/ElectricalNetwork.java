/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): electric blocks joined into one network, known by its id. */
package com.drmangotea.tfmg.content.electricity.base;

import java.util.ArrayList;
import java.util.List;

public class ElectricalNetwork {
    public final List<IElectric> members = new ArrayList<>();
    private final long id;

    public ElectricalNetwork(long id) { this.id = id; }

    public long getId() { return id; }

    /** Every member takes this network's id. */
    public void updateNetwork() { members.forEach(member -> member.setNetwork(id)); }
}
