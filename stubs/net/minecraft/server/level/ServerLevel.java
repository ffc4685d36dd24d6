// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Packets sent through m_8394_ are only printed.
 */
public record ServerLevel(String name) implements Level {
    public ResourceKey<Level> m_46472_() { return new ResourceKey<>(name); }
    public ServerLevel m_7726_() { return this; }
    public void m_8394_(ServerPlayer player, Object packet) { System.out.println(player.getName() + " <- " + packet); }
}
