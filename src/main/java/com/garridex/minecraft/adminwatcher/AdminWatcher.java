/*
 * Lets permission-checked command sources start and stop watching another player, keeping at most
 * one session per watcher in a map keyed by the watcher's UUID. The registered commands route to
 * startWatching, which stores or retargets a session and then hands the target's level, position
 * and rotation to the watcher, and to stopWatching, which removes the session and restores the
 * saved game mode and position. When a watched player changes dimension, the event handler scans
 * all sessions naming that player and repeats the same hand-off for each watcher it can look up.
 */
package com.garridex.minecraft.adminwatcher;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(AdminWatcher.MODID)
public final class AdminWatcher {
    public static final String MODID = "adminwatcher";

    /**
     * Passed to m_6761_ in both requires checks, so sources below this level cannot run /watch or
     * /unwatch.
     */
    private static final int ADMIN_PERMISSION_LEVEL = 2;
    private static final SimpleCommandExceptionType CANNOT_WATCH_SELF =
            new SimpleCommandExceptionType(Component.m_237113_("You cannot watch yourself."));

    /**
     * The value holds the return point captured at the first /watch and the current target's UUID.
     */
    private final Map<UUID, WatchSession> sessions = new HashMap<>();

    public AdminWatcher(FMLJavaModLoadingContext context) {
        // Registering this instance is what lets the @SubscribeEvent methods below receive command
        // registration and dimension change events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /watch stop and /unwatch both reach stopWatching, while /watch <player> resolves a
        // single player through EntityArgument and passes it to startWatching.
        dispatcher.register(Commands.m_82127_("watch")
                .requires(source -> source.m_6761_(ADMIN_PERMISSION_LEVEL))
                .then(Commands.m_82127_("stop")
                        .executes(context -> stopWatching(context.getSource())))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(context -> startWatching(context.getSource(), EntityArgument.m_91474_(context, "player")))));

        dispatcher.register(Commands.m_82127_("unwatch")
                .requires(source -> source.m_6761_(ADMIN_PERMISSION_LEVEL))
                .executes(context -> stopWatching(context.getSource())));
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Only ServerPlayer instances are handled, and the pattern binding supplies the target for
        // the loop.
        if (!(event.getEntity() instanceof ServerPlayer target)) {
            return;
        }

        // Pull every online watcher of this player into the new dimension.
        for (Map.Entry<UUID, WatchSession> entry : sessions.entrySet()) {
            // A player watched by several sources matches several entries, and each one is handled
            // in turn.
            if (!entry.getValue().target().equals(target.m_20148_())) {
                continue;
            }

            ServerPlayer watcher = target.m_20194_().m_6846_().m_11259_(entry.getKey());
            // A null lookup result skips this entry but leaves its session in the map, so it can
            // still be stopped later.
            if (watcher == null) {
                continue;
            }

            watcher.m_8999_(target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_146908_(), target.m_146909_());
            watcher.m_9213_(target);
        }
    }

    private int startWatching(CommandSourceStack source, ServerPlayer target) throws CommandSyntaxException {
        ServerPlayer watcher = source.m_81375_();
        // Self-watch is rejected before any session is written, so the failed command leaves the
        // map unchanged.
        if (watcher.m_20148_().equals(target.m_20148_())) {
            throw CANNOT_WATCH_SELF.create();
        }

        // Keep the original return point when switching to another target.
        sessions.compute(watcher.m_20148_(), (ignored, existing) -> existing == null
                ? WatchSession.capture(watcher, target.m_20148_())
                : existing.withTarget(target.m_20148_()));

        // The mode switches only after the session is stored, so capture records the mode from
        // before this command. If a source watches A and then B, the mode saved while watching A
        // (for example SURVIVAL) is kept instead of SPECTATOR.
        watcher.m_143403_(GameType.SPECTATOR);
        watcher.m_8999_(target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_146908_(), target.m_146909_());
        watcher.m_9213_(target);

        source.m_81354_(Component.m_237113_("Watching " + target.m_36316_().getName() + ". You will follow them across dimensions. Use /watch stop to return."), false);
        return 1;
    }

    private int stopWatching(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer watcher = source.m_81375_();
        // Removing the session first means it is gone even when the return dimension is missing,
        // so a second stop reports "not watching".
        WatchSession session = sessions.remove(watcher.m_20148_());
        if (session == null) {
            source.m_81352_(Component.m_237113_("You are not watching anyone."));
            return 0;
        }

        // A null result here leads to the branch that restores the game mode but skips
        // repositioning.
        ServerLevel returnLevel = source.m_81377_().m_129880_(session.dimension());
        // Passing the watcher itself to m_9213_ reverses the call that was made with the target.
        watcher.m_9213_(watcher);
        restoreGameModeAndVisibility(watcher, session.gameMode());

        if (returnLevel == null) {
            refreshPlayerState(watcher);
            source.m_81352_(Component.m_237113_("Stopped watching, but the saved return dimension no longer exists."));
            return 0;
        }

        // The position and rotation come from the first /watch of this session, not from any later
        // retarget.
        watcher.m_8999_(returnLevel, session.x(), session.y(), session.z(), session.yRot(), session.xRot());
        refreshPlayerState(watcher);
        source.m_81354_(Component.m_237113_("Stopped watching and returned to your saved position."), false);
        return 1;
    }

    private void restoreGameModeAndVisibility(ServerPlayer watcher, GameType gameMode) {
        watcher.m_143403_(gameMode);
        // m_6842_(false) is called only when the saved mode is not SPECTATOR.
        if (gameMode != GameType.SPECTATOR) {
            watcher.m_6842_(false);
        }
    }

    // Resends the watcher's full entity data to itself and nearby clients.
    private void refreshPlayerState(ServerPlayer watcher) {
        watcher.m_9236_().m_7726_().m_8394_(
                watcher,
                new ClientboundSetEntityDataPacket(watcher.m_19879_(), watcher.m_20088_(), true)
        );
    }

    /**
     * x, y, z, yRot and xRot follow the same argument order that is passed to m_8999_.
     */
    private record WatchSession(ResourceKey<Level> dimension, double x, double y, double z, float yRot, float xRot, GameType gameMode, UUID target) {
        private static WatchSession capture(ServerPlayer player, UUID target) {
            return new WatchSession(player.m_9236_().m_46472_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(), player.f_8941_.m_9290_(), target);
        }

        private WatchSession withTarget(UUID newTarget) {
            // Every field except target is copied, which is how retargeting keeps the original
            // return point.
            return new WatchSession(dimension, x, y, z, yRot, xRot, gameMode, newTarget);
        }
    }
}
