/*
 * Tests data loading. The data generator's option and page files must equal the sample pack byte
 * for byte and load back to equal JSON. A reload that loses an option file moves that option into
 * the manager's exceptions and strips it from players on server and client.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.client;
import static io.github.garsanix.badskill.Game.id;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class DataTest {
    private static final List<String> FILES = List.of("skill_option/option0.json", "skill_option/option1.json",
            "skill_option/option2.json", "skill_page/01.json", "skill_page/05.json");

    @Test
    void generatedSamplePackLoadsBackUnchanged(@TempDir Path temp) throws Exception {
        Game.start();
        // The compared files are read from src/test/resources under temp, beside the folder handed
        // to generateData.
        Launcher.generateData(temp.resolve("src/generated/resources"));
        Path pack = temp.resolve("src/test/resources");
        for (String file : FILES)
            assertEquals(Files.readString(Game.SAMPLE_PACK.resolve("data/badskill/" + file)), Files.readString(pack.resolve("data/badskill/" + file)));
        // Restarting on the generated pack: each SkillDumper option must match its loaded option
        // as JSON. Pages are compared as parsed JSON, so file formatting and key order do not
        // matter.
        Game.start(pack, temp);
        for (SkillOption generated : List.of(SkillDumper.option0, SkillDumper.option1, SkillDumper.option2))
            assertEquals(generated.toJson(), SkillOptionManager.INSTANCE.OPTIONS.get(generated.id).toJson());
        for (String page : List.of("01", "05"))
            assertEquals(JsonParser.parseString(Files.readString(pack.resolve("data/badskill/skill_page/" + page + ".json"))),
                    SkillPageManager.INSTANCE.PAGES.get(id(page)).toJson());
        // Two page files give exactly two entries in the ordered page list.
        assertEquals(2, SkillPageManager.INSTANCE.getPageList().size());
    }

    @Test
    void reloadDroppingAnOptionMakesItAnExceptionAndPlayersLoseIt(@TempDir Path pack) throws Exception {
        try (Stream<Path> files = Files.walk(Game.SAMPLE_PACK.resolve("data"))) {
            // The pack is copied so deleting a file leaves the real sample untouched; Files.walk
            // yields each directory before its contents, so folders exist before their files are
            // copied.
            for (Path file : files.toList()) Files.copy(file, pack.resolve(Game.SAMPLE_PACK.relativize(file).toString()));
        }
        ServerPlayer player = Game.start(pack, pack);
        Game.server.runCommand("badskill learn Dev badskill:option2");
        assertTrue(skills(client()).isLearned(id("option2")));
        Files.delete(pack.resolve("data/badskill/skill_option/option2.json"));
        // A page file holding only an id must load with an empty locations map, checked at the
        // end.
        Files.writeString(pack.resolve("data/badskill/skill_page/bare.json"), "{\"id\": \"badskill:bare\"}");
        Game.server.runCommand("reload");
        // After the reload option2 sits in exceptionsOptions and is gone from OPTIONS, and the
        // player who learned it no longer has it on either side.
        assertEquals(Set.of(id("option2")), SkillOptionManager.INSTANCE.exceptionsOptions.keySet());
        assertEquals(Set.of(id("option0"), id("option1")), SkillOptionManager.INSTANCE.OPTIONS.keySet());
        assertFalse(skills(player).isLearned(id("option2")));
        assertFalse(skills(client()).isLearned(id("option2")));
        assertEquals(Map.of(), SkillPageManager.INSTANCE.PAGES.get(id("bare")).locations);
    }
}
