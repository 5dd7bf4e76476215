/*
 * Drives the /tpad subcommands through the console server and checks both the printed chat lines
 * and the pad files left in the data folder. Each run starts a fresh server process, so state
 * carries over only through files, as in the restart test, which runs twice on one folder.
 * TWO_PADS and after build scripts by putting shared setup first, and assertShows checks for whole
 * printed lines.
 */
package org.midevia.teleportpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The /tpad commands, played on the console server as a player would use them.
 */
public class CommandsTest {
	/** An op on Beta, a pad whose destination is Alpha. */
	static final String[] TWO_PADS = {"join Steve 10.5 65 10.5 op", "Steve /tpad create Alpha", "move Steve 20.5 65 20.5",
			"Steve /tpad create Beta", "Steve /tpad add Alpha"};

	/**
	 * JUnit gives each test method a new empty folder, which ConsoleServer uses as the server's
	 * working directory, so plugins/TeleportPads is created inside it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		return ConsoleServer.run(folder.getRoot(), lines);
	}

	/**
	 * Returns a new array with first's lines followed by then's, in order; first itself is left
	 * unchanged.
	 */
	static String[] after(String[] first, String... then) {
		return Stream.concat(Arrays.stream(first), Arrays.stream(then)).toArray(String[]::new);
	}

	/**
	 * Gives null when pads/pad_<name>.yml is missing, which the delete test uses to check that a
	 * file is gone.
	 */
	private String pad(String name) throws Exception {
		return ConsoleServer.read(folder.getRoot(), "pads/pad_" + name + ".yml");
	}

	/**
	 * Each line must be followed by a newline, so a printed line that merely begins with it does
	 * not count; on failure the whole output is shown.
	 */
	static void assertShows(String out, String... lines) {
		for(String line : lines) {
			assertTrue(line + " in:\n" + out, out.contains(line + "\n"));
		}
	}

	@Test
	public void createPutsAPadUnderTheFeetAndRefusesDoubles() throws Exception {
		// Bob is not op, so he is refused. "my PAD" is expected to clash with "&aMy Pad". 10.9 65
		// 10.1 floors to the same block as 10.5 65 10.5, so the location check must compare
		// blocks, not exact coordinates.
		String out = run("join Steve 10.5 65 10.5 op", "join Bob 30.5 65 30.5", "Bob /tpad create Bobs", "Steve /tpad create",
				"Steve /tpad create &aMy Pad", "Steve /tpad create my PAD", "move Steve 10.9 65 10.1", "Steve /tpad create Other");
		assertShows(out, "[Bob] You don't have any permissions to create a Teleport Pad!", "[Steve] Correct usage: /tpad create <name of your tpad>",
				"[Steve] A pad with the name &aMy Pad was placed at beneath your feet location.",
				"[Steve] A pad with this name already exists!", "[Steve] A pad already exists at this location!");
		// Only the one successful create may leave a file; each refused create must write nothing.
		assertEquals(1, new File(folder.getRoot(), "plugins/TeleportPads/pads").list().length);
		assertTrue(pad("&aMy Pad").contains("name: '&aMy Pad'"));
		// Steve stands at y 65, so a stored y of 64.0 is the block under his feet.
		assertTrue(pad("&aMy Pad").contains("y: 64.0"));
	}

	@Test
	public void addMakesADestinationOfTheNamedPad() throws Exception {
		// Bob is refused for lack of op. "beta" is expected to be recognised as Beta itself. At 0
		// 65 0 no pad lies under Steve.
		String out = run(after(TWO_PADS, "join Bob 20.5 65 20.5", "Bob /tpad add Alpha", "Steve /tpad add", "Steve /tpad add Nowhere",
				"Steve /tpad add beta", "move Steve 0 65 0", "Steve /tpad add Alpha"));
		assertShows(out, "[Steve] The pad Alpha was added!", "[Bob] You don't have any permissions to add a teleport pad destination!",
				"[Steve] Correct usage: /tpads add <pad name>", "[Steve] No pad with the name Nowhere exists!",
				"[Steve] You can't add a tpad to itself!", "[Steve] No pad was found here!");
		// Only the add from TWO_PADS remains: none of the refused adds may append a second entry.
		assertTrue(pad("Beta").contains("destinations:\n- Alpha\n"));
	}

