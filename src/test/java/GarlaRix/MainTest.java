/*
 * Each test writes a console script, feeds it to Bukkit.main as standard input, and checks the
 * captured standard output. In that output, messages appear as "to NAME: text" and world effects
 * appear as printed lines. Every run builds a new server, so each script must join its players
 * again. Main's static exclusion list and the config.yml in the data folder both outlive a run,
 * which is why reset clears them before each test. Within one test, a config written by configure
 * is the one the next run loads.
 */
package GarlaRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plug-in in the stand-in server as the start does, with console lines, and reads what it prints.
 */
public class MainTest{
	/**
	 * This matches the server's data folder only while plugin.yml names the plug-in
	 * HappyHalloween, since the server builds the folder as plugins/NAME.
	 */
	File config = new File("plugins/HappyHalloween/config.yml");
	
	@Before
	public void reset(){
		// The exclusion list is static, so a player excluded in one test would still be skipped in
		// the next. Deleting the file makes the next run fall back to the bundled defaults.
		Main.noHalloweenList.clear();
		config.delete();
	}
	
	/**
	 * Bukkit.main reads lines until the input runs out, so a script needs no "stop" and onDisable
	 * still runs at the end. Output is restored even if the server throws, but System.in stays
	 * replaced.
	 */
	String run(String... lines) throws Exception{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try{
			Bukkit.main(new String[0]);
		}
		finally{
			System.setOut(out);
		}
		return printed.toString();
	}
	
