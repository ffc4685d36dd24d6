// Stand-in for Minecraft.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.Context;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Looks players up by exact name, not by selector.
 */
public class EntityArgument {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    public static ServerPlayer m_91474_(Context<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81377_().players.get(context.arguments().get(name));
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }
}
