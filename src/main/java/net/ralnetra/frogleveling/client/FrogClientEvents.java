/*
 * Client-side tooltip hook that adds a red or green line to items with a configured skill
 * requirement, comparing that requirement against the player's locally held level. Data moves from
 * the item's registry id string to a requirement from ClientSkillData, then to a canonical skill
 * name, then to the player's level, also from ClientSkillData. No line is added unless a
 * requirement is found for the item.
 */
package net.ralnetra.frogleveling.client;

import java.util.Optional;

import net.ralnetra.frogleveling.config.SkillItemRequirement;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "frog_leveling", value = Dist.CLIENT)
public class FrogClientEvents {

    // 레벨 요구치가 있는 아이템의 툴팁에 충족 여부를 표시
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        Player player = event.getEntity();
        // With no player there is no level to compare against, so the tooltip is left unchanged.
        if (player == null) return;

        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;

        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId == null) return;

        Optional<SkillItemRequirement> match =
                ClientSkillData.getRequirementForItem(itemId.toString());
        if (match.isEmpty()) return;

        SkillItemRequirement req = match.get();
        String skillName = Skill.canonicalize(req.skill);
        // When canonicalize gives null, the raw configured name is used for both the level lookup
        // and the message, so an unrecognised config name still produces a line.
        if (skillName == null) skillName = req.skill;
        int playerLevel = ClientSkillData.getLevel(skillName);

        // The comparison is strictly less-than: with req.level 5, level 4 gets the red line and
        // level 5 gets the green one.
        if (playerLevel < req.level) {
            event.getToolTip().add(Component.literal(
                    "x - Must be " + skillName + " level " + req.level + " to use this item")
                    .withStyle(ChatFormatting.RED));
        } else {
            event.getToolTip().add(Component.literal(
                    "✓ - You meet the " + skillName + " level " + req.level + " requirement")
                    .withStyle(ChatFormatting.GREEN));
        }
    }
}
