/*
 * Sends configurable chat messages to players for a set of simple commands such as vote, twitter,
 * team and several social-media aliases, each behind its own permission check. On enable the
 * config is prepared with its defaults. Each command then reads a "Message.*" key from that
 * config, turns '&' colour codes into chat colours, splits "/n" into real line breaks and sends
 * the result to the player. The easycommands/ec command shows the plugin version or reloads the
 * config, so edited messages take effect without a restart.
 */
package de.Bridavex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
 
    /**
     * Sent whenever a player lacks the permission for a matched command; the '§4' prefix is
     * already a raw colour code, so this text is never passed through colour translation.
     */
    public String noPerm = "§4You don´t have the permission for this command!";
 
    public void onEnable() {
        System.out.println("[EasyCommands] loaded!");
        // Runs at startup so the config holds its default values before any command reads a
        // message key.
        loadConfig();
    }
 
    public void onDisable() {
        System.out.println("[EasyCommands] unloaded!");
    }
 
    /**
     * Matches on the label the sender typed, not the registered command name, so each alias is
     * tested explicitly. Every path returns true, so the server never prints the command's usage
     * text, even for a label that matches no branch.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if (cmdlabel.equalsIgnoreCase("vote")) {
                if (p.hasPermission("ec.vote")) {
                    // Message text is read from the config on each call, so a reload changes it at
                    // once. '&' followed by a colour code becomes the section sign; for example
                    // "&aVote here" shows in green.
                    String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Vote"));
                    // Lets a config value hold several chat lines on one YAML line: "Line
                    // one/nLine two" is sent as two lines.
                    String msg2 = msg.replace("/n", "\n");
                    p.sendMessage(msg2);
                }
                else {
                    p.sendMessage(noPerm);
                }
            return true;
        }
        if (cmdlabel.equalsIgnoreCase("twitter")) {
            if (p.hasPermission("ec.twitter")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Twitter"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        if (cmdlabel.equalsIgnoreCase("twitch")) {
            if (p.hasPermission("ec.twitch")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Twitch"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        if (cmdlabel.equalsIgnoreCase("skype")) {
            if (p.hasPermission("ec.skype")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Skype"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        if (cmdlabel.equalsIgnoreCase("team")) {
            if (p.hasPermission("ec.team")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Team"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        if (cmdlabel.equalsIgnoreCase("support")) {
            if (p.hasPermission("ec.support")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Support"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        
        //ec
        if (cmdlabel.equalsIgnoreCase("easycommands") || cmdlabel.equalsIgnoreCase("ec")) {
            if (p.hasPermission("ec.ec")) {
                // The three length checks are exclusive, so exactly one reply goes out: the
                // version with no arguments, reload or usage with one, usage with more.
                if (args.length == 0) {
                    p.sendMessage("§cEasyCommands §eVersion §4" + this.getDescription().getVersion() + "§9 by Kestrel");
                }
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        // Re-reads the file from disk and replaces the in-memory config, so later
                        // getString calls see edited messages.
                        this.reloadConfig();
                        p.sendMessage("§7[§9EasyCommands§7] §aConfig reloaded!");
                    } else {
                        p.sendMessage("§7[§9EasyCommands§7] §c/EC reload or /EC");
                    }
                }
                if (args.length > 1) {
                    p.sendMessage("§7[§9EasyCommands§7] §c/EC reload or /EC");
                }
            } else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        ///Teamspeak
        if (cmdlabel.equalsIgnoreCase("teamspeak") || cmdlabel.equalsIgnoreCase("ts")) {
            if (p.hasPermission("ec.ts")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Teamspeak"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        ////// FB
        if(cmdlabel.equalsIgnoreCase("facebook") || cmdlabel.equalsIgnoreCase("fb")) {
            if(p.hasPermission("ec.fb")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Facebook"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        /// youtube
        if(cmdlabel.equalsIgnoreCase("youtube") || cmdlabel.equalsIgnoreCase("yt")) {
            if(p.hasPermission("ec.yt")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Youtube"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        ///hp
        if(cmdlabel.equalsIgnoreCase("homepage") || cmdlabel.equalsIgnoreCase("hp")) {
            if(p.hasPermission("ec.yt")) {
                String msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Message.Homepage"));
                String msg2 = msg.replace("/n", "\n");
                p.sendMessage(msg2);
            }
            else {
                p.sendMessage(noPerm);
            }
            return true;
        }
        } else {
            // Console and command blocks get this reply because every branch above needs a Player
            // for the permission check and the message.
            sender.sendMessage("[EasyCommands] This command is only for players.");
        }
        return true;
        }
 
    public void loadConfig() {
        FileConfiguration cfg = this.getConfig();
        // copyDefaults(true) lets values from the bundled defaults be copied into this config when
        // it is saved.
        cfg.options().copyDefaults(true);
        // Writes the bundled config.yml to the plugin folder only when no config file exists yet,
        // so an edited file is left as it is.
        this.saveDefaultConfig();
    }
}
