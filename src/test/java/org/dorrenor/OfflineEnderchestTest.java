/*
 * Tests the plug-in end to end: each run feeds script lines to Server.main through standard input
 * and returns everything it printed, and the tests check that output or the enderchest.yml store.
 * Each run loads a fresh plug-in and disables it at end of input, so two runs act as a restart.
 * Join markers in the players folder are never wiped, so a name that joined in an earlier run
 * counts as having played before.
 */
package org.dorrenor;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.dorrenor.configs.ConfigEnderChest;
import org.junit.Before;
import org.junit.Test;
import standin.Server;

public class OfflineEnderchestTest {
    /**
     * Steve puts 3 diamonds in slot 0 and 64 stone in slot 26, the last of the 27 ender chest
     * slots, then closes the chest.
     */
    private static final String STEVE_STORES = "join Steve\nopen Steve\nput Steve 0 DIAMOND 3\nput Steve 26 STONE 64\nclose Steve\n";
    private final File store = new File("plugins/OfflineEnderchest/enderchest.yml");

    @Before
    public void clean() {
        // The file goes first because File.delete returns false and removes nothing on a folder
        // that is not empty.
        store.delete();
        store.getParentFile().delete();
    }

    private static String run(String lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Server.main reads this until end of input, so the last script line needs no newline;
        // System.in is not restored afterwards.
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(null);
        System.setOut(console);
        return out.toString();
    }

    @Test
    public void startCreatesStore() throws Exception {
        run("");
        assertTrue(store.exists());
    }

    // closing one's own chest saves it
    @Test
    public void seeenderShowsChestStoredBeforeRestart() throws Exception {
        run(STEVE_STORES);
        assertTrue(run("join Admin op\nAdmin /seeender Steve").contains("Admin sees Enderchest of Steve: 0=DIAMOND x 3 26=STONE x 64"));
    }

    @Test
    public void seeenderEditReachesOwnerWhenHeOpensHisChest() throws Exception {
        assertTrue(run("join Steve\njoin Admin op\nopen Steve\nAdmin /seeender Steve\nput Admin 4 DIAMOND 3\nclose Admin\nclose Steve\nopen Steve")
                .contains("Steve sees Ender Chest: 4=DIAMOND x 3"));
    }

    @Test
    public void seeenderAnswersErrors() throws Exception {
        assertEquals("[Console] \u00a74You are not the player!\n[Alex] \u00a74You dont have the permission\n"
                + "[Admin] \u00a74The player hasn't played on the server yet!\n[Admin] /seeender <player>\n[Admin] /seeender <player>\n",
                run("join Steve\njoin Alex\njoin Admin op\nconsole /seeender Steve\nAlex /seeender Steve\n"
                        + "Admin /seeender Nobody\nAdmin /seeender\nAdmin /seeender Steve Alex"));
    }

    @Test
    public void joinGivesStoredChestBack() throws Exception {
        run(STEVE_STORES);
        JavaPlugin plugin = JavaPlugin.load();
        plugin.onEnable();
        Player steve = new Player("Steve", false, true);
        // These players are built directly, so the players folder markers are bypassed: Alex as
        // having played before and Admin as new, covering both join cases.
        for (Player player : new Player[] {steve, new Player("Alex", false, true), new Player("Admin", false, false)}) {
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
        assertEquals("Ender Chest: 0=DIAMOND x 3 26=STONE x 64", steve.getEnderChest().toString());
        assertNotNull(ConfigEnderChest.getUser("Alex"));
        assertNotNull(ConfigEnderChest.getUser("Admin"));
    }
}
