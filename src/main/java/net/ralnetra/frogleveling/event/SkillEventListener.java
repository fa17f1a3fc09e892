/*
 * Gives players skill XP for mining listed blocks, killing listed mobs and harvesting grown crops,
 * and blocks item use or block breaking while a player's skill level is below a configured
 * requirement. register hooks the static handlers onto the NeoForge event bus and loads four JSON
 * files from the config directory, writing defaults for any that are missing. The requirement
 * lists and the farming XP amount are static state shared by every handler. Each award goes
 * through addXp, which updates PlayerSkillData, shows the new totals on the action bar and syncs
 * the player's skills to their client.
 */
package net.ralnetra.frogleveling.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.config.SkillBlockRequirement;
import net.ralnetra.frogleveling.config.SkillItemRequirement;
import net.ralnetra.frogleveling.config.SkillMobRequirement;
import net.ralnetra.frogleveling.data.PlayerSkillData;
import net.ralnetra.frogleveling.network.ModPackets;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Holds only static members; handlers are registered by class, so every method the bus calls must
 * stay static.
 */
public class SkillEventListener {
    /**
     * Shared Skill instances that getSkillByName resolves config names to; only their names are
     * used as keys into PlayerSkillData.
     */
    public static final Skill miningSkill = new Skill("Mining", 0, 1);
    public static final Skill farmingSkill = new Skill("Farming", 0, 1);
    public static final Skill foragingSkill = new Skill("Foraging", 0, 1);
    public static final Skill combatSkill = new Skill("Combat", 0, 1);

    /**
     * Filled from the config files at register time and read by the handlers; duplicate ids are
     * allowed, but lookups take the first match.
     */
    private static final List<SkillItemRequirement> itemRequirements = new ArrayList<>();
    public static final List<SkillBlockRequirement> blockRequirements = new ArrayList<>();
    public static final List<SkillMobRequirement> mobKillRequirements = new ArrayList<>();
    /**
     * All config files sit directly in the loader's config directory.
     */
    private static final File configFile = new File(FMLPaths.CONFIGDIR.get().toFile(), "frog_item_requirements.json");
    private static final File blockConfigFile = new File(FMLPaths.CONFIGDIR.get().toFile(), "frog_block_xp.json");
    private static final File mobConfigFile = new File(FMLPaths.CONFIGDIR.get().toFile(), "frog_mob_kill_xp.json");

    /**
     * Same path as cropXpConfigFile, which is the field the crop loader and saver actually use.
     */
    private static final File cropConfigFile = new File(FMLPaths.CONFIGDIR.get().toFile(), "frog_crop_xp.json");

    /**
     * Must run once during mod setup; each load call fills its list or writes a default file, and
     * a failure in one is caught inside it, so the others still run.
     */
    public static void register() {
        NeoForge.EVENT_BUS.register(SkillEventListener.class);
        loadItemRequirements();
        loadBlockRequirements();
        loadMobKillRequirements();
        loadCropXpConfig();
    }

    /**
     * Only Mob deaths caused by a Player give Combat XP, and the amount comes from the mob's entry
     * in mobKillRequirements.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity deadEntity = event.getEntity();
        if (!(deadEntity instanceof Mob)) return;

        // Get the killer from the damage source
        Entity attacker = event.getSource().getEntity();

        // getEntity is the entity responsible for the damage rather than the direct one, so a
        // player's arrow kill still counts.
        if (!(attacker instanceof Player)) return;
        Player player = (Player) attacker;

        // Check kill requirements for this mob type
        Skill combatSkill = SkillEventListener.combatSkill;
        // A zero or negative amount from the table gives no XP and no message.
        int xpAmount = getMobKillXP(deadEntity);

        // Add Combat XP for kills
        if (xpAmount > 0) {
            addXp(player, combatSkill, xpAmount);
        }
    }

    /**
     * Looks up the entity type's registry id, such as "minecraft:zombie", in mobKillRequirements.
     * Only the mob and xpAmount fields are read, so an entry's skill and level do not affect the
     * kill. Unlisted types, or a type with no registry key, return 0.
     */
    private static int getMobKillXP(LivingEntity entity) {
        // Get the ResourceLocation for the entity type
        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());

        if (entityId == null) return 0;

        // With two entries for the same mob, the one listed first in the JSON wins.
        Optional<SkillMobRequirement> requirement = mobKillRequirements.stream()
                .filter(req -> entityId.toString().equals(req.mob))
                .findFirst();

