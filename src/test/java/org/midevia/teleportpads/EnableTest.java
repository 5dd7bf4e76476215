/*
 * Starts the console server once and checks what enabling leaves behind: a metrics line counting
 * zero pads, the banner and help for each of the three command names, a config.yml holding the
 * default messages, an empty pads folder, and menu files identical to the resources bundled with
 * the plugin.
 */
package org.midevia.teleportpads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnableTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void enableLeavesConfigAndMenuFilesAndTheCommandAnswersUnderEachAlias() throws Exception {
		String out = ConsoleServer.run(folder.getRoot(), "join Steve 0 65 0", "Steve /tpad", "Steve /tpads", "Steve /teleportpads");

		assertTrue(out, out.contains("metrics: Active TeleportPads: TeleportPads in Use = 0"));
		assertEquals(3, out.split("TeleportPads v.1.0 by Midevia", -1).length - 1);
		assertEquals(3, out.split("/tpad teleport <tpad_name> Teleports to the specified tpad", -1).length - 1);
		// 21 help lines over the three command names, seven per call.
		assertEquals(21, out.split("\\[Steve\\]  /tpad ", -1).length - 1);
		String config = ConsoleServer.read(folder.getRoot(), "config.yml");
		assertTrue(config, config.contains("choose_destination_inventory_name: §8§lChoose Destination"));
		assertTrue(config, config.contains("destination_obstructed: §cYour Destination is obstructed!"));
		assertArrayEquals(new String[0], new File(folder.getRoot(), "plugins/TeleportPads/pads").list());
		for(String menuFile : new String[] {"items.json", "tpadgui.json"}) {
			try(InputStream shipped = TeleportPads.class.getResourceAsStream(menuFile)) {
				// The \A delimiter makes next() return the whole resource as one string.
				assertEquals(new Scanner(shipped, "UTF-8").useDelimiter("\\A").next(), ConsoleServer.read(folder.getRoot(), menuFile));
			}
		}
	}
}
