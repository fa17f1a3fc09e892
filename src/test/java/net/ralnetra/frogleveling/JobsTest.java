/*
 * Runs the mod end to end, one test per job. Each test starts it through Game.play in its own
 * temporary folder, types console lines, and checks the printed output in order with Game.shows,
 * as well as the JSON files written under config. A fresh folder per test keeps worlds and configs
 * apart, while two play calls on the same folder share them, which is how saving and reloading are
 * checked.
 */
package net.ralnetra.frogleveling;

import static net.ralnetra.frogleveling.Game.play;
import static net.ralnetra.frogleveling.Game.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job, each from the mod's start through the console. */
class JobsTest {
    @TempDir
    Path dir;

    private String config(String file) throws Exception {
        return Files.readString(dir.resolve("config").resolve(file));
    }

    /**
     * Before the first play the config folder does not exist yet, so it is created here; a file
     * written now is what the mod reads when it starts.
     */
    private void writeConfig(String file, String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config").resolve(file), json);
    }

    @Test
    void firstStartWritesTheConfigsAndASecondReadsHandEditsBack() throws Exception {
        play(dir);
        String items = config("frog_item_requirements.json");
        // Splitting on the quoted key gives one more piece than there are keys, so 17 pieces mean
        // 16 default requirements.
        assertEquals(16, items.split("\"item\"").length - 1);
        assertTrue(items.contains("minecraft:netherite_hoe"));
        assertTrue(config("frog_block_xp.json").contains("minecraft:oak_log"));
        assertTrue(config("frog_mob_kill_xp.json").contains("minecraft:zombie"));
        assertTrue(config("frog_crop_xp.json").contains("\"farmingXp\": 5"));
        assertTrue(config("frog_level_xp_multiplier.json").contains("1.5"));

        // A hand-written one-entry list replaces the defaults, so the second start must enforce
        // Combat 5 on a stick.
        writeConfig("frog_item_requirements.json", "[{\"item\": \"minecraft:stick\", \"skill\": \"Combat\", \"level\": 5}]");
        shows(play(dir, "join Steve", "Steve hold minecraft:stick", "Steve use"),
                "[action bar Steve] Requires Combat level 5!", "cancelled");
    }

    @Test
    void breakingAListedBlockPaysItsSkillAndLevelsUp() throws Exception {
        // Stone pays 1 Mining XP, dirt nothing, and each oak log 20 Foraging XP. Seven logs reach
        // 140, and the eighth makes 160, which passes the 150 needed for level 2 and leaves 10.
        String out = play(dir, "join Steve", "Steve break minecraft:stone", "Steve break minecraft:dirt",
                "Steve break minecraft:oak_log", "Steve break minecraft:oak_log", "Steve break minecraft:oak_log",
                "Steve break minecraft:oak_log", "Steve break minecraft:oak_log", "Steve break minecraft:oak_log",
                "Steve break minecraft:oak_log", "Steve break minecraft:oak_log");
        shows(out, "[action bar Steve] +1 mining xp (1) [Level: 1]", "broken", "broken",
                "[action bar Steve] +20 foraging xp (20) [Level: 1]", "+20 foraging xp (10) [Level: 2]");
        // One stone plus eight logs make nine action bar messages; a tenth would mean dirt paid.
        assertEquals(9, out.split("\\[action bar").length - 1, "dirt pays nothing");
    }

    @Test
    void aRipeCropPaysFarmingXp() throws Exception {
        // Wheat at age 6 pays nothing; wheat at age 7 and nether wart at age 3 each pay 5, so the
        // total reaches 10.
        String out = play(dir, "join Steve", "Steve break minecraft:wheat age=6", "Steve break minecraft:wheat age=7",
                "Steve break minecraft:nether_wart age=3");
        shows(out, "[action bar Steve] +5 farming xp (5) [Level: 1]", "+5 farming xp (10)");
        assertEquals(2, out.split("\\[action bar").length - 1, "unripe wheat pays nothing");
    }

