// Stand-in for Minecraft; main is the start.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * main builds the mod named by args[0], registers commands, then reads lines of a player name plus
 * a slash command or a level and coordinates, printing all players after each line.
 */
public class MinecraftServer {
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public MinecraftServer m_6846_() { return this; }

    public ServerPlayer m_11259_(UUID uuid) { return players.values().stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null); }

    public ServerLevel m_129880_(ResourceKey<?> key) {
        return List.of("overworld", "the_nether", "the_end").contains(key.name()) ? new ServerLevel(key.name()) : null;
    }

    public static void main(String[] args) throws Exception {
        Class.forName(args[0]).getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftServer server = new MinecraftServer();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.split(" ");
            ServerPlayer player = server.players.computeIfAbsent(words[0], name -> new ServerPlayer(server, name));
            try {
                if (words[1].startsWith("/")) {
                    // Names listed after args[0] get level 4.
                    dispatcher.execute(line.substring(words[0].length() + 2), new CommandSourceStack(player, List.of(args).indexOf(words[0]) > 0 ? 4 : 0));
                } else {
                    player.m_8999_(new ServerLevel(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            server.players.values().forEach(System.out::println);
        }
    }
}
