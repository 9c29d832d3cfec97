// Stand-in for Minecraft's ParticleTypes: the particles the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
}