    @Test
    void aPlayersKillOfAListedMobPaysCombatXp() throws Exception {
        String out = play(dir, "join Steve", "Steve kill minecraft:cow", "Steve kill minecraft:armor_stand",
                "Steve kill minecraft:zombie");
        shows(out, "[action bar Steve] +10 combat xp (10) [Level: 1]");
        assertEquals(1, out.split("\\[action bar").length - 1, "a cow and an armor stand pay nothing");
    }

    @Test
    void aListedItemStopsAPlayerBelowItsLevel() throws Exception {
        // The diamond pickaxe needs Mining 10. At level 1 the use, the use on a block, the attack
        // and the break are each cancelled, and at level 10 all four go through. A stick has no
        // requirement, so it can be used even back at level 1.
        String out = play(dir, "join Steve", "Steve hold minecraft:diamond_pickaxe", "Steve use",
                "Steve useon minecraft:dirt", "Steve attack minecraft:zombie", "Steve break minecraft:dirt",
                "/leveling set Steve Mining 10", "Steve use", "Steve useon minecraft:dirt",
                "Steve attack minecraft:zombie", "Steve break minecraft:dirt",
                "Steve hold minecraft:stick", "/leveling set Steve Mining 1", "Steve use");
        shows(out, "[action bar Steve] Requires Mining level 10!", "cancelled", "cancelled", "cancelled", "cancelled",
                "level has been set to 10", "allowed", "allowed", "allowed", "broken", "allowed");
    }

    @Test
    void aBlockAboveThePlayersLevelCannotBeBroken() throws Exception {
        writeConfig("frog_block_xp.json",
                "[{\"block\": \"minecraft:stone\", \"skill\": \"Mining\", \"level\": 5, \"xpAmount\": 1}]");
        // The block file now lists stone at Mining 5, so at level 1 the break is cancelled with no
        // XP, and at level 10 it pays 1 XP.
        String out = play(dir, "join Steve", "Steve break minecraft:stone", "/leveling set Steve Mining 10",
                "Steve break minecraft:stone");
        shows(out, "cancelled", "[action bar Steve] +1 mining xp (1) [Level: 10]", "broken");
        assertFalse(out.substring(0, out.indexOf("cancelled")).contains("mining xp"));
    }

    @Test
    void skillsAreSavedWithTheWorld() throws Exception {
        // The first run ends with stop before the second run opens the same folder; level 4 needs
        // 506 XP, which the second run shows.
        play(dir, "join Steve", "/leveling set Steve Combat 4", "Steve break minecraft:stone", "stop");
        shows(play(dir, "join Steve", "Steve /showSkills"),
                "[Mining] Level: 1 (XP: 1 / 150)", "[Combat] Level: 4 (XP: 0 / 506)");
    }

    @Test
    void levelInfoListsTheXpForEachLevel() throws Exception {
        // The expected values fit 100 × 1.5^level rounded down: 150 at level 1, 337 at level 3
        // (337.5), 506 at level 4 (506.25) and 3844 at level 9 (3844.3).
        shows(play(dir, "join Steve", "Steve /levelinfo"), "[to Steve] XP required for leveling up:",
                "Level 1 -> 2] -> 150 XP", "Level 3 -> 4] -> 337 XP", "Level 4 -> 5] -> 506 XP",
                "Level 9 -> 10] -> 3844 XP");
    }

    @Test
    void showSkillsListsEachSkillToAPlayerOnly() throws Exception {
        String skills = "[Mining] Level: 1 (XP: 0 / 150)";
        // Typed by Steve, both /showSkills and /leveling show list the skills; typed at the
        // console, /showSkills is refused because no player runs it.
        shows(play(dir, "join Steve", "Steve /showSkills", "Steve /leveling show", "/showSkills"),
                skills, "[Farming]", "[Foraging]", "[Combat]", skills, "[Combat] Level: 1 (XP: 0 / 150)",
                "This command can only be executed by a player.");
    }

