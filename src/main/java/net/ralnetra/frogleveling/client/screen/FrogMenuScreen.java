/*
 * Draws a 256 by 256 menu texture centred in the window and lists every skill from ClientSkillData
 * with its level, current XP and the XP needed for the next level. The cache is read on every
 * frame, so new data shows up without reopening the screen. Skill order follows HashMap iteration,
 * so it is not fixed.
 */
package net.ralnetra.frogleveling.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import net.ralnetra.frogleveling.client.ClientSkillData;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FrogMenuScreen extends Screen {

    private static final ResourceLocation MENU_TEXTURE = ResourceLocation.fromNamespaceAndPath("frogleveling", "textures/gui/menu_v2.jpg");
    private final int imageWidth = 256;
    private final int imageHeight = 256;

    public FrogMenuScreen() {
        super(Component.literal("Frog Menu"));
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Drawn first so the texture and text paint over it.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);

        // Offsets the 256-wide image by half the leftover space; width = 400 gives x = 72.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        Map<String, Integer> skills = ClientSkillData.getAllSkills();
        Map<String, Integer> xpMap = ClientSkillData.getAllXp();
        System.out.println("Skills: " + skills);
        System.out.println("XP Map: " + xpMap);

        RenderSystem.setShaderTexture(0, MENU_TEXTURE);
        // Copies the texture region starting at u=0, v=0 and sized imageWidth by imageHeight, from
        // a texture declared as 256 by 256, so the whole image is drawn at 1:1 scale.
        guiGraphics.blit(MENU_TEXTURE, x, y, 0.0f, 0.0f, imageWidth, imageHeight, imageWidth, imageHeight);

        // Centred on the window rather than the image; both share the same centre because the
        // image itself is centred.
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, y + 10, 0xFFFFFF);

        int textX = x + 10;
        int textY = y + 30;
        int lineSpacing = 12;

        // The map starts empty and stays empty until setSkills supplies entries.
        if (skills.isEmpty()) {
            guiGraphics.drawString(this.font, "No skills found.", textX, textY, 0xFF5555);
        } else {
            for (Map.Entry<String, Integer> skillEntry : skills.entrySet()) {
                String skillName = skillEntry.getKey();
                int level = skillEntry.getValue();
                // A skill that has a level but no XP entry shows 0 XP.
                int xp = xpMap.getOrDefault(skillName, 0);

                int baseXP = 100;
                // 100 * multiplier^level cut to int, as in ShowSkillsCommand: at 1.5, level 1 gives
                // 150, level 3 gives 337 from 337.5. The server sends the multiplier.
                int requiredXP = (int) (baseXP * Math.pow(ClientSkillData.getLevelXpMultiplier(), level));

                guiGraphics.drawString(this.font, "Skill: " + skillName, textX, textY, 0xFFFFFF);
                guiGraphics.drawString(this.font, "Level: " + level, textX, textY + lineSpacing, 0xFFFFFF);
                guiGraphics.drawString(this.font, "XP: " + xp + " / " + requiredXP, textX, textY + 2 * lineSpacing, 0xFFFFFF);

                // Each skill takes three text lines plus one blank line, so it uses 48 px: the
                // first block starts at y+30 and the second at y+78.
                textY += 4 * lineSpacing;
            }
        }

        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }
}