	@Test
	public void removeDropsADestination() throws Exception {
		// Of the two removals by Steve, one must succeed and one must fail, in either order;
		// afterwards the list must be empty.
		String out = run(after(TWO_PADS, "join Bob 20.5 65 20.5", "Bob /tpad remove Alpha", "Steve /tpad remove alpha",
				"Steve /tpad remove Alpha", "Steve /tpad remove"));
		assertShows(out, "[Bob] You don't have any permissions to remove a teleport pad destination!", "[Steve] Pad was removed!",
				"[Steve] Pad could not be removed.", "[Steve] Correct usage: /tpad remove <id>");
		assertTrue(pad("Beta").contains("destinations: []"));
	}

	@Test
	public void deleteTakesThePadOutOfEveryOtherPad() throws Exception {
		// Gamma, at 30.5, also leads to Alpha. Alpha is deleted by name while Steve stands on
		// Gamma, and a bare delete on Gamma is expected to delete the pad underfoot.
		String out = run(after(TWO_PADS, "join Bob 0 65 0", "Bob /tpad delete Beta", "move Steve 30.5 65 30.5",
				"Steve /tpad create Gamma", "Steve /tpad add Alpha",
				"Steve /tpad delete Alpha", "Steve /tpad delete Nowhere", "Steve /tpad delete", "move Steve 0 65 0", "Steve /tpad delete"));
		assertShows(out, "[Bob] You don't have any permissions to delete a teleport pad!", "[Steve] The Teleport pad with the name Alpha was deleted!",
				"[Steve] No Teleport Pad was found here!",
				"[Steve] The Teleport pad with the name Gamma was deleted!", "[Steve] Correct usage: /tpad delete <name>");
		assertNull(pad("Alpha"));
		assertNull(pad("Gamma"));
		// Alpha was a destination of both Beta and Gamma, so deleting it must also empty Beta's
		// list, not just remove Alpha's file.
		assertTrue(pad("Beta").contains("destinations: []"));
	}

	@Test
	public void typeIsSetSavedAndOffered() throws Exception {
		// The tab line fixes the order in which type names are offered. particleLine is stored
		// under the key particle_shooter, and the unknown type warp leaves it unchanged.
		String out = run(after(TWO_PADS, "Steve /tpad type particleLine", "Steve /tpad type warp", "tab Steve /tpad type"));
		assertShows(out, "[Steve] The teleport type was changed to 'particleLine'", "[Steve] This type does not exist!",
				"tab: jump, jumpto, rotation, default, particleLine");
		assertTrue(pad("Beta").contains("teleport_type: particle_shooter"));
	}

	@Test
	public void iconSwapsWithTheItemInHand() throws Exception {
		// With an empty hand the first call is refused. The second swaps: Beta's old BEACON icon
		// goes into Steve's hand and DIAMOND is stored.
		String out = run(after(TWO_PADS, "Steve /tpad icon", "hold Steve DIAMOND", "Steve /tpad icon"));
		assertShows(out, "[Steve] Take the item you'd like to have as an icon in your hand.", "Steve holds BEACON \"Teleports to Beta\"",
				"[Steve] The Icon was changed!");
		assertTrue(pad("Beta").contains("type: DIAMOND"));
	}