        if (requirement.isPresent()) {
            return requirement.get().xpAmount;
        }

        // No XP for unlisted mobs
        return 0;
    }

    /**
     * The item, block and attack handlers share one check, so a single item entry gates
     * right-clicks, left-clicks and attacks alike.
     */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (shouldCancel(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (shouldCancel(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (shouldCancel(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        shouldCancel(event.getEntity(), event.getItemStack());
    }

    /**
     * The main hand stack is checked, so a gated item held only in the offhand does not block the
     * attack.
     */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        ItemStack item = player.getMainHandItem(); // Main hand item

        if (shouldCancel(player, item)) {
            event.setCanceled(true);
        }
    }

    // Centralized method to determine if an action should be cancelled
    private static boolean shouldCancel(Player player, ItemStack item) {
        // An empty hand or empty stack carries no requirement, so bare-handed actions are never
        // blocked.
        if (item == null || item.isEmpty()) return false;

        // Get the item's registry name
        ResourceLocation itemID = BuiltInRegistries.ITEM.getKey(item.getItem());
        if (itemID == null) return false;

        // Find if this item has skill requirements
        Optional<SkillItemRequirement> requirementOpt = FrogLevelingConfig.getRequirementForItem(itemID);

        if (requirementOpt.isEmpty()) return false;

        SkillItemRequirement requirement = requirementOpt.get();

        // Find the relevant skill
        Skill targetSkill = getSkillByName(requirement.skill);
        // A config entry whose skill name is not one of the four known skills never blocks the
        // item. Block breaking treats the same case the other way.
        if (targetSkill == null) return false;

        // The level is read on both sides before the side check.
        PlayerSkillData data = PlayerSkillData.get(player);
        int skillLevel = data.getLevel(targetSkill.getName());
        boolean shouldCancel = skillLevel < requirement.level;

        // Only the server side cancels actions
        if (player.level().isClientSide) {
            // Whenever isClientSide is set this returns false, so that side never cancels or shows the
            // message. Only the other side enforces the requirement.
            return false;
        }

        // Passing true to displayClientMessage shows the text on the action bar instead of in
        // chat.
        if (shouldCancel) {
            player.displayClientMessage(Component.literal("§cRequires " + requirement.skill + " level " + requirement.level + "!"), true);
        }

        // Return true if requirement isn't met
        return shouldCancel;
    }

    /**
     * Matches case-insensitively with Locale.ROOT, so "MINING" and "mining" both give miningSkill;
     * any other name gives null, and a null name throws.
     */
    private static Skill getSkillByName(String skillName) {
        switch (skillName.toLowerCase(Locale.ROOT)) {
            case "mining": return miningSkill;
            case "farming": return farmingSkill;
            case "foraging": return foragingSkill;
            case "combat": return combatSkill;
            default: return null;
        }
    }

    /**
     * For a listed block, the break is cancelled if the player is under the entry's level, and
     * otherwise the entry's xpAmount is credited to its skill. Unlisted blocks are left alone.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        BlockState blockState = event.getState();
        Block block = blockState.getBlock();
        Player player = event.getPlayer();

        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(block);

        if (blockId == null) return;

        // Compares full registry ids, such as "minecraft:stone", and the first matching entry
        // wins.
        Optional<SkillBlockRequirement> requirementOpt = blockRequirements.stream()
                .filter(req -> req.block.equals(blockId.toString()))
                .findFirst();

        if (requirementOpt.isPresent()) {
            SkillBlockRequirement requirement = requirementOpt.get();
            Skill targetSkill = getSkillByName(requirement.skill);

            // Unlike the item check, an unknown skill name cancels the break, so a misspelled
            // skill makes the block unbreakable. The cancel happens on either side, but the
            // message is shown only where isClientSide is false.
            if (targetSkill == null || PlayerSkillData.get(player).getLevel(targetSkill.getName()) < requirement.level) {
                event.setCanceled(true);
                if (!player.level().isClientSide) {
                    player.displayClientMessage(Component.literal("§cRequires " + requirement.skill + " level " + requirement.level + "!"), true);
                }
                return;
            }

            // XP is only given once the level check passes, so a cancelled break gives nothing.
            addXp(player, targetSkill, requirement.xpAmount);
        }
    }

    /**
     * Adds XP before reading back the level and total, so the message shows the values after the
     * award, as in "+10 mining xp (40) [Level: 2]". Levelling itself is worked out inside
     * PlayerSkillData.
     */
    private static void addXp(Player player, Skill skill, int amount) {
        // Update stored skill data
        PlayerSkillData data = PlayerSkillData.get(player);
        data.addXp(skill.getName(), amount);

        // Get new level and XP
        int newLevel = data.getLevel(skill.getName());
        int currentXp = data.getXp(skill.getName());

        // Send confirmation message with current stats
        player.displayClientMessage(Component.literal("§a+" + amount + " " + skill.getName().toLowerCase() +
                " xp (§a" + currentXp + "§a) §a[Level: " + newLevel + "]"), true);

        // The client's copy of the skills (tooltips, menu) comes only from this sync.
        if (player instanceof ServerPlayer serverPlayer) ModPackets.syncSkills(serverPlayer);
    }

    /**
     * Defaults are used only when the file does not exist, and they are then written out so they
     * can be edited. An existing file replaces the list entirely.
     */
    private static void loadItemRequirements() {
        try {
            if (!configFile.exists()) {
                // Create default config
                itemRequirements.add(new SkillItemRequirement("minecraft:diamond_pickaxe", "Mining", 5));
                itemRequirements.add(new SkillItemRequirement("minecraft:diamond_hoe", "Farming", 3));
                itemRequirements.add(new SkillItemRequirement("minecraft:crafting_table", "Foraging", 1));

                // Save default config
                saveItemRequirements();
            } else {
                // Load existing config
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SkillItemRequirement>>(){}.getType();
                try (FileReader reader = new FileReader(configFile)) {
                    // Clearing comes before addAll, so on a file that parses to nothing (an empty
                    // file makes Gson return null) addAll throws, the catch below reports it, and
                    // the list stays empty.
                    itemRequirements.clear();
                    itemRequirements.addAll(gson.fromJson(reader, listType));
                }
            }
        } catch (Exception e) {
            // Errors are only printed; loading carries on with whatever the list holds at that
            // point.
            System.err.println("Error loading item requirements config: " + e.getMessage());
        }
    }

    /**
     * Writes the whole list as pretty-printed JSON, replacing the file's contents.
     */
    private static void saveItemRequirements() {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            FileWriter writer = new FileWriter(configFile);
            gson.toJson(itemRequirements, writer);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            System.err.println("Error saving item requirements config: " + e.getMessage());
        }
    }

    /**
     * Builds the default Mining and Foraging tables if the file is absent and saves them;
     * otherwise the file fully replaces the list, with the same empty-file behaviour as the item
     * loader.
     */
    private static void loadBlockRequirements() {
        try {
            if (!blockConfigFile.exists()) {
                // Default block requirements
                blockRequirements.add(new SkillBlockRequirement("minecraft:stone", "Mining", 1, 1));
                blockRequirements.add(new SkillBlockRequirement("minecraft:cobblestone", "Mining", 1, 1));
                blockRequirements.add(new SkillBlockRequirement("minecraft:coal_ore", "Mining", 1, 2));
                blockRequirements.add(new SkillBlockRequirement("minecraft:diamond_ore", "Mining", 1, 10));
                blockRequirements.add(new SkillBlockRequirement("minecraft:iron_ore", "Mining", 1, 5));
                blockRequirements.add(new SkillBlockRequirement("minecraft:gold_ore", "Mining", 1, 7));
                blockRequirements.add(new SkillBlockRequirement("minecraft:lapis_ore", "Mining", 1, 3));
                blockRequirements.add(new SkillBlockRequirement("minecraft:emerald_ore", "Mining", 1, 12));
                blockRequirements.add(new SkillBlockRequirement("minecraft:nether_quartz_ore", "Mining", 1, 3));
                blockRequirements.add(new SkillBlockRequirement("minecraft:nether_gold_ore", "Mining", 1, 3));
                blockRequirements.add(new SkillBlockRequirement("minecraft:ancient_debris", "Mining", 1, 15));
                blockRequirements.add(new SkillBlockRequirement("minecraft:redstone_ore", "Mining", 1, 6));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_diamond_ore", "Mining", 1, 10));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_iron_ore", "Mining", 1, 5));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_gold_ore", "Mining", 1, 7));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_lapis_ore", "Mining", 1, 3));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_emerald_ore", "Mining", 1, 12));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_redstone_ore", "Mining", 1, 6));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_copper_ore", "Mining", 1, 5));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_coal_ore", "Mining", 1, 2));
                blockRequirements.add(new SkillBlockRequirement("minecraft:copper_ore", "Mining", 1, 5));
                blockRequirements.add(new SkillBlockRequirement("minecraft:netherite_block", "Mining", 1, 30));
                blockRequirements.add(new SkillBlockRequirement("minecraft:diamond_block", "Mining", 1, 10));
                blockRequirements.add(new SkillBlockRequirement("minecraft:emerald_block", "Mining", 1, 12));
                blockRequirements.add(new SkillBlockRequirement("minecraft:gold_block", "Mining", 1, 7));
                blockRequirements.add(new SkillBlockRequirement("minecraft:lapis_block", "Mining", 1, 3));
                blockRequirements.add(new SkillBlockRequirement("minecraft:iron_block", "Mining", 1, 5));
                blockRequirements.add(new SkillBlockRequirement("minecraft:redstone_block", "Mining", 1, 6));
                blockRequirements.add(new SkillBlockRequirement("minecraft:deepslate_block", "Mining", 1, 5));
                blockRequirements.add(new SkillBlockRequirement("minecraft:obsidian", "Mining", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:netherite_ore", "Mining", 1, 15));
                blockRequirements.add(new SkillBlockRequirement("minecraft:crying_obsidian", "Mining", 1, 20));


                // Log and stem entries give Foraging XP through the same break handler as ores.
                blockRequirements.add(new SkillBlockRequirement("minecraft:oak_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:spruce_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:birch_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:jungle_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:acacia_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:dark_oak_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:mangrove_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:cherry_log", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:crimson_stem", "Foraging", 1, 20));
                blockRequirements.add(new SkillBlockRequirement("minecraft:warped_stem", "Foraging", 1, 20));

                // Save default config
                saveBlockRequirements();
            } else {
                // Load existing config
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SkillBlockRequirement>>(){}.getType();
                try (FileReader reader = new FileReader(blockConfigFile)) {
                    blockRequirements.clear();
                    blockRequirements.addAll(gson.fromJson(reader, listType));
                }
            }
        } catch (Exception e) {
            System.err.println("Error loading block requirements config: " + e.getMessage());
        }
    }

    /**
     * Public so other code can persist changes to blockRequirements; it writes the list as it is
     * at the time of the call.
     */
    public static void saveBlockRequirements() {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            FileWriter writer = new FileWriter(blockConfigFile);
            gson.toJson(blockRequirements, writer);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            System.err.println("Error saving block requirements config: " + e.getMessage());
        }
    }

    /**
     * Same pattern as the block loader: defaults are written when the file is missing, and the
     * file's entries replace the list otherwise. The handler reads only each entry's mob id and
     * XP.
     */
    private static void loadMobKillRequirements() {
        try {
            if (!mobConfigFile.exists()) {
                // Default mob kill requirements
// Overworld hostile mobs
                mobKillRequirements.add(new SkillMobRequirement("minecraft:zombie", "Combat", 1, 10));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:skeleton", "Combat", 1, 10));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:creeper", "Combat", 1, 15));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:spider", "Combat", 1, 8));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:drowned", "Combat", 1, 12));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:husk", "Combat", 1, 12));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:stray", "Combat", 1, 12));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:witch", "Combat", 1, 20));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:slime", "Combat", 1, 6));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:phantom", "Combat", 1, 15));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:pillager", "Combat", 1, 15));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:vindicator", "Combat", 1, 20));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:evoker", "Combat", 1, 30));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:ravager", "Combat", 1, 50));

                // Nether hostile mobs
                mobKillRequirements.add(new SkillMobRequirement("minecraft:zombified_piglin", "Combat", 1, 10));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:blaze", "Combat", 1, 20));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:ghast", "Combat", 1, 25));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:magma_cube", "Combat", 1, 12));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:hoglin", "Combat", 1, 18));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:piglin_brute", "Combat", 1, 35));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:wither_skeleton", "Combat", 1, 30));

                // End mobs
                mobKillRequirements.add(new SkillMobRequirement("minecraft:enderman", "Combat", 1, 15));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:shulker", "Combat", 1, 25));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:endermite", "Combat", 1, 8));
                mobKillRequirements.add(new SkillMobRequirement("minecraft:ender_dragon", "Combat", 1, 100));

                // Save default config
                saveMobKillRequirements();
            } else {
                // Load existing config
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SkillMobRequirement>>(){}.getType();
                try (FileReader reader = new FileReader(mobConfigFile)) {
                    mobKillRequirements.clear();
                    mobKillRequirements.addAll(gson.fromJson(reader, listType));
                }
            }
        } catch (Exception e) {
            System.err.println("Error loading mob kill requirements config: " + e.getMessage());
        }
    }

    /**
     * Public so other code can persist changes to mobKillRequirements; it overwrites the file with
     * the current list.
     */
    public static void saveMobKillRequirements() {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            FileWriter writer = new FileWriter(mobConfigFile);
            gson.toJson(mobKillRequirements, writer);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            System.err.println("Error saving mob kill requirements config: " + e.getMessage());
        }
    }


    // Farming XP from harvesting fully grown crops

    private static final File cropXpConfigFile = new File(FMLPaths.CONFIGDIR.get().toFile(), "frog_crop_xp.json");
    /**
     * Public and mutable. It is set from the crop config at load, and saveCropXpConfig writes
     * whatever value it holds.
     */
    public static int farmingXpAmount = 5; // Default XP amount

    /**
     * Runs as a separate listener from onBlockBreak, with no level requirement. Any fully grown
     * crop gives farmingXpAmount Farming XP, and breaking a young crop gives nothing.
     */
    @SubscribeEvent
    public static void onCropBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        BlockState blockState = event.getState();
        Block block = blockState.getBlock();

        boolean isFullyGrown = false;

        // Check if it's a CropBlock
        if (block instanceof CropBlock cropBlock) {
            isFullyGrown = cropBlock.isMaxAge(blockState);
        }
        // Check for blocks with age property
        else if (blockState.hasProperty(BlockStateProperties.AGE_7)) {
            Integer age = blockState.getValue(BlockStateProperties.AGE_7);
            isFullyGrown = age == 7; // Assuming 7 is max age for most crops
        }
        // Check for blocks with a 3-stage age property (like nether wart)
        else if (blockState.hasProperty(BlockStateProperties.AGE_3)) {
            Integer crops = blockState.getValue(BlockStateProperties.AGE_3);
            isFullyGrown = crops == 3;
        }

        if (isFullyGrown) {
            // Get Farming skill
            Skill farmingSkill = getSkillByName("Farming");
            if (farmingSkill != null) {
                // Add farming XP with configurable amount
                addXp(player, farmingSkill, farmingXpAmount);
            }
        }
    }

    /**
     * Creates the config directory if needed, writes the default amount when the file is missing,
     * and otherwise reads the "farmingXp" key. A missing key keeps the current value.
     */
    private static void loadCropXpConfig() {
        try {
            File configDir = FMLPaths.CONFIGDIR.get().toFile();

            if (!configDir.exists()) {
                configDir.mkdirs();
            }

            if (!cropXpConfigFile.exists()) {
                System.out.println("Config file not found, creating default config...");
                // The file is written from farmingXpAmount, so it holds the default of 5 when it
                // is created here.
                saveCropXpConfig(); // This will create the default file
            } else {
                Gson gson = new Gson();
                // Gson reads JSON numbers as Double, so read them as Number
                try (FileReader reader = new FileReader(cropXpConfigFile)) {
                    // A raw Map is used, so the value's type is only checked when intValue is
                    // called. A non-number value fails there and is reported by the catch below,
                    // and the amount stays unchanged.
                    Map<String, Number> config = gson.fromJson(reader, Map.class);

                    if (config != null && config.containsKey("farmingXp")) {
                        // intValue truncates toward zero, so 7.9 in the file gives 7 XP.
                        farmingXpAmount = config.get("farmingXp").intValue();
                        System.out.println("Loaded farming XP from config: " + farmingXpAmount);
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Error loading crop XP config: " + e.getMessage());
        }
    }

    /**
     * Writes a single-key JSON object holding the current farmingXpAmount, creating the config
     * directory first if it is absent.
     */
    public static void saveCropXpConfig() {
        try {
            File configDir = FMLPaths.CONFIGDIR.get().toFile();
            if (!configDir.exists()) {
                configDir.mkdirs();
            }

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Map<String, Integer> config = new HashMap<>();
            config.put("farmingXp", farmingXpAmount);

            FileWriter writer = new FileWriter(cropXpConfigFile);
            gson.toJson(config, writer);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            System.err.println("Error saving crop XP config: " + e.getMessage());
        }
    }
}