    @Test
    void resetSkillsPutsEverySkillBackToLevelOne() throws Exception {
        shows(play(dir, "join Steve", "/leveling set Steve all 5", "Steve /resetSkills", "Steve /showSkills"),
                "[to Steve] Skills have been reset", "[Mining] Level: 1 (XP: 0 / 150)", "[Combat] Level: 1 (XP: 0 / 150)");
    }

    @Test
    void levelingSetNeedsPermissionAndAKnownSkill() throws Exception {
        // Before op Alex, the leveling command is unknown to him. After it, @a reaches both
        // players, so the summary counts 2, and Steve's Combat 3 needs 337 XP.
        shows(play(dir, "join Steve", "join Alex", "Alex /leveling set @a Combat 3", "op Alex",
                        "Alex /leveling set @a Magic 3", "Alex /leveling set @a Combat 3", "Steve /showSkills"),
                "[to Alex] Unknown or incomplete command",
                "[to Alex] Unknown skill. Use Mining, Farming, Foraging, Combat, or all.",
                "[to Steve] Your Combat level has been set to 3.", "[to Alex] Your Combat level has been set to 3.",
                "[to Alex] Set Combat to level 3 for 2 player(s).", "[Combat] Level: 3 (XP: 0 / 337)");
    }

    @Test
    void levelingResetPutsOneOrAllSkillsBackToLevelOne() throws Exception {
        shows(play(dir, "join Steve", "/leveling set Steve all 4", "/leveling reset Steve Mining", "Steve /showSkills",
                        "/leveling reset Steve all", "Steve /showSkills"),
                "Reset Mining for 1 player(s).", "[Mining] Level: 1", "[Farming] Level: 4",
                "Reset all skills for 1 player(s).", "[Mining] Level: 1", "[Farming] Level: 1");
    }

    @Test
    void levelingItemAddsARequirementEnforcedSavedAndSentAtOnce() throws Exception {
        // The held stick is what the add uses; the use and the tooltip both change right after the
        // add and again after the edit, with no restart.
        String out = play(dir, "join Steve", "op Steve", "Steve hold minecraft:stick",
                "Steve /levelingitem add hand Combat 5", "Steve use", "tooltip minecraft:stick",
                "/levelingitem edit minecraft:stick Combat 1", "Steve use", "tooltip minecraft:stick");
        shows(out, "[to Steve] Added minecraft:stick -> Combat level 5", "Requires Combat level 5!", "cancelled",
                "x - Must be Combat level 5 to use this item (red)", "Updated minecraft:stick -> Combat level 1",
                "allowed", "✓ - You meet the Combat level 1 requirement (green)");
        assertTrue(config("frog_item_requirements.json").contains("minecraft:stick"));
    }

    @Test
    void levelingXpChangesWhatBlocksMobsAndCropsPay() throws Exception {
        // Each add or edit pays out at once: dirt 7 Mining, stone now 9 Foraging, a cow 4 Combat
        // and ripe wheat 50 Farming, and each change is saved to its file.
        String out = play(dir, "join Steve", "op Steve", "Steve hold minecraft:dirt",
                "Steve /levelingxp add block hand Mining 7", "Steve break minecraft:dirt",
                "Steve /levelingxp edit block minecraft:stone Foraging 9", "Steve hold air", "Steve break minecraft:stone",
                "Steve /levelingxp add mob minecraft:cow Combat 4", "Steve kill minecraft:cow",
                "Steve /levelingxp edit crop 50", "Steve break minecraft:wheat age=7");
        shows(out, "Added minecraft:dirt -> Mining 7 XP", "+7 mining xp (7)", "Updated minecraft:stone -> Foraging 9 XP",
                "+9 foraging xp (9)", "Added minecraft:cow -> Combat 4 XP", "+4 combat xp (4)",
                "Updated crop harvest XP to 50", "+50 farming xp (50)");
        assertTrue(config("frog_block_xp.json").contains("minecraft:dirt"));
        assertTrue(config("frog_mob_kill_xp.json").contains("minecraft:cow"));
        assertTrue(config("frog_crop_xp.json").contains("50"));
    }

