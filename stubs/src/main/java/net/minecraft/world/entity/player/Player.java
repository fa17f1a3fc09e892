// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.world.entity.player;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY;

    protected Player(Level level, String name) {
        super(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("player")), level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand is always empty in this stub, and setItemInHand ignores it, unlike
        // Minecraft, where a player holds items in both hands.
        return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        }
    }

    /** Chat, or the action bar when overlay is true. */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println((overlay ? "[action bar " : "[to ") + name + "] " + message);
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }
}
