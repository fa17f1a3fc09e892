/*
 * Checks the edge cases under the jobs: multi-level gains, letter case, refusals, hidden operator
 * commands, broken config files, and how the requirement packet handles null text. All but the
 * last test run the mod through Game.play in a fresh temporary folder.
 */
package net.ralnetra.frogleveling;

import static net.ralnetra.frogleveling.Game.play;
import static net.ralnetra.frogleveling.Game.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.ralnetra.frogleveling.config.SkillItemRequirement;
import net.ralnetra.frogleveling.network.ItemRequirementSyncPacket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules, branches and error paths the jobs rest on. */
class RulesTest {
    @TempDir
    Path dir;

    @Test
    void oneLargeGainPassesSeveralLevelsAndKeepsTheSurplus() throws Exception {
        // 400 XP at level 1: 150 for level 2 leaves 250, and 225 (100 × 1.5²) for level 3 leaves
        // 25, which is short of the 337 needed for level 4.
        shows(play(dir, "join Steve", "/levelingxp add mob minecraft:cow Combat 400", "Steve kill minecraft:cow"),
                "[action bar Steve] +400 combat xp (25) [Level: 3]");
    }

    @Test
    void skillNamesAreTakenInAnyLetterCaseAndUnknownOnesRefused() throws Exception {
        // mInInG, COMBAT and foraging all resolve to the canonical names. Magic is refused by the
        // item and XP commands, whose message offers no all, and pig is refused as a mob.
        shows(play(dir, "join Steve", "/leveling set Steve mInInG 3", "/levelingitem add minecraft:stick COMBAT 2",
                        "/levelingxp add mob minecraft:cow foraging 2", "/levelingitem add minecraft:dirt Magic 2",
                        "/levelingxp add block minecraft:dirt Magic 2", "/levelingxp add mob minecraft:pig Combat 2"),
                "[to Steve] Your Mining level has been set to 3.", "Added minecraft:stick -> Combat level 2",
                "Added minecraft:cow -> Foraging 2 XP", "Unknown skill. Use Mining, Farming, Foraging, or Combat.",
                "Unknown skill. Use Mining, Farming, Foraging, or Combat.", "Unknown mob: minecraft:pig");
    }

    @Test
    void levelingItemRefusesWhatItCannotAddOrEdit() throws Exception {
        // Each refusal is checked in order: add on an item already listed, edit on an unlisted
        // one, an unknown id, an empty hand, and hand typed at the console, which has no player.
        shows(play(dir, "join Steve", "op Steve", "Steve /levelingitem add minecraft:diamond_pickaxe Mining 3",
                        "Steve /levelingitem edit minecraft:dirt Mining 3", "Steve /levelingitem add minecraft:nothing Mining 3",
                        "Steve /levelingitem add hand Mining 3", "/levelingitem edit hand Mining 3"),
                "minecraft:diamond_pickaxe already has a level requirement. Use /levelingitem edit.",
                "minecraft:dirt has no level requirement yet. Use /levelingitem add.",
                "Unknown item: minecraft:nothing", "[to Steve] You must be holding an item.",
                "A player is required to run this command here");
    }

    @Test
    void levelingXpRefusesWhatItCannotAddOrEdit() throws Exception {
        shows(play(dir, "join Steve", "op Steve", "Steve hold minecraft:stick", "Steve /levelingxp add block hand Mining 3",
                        "Steve /levelingxp add block minecraft:nothing Mining 3", "Steve /levelingxp add block minecraft:stone Mining 3",
                        "Steve /levelingxp edit mob minecraft:cow Combat 3", "/levelingxp edit block hand Mining 3"),
                "You must be holding a block item.", "Unknown block: minecraft:nothing",
                "minecraft:stone already has an XP entry. Use /levelingxp edit block.",
                "minecraft:cow has no XP entry yet. Use /levelingxp add mob.",
                "A player is required to run this command here");
    }

    @Test
    void operatorCommandsAreNotThereForOtherPlayers() throws Exception {
        String refused = "[to Steve] Unknown or incomplete command";
        // Without op, every operator command reads as unknown, while /leveling show still answers.
        shows(play(dir, "join Steve", "Steve /leveling reset Steve all", "Steve /levelingitem add minecraft:stick Combat 2",
                        "Steve /levelingxp edit crop 9", "Steve /levelingmultiplier", "Steve /leveling show"),
                refused, refused, refused, refused, "[to Steve] [Mining] Level: 1");
    }

    @Test
    void emptyMalformedAndHandEditedConfigsAreReadWithoutBreakingTheGame() throws Exception {
        // Each file is broken in a different way: empty, cut-off JSON, and a crop file holding
        // only farmingXp. The pickaxe is then allowed because no requirements load, and stone
        // breaks without Mining XP because no block entries load. Level 2 still needs 150, and
        // wheat pays the 9 that was read.
        Path config = Files.createDirectories(dir.resolve("config"));
        Files.writeString(config.resolve("frog_item_requirements.json"), "");
        Files.writeString(config.resolve("frog_block_xp.json"), "[{");
        Files.writeString(config.resolve("frog_level_xp_multiplier.json"), "");
        Files.writeString(config.resolve("frog_crop_xp.json"), "{\"farmingXp\": 9}");
        String out = play(dir, "join Steve", "Steve hold minecraft:diamond_pickaxe", "Steve use",
                "Steve break minecraft:stone", "Steve /levelinfo", "Steve hold air", "Steve break minecraft:wheat age=7");
        shows(out, "allowed", "broken", "Level 1 -> 2] -> 150 XP", "[action bar Steve] +9 farming xp (9)");
        assertFalse(out.contains("mining xp"));
        assertFalse(out.contains("error:"));
    }

    @Test
    void itemRequirementPacketCarriesNullTextAsEmpty() {
        // A null item and skill must encode without error and decode as empty strings; the second
        // entry checks that ordinary values pass unchanged.
        List<SkillItemRequirement> sent = Arrays.asList(
                new SkillItemRequirement(null, null, 4), new SkillItemRequirement("minecraft:stick", "Combat", 300));
        // The round trip uses a bare buffer, so no game starts for this test.
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
        ItemRequirementSyncPacket.STREAM_CODEC.encode(out, new ItemRequirementSyncPacket(sent));
        List<SkillItemRequirement> got = ItemRequirementSyncPacket.STREAM_CODEC
                .decode(new RegistryFriendlyByteBuf(out.toByteArray())).requirements();
        assertEquals(List.of("", "", 4, "minecraft:stick", "Combat", 300), List.of(got.get(0).item, got.get(0).skill,
                got.get(0).level, got.get(1).item, got.get(1).skill, got.get(1).level));
    }
}
