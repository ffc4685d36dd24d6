// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.Node;

/**
 * Argument type is ignored here.
 */
public class Commands {
    public static Node<CommandSourceStack> m_82127_(String name) { return new Node<>(name, false); }
    public static Node<CommandSourceStack> m_82129_(String name, Object type) { return new Node<>(name, true); }
}