	@Test
	public void tpPutsThePlayerOnThePad() throws Exception {
		// "alpha" in lower case still reaches Alpha, and Steve lands at 10.5 65.0 10.5, on top of
		// the pad block at y 64.
		String out = run(after(TWO_PADS, "Steve /tpad tp Nowhere", "Steve /tpad teleport alpha"));
		assertShows(out, "[Steve] No pad found with the name Nowhere", "Steve teleported to 10.5 65.0 10.5",
				"Steve hears ENTITY_WITHER_SHOOT 1.0 1.0", "[Steve] Teleported to: Alpha");
	}

	@Test
	public void itemGivesWhatATemplateFileDescribes() throws Exception {
		File data = new File(folder.getRoot(), "plugins/TeleportPads");
		data.mkdirs();
		// "35:14 16" means id 35, which the stub maps to WOOL, with data 14 and amount 16; the &c
		// colour is stripped by the console print.
		Files.write(new File(data, "wool.txt").toPath(), "&cRed Wool\n35:14 16\n&7Soft\n".getBytes("UTF-8"));
		Files.write(new File(data, "gem.txt").toPath(), "Gem\nDIAMOND 3\n".getBytes("UTF-8"));
		Files.write(new File(data, "short.txt").toPath(), "Gem\n".getBytes("UTF-8"));
		// x lies one level above the data folder; "../x" must fail like missing.txt and short.txt,
		// which gives three failure messages.
		Files.write(new File(data.getParentFile(), "x").toPath(), "Gem\nDIAMOND\n".getBytes("UTF-8"));
		String out = run("join Steve 0 65 0", "Steve /tpad item wool.txt", "Steve /tpad item gem.txt", "Steve /tpad item missing.txt",
				"Steve /tpad item short.txt", "Steve /tpad item ../x");
		assertShows(out, "Steve receives WOOL:14 x16 \"Red Wool\"", "Steve receives DIAMOND x3 \"Gem\"");
		// split with limit -1 keeps trailing empty parts, so the number of pieces minus one is the
		// exact count of the message.
		assertEquals(3, out.split("File does not exist or couldn't be read!", -1).length - 1);
	}

	@Test
	public void padsComeBackAfterARestart() throws Exception {
		// After this run, Beta has a DIAMOND icon and type jump, Alpha leads to Beta, and Beta
		// leads to Alpha and to the new Gamma.
		run(after(TWO_PADS, "hold Steve DIAMOND", "Steve /tpad icon", "Steve /tpad type jump", "move Steve 30.5 65 30.5",
				"Steve /tpad create Gamma", "move Steve 10.5 65 10.5", "Steve /tpad add Beta", "move Steve 20.5 65 20.5", "Steve /tpad add Gamma"));
		// With Gamma's file deleted between runs, the second start must load only Alpha and Beta
		// and drop Gamma from Beta's destinations.
		assertTrue(new File(folder.getRoot(), "plugins/TeleportPads/pads/pad_Gamma.yml").delete());

		// Standing on Alpha shows Beta's DIAMOND icon, and standing on Beta shows Alpha. Clicking
		// slot 10 on Beta then needs the reloaded jump type: an upward velocity, then the teleport
		// within half a second.
		String out = run("join Steve 0 65 0", "move Steve 10.5 65 10.5", "move Steve 20.5 65 20.5", "move Steve 0 65 0",
				"move Steve 20.5 65 20.5", "click Steve 10", "wait 0.5");
		assertShows(out, "metrics: Active TeleportPads: TeleportPads in Use = 2",
				"Steve opens \"Choose Destination\": 10=DIAMOND, 18=ARROW \"Previous page\", 22=PAPER \"Page\", 26=ARROW \"Next page\"",
				"Steve opens \"Choose Destination\": 10=BEACON \"Teleports to Alpha\", 18=ARROW \"Previous page\", 22=PAPER \"Page\", 26=ARROW \"Next page\"",
				"Steve velocity 0.0 2.5 0.0", "Steve teleported to 10.5 65.0 10.5");
		// Gamma may not appear anywhere in the output, neither in a menu nor in a message.
		assertFalse(out, out.contains("Gamma"));
	}
}
