// Stand-in for a Bukkit server: loads one plug-in and hands it the commands typed at its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final JavaPlugin plugin;
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> operators = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new File(args[1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.dispatch(line);
        }
        server.plugin.onDisable();
    }

    public Server(File jar, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
        description.getCommands().forEach((name, properties) -> {
            Command command = new Command();
            commands.put(name.toLowerCase(), command);
            for (Object alias : (List<?>) properties.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        });
    }

    public void dispatch(String line) {
        String[] words = line.trim().split(" +");
        if (words.length == 2 && words[0].equals("op")) {
            operators.add(words[1]);
            return;
        }
        CommandSender sender = new CommandSender() {
            public void sendMessage(String message) {
                System.out.println(message);
            }

            public boolean hasPermission(String name) {
                return true;
            }
        };
        if (words.length > 1 && words[1].startsWith("/")) {
            String name = words[0];
            sender = new Player() {
                public void sendMessage(String message) {
                    System.out.println("[" + name + "] " + message);
                }

                // The permission name is ignored and only operators pass, unlike Bukkit, which
                // looks up each node and its configured default.
                public boolean hasPermission(String permission) {
                    return operators.contains(name);
                }
            };
            words = Arrays.copyOfRange(words, 1, words.length);
            words[0] = words[0].substring(1);
        }
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            // The result is dropped; Bukkit would send the command's usage text from plugin.yml
            // when onCommand returns false.
            plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
