package de.Bridavex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.Server;

class MainTest {
    static final String NO_PERMISSION = "§4You don´t have the permission for this command!\n";
    static final String ONLY_PLAYERS = "[EasyCommands] This command is only for players.\n";
    static final String USAGE = "[A] §7[§9EasyCommands§7] §c/EC reload or /EC\n";

    /**
     * JUnit gives each test a new empty folder, and config() expects the plug-in's data folder
     * inside it to be EasyCommands, the name Server takes from plugin.yml.
     */
    @TempDir
    Path plugins;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream console = System.out;
    Server server;

    @BeforeEach
    void captureConsole() {
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    Path config() {
        return plugins.resolve("EasyCommands/config.yml");
    }

    String start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        // The plug-in must be compiled into target/classes before these tests run.
        server = new Server(new File("target/classes"), plugins.toFile());
        return type();
    }

    String type(String... lines) {
        for (String line : lines) {
            server.dispatch(line);
        }
        String printed = out.toString(UTF_8);
        // Resetting means each call returns only the output produced since the previous call.
        out.reset();
        return printed;
    }

    @Test
    void loadWritesBundledConfigAndKeepsAnEditedOne() throws Exception {
        assertEquals("[EasyCommands] loaded!\n", start(null));
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config()));
        // This starts a second server over the same folder; the test writes the edited file first,
        // and the check below proves that loading kept it.
        start("Message:\n  Vote: edited\n");
        assertEquals("Message:\n  Vote: edited\n", Files.readString(config()));
        assertEquals("[A] edited\n", type("op A", "A /vote"));
    }

    @ParameterizedTest
    @CsvSource({"VOTE,Vote", "twitter,Twitter", "twitch,Twitch", "skype,Skype", "team,Team", "support,Support",
        "teamspeak,Teamspeak", "Ts,Teamspeak", "facebook,Facebook", "fb,Facebook", "youtube,Youtube", "yt,Youtube",
        "homepage,Homepage", "hp,Homepage"})
    void infoCommandSendsItsTextToOperatorsOnly(String label, String key) throws Exception {
        // For Vote the entry is '&aVote &z/n&Lnext', which is expected as §aVote &z, then a line
        // break, then §lnext: &L is lowercased, while &z is no colour code and stays.
        start("Message:\n  " + key + ": '&a" + key + " &z/n&Lnext'\n");
        // Player B is not an operator and is refused; the bare label comes from the console, which
        // is not a player and gets no prefix.
        assertEquals("[A] §a" + key + " &z\n§lnext\n[B] " + NO_PERMISSION + ONLY_PLAYERS,
                type("op A", "A /" + label, "B /" + label, label));
    }

    @Test
    void ecShowsVersionElseUsage() throws Exception {
        start(null);
        assertEquals("[A] §cEasyCommands §eVersion §41.0§9 by Kestrel\n" + USAGE + USAGE + "[B] " + NO_PERMISSION
                + ONLY_PLAYERS, type("op A", "A /EasyCommands", "A /ec x", "A /ec reload now", "B /ec", "ec"));
    }

    @Test
    void reloadShowsEditedTextAndFallsBackToBundled() throws Exception {
        start("Message:\n  Vote: old\n  Skype: old\n");
        // The file is changed after start, so /vote keeps saying old until the reload; Skype is
        // dropped, so afterwards the bundled text §bSkype: §eexample answers.
        Files.writeString(config(), "Message:\n  Vote: new\n");
        assertEquals("[A] old\n[A] §7[§9EasyCommands§7] §aConfig reloaded!\n[A] new\n[A] §bSkype: §eexample\n",
                type("op A", "A /vote", "A /ec reload", "A /vote", "A /skype"));
    }

    @Test
    void stopUnloads() throws Exception {
        // The line stop ends main's read loop before vote is dispatched, and main then calls
        // onDisable; out was never reset, so it holds both the load and unload lines.
        System.setIn(new ByteArrayInputStream("stop\nvote\n".getBytes(UTF_8)));
        Server.main(new String[] {"target/classes", plugins.toString()});
        assertEquals("[EasyCommands] loaded!\n[EasyCommands] unloaded!\n", out.toString(UTF_8));
    }
}
