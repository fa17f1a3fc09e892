// The console that starts the mod (stand-in for NeoForge's loader and the game): it loads the mod
// as NeoForge does, then reads one action a line and prints what the game would show.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Console {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final MinecraftServer server = new MinecraftServer(new File("world"));

    public static void main(String[] args) throws Exception {
        Console console = new Console();
        console.loadMods();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    console.run(line);
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
            }
        }
        // World data is saved only here and on the save action; the game also autosaves at
        // intervals.
        console.server.overworld().getDataStorage().save();
    }

    /**
     * Finds the mods by their META-INF/neoforge.mods.toml, registers their @EventBusSubscriber
     * classes for the client dist, constructs each @Mod class with its mod bus, then posts the
     * registration events.
     */
    private void loadMods() throws Exception {
        ServerLifecycleHooks.handleServerStarting(server);
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = new ArrayList<>();
        for (URL toml : java.util.Collections.list(Console.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            Path root = toml.getProtocol().equals("jar")
                    ? Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI())
                    : Paths.get(toml.toURI()).getParent().getParent();
            if (Files.isRegularFile(root)) {
                root = java.nio.file.FileSystems.newFileSystem(root).getPath("/");
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    classes.add(Class.forName(name, false, Console.class.getClassLoader()));
                }
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                // NeoForge's loader also accepts constructors that take a ModContainer or Dist, in
                // any order; here a mod class needs a public constructor with exactly one
                // IEventBus parameter, or getConstructor throws NoSuchMethodException.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        // Posted once here; the game posts RegisterCommandsEvent each time it builds its command
        // tree, including on /reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private void run(String line) throws Exception {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            command(new CommandSourceStack(server, null, 4), line.substring(1));
            return;
        }
        switch (words[0]) {
            case "join" -> join(words[1]);
            // Sets level 2, whereas the game's /op grants the server's op-permission-level, which
            // defaults to 4.
            case "op" -> player(words[1]).permissionLevel = 2;
            case "tooltip" -> tooltip(words[1]);
            case "key" -> key(words[1]);
            case "save" -> server.overworld().getDataStorage().save();
            default -> act(player(words[0]), words, line.substring(words[0].length() + 1));
        }
    }

    private void join(String name) {
        boolean first = server.getPlayerList().getPlayers().isEmpty();
        ServerPlayer player = new ServerPlayer(server, name, first);
        server.getPlayerList().getPlayers().add(player);
        if (first) {
            Minecraft.getInstance().player = new LocalPlayer(name);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    private void act(ServerPlayer player, String[] words, String rest) throws Exception {
        if (rest.startsWith("/")) {
            command(player.createCommandSourceStack(), rest.substring(1));
            return;
        }
        switch (words[1]) {
            case "suggest" -> {
                String partial = rest.substring("suggest /".length());
                List<Suggestion> list = dispatcher.getCompletionSuggestions(
                        dispatcher.parse(partial, player.createCommandSourceStack())).get().getList();
                System.out.println("[suggestions " + player.getScoreboardName() + "] "
                        + String.join(" ", list.stream().map(Suggestion::getText).toList()));
            }
            case "hold" -> player.setItemInHand(InteractionHand.MAIN_HAND,
                    words[2].equals("air") ? ItemStack.EMPTY : new ItemStack(lookup(BuiltInRegistries.ITEM.get(id(words[2])), words[2])));
            case "use" -> outcome(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
            case "useon" -> {
                lookup(BuiltInRegistries.BLOCK.get(id(words[2])), words[2]);
                outcome(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND));
            }
            case "attack" -> outcome(new AttackEntityEvent(player, entity(words[2], player)));
            case "break" -> {
                Block block = lookup(BuiltInRegistries.BLOCK.get(id(words[2])), words[2]);
                BlockState state = block.defaultBlockState();
                if (words.length > 3) {
                    IntegerProperty age = state.hasProperty(BlockStateProperties.AGE_7) ? BlockStateProperties.AGE_7
                            : state.hasProperty(BlockStateProperties.AGE_3) ? BlockStateProperties.AGE_3 : null;
                    int value = words[3].startsWith("age=") ? Integer.parseInt(words[3].substring(4)) : -1;
                    if (age == null || value < age.min || value > age.max) {
                        throw new IllegalArgumentException(words[2] + " can't have " + words[3]);
                    }
                    state = state.setValue(age, value);
                }
                boolean cancelled = post(new PlayerInteractEvent.LeftClickBlock(player))
                        || post(new BlockEvent.BreakEvent(state, player));
                // Nothing is removed from any level: the output only reports whether either event
                // was cancelled.
                System.out.println(cancelled ? "cancelled" : "broken");
            }
            case "kill" -> {
                if (!(entity(words[2], player) instanceof LivingEntity victim)) {
                    throw new IllegalArgumentException(words[2] + " is no living entity");
                }
                NeoForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(player)));
            }
            default -> throw new IllegalArgumentException("unknown action: " + words[1]);
        }
    }

    private void command(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private void tooltip(String item) {
        List<Component> lines = new ArrayList<>(List.of(Component.literal(item)));
        ItemStack stack = new ItemStack(lookup(BuiltInRegistries.ITEM.get(id(item)), item));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, Minecraft.getInstance().player, lines));
        lines.forEach(line -> System.out.println("[tooltip] " + line));
    }

    /** The key as InputConstants names it: a letter's key code (InputConstants.KEY_K) is its upper case character. */
    private void key(String name) {
        if (name.length() != 1) {
            throw new IllegalArgumentException("unknown key: " + name);
        }
        KeyMapping.click(Character.toUpperCase(name.charAt(0)));
        // The game posts ClientTickEvent.Post every client tick; here one is posted only after
        // each key press, so a handler sees exactly one tick per click.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private Entity entity(String id, ServerPlayer player) {
        return lookup(BuiltInRegistries.ENTITY_TYPE.get(id(id)), id).create(player.level());
    }

    private static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    private static <T> T lookup(T value, String id) {
        if (value == null) {
            throw new IllegalArgumentException("unknown id: " + id);
        }
        return value;
    }

    private static boolean post(Event event) {
        return NeoForge.EVENT_BUS.post(event) instanceof ICancellableEvent cancellable && cancellable.isCanceled();
    }

    private static void outcome(Event event) {
        System.out.println(post(event) ? "cancelled" : "allowed");
    }
}
