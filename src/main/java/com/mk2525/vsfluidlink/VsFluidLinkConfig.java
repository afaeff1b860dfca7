/*
 * The mod's server config: link and magnet limits, connection restrictions and buffer sizes. The
 * eleven values are the ones ServerConfigScreen edits, in its two sections, general and buffers.
 */
package com.mk2525.vsfluidlink;

import net.minecraftforge.common.ForgeConfigSpec;

public final class VsFluidLinkConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Server SERVER = new Server(BUILDER);
    public static final ForgeConfigSpec SERVER_SPEC = BUILDER.build();

    private VsFluidLinkConfig() {
    }

    /**
     * Slot count for new item buffers, as ConnectorItemBuffer reads it.
     */
    public static int itemSlots() {
        return SERVER.itemSlots.get();
    }

    public static final class Server {
        public final ForgeConfigSpec.DoubleValue maxLinkDistance;
        public final ForgeConfigSpec.DoubleValue magnetScanDistance;
        public final ForgeConfigSpec.DoubleValue magnetScanRadius;
        public final ForgeConfigSpec.DoubleValue magnetMaxConnectionAngle;
        public final ForgeConfigSpec.DoubleValue magnetDisconnectionAngle;
        public final ForgeConfigSpec.DoubleValue magnetChainDisconnectionAngle;
        public final ForgeConfigSpec.BooleanValue restrictWorldToWorldConnection;
        public final ForgeConfigSpec.BooleanValue restrictIntraShipConnection;
        public final ForgeConfigSpec.IntValue fluidCapacity;
        public final ForgeConfigSpec.IntValue itemSlots;
        public final ForgeConfigSpec.IntValue energyCapacity;

        Server(ForgeConfigSpec.Builder builder) {
            builder.push("general");
            maxLinkDistance = builder.comment("Largest distance in blocks, in world space, at which a link keeps working")
                    .defineInRange("maxLinkDistance", 32.0D, 1.0D, 256.0D);
            magnetScanDistance = builder.comment("How far ahead of its face a powered magnet connector looks for a partner")
                    .defineInRange("magnetScanDistance", 4.0D, 0.5D, 32.0D);
            magnetScanRadius = builder.comment("How far from its facing line a magnet connector may find a partner")
                    .defineInRange("magnetScanRadius", 1.0D, 0.0D, 8.0D);
            magnetMaxConnectionAngle = builder.comment("Largest angle in degrees between two magnet connectors that still couple")
                    .defineInRange("magnetMaxConnectionAngle", 15.0D, 0.0D, 180.0D);
            magnetDisconnectionAngle = builder.comment("Angle in degrees past which coupled magnet connectors part")
                    .defineInRange("magnetDisconnectionAngle", 30.0D, 0.0D, 180.0D);
            magnetChainDisconnectionAngle = builder.comment("Angle in degrees past which coupled magnet chain connectors part")
                    .defineInRange("magnetChainDisconnectionAngle", 45.0D, 0.0D, 180.0D);
            restrictWorldToWorldConnection = builder.comment("Refuse links between two connectors that are both in the world")
                    .define("restrictWorldToWorldConnection", false);
            restrictIntraShipConnection = builder.comment("Refuse links between two connectors on the same ship")
                    .define("restrictIntraShipConnection", false);
            builder.pop();
            builder.push("buffers");
            fluidCapacity = builder.comment("Fluid buffer of a hose connector, in millibuckets")
                    .defineInRange("fluidCapacity", 1000, 1, 1000000);
            itemSlots = builder.comment("Item buffer slots of a hose connector")
                    .defineInRange("itemSlots", 9, 1, 54);
            energyCapacity = builder.comment("Energy buffer of a wire connector, in FE")
                    .defineInRange("energyCapacity", 10000, 1, Integer.MAX_VALUE);
            builder.pop();
        }
    }
}