    @Test
    void levelingMultiplierChangesEveryRequirement() throws Exception {
        // With multiplier 2 the need is 200 at level 1 and 100 × 2^9 = 51200 at level 9. The cow's
        // 199 stays short of 200; the zombie's 10 makes 209, which gives Combat 2 with 9 left. At
        // 0.01, level 1 needs 1, so one stone takes Mining to level 2 with 0 XP, and a second
        // stone leaves 1 XP at level 2.
        String out = play(dir, "join Steve", "op Steve", "Steve /levelingmultiplier", "Steve /levelingmultiplier set 0",
                "Steve /levelingmultiplier set 2", "Steve /levelinfo", "Steve /showSkills",
                "/levelingxp add mob minecraft:cow Combat 199", "Steve kill minecraft:cow",
                "Steve kill minecraft:zombie", "key K", "Steve /levelingmultiplier set 0.01", "Steve break minecraft:stone",
                "Steve break minecraft:stone");
        // set 0 is refused by the argument's 0.01 minimum before the command runs.
        shows(out, "Current level XP multiplier: 1.5.", "Double must not be less than 0.01",
                "Level XP multiplier set to 2.0. Use /levelinfo to view the updated requirements.",
                "Level 1 -> 2] -> 200 XP", "Level 9 -> 10] -> 51200 XP", "[Mining] Level: 1 (XP: 0 / 200)",
                "+199 combat xp (199) [Level: 1]", "+10 combat xp (9) [Level: 2]", "XP: 0 / 200",
                "+1 mining xp (0) [Level: 2]", "+1 mining xp (1) [Level: 2]");
        assertTrue(config("frog_level_xp_multiplier.json").contains("0.01"));
    }

    @Test
    void suggestionsOfferSkillsItemsBlocksAndMobs() throws Exception {
        // The skill list comes back in char order, so capitals sort before all; oak_l matches
        // oak_log without its namespace.
        shows(play(dir, "join Steve", "op Steve", "Steve suggest /leveling set Steve ",
                        "Steve suggest /levelingitem add minecraft:diamond_p", "Steve suggest /levelingxp add block oak_l",
                        "Steve suggest /levelingxp edit mob minecraft:zomb"),
                "[suggestions Steve] Combat Farming Foraging Mining all",
                "[suggestions Steve] minecraft:diamond_pickaxe", "[suggestions Steve] minecraft:oak_log",
                "[suggestions Steve] minecraft:zombie minecraft:zombified_piglin");
    }

    @Test
    void tooltipsFollowTheRequirementsAndLevelsTheServerSent() throws Exception {
        // A stone sword needs Combat 2. 150 Combat XP is exactly what level 1 needs, so the
        // tooltip turns green once the server's new levels arrive.
        shows(play(dir, "join Steve", "tooltip minecraft:stone_sword", "/levelingxp edit mob minecraft:zombie Combat 150",
                        "Steve kill minecraft:zombie", "tooltip minecraft:stone_sword", "tooltip minecraft:iron_pickaxe"),
                "[tooltip] x - Must be Combat level 2 to use this item (red)",
                "[tooltip] ✓ - You meet the Combat level 2 requirement (green)",
                "[tooltip] x - Must be Mining level 5 to use this item (red)");
    }

    @Test
    void keyKOpensTheSkillsMenu() throws Exception {
        // Pressing K before joining shows no skills; after one break the menu lists Mining at 1 of
        // 150 XP, and its texture loads.
        String out = play(dir, "key K", "join Steve", "Steve break minecraft:stone", "key K");
        shows(out, "No skills found.", "[screen] texture frogleveling:textures/gui/menu_v2.jpg",
                "Frog Menu", "Skill: Mining", "Level: 1", "XP: 1 / 150");
        assertFalse(out.contains("missing texture"));
    }
}
