/*
 * An ElectricalNetwork whose update also flags TFMG electric motors that are out of sync.
 */
package com.mk2525.vsfluidlink.compat.tfmg;

import com.drmangotea.tfmg.content.electricity.base.ElectricalNetwork;
import com.drmangotea.tfmg.content.electricity.base.IElectric;
import com.drmangotea.tfmg.content.electricity.utilities.electric_motor.ElectricMotorBlockEntity;

final class TfmgElectricalNetwork extends ElectricalNetwork {

    TfmgElectricalNetwork(long id) {
        super(id);
    }

    @Override
    public void updateNetwork() {
        super.updateNetwork();
        // Server-side motors whose speed no longer matches get a delayed update
        for (IElectric member : members) {
            // The check runs after super.updateNetwork over the member list as it stands then.
            // Members that are not motors are ignored, and only motors whose generated speed
            // differs from their theoretical speed are flagged.
            if (member instanceof ElectricMotorBlockEntity motor
                    && !motor.m_58901_()
                    && !motor.getLevelAccessor().m_5776_()
                    && motor.getGeneratedSpeed() != motor.getTheoreticalSpeed()) {
                motor.delayedUpdate = true;
            }
        }
    }
}
