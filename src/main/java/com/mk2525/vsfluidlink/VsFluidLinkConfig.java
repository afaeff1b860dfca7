/*
 * The mod's server config: link and magnet limits, connection restrictions and buffer sizes. The
 * eleven values are the ones ServerConfigScreen edits, in its two sections, general and buffers.
 */
package com.mk2525.vsfluidlink;

import net.minecraftforge.common.ForgeConfigSpec;

public final class VsFluidLinkConfig {
    /**
     * SERVER must be constructed before SERVER_SPEC, because build() takes only the values already
     * defined on BUILDER, and static fields initialise in the order written.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Server SERVER = new Server(BUILDER);
    public static final ForgeConfigSpec SERVER_SPEC = BUILDER.build();

    /**
     * Holds only static state, so it has no instances.
     */
    private VsFluidLinkConfig() {
    }

    /**
     * Slot count for new item buffers, as ConnectorItemBuffer reads it.
     */
    public static int itemSlots() {
        // Read through the spec, so the result lies within the 1 to 54 range defined below and is
        // only available once the server config is loaded, as Example does before building its
        // level.
        return SERVER.itemSlots.get();
    }

    /**
     * Each field is set once in the constructor. The section pushed at the time of definition
     * fixes its path in the file, for example general.maxLinkDistance or buffers.itemSlots.
     */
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
            // Every push is matched by a pop before the next push, so "buffers" sits beside
            // "general" rather than inside it.
            builder.push("general");
            // defineInRange takes the default, then the minimum, then the maximum; the spec
            // corrects a file value outside 1 to 256.
            maxLinkDistance = builder.comment("Largest world-space distance over which a link works")
                    .defineInRange("maxLinkDistance", 32.0D, 1.0D, 256.0D);
            magnetScanDistance = builder.comment("How far ahead a magnet connector looks")
                    .defineInRange("magnetScanDistance", 4.0D, 0.5D, 32.0D);
            magnetScanRadius = builder.comment("How far off its facing line a magnet connector looks")
                    .defineInRange("magnetScanRadius", 1.0D, 0.0D, 8.0D);
            // With the defaults, a pair couples at 15 degrees or less and parts only past 30, but
            // the two ranges are independent of each other.
            magnetMaxConnectionAngle = builder.comment("Largest angle at which magnet connectors couple")
                    .defineInRange("magnetMaxConnectionAngle", 15.0D, 0.0D, 180.0D);
            magnetDisconnectionAngle = builder.comment("Angle past which magnet connectors part")
                    .defineInRange("magnetDisconnectionAngle", 30.0D, 0.0D, 180.0D);
            magnetChainDisconnectionAngle = builder.comment("Angle past which magnet chain connectors part")
                    .defineInRange("magnetChainDisconnectionAngle", 45.0D, 0.0D, 180.0D);
            restrictWorldToWorldConnection = builder.comment("Refuse links between two world connectors")
                    .define("restrictWorldToWorldConnection", false);
            restrictIntraShipConnection = builder.comment("Refuse links within one ship")
                    .define("restrictIntraShipConnection", false);
            builder.pop();
            builder.push("buffers");
            // Read when a HoseConnectorBlockEntity is constructed, so a changed value applies only
            // to connectors created afterwards.
            fluidCapacity = builder.comment("Hose connector fluid buffer (mB)")
                    .defineInRange("fluidCapacity", 1000, 1, 1000000);
            itemSlots = builder.comment("Hose connector item slots")
                    .defineInRange("itemSlots", 9, 1, 54);
            // The maximum is Integer.MAX_VALUE because the EnergyStorage this sizes holds an int.
            energyCapacity = builder.comment("Wire connector energy buffer (FE)")
                    .defineInRange("energyCapacity", 10000, 1, Integer.MAX_VALUE);
            builder.pop();
        }
    }
}
