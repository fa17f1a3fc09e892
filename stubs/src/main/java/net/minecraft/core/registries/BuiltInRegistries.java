// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The host's vanilla content as plain lists of ids: those the mod's default configs name, and a few
 * more to try it with. Each block has its BlockItem.
 */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        for (String ore : "coal iron gold lapis emerald redstone diamond copper".split(" ")) {
            BLOCK.register(ore + "_ore", new Block());
            BLOCK.register("deepslate_" + ore + "_ore", new Block());
        }
        for (String id : ("stone cobblestone nether_quartz_ore nether_gold_ore ancient_debris netherite_block"
                + " diamond_block emerald_block gold_block lapis_block iron_block redstone_block deepslate_block"
                + " obsidian netherite_ore crying_obsidian oak_log spruce_log birch_log jungle_log acacia_log"
                + " dark_oak_log mangrove_log cherry_log crimson_stem warped_stem crafting_table dirt").split(" ")) {
            BLOCK.register(id, new Block());
        }
        BLOCK.register("wheat", new CropBlock());
        BLOCK.register("nether_wart", new Block(BlockStateProperties.AGE_3));
        for (Block block : BLOCK.keySet().stream().map(BLOCK::get).toList()) {
            // Every block gets a same-named BlockItem here; in the game the wheat item is a plain
            // item, and wheat_seeds places the crop.
            ITEM.register(BLOCK.getKey(block).toString(), new BlockItem(block));
        }
        for (String tool : "sword pickaxe axe hoe".split(" ")) {
            for (String tier : "stone iron diamond netherite".split(" ")) {
                ITEM.register(tier + "_" + tool, new Item());
            }
        }
        ITEM.register("stick", new Item());

        for (String id : ("zombie skeleton creeper spider drowned husk stray witch slime phantom pillager"
                + " vindicator evoker ravager zombified_piglin blaze ghast magma_cube hoglin piglin_brute"
                + " wither_skeleton enderman shulker endermite ender_dragon cow").split(" ")) {
            // Each of these types creates a plain Mob here, where the game creates its own
            // subclass such as Zombie or Creeper.
            ENTITY_TYPE.register(id, new EntityType<>(Mob::new));
        }
        ENTITY_TYPE.register("armor_stand", new EntityType<>(LivingEntity::new));
        ENTITY_TYPE.register("player", new EntityType<>(null));
    }
}