	// Puts the plug-in's own config.yml in the data folder, with one value changed.
	void configure(String from, String to) throws Exception{
		// The path is relative to the working directory. If from does not match the file's text
		// exactly, replace changes nothing and the test silently runs on the defaults.
		String text = new String(Files.readAllBytes(Paths.get("classes/config.yml")));
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), text.replace(from, to).getBytes());
	}
	
	int count(String printed, String line){
		// split takes a regular expression, so line may hold patterns such as \S+. The -1 limit
		// keeps trailing empty pieces, so a match at the very end still counts. For example, "a x
		// b x" split on "x" gives 3 pieces, which counts as 2 matches.
		return printed.split(line, -1).length - 1;
	}
	
	@Test
	public void startLoadsConfigAndHooksUpCommands() throws Exception{
		// Al is pranked from the console, then given the permission and excludes himself. The
		// config file is expected to exist after this first run.
		String printed = run("join Al", "halloween Al", "perm Al halloween.nohalloween", "as Al nohalloween");
		assertTrue(printed.contains("to CONSOLE: " + ChatColor.GREEN + "Al has been pranked!"));
		assertTrue(printed.contains("to Al: " + ChatColor.GREEN + "You are now excluded"));
		assertTrue(config.exists());
		
		// With loopTime 0, no timed prank may fire even after 6000 ticks, and the saved file must
		// keep the changed value rather than be overwritten with defaults.
		configure("loopTime: 300", "loopTime: 0");
		printed = run("join Al", "tick 6000");
		assertFalse(printed.contains("explosion"));
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("loopTime: 0"));
	}
	
	@Test
	public void stopDisables() throws Exception{
		assertTrue(run("stop").contains("Happy Halloween 2012 disabled!"));
	}
	
	@Test
	public void joinMessage() throws Exception{
		configure("joinMessage: Happy Halloween!", "joinMessage: Boo!");
		assertTrue(run("join Al").contains("to Al: Boo!"));
		// Each configure starts again from the bundled file, so this call resets joinMessage to
		// its default. That does no harm here, because the message is switched off.
		configure("displayJoinMessage: true", "displayJoinMessage: false");
		assertFalse(run("join Al").contains("to Al"));
	}
	
	@Test
	public void noHalloweenToggles() throws Exception{
		// Al toggles twice, first excluded and then included again. Bo lacks the permission, and
		// the final bare nohalloween comes from the console, which is not a player.
		String printed = run("join Al", "join Bo", "perm Al halloween.nohalloween", "as Al nohalloween", "as Al nohalloween", "as Bo nohalloween", "nohalloween");
		assertTrue(printed.contains("to Al: " + ChatColor.GREEN + "You are now excluded from Halloween events!"));
		assertTrue(printed.contains("to Al: " + ChatColor.GREEN + "You are now included in Halloween events!"));
		assertTrue(printed.contains("to Bo: " + ChatColor.RED + "You don't have permission to do this!"));
		assertTrue(printed.contains("to CONSOLE: " + ChatColor.RED + "You must be a player to use this command!"));
	}
	
	@Test
	public void halloweenNamePranksThatPlayer() throws Exception{
		configure("giveItems: false", "giveItems: true");
		// "Al" picks out Alice alone, so she is pranked twice and each per-prank count is doubled.
		String printed = run("join Alice", "join Bob", "halloween Al", "halloween Al");
		assertEquals(2, count(printed, "explosion of power 0.0 at 0.5 64.0 0.5"));
		// The pumpkin goes on an empty head only.
		assertEquals(1, count(printed, "Alice wears 86"));
		// Ten spawns means five zombies per prank. \S+ lets x vary while y stays at 64.
		assertEquals(10, count(printed, "spawned Zombie at \\S+ 64.0 "));
		assertEquals(2, count(printed, "lightning at \\S+ 63.0 "));
		assertEquals(2, count(printed, "Alice gets 3 of 357"));
		assertEquals(2, count(printed, "Alice has been pranked!"));
		assertFalse(printed.contains("Bob wears"));
	}
	
	@Test
	public void halloweenNameRefusals() throws Exception{
		// "Al" now matches both Alice and Alan, "Zed" matches nobody, and Alan lacks the
		// permission, so none of the three commands may explode anything.
		String printed = run("join Alice", "join Alan", "halloween Al", "halloween Zed", "as Alan halloween Alice");
		assertTrue(printed.contains("to CONSOLE: " + ChatColor.RED + "Too many possible matches!"));
		assertTrue(printed.contains("to CONSOLE: " + ChatColor.RED + "\"Zed\" was not found!"));
		assertTrue(printed.contains("to Alan: " + ChatColor.RED + "You don't have permission to do this!"));
		assertFalse(printed.contains("explosion"));
	}
	
	@Test
	public void refusalsWithDebugAreLogged() throws Exception{
		configure("debug: false", "debug: true");
		// With debug on, each refusal also goes through the logger, which prints it with its level
		// in brackets.
		String printed = run("join Al", "as Al halloween", "halloween nobody");
		assertTrue(printed.contains("[INFO] [Happy Halloween 2012] Al was denied access"));
		assertTrue(printed.contains("to Al: " + ChatColor.RED + "You don't have permission to do this!"));
		assertTrue(printed.contains("[INFO] [Happy Halloween 2012] player not found: \"nobody\""));
		assertTrue(printed.contains("to CONSOLE: " + ChatColor.RED + "\"nobody\" was not found!"));
	}
	
	@Test
	public void halloweenAlonePranksAnIncludedPlayer() throws Exception{
		// Bo is excluded, so all eight bare commands land on Al. Once Al is excluded too, nobody
		// is left to target.
		String printed = run("join Al", "join Bo", "perm Bo halloween.nohalloween", "as Bo nohalloween",
				"halloween", "halloween", "halloween", "halloween", "halloween", "halloween", "halloween", "halloween",
				"perm Al halloween.nohalloween", "as Al nohalloween", "halloween");
		assertTrue(printed.contains("Al wears 86"));
		assertFalse(printed.contains("Bo wears"));
		assertEquals(8, count(printed, "Halloween events triggered!"));
		assertTrue(printed.contains("to CONSOLE: " + ChatColor.RED + "There are no players to target!"));
	}
	
	@Test
	public void timedEventRunsAfterLoopTime() throws Exception{
		configure("loopTime: 300", "loopTime: 1");
		// "marker" is no command, so its "Unknown command" reply marks the point between tick 19
		// and tick 20. The pumpkin must come after it, so loopTime 1 may not fire before tick 20.
		String printed = run("join Al", "tick 19", "marker", "tick 1");
		assertTrue(printed.indexOf("Al wears 86") > printed.indexOf("Unknown command"));
	}
}
