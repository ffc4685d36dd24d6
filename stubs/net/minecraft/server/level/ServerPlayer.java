// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;

/**
 * Holds a player's level, position, rotation, game mode, invisibility and camera in plain fields;
 * toString prints one line with them.
 */
public class ServerPlayer {
    private final UUID uuid = UUID.randomUUID();
    private final MinecraftServer server;
    private final String name;
    private ServerLevel level = new ServerLevel("overworld");
    private double x, y, z;
    private float yRot, xRot;
    private boolean invisible;
    private ServerPlayer camera = this;
    public GameMode f_8941_ = new GameMode(GameType.SURVIVAL);

    public record GameMode(GameType m_9290_) {}

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public UUID m_20148_() { return uuid; }
    public MinecraftServer m_20194_() { return server; }
    public int m_19879_() { return hashCode(); }
    public boolean m_20088_() { return invisible; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public ServerLevel m_9236_() { return level; }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        camera = level.equals(this.level) ? camera : this;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_9213_(ServerPlayer camera) { this.camera = camera; }

    public void m_143403_(GameType mode) {
        f_8941_ = new GameMode(mode);
        invisible |= mode == GameType.SPECTATOR;
    }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public ServerPlayer m_36316_() { return this; }
    public String getName() { return name; }

    public String toString() {
        return name + " " + level.name() + " " + x + " " + y + " " + z + " " + f_8941_.m_9290_()
                + (invisible ? " invisible" : "") + " camera " + camera.name;
    }
}
