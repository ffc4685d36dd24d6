// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

public record ClientboundSetEntityDataPacket(int id, Object data, boolean sendAll) {}
