/* Stand-in for Minecraft 1.20.1: a point or vector in space. */
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    /** atCenterOf */
    public static Vec3 m_82512_(Vec3i pos) { return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5); }

    /** subtract */
    public Vec3 m_82546_(Vec3 v) { return new Vec3(f_82479_ - v.f_82479_, f_82480_ - v.f_82480_, f_82481_ - v.f_82481_); }

    /** scale */
    public Vec3 m_82490_(double factor) { return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor); }

    /** dot */
    public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }

    /** length */
    public double m_82553_() { return Math.sqrt(m_82526_(this)); }

    /** distanceToSqr */
    public double m_82557_(Vec3 v) { return m_82546_(v).m_82526_(m_82546_(v)); }
}
