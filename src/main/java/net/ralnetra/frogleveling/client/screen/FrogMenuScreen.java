package net.ralnetra.frogleveling.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import net.ralnetra.frogleveling.client.ClientSkillData;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FrogMenuScreen extends Screen {

    private static final ResourceLocation MENU_TEXTURE = new ResourceLocation("frogleveling", "textures/gui/menu_v2.jpg");
    private final int imageWidth = 256;
    private final int imageHeight = 256;

    public FrogMenuScreen() {
        super(Component.m_237113_("Frog Menu"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);

        // Offsets the 256-wide image by half the leftover space; f_96543_ = 400 gives x = 72.
        int x = (f_96543_ - imageWidth) / 2;
        int y = (f_96544_ - imageHeight) / 2;

        Map<String, Integer> skills = ClientSkillData.getAllSkills();
        Map<String, Integer> xpMap = ClientSkillData.getAllXp();
        System.out.println("Skills: " + skills);
        System.out.println("XP Map: " + xpMap);

        RenderSystem.setShaderTexture(0, MENU_TEXTURE);
        guiGraphics.m_280163_(MENU_TEXTURE, x, y, 0.0f, 0.0f, imageWidth, imageHeight, imageWidth, imageHeight);

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, y + 10, 0xFFFFFF);

        int textX = x + 10;
        int textY = y + 30;
        int lineSpacing = 12;

        // The live map stays empty until setSkills has put in at least one level.
        if (skills.isEmpty()) {
            guiGraphics.m_280488_(this.f_96547_, "No skills found.", textX, textY, 0xFF5555);
        } else {
            // HashMap iteration order is not fixed, so skills may be listed in any order.
            for (Map.Entry<String, Integer> skillEntry : skills.entrySet()) {
                String skillName = skillEntry.getKey();
                int level = skillEntry.getValue();
                int xp = xpMap.getOrDefault(skillName, 0);

                int baseXP = 100;
                // 100 * 1.5^level cut to int, as in ShowSkillsCommand: level 1 gives 150, level 3
                // gives 337 from 337.5.
                int requiredXP = (int) (baseXP * Math.pow(1.5, level));

                guiGraphics.m_280488_(this.f_96547_, "Skill: " + skillName, textX, textY, 0xFFFFFF);
                guiGraphics.m_280488_(this.f_96547_, "Level: " + level, textX, textY + lineSpacing, 0xFFFFFF);
                guiGraphics.m_280488_(this.f_96547_, "XP: " + xp + " / " + requiredXP, textX, textY + 2 * lineSpacing, 0xFFFFFF);

                // Each skill uses three text lines plus one gap line, so entries are 48 apart.
                textY += 4 * lineSpacing;
            }
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
}
