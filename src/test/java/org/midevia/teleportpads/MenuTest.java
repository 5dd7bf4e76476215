/*
 * Plays pad menus through the console server. Stepping onto a pad opens its destination menu, a
 * click on a destination sends the player as the pad's teleport type does, and more than seven
 * destinations are spread over pages. Menus print as slot=item lists: slots 10 to 16 hold
 * destinations, and 18, 22 and 26 hold the page controls.
 */
package org.midevia.teleportpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.midevia.teleportpads.CommandsTest.TWO_PADS;
import static org.midevia.teleportpads.CommandsTest.after;
import static org.midevia.teleportpads.CommandsTest.assertShows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The pad menu and the teleport effects, played on the console server.
 */
public class MenuTest {
	/**
	 * The paper's count is the page number; it prints as x2 only from page two on.
	 */
	private static final String PAGE_ITEMS = "18=ARROW \"Previous page\", 22=PAPER \"Page\", 26=ARROW \"Next page\"";
	private static final String TO_ALPHA = "Steve opens \"Choose Destination\": 10=BEACON \"Teleports to Alpha\", " + PAGE_ITEMS;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * part is a regular expression, and limit -1 keeps trailing empty parts, so every occurrence
	 * is counted.
	 */
	private static int count(String out, String part) {
		return out.split(part, -1).length - 1;
	}

	@Test
	public void steppingOntoAPadOpensItsMenuOncePerVisit() throws Exception {
		String out = ConsoleServer.run(folder.getRoot(), after(TWO_PADS, "move Steve 10.5 65 10.5", "move Steve 10.8 65 10.2",
				"move Steve 0 65 0", "move Steve 20.5 65 20.5", "move Steve 20.6 65 20.5", "move Steve 0 65 0", "move Steve 20.5 65 20.5"));
		assertShows(out, "Steve opens \"Choose Destination\": " + PAGE_ITEMS);
		// Three opens: Alpha once and Beta twice. Small moves within the same block must not
		// reopen a menu.
		assertEquals(3, count(out, "Steve opens"));
		assertEquals(2, count(out, TO_ALPHA));
	}

	/** Beta leads to Alpha; each type is set on Beta, then Steve comes back to Beta and clicks Alpha. */
	@Test
	public void aClickSendsThePlayerAsItsTypeDoes() throws Exception {
		List<String> lines = new ArrayList<>();
		// Each pair is a type and the seconds to wait after the click, so that type's scheduled
		// ticks run before the next round; default needs none.
		String[][] types = {{"default", "0"}, {"jump", "0.5"}, {"jumpto", "2.5"}, {"rotation", "4"}, {"particleLine", "5.5"}};
		for(String[] type : types) {
			lines.add("Steve /tpad tp Beta");
			lines.add("Steve /tpad type " + type[0]);
			lines.add("move Steve 0 65 0");
			lines.add("move Steve 20.5 65 20.5");
			// Slot 11 is empty and 22 is the page marker; neither may send Steve anywhere, which
			// the single-arrival count below checks.
			lines.add("click Steve 11");
			lines.add("click Steve 22");
			lines.add("click Steve 10");
			lines.add("wait " + type[1]);
		}
		// The last teleport already left Steve on Alpha, so this move within the same block must
		// not open a menu.
		lines.add("move Steve 10.6 65 10.5");
		String out = ConsoleServer.run(folder.getRoot(), after(TWO_PADS, lines.toArray(new String[0])));

		// runs[1] to runs[5] follow the order of types, and each is cut at its menu so the lines
		// of the setup drop out.
		String[] runs = out.split("The teleport type was changed to ");
		for(int i = 1; i < runs.length; i++) {
			String run = runs[i].substring(runs[i].indexOf(TO_ALPHA));
			assertShows(run, "Steve closes the inventory", "Steve teleported to 10.5 65.0 10.5", "Steve hears ENTITY_WITHER_SHOOT 1.0 1.0");
			assertEquals(run, 1, count(run, "Steve teleported to 10.5 65.0 10.5\n"));
		}
		assertEquals(0, count(runs[1], "velocity"));
		assertShows(runs[2], "Steve velocity 0.0 2.5 0.0");
		// For jumpto, the second push points from Beta at 20.5 toward Alpha at 10.5: 3.536 on both
		// x and z is 5 divided by √2, a horizontal speed of 5.
		assertShows(runs[3], "Steve velocity 0.0 2.5 0.0", "Steve velocity -3.536 2.0 -3.536");
		assertEquals(8, count(runs[4], "Steve hears BLOCK_NOTE_PLING"));
		assertFalse(count(runs[4], "Steve teleported to 20.5 65.0 20.5 yaw ") < 50);
		assertEquals(16, count(runs[5], "Steve hears UI_BUTTON_CLICK"));
		// 160 particles against 16 click sounds is ten particles per sound.
		assertEquals(160, count(runs[5], "particle VILLAGER_HAPPY"));
		// Five opens in all, one per round.
		assertEquals(5, count(out, "Steve opens"));
	}

	@Test
	public void moreThanSevenDestinationsArePaged() throws Exception {
		List<String> lines = new ArrayList<>();
		lines.add("join Steve 0.5 65 0.5 op");
		lines.add("Steve /tpad create Hub");
		for(int i = 1; i <= 8; i++) {
			lines.add("move Steve " + (i * 10 + 0.5) + " 65 0.5");
			lines.add("Steve /tpad create P" + i);
		}
		lines.add("move Steve 0.5 65 0.5");
		for(int i = 1; i <= 8; i++) {
			lines.add("Steve /tpad add P" + i);
		}
		// "Previous" on page one and "next" on the last page must open nothing, so the menus
		// alternate first, second, first, second before the click on P8.
		String[] clicks = {"move Steve 0 65 5", "move Steve 0.5 65 0.5", "click Steve 18", "click Steve 26", "click Steve 26",
				"click Steve 18", "click Steve 26", "click Steve 10"};
		String out = ConsoleServer.run(folder.getRoot(), after(lines.toArray(new String[0]), clicks));

		String first = "Steve opens \"Choose Destination\": 10=BEACON \"Teleports to P1\", 11=BEACON \"Teleports to P2\", "
				+ "12=BEACON \"Teleports to P3\", 13=BEACON \"Teleports to P4\", 14=BEACON \"Teleports to P5\", "
				+ "15=BEACON \"Teleports to P6\", 16=BEACON \"Teleports to P7\", " + PAGE_ITEMS;
		String second = "Steve opens \"Choose Destination\": 10=BEACON \"Teleports to P8\", 18=ARROW \"Previous page\", "
				+ "22=PAPER x2 \"Page\", 26=ARROW \"Next page\"";
		// The output is cut after the last add, so the menus shown while pads were being created
		// and added are left out.
		String shown = out.substring(out.indexOf("The pad P8 was added!"));
		// The window ends at the first "hears" line, which comes after the arrival at P8.
		assertEquals(first + "\n" + second + "\n" + first + "\n" + second + "\n" + "Steve teleported to 80.5 65.0 0.5",
				shown.substring(shown.indexOf("Steve opens"), shown.indexOf("\nSteve hears")));
	}
}
