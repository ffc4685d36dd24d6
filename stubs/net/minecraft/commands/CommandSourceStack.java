// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Messages only print; toOps is ignored.
 */
public record CommandSourceStack(ServerPlayer m_81375_, int permissionLevel) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return m_81375_.m_20194_(); }
    public void m_81354_(Component text, boolean toOps) { System.out.println(text); }
    public void m_81352_(Component text) { System.out.println(text); }
}
